/*
 * Loads and shows a Kuaishou rewarded video ad and reports bidding outcomes for it. adapterLoadAd
 * builds the scene, adds reward callback extra data only when it is non-empty, and records mute
 * and orientation. adapterShow applies those settings on an Activity after attaching
 * RewardInteractionListener. hasExpired lets callers check whether the held ad can still be shown,
 * and adapterRelease drops it.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADRewardLoader;
import cn.zalretro.adsuyi.adapter.ksad.bidding.RewardVideoAdWrapper;
import cn.zalretro.adsuyi.adapter.ksad.support.AdPosIdParser;
import cn.zalretro.adsuyi.adapter.ksad.support.BiddingUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.ArrayList;

/**
 * 快手激励广告加载器
 */
public class RewardVodAdLoader extends ADRewardLoader {

    public KsRewardVideoAd rewardAd;
    public boolean landscape;
    public boolean mute;

    @Override
    public void adapterLoadAd(Context context, String adsuyiPlacementId, ADExtraData data) {
        long posId = AdPosIdParser.parsePosId(adsuyiPlacementId);
        // A placement id that parses to 0 fails the load with code -1, and no request is sent.
        if (posId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        KsScene.Builder sceneBuilder = new KsScene.Builder(posId);
        if (data != null) {
            // A null or empty map is not passed to the builder, so the scene is built without
            // callback extra data.
            if (data.getRewardCallbackExtraData() != null && data.getRewardCallbackExtraData().size() > 0) {
                sceneBuilder.rewardCallbackExtraData(data.getRewardCallbackExtraData());
            }
            mute = data.isMute();
            // Orientation value 2 turns landscape on; any other value leaves it off.
            landscape = 2 == data.getScreenOrientation();
        }

        KsScene scene = sceneBuilder.build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardLoadListener(this));
    }

    @Override
    public boolean hasExpired(){
        // With no ad held, the ad counts as expired; otherwise the result is the negation of
        // isAdEnable.
        if (rewardAd != null){
            return !rewardAd.isAdEnable();
        }
        return true;
    }

    @Override
    public void adapterShow(Context context) {
        // Showing needs an Activity and a held ad; otherwise nothing happens.
        if (context != null && context instanceof Activity && rewardAd != null) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(landscape)
                    .videoSoundEnable(!mute).build();
            rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
            rewardAd.showRewardVideoAd((Activity) context, playConfig);
        }
    }

    @Override
    public void adapterRelease() {
        rewardAd = null;
    }

    @Override
    public void adapterBiddingCentResult(int lossCode, ArrayList<Integer> extraLossData) {
        // Without an ad there is nothing to report. Loss code 99 sends the extra data to
        // applyBidEcpm, and every other code goes to reportExposureFailure with that code.
        if (rewardAd == null) {
            return;
        }
        RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(rewardAd);
        if (lossCode == 99) {
            BiddingUtil.applyBidEcpm(wrapper, extraLossData);
        } else {
            BiddingUtil.reportExposureFailure(wrapper, lossCode, extraLossData);
        }
    }

    /**
     * The winning price and extra data are not used here.
     */
    @Override
    public void adapterBiddingResult(int winnerPrice, ArrayList<Double> extraData) {

    }
}
