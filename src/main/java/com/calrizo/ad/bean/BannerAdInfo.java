package com.calrizo.ad.bean;

import android.view.View;

import com.calrizo.ad.base.BaseAdInfoFunction;

/**
 * A delivered banner: its view, to be added to a container before render shows the ad in it.
 */
public interface BannerAdInfo extends BaseAdInfoFunction {

    View getAdView();

    void render();
}
