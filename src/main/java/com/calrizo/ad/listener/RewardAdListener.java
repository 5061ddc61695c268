package com.calrizo.ad.listener;

import com.calrizo.ad.bean.RewardAdInfo;

/**
 * Adds the reward event to the single-ad events.
 */
public interface RewardAdListener extends AdInfoListener<RewardAdInfo> {

    /**
     * The user has earned the reward (watched long enough or completed the required action).
     */
    void onAdReward(RewardAdInfo adInfo);
}
