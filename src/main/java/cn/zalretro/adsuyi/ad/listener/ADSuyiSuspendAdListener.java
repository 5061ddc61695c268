/*
 * Listener for suspend ads, adding nothing to the single-ad listener.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiSuspendAdListener extends ADSuyiAdInfoListener<ADSuyiAdInfo> {
}
