/*
 * Runs when an ad source has not answered in time. It releases the current adapter loader and
 * marks the current slot failed with -20122. During a bid fallback round it logs the error and
 * moves to fallbackNext; otherwise it ends the whole load with finishWithError. Nothing happens
 * when the loader is stopped or no slot is current.
 */
package cn.zalretro.adsuyi.core.loader;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

/**
 * 广告源超时任务
 */
class TimeoutRunnable implements Runnable {

    public final AdLoadContext loader;

    public TimeoutRunnable(AdLoadContext loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        ADSuyiLogUtil.d("adSourceTimeoutRunnable code : " + this.hashCode());
        if (loader.isStopped()) {
            return;
        }
        if (loader.adapterLoader != null) {
            loader.adapterLoader.release();
        }
        if (loader.currentPosId != null) {
            String errorDesc = "广告源获取广告超时";
            try {
                // The detailed message embeds both limits in milliseconds, so a sourceTimeout of
                // 3000 and a totalTimeout of 5000 show as 3000ms and 5000ms; if formatting throws,
                // the short message is kept.
                errorDesc = String.format("广告源获取广告超时,当前广告源超时时长：%1$dms,广告位总超时时长：%2$dms", loader.sourceTimeout, loader.totalTimeout);
            } catch (Exception e) {
                //避免出现format错误的情况
            }

            loader.markSourceFailed(loader.currentPosId, -20122, "广告源获取广告超时");

            //已开始竞价容灾时，当前竞价广告位超时则进入下一轮
            if (loader.posIdConfig != null
                    && loader.posIdConfig.getHbFallbackCtl() == 1F
                    && loader.currentPosId != null && loader.currentPosId.isBidType()
                    && loader.fallbackStarted) {

                ADSuyiPlatformPosId posId = loader.currentPosId;
                ADSuyiError error = ADSuyiError.createErrorDesc(posId == null ? "unknown" : posId.getPlatform(), posId == null ? null : posId.getPlatformPosId(), -20122, errorDesc);
                if (ADSuyiLogUtil.needShowLog()) {
                    ADSuyiLogUtil.d("当前HBFallback广告位轮循失败，错误信息 : " + error.toString());
                }
                loader.onError(error);

                loader.fallbackNext();
                return;
            }

            // The error for the whole load carries the detailed message built above.
            loader.finishWithError(ADSuyiError.createErrorDesc(loader.currentPosId.getPlatform(), loader.currentPosId.getPlatformPosId(), -20122, errorDesc));
        }
    }

}
