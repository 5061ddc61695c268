package com.calrizo.ad.base;

/**
 * What every delivered ad offers its holder: whether it can still be shown, and its release.
 */
public interface BaseAdInfoFunction extends IBidding {

    /**
     * false once the ad can no longer be shown.
     */
    boolean isAvailable();

    void release();
}
