/*
 * Ad container view that adds an optional notification listener to the base container. The two
 * shorter constructors pass null attributes and a default style of 0 down to the three-argument
 * constructor. getNotificationListener returns null until a listener is set, and again after
 * release.
 */
package com.calrizo.biz.ad.checkapk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrizo.core.ad.checkapk.listener.NotificationListener;

public class NoticeAdContainer extends BaseAdContainer {
    private NotificationListener notificationListener;

    public NoticeAdContainer(@NonNull Context context) {
        this(context, null);
    }

    public NoticeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void release() {
        // Cleared before the base release so the container keeps no reference to the listener
        // afterwards.
        notificationListener = null;
        super.release();
    }

    @Override
    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }
}
