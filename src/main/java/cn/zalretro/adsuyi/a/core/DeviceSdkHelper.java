package cn.zalretro.adsuyi.a.core;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

/**
 * Ids read from the device's id SDK (OAID, VAID, serial). Each stays empty until that SDK has
 * given it; an OAID it gave is kept in the default prefs across processes.
 */
public class DeviceSdkHelper {
    /**
     * Volatile is needed for the double-checked locking in getInstance.
     */
    public static volatile DeviceSdkHelper instance;

    public String oaid;
    public String vaid;
    public String deviceSerial;

    public static DeviceSdkHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceSdkHelper.class) {
                if (instance == null) {
                    instance = new DeviceSdkHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The OAID may only be read when the app's config allows it.
     */
    public static boolean isEnabled() {
        ADSuyiInitConfig config = ADSuyiSdk.getInstance().getConfig();
        // This is false before the SDK is initialised, because config is null then.
        return config != null && config.isCanUseOaid();
    }

    /**
     * An OAID from the device's own SDK is preferred to the one the app supplies.
     */
    public static boolean isCustomOaidIgnored() {
        // This is true once an OAID is in memory or in the default prefs.
        return !TextUtils.isEmpty(getInstance().getAdsuyiId());
    }

    public String getAdsuyiId() {
        // TextUtils.isEmpty treats null and "" alike; the prefs are read again on every call until
        // a value is found.
        if (TextUtils.isEmpty(oaid)) {
            oaid = SpCache.getInstance().getDefaultString("ADSuyiSdkPRIVATE_OAID_KEY");
        }
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }
}
