/*
 * Loads and shows a GDT RewardVideoAD rewarded video. adapterLoadAd reads the user id, custom data
 * and mute flag from extra, and creates the ad with a RewardVodAdListener. When either the id or
 * the custom data is present, it attaches server-side verification options before calling loadAD.
 * hasExpired, adapterShow and the bidding report all work on the rewardVideoAd field.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import android.content.Context;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADRewardLoader;
import cn.zalretro.adsuyi.adapter.gdt.material.BiddingResultHelper;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;

import java.util.ArrayList;

/**
 * <p>广点通-激励视频广告加载器</p>
 */

public class RewardVodAdLoader extends ADRewardLoader {

    /** 广告对象 */
    public RewardVideoAD rewardVideoAd;

    @Override
    public void adapterLoadAd(Context context, String adapterPlacementId, ADExtraData extra) {
        // These defaults apply when extra is null: no user id or custom data, so no verification
        // options are set, and muted playback.
        String rewardUserId = "";
        String rewardCustom = "";
        boolean mute = true;
        if(extra != null) {
            rewardUserId = extra.getRewardUserId();
            rewardCustom = extra.getRewardCustom();
            mute = extra.isMute();
        }
        // The last argument is the inverse of mute, so a muted request passes false.
        rewardVideoAd = new RewardVideoAD(context, adapterPlacementId, new RewardVodAdListener(this), !mute);
        // Options are attached when at least one value is non-empty. For example, a user id with
        // no custom data still attaches options, passing the custom value exactly as extra
        // returned it.
        if(!TextUtils.isEmpty(rewardUserId) || !TextUtils.isEmpty(rewardCustom)) {
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setUserId(rewardUserId)
                    .setCustomData(rewardCustom)
                    .build();
            rewardVideoAd.setServerSideVerificationOptions(options);
        }
        rewardVideoAd.loadAD();
    }

    @Override
    public boolean hasExpired() {
        // A rewarded ad that was never created counts as expired.
        return rewardVideoAd != null ? !rewardVideoAd.isValid() : true;
    }

    @Override
    public void adapterShow(Context context) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    @Override
    public void adapterRelease() {
    }

    @Override
    public void adapterBiddingResult(int biddingManner, ArrayList<Double> prices) {

    }

    @Override
    public void adapterBiddingCentResult(int failedPrice, ArrayList<Integer> ids) {
        if (rewardVideoAd == null) {
            return;
        }
        // A failedPrice of 99 sends a win notice; any other value sends a loss notice with that
        // failedPrice.
        if (failedPrice == 99) {
            BiddingResultHelper.sendWinNotice(rewardVideoAd, ids);
        } else {
            BiddingResultHelper.sendLossNotice(rewardVideoAd, failedPrice, ids);
        }
    }
}
