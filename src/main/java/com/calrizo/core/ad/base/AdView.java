package com.calrizo.core.ad.base;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A view that shows one ad. The first time its content is seen it counts the exposure
 * (onViewExpose) and then calls onViewShow.
 */
public abstract class AdView extends RelativeLayout implements AdViewCallback {
    private boolean exposed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Called by the AdViewWrapper of the content once it is visible on screen.
     */
    public void notifyVisible() {
        // The guard makes both callbacks run once in the view's life, even if it becomes visible
        // again.
        if (!exposed) {
            exposed = true;
            onViewExpose();
            onViewShow();
        }
    }

    @Override
    public void onViewExpose() {
    }

    @Override
    public void onViewShow() {
    }

    /**
     * exposed stays set, so this view never reports its exposure again.
     */
    public void destroy() {
        removeAllViews();
    }
}
