package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

/**
 * Splash events, plus a countdown tick and a reward for splash ads that give one.
 */
public interface ADSuyiSplashAdListener extends ADSuyiAdInfoSkipListener<ADSuyiAdInfo> {
    /**
     * Time left on the splash countdown, in milliseconds.
     */
    void onADTick(long millisUntilFinished);

    void onReward(ADSuyiAdInfo adInfo);
}
