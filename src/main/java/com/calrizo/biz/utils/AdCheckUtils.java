package com.calrizo.biz.utils;

import com.calrizo.core.ad.base.AbstractAd;

public class AdCheckUtils {

    /**
     * An ad may call back only while it exists, is not released and has a listener.
     */
    public static boolean isAvailable(AbstractAd<?> ad) {
        // Null-safe: a null ad simply counts as unavailable.
        return ad != null && !ad.isReleased() && ad.getListener() != null;
    }
}
