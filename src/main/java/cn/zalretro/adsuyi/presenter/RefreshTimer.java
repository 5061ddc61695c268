/*
 * Counts down to a banner refresh, copying the time left into the presenter on every tick and
 * asking the banner ad to refresh when the countdown ends.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.CountDownTimer;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;

/**
 * 定时刷新计时器
 */
class RefreshTimer extends CountDownTimer {

    public final BannerPresenter presenter;

    public RefreshTimer(BannerPresenter p, long m, long c) {
        super(m, c);
        presenter = p;
    }

    @Override
    public void onFinish() {
        if (null != presenter.ad) {
            ((ADSuyiBannerAd) presenter.ad).refreshAd(presenter.reportScene());
        }
    }

    @Override
    public void onTick(long l) {
        presenter.remainingTime = l;
    }
}
