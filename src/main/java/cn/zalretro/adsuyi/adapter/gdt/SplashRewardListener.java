/*
 * Reports the splash reward to the loader; the platform's extra map is dropped, since callReward
 * takes no arguments here.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import com.qq.e.ads.splash.SplashAD;

import java.util.Map;

/**
 * 广点通开屏激励回调
 */
class SplashRewardListener implements SplashAD.RewardListener {
    public final SplashAdLoader loader;

    public SplashRewardListener(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReward(Map<String, Object> extra) {
        loader.callReward();
    }
}
