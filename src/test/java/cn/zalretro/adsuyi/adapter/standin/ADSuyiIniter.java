package cn.zalretro.adsuyi.adapter.standin;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.ADBaseIniter;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

/**
 * The tests' platform adapter, found by class name as the SDK finds every adapter: its banners
 * get no fill, its native position returns one self-rendered ad.
 */
public class ADSuyiIniter extends ADBaseIniter {
    @Override
    public void init(Context context, String appId, String appKey, ADSuyiInitConfig initConfig) {
        // Succeeds at once; there is no platform SDK behind it to start.
        callInitSuccess();
    }
}
