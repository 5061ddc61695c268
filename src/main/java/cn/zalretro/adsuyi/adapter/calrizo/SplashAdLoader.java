/*
 * Adapts the Calrizo splash ad to ADSplashLoader. adapterLoadAd sets shake, immersive mode and an
 * optional timeout from the extras, then starts the request with a SplashLoadListener bound to
 * this loader. adapterShow places the SDK's splash view in the given container and renders it, or
 * closes the slot through callClose when there is no view. The bidding results, the option calls
 * and release all work on splashAdInfo, which is assigned outside this class.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADSplashLoader;
import cn.zalretro.adsuyi.adapter.calrizo.bidding.BiddingHelper;

import com.calrizo.ad.SplashAd;
import com.calrizo.ad.base.BaseAzAdInfoFunction;
import com.calrizo.ad.bean.SplashAdInfo;

import java.util.ArrayList;

public class SplashAdLoader extends ADSplashLoader {
    public SplashAd splashAd;
    public SplashAdInfo splashAdInfo;

    @Override
    public void adapterLoadAd(Context context, String reqId, ADExtraData adExtraData) {
        splashAd = new SplashAd(context);
        if (adExtraData != null) {
            splashAd.setSensorDisable(adExtraData.isAdShakeDisable());
            splashAd.setImmersive(adExtraData.isImmersive());
            // Only a positive timeout is passed on; 0 or a negative value leaves the SDK's own
            // timeout in place.
            if (adExtraData.getTimeOut() > 0) {
                splashAd.setTimeout(adExtraData.getTimeOut());
            }
        }
        splashAd.setListener(new SplashLoadListener(this));
        splashAd.loadAd(reqId);
    }

    @Override
    public boolean hasExpired() {
        return splashAdInfo == null || !splashAdInfo.isAvailable();
    }

    @Override
    public void adapterShow(ViewGroup container) {
        // With no info loaded, nothing is added and callClose is not called either.
        if (splashAdInfo != null) {
            View splashView = splashAdInfo.getSplashAdView();
            if (splashView != null) {
                container.addView(splashView);
                splashAdInfo.render();
            } else {
                // A loaded info with no view still ends the splash through callClose, so the slot
                // is closed instead of left empty.
                callClose();
            }
        }
    }

    @Override
    public void adapterBiddingCentResult(int firstPrice, ArrayList<Integer> biddingTypes) {
        if (splashAdInfo == null) {
            return;
        }
        // A firstPrice of 99 reports a win. Any other value, for example 80, is reported as a loss
        // with the bidding types.
        if (firstPrice == 99) {
            // 竞胜
            BiddingHelper.notifyBiddingWin(splashAdInfo);
        } else {
            BiddingHelper.notifyBiddingLoss(splashAdInfo, firstPrice, biddingTypes);
        }
    }

    @Override
    public void adapterRelease() {
        if (splashAd != null) {
            splashAd.release();
        }
        if (splashAdInfo != null) {
            splashAdInfo.release();
        }
    }

    @Override
    public void pOpt() {
        if (splashAdInfo != null && splashAdInfo instanceof BaseAzAdInfoFunction) {
            ((BaseAzAdInfoFunction) splashAdInfo).pOpt();
        }
    }

    @Override
    public void iDOpt() {
        if (splashAdInfo != null && splashAdInfo instanceof BaseAzAdInfoFunction) {
            ((BaseAzAdInfoFunction) splashAdInfo).iDOpt();
        }
    }

    @Override
    public void dOpt() {
        if (splashAdInfo != null && splashAdInfo instanceof BaseAzAdInfoFunction) {
            ((BaseAzAdInfoFunction) splashAdInfo).dOpt();
        }
    }

    @Override
    public int getDOptP() {
        if (splashAdInfo != null && splashAdInfo instanceof BaseAzAdInfoFunction) {
            return ((BaseAzAdInfoFunction) splashAdInfo).getDOptP();
        }
        // Returns 0 when the info is null or is not a BaseAzAdInfoFunction.
        return 0;
    }
}
