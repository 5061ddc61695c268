/*
 * Container view that holds keyed ad views and an optional countdown timer, which runs only while
 * more than one ad is present. startTimer builds a fresh timer from the current duration that
 * ticks every 100 ms. When the timer finishes, the view marks itself paused, so the countdown
 * cannot restart until setPaused(false) is called. release cancels the timer and destroys every ad
 * view held in the map.
 */
package com.calrizo.ad.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.calrizo.biz.widget.container.BaseContainerView;
import com.calrizo.core.ad.base.AbstractAd;
import com.calrizo.core.ad.base.AdInfo;
import com.calrizo.core.ad.base.AdView;
import com.calrizo.core.ad.base.AdViewCallback;

import java.util.Map;

public abstract class CountdownAdView<V extends AdView, AD extends AbstractAd,ADInfo extends AdInfo> extends BaseContainerView implements AdViewCallback {
    /**
     * Timer length in milliseconds: zero turns the timer off, and setDuration clamps negative
     * values to zero.
     */
    protected long duration = 0;
    protected AD ad;
    protected ADInfo adInfo;
    protected Map<String, V> ads;
    private CountDownTimer timer;
    private boolean paused;
    /**
     * True from start until cancel or finish, which keeps startTimer from stacking a second timer
     * and cancelTimer from canceling an idle one.
     */
    private boolean timerRunning;

    public CountdownAdView(Context context, AD ad,ADInfo adInfo) {
        super(context);
        this.ad = ad;
        this.adInfo = adInfo;
    }

    private void createTimer() {
        timer = new SwitchTimer(duration, 100);
    }

    public V getAd(String key) {
        if (ads != null) {
            return ads.get(key);
        }
        return null;
    }

    public void cancelTimer() {
        if (timerRunning && timer != null) {
            timerRunning = false;
            timer.cancel();
        }
    }

    public boolean hasMultipleAds() {
        return ads.size() > 1;
    }

    public abstract void onPauseChanged(final boolean newValue);

    public void release() {
        cancelTimer();
        timer = null;
        for (String key : ads.keySet()) {
            V ad = ads.get(key);
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    public void startTimer() {
        // All four checks must hold. With two ads, not paused, a duration of 3000 and no running
        // timer, a 3-second countdown starts; with one ad, nothing happens.
        if (hasMultipleAds() && !paused && duration != 0 && !timerRunning) {
            createTimer();
            if (timer != null) {
                timerRunning = true;
                timer.start();
            }
        }
    }

    public void setDuration(long duration) {
        if (duration >= 0) {
            this.duration = duration;
        } else {
            this.duration = 0;
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    private class SwitchTimer extends CountDownTimer {

        public SwitchTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Marking the view paused here blocks startTimer from restarting the countdown until
            // the caller clears the pause.
            paused = true;
            timerRunning = false;
        }

    }
}
