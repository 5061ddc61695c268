/*
 * Relays the calrizo SDK's template native callbacks to NativeAdLoader. Each received ad is
 * wrapped in a CalrizoExpressAd, and the wrapper list replaces the loader's expressWrappers and
 * goes out on success. Later per-ad events carry the SDK's ad object, so each one looks up its
 * wrapper in that list and is forwarded to it. An event whose ad has no wrapper is dropped.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import cn.zalretro.adsuyi.adapter.calrizo.nativead.CalrizoExpressAd;

import com.calrizo.ad.bean.NativeExpressAdInfo;
import com.calrizo.ad.listener.NativeExpressAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 天目模板信息流回调：每条广告包装后交给加载器，渲染和交互事件转给对应的包装
 */
class NativeExpressLoadListener implements NativeExpressAdListener {
    public final NativeAdLoader loader;

    public NativeExpressLoadListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(List<NativeExpressAdInfo> ads) {
        // A fresh list is made on each load, so wrappers from an earlier load no longer receive
        // events.
        loader.expressWrappers = new ArrayList<>();
        for (NativeExpressAdInfo adInfo : ads) {
            loader.expressWrappers.add(new CalrizoExpressAd(adInfo));
        }
        loader.callSuccess(loader.expressWrappers);
    }

    @Override
    public void onRenderFailed(NativeExpressAdInfo adInfo, int code, String msg) {
        // A render failure belongs to one ad, so it goes to that ad's wrapper rather than to the
        // loader, and the other ads of the load are not failed.
        CalrizoExpressAd ad = NativeAdLoader.findExpressWrapper(loader.expressWrappers, adInfo);
        if (ad != null) {
            ad.callRenderFailed(code, msg);
        }
    }

    @Override
    public void onAdFailed(int code, String msg) {
        // Only a failure of the whole load reaches the loader.
        loader.callFailed(code, msg);
    }

    @Override
    public void onAdExpose(NativeExpressAdInfo adInfo) {
        CalrizoExpressAd ad = NativeAdLoader.findExpressWrapper(loader.expressWrappers, adInfo);
        if (ad != null) {
            ad.callExpose();
        }
    }

    @Override
    public void onAdClick(NativeExpressAdInfo adInfo) {
        CalrizoExpressAd ad = NativeAdLoader.findExpressWrapper(loader.expressWrappers, adInfo);
        if (ad != null) {
            ad.callClick();
        }
    }

    @Override
    public void onAdClose(NativeExpressAdInfo adInfo) {
        CalrizoExpressAd ad = NativeAdLoader.findExpressWrapper(loader.expressWrappers, adInfo);
        if (ad != null) {
            ad.callClose();
        }
    }
}
