package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.entity.ADSuyiAppInfo;

/**
 * An ad that may promote an app; null when it does not.
 */
public interface ADSuyiAdAppInfo {
    /**
     * Null for ads that promote no app, so check before reading its fields.
     */
    ADSuyiAppInfo getAppInfo();
}
