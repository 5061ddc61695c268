package com.calrizo.biz.ad.checkapk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calrizo.core.ad.checkapk.listener.NotificationListener;

/**
 * The container of a notice ad, which hands the notice's events to its listener.
 */
public abstract class BaseAdContainer extends FrameLayout {

    public BaseAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract NotificationListener getNotificationListener();

    /**
     * Removes every child view, so the container no longer holds the notice's content.
     */
    public void release() {
        removeAllViews();
    }
}
