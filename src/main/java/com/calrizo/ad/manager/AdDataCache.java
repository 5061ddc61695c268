/*
 * Keeps ad data in one process-wide map so that a screen can find an ad by a string key: a caller
 * puts it, the screen reads it back by that key and removes it when done.
 */
package com.calrizo.ad.manager;

import com.calrizo.ad.cache.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Ads handed to a detail screen, under the key its intent carries.
 */
public class AdDataCache {
    /**
     * A second put under the same key replaces the first, and a get on a key that is absent or
     * removed returns null.
     */
    private final Map<String, AdData> ads = new HashMap<>();

    private static volatile AdDataCache instance;

    public static AdDataCache getInstance() {
        if (instance == null) {
            synchronized (AdDataCache.class) {
                if (instance == null) {
                    instance = new AdDataCache();
                }
            }
        }
        return instance;
    }

    public void put(String key, AdData adData) {
        ads.put(key, adData);
    }

    public AdData get(String key) {
        return ads.get(key);
    }

    public void remove(String key) {
        ads.remove(key);
    }
}
