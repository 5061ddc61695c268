package com.calrizo.ad.bean;

import android.content.Context;

import com.calrizo.ad.base.BaseAdInfoFunction;

/**
 * A delivered reward video, played on its own screen.
 */
public interface RewardAdInfo extends BaseAdInfoFunction {

    /**
     * In RewardAdEntity, a second call posts an error instead of playing.
     */
    void showRewardAd(Context context);
}
