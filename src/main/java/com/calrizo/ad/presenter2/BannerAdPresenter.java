/*
 * Presents banner ads. Each received ad info is stored in adCache under its hashCode, and the
 * inherited cache is cleared and disabled once a live ad arrives. When an ad is exposed, every
 * other stored render is released and dropped, so only the shown ad stays held. release empties
 * the container, runs the parent release, then releases whatever renders remain. onPreReceive
 * skips logging for the first request only.
 */
package com.calrizo.ad.presenter2;

import android.os.Handler;

import com.calrizo.ad.BannerAd;
import com.calrizo.ad.base.BaseAdInfoFunction;
import com.calrizo.ad.bean.BannerAdInfo;
import com.calrizo.ad.listener.BannerAdListener;
import com.calrizo.biz.utils.LogUtils;
import com.calrizo.biz.utils.ObjectUtils;
import com.calrizo.ad.display.BannerRender;
import com.calrizo.ad.presenter.AdReceiveHandler;
import com.calrizo.ad.presenter.AdStateFlags;
import com.calrizo.request.EventLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BannerAdPresenter extends AdReceiveHandler<AdStateFlags, BannerAdInfo, BannerAdListener, BannerAd> implements BannerAdListener {
    /**
     * Renders keyed by the hashCode of their ad info. Two infos with the same hash code replace
     * each other, so only the later one is released later.
     */
    private Map<Integer, BannerRender> adCache = new HashMap<>();
    /**
     * Stays true until the first onPreReceive, so the first request is not logged as a "request"
     * event and every later one is.
     */
    private boolean skipFirstRequest = true;

    public BannerAdPresenter(BannerAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public void onAdReceive(BannerAdInfo adInfo) {
        if (adInfo != null) {
            if (this.adCache == null) {
                this.adCache = new HashMap<>();
            }
            // The info object is stored as its own render. Keying it by hashCode lets onAdExpose
            // match it against the exposed info.
            this.adCache.put(adInfo.hashCode(), (BannerRender) adInfo);
        }

        // A fresh ad makes the inherited cache stale. It is cleared and switched off before the
        // parent handles the ad, so the parent runs with caching disabled.
        if (isCacheEnabled()) {
            getCache().clear();
            setCacheEnabled(false);
        }
        super.onAdReceive(adInfo);
    }

    @Override
    public void onAdFailed(int errCode, String errMsg) {
        // With caching off there is no old banner to fall back on, so the container is emptied.
        if (!isCacheEnabled() && !ObjectUtils.isNull(getAd()) && getAd().getContainer() != null)
            getAd().getContainer().removeAllViews();

        // With caching on and no load running, the failure goes to reportFailed. Otherwise the
        // parent failure path runs and the code and message are logged.
        if (isCacheEnabled() && !isLoading() && !ObjectUtils.isNull(ad))
            reportFailed(errCode, errMsg);
        else {
            super.onAdFailed(errCode, errMsg);
            LogUtils.log(errCode, errMsg);
        }
    }

    @Override
    public AdStateFlags newCacheEntry() {
        return new AdStateFlags();
    }

    @Override
    public void onAdExpose(BannerAdInfo adInfo) {
        super.onAdExpose(adInfo);
        // This only runs when more than one render is held, because a single entry must be the
        // shown ad.
        if (adCache != null && adCache.size() > 1) {
            Iterator<Map.Entry<Integer, BannerRender>> iterator = this.adCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, BannerRender> next = iterator.next();
                if (next.getKey() == null)
                    continue;
                //不是同一个广告
                if (next.getKey() != adInfo.hashCode()) {
                    // Each other render is released before its entry is removed through the
                    // iterator. Removing through the iterator avoids a
                    // ConcurrentModificationException while walking the map.
                    BannerAdInfo value = (BannerAdInfo) next.getValue();
                    if (value != null) {
                        value.release();
                    }
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onAdClose() {
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "close", 1, getExtra());
    }

    @Override
    public void release() {
        // Order: views come off the container first, then the parent releases its state, then each
        // cached render is released and the map is emptied.
        BannerAd ad = getAd();
        if (ad != null && ad.getContainer() != null) {
            ad.getContainer().removeAllViews();
        }

        super.release();

        if (adCache != null) {
            for (BannerRender render : adCache.values()) {
                BaseAdInfoFunction info = (BannerAdInfo) render;
                if (info != null) {
                    info.release();
                }
            }
            adCache.clear();
        }
    }

    @Override
    public void onPreReceive() {
        if (skipFirstRequest) {
            skipFirstRequest = false;
        } else {
            EventLogger.logAdEvent(getAdTypeName(), getPosId(), "request", 1, getExtra());
        }
    }
}
