package com.calrizo.ad.model;

import com.calrizo.biz.listener.IViewLifecycleCallbacks;

import java.util.Map;

/**
 * How the compliance plugin talks to an ad view it has registered: it asks whether the ad was
 * clicked or closed, reports interactions and hooks into the view's lifecycle.
 */
public interface IInteractionListener {

    boolean isAdClick();

    boolean isAdSkipOrClose();

    /**
     * The compliance plugin sets what type and data mean.
     */
    void onInteract(int type, Map<Object, Object> data);

    void addLifecycleMonitor(IViewLifecycleCallbacks callbacks);
}
