package com.calrizo.ad.model;

/**
 * A native ad as its video callbacks name it.
 */
public interface INativeAd {

    /**
     * Tells video callbacks whether the ad's material is a video.
     */
    boolean isVideo();
}
