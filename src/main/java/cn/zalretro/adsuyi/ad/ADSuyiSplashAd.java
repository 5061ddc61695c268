package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;

/**
 * 聚合广告 - 开屏广告：在自己的容器中展示。
 */
public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {
    public final ADSuyiSplashAdContainer container;
    public ADSuyiExtraParams localExtraParams;
    public boolean immersive;
    public boolean autoSkip;
    public boolean allowCustomSkipView;

    public ADSuyiSplashAd(Activity activity) {
        super(activity);
        container = new ADSuyiSplashAdContainer(activity);
    }

    @Override
    public String getAdType() {
        return "splashad";
    }

    public ADSuyiSplashAdContainer getContainer() {
        return container;
    }

    public ADSuyiExtraParams getLocalExtraParams() {
        return localExtraParams;
    }

    public boolean isImmersive() {
        return immersive;
    }

    /**
     * Set by a platform whose splash ends by itself.
     */
    public void setAutoSkip(boolean autoSkip) {
        this.autoSkip = autoSkip;
    }

    public void setAllowCustomSkipView(boolean allowCustomSkipView) {
        this.allowCustomSkipView = allowCustomSkipView;
    }
}
