/*
 * Relays splash events from a platform adapter to the app's ADSuyiSplashAdListener, which the base
 * class holds along with the position id and platform name. Each method checks that listener for
 * null first, so events that arrive once it is gone are dropped.
 */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.adapter.bean.ADSplashInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

public class ADSplashListener extends ADBaseListener<ADSuyiSplashAdListener> {

    public ADSplashListener(String posId, String platform, ADSuyiSplashAdListener adListener) {
        super(posId, platform, adListener);
    }

    public void onAdReceive(ADSplashInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfo);
        }
    }

    public void onAdSkip(ADSplashInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onAdSkip(adInfo);
        }
    }

    public void onReward(ADSplashInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onReward(adInfo);
        }
    }

    /**
     * Time left on the countdown, in milliseconds, passed on unchanged.
     */
    public void onADTick(long millisUntilFinished) {
        if (getAdListener() != null) {
            getAdListener().onADTick(millisUntilFinished);
        }
    }
}
