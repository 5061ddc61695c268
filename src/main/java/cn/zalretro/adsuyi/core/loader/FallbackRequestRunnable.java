/*
 * Runs a fallback request against a bid-type slot. It first cancels any parallel preload and
 * pending completion listener, resets the round, then searches for the next bid slot after
 * fallbackIndex. When fallback is off, the list is used up or no bid slot follows, control passes
 * to fallbackNext. Otherwise the context is pointed at that slot, an adapter loader is created and
 * asked to load, and the per-source timeout is armed on the main handler. Setup failures go
 * through reportFailed, and any thrown error goes to onError and then fallbackNext.
 */
package cn.zalretro.adsuyi.core.loader;

import android.os.Handler;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.List;


/**
 * 竞价广告位容灾请求任务
 */
class FallbackRequestRunnable implements Runnable {

    public final AdLoadContext loader;

    public FallbackRequestRunnable(AdLoadContext loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Dropping the parallel preload and bidResultListener keeps late parallel results from
        // acting on this fallback round.
        if (loader.parallelLoadManager != null) {
            loader.parallelLoadManager.cancel();
            loader.parallelLoadManager = null;
        }
        loader.bidResultListener = null;
        loader.completionRegistry.cancel();

        //重置相关状态
        loader.resetRound();

        //未开启容灾或已没有后续广告位时，直接进入下一轮
        if (loader.posIdConfig == null || loader.posIdConfig.getHbFallbackCtl() != 1F || loader.posIdList == null || loader.posIdList.size() <= loader.fallbackIndex) {
            loader.fallbackNext();
            return;
        }
        //从下一位开始查找第一个竞价广告位
        ADSuyiPlatformPosId posId = null;
        List<ADSuyiPlatformPosId> posIds = loader.posIdList;
        // The search starts one past the current index, so the slot that just failed is not
        // retried, and non-bid slots in between are passed over.
        for (int index = loader.fallbackIndex + 1; index < posIds.size(); index++) {
            ADSuyiPlatformPosId current = posIds.get(index);
            if (current.isBidType()) {
                posId = current;
                break;
            }
        }

        //没有竞价广告位时直接进入下一轮
        if (posId == null) {
            loader.fallbackNext();
            return;
        }
        //切换到该竞价广告位进行容灾请求
        loader.fallbackStarted = true;
        loader.resetRound();
        if (loader.destroyed || ADSuyiAdUtil.isReleased(loader.ad)) {
            return;
        }
        // fallbackIndex is set to this slot's position, so the next fallback search continues
        // after it.
        loader.fallbackIndex = AdLoadContext.indexOfPosId(loader.posIdList, posId);
        loader.currentPosId = posId;
        String platform = posId.getPlatform();
        String platformPosId = posId.getPlatformPosId();
        ADSuyiAdapterIniter initer = AdapterRegistry.getInstance().getAdapterIniter(platform);
        ADSuyiPlatform adSuyiPlatform = AdapterRegistry.getInstance().getInitParams(platform);
        if (initer == null || adSuyiPlatform == null) {
            loader.reportFailed(platform, -20101, platformPosId, "所有三方广告位均没有获取到广告，请结合descList排查原因");
            return;
        }
        String onlySupportPlatform = loader.ad == null ? null : loader.ad.getOnlySupportPlatform();
        if (!TextUtils.isEmpty(onlySupportPlatform) && !onlySupportPlatform.equals(platform)) {
            loader.reportFailed(
                    platform,
                    -1,
                    platformPosId,
                    "当前广告设置了仅支持 " + onlySupportPlatform + " 平台，无法获取该平台之外的广告"
            );
            return;
        }
        try {
            if (ADSuyiAdUtil.isReleased(loader.ad)) {
                return;
            }
            // The old adapter loader is released and the pending one cleared before adapterLoader
            // is replaced by the new one.
            loader.releaseLoader(); //释放上一个加载器
            loader.pendingLoader = null; //清空待执行的加载器
            loader.adapterLoader = loader.createLoader(initer, platform, platformPosId);
            if (loader.adapterLoader == null) {
                loader.reportFailed(platform, -20109, platformPosId, "暂不支持当前广告类型");
                return;
            }
            loader.markLoaded();
            AdReporter.report("request", loader.reportAction, loader.adCount, loader.jumpManager, posId, loader.startTime, loader.reportSource());
            ADSuyiAdapterParams adapterParams = new ADSuyiAdapterParams(posId, adSuyiPlatform, loader.adSourceType == 1, loader.adCount, loader.reportAction);
            int adSourceTimeout = loader.sourceTimeout;
            Handler mainHandler = loader.handler;
            // A sourceTimeout of 0 arms no timer; otherwise timeoutTask runs after that many
            // milliseconds unless it is removed from the handler first.
            if (adSourceTimeout != 0 && mainHandler != null && loader.timeoutTask != null && !ADSuyiAdUtil.isReleased(loader.ad)) {
                mainHandler.postDelayed(loader.timeoutTask, adSourceTimeout);
            }
            //发起实际的广告请求
            loader.loadAd(loader.ad, adapterParams);
        } catch (Throwable e) {
            e.printStackTrace();
            ADSuyiError error = ADSuyiError.createErrorDesc(platform, platformPosId, -20102, "获取广告时发生未知异常");
            if (ADSuyiLogUtil.needShowLog()) {
                ADSuyiLogUtil.d("当前HBFallback广告位轮循失败，错误信息 : " + error.toString());
            }
            // Any throwable from creating the adapter or from the load call becomes error -20102,
            // and the flow moves on to fallbackNext instead of stopping here.
            loader.onError(error);
            loader.fallbackNext();
        }
    }

}
