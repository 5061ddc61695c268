package com.calrizo.biz.utils;

import android.text.TextUtils;

import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.cache.AdStrategy;
import com.calrizo.ad.cache.NativeRewardAdInfo;

import org.json.JSONObject;

/**
 * Reads the ads and strategies of the network's answer; an entry without an ad id is dropped.
 */
public class AdParser {

    /**
     * Every ad is read as a NativeRewardAdInfo, the SDK's video-capable ad, so any of them can play
     * in its player.
     */
    public static AdData parseAdData(JSONObject json) {
        // A missing or empty "adId" yields null, so callers must expect null.
        if (json == null || TextUtils.isEmpty(json.optString("adId"))) {
            return null;
        }
        return new NativeRewardAdInfo().readJson(json);
    }

    public static AdStrategy parseStrategy(JSONObject json) {
        // Same rule for strategies. Missing flags read as false and a missing azInfo as "".
        if (json == null || TextUtils.isEmpty(json.optString("adId"))) {
            return null;
        }
        return new AdStrategy(json.optString("adId"), json.optBoolean("azSupported"), json.optBoolean("blSupported"),
                json.optBoolean("blacklisted"), json.optString("azInfo"));
    }
}
