/*
 * Shows a rocking icon and a title for an interstitial interaction and reports a timer-triggered
 * result. Attaching to a window builds one RewardTimer, starts it and starts the rocking
 * animation. When the timer fires, sendResult stops it and posts the AdClickInfo through
 * RotateHandler on the main looper 100 ms later. Changes in focus and window visibility pause or
 * resume the timer. clearListener tears down the handler, timer and animation, after which no
 * result is delivered.
 */
package com.calrizo.biz.widget.interstitial;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrizo.biz.bean.InterstitialStyleBean;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.utils.RewardTimer;
import com.calrizo.core.ad.click.AdClickInfo;
import com.calrizo.resources.DrawableRes;
import com.calrizo.resources.RotateLayoutIds;
import com.calrizo.resources.StringRes;

/**
 * Rotating interaction view used by interstitial ads.
 */
public class RotateLoadingView extends BaseInteractionView {
    private ImageView iconView;
    private ObjectAnimator rotateAnimator;
    /**
     * Read only when the timer is first built, so later setProgress calls do not reach an existing
     * timer.
     */
    private double progress = 0;
    /**
     * Set to null by clearListener, which turns sendResult into a no-op.
     */
    private Handler handler = new RotateHandler(this, Looper.getMainLooper());
    private RewardTimer timer;


    public RotateLoadingView(Context context, boolean showTitle, String tipText, int style) {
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
            contentView = inflater.inflate(RotateLayoutIds.rotateSecondJumpLayout, this, true);
            // text description block
            setDescription("跳转详情页或第三方应用", 0, 12, "#CFCFCF");
            // Background styling for second jump style
            setBackgroundStyle(DrawableRes.backgroundRadius15, 16, 5, 16, 5);
        } else {
            // normal rotate layout without description and custom background
            contentView = inflater.inflate(RotateLayoutIds.rotateLayout, this, true);
        }
        iconView = contentView.findViewById(RotateLayoutIds.iconView);
        // Title text
        setTitle(buildText(1, 0, tipText, StringRes.shakeThePhoneText));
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
        // Keyframes of 12, -12 and 12 degrees over 400 ms, linear and repeated forever, rock the
        // icon back and forth.
        rotateAnimator = ObjectAnimator.ofFloat(iconView, ROTATION, new float[]{12, -12, 12});
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(400L);
        rotateAnimator.start();
    }

    /**
     * The timer is created once, using the progress value at that moment. A later attach reuses it
     * and calls start again, and every call starts a new animator.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new RewardTimer(getContext(), progress, new RewardTimer.TimerListener() {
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
            if (iconView != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                lp.width = DensityUtils.dpToPx(80);
                lp.height = DensityUtils.dpToPx(80);
                iconView.setLayoutParams(lp);
                iconView.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(10), DensityUtils.dpToPx(10), 0);
                iconView.setBackground(null);
            }
            if (titleView != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                lp.topMargin = DensityUtils.dpToPx(2);
                titleView.setLayoutParams(lp);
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
        rotateAnimator = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (timer != null) {
            if (!hasWindowFocus) {
                timer.pause();
            } else {
                timer.resume();
            }
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (timer != null) {
            // Only GONE pauses the timer; VISIBLE and INVISIBLE both resume it.
            if (visibility == GONE) {
                timer.pause();
            } else {
                timer.resume();
            }
        }
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        // Expanded restores the constructor size 150; collapsed uses 32.
        this.size = isExpanded ? 150 : 32;
    }

    @Override
    public void setProgress(double progress) {
        // Passed through RewardTimer.normalize; it only takes effect if the timer has not been
        // created yet.
        this.progress = RewardTimer.normalize(progress);
    }
}
