package com.calrizo.ad.listener;

/**
 * The events every ad listener hears, whether its ads arrive one at a time (AdInfoListener) or as a
 * list (the native listeners).
 */
public interface AdEventListener<T> {

    /**
     * Loading failed; the code and message come from the SDK.
     */
    void onAdFailed(int code, String msg);

    void onAdExpose(T adInfo);

    void onAdClick(T adInfo);

    void onAdClose(T adInfo);
}
