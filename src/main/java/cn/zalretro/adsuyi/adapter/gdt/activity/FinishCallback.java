/*
 * Turns the interstitial listener's onFinish callback into closing the interstitial activity this
 * callback was built with.
 */
package cn.zalretro.adsuyi.adapter.gdt.activity;

import cn.zalretro.adsuyi.adapter.gdt.cache.InterstitialListener;

/**
 * 对外回调
 *
 */
class FinishCallback implements InterstitialListener {

    public final InterstitialActivity activity;

    public FinishCallback(InterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
