/*
 * Handles inner notice ads by creating an InnerNoticePresenter for AdHandlerBase. It overrides
 * nothing else, so all request and lifecycle behaviour is the base class's.
 */
package cn.zalretro.adsuyi.a.j;

import android.os.Handler;

import cn.zalretro.adsuyi.core.loader.AdHandlerBase;
import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.presenter.InnerNoticePresenter;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;

/**
 * Des： 内循环 广告数据处理类
 */

public class InnerNoticeHandler extends AdHandlerBase<ADSuyiInnerNoticeAd, InnerNoticePresenter> {

    public InnerNoticeHandler(ADSuyiAd ad) {
        super(ad);
    }

    @Override
    public final AdPresenter createPresenter(ADSuyiAd ad, Handler handler) {
        // The cast throws ClassCastException if the ad passed in is not an inner notice ad.
        return new InnerNoticePresenter((ADSuyiInnerNoticeAd) ad, handler);
    }
}
