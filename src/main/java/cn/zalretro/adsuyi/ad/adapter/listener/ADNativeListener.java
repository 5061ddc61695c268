/*
 * Relays a platform's native ad events to the app's native listener: the received list, each
 * successful render and each failed render. Every call is skipped when no listener is set.
 */
package cn.zalretro.adsuyi.ad.adapter.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

import java.util.List;

public class ADNativeListener extends ADBaseListener<ADSuyiNativeAdListener> {

    public ADNativeListener(String posId, String platform, ADSuyiNativeAdListener adListener) {
        super(posId, platform, adListener);
    }

    public void onAdReceive(List<ADSuyiNativeAdInfo> adInfos) {
        if (getAdListener() != null) {
            getAdListener().onAdReceive(adInfos);
        }
    }

    public void onRenderSuccess(ADSuyiNativeAdInfo adInfo) {
        if (getAdListener() != null) {
            getAdListener().onRenderSuccess(adInfo);
        }
    }

    public void onRenderFailed(ADSuyiNativeAdInfo adInfo, int code, String message) {
        if (getAdListener() != null) {
            // The error names this listener's platform and position together with the platform's
            // own code and message, built the same way as ADSuyiAdapterBaseAdListener's failures.
            getAdListener().onRenderFailed(adInfo, ADSuyiError.createErrorDesc(getPlatform(), posId, code, message));
        }
    }
}
