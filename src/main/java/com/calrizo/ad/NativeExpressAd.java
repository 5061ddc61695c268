/*
 * Template native position: the host's AdSize is kept for every ad built, and the presenter from
 * createHandler receives each answer. initAdInfo turns the cached answer into NativeExpressAdInfo
 * objects in bid order and marks each one received. It then stops the presenter's timeout and
 * reports success before it hands over the list. release cancels main-thread callbacks and drops
 * the presenter.
 */
package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.bean.NativeExpressAdInfo;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.entity.AdSize;
import com.calrizo.ad.listener.NativeExpressAdListener;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.ad.presenter2.NativeExpressAdPresenter;
import com.calrizo.core.ad.base.AbstractAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A template native position: the SDK draws each ad at the given size (width in px; the height
 * follows the template).
 */
public class NativeExpressAd extends AbstractAd<NativeExpressAdListener> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The size given at construction; NativeExpressAdInfo uses its width, and falls back to full
     * width when the size is null or its width is not positive.
     */
    private final AdSize adSize;
    private NativeExpressAdPresenter presenter;
    private boolean mute;

    public NativeExpressAd(Context context, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * ExoPlayer is not bundled with the SDK here; videos play in the platform player either way.
     */
    public void setUseExoPlayer(boolean useExoPlayer) {
    }

    /**
     * The request itself; the handler logs it first (NativeExpressAdPresenter.requestAd).
     */
    public void requestAdInfo() {
        requestAd(false);
    }

    @Override
    public String getAdType() {
        return "flow";
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public AdBaseHandler createHandler() {
        presenter = new NativeExpressAdPresenter(this, handler);
        return presenter;
    }

    @Override
    public void initAdInfo(AdCacheGroup adCache) {
        List<NativeExpressAdInfo> ads = new ArrayList<>();
        List<String> ids = adCache.getBidOrder();
        if (ids != null) {
            for (String id : ids) {
                AdData adData = adCache.getAd(id);
                // Ids with no AdData are skipped and the count cap is checked for each id. With a
                // count of 2 and a bid order of a, b, c where b has no data, the list is a then c.
                if (adData != null && ads.size() < getAdCount()) {
                    NativeExpressAdInfo adInfo = new NativeExpressAdInfo(adCache, presenter, adData, adSize, mute);
                    adInfo.markReceived();
                    ads.add(adInfo);
                }
            }
        }
        // While a presenter exists, a null bid order or a count of zero still ends the timeout and
        // delivers an empty list.
        if (presenter != null) {
            presenter.stopTimeout();
            presenter.onLoadSuccess();
            presenter.onAdReceive(ads);
        }
    }

    @Override
    public void release() {
        super.release();
        handler.removeCallbacksAndMessages(null);
        presenter = null;
    }
}
