/*
 * Expose callback for SuspendAdPresenter's checker: marks the presenter exposed and retries its
 * refresh timer, which stays stopped while paused is still true.
 */
package cn.zalretro.adsuyi.presenter;

import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeListener;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

class ExposeCheckListener implements ADSuyiExposeListener {
    public final SuspendAdPresenter presenter;

    public ExposeCheckListener(SuspendAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onExpose() {
        ADSuyiLogUtil.d("SuspendAd checker expose");
        presenter.exposed = true;
        presenter.startRefreshTimer();
    }
}
