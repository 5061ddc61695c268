package com.calrizo.ad.bean;

import android.view.View;
import android.view.ViewGroup;

import com.calrizo.ad.base.BaseAdInfoFunction;

/**
 * A delivered suspend (floating) ad, rendered by the SDK or by the host in its own views, which it
 * then registers.
 */
public interface SuspendAdInfo extends BaseAdInfoFunction {

    String getTitle();

    String getDesc();

    String getImageUrl();

    String getAdSource();

    String getAdTarget();

    /**
     * For host rendering, the container holds the ad and the click views trigger it.
     */
    void registerView(ViewGroup container, View... clickViews);

    /**
     * The host's own close view for this ad.
     */
    void registerCloseView(View closeView);
}
