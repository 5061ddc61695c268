/*
 * Holds a reward-video listener, ad object and display entity per ad id in three maps, so other
 * code can fetch them by id; register fills them and unregister clears all three.
 */
package com.calrizo.ad.manager;

import android.text.TextUtils;

import com.calrizo.ad.RewardAd;
import com.calrizo.ad.display.RewardAdEntity;
import com.calrizo.ad.listener.RewardAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 激励视频广告监听缓存
 */
public class RewardAdCache {

    private static RewardAdCache instance;

    private Map<String, RewardAdListener> listenerMap = new HashMap<>();
    private Map<String, RewardAd> adMap = new HashMap<>();
    private Map<String, RewardAdEntity> entityMap = new HashMap<>();

    public static RewardAdCache getInstance() {
        if (instance == null) {
            synchronized (RewardAdCache.class) {
                if (instance == null) {
                    instance = new RewardAdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Null maps are recreated. An empty id stores nothing, and a null part leaves any earlier
     * value under that id in place.
     */
    public void register(String adId, RewardAdListener listener, RewardAd ad, RewardAdEntity entity) {
        if (listenerMap == null) {
            listenerMap = new HashMap<>();
        }
        if (adMap == null) {
            adMap = new HashMap<>();
        }
        if (entityMap == null) {
            entityMap = new HashMap<>();
        }
        if (!TextUtils.isEmpty(adId)) {
            if (listener != null) {
                listenerMap.put(adId, listener);
            }
            if (ad != null) {
                adMap.put(adId, ad);
            }
            if (entity != null) {
                entityMap.put(adId, entity);
            }
        }
    }

    public RewardAdEntity getEntity(String adId) {
        return entityMap != null ? entityMap.get(adId) : null;
    }

    public void unregister(String adId) {
        // Only a null id is skipped, so an empty id still removes, unlike register.
        if (adId != null) {
            if (listenerMap != null) {
                listenerMap.remove(adId);
            }
            if (adMap != null) {
                adMap.remove(adId);
            }
            if (entityMap != null) {
                entityMap.remove(adId);
            }
        }
    }

    public RewardAd getAd(String adId) {
        // Null when the id was never registered with a non-null ad, or was unregistered.
        return adMap != null ? adMap.get(adId) : null;
    }
}
