package cn.zalretro.adsuyi.adapter.gdt;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.ADBaseIniter;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

/**
 * 广点通渠道初始化：SDK 按类名找到它。
 */
public class ADSuyiIniter extends ADBaseIniter {

    /**
     * The adapter starts nothing of the platform's SDK here (the tree holds no start call for
     * it); its loaders ask the SDK directly, so the platform is ready at once.
     */
    @Override
    public void init(Context context, String appId, String appKey, ADSuyiInitConfig initConfig) {
        // Nothing is started here; appId, appKey and the config go unused, and success is reported
        // at once.
        callInitSuccess();
    }
}
