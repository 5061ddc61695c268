/*
 * On load, keeps the first native ad as the loader's nativeAd and reports success with its eCPM;
 * SDK errors pass their code and message through.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * 快手应用内通知回调：收到的一条广告在通知中展示
 */
class InnerNoticeLoadListener implements KsLoadManager.NativeAdListener {
    public final InnerNoticeAdLoader loader;

    public InnerNoticeLoadListener(InnerNoticeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        // A null or empty list fails with code -1 and keeps nativeAd as it was.
        if (ads == null || ads.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        loader.nativeAd = ads.get(0);
        loader.callSuccess(loader.nativeAd.getECPM());
    }
}
