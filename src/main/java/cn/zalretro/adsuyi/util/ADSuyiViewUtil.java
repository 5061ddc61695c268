package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ADSuyiViewUtil {

    public static void removeSelfFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Makes the ad view the container's only child. A recycled container may still hold another
     * ad's view, and the ad view may still sit in the container it was bound to before.
     */
    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        if (container == null || adView == null) {
            return;
        }
        // Already bound alone: adding it again would detach and reattach the view for nothing.
        if (container.getChildCount() == 1 && container.getChildAt(0) == adView) {
            return;
        }
        // Detach first, because addView throws IllegalStateException for a view that still has a
        // parent.
        removeSelfFromParent(adView);
        container.removeAllViews();
        container.addView(adView);
    }

    public static void addAdViewToAdContainer(ViewGroup container, View adView, ViewGroup.LayoutParams params) {
        if (container == null || adView == null) {
            return;
        }
        // No early return here, so the given layout params are always applied.
        removeSelfFromParent(adView);
        container.removeAllViews();
        container.addView(adView, params);
    }

    /**
     * A recycled container may still carry the click and touch handlers another platform's ad
     * set on it; the new ad registers its own.
     */
    public static void releaseClickTouchListener(View container, View... views) {
        if (container != null) {
            container.setOnClickListener(null);
            container.setOnTouchListener(null);
        }
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(null);
                    view.setOnTouchListener(null);
                }
            }
        }
    }
}
