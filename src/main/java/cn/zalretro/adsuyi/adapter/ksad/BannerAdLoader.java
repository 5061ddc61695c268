/*
 * Loads one Kuaishou native ad for a banner slot and shows it as a KsBannerAd. adapterLoadAd
 * passes the requested width, height and this loader to BannerLoadListener. adapterShow works from
 * bannerAd and the bidding callback from nativeAd; both fields are public, and this class only
 * ever clears them.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.content.Context;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBannerLoader;
import cn.zalretro.adsuyi.adapter.ksad.bidding.NativeAdWrapper;
import cn.zalretro.adsuyi.adapter.ksad.nativead.KsBannerAd;
import cn.zalretro.adsuyi.adapter.ksad.support.AdPosIdParser;
import cn.zalretro.adsuyi.adapter.ksad.support.BiddingUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;

/**
 * 快手横幅广告加载器
 */
public class BannerAdLoader extends ADBannerLoader {

    public KsBannerAd bannerAd;
    public KsNativeAd nativeAd;

    @Override
    public void adapterLoadAd(Context context, String adsuyiPlacementId, ADExtraData data) {
        long posId = AdPosIdParser.parsePosId(adsuyiPlacementId);
        // A placement id that parses to 0 fails the load with code -1, and no request is sent.
        if (posId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }

        int adWidth = data.getAdWidth();
        int adHeight = data.getAdHeight();
        KsScene scene = new KsScene.Builder(posId).adNum(1).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new BannerLoadListener(this, adWidth, adHeight));
    }

    @Override
    public void adapterShow(ViewGroup container) {
        // This does nothing unless an ad is held and a container is given. The listeners are
        // attached before show so they are in place for the first events.
        if (bannerAd != null && container != null) {
            bannerAd.setInteractionListener(new BannerShowListener(this));
            bannerAd.setClickListener(new BannerDislikeListener(this));
            bannerAd.show(container);
        }
    }

    @Override
    public void adapterRelease() {
        bannerAd = null;
        nativeAd = null;
    }

    @Override
    public void adapterBiddingCentResult(int lossCode, ArrayList<Integer> extraLossData) {
        // Without a native ad there is nothing to report. Loss code 99 sends the extra data to
        // applyBidEcpm, and every other code goes to reportExposureFailure with that code.
        if (nativeAd == null) {
            return;
        }
        NativeAdWrapper wrapper = new NativeAdWrapper(nativeAd);
        if (lossCode == 99) {
            BiddingUtil.applyBidEcpm(wrapper, extraLossData);
        } else {
            BiddingUtil.reportExposureFailure(wrapper, lossCode, extraLossData);
        }
    }

}
