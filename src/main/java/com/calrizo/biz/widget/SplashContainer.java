/*
 * Building the view takes two steps, in this order: the constructor only stores the ad objects,
 * prepareView builds the content and the skip button, and startShow runs the countdown. The skip
 * tap and the end of the countdown both go through close, which stops the timer and reports a skip
 * to the SplashAd. releaseView stops the timer, empties the view and drops the SplashAd, so later
 * clicks report nothing.
 */
package com.calrizo.biz.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.CalrizoSDK;
import com.calrizo.ad.SplashAd;
import com.calrizo.ad.display.SplashAdImpl;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.ViewStyleUtils;
import com.calrizo.resources.SplashViewRes;

import java.util.Locale;

/**
 * The splash ad's view: its picture full screen and a skip button that counts down the seconds
 * left. A tap on the picture opens the ad; the countdown's end or a skip closes it.
 */
public class SplashContainer extends RelativeLayout {
    /**
     * The value sets both the first label and the timer's length: 5 × 1000 = 5000 ms.
     */
    private static final int SHOW_SECONDS = 5;

    private SplashAd splashAd;
    private SplashAdImpl splashAdImpl;
    private TextView skipView;
    private CountDownTimer timer;

    public SplashContainer(Context context, SplashAd splashAd, SplashAdImpl splashAdImpl) {
        super(context);
        this.splashAd = splashAd;
        this.splashAdImpl = splashAdImpl;
    }

    public void prepareView() {
        // Passing false for attachToRoot means the content is added only once, by the addView
        // below, with match-parent params.
        View content = LayoutInflater.from(getContext()).inflate(SplashViewRes.splashViewLayout, this, false);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView imageView = content.findViewById(SplashViewRes.splashImageView);
        // Without the image view or the ad data, no picture is loaded and no click is set, but the
        // skip button is still added.
        if (imageView != null && splashAdImpl.getAdData() != null) {
            CalrizoSDK.getInstance().getImageLoader().loadImage(getContext(), splashAdImpl.getAdData().getImageUrl(), imageView);
            imageView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (splashAd != null) {
                        // The clicked flag is set first, so it is already true when onAdClick
                        // runs.
                        splashAdImpl.getAdStatus().setClicked(true);
                        splashAd.onAdClick(view, splashAdImpl, 0);
                    }
                }
            });
        }
        skipView = new TextView(getContext());
        skipView.setTextColor(Color.WHITE);
        skipView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(8);
        skipView.setPadding(padding * 2, padding, padding * 2, padding);
        ViewStyleUtils.setRoundBackground(skipView, "#66000000", 16f);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        // An immersive splash gets a 40dp top margin instead of 16dp.
        params.topMargin = DensityUtils.dp2px(splashAd != null && splashAd.isImmersive() ? 40 : 16);
        params.rightMargin = DensityUtils.dp2px(16);
        addView(skipView, params);
        skipView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                close();
            }
        });
        // This gives the button its label before startShow is called.
        showSeconds(SHOW_SECONDS);
    }

    private void showSeconds(int seconds) {
        if (skipView != null) {
            skipView.setText(String.format(Locale.CHINA, "\u8df3\u8fc7 %d", seconds));
        }
    }

    public void startShow() {
        // Any earlier timer is cancelled so that a second startShow restarts the countdown,
        // instead of two timers both closing the ad.
        cancelTimer();
        timer = new CountDownTimer(SHOW_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps whole seconds on the label: 4,990 ms left shows 5, not 4, and
                // 300 ms left shows 1.
                showSeconds((int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                close();
            }
        };
        timer.start();
    }

    private void close() {
        // The timer stops first, so after a skip tap no countdown is left to close the ad again.
        cancelTimer();
        if (splashAd != null) {
            splashAd.onAdSkip(splashAdImpl);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void releaseView() {
        cancelTimer();
        removeAllViews();
        // With splashAd null, close and the image click skip their reports.
        splashAd = null;
    }
}
