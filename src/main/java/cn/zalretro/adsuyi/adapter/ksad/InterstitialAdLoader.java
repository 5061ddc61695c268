/*
 * Loads and shows a Kuaishou interstitial ad in one of three display modes, chosen from the extra
 * data at load time. When showInActivity is set, the ad goes through InterstitialActivity.
 * Otherwise, when showCloseView is on and closeTime is positive, it goes through
 * KsInterstitialActivity with those two values. In all other cases it is shown directly on the
 * caller's Activity with a play config built from mute and landscape. interstitialAd must hold an
 * ad before adapterShow, and the bidding callback reports on it.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInterstitialLoader;
import cn.zalretro.adsuyi.adapter.ksad.activity.InterstitialActivity;
import cn.zalretro.adsuyi.adapter.ksad.autoclose.KsInterstitialActivity;
import cn.zalretro.adsuyi.adapter.ksad.bidding.InterstitialAdWrapper;
import cn.zalretro.adsuyi.adapter.ksad.support.AdPosIdParser;
import cn.zalretro.adsuyi.adapter.ksad.support.BiddingUtil;
import cn.zalretro.adsuyi.util.ADSSPExtraUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.ArrayList;

/**
 * 快手插屏广告加载器
 */
public class InterstitialAdLoader extends ADInterstitialLoader {

    public KsInterstitialAd interstitialAd;
    public boolean landscape;
    public boolean mute;
    /**
     * Read only when showInActivity is false; otherwise they are left as they were.
     */
    public boolean showCloseView;
    public int closeTime;
    public boolean showInActivity;

    @Override
    public void adapterLoadAd(Context context, String adsuyiPlacementId, ADExtraData data) {
        long posId = AdPosIdParser.parsePosId(adsuyiPlacementId);
        if (posId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        if (data != null) {
            mute = data.isMute();
            // Orientation value 2 turns landscape on; any other value leaves it off.
            landscape = 2 == data.getScreenOrientation();
            showInActivity = ADSSPExtraUtil.getExtraMapValue(data, "showInActivity", false);
            if (!showInActivity){
                showCloseView = ADSSPExtraUtil.getExtraMapValue(data, "showCloseView", false);
                closeTime = ADSSPExtraUtil.getExtraMapValue(data, "closeTime", 0);
            }
        }

        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialLoadListener(this));
    }

    @Override
    public void adapterShow(Context context) {
        // showInActivity takes precedence over the close-view settings.
        if (showInActivity){
            if (context != null && interstitialAd != null){
                InterstitialActivity.start(context, interstitialAd, new InterstitialShowListener(this));
            }
        }else if (showCloseView && closeTime > 0){
            if (context == null || interstitialAd == null){
                return;
            }
            // This path, like the first, accepts any non-null Context, while the direct path below
            // requires an Activity.
            KsInterstitialActivity.launch(context, interstitialAd, new InterstitialShowListener(this), showCloseView, closeTime);
        }else {
            if (context != null && interstitialAd != null && context instanceof Activity) {
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(landscape)
                        .videoSoundEnable(!mute)
                        .build();
                interstitialAd.setAdInteractionListener(new InterstitialInteractionListener(this));
                interstitialAd.showInterstitialAd((Activity) context, playConfig);
            }
        }
    }

    @Override
    public void adapterRelease() {
        interstitialAd = null;
    }

    @Override
    public void adapterBiddingCentResult(int lossCode, ArrayList<Integer> extraLostData) {
        // Without an ad there is nothing to report. Loss code 99 sends the extra data to
        // applyBidEcpm, and every other code goes to reportExposureFailure with that code.
        if (interstitialAd == null) {
            return;
        }
        InterstitialAdWrapper wrapper = new InterstitialAdWrapper(interstitialAd);
        if (lossCode == 99) {
            BiddingUtil.applyBidEcpm(wrapper, extraLostData);
        } else {
            BiddingUtil.reportExposureFailure(wrapper, lossCode, extraLostData);
        }
    }

    /**
     * The winning price and extra data are not used here.
     */
    @Override
    public void adapterBiddingResult(int winnerPrice, ArrayList<Double> extraData) {

    }
}
