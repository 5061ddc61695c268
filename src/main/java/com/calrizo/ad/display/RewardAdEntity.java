/*
 * Wraps a reward ad behind a one-time show. showRewardAd rejects a second show with an error and
 * silently skips one it cannot do. release unregisters the key from RewardAdCache and drops the
 * ad.
 */
package com.calrizo.ad.display;

import android.content.Context;

import com.calrizo.ad.RewardAd;
import com.calrizo.ad.bean.RewardAdInfo;
import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.manager.RewardAdCache;
import com.calrizo.ad.presenter.AdBaseHandler;
import com.calrizo.biz.activity.RewardActivity;
import com.calrizo.core.ad.base.AdInfo;

/**
 * A delivered reward video: showing it hands it, its ad and listener to RewardAdCache under the ad
 * key and opens the reward screen on that key.
 */
public class RewardAdEntity extends AdInfo implements RewardAdInfo {
    private RewardAd rewardAd;

    public RewardAdEntity(AdCacheGroup cacheGroup, AdBaseHandler handler, RewardAd rewardAd) {
        super(handler);
        setCacheGroup(cacheGroup);
        this.rewardAd = rewardAd;
    }

    @Override
    public String getAdType() {
        return "rewardvod";
    }

    @Override
    public void showRewardAd(Context context) {
        // A repeat show reports -3011 through postError instead of opening the screen again.
        if (isUsed()) {
            postError(-3011, "\u5e7f\u544a\u5df2\u88ab\u4f7f\u7528\uff0c\u8bf7\u52ff\u91cd\u590d\u5c55\u793a");
            return;
        }
        if (!isAvailable() || context == null || rewardAd == null) {
            return;
        }
        // The ad is registered before the screen starts so the screen can find everything by the
        // key. It is marked used only after both steps.
        RewardAdCache.getInstance().register(getAdKey(), rewardAd.getPresenter(), rewardAd, this);
        RewardActivity.start(context, getAdKey());
        setUsed(true);
    }

    @Override
    public void release() {
        super.release();
        RewardAdCache.getInstance().unregister(getAdKey());
        // After release, a show that passes the used check returns silently.
        rewardAd = null;
    }
}
