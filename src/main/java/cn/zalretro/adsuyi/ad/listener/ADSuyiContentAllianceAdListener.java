/*
 * Listener for content alliance ads, adding nothing to the single-ad listener.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiContentAllianceAdInfo;

public interface ADSuyiContentAllianceAdListener extends ADSuyiAdInfoListener<ADSuyiContentAllianceAdInfo> {
}
