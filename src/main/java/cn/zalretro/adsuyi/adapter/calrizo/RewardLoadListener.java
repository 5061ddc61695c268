/*
 * Relays the calrizo SDK's rewarded video callbacks to RewardVodAdLoader. The received ad is
 * stored before success is reported with its bid price, and each other event maps onto the
 * loader's matching call.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import com.calrizo.ad.bean.RewardAdInfo;
import com.calrizo.ad.listener.RewardAdListener;

/**
 * 天目激励视频广告回调：收到的广告交给加载器，事件转给它
 */
class RewardLoadListener implements RewardAdListener {
    public final RewardVodAdLoader loader;

    public RewardLoadListener(RewardVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReceive(RewardAdInfo adInfo) {
        loader.rewardAdInfo = adInfo;
        loader.callSuccess(adInfo.getBidPrice());
    }

    @Override
    public void onAdFailed(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onAdExpose(RewardAdInfo adInfo) {
        loader.callExpose();
    }

    @Override
    public void onAdClick(RewardAdInfo adInfo) {
        loader.callClick();
    }

    @Override
    public void onAdClose(RewardAdInfo adInfo) {
        loader.callClose();
    }

    @Override
    public void onAdReward(RewardAdInfo adInfo) {
        // The reward arrives on its own callback, separate from click and close.
        loader.callReward();
    }
}
