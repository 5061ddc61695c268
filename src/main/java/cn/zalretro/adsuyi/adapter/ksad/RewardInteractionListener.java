/*
 * Forwards a Kuaishou reward video's events to RewardVodAdLoader, one loader call per event:
 * click, page dismissal as close, play start as exposure, play end as completion, play error, and
 * reward verification.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * 快手激励视频的播放、交互和奖励事件
 */
class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final RewardVodAdLoader loader;

    public RewardInteractionListener(RewardVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.callClick();
    }

    @Override
    public void onPageDismiss() {
        loader.callClose();
    }

    @Override
    public void onVideoPlayError(int errorCode, int extraCode) {
        // The loader takes a code and a message, so the extra code is folded into the message
        // text; errorCode 3 with extraCode 7 becomes callVideoError(3, text ending in 7).
        loader.callVideoError(errorCode, "视频播放错误，额外信息：" + extraCode);
    }

    @Override
    public void onVideoPlayEnd() {
        loader.callVideoComplete();
    }

    /**
     * The video starting is the ad's exposure.
     */
    @Override
    public void onVideoPlayStart() {
        loader.callExpose();
    }

    @Override
    public void onRewardVerify() {
        loader.callReward();
    }
}
