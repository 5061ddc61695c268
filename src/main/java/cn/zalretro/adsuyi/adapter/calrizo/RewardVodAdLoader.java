/*
 * Adapts the Calrizo rewarded video ad to ADRewardLoader. adapterLoadAd configures mute, shake and
 * an optional server-verification extra, then starts the request with a RewardLoadListener bound
 * to this loader. rewardAdInfo, assigned outside this class, drives expiry, showing and the
 * bidding reports. adapterRelease frees both SDK objects.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.content.Context;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADRewardLoader;
import cn.zalretro.adsuyi.adapter.calrizo.bidding.BiddingHelper;

import com.calrizo.ad.RewardAd;
import com.calrizo.ad.bean.RewardAdInfo;

import java.util.ArrayList;

public class RewardVodAdLoader extends ADRewardLoader {
    public RewardAd rewardAd;
    public RewardAdInfo rewardAdInfo;

    @Override
    public void adapterLoadAd(Context context, String reqId, ADExtraData adExtraData) {
        rewardAd = new RewardAd(context);
        // Stays empty when there are no extras, so no verification info is set in that case.
        String rewardCustom = "";
        if(adExtraData != null) {
            rewardAd.setMute(adExtraData.isMute());
            rewardAd.setSensorDisable(adExtraData.isAdShakeDisable());
            rewardCustom = adExtraData.getRewardCustom();
        }
        // TextUtils.isEmpty is true for both null and empty strings, so either value from
        // getRewardCustom skips the call.
        if(!TextUtils.isEmpty(rewardCustom)) {
            rewardAd.setServerVerificationExtraInfo(rewardCustom);
        }
        rewardAd.setListener(new RewardLoadListener(this));
        // 加载广告
        rewardAd.loadAd(reqId);
    }

    @Override
    public boolean hasExpired() {
        // Expired when nothing is loaded or once the SDK reports the info as unavailable.
        return rewardAdInfo == null || !rewardAdInfo.isAvailable();
    }

    @Override
    public void adapterShow(Context context) {
        if (rewardAdInfo != null) {
            rewardAdInfo.showRewardAd(context);
        }
    }

    @Override
    public void adapterBiddingResult(int status, ArrayList<Double> arrayList) {
    }

    @Override
    public void adapterBiddingCentResult(int firstPrice, ArrayList<Integer> biddingTypes) {
        if (rewardAdInfo == null) {
            return;
        }
        // A firstPrice of exactly 99 reports a win. Any other value is reported as a loss with the
        // bidding types.
        if (firstPrice == 99) {
            // 竞胜
            BiddingHelper.notifyBiddingWin(rewardAdInfo);
        } else {
            BiddingHelper.notifyBiddingLoss(rewardAdInfo, firstPrice, biddingTypes);
        }
    }

    @Override
    public void adapterRelease() {
        if (rewardAd != null) {
            rewardAd.release();
        }
        if (rewardAdInfo != null) {
            rewardAdInfo.release();
        }
    }
}
