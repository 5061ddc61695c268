package com.calrizo.biz.bean;

/**
 * Autoplay modes passed to BaseAdInfo.getAdView, as RewardActivity does.
 */
public class VideoAutoPlayType {
    /** Plays as soon as the player is ready. */
    public static final int DEFAULT_PLAY = 0;
}
