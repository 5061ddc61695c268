/*
 * Relays GDT's template native callbacks to NativeAdLoader. On load, each NativeExpressADView is
 * wrapped in a NativeExpressAd2 in a new expressViews list and its material is parsed. The
 * non-null materials are uploaded under the label native_express before success is reported with
 * the wrappers. Render, exposure, click and close events carry the view, which findAdView matches
 * to its wrapper; an event whose view has no match is dropped.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import cn.zalretro.adsuyi.adapter.gdt.material.MaterialParser;
import cn.zalretro.adsuyi.adapter.gdt.nativeads.NativeExpressAd2;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广点通模板信息流回调：每条模板广告包装后交给加载器，渲染和交互事件转给对应的包装
 */
class ExpressAdListener implements NativeExpressAD.Listener {
    public final NativeAdLoader loader;

    public ExpressAdListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        // The list is replaced on each load, so the lookups below see only this load's wrappers.
        loader.expressViews = new ArrayList();
        ArrayList<Map<String, Object>> materials = new ArrayList<>();
        for (NativeExpressADView view : views) {
            loader.expressViews.add(new NativeExpressAd2(view));
            Map<String, Object> material = MaterialParser.parseNativeExpressMaterial(view);
            // A view whose material can't be parsed is still wrapped and reported; it only drops
            // out of the upload. For example, two views with one unparsable give two wrappers and
            // one material.
            if (material != null) {
                materials.add(material);
            }
        }
        // The upload happens before callSuccess, even when the material list is empty.
        loader.uploadMaterialList(materials, "native_express");
        loader.callSuccess(loader.expressViews);
    }

    @Override
    public void onNoAD(AdError error) {
        loader.callFailed(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        NativeExpressAd2 ad = NativeAdLoader.findAdView(loader.expressViews, view);
        if (ad != null) {
            // GDT's render failure carries no code, so -1 and a fixed message are passed instead.
            ad.callRenderFailed(-1, "模板广告渲染失败");
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        NativeExpressAd2 ad = NativeAdLoader.findAdView(loader.expressViews, view);
        if (ad != null) {
            // Render success is forwarded only to the wrapper of the view that rendered.
            ad.callRenderSuccess();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        NativeExpressAd2 ad = NativeAdLoader.findAdView(loader.expressViews, view);
        if (ad != null) {
            ad.callExpose();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        NativeExpressAd2 ad = NativeAdLoader.findAdView(loader.expressViews, view);
        if (ad != null) {
            ad.callClick();
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        NativeExpressAd2 ad = NativeAdLoader.findAdView(loader.expressViews, view);
        if (ad != null) {
            ad.callClose();
        }
    }
}
