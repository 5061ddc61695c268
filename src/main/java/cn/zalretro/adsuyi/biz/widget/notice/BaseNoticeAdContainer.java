package cn.zalretro.adsuyi.biz.widget.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener2;

/**
 * The container of an in-app notice, which keeps the notice's listener for its dialog.
 */
public abstract class BaseNoticeAdContainer extends FrameLayout {

    public BaseNoticeAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract ADSuyiNoticeListener2 getNotificationListener();

    /**
     * Only the child views are removed. The notice listener is left to the subclass.
     */
    public void release() {
        removeAllViews();
    }
}
