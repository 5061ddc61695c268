package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

/**
 * Native ad events; template ads also report whether their render worked.
 */
public interface ADSuyiNativeAdListener extends ADSuyiAdInfoListListener<ADSuyiNativeAdInfo> {
    /**
     * Self-rendered ads are laid out by the app and have no render step.
     */
    void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error);

    void onRenderSuccess(ADSuyiNativeAdInfo adInfo);
}
