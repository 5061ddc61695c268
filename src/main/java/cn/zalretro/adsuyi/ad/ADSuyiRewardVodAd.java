/*
 * Rewarded video ad object of the "rewardvod" type, bound to an Activity, holding extra parameters
 * and a mute flag on top of the base class.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

/**
 * 聚合广告 - 激励视频广告。
 */
public class ADSuyiRewardVodAd extends ADSuyiAd<ADSuyiRewardVodAdListener> {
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

    public ADSuyiRewardVodAd(Activity activity) {
        super(activity);
    }

    @Override
    public String getAdType() {
        return "rewardvod";
    }
}
