/*
 * Reports exposure and clicks of the in-app notice to its loader; errors and status changes are
 * ignored.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通应用内通知的曝光和点击；点击后通知关闭
 */
class NativeAdEventListener implements NativeADEventListener {
    public final InnerNoticeAdLoader loader;

    public NativeAdEventListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADExposed() {
        loader.callExpose();
    }

    @Override
    public void onADClicked() {
        // Each click is reported first, and dismissDialog is called on the loader after it.
        loader.callClick();
        loader.dismissDialog();
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADStatusChanged() {
    }
}
