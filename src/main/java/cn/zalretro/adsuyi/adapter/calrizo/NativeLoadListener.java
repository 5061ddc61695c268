/*
 * Relays the calrizo SDK's self-rendered native callbacks to NativeAdLoader. Each received ad
 * becomes a CalrizoNativeAd in a fresh nativeWrappers list, which is reported on success.
 * Exposure, click and close go to the wrapper found for the event's ad, or are dropped when none
 * matches. Only a load failure goes to the loader.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import cn.zalretro.adsuyi.adapter.calrizo.nativead.CalrizoNativeAd;

import com.calrizo.ad.bean.NativeAdInfo;
import com.calrizo.ad.listener.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 天目自渲染信息流回调：每条广告包装后交给加载器，事件转给对应的包装
 */
class NativeLoadListener implements NativeAdListener {
    public final NativeAdLoader loader;

    public NativeLoadListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(List<NativeAdInfo> ads) {
        // The list is replaced on each load, and the lookups below search only the latest one.
        loader.nativeWrappers = new ArrayList<>();
        for (NativeAdInfo adInfo : ads) {
            loader.nativeWrappers.add(new CalrizoNativeAd(adInfo));
        }
        loader.callSuccess(loader.nativeWrappers);
    }

    @Override
    public void onAdFailed(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onAdExpose(NativeAdInfo adInfo) {
        // The match is made against the SDK's ad object carried by the event, so an ad from an
        // earlier load finds no wrapper.
        CalrizoNativeAd ad = NativeAdLoader.findNativeWrapper(loader.nativeWrappers, adInfo);
        if (ad != null) {
            ad.callExpose();
        }
    }

    @Override
    public void onAdClick(NativeAdInfo adInfo) {
        CalrizoNativeAd ad = NativeAdLoader.findNativeWrapper(loader.nativeWrappers, adInfo);
        if (ad != null) {
            ad.callClick();
        }
    }

    @Override
    public void onAdClose(NativeAdInfo adInfo) {
        CalrizoNativeAd ad = NativeAdLoader.findNativeWrapper(loader.nativeWrappers, adInfo);
        if (ad != null) {
            ad.callClose();
        }
    }
}
