/*
 * Wraps an animated drawable as a cache resource. It reports an estimated byte size, hands back
 * the same drawable from get, and on recycle stops the animation and drops its callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class AnimatedDrawableResource implements Resource {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final int getSize() {
        // Size is height times width times the ARGB_8888 bytes per pixel, doubled. For example, a
        // 100 by 50 image gives 100*50*4 = 20000, so getSize returns 40000.
        int frameBytes = this.drawable.getIntrinsicHeight()
                * this.drawable.getIntrinsicWidth()
                * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888);
        return frameBytes * 2;
    }

    @Override
    public final Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public final Object get() {
        return this.drawable;
    }

    @Override
    public final void recycle() {
        this.drawable.stop();
        this.drawable.clearAnimationCallbacks();
    }
}
