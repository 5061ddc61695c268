/*
 * Handles content alliance ads by giving AdHandlerBase a ContentAlliancePresenter. All other
 * request and lifecycle behaviour comes from the base class unchanged.
 */
package cn.zalretro.adsuyi.a.j;

import android.os.Handler;

import cn.zalretro.adsuyi.core.loader.AdHandlerBase;
import cn.zalretro.adsuyi.core.loader.AdPresenter;
import cn.zalretro.adsuyi.presenter.ContentAlliancePresenter;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiContentAllianceAd;

/**
 * 内容 联盟广告 处理者
 */

public class ContentAllianceHandler extends AdHandlerBase<ADSuyiContentAllianceAd, ContentAlliancePresenter> {
    public ContentAllianceHandler(ADSuyiAd adSuyiAd) {
        super(adSuyiAd);
    }

    @Override
    public final AdPresenter createPresenter(ADSuyiAd adSuyiAd, Handler adHandler) {
        // The cast throws ClassCastException if the ad passed in is not a content alliance ad.
        return new ContentAlliancePresenter((ADSuyiContentAllianceAd) adSuyiAd, adHandler);
    }
}
