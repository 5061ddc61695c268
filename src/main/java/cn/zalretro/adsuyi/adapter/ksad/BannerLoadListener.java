/*
 * Takes the banner size at construction. On load, it stores the first native ad on the loader,
 * wraps it as a KsBannerAd of that size, hands its material to rM, and reports success with its
 * eCPM.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.nativead.KsBannerAd;
import cn.zalretro.adsuyi.adapter.ksad.support.MaterialParser;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * 快手横幅回调：收到的自渲染广告按横幅尺寸包装后交给加载器
 */
class BannerLoadListener implements KsLoadManager.NativeAdListener {
    public final BannerAdLoader loader;
    public final int width;
    public final int height;

    public BannerLoadListener(BannerAdLoader loader, int width, int height) {
        this.loader = loader;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        // A null or empty list fails with code -1 and leaves nativeAd and bannerAd unchanged.
        if (ads == null || ads.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        loader.nativeAd = ads.get(0);
        loader.bannerAd = new KsBannerAd(loader.nativeAd, width, height);
        loader.rM(MaterialParser.bannerMaterials(loader.nativeAd));
        loader.callSuccess(loader.nativeAd.getECPM());
    }
}
