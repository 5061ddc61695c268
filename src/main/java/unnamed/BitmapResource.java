/*
 * Serves one of two resource shapes, chosen by the constructor: a raw Bitmap backed by a
 * BitmapPool, or a BitmapDrawable built on demand from Resources and another bitmap resource. Each
 * method switches on the type byte to read the shared data and delegate fields with the right
 * meaning. The raw form is also reachable through obtain, which turns a null bitmap into a null
 * result instead of building an object.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapResource implements Resource, Initializable {
    /**
     * 0 for the raw-bitmap form, 1 for the drawable form. Only the constructors set it, and any
     * value other than 0 takes the drawable branches.
     */
    public final byte type;
    /**
     * In form 0 data is the Bitmap and delegate is the pool it goes back to. In form 1 data is the
     * Resources and delegate is the wrapped bitmap resource.
     */
    public final Object data;
    public final Object delegate;

    public BitmapResource(BitmapPool bitmapPool, Bitmap bitmap) {
        this.type = 0;
        MessageUtils.checkNotNullMessage(bitmap, "Bitmap must not be null");
        this.data = bitmap;
        MessageUtils.checkNotNullMessage(bitmapPool, "BitmapPool must not be null");
        this.delegate = bitmapPool;
    }

    public BitmapResource(Resources resources, Resource resource) {
        this.type = 1;
        MessageUtils.checkNotNullMessage(resources, "Argument must not be null");
        this.data = resources;
        MessageUtils.checkNotNullMessage(resource, "Argument must not be null");
        this.delegate = resource;
    }

    public static BitmapResource obtain(BitmapPool bitmapPool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmapPool, bitmap);
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0:
                // Form 0 counts the bitmap's bytes; form 1 reports its delegate's size, so the
                // drawable wrapper adds nothing to it.
                return Util.getBitmapByteSize((Bitmap) this.data);
            default:
                return ((Resource) this.delegate).getSize();
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return (Bitmap) this.data;
            default:
                // A new BitmapDrawable is built on every call, around whatever bitmap the delegate
                // returns.
                return new BitmapDrawable((Resources) this.data, (Bitmap) ((Resource) this.delegate).get());
        }
    }

    @Override
    public final void initialize() {
        switch (this.type) {
            case 0:
                ((Bitmap) this.data).prepareToDraw();
                return;
            default:
                Object obj = this.delegate;
                if (obj instanceof Initializable) {
                    ((Initializable) obj).initialize();
                    return;
                }
                return;
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            case 0:
                ((BitmapPool) this.delegate).put((Bitmap) this.data);
                return;
            default:
                ((Resource) this.delegate).recycle();
                return;
        }
    }
}
