/*
 * Relays the receipt of a suspend ad from a platform adapter to the app's listener held by the
 * base class, dropping it when that listener is null.
 */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.adapter.bean.ADSuspendInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSuspendAdListener;

public class ADSuspendListener extends ADBaseListener<ADSuyiSuspendAdListener> {

    public ADSuspendListener(String posId, String platform, ADSuyiSuspendAdListener adListener) {
        super(posId, platform, adListener);
    }

    public void onAdReceive(ADSuspendInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfo);
        }
    }
}
