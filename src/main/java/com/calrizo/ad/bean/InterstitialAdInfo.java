package com.calrizo.ad.bean;

import android.content.Context;

import com.calrizo.ad.base.BaseAdInfoFunction;

/**
 * A delivered interstitial, shown on its own screen.
 */
public interface InterstitialAdInfo extends BaseAdInfoFunction {

    void showAd(Context context);

    void showInterstitial(Context context);
}
