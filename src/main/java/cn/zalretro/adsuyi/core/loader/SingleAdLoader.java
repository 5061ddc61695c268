/*
 * Base for loaders whose platform returns one ad per callback; it implements the single-ad
 * listener, so adapters call onAdReceive here. A null ad becomes failure -20110, and a destroyed
 * loader or an ad whose hash code is already recorded is ignored. A new ad resets the round and is
 * recorded, reported as one success, reported to the bid auction as a win or a plain result, and
 * passed to the app listener. finishLoad then runs one second later through FinishSingleRunnable.
 */
package cn.zalretro.adsuyi.core.loader;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoListener;
import cn.zalretro.adsuyi.internal.report.AdLoadReporter;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.HashMap;

/**
 * 单记录广告加载器
 * 所有一次只返回一个广告的加载器，可以继承此类进行开发
 */
public abstract class SingleAdLoader<K extends AdRecord,
        T extends ADSuyiAdInfo,
        R extends ADSuyiAdInfoListener<T>,
        E extends ADSuyiAd<R>> extends AdLoadContext<K, T, R, E> implements ADSuyiAdInfoListener<T> {

    public SingleAdLoader(E adSuyiAd, Handler mainHandler) {
        super(adSuyiAd, mainHandler);
    }

    /**
     * The count is fixed at 1 because each callback carries exactly one ad.
     */
    public void reportSuccess() {
        AdLoadReporter.report("success", reportScene(), 1, this.jumpManager, elapsedTime(), reportSource());
    }

    public void notifyListener(ADSuyiAdInfo adInfo) {
        if (ADSuyiAdUtil.canCallBack(ad)) {
            ((ADSuyiAdInfoListener) ad.getListener()).onAdReceive(adInfo);
            // listenerPending is cleared only when the app listener was actually called; if
            // canCallBack is false it keeps its value.
            listenerPending = false;
        }
    }

    @Override
    public void onAdReceive(T adInfo) {
        // The null check runs before the destroyed check, so a null ad still becomes a failure
        // after destroy.
        if (adInfo == null) {
            ADSuyiPlatformPosId posId = currentPosId;
            String platform = posId == null ? "unknown" : posId.getPlatform();
            ADSuyiPlatformPosId posId1 = currentPosId;
            String platformPosId = posId1 == null ? null : posId1.getPlatformPosId();
            ADSuyiError error = ADSuyiError.createErrorDesc(platform, platformPosId, -20110, "返回的广告数据为空");
            onAdFailed(error);
            return;
        }

        if (destroyed) {
            return;
        }

        boolean alreadyReceived = false;
        Integer integer = adInfo.hashCode();
        HashMap<Integer, K> adRecords = this.adRecords;
        if (adRecords != null) {
            // When adRecords is null, alreadyReceived stays false and the ad is treated as new.
            alreadyReceived = adRecords.containsKey(integer);
        }

        if (alreadyReceived) {
            return;
        }

        onStartLoad();

        //重置相关状态
        resetRound();

        //登记已返回的广告
        adRecords.put(adInfo.hashCode(), createRecord());

        //上报成功
        reportSuccess();

        if (bidAuction != null) {
            //根据竞价结果通知胜出或普通结果
            if (isBidWin(currentPosId)) {
                bidAuction.onBidWin(currentPosId);
            } else {
                bidAuction.onBidResult(currentPosId);
            }
        }

        //竞价或非请求类型的广告位额外上报
        if (this.currentPosId != null) {
            if (this.currentPosId.isBidType() || !this.currentPosId.isRequest()) {
                AdReporter.report("success", this.reportScene(), 1, this.jumpManager, currentPosId, elapsedTime(), reportSource());
            }
        }

        markLoaded();

        notifyListener(adInfo);

        if (skipController != null) {
            skipController.setAdEnded(true); //标记广告已结束
        }

        onFinishLoad();

        //延迟一秒结束加载
        new Handler().postDelayed(new FinishSingleRunnable(this), 1000);
    }

}
