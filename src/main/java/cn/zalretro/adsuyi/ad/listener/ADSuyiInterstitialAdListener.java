/*
 * Listener for interstitial ads, adding a callback for when one is ready.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

public interface ADSuyiInterstitialAdListener extends ADSuyiAdInfoListener<ADSuyiInterstitialAdInfo> {
    void onAdReady(ADSuyiInterstitialAdInfo adInfo);
}
