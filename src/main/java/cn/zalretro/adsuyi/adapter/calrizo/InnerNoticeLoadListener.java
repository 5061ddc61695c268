/*
 * Relays the calrizo native callbacks for an in-app notice to InnerNoticeAdLoader. Only the first
 * received ad is kept and its bid price reported; the rest of the list is ignored.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import com.calrizo.ad.bean.NativeAdInfo;
import com.calrizo.ad.listener.NativeAdListener;

import java.util.List;

/**
 * 天目应用内通知回调：收到的一条广告在通知中展示；点击后通知关闭
 */
class InnerNoticeLoadListener implements NativeAdListener {
    public final InnerNoticeAdLoader loader;

    public InnerNoticeLoadListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(List<NativeAdInfo> ads) {
        // A null or empty list becomes a failure with code -1, not a success with no ad.
        if (ads == null || ads.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        loader.nativeAdInfo = ads.get(0);
        loader.callSuccess(loader.nativeAdInfo.getBidPrice());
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
        // Once the click has been reported, the loader releases its adapter resources.
        loader.adapterRelease();
    }

    @Override
    public void onAdClose(NativeAdInfo adInfo) {
        loader.callClose();
    }
}
