/*
 * Shows a swaying phone icon, a directional progress bar and a title for an interstitial
 * interaction, and reports a SwayTimer result. Attaching to a window builds one SwayTimer and
 * starts it with the icon animation. Its onSway readings drive the bar, and onTriggered stops the
 * timer and posts the AdClickInfo through SwayHandler on the main looper 100 ms later. Losing
 * focus or going GONE pauses the timer; coming back resumes it and resets the bar to zero.
 * clearListener tears down the handler, timer and animation.
 */
package com.calrizo.biz.widget.interstitial;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrizo.biz.bean.InterstitialStyleBean;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.SwayTimer;
import com.calrizo.biz.widget.sway.SwayProgressBar;
import com.calrizo.core.ad.click.AdClickInfo;
import com.calrizo.resources.DrawableRes;
import com.calrizo.resources.StringRes;
import com.calrizo.resources.SwagViewRes;

/**
 * Sway loading interactive view used by swag style interstitial ads.
 */
public class SwayLoadingView extends BaseInteractionView {
    private ImageView iconView;
    private SwayProgressBar progressBar;
    private ObjectAnimator rotateAnimator;
    /**
     * Holds the normalized value from setProgress; while it is 0 or below, the bar's maximum falls
     * back to 24.
     */
    private double progress = 0;
    private Handler handler = new SwayHandler(this, Looper.getMainLooper());
    private SwayTimer timer;
    private FrameLayout containerView;

    public SwayLoadingView(Context context, boolean showTitle, String tipText, int style) {
        super(context, showTitle);
        this.size = 150;
        this.tipText = tipText;
        this.style = style;
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The second-jump style uses its own layout and adds a description and a rounded title
        // background; those helpers need contentView, so they run right after inflating.
        if (style == InterstitialStyleBean.INTERACTION_VIEW_STYLE_SECOND_JUMP) {
            contentView = inflater.inflate(SwagViewRes.swagViewSecondJumpLayout, this, true);
            // text description block
            setDescription("跳转详情页或第三方应用", 0, 12, "#CFCFCF");
            // Background styling for second jump style
            setBackgroundStyle(DrawableRes.backgroundRadius15, 16, 5, 16, 5);
        } else {
            // normal sway layout without description and custom background
            contentView = inflater.inflate(SwagViewRes.swagViewLayout, this, true);
        }
        iconView = contentView.findViewById(SwagViewRes.phoneImageView);
        progressBar = contentView.findViewById(SwagViewRes.progressBar);
        // progress is still 0 here, so the bar starts with a maximum of 24.
        progressBar.setMaxProgress(getDisplayProgress());
        setTitle(buildText(5, 0, tipText, StringRes.turnThePhoneText));
        // The wrapper view of the progress bar, resized in compact mode
        containerView = contentView.findViewById(SwagViewRes.progressBarRoot);
    }

    private void updateProgress(float sway) {
        // Readings of magnitude 0.5 or less are ignored. For example, -0.4 is skipped, -3.2 sets
        // progress 3.2 with direction 0, and 3.2 sets direction 1.
        if (Math.abs(sway) <= 0.5) {
            return;
        }
        progressBar.setProgress(Math.abs(sway));
        progressBar.setDirection(sway > 0 ? 1 : 0);
        // postInvalidate asks for a redraw and may be called from a thread other than the UI
        // thread.
        progressBar.postInvalidate();
    }

    private float getDisplayProgress() {
        return progress > 0 ? (float) progress : 24f;
    }

    /**
     * Resumes an existing timer and zeroes the bar; it never creates a timer, which only
     * startLoading does.
     */
    private void startTimer() {
        if (timer != null) {
            timer.resume();
        }
        if (progressBar != null) {
            progressBar.setProgress(0f);
            progressBar.postInvalidate();
        }
    }

    /**
     * The timer stops at once while the callback waits 100 ms. If handler is null, nothing is
     * posted and the timer keeps running.
     */
    private void sendResult(AdClickInfo adClickInfo) {
        if (handler != null) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = adClickInfo;
            handler.sendMessageDelayed(message, 100);
            if (timer != null) {
                timer.stop();
            }
        }
    }

    private void startRotation() {
        // 27 keyframes over 3000 ms swing the icon to -30 degrees and settle it with shrinking
        // wobbles to 0, then mirror the move to +30 degrees and settle again, looping forever.
        rotateAnimator = ObjectAnimator.ofFloat(iconView, ROTATION, new float[]{-15, -25, -30, -30, 0, 3, -3, 2, -2, 1, -1, 0, 0,
                5, 15, 25, 30, 30, 0, -3, 3, -2, 2, -1, 1, 0, 0});
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(3000L);
        rotateAnimator.start();
    }

    private void startLoading() {
        // The timer is created once, using the progress value at that moment. A later attach
        // reuses it, and each call starts a new animator.
        if (timer == null) {
            timer = new SwayTimer(getContext(), progress, new SwayTimer.SwayTimerListener() {
                @Override
                public void onSway(float sway) {
                    updateProgress(sway);
                }

                @Override
                public void onTriggered(AdClickInfo adClickInfo) {
                    sendResult(adClickInfo);
                }
            });
        }
        timer.start();
        startRotation();
    }

    @Override
    public void clearListener() {
        super.clearListener();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (timer != null) {
            timer.release();
            timer = null;
        }
        stopAnimation();
    }

    @Override
    public void resizeCompact() {
        try {
            this.size = 95;
            if (containerView != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) containerView.getLayoutParams();
                lp.width = DensityUtils.dpToPx(92);
                lp.height = DensityUtils.dpToPx(92);
                containerView.setLayoutParams(lp);
                containerView.setBackground(null);
            }
            if (iconView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                lp.bottomMargin = DensityUtils.dpToPx(10);
                iconView.setLayoutParams(lp);
            }
            if (titleView != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                lp.topMargin = 0;
                titleView.setLayoutParams(lp);
                titleView.setPadding(DensityUtils.dpToPx(4), 0, DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
                titleView.setTextSize(14);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void stopAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
        // Also clears any view Animation on the icon; the ObjectAnimator itself is ended above.
        iconView.clearAnimation();
        rotateAnimator = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoading();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (timer != null) {
            if (!hasWindowFocus) {
                timer.pause();
            } else {
                // Unlike the rotate view, regaining focus goes through startTimer, so the bar also
                // drops back to zero.
                startTimer();
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (timer != null) {
            // Only GONE pauses the timer; VISIBLE and INVISIBLE both resume it and reset the bar.
            if (visibility == GONE) {
                timer.pause();
            } else {
                startTimer();
            }
        }
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        // Expanded restores the constructor size 150; collapsed uses 61.
        this.size = isExpanded ? 150 : 61;
    }

    @Override
    public void setProgress(double progress) {
        // The new maximum reaches the bar at once, but a timer that already exists keeps the value
        // it was built with.
        this.progress = SwayTimer.normalize(progress);
        if (progressBar != null) {
            progressBar.setMaxProgress(getDisplayProgress());
        }
    }
}
