/*
 * Receives the outcome of one candidate's parallel load and reports it to ParallelLoadManager
 * through the ParallelInitCallback it was built with. On success the candidate's posId is stored
 * in resultMap and appended to successList. checkAllCompleted then decides whether every candidate
 * has answered. Both failure forms are passed on to handleLoadFailed.
 */
package cn.zalretro.adsuyi.parallel.loader;

import cn.zalretro.adsuyi.core.loader.AdLoadContext;
import cn.zalretro.adsuyi.internal.model.BidRequestInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.parallel.interf.ADSuyiParallelCallback;

import java.util.HashMap;

/**
 * 并发请求结果回调
 */
class ParallelLoadCallback implements ADSuyiParallelCallback {

    public final ParallelInitCallback initContext;

    public ParallelLoadCallback(ParallelInitCallback initContext) {
        this.initContext = initContext;
    }

    @Override
    public void onSuccess() {
        ADSuyiPlatformPosId data = initContext.posId;
        BidRequestInfo requestInfo = data.getRequestInfo();
        ParallelLoadManager manager = initContext.manager;
        // Late results are dropped once the manager is finished or closed, so a result that was
        // already dispatched isn't joined by more sources.
        if (manager.isFinished() || manager.isClosed()) {
            manager.logEvent("并发请求成功, 但已超时或HB返回出价第一, 抛弃本次结果",
                    initContext.platform, initContext.platformPosId, 0, null);
            return;
        }
        if (requestInfo != null) {
            requestInfo.setResultStatus(1);
        }
        manager.logEvent("并发请求成功", initContext.platform, initContext.platformPosId, 0, null);
        HashMap<String, ADSuyiPlatformPosId> resultMap = manager.resultMap;
        if (manager.isFinished() || manager.isClosed()) return;
        // The casts to AdLoadContext hold for callbacks started by startParallelLoad, which skips
        // any source whose listener isn't an AdLoadContext.
        AdReporter.report("success", ((AdLoadContext) manager.listener).reportScene(), manager.scene, manager.sourceId,
                data, ((AdLoadContext) manager.listener).elapsedTime(), ((AdLoadContext) manager.listener).reportSource());
        String platformPosId = data.getPlatformPosId();
        ADSuyiPlatformPosId value = resultMap.get(platformPosId);
        // Only the first success for a platformPosId is recorded, so a repeated onSuccess doesn't
        // add it to successList twice; a key removed by an earlier failure also reads as null and
        // is added again.
        if (value == null) {
            //获取到值,就将其填充到内存中
            resultMap.put(platformPosId, data);
            manager.successList.add(data);
        }
        //检测是否所有的平台都已经加载完成
        manager.checkAllCompleted();
    }

    @Override
    public void onFailed(String platform, String message) {
        // The platform argument is ignored here, and a failure without a code is reported as -2
        // under the platform and id captured at init.
        initContext.manager.handleLoadFailed(initContext.posId, initContext.platform, initContext.platformPosId, -2, message);
    }

    @Override
    public void onFailed(String platform, String platformPosId, int code, String message) {
        initContext.manager.handleLoadFailed(initContext.posId, initContext.platform, platformPosId, code, message);
    }

}
