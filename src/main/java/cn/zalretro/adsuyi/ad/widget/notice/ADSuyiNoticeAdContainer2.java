/*
 * Notice ad container view that keeps a caller-supplied ADSuyiNoticeListener2 and hands it to
 * BaseNoticeAdContainer through the getNotificationListener override. The listener is set by
 * setNotificationListener and dropped in release before the base class releases its own state.
 */
package cn.zalretro.adsuyi.ad.widget.notice;

import android.content.Context;
import android.util.AttributeSet;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener2;
import cn.zalretro.adsuyi.biz.widget.notice.BaseNoticeAdContainer;

public class ADSuyiNoticeAdContainer2 extends BaseNoticeAdContainer {
    public ADSuyiNoticeListener2 notificationListener;

    /**
     * The one- and two-argument constructors chain down to the three-argument one, passing null
     * attributes and a zero default style.
     */
    public ADSuyiNoticeAdContainer2(Context context) {
        this(context, null);
    }

    public ADSuyiNoticeAdContainer2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADSuyiNoticeAdContainer2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ADSuyiNoticeListener2 getNotificationListener() {
        return notificationListener;
    }

    public void setNotificationListener(ADSuyiNoticeListener2 notificationListener) {
        this.notificationListener = notificationListener;
    }

    @Override
    public void release() {
        notificationListener = null;
        super.release();
    }
}
