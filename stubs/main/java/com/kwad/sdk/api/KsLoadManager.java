// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which can't be had: only what the KS adapter
// calls. It starts (init callbacks succeed) but serves no ads: every load answers "no ad"
// (KsAdSDK.NO_AD) on the main thread.
package com.kwad.sdk.api;

import java.util.List;

public class KsLoadManager {
    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    /**
     * Every load method here ignores the scene and never calls its success callback: it only posts
     * onError(KsAdSDK.NO_AD, KsAdSDK.NO_AD_MESSAGE) to the main thread, where the real SDK
     * requests ads for the scene's position id.
     */
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        KsAdSDK.answerNoAd(listener::onError);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        KsAdSDK.answerNoAd(listener::onError);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        KsAdSDK.answerNoAd(listener::onError);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        KsAdSDK.answerNoAd(listener::onError);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        KsAdSDK.answerNoAd(listener::onError);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsAdSDK.answerNoAd(listener::onError);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsAdSDK.answerNoAd(listener::onError);
    }
}
