/*
 * Handles rewarded video ads by creating a RewardVodPresenter for AdHandlerBase. It keeps the base
 * class default for shouldPreload and for the lifecycle methods.
 */
package cn.zalretro.adsuyi.a.j;

import android.os.Handler;

import cn.zalretro.adsuyi.core.loader.AdHandlerBase;
import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.presenter.RewardVodPresenter;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;

/**
 * Des： 激励视频 请求处理类
 */

public class RewardVodHandler extends AdHandlerBase<ADSuyiRewardVodAd, RewardVodPresenter> {

    public RewardVodHandler(ADSuyiAd ad) {
        super(ad);
    }

    @Override
    public final AdPresenter createPresenter(ADSuyiAd ad, Handler handler) {
        return new RewardVodPresenter((ADSuyiRewardVodAd) ad, handler);
    }

}
