/*
 * Receives the Kuaishou native-ad load result and hands it to NativeAdLoader. A load error goes
 * straight to callFailed. On success each ad is wrapped in a NativeAdInfo2, built with the
 * listener's activity and the loader's mute setting, and each ad's parsed materials are collected
 * alongside.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;

import cn.zalretro.adsuyi.adapter.ksad.nativead.NativeAdInfo2;
import cn.zalretro.adsuyi.adapter.ksad.support.MaterialParser;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 快手自渲染信息流回调：每条广告包装后交给加载器
 */
class NativeLoadListener implements KsLoadManager.NativeAdListener {
    public final NativeAdLoader loader;
    public final Activity activity;

    public NativeLoadListener(NativeAdLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        List<NativeAdInfo2> infos = new ArrayList<>();
        List<Map<String, Object>> materials = new ArrayList<>();
        for (KsNativeAd ad : ads) {
            infos.add(new NativeAdInfo2(activity, ad, loader.mute));
            Map<String, Object> material = MaterialParser.nativeMaterials(ad);
            // An ad whose materials parse to null still gets its info and only loses its material
            // entry, so materials can be shorter than infos.
            if (material != null) {
                materials.add(material);
            }
        }
        // The materials reach the loader through rML before callSuccess hands over the infos.
        loader.rML(materials);
        loader.callSuccess(infos);
    }
}
