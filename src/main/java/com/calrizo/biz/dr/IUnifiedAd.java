/*
 * The contract the SDK calls on the plugin's entry object. init takes the plugin listener,
 * getRefreshState asks for a RefreshView's state as an int, and the three register methods take ad
 * identifiers, interaction settings and a listener. Each register method returns what the plugin
 * gives back: a View, or a callback object for AZ show or click.
 */
package com.calrizo.biz.dr;

import android.view.View;

import com.calrizo.ad.model.IAzListener;
import com.calrizo.ad.model.IInteractionListener;
import com.calrizo.biz.listener.IAzCallbacks;
import com.calrizo.biz.listener.IAzViewLifecycleCallbacks;
import com.calrizo.biz.widget.refresh.RefreshView;

import java.util.Map;

/**
 * The compliance plugin's entry class (com.calrizo.complicance.plugin.UnifiedAd), loaded from its
 * APK by UnifiedAdManager.
 */
public interface IUnifiedAd {

    void init(IUnifiedAdListener listener);

    int getRefreshState(RefreshView view);

    /**
     * Gets the ad's own view plus whether it is detached from the window, and returns a View to
     * use in its place.
     */
    View registerAdListener(String appId, String adId, String adType, int showType, View view, boolean isDetachedToWindow,
                            int interactionType, String interactionParams, int interactionThreshold, int interactionDuration,
                            String adKey, String adExtra, boolean mute, IInteractionListener listener);

    /**
     * The delay is a long and the ad type an int here, unlike the String adType of
     * registerAdListener.
     */
    IAzCallbacks registerAzShowListener(String appId, String slotId, String adId, int adType, long delay, IAzListener listener);

    /**
     * The shake and click view maps associate String names with Integer view ids.
     */
    IAzViewLifecycleCallbacks registerAzClickListener(String appId, String slotId, String adId, int adType, boolean mute,
                                                      int interactionType, String interactionParams, int interactionThreshold,
                                                      int interactionDuration, Map<String, Integer> shakeViewIds,
                                                      Map<String, Integer> clickViewIds, IInteractionListener listener);
}
