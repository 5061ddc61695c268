/*
 * Adds a skip event to the events of a single ad.
 */
package com.calrizo.ad.listener;

public interface AdInfoSkipListener<T> extends AdInfoListener<T> {

    void onAdSkip(T adInfo);
}
