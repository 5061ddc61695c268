/*
 * On load, keeps the first full-screen video ad on the loader and reports success with its eCPM;
 * load errors pass the SDK's code and message through.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * 快手全屏视频回调：收到的第一条广告交给加载器
 */
class FullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    public final FullScreenVodAdLoader loader;

    public FullScreenLoadListener(FullScreenVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
        // A null or empty list fails with code -1 and leaves fullScreenAd unchanged.
        if (ads == null || ads.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        loader.fullScreenAd = ads.get(0);
        loader.callSuccess(loader.fullScreenAd.getECPM());
    }
}
