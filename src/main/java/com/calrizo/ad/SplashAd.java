/*
 * Splash position: createHandler builds a SplashAdPresenter on the main looper. initAdInfo pairs
 * each cached answer's SplashAdImpl with a SplashContainer view before passing it to that
 * presenter, and onAdSkip forwards skips to the same presenter. The sensor and immersive flags are
 * only stored here, and the container is built with this ad. release cancels queued callbacks and
 * drops the presenter.
 */
package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.bean.SplashAdInfo;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.display.SplashAdImpl;
import com.calrizo.ad.listener.SplashAdListener;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.ad.presenter2.SplashAdPresenter;
import com.calrizo.biz.widget.SplashContainer;
import com.calrizo.core.ad.base.AbstractAd;

/**
 * The splash position: a delivered splash shows full screen in the host's splash container until
 * its countdown ends or the user skips it.
 */
public class SplashAd extends AbstractAd<SplashAdListener> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdPresenter presenter;
    private boolean sensorDisable;
    private boolean immersive;

    public SplashAd(Context context) {
        super(context);
    }

    public void setSensorDisable(boolean sensorDisable) {
        this.sensorDisable = sensorDisable;
    }

    public boolean sensorDisable() {
        return sensorDisable;
    }

    /**
     * Immersive: the splash is drawn under the status bar.
     */
    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public boolean isImmersive() {
        return immersive;
    }

    /**
     * Forwarded only while a presenter exists, so a skip that comes after release is ignored.
     */
    public void onAdSkip(SplashAdInfo adInfo) {
        if (presenter != null) {
            presenter.onAdSkip(adInfo);
        }
    }

    @Override
    public String getAdType() {
        return "splash";
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public AdBaseHandler createHandler() {
        presenter = new SplashAdPresenter(this, handler);
        return presenter;
    }

    @Override
    public void initAdInfo(AdCacheGroup adCache) {
        SplashAdImpl splashAdImpl = new SplashAdImpl(adCache, presenter);
        // The view is attached to the impl before onAdReceive, so whatever receives the impl
        // already has its container; the container is also given this ad and the impl itself.
        splashAdImpl.setAdView(new SplashContainer(getContext(), this, splashAdImpl));
        if (presenter != null) {
            presenter.onAdReceive(splashAdImpl);
        }
    }

    @Override
    public void release() {
        super.release();
        handler.removeCallbacksAndMessages(null);
        presenter = null;
    }
}
