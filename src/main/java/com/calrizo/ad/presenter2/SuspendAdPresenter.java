/*
 * Presents a suspend ad and closes it on a countdown after a load failure. A failure with any code
 * other than -2016 sets hasFailed, resets remainingTime to duration, and starts a
 * CloseCountDownTimer. That timer records the time left on each tick and closes the ad when it
 * finishes. pause cancels the timer but keeps remainingTime, and resume starts a new timer from
 * that value, so the countdown continues rather than restarting. Once closed, paused, or with a
 * duration of zero or less, no timer starts.
 */
package com.calrizo.ad.presenter2;

import android.os.CountDownTimer;
import android.os.Handler;

import com.calrizo.ad.SuspendAd;
import com.calrizo.ad.bean.SuspendAdInfo;
import com.calrizo.ad.listener.SuspendAdListener;
import com.calrizo.biz.utils.LogUtils;
import com.calrizo.biz.utils.ObjectUtils;
import com.calrizo.ad.presenter.AdReceiveHandler;
import com.calrizo.ad.presenter.AdStateFlags;
import com.calrizo.request.EventLogger;

public class SuspendAdPresenter extends AdReceiveHandler<AdStateFlags, SuspendAdInfo, SuspendAdListener, SuspendAd> implements SuspendAdListener {
    private long remainingTime;
    private boolean skipFirstRequest = true;
    private long duration;
    private CountDownTimer closeTimer;
    /**
     * Tick interval in milliseconds. Ticks only update remainingTime.
     */
    private long countdownInterval = 1000L;
    private boolean paused = false;
    /**
     * Set by a counted failure and cleared when the countdown finishes. pause and resume return
     * early while it is false.
     */
    private boolean hasFailed = false;
    /**
     * Keeps startTimer from launching a second countdown. resetTimer and pause clear it so the
     * next start can run.
     */
    private boolean timerStarted;
    /**
     * Set by onAdClose. After that, no timer starts and pause and resume are ignored.
     */
    private boolean closed = false;


    public SuspendAdPresenter(SuspendAd ad, Handler handler, long duration) {
        super(ad, handler);
        this.remainingTime = this.duration;
        this.duration = duration;
    }

    @Override
    public void onAdReceive(SuspendAdInfo ads) {
        // The stale inherited cache is emptied and turned off before the parent handles the new
        // ad.
        if (isCacheEnabled()) {
            getCache().clear();
            setCacheEnabled(false);
        }
        super.onAdReceive(ads);
    }

    @Override
    public void onAdFailed(int errCode, String errMsg) {
        if (isCacheEnabled() && !isLoading() && !ObjectUtils.isNull(ad)) {
            reportFailed(errCode, errMsg);
        } else {
            super.onAdFailed(errCode, errMsg);
        }
        // For -2016 the failure is still reported, but hasFailed is left unchanged and no
        // countdown starts.
        if (errCode == -2016)
            return;

        hasFailed = true;
        // Each counted failure restarts the countdown from the full duration unless the ad is
        // paused or closed. For example, with duration 5000 and 2000 ms left, a new failure
        // cancels the old timer and starts a fresh 5000 ms one.
        resetTimer();
        startTimer();
    }

    private void cancelTimer() {
        if (closeTimer != null) {
            closeTimer.cancel();
            // Nulling the field makes a later cancelTimer call, such as from release, do nothing.
            closeTimer = null;
        }
    }


    private void resetTimer() {
        timerStarted = false;
        remainingTime = duration;
    }

    private void startTimer() {
        if (hasFailed && !closed && duration > 0L && !paused) {
            //防止onResumed的时候又开始了计时器
            if (!timerStarted) {
                timerStarted = true;
                cancelTimer();
                // The timer runs for remainingTime rather than duration, so after a pause it
                // continues with the time that was left.
                closeTimer = new CloseCountDownTimer(remainingTime, countdownInterval);
                closeTimer.start();
            }
        }
    }

    @Override
    public AdStateFlags newCacheEntry() {
        return new AdStateFlags();
    }

    class CloseCountDownTimer extends CountDownTimer {

        public CloseCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing hasFailed here means pause and resume stop acting until the next counted
            // failure.
            remainingTime = 0L;
            hasFailed = false;
            if (getAd() != null) {
                getAd().close();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stored on each tick so a pause keeps the time left. For example, if paused with 3000
            // ms left, resume starts a 3000 ms timer.
            remainingTime = millisUntilFinished;
        }
    }

    @Override
    public void onAdExpose(SuspendAdInfo ads) {
        if (ads != null) {
            ads.sendWin();
        }
        super.onAdExpose(ads);
    }

    @Override
    public void onAdClose() {
        closed = true;
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "close", 1, getExtra());
    }

    @Override
    public void release() {
        SuspendAd ad = getAd();
        if (ad != null && ad.getContainer() != null) {
            ad.getContainer().removeAllViews();
        }
        cancelTimer();
        super.release();
    }

    @Override
    public void onPreReceive() {
        if (skipFirstRequest) {
            skipFirstRequest = false;
        } else {
            EventLogger.logAdEvent(getAdTypeName(), getPosId(), "request", 1, getExtra());
        }
    }

    public void pause() {
        if (!hasFailed || closed) {
            return;
        }
        LogUtils.log("SuspendAd onPaused");
        paused = true;
        // timerStarted is cleared so that resume can start a new timer from the saved
        // remainingTime.
        timerStarted = false;
        cancelTimer();
    }

    public void resume() {
        if (!hasFailed || closed) {
            return;
        }
        LogUtils.log("SuspendAd onResumed");
        paused = false;
        startTimer();
    }

}
