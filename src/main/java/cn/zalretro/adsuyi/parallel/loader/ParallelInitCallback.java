/*
 * Continues one candidate's parallel load once its ad platform adapter has been initialised, or
 * records that initialisation failed. AdapterInitManager calls success or failed. success builds
 * preload params from the manager's ad, listener, scene and posIdKey, then hands them to the
 * loader controller with a ParallelLoadCallback. That callback keeps a back reference to this
 * object, so it can reach the manager, the posId and the ids captured here. failed marks the
 * source as failed in the manager's shared resultMap, unless the manager is already closed or
 * timed out.
 */
package cn.zalretro.adsuyi.parallel.loader;

import android.text.TextUtils;

import cn.zalretro.adsuyi.internal.model.BidRequestInfo;
import cn.zalretro.adsuyi.internal.model.TypedPosId;
import cn.zalretro.adsuyi.a.core.AdapterRegistry;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.adapter.listener.ADInitListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.parallel.interf.ADSuyiPreLoadParams;
import cn.zalretro.adsuyi.parallel.interf.ParallelAdLoadController;

import java.util.HashMap;

/**
 * 初始化并发
 */
class ParallelInitCallback implements ADInitListener {

    public final ParallelLoadManager manager;
    public final ParallelAdLoadController loadController;
    public final ADSuyiPlatformPosId posId;
    public final String platform;
    public final String platformPosId;

    public ParallelInitCallback(ParallelLoadManager manager, ParallelAdLoadController loadController, ADSuyiPlatformPosId posId, String platform, String platformPosId) {
        this.manager = manager;
        this.loadController = loadController;
        this.posId = posId;
        this.platform = platform;
        this.platformPosId = platformPosId;
    }

    @Override
    public void success() {
        ADSuyiPreLoadParams preLoadParams = new ADSuyiPreLoadParams();
        preLoadParams.setSuyiAd(manager.ad);
        preLoadParams.setListener(manager.listener);
        // The type stays 0 when the manager's posId isn't a TypedPosId, and only type 1 turns on
        // the boolean flag passed into ADSuyiAdapterParams below.
        int type = 0;
        if (manager.posId instanceof TypedPosId) {
            type = ((TypedPosId) manager.posId).getType();
        }
        // Initialisation params are looked up by this candidate's own platform, not by the
        // manager's posId.
        ADSuyiPlatform adSuyiPlatform = AdapterRegistry.getInstance().getInitParams(posId.getPlatform());
        preLoadParams.setAdapterParams(new ADSuyiAdapterParams(posId, adSuyiPlatform, type == 1, manager.scene, manager.posIdKey));
        String sourceId = manager.sourceId;
        ParallelLoadCallback platformCallback = new ParallelLoadCallback(this);
        loadController.parallelLoad(preLoadParams, sourceId, platformCallback);
    }

    @Override
    public void failed(int code, String message) {
        BidRequestInfo requestInfo = posId.getRequestInfo();
        // A failure that arrives after the timeout fired or after the result was dispatched is
        // only logged, so it neither touches resultMap nor triggers another dispatch.
        if (manager.isFinished() || manager.isClosed()) {
            manager.logEvent("渠道并行初始化失败, 已超时或HB返回出价第一, 抛弃本次结果", platform, platformPosId, code, message);
            return;
        }
        if (requestInfo != null) {
            requestInfo.setResultStatus(0);
        }
        manager.logEvent("渠道并行初始化失败", platform, platformPosId, code, message);
        // With a null or empty platformPosId the entry isn't removed and no completion check runs
        // here, so that candidate is settled only by the timeout.
        if (TextUtils.isEmpty(platformPosId)) {
            return;
        }
        HashMap<String, ADSuyiPlatformPosId> resultMap = manager.resultMap;
        resultMap.remove(platformPosId);
        //初始化失败后，检测所有适配器的加载结果
        manager.checkAllCompleted();
    }

}
