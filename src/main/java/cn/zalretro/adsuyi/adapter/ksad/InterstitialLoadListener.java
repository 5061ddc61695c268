/*
 * On load, stores the first interstitial ad on the loader, hands its material to rM, then reports
 * success with its eCPM; SDK errors pass their code and message through.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.support.MaterialParser;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * 快手插屏回调：收到的第一条广告交给加载器
 */
class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    public final InterstitialAdLoader loader;

    public InterstitialLoadListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
        // A null or empty list fails with code -1 before anything is stored.
        if (ads == null || ads.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        loader.interstitialAd = ads.get(0);
        loader.rM(MaterialParser.interstitialMaterials(loader.interstitialAd));
        loader.callSuccess(loader.interstitialAd.getECPM());
    }
}
