/*
 * Receives a reward ad's events as its listener through AdReceiveHandler, creating an AdStateFlags
 * entry for each delivered ad. A reward is logged, the ad's server verification extra info is
 * written to the debug log, and the listener is told while the ad is available. A close is logged
 * through the close hook.
 */
package com.calrizo.ad.presenter2;

import android.os.Handler;

import com.calrizo.ad.RewardAd;
import com.calrizo.ad.bean.RewardAdInfo;
import com.calrizo.ad.listener.RewardAdListener;
import com.calrizo.ad.presenter.AdReceiveHandler;
import com.calrizo.ad.presenter.AdStateFlags;
import com.calrizo.biz.utils.AdCheckUtils;
import com.calrizo.biz.utils.LogUtils;
import com.calrizo.request.EventLogger;

public class RewardAdPresenter extends AdReceiveHandler<AdStateFlags, RewardAdInfo, RewardAdListener, RewardAd>
        implements RewardAdListener {

    public RewardAdPresenter(RewardAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    public AdStateFlags newCacheEntry() {
        return new AdStateFlags();
    }

    /**
     * The reward is logged, with the host's verification data that the network's reward report
     * would carry, and passed on while the ad may call back.
     */
    @Override
    public void onAdReward(RewardAdInfo adInfo) {
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "reward", 1, getExtra());
        // The verification line is written whenever the ad exists, even when the ad is no longer
        // available for callbacks.
        if (getAd() != null) {
            LogUtils.d("reward verification: " + getAd().getServerVerificationExtraInfo());
        }
        if (AdCheckUtils.isAvailable(getAd())) {
            getAd().getListener().onAdReward(adInfo);
        }
    }

    @Override
    public void onAdClose() {
        EventLogger.logAdEvent(getAdTypeName(), getPosId(), "close", 1, getExtra());
    }
}
