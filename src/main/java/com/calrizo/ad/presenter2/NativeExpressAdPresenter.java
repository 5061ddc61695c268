/*
 * Presents native express ads that are fetched on demand. requestAd updates state, logs a request
 * event, and calls the ad's requestAdInfo; any throwable becomes a reportFailed. A non-empty list
 * replaces the cache with one fresh NativeExpressCacheEntry per ad, is logged as a success with
 * the list size, and is passed to the ad's listener. An empty or null list is reported as a
 * failure. Render failures are logged on every call but forwarded to the listener at most once per
 * cached ad, through the entry's failed flag.
 */
package com.calrizo.ad.presenter2;

import android.os.Handler;

import com.calrizo.ad.NativeExpressAd;
import com.calrizo.ad.bean.NativeExpressAdInfo;
import com.calrizo.ad.listener.NativeExpressAdListener;
import com.calrizo.biz.utils.ObjectUtils;
import com.calrizo.core.cache.CacheEntry;
import com.calrizo.core.cache.NativeExpressCacheEntry;
import com.calrizo.core.presenter.NativeAdReceiveHandler;
import com.calrizo.request.EventLogger;

import java.util.List;

public class NativeExpressAdPresenter extends NativeAdReceiveHandler<NativeExpressCacheEntry, NativeExpressAdInfo, NativeExpressAdListener, NativeExpressAd>
        implements NativeExpressAdListener {


    public NativeExpressAdPresenter(NativeExpressAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public void resetState(CacheEntry cacheEntry, int reason) {
        // The loading, exposed and clicked flags are cleared before the parent reset runs.
        loading = false;
        exposed = false;
        clicked = false;
        super.resetState(cacheEntry, reason);
    }

    @Override
    public NativeExpressCacheEntry newCacheEntry() {
        return new NativeExpressCacheEntry();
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
    public boolean isLoading() {
        // isLoading is overridden here to return false, so the guard in onAdReceive never blocks a
        // result.
        return false;
    }

    @Override
    public void requestAd() {
        try {
            // Without an ad, nothing is requested or logged.
            if (!ObjectUtils.isNull(ad)) {
                updateState();
                EventLogger.logAdEvent(getAdTypeName(), getPosId(), "request", this.requestCount, this.extra);
                ad.requestAdInfo();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            reportFailed(-2012, "获取广告时发生未知异常");
        }
    }

    @Override
    public void onAdReceive(List<NativeExpressAdInfo> ads) {
        if (!isLoading()) {
            if (ads != null && !ads.isEmpty()) {
                // Old entries are dropped only when a non-empty list has arrived, so an empty
                // response leaves the previous cache in place.
                clearCache();
                for (int i = 0; i < ads.size(); i++) {
                    // If the cache becomes null mid-loop, the method returns without logging
                    // success or notifying the listener.
                    if (getCache() == null)
                        return;
                    NativeExpressAdInfo adInfo = ads.get(i);
                    // Each ad gets its own fresh entry. For example, three ads give three entries
                    // and a success event with count 3.
                    getCache().put(adInfo, newCacheEntry());
                }

                EventLogger.logAdEvent(getAdTypeName(), getPosId(), "success", ads.size(), getExtra());

                updateState();
                if (ObjectUtils.isNotNull(getAd())) {
                    getAd().getListener().onAdReceive(ads);
                }
            } else {
                reportFailed(-2110, "返回的广告数据为空");
            }
        }
    }

    @Override
    public void onAdClose() {
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "close", 1, getExtra());
    }

    @Override
    public void onRenderFailed(NativeExpressAdInfo ad, int errCode, String errMsg) {
        // This event is logged on every call, even when the listener is not told.
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "renderFailed", 1, extra, errCode, errMsg);
        if (ad != null && getCache() != null) {
            NativeExpressCacheEntry ce = getCache().get(ad);
            // The failed flag keeps a repeated render failure for the same ad from reaching the
            // listener. Ads that are not in the cache are never forwarded.
            if (ce != null && !ce.isFailed()) {
                ce.setFailed(true);
                if (ObjectUtils.isNotNull(getAd())) {
                    getAd().getListener().onRenderFailed(ad, errCode, errMsg);
                }
            }
        }
    }
}
