/*
 * Wraps each loaded self-rendered ad with the loader's mute flag and getADSSPAd(), uploads the
 * non-null parsed materials under "native", then reports the wrapped list as success.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import cn.zalretro.adsuyi.adapter.gdt.material.MaterialParser;
import cn.zalretro.adsuyi.adapter.gdt.nativeads.NativeUnifiedAd;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广点通自渲染信息流回调：每条广告包装后交给加载器
 */
class UnifiedAdListener implements NativeUnifiedAD.Listener {
    public final NativeAdLoader loader;

    public UnifiedAdListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // Each load replaces nativeViews with a fresh list rather than adding to the old one.
        loader.nativeViews = new ArrayList();
        ArrayList<Map<String, Object>> materials = new ArrayList<>();
        for (NativeUnifiedADData data : ads) {
            loader.nativeViews.add(new NativeUnifiedAd(data, loader.mute, loader.getADSSPAd()));
            Map<String, Object> material = MaterialParser.parseNativeMaterial(data);
            // An ad whose material parses to null is still offered but not uploaded; with three
            // ads and one unparsed, the result is three views and two materials.
            if (material != null) {
                materials.add(material);
            }
        }
        loader.uploadMaterialList(materials, "native");
        loader.callSuccess(loader.nativeViews);
    }

    @Override
    public void onNoAD(AdError error) {
        loader.callFailed(error.getErrorCode(), error.getErrorMsg());
    }
}
