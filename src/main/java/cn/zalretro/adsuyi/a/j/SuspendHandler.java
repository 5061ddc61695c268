/*
 * Handles suspend ads. It builds a SuspendAdPresenter, turns preloading on, and passes host pause
 * and resume on to the presenter after the base class has handled them.
 */
package cn.zalretro.adsuyi.a.j;

import android.os.Handler;

import cn.zalretro.adsuyi.core.loader.AdHandlerBase;
import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.presenter.SuspendAdPresenter;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiSuspendAd;

public class SuspendHandler extends AdHandlerBase<ADSuyiSuspendAd, SuspendAdPresenter> {

    public SuspendHandler(ADSuyiAd ad) {
        super(ad);
    }

    @Override
    public void setPosId(String posId, int adRatio) {

        super.setPosId(posId, adRatio);
    }

    @Override
    public final AdPresenter createPresenter(ADSuyiAd ad, Handler handler) {
        return new SuspendAdPresenter((ADSuyiSuspendAd) ad, handler);
    }

    @Override
    public final boolean shouldPreload() {
        return true;
    }

    @Override
    public void onPaused() {
        super.onPaused();
        // The field is read once into a local, so the null check and the call act on the same
        // presenter. When none is set, only the base pause runs.
        AdPresenter provider = this.presenter;
        if (null != provider) {
            ((SuspendAdPresenter) provider).onPaused();
        }
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Same pattern as onPaused: the base resume always runs, and the presenter is resumed only
        // if one is set.
        AdPresenter provider = this.presenter;
        if (null != provider) {
            ((SuspendAdPresenter) provider).onResumed();
        }
    }
}
