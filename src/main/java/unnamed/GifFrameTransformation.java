/*
 * Applies a wrapped bitmap transformation to a GIF drawable. It takes a Bitmap from the drawable's
 * internal state, transforms it, and hands the transformation and its output back to that state,
 * returning the same resource object. Cache key, equality and hash all come from the wrapped
 * transformation, so wrappers around equal transformations share disk cache entries.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public final class GifFrameTransformation implements ResourceTransformation
{
    public final ResourceTransformation transformation;

    public GifFrameTransformation(ResourceTransformation transformation)
    {
        this.transformation = transformation;
    }

    @Override
    public final Resource transform(Context context, Resource resource, int i, int i2)
    {
        GifDrawable gifDrawable = (GifDrawable) resource.get();
        BitmapPool bitmapPool = com.bumptech.glide.a.a(context).a;
        Bitmap bitmap = gifDrawable.a.a.l;
        PooledBitmapResource bitmapResource = new PooledBitmapResource(bitmapPool, bitmap);
        Resource transform = this.transformation.transform(context, bitmapResource, i, i2);
        // The wrapper is recycled only when the transformation returned a different resource. If
        // it returned the same object, recycling here would recycle the resource whose bitmap is
        // read right below.
        if (bitmapResource != transform) {
            bitmapResource.recycle();
        }
        Bitmap bitmap2 = (Bitmap) transform.get();
        gifDrawable.a.a.c(this.transformation, bitmap2);
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest)
    {
        this.transformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof GifFrameTransformation)
        {
            return this.transformation.equals(((GifFrameTransformation) obj).transformation);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return this.transformation.hashCode();
    }
}
