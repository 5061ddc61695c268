/*
 * Reads the cache key from the intent, fetches the ad and its entity from RewardAdCache, and
 * builds the whole screen in code: a black FrameLayout holding the media, the countdown panel at
 * the bottom and a hidden close button at the top right. A main-thread ticker advances once a
 * second and calls reward() when the countdown is used up. reward() reveals the close button and
 * notifies the presenter, at most once. The claim button, the close button and, once rewarded, the
 * back key all go through close(). close() reports the close and finishes; onDestroy then cancels
 * any pending tick and unregisters the key.
 */
package com.calrizo.biz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrizo.CalrizoSDK;
import com.calrizo.ad.RewardAd;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.cache.BaseAdInfo;
import com.calrizo.ad.display.RewardAdEntity;
import com.calrizo.ad.manager.RewardAdCache;
import com.calrizo.ad.presenter2.RewardAdPresenter;
import com.calrizo.biz.bean.VideoAutoPlayType;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.biz.utils.DensityUtils;
import com.calrizo.biz.widget.interstitial.CountdownView;
import com.calrizo.core.widget.video.render.VideoRenderParams;

/**
 * The reward video's screen: the ad plays full screen while its countdown runs (30 s unless the ad
 * sets fewer); when it ends the reward is granted and the claim panel closes the screen. The ad,
 * its entity and handler come from RewardAdCache under the key in the intent.
 */
public class RewardActivity extends Activity {
    /**
     * Intent extra name that start() writes and onCreate() reads the cache key from.
     */
    private static final String KEY_AD = "calrizo_reward_key";

    /**
     * Bound to the main looper so the ticker runs on the UI thread and may update views; onDestroy
     * clears every callback posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String key;
    private RewardAd rewardAd;
    private RewardAdEntity entity;
    private CountdownView countdownView;
    private View closeView;
    /**
     * Clamped to 1..30 in onCreate; elapsedSeconds counts ticks run so far, and rewarded both
     * stops a second reward and unlocks the back key.
     */
    private int countdownSeconds;
    private int elapsedSeconds;
    private boolean rewarded;

    /**
     * Each run is one second after the last, and the next run is posted only while time remains.
     * Example with countdownSeconds 5: the fifth run sets remaining to 0 and calls reward()
     * instead of posting again.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            countdownView.setRemainingSeconds(countdownSeconds - elapsedSeconds);
            countdownView.updateVisibility(elapsedSeconds);
            if (elapsedSeconds >= countdownSeconds) {
                reward();
            } else {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * An activity started from a non-Activity context (such as the application) needs
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only then.
     */
    public static void start(Context context, String key) {
        Intent intent = new Intent(context, RewardActivity.class);
        intent.putExtra(KEY_AD, key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getStringExtra(KEY_AD);
        // Both lookups use the same key; a null entity yields null adData, and either gap closes
        // the screen before any view or timer is set up.
        rewardAd = RewardAdCache.getInstance().getAd(key);
        entity = RewardAdCache.getInstance().getEntity(key);
        AdData adData = entity == null ? null : entity.getAdData();
        if (rewardAd == null || adData == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        setContentView(root);
        View media = createMedia(adData);
        root.addView(media, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The entity is marked clicked before the click is reported to the ad.
        media.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                entity.getAdStatus().setClicked(true);
                rewardAd.onAdClick(v, entity, 0);
            }
        });
        int seconds = adData.getCountdownSeconds();
        // Example: 15 stays 15, while 0, -1 or 45 all become 30.
        countdownSeconds = seconds > 0 && seconds <= 30 ? seconds : 30;
        countdownView = new CountdownView(this, adData.getDesc(), adData.getAdTarget(), adData.getActionText(),
                adData.getFeedbackUrl(), countdownSeconds);
        // The panel starts hidden.
        countdownView.setVisibility(View.GONE);
        countdownView.setClaimListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(countdownView, panelParams);
        ImageView close = new ImageView(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Hidden until reward() makes it visible, so the screen cannot be closed early from here.
        close.setVisibility(View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        closeView = close;
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(32), DensityUtils.dp2px(32),
                Gravity.TOP | Gravity.END);
        closeParams.setMargins(0, DensityUtils.dp2px(24), DensityUtils.dp2px(16), 0);
        root.addView(close, closeParams);
        // The ad is marked shown before the first tick is posted.
        entity.markShown(true);
        // The first tick comes one second after creation, so elapsedSeconds counts whole seconds
        // on screen.
        handler.postDelayed(ticker, 1000L);
    }

    private View createMedia(AdData adData) {
        // The player is used only for a BaseAdInfo that reports video; a null view from getAdView
        // falls through to a plain image of the ad's image URL.
        if (adData instanceof BaseAdInfo && adData.isVideo()) {
            View video = ((BaseAdInfo) adData).getAdView(this, new VideoRenderParams(adData), VideoAutoPlayType.DEFAULT_PLAY, null, 0);
            if (video != null) {
                return video;
            }
        }
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        CalrizoSDK.getInstance().getImageLoader().loadImage(this, adData.getImageUrl(), imageView);
        return imageView;
    }

    private void reward() {
        // The ticker stops posting once it calls reward(), but the flag still keeps the presenter
        // from being told twice.
        if (rewarded) {
            return;
        }
        rewarded = true;
        closeView.setVisibility(View.VISIBLE);
        RewardAdPresenter presenter = rewardAd.getPresenter();
        if (presenter != null) {
            presenter.onAdReward(entity);
        }
    }

    /**
     * The entity is marked closed before onAdClose is reported, and the screen finishes whether or
     * not an ad is present.
     */
    private void close() {
        if (rewardAd != null) {
            entity.getAdStatus().setClosed(true);
            rewardAd.onAdClose(entity);
        }
        finish();
    }

    /**
     * The video must be watched to its countdown's end before the screen may be left.
     */
    @Override
    public void onBackPressed() {
        // Before the reward the key press is swallowed and nothing happens.
        if (rewarded) {
            close();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending tick keeps the ticker from touching views of a destroyed activity;
        // the cache entry for this key is then unregistered.
        handler.removeCallbacksAndMessages(null);
        RewardAdCache.getInstance().unregister(key);
        super.onDestroy();
    }
}
