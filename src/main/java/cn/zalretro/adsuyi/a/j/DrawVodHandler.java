/*
 * Handles draw video ads by giving AdHandlerBase a DrawVodPresenter and turning preloading on.
 */
package cn.zalretro.adsuyi.a.j;

import android.os.Handler;

import cn.zalretro.adsuyi.core.loader.AdHandlerBase;
import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.presenter.DrawVodPresenter;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiDrawVodAd;

/**
 * Des： 竖屏视频策略处理类
 */

public class DrawVodHandler extends AdHandlerBase<ADSuyiDrawVodAd, DrawVodPresenter> {

    public DrawVodHandler(ADSuyiAd ad) {
        super(ad);
    }

    @Override
    public final AdPresenter createPresenter(ADSuyiAd ad, Handler handler) {
        return new DrawVodPresenter((ADSuyiDrawVodAd) ad, handler);
    }

    @Override
    public final boolean shouldPreload() {
        return true;
    }
}
