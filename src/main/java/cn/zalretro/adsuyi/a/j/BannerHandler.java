/*
 * Handles banner ads. It builds a BannerPresenter for the base handler and copies the position id
 * into the ad's container when that container is an ADSuyiInterceptContainer. It also passes host
 * pause and resume on to the presenter after the base class has handled them.
 */
package cn.zalretro.adsuyi.a.j;

import android.os.Handler;

import cn.zalretro.adsuyi.core.loader.AdHandlerBase;
import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.presenter.BannerPresenter;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.widget.ADSuyiInterceptContainer;

public class BannerHandler extends AdHandlerBase<ADSuyiBannerAd, BannerPresenter> {

    public BannerHandler(ADSuyiAd ad) {
        super(ad);
    }

    @Override
    public void setPosId(String posId, int adRatio) {
        ADSuyiBannerAd ad = getAd();
        // The instanceof test already rejects a null container. Only this container type gets the
        // id here; other containers are left unchanged before the base setter runs.
        if (ad != null && ad.getContainer() != null && ad.getContainer() instanceof ADSuyiInterceptContainer) {
            ((ADSuyiInterceptContainer) ad.getContainer()).setPosId(posId);
        }
        super.setPosId(posId, adRatio);
    }

    @Override
    public void onPaused() {
        super.onPaused();
        // The field is read once into a local, so the null check and the call act on the same
        // presenter. When none is set, only the base pause runs.
        AdPresenter provider = this.presenter;
        if (null != provider) {
            ((BannerPresenter) provider).pause();
        }
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Same pattern as onPaused: the base resume always runs, and the presenter is resumed only
        // if one is set.
        AdPresenter provider = this.presenter;
        if (null != provider) {
            ((BannerPresenter) provider).resume();
        }
    }

    @Override
    public final AdPresenter createPresenter(ADSuyiAd ad, Handler handler) {
        return new BannerPresenter((ADSuyiBannerAd) ad, handler);
    }
}
