/*
 * Receives the Kuaishou splash load result for SplashAdLoader. Errors go to callFailed and a null
 * ad fails with -1; a loaded ad is stored on the loader, and its materials go to rM and its eCPM
 * to callSuccess.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.support.MaterialParser;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 快手开屏回调：收到的广告交给加载器
 */
class SplashAdLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final SplashAdLoader loader;

    public SplashAdLoadListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        if (ad == null) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        // Stored before callSuccess, so the loader already holds the ad when its price is
        // reported.
        loader.splashAd = ad;
        loader.rM(MaterialParser.splashMaterials(ad));
        loader.callSuccess(ad.getECPM());
    }
}
