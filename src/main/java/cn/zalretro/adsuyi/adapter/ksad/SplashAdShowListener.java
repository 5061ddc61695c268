/*
 * Forwards a shown Kuaishou splash ad's events to SplashAdLoader: click, show start as exposure,
 * show end as close, skip, and show error.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 快手开屏的展示和交互事件；展示出错按失败交给 SDK，由它换下一个广告或结束
 */
class SplashAdShowListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashAdLoader loader;

    public SplashAdShowListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onAdShowStart() {
        loader.callExpose();
    }

    @Override
    public void onAdShowEnd() {
        loader.callClose();
    }

    @Override
    public void onAdShowError(int code, String msg) {
        // A show error goes through the same callFailed as a load failure, with the platform's
        // code and message unchanged.
        loader.callFailed(code, msg);
    }

    @Override
    public void onSkippedAd() {
        loader.callSkip();
    }
}
