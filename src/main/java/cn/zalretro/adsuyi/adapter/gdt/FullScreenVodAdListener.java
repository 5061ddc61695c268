/*
 * Forwards the platform's full-screen video events one-for-one to the loader's call methods, and
 * reads the price from the loader's interstitialAd rather than from the callback.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;

/**
 * 广点通全屏视频广告回调：转给加载器
 */
class FullScreenVodAdListener implements UnifiedInterstitialAD.Listener {
    public final FullScreenVodAdLoader loader;

    public FullScreenVodAdListener(FullScreenVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADReceive() {
        // The callback carries no ad, so the price is read from the loader; with no interstitialAd
        // stored, success is still reported, with eCPM 0.
        loader.callSuccess(loader.interstitialAd == null ? 0 : loader.interstitialAd.getECPM());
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

    @Override
    public void onADClosed() {
        loader.callClose();
    }

    @Override
    public void onVideoCached() {
        loader.callVideoCache();
    }

    @Override
    public void onVideoComplete() {
        loader.callVideoComplete();
    }
}
