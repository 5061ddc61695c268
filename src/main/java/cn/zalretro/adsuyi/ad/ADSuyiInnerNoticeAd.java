/*
 * In-app notice ad object of the "innernoticead" type, bound to an Activity, using the base
 * class's loading and release.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;

/**
 * 聚合广告 - 应用内通知广告。
 */
public class ADSuyiInnerNoticeAd extends ADSuyiAd<ADSuyiInnerNoticeAdListener> {

    public ADSuyiInnerNoticeAd(Activity activity) {
        super(activity);
    }

    @Override
    public String getAdType() {
        return "innernoticead";
    }
}
