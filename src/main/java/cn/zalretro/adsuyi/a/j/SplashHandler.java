/*
 * Handles splash ads with a DelayedShowTarget presenter and preloading turned on. Both position id
 * setters first copy the id into the ad's container, if there is one, and then defer to the base
 * class. This way the container has the id whichever setter the loader calls.
 */
package cn.zalretro.adsuyi.a.j;

import android.os.Handler;

import cn.zalretro.adsuyi.core.loader.AdHandlerBase;
import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.presenter.DelayedShowTarget;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.api.ADSuyiNetworkRequestInfo;

public class SplashHandler extends AdHandlerBase<ADSuyiSplashAd, DelayedShowTarget> {

    public SplashHandler(ADSuyiAd ad) {
        super(ad);
    }

    @Override
    public void setPosIdWithRequestInfo(String posId, int adRatio, ADSuyiNetworkRequestInfo networkRequestInfo) {
        ADSuyiSplashAd ad = getAd();
        // Unlike the banner handler, this accepts any container type. A null ad or a missing
        // container simply skips this step.
        if (ad != null && ad.getContainer() != null) {
            ad.getContainer().setPosId(posId);
        }
        // The base setter runs after the container is updated, so the container already has the id
        // when the base class handles the request info.
        super.setPosIdWithRequestInfo(posId, adRatio, networkRequestInfo);
    }

    @Override
    public void setPosId(String posId, int adRatio) {
        ADSuyiSplashAd ad = getAd();
        if (ad != null && ad.getContainer() != null) {
            ad.getContainer().setPosId(posId);
        }
        super.setPosId(posId, adRatio);
    }


    @Override
    public final AdPresenter createPresenter(ADSuyiAd ad, Handler handler) {
        return new DelayedShowTarget((ADSuyiSplashAd) ad, handler);
    }

    @Override
    public final boolean shouldPreload() {
        return true;
    }
}
