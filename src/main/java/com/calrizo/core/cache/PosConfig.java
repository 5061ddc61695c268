package com.calrizo.core.cache;

import org.json.JSONObject;

/**
 * The network's settings for one ad position, from the config server; a position it has not
 * configured gets the defaults (type 1, no frequency limit, no caching).
 */
public class PosConfig {
    private final int posType;
    private final boolean frequencyLimited;
    private final boolean cacheEnabled;

    public PosConfig(JSONObject json) {
        // A null config or a missing key gives type 1.
        posType = json == null ? 1 : json.optInt("posType", 1);
        // optBoolean reads a missing key as false, so the limit and caching are off unless turned
        // on.
        frequencyLimited = json != null && json.optBoolean("frequencyLimited");
        cacheEnabled = json != null && json.optBoolean("cacheEnabled");
    }

    public int getPosType() {
        return posType;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isFrequencyLimited() {
        return frequencyLimited;
    }
}
