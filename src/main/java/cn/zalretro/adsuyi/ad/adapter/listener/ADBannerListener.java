/*
 * Adapter-side banner listener that passes each banner a platform delivers on to the app's banner
 * listener, and skips the call when no listener is set.
 */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.adapter.bean.ADBannerInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;

public class ADBannerListener extends ADBaseListener<ADSuyiBannerAdListener> {

    public ADBannerListener(String posId, String platform, ADSuyiBannerAdListener adListener) {
        super(posId, platform, adListener);
    }

    public void onAdReceive(ADBannerInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfo);
        }
    }
}
