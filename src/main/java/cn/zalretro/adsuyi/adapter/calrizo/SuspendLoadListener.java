/*
 * Relays the calrizo native callbacks for a floating ad to SuspendAdLoader. Only the first
 * received ad is used, wrapped in a SuspendAdWrapper whose bid price goes out on success.
 * Exposure, click and close go straight to the loader.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import cn.zalretro.adsuyi.adapter.calrizo.nativead.SuspendAdWrapper;

import com.calrizo.ad.bean.NativeAdInfo;
import com.calrizo.ad.listener.NativeAdListener;

import java.util.List;

/**
 * 天目悬浮广告回调：收到的一条自渲染广告作为悬浮广告交给加载器
 */
class SuspendLoadListener implements NativeAdListener {
    public final SuspendAdLoader loader;

    public SuspendLoadListener(SuspendAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(List<NativeAdInfo> ads) {
        // Null or empty input fails with code -1 and an empty-data message, so no wrapper is built
        // without an ad.
        if (ads == null || ads.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        loader.suspendWrapper = new SuspendAdWrapper(ads.get(0));
        // The price is read from the wrapper, so the wrapper must be stored first.
        loader.callSuccess(loader.suspendWrapper.getBidPrice());
    }

    @Override
    public void onAdFailed(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onAdExpose(NativeAdInfo adInfo) {
        loader.callExpose();
    }

    @Override
    public void onAdClick(NativeAdInfo adInfo) {
        loader.callClick();
    }

    @Override
    public void onAdClose(NativeAdInfo adInfo) {
        loader.callClose();
    }
}
