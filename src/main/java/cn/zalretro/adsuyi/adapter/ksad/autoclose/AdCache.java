/*
 * Process-wide store that hands ads and their callbacks from the launching code to the
 * interstitial activities, keyed by an Integer (the ad's hashCode in the callers shown). Two
 * independent raw HashMaps hold ads and callbacks. put ignores null values and keys of zero or
 * below. get returns null for any unknown key, and remove drops an entry. The single instance is
 * created lazily by getInstance.
 */
package cn.zalretro.adsuyi.adapter.ksad.autoclose;

import com.kwad.sdk.api.KsInterstitialAd;

import java.util.HashMap;

public class AdCache {

    public HashMap adMap = new HashMap<Integer, KsInterstitialAd>();
    public HashMap callbackMap = new HashMap<Integer, AdCloseCallback>();

    public void putAd(Integer hashCode, KsInterstitialAd ad) {
        // The map fields are public and may have been set to null, so put recreates them while get
        // and remove just treat null as empty.
        if (adMap == null){
            adMap = new HashMap<Integer,KsInterstitialAd>();
        }
        // The comparison unboxes the key, so a null key throws NullPointerException here.
        if (ad != null && hashCode > 0) {
            adMap.put(hashCode, ad);
        }
    }

    public KsInterstitialAd getAd(Integer hashCode) {
        if (adMap != null) {
            KsInterstitialAd ad = (KsInterstitialAd) adMap.get(hashCode);
            return ad;
        }
        return null;
    }

    public void removeAd(Integer hashCode) {
        if (adMap != null) {
            adMap.remove(hashCode);
        }
    }

    public void putCallback(Integer hashCode, AdCloseCallback callback) {
        if (callbackMap == null){
            callbackMap = new HashMap<Integer, AdCloseCallback>();
        }
        if (callback != null && hashCode > 0) {
            callbackMap.put(hashCode, callback);
        }
    }

    public AdCloseCallback getCallback(Integer hashCode) {
        if (callbackMap != null) {
            AdCloseCallback callback = (AdCloseCallback) callbackMap.get(hashCode);
            return callback;
        }
        return null;
    }

    public void removeCallback(Integer hashCode) {
        if (callbackMap != null) {
            callbackMap.remove(hashCode);
        }
    }

    public static AdCache instance;

    /**
     * The second check inside the class lock means concurrent first calls still create only one
     * instance.
     */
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
}
