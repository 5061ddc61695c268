/*
 * Passes a click on the given view to ViewClickUtils.performClick.
 */
package com.calrizo.ad.presenter;

import android.view.View;

import com.calrizo.biz.utils.ViewClickUtils;

public class ViewClicker {

    public void performClick(View view) {
        ViewClickUtils.performClick(view);
    }
}
