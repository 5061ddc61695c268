/*
 * Passes each interstitial ad a platform delivers on to the app's interstitial listener, and does
 * nothing when that listener is null.
 */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.adapter.bean.ADInterstitialInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class ADInterstitialListener extends ADBaseListener<ADSuyiInterstitialAdListener> {

    public ADInterstitialListener(String posId, String platform, ADSuyiInterstitialAdListener adListener) {
        super(posId, platform, adListener);
    }

    public void onAdReceive(ADInterstitialInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfo);
        }
    }
}
