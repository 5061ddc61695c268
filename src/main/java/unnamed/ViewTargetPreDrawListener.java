/*
 * Before each draw, measures the ViewTarget's view and, once both dimensions are ready, passes
 * them to every waiting SizeReceiver, then unregisters the target's listener and empties the
 * receiver list. It holds the target weakly and always lets the draw proceed.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTargetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Weak so a pending listener does not keep the target reachable; once cleared, onPreDraw does
     * nothing.
     */
    public final WeakReference target;

    public ViewTargetPreDrawListener(ViewTarget target) {
        this.target = new WeakReference(target);
    }

    @Override
    public final boolean onPreDraw() {
        if (Log.isLoggable("ViewTarget", 2)) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        ViewTarget viewTarget = (ViewTarget) this.target.get();
        if (viewTarget != null) {
            ArrayList arrayList = viewTarget.sizeReceivers;
            View view = viewTarget.view;
            if (!arrayList.isEmpty()) {
                int paddingLeft = view.getPaddingLeft();
                // Sum of left and right padding, given to calculateDimension with the measured
                // width and the layout width, or 0 when there are no layout params.
                int paddingRight = view.getPaddingRight() + paddingLeft;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int width = viewTarget.calculateDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingRight);
                int paddingTop = view.getPaddingTop();
                int paddingBottom = view.getPaddingBottom() + paddingTop;
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                int height = viewTarget.calculateDimension(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, paddingBottom);
                // A dimension is ready when it is positive or Integer.MIN_VALUE.
                if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                    // Iterates a copy, so receivers that change sizeReceivers from onSizeReady do
                    // not disturb the loop.
                    Iterator it = new ArrayList(arrayList).iterator();
                    while (it.hasNext()) {
                        ((SizeReceiver) it.next()).onSizeReady(width, height);
                    }
                    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    // A dead observer cannot be used for removal, so the check avoids an
                    // exception.
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnPreDrawListener(viewTarget.preDrawListener);
                    }
                    viewTarget.preDrawListener = null;
                    arrayList.clear();
                }
            }
        }
        // Returning true lets the current draw pass continue.
        return true;
    }
}
