/*
 * Lets several drawables share one GIF frame holder. Each newDrawable call, with or without
 * Resources, wraps this state in a fresh GifDrawable, and the state reports no configuration
 * changes.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class GifConstantState extends Drawable.ConstantState {
    public final GifFrameHolder state;

    public GifConstantState(GifFrameHolder state) {
        this.state = state;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new GifDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new GifDrawable(this);
    }
}
