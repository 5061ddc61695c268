/*
 * Countdown driving a suspend ad's auto-refresh: each tick stores the time left in the presenter
 * so a restarted timer resumes from it, and finishing asks the ad to refresh with the presenter's
 * report scene.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.CountDownTimer;

import cn.zalretro.adsuyi.ad.ADSuyiSuspendAd;

class RefreshTimer2 extends CountDownTimer {
    public final SuspendAdPresenter presenter;
    public RefreshTimer2(SuspendAdPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        presenter.remainingMillis = millisUntilFinished;
    }

    @Override
    public void onFinish() {
        if (presenter.ad != null) {
            ((ADSuyiSuspendAd) presenter.ad).refreshAd(presenter.reportScene());
        }
    }
}
