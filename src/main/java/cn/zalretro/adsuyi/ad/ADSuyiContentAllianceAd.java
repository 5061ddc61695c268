/*
 * Ad object of the "contentalliance" type, bound to an Activity, with only the base class's
 * loading, lifecycle handling and release.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiContentAllianceAdListener;

/**
 * 聚合广告 - 内容联盟：没有平台加载器按此类型提供内容，请求以 -20109 结束。
 */
public class ADSuyiContentAllianceAd extends ADSuyiAd<ADSuyiContentAllianceAdListener> {

    public ADSuyiContentAllianceAd(Activity activity) {
        super(activity);
    }

    @Override
    public String getAdType() {
        return "contentalliance";
    }
}
