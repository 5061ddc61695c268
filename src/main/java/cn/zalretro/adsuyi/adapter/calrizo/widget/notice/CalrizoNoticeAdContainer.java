/*
 * A notice ad view container that holds an externally supplied notification listener, returns it
 * through the base class's getter, and drops it on release.
 */
package cn.zalretro.adsuyi.adapter.calrizo.widget.notice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zalretro.adsuyi.adapter.calrizo.core.notification.NotificationListener;

public class CalrizoNoticeAdContainer extends BaseNoticeContainer {

    public NotificationListener notificationListener;

    /**
     * Constructors chain down to the three-argument form, passing null attributes and a zero
     * default style where they are omitted.
     */
    public CalrizoNoticeAdContainer(@NonNull Context context) {
        this(context, null);
    }

    public CalrizoNoticeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalrizoNoticeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public NotificationListener getNotificationListener() {
        // Returns null until setNotificationListener is called, and again after release.
        return notificationListener;
    }

    @Override
    public void release() {
        // The listener reference is cleared before the base class's release runs.
        this.notificationListener = null;
        super.release();
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }
}
