/*
 * Layout that wraps a map inside a NestedScrollView. While a gesture is in progress over it, the
 * container asks the scroll view not to intercept touches, and it releases that request on
 * ACTION_UP. It never intercepts anything itself, so its children receive the whole gesture.
 */
package cc.valnerio.astroweather.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public final class MapContainer extends ConstraintLayout {
    /**
     * Held weakly so the container does not keep the scroll view alive; if it has been collected,
     * touches go through without any request.
     */
    public WeakReference scrollViewRef;

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        WeakReference scrollViewRef = this.scrollViewRef;
        NestedScrollView scrollView = scrollViewRef != null ? (NestedScrollView) scrollViewRef.get() : null;
        if (ev != null && scrollView != null) {
            // Keep the scroll view from stealing touches until the gesture ends
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }

        // Returning false means this layout never takes events from its children; it only adjusts
        // the scroll view's interception as a side effect.
        return false;
    }

    /**
     * Until this is called, the reference stays null and onInterceptTouchEvent changes nothing.
     */
    public final void setScrollView(NestedScrollView scrollView) {
        this.scrollViewRef = new WeakReference<>(scrollView);
    }
}
