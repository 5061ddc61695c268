/*
 * Builds a reward panel from a layout resource with a seconds counter, a reward hint, an optional
 * bonus line, a long-pressable target view and a claim button. The constructor stores its
 * arguments and then inflates, so initViews can fill the views from fields. setRemainingSeconds
 * and updateElapsed later rewrite both texts from countdownSeconds. updateVisibility shows the
 * panel only once the reward is ready.
 */
package com.calrizo.biz.widget.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.biz.activity.TargetViewFeedbackActivity;
import com.calrizo.biz.utils.ViewStyleUtils;
import com.calrizo.biz.widget.AdTargetView;
import com.calrizo.resources.CountdownLayoutIds;

import java.util.Locale;

/**
 * Reward countdown and feedback info panel.
 */
public class CountdownView extends RelativeLayout {
    private TextView countdownText;
    private TextView bonusView;
    private TextView hintView;
    private String bonusText;
    private String targetUrl;
    private String feedbackUrl;
    /**
     * Kept at zero or above by initViews and setRemainingSeconds; at 0, isRewardReady never
     * returns true.
     */
    private int countdownSeconds;
    private AdTargetView targetView;
    private TextView claimView;

    public CountdownView(Context context, String desc, String targetUrl, String bonusText, String feedbackUrl, int countdownSeconds) {
        super(context, null);
        this.targetUrl = targetUrl;
        this.bonusText = bonusText;
        this.feedbackUrl = feedbackUrl;
        this.countdownSeconds = countdownSeconds;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(CountdownLayoutIds.layout, this, true);
        RelativeLayout infoPanel = findViewById(CountdownLayoutIds.panel);
        infoPanel.setBackground(ViewStyleUtils.createGradientBackground(4.0f, -599352, -284299, 90));

        countdownText = findViewById(CountdownLayoutIds.countdownText);
        claimView = findViewById(CountdownLayoutIds.claimButton);
        bonusView = findViewById(CountdownLayoutIds.bonusText);
        targetView = findViewById(CountdownLayoutIds.targetView);
        hintView = findViewById(CountdownLayoutIds.hintText);

        ViewStyleUtils.styleTextView(hintView, "#F6B785", 6.0f);

        countdownSeconds = Math.max(countdownSeconds, 0);
        bonusView.setText(bonusText);
        // A null or empty bonus uses GONE, so the line takes no space.
        bonusView.setVisibility(TextUtils.isEmpty(bonusText) ? View.GONE : View.VISIBLE);
        targetView.setTargetInfo(targetUrl);
        // Opens the feedback screen only when a feedback URL exists; otherwise it returns false so
        // normal long-click handling continues.
        targetView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(feedbackUrl)) {
                    TargetViewFeedbackActivity.startActivity(getContext(), feedbackUrl);
                    return true;
                }
                return false;
            }
        });
        hintView.setText(formatRewardHint(countdownSeconds));
        if (countdownText != null) {
            countdownText.setText(formatSeconds(countdownSeconds));
        }
    }

    private String formatSeconds(int seconds) {
        // A fixed Locale.CHINA keeps the output independent of the device locale, and negative
        // input prints as 0.
        return String.format(Locale.CHINA, "%d秒", Math.max(seconds, 0));
    }

    private String formatRewardHint(int seconds) {
        return String.format(Locale.CHINA, "可提前%d秒领奖", Math.max(seconds, 0));
    }

    public void setRemainingSeconds(int seconds) {
        this.countdownSeconds = Math.max(seconds, 0);
        if (countdownText != null) {
            countdownText.setText(formatSeconds(countdownSeconds));
        }
        if (hintView != null) {
            hintView.setText(formatRewardHint(countdownSeconds));
        }
    }

    /**
     * With countdownSeconds 15, elapsed 14 gives false and elapsed 15 gives true.
     */
    public boolean isRewardReady(int elapsedSeconds) {
        return countdownSeconds > 0 && elapsedSeconds >= countdownSeconds;
    }

    /**
     * Uses GONE for the whole panel until the reward is ready, then refreshes both texts for the
     * elapsed time.
     */
    public void updateVisibility(int elapsedSeconds) {
        boolean show = isRewardReady(elapsedSeconds);
        setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            updateElapsed(elapsedSeconds);
        }
    }

    public void setClaimListener(OnClickListener listener) {
        if (claimView != null) {
            claimView.setOnClickListener(listener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Example with countdownSeconds 15: at elapsed 20, extra is 5, so the hint shows 5 and the
     * counter is capped at 15. At elapsed 10, the hint shows 0 and the counter shows 10. Negative
     * elapsed counts as 0.
     */
    public void updateElapsed(int elapsedSeconds) {
        elapsedSeconds = Math.max(elapsedSeconds, 0);
        int extra = Math.max(elapsedSeconds - countdownSeconds, 0);
        if (hintView != null) {
            hintView.setText(formatRewardHint(extra));
        }
        if (countdownText != null) {
            int countdownTextValue = elapsedSeconds >= countdownSeconds ? countdownSeconds : elapsedSeconds;
            countdownText.setText(formatSeconds(countdownTextValue));
        }
    }
}
