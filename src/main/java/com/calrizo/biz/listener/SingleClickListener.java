/*
 * Filters clicks so subclasses get one onSingleClick per burst. A click on a different view id
 * always passes, while a repeat on the same id passes only after more than 500 ms since the last
 * accepted click. It also carries a settable view group container for subclasses.
 */
package com.calrizo.biz.listener;

import android.view.View;
import android.view.ViewGroup;

import com.calrizo.ad.presenter.ViewClicker;

public abstract class SingleClickListener extends ViewClicker implements View.OnClickListener {
    private long lastClickTime = 0;
    private int lastViewId = 0;

    public abstract void onSingleClick(View view);

    // Repeated clicks on the same view within 500 ms are ignored
    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        int focusId = view.getId();
        if (lastViewId != focusId) {
            lastViewId = focusId;
            handleClick(view, currentTime);
            return;
        }
        // Dropped clicks leave the timestamp alone: accepted at 1000 ms, a repeat at 1400 (diff
        // 400) is ignored, and one at 1550 (diff 550) passes.
        long diffTime = currentTime - lastClickTime;
        if (diffTime > 500L)
            handleClick(view, currentTime);
    }


    @Override
    public void performClick(View v) {
        super.performClick(v);
    }


    private void handleClick(View view, long currentTime) {
        lastClickTime = currentTime;
        onSingleClick(view);
    }

    private ViewGroup mVideoContainer;

    public ViewGroup getContainer() {
        return mVideoContainer;
    }

    public void setContainer(ViewGroup container) {
        this.mVideoContainer = container;
    }
}
