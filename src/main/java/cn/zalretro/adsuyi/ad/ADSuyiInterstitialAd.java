/*
 * Interstitial ad object of the "interstitial" type, bound to an Activity, holding extra
 * parameters and a mute flag on top of the base class.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

/**
 * 聚合广告 - 插屏广告。
 */
public class ADSuyiInterstitialAd extends ADSuyiAd<ADSuyiInterstitialAdListener> {
    public ADSuyiExtraParams localExtraParams;
    /**
     * Read through isMute; this class never sets it.
     */
    public boolean mute;

    public ADSuyiExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public boolean isMute() {
        return mute;
    }

    public ADSuyiInterstitialAd(Activity activity) {
        super(activity);
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }
}
