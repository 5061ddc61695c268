package cn.zalretro.adsuyi.ad.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

/**
 * Where a splash ad shows. With an app-provided skip view the container shows it and counts the
 * splash down itself; without one the platform draws its own.
 */
public class ADSuyiSplashAdContainer extends FrameLayout {
    /**
     * Length of the own countdown in milliseconds, ticked every 1000 ms, about five ticks.
     */
    public static final long COUNT_DOWN = 5000;

    public String posId;
    public ADSuyiSplashAdListener splashAdListener;
    public View skipView;
    public CountDownTimer countDownTimer;
    /**
     * Set once the load has its ad; only then is there anything to count down.
     */
    public boolean adEnded;

    public ADSuyiSplashAdContainer(Context context) {
        super(context);
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setSplashAdListener(ADSuyiSplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public void setAdEnded(boolean adEnded) {
        this.adEnded = adEnded;
    }

    public boolean isSetSkipView() {
        return skipView != null;
    }

    public void addSkipView() {
        // Moves the skip view over from any other parent. Nothing happens when there is none or it
        // is already here.
        if (skipView != null && skipView.getParent() != this) {
            ADSuyiViewUtil.removeSelfFromParent(skipView);
            addView(skipView);
        }
    }

    public void removeCustomSkipView() {
        ADSuyiViewUtil.removeSelfFromParent(skipView);
    }

    /**
     * Ticks the listener every second until the splash's time is up.
     */
    public void startCountDown() {
        // Runs only once the ad is in, and only once at a time. A call while counting does
        // nothing.
        if (!adEnded || countDownTimer != null) {
            return;
        }
        countDownTimer = new CountDownTimer(COUNT_DOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (splashAdListener != null) {
                    splashAdListener.onADTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Clearing the timer lets a later startCountDown count again.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }
}
