package com.calrizo.ad.manager;

import com.calrizo.ad.load.callback.ResultCallback;
import com.calrizo.core.manager.AdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ads the network allowed to be cached: their JSON by ad id, kept for the ad's cache time so a
 * later answer that only names them (winAdIds) can still be served. Ids an answer uses are held
 * until removed; a new cache version drops everything.
 */
public class AdCacheManager {
    /**
     * Ad id to JSON and absolute expiry in milliseconds.
     */
    private final Map<String, CachedAd> ads = new HashMap<>();
    private final List<String> usedIds = new ArrayList<>();
    private final Map<String, Integer> widths = new HashMap<>();
    private String version = "";
    private ResultCallback adLoadListener;

    private static volatile AdCacheManager instance;

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Expired entries still count until getAdJson meets them.
     */
    public synchronized boolean isEmpty() {
        return ads.isEmpty();
    }

    public void setAdLoadListener(ResultCallback adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public ResultCallback getAdLoadListener() {
        return adLoadListener;
    }

    public boolean isCacheEnabled(String adSpaceId) {
        return AdManager.getInstance().getPosConfig(adSpaceId).isCacheEnabled();
    }

    public synchronized void updateVersion(String newVersion) {
        // Null is treated as "". A change such as "v1" to "v2" clears the ads, but used ids and
        // widths stay.
        String next = newVersion == null ? "" : newVersion;
        if (!next.equals(version)) {
            version = next;
            ads.clear();
        }
    }

    public synchronized void saveAd(String posId, String json, String adSpaceId, long cacheTime, String adId, int adType,
                                    String platform, String sourceId, double price, long startTime, long endTime) {
        // Only the JSON, id and cache time are kept; cacheTime is in seconds. Example: 300 gives
        // now + 300000 ms. 0 expires at once, and the same id replaces the entry.
        ads.put(adId, new CachedAd(json, System.currentTimeMillis() + cacheTime * 1000L));
    }

    /**
     * The JSON of a cached ad still within its cache time, or null.
     */
    public synchronized String getAdJson(String adId) {
        CachedAd ad = ads.get(adId);
        if (ad == null) {
            return null;
        }
        // Expired entries are removed here, when they are looked up.
        if (System.currentTimeMillis() >= ad.expireTime) {
            ads.remove(adId);
            return null;
        }
        return ad.json;
    }

    public synchronized void addAdIds(List<String> adIds) {
        for (String id : adIds) {
            // Keeps first-seen order with no duplicates.
            if (!usedIds.contains(id)) {
                usedIds.add(id);
            }
        }
    }

    /**
     * Mode 1 drops the ads themselves as well as their use.
     */
    public synchronized void removeAdIds(List<String> adIds, int mode) {
        // With mode 1, the cached JSON and widths go as well; other modes only release the ids.
        usedIds.removeAll(adIds);
        if (mode == 1) {
            for (String id : adIds) {
                ads.remove(id);
                widths.remove(id);
            }
        }
    }

    /**
     * The width the ads were last laid out at, for the material sizes to preload.
     */
    public synchronized void updateAdIds(List<String> adIds, int width) {
        // A null list does nothing, and a later width replaces an earlier one.
        if (adIds != null) {
            for (String id : adIds) {
                widths.put(id, width);
            }
        }
    }

    private static class CachedAd {
        final String json;
        final long expireTime;

        CachedAd(String json, long expireTime) {
            this.json = json;
            this.expireTime = expireTime;
        }
    }
}
