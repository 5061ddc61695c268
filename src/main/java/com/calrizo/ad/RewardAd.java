/*
 * Reward video position: createHandler builds the RewardAdPresenter that posts on the main thread.
 * initAdInfo wraps each cached answer in a RewardAdEntity that is given this ad, whose getters
 * expose the mute, sensor and server-verification settings. release cancels queued callbacks and
 * clears the presenter.
 */
package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.display.RewardAdEntity;
import com.calrizo.ad.listener.RewardAdListener;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.ad.presenter2.RewardAdPresenter;
import com.calrizo.core.ad.base.AbstractAd;

/**
 * A reward video position; a delivered video plays on its own screen and earns its reward once
 * watched for its countdown.
 */
public class RewardAd extends AbstractAd<RewardAdListener> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdPresenter presenter;
    private boolean mute;
    private boolean sensorDisable;
    /**
     * Host-supplied verification data; it keeps its initial value until
     * setServerVerificationExtraInfo is called, and any value passed there, null included, is
     * stored as is.
     */
    private String serverVerificationExtraInfo = "";

    public RewardAd(Context context) {
        super(context);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setSensorDisable(boolean sensorDisable) {
        this.sensorDisable = sensorDisable;
    }

    public boolean sensorDisable() {
        return sensorDisable;
    }

    /**
     * The host's data for its server to verify a reward with; it goes with the reward report.
     */
    public void setServerVerificationExtraInfo(String extraInfo) {
        this.serverVerificationExtraInfo = extraInfo;
    }

    public String getServerVerificationExtraInfo() {
        return serverVerificationExtraInfo;
    }

    /**
     * Null before createHandler has run and again after release.
     */
    public RewardAdPresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getAdType() {
        return "rewardvod";
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public AdBaseHandler createHandler() {
        presenter = new RewardAdPresenter(this, handler);
        return presenter;
    }

    @Override
    public void initAdInfo(AdCacheGroup adCache) {
        // The entity is built even when the presenter is gone, but it is delivered only while one
        // exists.
        RewardAdEntity entity = new RewardAdEntity(adCache, presenter, this);
        if (presenter != null) {
            presenter.onAdReceive(entity);
        }
    }

    @Override
    public void release() {
        super.release();
        handler.removeCallbacksAndMessages(null);
        presenter = null;
    }
}
