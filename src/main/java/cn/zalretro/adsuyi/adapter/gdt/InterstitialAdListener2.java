/*
 * Relays the platform's interstitial callbacks to the loader, which holds the interstitialAd these
 * callbacks read. On receipt, the ad's parsed material goes to the loader's rM before success is
 * reported with its eCPM. On close, any page listener cached under the ad's hash code is finished
 * before the close is reported. Video cache and completion events are ignored.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import cn.zalretro.adsuyi.adapter.gdt.cache.AdCache;
import cn.zalretro.adsuyi.adapter.gdt.cache.InterstitialListener;
import cn.zalretro.adsuyi.adapter.gdt.material.MaterialParser;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;

/**
 * 广点通插屏广告回调：转给加载器
 */
class InterstitialAdListener2 implements UnifiedInterstitialAD.Listener {
    public final InterstitialAdLoader loader;

    public InterstitialAdListener2(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADReceive() {
        // With no interstitialAd on the loader, the receipt is dropped and neither success nor
        // failure is reported.
        if (loader.interstitialAd == null) {
            return;
        }
        loader.rM(MaterialParser.parseInterstitialMaterial(loader.interstitialAd));
        loader.callSuccess(loader.interstitialAd.getECPM());
    }

    @Override
    public void onNoAD(AdError error) {
        loader.callFailed(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADExposure() {
        loader.callExpose();
    }

    @Override
    public void onADClicked() {
        loader.callClick();
    }

    /**
     * An ad shown in its own page (InterstitialActivity) closes that page too.
     */
    @Override
    public void onADClosed() {
        if (loader.interstitialAd != null) {
            InterstitialListener pageListener = AdCache.getInstance().getListener(loader.interstitialAd.hashCode());
            if (pageListener != null) {
                pageListener.onFinish();
            }
        }
        loader.callClose();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoComplete() {
    }
}
