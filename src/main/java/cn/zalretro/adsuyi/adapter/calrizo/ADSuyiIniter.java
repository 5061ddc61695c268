package cn.zalretro.adsuyi.adapter.calrizo;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.ADBaseIniter;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import com.calrizo.config.CalrizoAdConfig;

/**
 * 天目渠道初始化：SDK 按类名找到它。
 */
public class ADSuyiIniter extends ADBaseIniter {

    /**
     * The calrizo SDK needs only the platform's app id; it takes its context from the first ad.
     */
    @Override
    public void init(Context context, String appId, String appKey, ADSuyiInitConfig initConfig) {
        // Only the app id is passed on; appKey and the config go unused, and success is reported
        // at once.
        CalrizoAdConfig.getInstance().setAppId(appId);
        callInitSuccess();
    }
}
