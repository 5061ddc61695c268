/*
 * Forwards clicks, exposure and close of a directly shown interstitial to the loader; page
 * dismissal, skip and all video events are ignored.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsInterstitialAd;

/**
 * 快手插屏（直接展示）的交互事件
 */
class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
    public final InterstitialAdLoader loader;

    public InterstitialInteractionListener(InterstitialAdLoader loader) {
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

    /**
     * The close comes from onAdClosed only, so a page dismissal on its own reports no close.
     */
    @Override
    public void onAdClosed() {
        loader.callClose();
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int errorCode, int extraCode) {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedAd() {
    }
}
