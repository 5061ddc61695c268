/*
 * Base for loaders whose platform delivers a list of ads in one callback; it implements the list
 * listener itself, so the adapter calls onAdReceive here. A reply is dropped when the loader is
 * destroyed or any ad in it is already recorded, and an empty or null list becomes failure -20110.
 * Otherwise the round is reset, the bid auction hears of the result, one record per ad is stored
 * by hash code, success is reported, the list goes to the app listener and the load is finished.
 */
package cn.zalretro.adsuyi.core.loader;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoListListener;
import cn.zalretro.adsuyi.internal.report.AdLoadReporter;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 多记录广告加载器基类
 * 所有允许一次返回多个广告的加载器，可以继承此类进行开发
 */
public abstract class AdListLoader<K extends AdRecord,
        T extends ADSuyiAdInfo,
        R extends ADSuyiAdInfoListListener<T>,
        E extends ADSuyiAd<R>> extends AdLoadContext<K, T, R, E> implements ADSuyiAdInfoListListener<T> {

    public AdListLoader(E ad, Handler mainHandler) {
        super(ad, mainHandler);
    }

    @Override
    public void onAdReceive(List<T> adInfos) {
        if (destroyed) {
            return;
        }
        //同一个对象的重复回调直接丢弃
        HashMap<Integer, K> adRecords = this.adRecords;
        if (adRecords != null && adInfos != null && adInfos.size() > 0) {
            for (int i = 0; i < adInfos.size(); i++) {
                // One already-known hash code rejects the whole list, so a repeated platform
                // callback can neither register nor report the same ads twice.
                if (adRecords.containsKey(adInfos.get(i).hashCode())) {
                    return;
                }
            }
        }

        //返回数据为空时走失败回调
        if (adInfos == null || adInfos.isEmpty()) {
            ADSuyiPlatformPosId posId = this.currentPosId;
            String platform = posId == null ? "unknown" : posId.getPlatform();
            ADSuyiPlatformPosId posId1 = this.currentPosId;
            String platformPosId = posId1 == null ? null : posId1.getPlatformPosId();
            ADSuyiError error = ADSuyiError.createErrorDesc(platform, platformPosId, -20110, "返回的广告数据为空");
            onAdFailed(error);
            return;
        }

        onStartLoad();

        //重置相关状态
        resetRound();

        if (bidAuction != null) {
            bidAuction.onBidResult(currentPosId);
        }

        //登记返回的广告记录
        for (int i = 0; i < adInfos.size(); i++) {
            K record = createRecord();
            // Records are keyed by the ad's hashCode, the same key the duplicate check above looks
            // up.
            adRecords.put(adInfos.get(i).hashCode(), record);
        }
        //上报广告成功，按返回条数计数
        {
            // The count is the list size, so a reply of three ads reports a count of 3 in a single
            // call instead of three calls.
            AdLoadReporter.report("success", reportScene(), adInfos.size(), this.jumpManager, elapsedTime(), reportSource());

            //竞价或非请求类型的广告位额外上报
            if (this.currentPosId != null) {
                if (this.currentPosId.isBidType() || !this.currentPosId.isRequest()) {
                    AdReporter.report("success", this.reportScene(), adInfos.size(), this.jumpManager, currentPosId, elapsedTime(), reportSource());
                }
            }
        }

        markLoaded();

        if (ADSuyiAdUtil.canCallBack(ad)) {
            // The app sees the ads only after they are recorded and reported, and only while
            // canCallBack allows it; the load is finished either way.
            ad.getListener().onAdReceive(adInfos);
        }

        onFinishLoad();
        finishLoad();
    }
}
