/*
 * Loads and shows a KsAdSDK splash ad for the mediation base loader, and ties the ad's lifetime
 * and bidding to the single splashAd reference. adapterLoadAd turns the position string into a
 * numeric id, builds a scene and passes the SDK load manager a SplashAdLoadListener bound to this
 * loader. adapterShow later inflates the held ad into the caller's container. hasExpired,
 * adapterRelease and the cent bidding result all depend on whether splashAd is set.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADSplashLoader;
import cn.zalretro.adsuyi.adapter.ksad.bidding.SplashAdWrapper;
import cn.zalretro.adsuyi.adapter.ksad.support.AdPosIdParser;
import cn.zalretro.adsuyi.adapter.ksad.support.BiddingUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;

import java.util.ArrayList;

/**
 * 类的作用：广告开屏加载器
 */
public class SplashAdLoader extends ADSplashLoader {

    /**
     * Held ad. It stays null until something outside this class sets it, and while it is null show
     * does nothing and hasExpired reports true.
     */
    public KsSplashScreenAd splashAd;

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData extraData) {
        long adPositionId = AdPosIdParser.parsePosId(posId);
        // A parsed id of 0 counts as failure, so the load stops with code -1 before any SDK call.
        if ( adPositionId == 0) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(adPositionId);
        // Shake and rotate are switched off together. With null extras the scene keeps the SDK
        // defaults.
        if (extraData != null && extraData.isAdShakeDisable()){
            //禁用摇一摇和旋转功能
            SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
            splashAdExtraData.setDisableShakeStatus(true);
            splashAdExtraData.setDisableRotateStatus(true);
            builder.setSplashExtraData(splashAdExtraData);
        }
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashAdLoadListener(this));
    }

    @Override
    public void adapterShow(ViewGroup adContainer) {
        if (splashAd == null || adContainer == null) {
            return;
        }
        // The container is cleared first so the splash view becomes its only child, then the view
        // is sized to fill it.
        adContainer.removeAllViews();
        View splashView = splashAd.getView(adContainer.getContext(), new SplashAdShowListener(this));
        splashView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        ADSuyiViewUtil.addAdViewToAdContainer(adContainer, splashView);
    }

    @Override
    public boolean hasExpired() {
        if (splashAd != null) {
            // Expiry is the inverse of the SDK's enabled flag.
            return !splashAd.isAdEnable();
        }
        return true;
    }

    @Override
    public void adapterRelease() {
        // Dropping the reference makes later show calls do nothing and makes hasExpired return
        // true.
        splashAd = null;
    }

    @Override
    public void adapterBiddingResult(int ecpm, ArrayList<Double> secondPrices) {

    }

    @Override
    public void adapterBiddingCentResult(int ecpm, ArrayList<Integer> secondPrices) {
        if (splashAd == null) {
            return;
        }
        SplashAdWrapper wrapper = new SplashAdWrapper(splashAd);
        // An ecpm of exactly 99 applies the bid price through the wrapper. Any other value reports
        // an exposure failure with that ecpm and the second prices.
        if (99 == ecpm) {
            BiddingUtil.applyBidEcpm(wrapper, secondPrices);
        } else {
            BiddingUtil.reportExposureFailure(wrapper, ecpm, secondPrices);
        }
    }

}
