package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

/**
 * Events every ad type reports to the app. All arrive on the main thread.
 */
public interface ADSuyiAdListener {
    /**
     * adInfo is the ad the event concerns. For list requests, it is one ad of that list.
     */
    void onAdClick(ADSuyiAdInfo adInfo);

    void onAdClose(ADSuyiAdInfo adInfo);

    void onAdExpose(ADSuyiAdInfo adInfo);

    /**
     * The request got no ad from any platform (or could not be made); the ad stays empty.
     */
    void onAdFailed(ADSuyiError error);
}
