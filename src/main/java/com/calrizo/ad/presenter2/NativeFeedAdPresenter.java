/*
 * Drives requests for self-rendered native ads. requestAd logs the request and asks the ad once,
 * with no refresh. onAdReceive fills the cache with an entry per delivered ad, reports success and
 * hands the whole list to the listener. Neither auto refresh nor cache-only mode is used.
 */
package com.calrizo.ad.presenter2;

import android.os.Handler;

import com.calrizo.ad.NativeAd;
import com.calrizo.ad.bean.NativeAdInfo;
import com.calrizo.ad.listener.NativeAdListener;
import com.calrizo.biz.utils.AdCheckUtils;
import com.calrizo.core.cache.CacheEntry;
import com.calrizo.core.presenter.NativeAdReceiveHandler;
import com.calrizo.request.EventLogger;

import java.util.List;

/**
 * Handler of self-rendered native ads: one request delivers a list, reported once.
 */
public class NativeFeedAdPresenter extends NativeAdReceiveHandler<CacheEntry, NativeAdInfo, NativeAdListener, NativeAd> {

    public NativeFeedAdPresenter(NativeAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public CacheEntry newCacheEntry() {
        return new CacheEntry();
    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    @Override
    public boolean isCacheOnly() {
        return false;
    }

    @Override
    public void requestAd() {
        // Does nothing once the ad is gone; otherwise the request is logged before it is sent.
        if (ad != null) {
            updateState();
            EventLogger.logAdEvent(getAdTypeName(), getPosId(), "request", requestCount, extra);
            ad.requestAd(false);
        }
    }

    public void onAdReceive(List<NativeAdInfo> ads) {
        // A list that arrives after release, or after a timeout or failure already finished the
        // request, is dropped.
        if (isReleased() || isFinished()) {
            return;
        }
        // A null or empty list fails the request through onAdFailed instead of reporting an empty
        // success.
        if (ads == null || ads.isEmpty()) {
            onAdFailed(-2110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            return;
        }
        stopTimeout();
        // Each ad gets a fresh entry after clearCache. onLoadSuccess then runs before the success
        // log and the listener call.
        clearCache();
        for (NativeAdInfo adInfo : ads) {
            getCache().put(adInfo, newCacheEntry());
            adInfo.markReceived();
        }
        onLoadSuccess();
        // The success event logs the number of ads, for example 3 for a list of three, where the
        // other events log 1.
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "success", ads.size(), getExtra());
        if (AdCheckUtils.isAvailable(ad)) {
            ad.getListener().onAdReceive(ads);
        }
    }
}
