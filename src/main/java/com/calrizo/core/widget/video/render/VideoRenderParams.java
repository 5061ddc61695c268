package com.calrizo.core.widget.video.render;

import com.calrizo.ad.cache.AdData;

/**
 * How the SDK's player renders one ad's video.
 */
public class VideoRenderParams {
    private final AdData adData;

    public VideoRenderParams(AdData adData) {
        this.adData = adData;
    }

    /**
     * Without ad data the video plays with sound.
     */
    public boolean isMute() {
        return adData != null && adData.isMuted();
    }
}
