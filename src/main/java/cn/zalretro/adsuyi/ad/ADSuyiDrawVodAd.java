/*
 * Vertical video ad object of the "drawvod" type, bound to an Activity; on top of the base class
 * it only holds extra parameters, which this class reads back but never sets.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodAdListener;

/**
 * 聚合广告 - 竖屏视频广告。
 */
public class ADSuyiDrawVodAd extends ADSuyiAd<ADSuyiDrawVodAdListener> {
    public ADSuyiExtraParams localExtraParams;

    public ADSuyiExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public ADSuyiDrawVodAd(Activity activity) {
        super(activity);
    }

    @Override
    public String getAdType() {
        return "drawvod";
    }
}
