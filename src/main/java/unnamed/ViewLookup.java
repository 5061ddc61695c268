/*
 * Scans the container's direct children on each call and returns the first one of the wanted view
 * class, or null. It caches nothing.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.valnerio.astroweather.SunMoon.RisetView;

import kotlin.jvm.functions.Function0;

/**
 * RisetContainer's lazy child lookups: kind 0 finds its RisetView track, kind 1 its icon.
 */
public final class ViewLookup implements Function0 {
    public final FrameLayout container;
    public final byte kind;

    public ViewLookup(FrameLayout container, byte kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 falls to ImageView, so kind 1 and unknown kinds behave alike.
        Class<?> type = kind == 0 ? RisetView.class : ImageView.class;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // isInstance also matches subclasses, and grandchildren are never searched.
            if (type.isInstance(child)) {
                return child;
            }
        }
        return null;
    }
}
