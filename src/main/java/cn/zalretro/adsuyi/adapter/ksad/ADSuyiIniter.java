package cn.zalretro.adsuyi.adapter.ksad;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.ADBaseIniter;
import cn.zalretro.adsuyi.adapter.ksad.manager.KsadInitManager;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

/**
 * 快手渠道初始化：SDK 按类名找到它。KsadInitManager starts the KS SDK with the platform's app id
 * and reports its init result back here.
 */
public class ADSuyiIniter extends ADBaseIniter {

    @Override
    public void init(Context context, String appId, String appKey, ADSuyiInitConfig initConfig) {
        // The manager is shared, so each init replaces its initer and app id before starting.
        // appKey and initConfig are not passed on.
        KsadInitManager manager = KsadInitManager.getInstance();
        manager.setADSuyiIniter(this);
        manager.setAppId(appId);
        manager.init();
    }
}
