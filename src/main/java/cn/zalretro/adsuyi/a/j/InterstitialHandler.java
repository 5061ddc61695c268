/*
 * Handles interstitial ads by creating an InterstitialPresenter for AdHandlerBase. It overrides
 * nothing else, so all request and lifecycle behaviour is the base class's.
 */
package cn.zalretro.adsuyi.a.j;

import android.os.Handler;

import cn.zalretro.adsuyi.core.loader.AdHandlerBase;
import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.presenter.InterstitialPresenter;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;

/**
 * Des： 插屏处理类
 */

public class InterstitialHandler extends AdHandlerBase<ADSuyiInterstitialAd, InterstitialPresenter> {

    public InterstitialHandler(ADSuyiAd ad) {
        super(ad);
    }


    @Override
    public final AdPresenter createPresenter(ADSuyiAd ad, Handler handler) {
        // The cast throws ClassCastException if the ad passed in is not an interstitial ad.
        return new InterstitialPresenter((ADSuyiInterstitialAd) ad, handler);
    }

}
