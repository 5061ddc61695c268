/*
 * Splash ad object that renders into its own ADSuyiSplashAdContainer, made from the Activity when
 * the object is built and kept for its whole life. An ad can be loaded into that container with
 * loadOnly and put on screen later with showSplash. The immersive, auto-skip and custom-skip-view
 * flags are only stored here, for other code to read.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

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
        // Created before any load, so a load always has a container to draw into, even before
        // showSplash attaches it.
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

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void setLocalExtraParams(ADSuyiExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    /**
     * The ad is drawn into this splash's own container, which shows once showSplash puts it on
     * the page.
     */
    public void loadOnly(String posId) {
        // Loads one ad, exactly as loadAd does.
        loadAd(posId);
    }

    public void showSplash(ViewGroup parent) {
        // Only attaches the container; it does not start a load.
        ADSuyiViewUtil.addAdViewToAdContainer(parent, container);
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
