/*
 * Full-screen video ad object of the "fullscreenvod" type, bound to an Activity, holding extra
 * parameters and a mute flag on top of the base class.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

/**
 * 聚合广告 - 全屏视频广告。
 */
public class ADSuyiFullScreenVodAd extends ADSuyiAd<ADSuyiFullScreenVodAdListener> {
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

    public ADSuyiFullScreenVodAd(Activity activity) {
        super(activity);
    }

    @Override
    public String getAdType() {
        return "fullscreenvod";
    }
}
