package com.calrizo.ad.listener;

/**
 * The events of an ad that arrives on its own.
 */
public interface AdInfoListener<T> extends AdEventListener<T> {

    /**
     * Delivers the one ad, unlike the list the native listeners receive.
     */
    void onAdReceive(T adInfo);
}
