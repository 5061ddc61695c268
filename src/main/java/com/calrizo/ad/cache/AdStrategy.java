package com.calrizo.ad.cache;

/**
 * The network's real-time strategy for one ad: whether it may be shown with AZ or BL, or not at
 * all (blacklisted).
 */
public class AdStrategy {
    private final String adId;
    private final boolean azSupported;
    private final boolean blSupported;
    private final boolean blacklisted;
    private final String azInfo;

    /**
     * All values are fixed at construction. Nothing here ties blacklisted to the two support
     * flags, so callers must check it themselves.
     */
    public AdStrategy(String adId, boolean azSupported, boolean blSupported, boolean blacklisted, String azInfo) {
        this.adId = adId;
        this.azSupported = azSupported;
        this.blSupported = blSupported;
        this.blacklisted = blacklisted;
        this.azInfo = azInfo;
    }

    public String getAdId() {
        return adId;
    }

    public boolean isAzSupported() {
        return azSupported;
    }

    public boolean isBlSupported() {
        return blSupported;
    }

    public boolean isBlacklisted() {
        return blacklisted;
    }

    public String getAzInfo() {
        return azInfo;
    }
}
