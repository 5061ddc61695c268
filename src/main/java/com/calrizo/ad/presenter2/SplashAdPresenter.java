package com.calrizo.ad.presenter2;

import android.os.Handler;

import com.calrizo.ad.SplashAd;
import com.calrizo.ad.bean.SplashAdInfo;
import com.calrizo.ad.cache.SkipAdInfo;
import com.calrizo.ad.listener.SplashAdListener;
import com.calrizo.ad.presenter.AdSkipHandler;

/**
 * Handler of the splash ad: a skip (the user's or the countdown's end) closes it once.
 */
public class SplashAdPresenter extends AdSkipHandler<SkipAdInfo, SplashAdInfo, SplashAdListener, SplashAd> implements SplashAdListener {

    public SplashAdPresenter(SplashAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public SkipAdInfo newCacheEntry() {
        return new SkipAdInfo();
    }

    /**
     * A splash may always be skipped.
     */
    @Override
    public boolean canSkip(SkipAdInfo skipAdInfo) {
        return false;
    }
}
