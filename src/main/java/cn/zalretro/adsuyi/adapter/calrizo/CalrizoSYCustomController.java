/*
 * Supplies the calrizo adapter's privacy switches and device ids. Each switch reads the ADSuyi
 * init config afresh: with no config it returns true, and otherwise it returns the config's own
 * answer. Ids and location come straight from the ADSuyi SDK singleton, and a subclass may
 * override any method.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.location.Location;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

/**
 * 天目隐私设置：开发者可继承后交给 CalrizoSYInitManager。By default the switches follow the app's
 * ADSuyi init config (allowed without one) and the ids are the ones the ADSuyi SDK may read.
 */
public class CalrizoSYCustomController {

    public ADSuyiInitConfig config() {
        return ADSuyiSdk.getInstance().getConfig();
    }

    public boolean isAgreePrivacyStrategy() {
        // config() may be called twice. A null first result short-circuits to true, so the second
        // call runs only when a config exists.
        return config() == null || config().isAgreePrivacyStrategy();
    }

    public boolean isCanUseLocation() {
        return config() == null || config().isCanUseLocation();
    }

    public Location getLocation() {
        return ADSuyiSdk.getInstance().getLocation();
    }

    public boolean isCanUsePhoneState() {
        return config() == null || config().isCanUsePhoneState();
    }

    public String getImei() {
        return ADSuyiSdk.getInstance().getImei();
    }

    public String getAndroidId() {
        return ADSuyiSdk.getInstance().getAndroidId();
    }

    public boolean isCanUseWifiState() {
        return config() == null || config().isCanUseWifiState();
    }

    public String getMac() {
        return ADSuyiSdk.getInstance().getMac();
    }

    public String getOaid() {
        return ADSuyiSdk.getInstance().getOAID();
    }
}
