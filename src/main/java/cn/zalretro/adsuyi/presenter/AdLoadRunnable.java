/*
 * Runnable that takes the next platform position from a DelayedShowTarget's list and starts an
 * adapter load on it, keeping all its state in that shared loader's fields. A run finds the entry
 * at posIdIndex, cancels the pending timeout and resets the round, and stops if the loader is
 * destroyed or its ad released. It then advances the index and resolves the platform's adapter
 * initer and init params from AdapterRegistry. After the only-supported-platform check it replaces
 * the adapter loader, reports the request where needed and calls loadAd; every failure path only
 * builds an error and logs it.
 */
package cn.zalretro.adsuyi.presenter;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.core.loader.AdLoadContext;
import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.List;

/**
 * 1、挑取广告位
 * 2、下发请求
 */
class AdLoadRunnable implements Runnable{
    public final DelayedShowTarget loader;

    public AdLoadRunnable(DelayedShowTarget loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (!loader.loadStarted) loader.setLoadStarted(true);
        List<ADSuyiPlatformPosId> platformPosIds = loader.posIdList;
        // A null entry ends the run before the timeout is cancelled or anything else on the loader
        // is touched.
        ADSuyiPlatformPosId platformPosId = AdLoadContext.findPosId(loader.posIdIndex, platformPosIds);
        if (platformPosId == null) {
            return;
        }
        loader.cancelTimeout();
        loader.resetRound();
        if (loader.destroyed || ADSuyiAdUtil.isReleased(loader.ad)) {
            return;
        }
        // The index moves on before the registry and platform checks, so it advances even when
        // this run returns early below.
        loader.posIdIndex = AdLoadContext.nextIndex(loader.posIdList, platformPosId);
        String platformPosId_ = platformPosId.getPlatformPosId();
        loader.currentPosId = platformPosId;
        String platform = loader.currentPosId.getPlatform();
        ADSuyiAdapterIniter initer = AdapterRegistry.getInstance().getAdapterIniter(platform);
        ADSuyiPlatform supplier = AdapterRegistry.getInstance().getInitParams(platform);
        if (initer == null || supplier == null) {
            ADSuyiError error = ADSuyiError.createErrorDesc(platform, platformPosId_, -20101, "所有三方广告位均没有获取到广告，请结合descList排查原因");//没有广告返回
            if (ADSuyiLogUtil.needShowLog())
                ADSuyiLogUtil.d("当前双展Fallback广告位轮循失败，错误信息 : " + error.toString());
            return;
        }

        // TextUtils.isEmpty treats null as empty, so a null ad or no restriction lets every
        // platform through; with a restriction of "a" and a platform of "b" the run logs error -1
        // and stops.
        String s = loader.ad == null ? null : loader.ad.getOnlySupportPlatform();
        if (!TextUtils.isEmpty(s) && !s.equals(platform)) {
            ADSuyiError error = ADSuyiError.createErrorDesc(platform, platformPosId_, -1, "当前广告设置了仅支持 " + s + " 平台，无法获取该平台之外的广告");
            if (ADSuyiLogUtil.needShowLog())
                ADSuyiLogUtil.d("当前双展Fallback广告位轮循失败，错误信息 : " + error.toString());
            return;
        }

        try {
            if (ADSuyiAdUtil.isReleased(loader.ad))
                return;
            // The previous adapter loader is released and the current info cleared before
            // createLoader builds a new one for this platform and position.
            loader.releaseLoader();
            loader.currentAdInfo = null;
            loader.adapterLoader = loader.createLoader(initer, platform, platformPosId_);//根据不同类型广告进行加载

            if (loader.adapterLoader == null) {
                ADSuyiError error = ADSuyiError.createErrorDesc(platform, platformPosId_, -20109, "暂不支持当前广告类型");//没有处理的广告类型
                if (ADSuyiLogUtil.needShowLog())
                    ADSuyiLogUtil.d("当前双展Fallback广告位轮循失败，错误信息 : " + error.toString());
                return;
            }

            if (loader.adapterLoader.checkAdapterLoad()) {
                ADSuyiAdapterParams params = new ADSuyiAdapterParams(loader.currentPosId, supplier, loader.adSourceType == 1, loader.adCount, loader.reportAction);
                // The request report is sent only for bid-type entries or for ones not already
                // marked as requested.
                if (loader.currentPosId.isBidType() || !loader.currentPosId.isRequest()) {
                    AdReporter.report("request", loader.reportAction, loader.adCount, loader.jumpManager, loader.currentPosId, loader.startTime, loader.reportSource());
                }
                loader.loadAd(loader.ad, params);
            } else {
                ADSuyiError error = ADSuyiError.createErrorDesc(platform, platformPosId_, -20138, "当前广告平台不允许广告加载。可能原因：1、安装态检测不通过");//策略拦截广告
                if (ADSuyiLogUtil.needShowLog())
                    ADSuyiLogUtil.d("当前双展Fallback广告位轮循失败，错误信息 : " + error.toString());
            }
        } catch (Throwable e) {
            ADSuyiError error = ADSuyiError.createErrorDesc(platform, platformPosId_, -20102, "获取广告时发生未知异常");
            if (ADSuyiLogUtil.needShowLog())
                ADSuyiLogUtil.d("当前双展Fallback广告位轮循失败，错误信息 : " + error.toString());
        }
    }
}
