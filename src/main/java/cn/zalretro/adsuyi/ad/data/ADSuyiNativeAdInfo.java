package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;

/**
 * A native ad: either a template (express) ad the platform draws, or a self-rendered (feed) ad
 * the app lays out from its fields. The app releases each one it no longer shows.
 */
public interface ADSuyiNativeAdInfo extends ADSuyiAdInfo, IBaseRelease {
    /**
     * True for a template ad, false for a self-rendered ad whose fields the app lays out.
     */
    boolean isNativeExpress();

    boolean isVideo();

    void setVideoListener(ADSuyiNativeVideoListener videoListener);
}
