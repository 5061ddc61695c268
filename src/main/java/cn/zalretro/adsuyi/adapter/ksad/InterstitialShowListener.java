/*
 * Maps the AdCloseCallback's click, show and close one-for-one onto the loader's click, exposure
 * and close reports, and keeps no state of its own.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.autoclose.AdCloseCallback;

/**
 * 快手插屏在自己的页面（InterstitialActivity、KsInterstitialActivity）中展示时的事件
 */
class InterstitialShowListener implements AdCloseCallback {
    public final InterstitialAdLoader loader;

    public InterstitialShowListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onAdShow() {
        loader.callExpose();
    }

    @Override
    public void onAdClosed() {
        loader.callClose();
    }
}
