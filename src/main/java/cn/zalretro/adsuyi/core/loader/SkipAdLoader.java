/*
 * Adds skip handling to the single-ad loader, using ToggleConfig objects as its records. A skip is
 * forwarded to the app only for an ad that has a record not yet flagged cached. The flag is set
 * before the close report, so each record yields at most one close report and one onAdSkip.
 */
package cn.zalretro.adsuyi.core.loader;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoSkipListener;
import cn.zalretro.adsuyi.internal.model.ToggleConfig;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 支持跳过回调的广告加载器基类
 */
public abstract class SkipAdLoader<K extends ToggleConfig,
        T extends ADSuyiAdInfo,
        R extends ADSuyiAdInfoSkipListener<T>,
        E extends ADSuyiAd<R>> extends SingleAdLoader<K, T, R, E> implements ADSuyiAdInfoSkipListener<T> {

    public SkipAdLoader(E adSuyiAd, Handler mainHandler) {
        super(adSuyiAd, mainHandler);
    }

    //返回 true 时不处理本次跳过
    public boolean shouldSkip(ToggleConfig config) {
        return false;
    }

    @Override
    public void onAdSkip(T adInfo) {
        if (adInfo == null) {
            return;
        }
        if (adRecords == null) {
            return;
        }
        ToggleConfig config = (ToggleConfig) findRecord(adInfo);
        if (config == null) {
            return;
        }
        //同一条记录只处理一次跳过
        if (config.getCached()) {
            return;
        }
        //子类扩展
        if (shouldSkip(config)) {
            return;
        }
        config.setCached(true);
        AdReporter.report("close", reportScene(), 1, this.jumpManager, currentPosId, elapsedTime());
        if (ADSuyiAdUtil.canCallBack(ad)) {
            ad.getListener().onAdSkip(adInfo);
        }
    }

}
