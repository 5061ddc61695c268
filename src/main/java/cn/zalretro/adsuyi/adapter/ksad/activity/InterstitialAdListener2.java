/*
 * Forwards a Kuaishou interstitial's show, click and close events to the AdCloseCallback held by
 * an InterstitialActivity, and ignores the video and page-dismiss events.
 */
package cn.zalretro.adsuyi.adapter.ksad.activity;

import cn.zalretro.adsuyi.adapter.ksad.autoclose.AdCloseCallback;

import com.kwad.sdk.api.KsInterstitialAd;

class InterstitialAdListener2 implements KsInterstitialAd.AdInteractionListener {

    public final InterstitialActivity activity;

    public InterstitialAdListener2(InterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        // The callback is read from the activity on every event, so a null field simply skips the
        // call.
        AdCloseCallback closeCallback = activity.closeCallback;
        if (closeCallback != null){
            closeCallback.onAdClicked();
        }
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onVideoPlayError(int i, int i1) {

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

    @Override
    public void onAdShow() {
        AdCloseCallback closeCallback = activity.closeCallback;
        if (closeCallback != null){
            closeCallback.onAdShow();
        }
    }

    @Override
    public void onAdClosed() {
        AdCloseCallback closeCallback = activity.closeCallback;
        if (closeCallback != null){
            closeCallback.onAdClosed();
        }
        // Finishing after the callback lets the activity's onDestroy clear the cached ad and
        // callback.
        activity.finish();
    }
}
