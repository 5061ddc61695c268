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
        if (container.getChildCount() == 1 && container.getChildAt(0) == adView) {
            return;
        }
        removeSelfFromParent(adView);
        container.removeAllViews();
        container.addView(adView);
    }
}
