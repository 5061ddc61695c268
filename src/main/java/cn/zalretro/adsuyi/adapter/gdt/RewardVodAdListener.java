/*
 * Relays every rewarded-video callback to the loader one-for-one, reading the ad from the loader's
 * rewardVideoAd because the load callback carries none. On load, the parsed material goes through
 * rM before success is reported with the eCPM.
 */
package cn.zalretro.adsuyi.adapter.gdt;

import cn.zalretro.adsuyi.adapter.gdt.material.MaterialParser;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 广点通激励视频广告回调：转给加载器
 */
class RewardVodAdListener implements RewardVideoAD.Listener {
    public final RewardVodAdLoader loader;

    public RewardVodAdListener(RewardVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoad() {
        // With no rewardVideoAd stored, the load is dropped and nothing is reported.
        if (loader.rewardVideoAd == null) {
            return;
        }
        loader.rM(MaterialParser.parseRewardMaterial(loader.rewardVideoAd));
        loader.callSuccess(loader.rewardVideoAd.getECPM());
    }

    @Override
    public void onVideoCached() {
        loader.callVideoCache();
    }

    @Override
    public void onADShow() {
        loader.callExpose();
    }

    @Override
    public void onADClick() {
        loader.callClick();
    }

    @Override
    public void onReward(Map<String, Object> extra) {
        // The platform's extra map is passed on as given.
        loader.callReward(extra);
    }

    @Override
    public void onVideoComplete() {
        loader.callVideoComplete();
    }

    @Override
    public void onADClose() {
        loader.callClose();
    }

    @Override
    public void onError(AdError error) {
        loader.callFailed(error.getErrorCode(), error.getErrorMsg());
    }
}
