/*
 * Builds GradientDrawable backgrounds in code. Radii are truncated to whole dp and converted to
 * pixels through DensityUtils. A color string is parsed with Color.parseColor, or made transparent
 * when empty. setRoundBackground and styleTextView apply the same four equal corners to any View.
 */
package com.calrizo.biz.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

/**
 * Rounded and gradient backgrounds built in code; radii are given in dp.
 */
public class ViewStyleUtils {

    /**
     * A non-empty string must be in a form Color.parseColor accepts, such as "#RRGGBB".
     */
    private static int parse(String color) {
        return TextUtils.isEmpty(color) ? Color.TRANSPARENT : Color.parseColor(color);
    }

    public static GradientDrawable createBackground(String color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(parse(color));
        // The (int) cast drops fractions before conversion, so 4.7 dp is treated as 4 dp.
        float tl = DensityUtils.dp2px((int) topLeft), tr = DensityUtils.dp2px((int) topRight);
        float br = DensityUtils.dp2px((int) bottomRight), bl = DensityUtils.dp2px((int) bottomLeft);
        // setCornerRadii takes an x and y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }

    public static GradientDrawable createGradientBackground(float radius, int startColor, int endColor, int angle) {
        // 90 gives bottom-to-top, 180 right-to-left and 270 top-to-bottom; any other value, such
        // as 0 or 45, gives left-to-right.
        GradientDrawable.Orientation orientation = angle == 90 ? GradientDrawable.Orientation.BOTTOM_TOP
                : angle == 180 ? GradientDrawable.Orientation.RIGHT_LEFT
                : angle == 270 ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT;
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        drawable.setCornerRadius(DensityUtils.dp2px((int) radius));
        return drawable;
    }

    public static void setRoundBackground(View view, String color, float radius) {
        if (view != null) {
            view.setBackground(createBackground(color, radius, radius, radius, radius));
        }
    }

    /**
     * Accepts any View and gives it the same rounded background as setRoundBackground.
     */
    public static void styleTextView(View textView, String color, float radius) {
        setRoundBackground(textView, color, radius);
    }

}
