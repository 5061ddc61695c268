/*
 * Receives the Kuaishou reward-video load result for RewardVodAdLoader. Errors go to callFailed,
 * and of a non-empty list only the first ad is kept.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import cn.zalretro.adsuyi.adapter.ksad.support.MaterialParser;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * 快手激励视频回调：收到的第一条广告交给加载器
 */
class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final RewardVodAdLoader loader;

    public RewardLoadListener(RewardVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String msg) {
        loader.callFailed(code, msg);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        // A null or empty list is reported as failure -1, so callSuccess is reached only with an
        // ad stored.
        if (ads == null || ads.isEmpty()) {
            loader.callFailed(-1, "广告数据为空");
            return;
        }
        // The ad is stored first because the parsing and callSuccess lines both read it back
        // through loader.rewardAd.
        loader.rewardAd = ads.get(0);
        loader.rM(MaterialParser.rewardMaterials(loader.rewardAd));
        loader.callSuccess(loader.rewardAd.getECPM());
    }
}
