/*
 * Runs a view's click handling through performClick(), doing nothing for a null view.
 */
package com.calrizo.biz.utils;

import android.view.View;

public class ViewClickUtils {

    public static void performClick(View view) {
        if (view != null) {
            view.performClick();
        }
    }
}
