/*
 * Relays the calrizo SDK's interstitial callbacks to InterstitialAdLoader. The received ad is
 * stored and its bid price passed on success, and each other event becomes the loader's matching
 * call.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import com.calrizo.ad.bean.InterstitialAdInfo;
import com.calrizo.ad.listener.InterstitialAdListener;

/**
 * 天目插屏广告回调：收到的广告交给加载器，事件转给它
 */
class InterstitialLoadListener implements InterstitialAdListener {
    public final InterstitialAdLoader loader;

    public InterstitialLoadListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(InterstitialAdInfo adInfo) {
        // Set before callSuccess, so the ad is on the loader when success is handled.
        loader.interstitialAdInfo = adInfo;
        loader.callSuccess(adInfo.getBidPrice());
    }

    @Override
    public void onAdFailed(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onAdExpose(InterstitialAdInfo adInfo) {
        loader.callExpose();
    }

    @Override
    public void onAdClick(InterstitialAdInfo adInfo) {
        loader.callClick();
    }

    @Override
    public void onAdClose(InterstitialAdInfo adInfo) {
        // The ad's page is closing; its countdown, if any, goes with it.
        loader.releaseAutoClose();
        // Close is reported only after the auto-close countdown has been released.
        loader.callClose();
    }
}
