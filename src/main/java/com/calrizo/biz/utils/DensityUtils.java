package com.calrizo.biz.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/px conversions and screen size from the system display metrics, so callers need no Context.
 * The several names for the same conversion are the ones the SDK's views call.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 is 27.5, giving
        // 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int toPixels(int dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        // System display metrics, so no Context or window is needed.
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

}
