/*
 * Relays a platform's in-app notice events to the app's listener: the received ad and the user's
 * skip are each passed on with the same info object, and both calls are skipped when no listener
 * is set.
 */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.adapter.bean.ADInnerNoticeInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;

public class ADInnerNoticeListener extends ADBaseListener<ADSuyiInnerNoticeAdListener> {

    public ADInnerNoticeListener(String posId, String platform, ADSuyiInnerNoticeAdListener adListener) {
        super(posId, platform, adListener);
    }

    public void onAdReceive(ADInnerNoticeInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfo);
        }
    }

    public void onAdSkip(ADInnerNoticeInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onAdSkip(adInfo);
        }
    }
}
