/*
 * Adapts the Calrizo banner ad to the ADBannerLoader contract. adapterLoadAd builds a BannerAd,
 * gives it a BannerLoadListener bound to this loader, and starts the request. All later work uses
 * bannerAdInfo, which is assigned outside this class. While it is null, hasExpired reports true,
 * and the show, bidding and option calls do nothing. adapterRelease frees both the request object
 * and the loaded info.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.content.Context;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBannerLoader;
import cn.zalretro.adsuyi.adapter.calrizo.bidding.BiddingHelper;

import com.calrizo.ad.BannerAd;
import com.calrizo.ad.base.BaseAzAdInfoFunction;
import com.calrizo.ad.bean.BannerAdInfo;

import java.util.ArrayList;

public class BannerAdLoader extends ADBannerLoader {
    /**
     * Kept so that adapterRelease can release the request after the load has finished.
     */
    public BannerAd bannerAd;
    public BannerAdInfo bannerAdInfo;

    @Override
    public void adapterLoadAd(Context context, String reqId, ADExtraData adExtraData) {
        bannerAd = new BannerAd(context);
        bannerAd.setListener(new BannerLoadListener(this));
        bannerAd.loadAd(reqId);
    }

    @Override
    public boolean hasExpired() {
        // Expired when nothing is loaded or when the SDK reports the info as no longer available.
        return bannerAdInfo == null || !bannerAdInfo.isAvailable();
    }

    @Override
    public void adapterShow(ViewGroup bannerContainer) {
        if (bannerAdInfo != null) {
            // The ad view is attached to the container before render is called on the info.
            bannerContainer.addView(bannerAdInfo.getAdView());
            bannerAdInfo.render();
        }
    }

    @Override
    public void adapterBiddingCentResult(int firstPrice, ArrayList<Integer> biddingTypes) {
        if (bannerAdInfo == null) {
            return;
        }
        // A firstPrice of exactly 99 reports a win. Any other value, such as 80, is passed on as a
        // loss together with the bidding types.
        if (firstPrice == 99) {
            // 竞胜
            BiddingHelper.notifyBiddingWin(bannerAdInfo);
        } else {
            BiddingHelper.notifyBiddingLoss(bannerAdInfo, firstPrice, biddingTypes);
        }
    }

    @Override
    public void adapterRelease() {
        if (bannerAd != null) {
            bannerAd.release();
        }
        if (bannerAdInfo != null) {
            bannerAdInfo.release();
        }
    }

    @Override
    public void pOpt() {
        // Forwards only when the info implements BaseAzAdInfoFunction; otherwise the call is a
        // no-op.
        if (bannerAdInfo != null && bannerAdInfo instanceof BaseAzAdInfoFunction) {
            ((BaseAzAdInfoFunction) bannerAdInfo).pOpt();
        }
    }

    @Override
    public void iDOpt() {
        if (bannerAdInfo != null && bannerAdInfo instanceof BaseAzAdInfoFunction) {
            ((BaseAzAdInfoFunction) bannerAdInfo).iDOpt();
        }
    }

    @Override
    public void dOpt() {
        if (bannerAdInfo != null && bannerAdInfo instanceof BaseAzAdInfoFunction) {
            ((BaseAzAdInfoFunction) bannerAdInfo).dOpt();
        }
    }

    @Override
    public int getDOptP() {
        if (bannerAdInfo != null && bannerAdInfo instanceof BaseAzAdInfoFunction) {
            return ((BaseAzAdInfoFunction) bannerAdInfo).getDOptP();
        }
        // Returned when there is no info or when it does not implement BaseAzAdInfoFunction.
        return 0;
    }

}
