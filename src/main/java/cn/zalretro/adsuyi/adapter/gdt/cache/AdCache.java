/*
 * Process-wide in-memory store of interstitial ads and their listeners, both keyed by the same
 * integer. getInstance creates the single instance lazily, using double-checked locking on the
 * class. The put methods ignore null values and keys of zero or below. The get methods return null
 * for unknown keys, and each remove drops one entry.
 */
package cn.zalretro.adsuyi.adapter.gdt.cache;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;

/**
 * 插屏广告对象的内存缓存
 *
 */
public class AdCache {
    /**
     * Both maps are raw HashMaps, so getAd and getListener cast values on the way out.
     */
    public HashMap interstitialAds;
    public HashMap listeners;
    public static AdCache instance;

    public AdCache() {
        interstitialAds = new HashMap();
        listeners = new HashMap();
    }

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    public void putAd(Integer key, UnifiedInterstitialAD ad) {
        if (interstitialAds == null) {
            interstitialAds = new HashMap();
        }
        // A key of zero or below, such as a negative hash code, is not stored, so a later getAd
        // with that key returns null.
        if (ad == null || key <= 0) {
            return;
        }
        interstitialAds.put(key, ad);
    }

    public UnifiedInterstitialAD getAd(Integer key) {
        if (interstitialAds != null) {
            return (UnifiedInterstitialAD) interstitialAds.get(key);
        }
        return null;
    }

    public void putListener(Integer key, InterstitialListener listener) {
        if (listeners == null) {
            listeners = new HashMap();
        }
        if (listener == null || key <= 0) {
            return;
        }
        listeners.put(key, listener);
    }

    public InterstitialListener getListener(Integer key) {
        if (listeners != null) {
            return (InterstitialListener) listeners.get(key);
        }
        return null;
    }

    public void removeAd(Integer key) {
        if (interstitialAds != null) {
            interstitialAds.remove(key);
        }
    }

    public void removeListener(Integer key) {
        if (listeners != null) {
            listeners.remove(key);
        }
    }
}
