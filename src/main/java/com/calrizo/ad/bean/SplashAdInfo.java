package com.calrizo.ad.bean;

import android.view.View;

import com.calrizo.ad.base.BaseAdInfoFunction;

/**
 * A delivered splash ad: its view, to be added to the splash container before render starts it.
 */
public interface SplashAdInfo extends BaseAdInfoFunction {

    View getSplashAdView();

    /**
     * Starts the ad in the view already added to the container.
     */
    void render();
}
