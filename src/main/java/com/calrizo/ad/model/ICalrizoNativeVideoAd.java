package com.calrizo.ad.model;

/**
 * Material that can play as a video in the SDK's own player.
 */
public interface ICalrizoNativeVideoAd {

    /**
     * False means the material is not played in the SDK's player.
     */
    boolean isVideo();
}
