/*
 * Keeps, per interaction id, the listener, the ad object and the render object of an interstitial
 * ad in three separate maps, reached through one lazily created instance. register stores
 * whichever of the three arguments are non-null, the getters read them back by id, and unregister
 * removes the id from all three maps.
 */
package com.calrizo.ad.manager;

import android.text.TextUtils;

import com.calrizo.ad.InterstitialAd;
import com.calrizo.ad.listener.InterstitialAdListener;
import com.calrizo.ad.display.InterstitialRender;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏广告缓存管理器
 * <p>
 * 该类用于管理插屏广告的生命周期，包括广告数据、监听器和素材的缓存管理。
 * 使用单例模式确保全局只有一个实例，并提供注册、获取和注销广告资源的方法。
 * </p>
 */
public class InterstitialAdCache {

    /** 单例实例 */
    private static InterstitialAdCache instance;

    /** 广告监听器缓存，key为互动id */
    private Map<String, InterstitialAdListener> listeners = new HashMap<>();

    /** 广告数据缓存，key为互动id */
    private Map<String, InterstitialAd> ads = new HashMap<>();

    /** 素材数据缓存，key为互动id */
    private Map<String, InterstitialRender> materials = new HashMap<>();

    /**
     * 注册插屏广告相关资源
     * <p>
     * 将广告监听器、广告数据和素材数据缓存起来，以便后续使用。
     * </p>
     *
     * @param interactionId 广告互动ID，用于唯一标识一个广告
     * @param listener 广告监听器，用于处理广告事件
     * @param ad 广告数据对象
     * @param render 广告素材渲染对象
     */
    public void register(String interactionId, InterstitialAdListener listener, final InterstitialAd ad, final InterstitialRender render) {
        // 确保所有缓存容器已初始化
        if (listeners == null) {
            // Each map is re-created here if it is null, and the getters and unregister guard
            // against a null map in the same way.
            listeners = new HashMap<>();
        }

        if (ads == null) {
            ads = new HashMap<>();
        }

        if (materials == null) {
            materials = new HashMap<>();
        }

        // An empty or null id registers nothing. Each non-null argument replaces any earlier entry
        // for the id, while a null argument leaves the earlier entry in place, so registering
        // twice can mix old and new objects.
        if (!TextUtils.isEmpty(interactionId)) {
            // 注册有意义的监听器、广告和素材数据
            if (null != listener) {
                listeners.put(interactionId, listener);
            }

            if (null != ad) {
                ads.put(interactionId, ad);
            }

            if (null != render) {
                materials.put(interactionId, render);
            }
        }
    }

    /**
     * 根据互动ID获取广告素材渲染对象
     *
     * @param interactionId 互动ID，用于标识广告
     * @return 广告素材渲染对象，如果不存在则返回null
     */
    public InterstitialRender getMaterial(String interactionId) {
        // Returns null both for an unknown id and when the map itself is null.
        return null != materials ? materials.get(interactionId) : null;
    }

    /**
     * 根据互动ID获取广告监听器
     *
     * @param interactionId 互动ID，用于标识广告
     * @return 广告监听器，如果不存在则返回null
     */
    public InterstitialAdListener getListener(String interactionId) {
        return null != listeners ? listeners.get(interactionId) : null;
    }

    /**
     * 注销指定互动ID的广告相关资源
     * <p>
     * 从缓存中移除指定广告ID对应的监听器、广告数据和素材数据。
     * </p>
     *
     * @param interactionId 互动ID，用于标识要注销的广告
     */
    public void unregister(String interactionId) {
        // Only a null id is rejected here; an empty id just removes nothing, since register never
        // stores one.
        if (null == interactionId) {
            return;
        }
        // 从各个缓存容器中移除指定ID的资源
        if (null != listeners) {
            listeners.remove(interactionId);
        }

        if (null != ads) {
            ads.remove(interactionId);
        }

        if (null != materials) {
            materials.remove(interactionId);
        }
    }

    /**
     * 获取单例实例
     *
     * @return InterstitialAdCache的唯一实例
     */
    public static InterstitialAdCache getInstance() {
        // Created on first call; the second null check inside the synchronized block keeps two
        // first callers from each building an instance.
        if (instance == null) {
            synchronized (InterstitialAdCache.class) {
                if (instance == null) {
                    instance = new InterstitialAdCache();
                }
            }
        }
        return instance;
    }

    /**
     * 根据互动ID获取广告数据
     *
     * @param interactionId 互动ID，用于标识广告
     * @return 广告数据对象，如果不存在则返回null
     */
    public InterstitialAd getAd(String interactionId) {
        // Filled only by register, so an id registered with a null ad returns null here even when
        // its listener and render exist.
        return null != ads ? ads.get(interactionId) : null;
    }
}
