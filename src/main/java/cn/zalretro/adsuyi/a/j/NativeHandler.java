/*
 * Handles native self-rendered ads by giving AdHandlerBase a NativePresenter and turning
 * preloading on.
 */
package cn.zalretro.adsuyi.a.j;

import android.os.Handler;

import cn.zalretro.adsuyi.core.loader.AdHandlerBase;
import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.presenter.NativePresenter;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;

/**
 * Des： 自渲染广告处理类
 */

public class NativeHandler extends AdHandlerBase<ADSuyiNativeAd, NativePresenter> {

    public NativeHandler(ADSuyiAd ad) {
        super(ad);
    }

    @Override
    public final AdPresenter createPresenter(ADSuyiAd ad, Handler handler) {
        return new NativePresenter((ADSuyiNativeAd) ad, handler);
    }

    @Override
    public final boolean shouldPreload() {
        return true;
    }
}
