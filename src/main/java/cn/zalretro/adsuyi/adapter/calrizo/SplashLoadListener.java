/*
 * Relays the calrizo SDK's splash callbacks to SplashAdLoader. The received ad is stored and its
 * bid price reported on success, and the other events map one to one onto the loader's calls.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import com.calrizo.ad.bean.SplashAdInfo;
import com.calrizo.ad.listener.SplashAdListener;

/**
 * 天目开屏广告回调：收到的广告交给加载器，事件转给它
 */
class SplashLoadListener implements SplashAdListener {
    public final SplashAdLoader loader;

    public SplashLoadListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(SplashAdInfo adInfo) {
        loader.splashAdInfo = adInfo;
        loader.callSuccess(adInfo.getBidPrice());
    }

    @Override
    public void onAdFailed(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onAdExpose(SplashAdInfo adInfo) {
        loader.callExpose();
    }

    @Override
    public void onAdClick(SplashAdInfo adInfo) {
        loader.callClick();
    }

    @Override
    public void onAdClose(SplashAdInfo adInfo) {
        loader.callClose();
    }

    @Override
    public void onAdSkip(SplashAdInfo adInfo) {
        // Skip is kept apart from close: a user's skip reaches the loader as callSkip, and the
        // SDK's close reaches it as callClose.
        loader.callSkip();
    }
}
