/*
 * Listener for interstitial ads, which arrive one at a time.
 */
package com.calrizo.ad.listener;

import com.calrizo.ad.bean.InterstitialAdInfo;

public interface InterstitialAdListener extends AdInfoListener<InterstitialAdInfo> {
}
