package com.calrizo.ad.listener;

import com.calrizo.ad.bean.NativeAdInfo;

import java.util.List;

/**
 * Self-rendered native ads arrive as a list; the other events concern one ad of it.
 */
public interface NativeAdListener extends AdEventListener<NativeAdInfo> {

    /**
     * This is not an AdInfoListener, because ads arrive here as a list.
     */
    void onAdReceive(List<NativeAdInfo> ads);
}
