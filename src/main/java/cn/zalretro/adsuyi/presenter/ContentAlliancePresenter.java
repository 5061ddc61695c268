/*
 * Receives content-alliance ad callbacks as the single-ad loader's listener; the only behavior it
 * adds is the record type kept for each ad.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiContentAllianceAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiContentAllianceAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiContentAllianceAdListener;
import cn.zalretro.adsuyi.core.loader.AdRecord;
import cn.zalretro.adsuyi.core.loader.SingleAdLoader;
import cn.zalretro.adsuyi.internal.model.SwitchConfig;

/**
 * 内容联盟数据接收呈现器
 */
public class ContentAlliancePresenter
        extends SingleAdLoader<SwitchConfig, ADSuyiContentAllianceAdInfo, ADSuyiContentAllianceAdListener, ADSuyiContentAllianceAd>
        implements ADSuyiContentAllianceAdListener {
    public ContentAlliancePresenter(ADSuyiContentAllianceAd ad, Handler handler) {
        super(ad, handler);
    }

    /**
     * The record is a SwitchConfig, matching the loader's first type argument, so records can be
     * cast back to SwitchConfig.
     */
    @Override
    public final AdRecord createResponse() {
        return new SwitchConfig();
    }
}
