/*
 * Lazily creates one shared factory that makes video containers for self-rendered ads.
 */
package cn.zalretro.adsuyi.adapter.gdt.manager;

import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.adapter.gdt.widget.MediaContainer;

/**
 * 创建自渲染视频广告的视频容器
 */
public class MediaViewFactory {
    public static volatile MediaViewFactory instance;

    public static MediaViewFactory getInstance() {
        // This is double-checked locking: because the field is volatile, an instance published
        // inside the lock is seen by threads that read the field outside it.
        if (instance == null) {
            synchronized (MediaViewFactory.class) {
                if (instance == null) {
                    instance = new MediaViewFactory();
                }
            }
        }
        return instance;
    }

    /**
     * The container lives on the ad's page, or on the parent's when the ad has none.
     */
    public MediaContainer createMediaContainer(ViewGroup parent, ADSuyiAd ad) {
        // When the ad or its activity is null, the parent's context is used, so parent must then
        // be non-null.
        if (ad != null && ad.getActivity() != null) {
            return new MediaContainer(ad.getActivity());
        }
        return new MediaContainer(parent.getContext());
    }
}
