/*
 * Interstitial position: createHandler makes the InterstitialAdPresenter that posts on the main
 * thread, and initAdInfo wraps each cached answer in an InterstitialRender that it delivers
 * through that presenter. The mute and sensor flags are only stored here. release cancels queued
 * main-thread work and drops the presenter, so an answer that arrives afterwards still builds a
 * render but delivers nothing.
 */
package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.display.InterstitialRender;
import com.calrizo.ad.listener.InterstitialAdListener;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.ad.presenter2.InterstitialAdPresenter;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.core.cache.PosConfig;
import com.calrizo.core.manager.AdManager;

/**
 * An interstitial position; a delivered interstitial is shown on its own screen
 * (InterstitialActivity).
 */
public class InterstitialAd extends AbstractAd<InterstitialAdListener> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdPresenter presenter;
    private boolean mute;
    private boolean sensorDisable;

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * With sensors off, shake and sway interactions are not offered.
     */
    public void setSensorDisable(boolean sensorDisable) {
        this.sensorDisable = sensorDisable;
    }

    public boolean sensorDisable() {
        return sensorDisable;
    }

    /**
     * Despite its name it returns the position's PosConfig, which it looks up in AdManager by
     * getPosId.
     */
    public PosConfig getAdPosId() {
        return AdManager.getInstance().getPosConfig(getPosId());
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public AdBaseHandler createHandler() {
        presenter = new InterstitialAdPresenter(this, handler);
        return presenter;
    }

    @Override
    public void initAdInfo(AdCacheGroup adCache) {
        // The presenter is passed twice, once as the render's handler and again as its last
        // argument, and the render also holds this ad.
        InterstitialRender render = new InterstitialRender(adCache, presenter, this, 0, presenter);
        if (presenter != null) {
            presenter.onAdReceive(render);
        }
    }

    @Override
    public void release() {
        super.release();
        handler.removeCallbacksAndMessages(null);
        presenter = null;
    }
}
