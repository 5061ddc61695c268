/*
 * Listener for in-app notice ads, which can be skipped, and hears when one is ready.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;

public interface ADSuyiInnerNoticeAdListener extends ADSuyiAdInfoSkipListener<ADSuyiInnerNoticeAdInfo> {
    void onAdReady(ADSuyiInnerNoticeAdInfo adInfo);
}
