/*
 * Handles full-screen video ads by giving AdHandlerBase a FullScreenVodPresenter. Unlike the draw,
 * native, splash and suspend handlers, it does not override shouldPreload, so the base class
 * default applies.
 */
package cn.zalretro.adsuyi.a.j;

import android.os.Handler;

import cn.zalretro.adsuyi.core.loader.AdHandlerBase;
import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.presenter.FullScreenVodPresenter;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd;

/**
 * Des： 全屏视频策略处理类
 */

public class FullScreenVodHandler extends AdHandlerBase<ADSuyiFullScreenVodAd, FullScreenVodPresenter> {

    public FullScreenVodHandler(ADSuyiAd ad) {
        super(ad);
    }


    @Override
    public final AdPresenter createPresenter(ADSuyiAd ad, Handler handler) {
        return new FullScreenVodPresenter((ADSuyiFullScreenVodAd) ad, handler);
    }


}
