/*
 * Relays the platform's splash callbacks to the loader and reads the ad from its splashAd field;
 * dismissal is reported as the close, and each countdown tick passes on the milliseconds left.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import cn.zalretro.adsuyi.adapter.gdt.material.MaterialParser;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

/**
 * 广点通开屏广告回调：转给加载器
 */
class SplashAdListener implements SplashAD.Listener {
    public final SplashAdLoader loader;

    public SplashAdListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // The expiry timestamp is not used, and with no splashAd stored the load is dropped
        // without any report.
        if (loader.splashAd == null) {
            return;
        }
        loader.uploadMaterialMap("splash", MaterialParser.parseSplashMaterial(loader.splashAd));
        loader.callSuccess(loader.splashAd.getECPM());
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
    public void onADTick(long millisUntilFinished) {
        loader.callTick(millisUntilFinished);
    }

    @Override
    public void onADDismissed() {
        loader.callClose();
    }
}
