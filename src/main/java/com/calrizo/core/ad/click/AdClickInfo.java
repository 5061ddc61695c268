package com.calrizo.core.ad.click;

/**
 * What set off a click that the user made by moving the phone (a shake or a sway) rather than by
 * a tap: the kind of interaction and the sensor value that passed the threshold.
 */
public class AdClickInfo {
    private final int interactionType;
    private final float triggerValue;

    /**
     * Both values are fixed once the object is built.
     */
    public AdClickInfo(int interactionType, float triggerValue) {
        this.interactionType = interactionType;
        this.triggerValue = triggerValue;
    }
}
