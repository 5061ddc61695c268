/*
 * Native feed ad object of the "flow" type, bound to a Fragment; its optional extra parameters
 * also decide whether the ads are muted.
 */
package cn.zalretro.adsuyi.ad;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

/**
 * 聚合广告 - 信息流广告：返回的每条广告由应用自行布局（自渲染）或渲染平台模板（模板渲染），
 * 不再展示的广告由应用调用其 release。
 */
public class ADSuyiNativeAd extends ADSuyiAd<ADSuyiNativeAdListener> {
    public ADSuyiExtraParams localExtraParams;

    public ADSuyiNativeAd(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getAdType() {
        return "flow";
    }

    public ADSuyiExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public void setLocalExtraParams(ADSuyiExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    public boolean isMute() {
        // False when no extra parameters are set; otherwise the extra parameters' native mute flag
        // decides.
        return localExtraParams != null && localExtraParams.isNativeAdPlayWithMute();
    }
}
