/*
 * Collects device identifiers and attributes for ad requests through one shared instance,
 * preferring values from the host's CustomDeviceInfoController and falling back to DeviceSdkHelper
 * or android.os.Build. The controller-backed getters share one path: return a remembered non-empty
 * value, else reuse the cached value if isRecentlyRead reports a read under ten minutes old, else
 * call the controller, stamp the time and cache the result. The controller and init config are
 * fetched lazily from ADSuyiSdk and kept in fields, so the SDK config must exist before any
 * controller data can be returned.
 */
package cn.zalretro.adsuyi.a.core;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.config.CustomDeviceInfoController;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

/**
 * 设备信息
 * adsuyi封装广告设备信息，优先使用 CustomDeviceInfoController
 * 1、读取时间用于避免过于频繁获取，超过时长再重新获取
 * 2、本次信息拿到会缓到cached中，下次如果在时长范围内优先取cached
 **/

public class DeviceInfo {

    public static DeviceInfo instance;
    public String osVersion, brand, model, androidId, macAddress, deviceType, adsuyiId, vaid;
    public String deviceSerial; // 设备序列号
    
    public String imei;
    /**
     * Millisecond time of the last controller read for the IMEI; 0 means never read, which
     * isRecentlyRead treats as not recent.
     */
    public long imeiTime;
    
    public String cachedImei;
    
    public long oaidTime;
    public String cachedOaid;
    
    public String cachedVaid;
    public long vaidTime;
    
    public String cachedAndroidId;
    public long androidIdTime;
    
    public String cachedMacAddress;
    public long macTime;
    
    /**
     * location holds the value the getters hand out, while cachedLocation keeps the last
     * controller result, even a null one, for reuse inside the read window.
     */
    public Location location, cachedLocation;
    public long locationTime;
    
    public String latitude, longitude;

    public CustomDeviceInfoController customController;

    public ADSuyiInitConfig config;

    //双重检测单例模式
    public static DeviceInfo getInstance() {
        // The outer null check skips locking once the instance exists, and the inner check stops
        // two threads that both passed the first test from each creating an instance.
        if (null == instance) {
            synchronized (DeviceInfo.class) {
                if (null == instance) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    /**
     * 获取设备类型 字符串 PAD或者PHONE
     */
    public String getDeviceType(Context context) {
        // The type is worked out only once; with a null context and nothing cached yet this
        // returns null.
        if (null != context && null == deviceType) {
            deviceType = "PHONE";
            try {
                int layout = context.getResources().getConfiguration().screenLayout;
                // The masked size bucket compares as an ordered value, so both LARGE and XLARGE
                // screens count as PAD; if reading the configuration throws, the value stays
                // PHONE.
                if ((layout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    deviceType = "PAD";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceType;
    }

    /**
     * 获取Android id
     */
    public String getAndroidId2() {
        // A non-empty result is kept in androidId for good, so after the first success the
        // controller is never asked again.
        if (androidId != null) {
            return androidId;
        }
        String localAndroidId = null;
        // The controller is called only when no read happened in the last ten minutes under the
        // read limit; with the limit off it is asked on every call until it returns something
        // non-empty.
        if (isRecentlyRead(androidIdTime)) {
            localAndroidId = cachedAndroidId;
        } else if (getCustomController() != null) {
            androidIdTime = System.currentTimeMillis();
            localAndroidId = getCustomController().getAndroidId();
            cachedAndroidId = localAndroidId;
        }
        if (!TextUtils.isEmpty(localAndroidId)) {
            androidId = localAndroidId;
        } else {
            isRecentlyRead(androidIdTime);
            // An empty or null answer is reported as "" and is not remembered, so a later call
            // outside the window may query the controller again.
            localAndroidId = "";
        }
        return localAndroidId;
    }

    /**
     * Same lookup order as getAndroidId2, applied to the IMEI with imeiTime and cachedImei.
     */
    public String getImei2() {
        if (imei != null) {
            return imei;
        }
        String localImei = null;
        if (isRecentlyRead(imeiTime)) {
            localImei = cachedImei;
        } else if (getCustomController() != null) {
            imeiTime = System.currentTimeMillis();
            localImei = getCustomController().getImei();
            cachedImei = localImei;
        }
        if (!TextUtils.isEmpty(localImei)) {
            imei = localImei;
        } else {
            isRecentlyRead(imeiTime);
            localImei = "";
        }
        return localImei;
    }


    public String getLatitude() {
        if (null == latitude && null != location) {
            // Derived once from location; concatenating with "" gives the double's decimal text,
            // e.g. 39.9 becomes "39.9", and later changes to location do not update it.
            latitude = location.getLatitude() + "";
        }
        return latitude;
    }

    public String getLongitude() {
        if (null == longitude && null != location) {
            longitude = location.getLongitude() + "";
        }
        return longitude;
    }

    public Location getLocation2() {
        if (location != null) {
            return location;
        }
        ADSuyiInitConfig sdkConfig = ADSuyiSdk.getInstance().getConfig();
        // Location is sought only when the SDK config exists and itself provides a custom
        // controller; otherwise null or an earlier value is returned.
        if (sdkConfig == null) {
            return null;
        }

        if (sdkConfig.getCustomController() != null) {
            Location localLocation = null;
            if (isRecentlyRead(locationTime)) {
                localLocation = cachedLocation;
            } else if (getCustomController() != null) {
                locationTime = System.currentTimeMillis();
                localLocation = getCustomController().getLocation();
                cachedLocation = localLocation;
            }
            // A null controller result is stored here too, so only a non-null location stops
            // further lookups.
            location = localLocation;
        }
        return location;
    }

    /**
     * Same lookup order as getAndroidId2, applied to the MAC address with macTime and
     * cachedMacAddress.
     */
    public String getMacAddress2() {
        if (macAddress != null) {
            return macAddress;
        }
        String localMacAddress = null;
        if (isRecentlyRead(macTime)) {
            localMacAddress = cachedMacAddress;
        } else if (getCustomController() != null) {
            macTime = System.currentTimeMillis();
            localMacAddress = getCustomController().getMacAddress();
            cachedMacAddress = localMacAddress;
        }
        if (!TextUtils.isEmpty(localMacAddress)) {
            macAddress = localMacAddress;
        } else {
            isRecentlyRead(macTime);
            localMacAddress = "";
        }
        return localMacAddress;
    }


    public String getModel() {

        if (model == null) {
            model = android.os.Build.MODEL;
        }
        return model.toUpperCase();
    }

    /**
     * 获取ADSuyi id
     */
    public String getAdsuyiId() {
        // Returns "" right away when DeviceSdkHelper reports it is not enabled, even if an id was
        // found earlier.
        if (!DeviceSdkHelper.isEnabled()) {
            return "";
        }
        if (!TextUtils.isEmpty(adsuyiId)) {
            return adsuyiId;
        }
        // Unless ignored, a custom OAID from the controller takes priority and is saved in SpCache
        // under ADSuyiSdkCUSTOM_OAID_KEY, so it survives restarts.
        if (!DeviceSdkHelper.isCustomOaidIgnored()){
            if (getCustomController() != null) {
                String localOaid = null;
                if (isRecentlyRead(oaidTime)) {
                    localOaid = cachedOaid;
                } else if (getCustomController() != null) {
                    oaidTime = System.currentTimeMillis();
                    localOaid = getCustomController().getOaid();
                    cachedOaid = localOaid;
                }
                if (!TextUtils.isEmpty(localOaid)) {
                    adsuyiId = localOaid;
                    SpCache.getInstance().putDefaultString("ADSuyiSdkCUSTOM_OAID_KEY",adsuyiId);
                    return adsuyiId;
                } else {
                    // When the controller gives nothing now, the last OAID saved to SpCache is
                    // used instead.
                    localOaid = SpCache.getInstance().getDefaultString("ADSuyiSdkCUSTOM_OAID_KEY");
                    if (!TextUtils.isEmpty(localOaid)) {
                        adsuyiId = localOaid;
                        return adsuyiId;
                    }
                }
            }
        }
        // Last resort: ask DeviceSdkHelper; its result is stored even when empty, so the next call
        // tries every source again.
        if (TextUtils.isEmpty(adsuyiId)) {
            String localAdsuyiId = DeviceSdkHelper.getInstance().getAdsuyiId();
            adsuyiId = localAdsuyiId;
            if (!TextUtils.isEmpty(localAdsuyiId)) {
                ADSuyiLogUtil.d("getADSUYIID : " + localAdsuyiId);
            }
        }
        return adsuyiId;
    }

    public String getOsVersion() {
        if (osVersion == null) {
            osVersion = android.os.Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    public String getVaid2() {
        if (!TextUtils.isEmpty(vaid)) {
            return vaid;
        }
        String localVaid = null;
        if (isRecentlyRead(vaidTime)) {
            localVaid = cachedVaid;
        } else if (getCustomController() != null) {
            vaidTime = System.currentTimeMillis();
            localVaid = getCustomController().getVaid();
            cachedVaid = localVaid;
        }
        if (!TextUtils.isEmpty(localVaid)) {
            vaid = localVaid;
        } else {
            // With no controller value, DeviceSdkHelper supplies the VAID, and that value is kept
            // in vaid.
            if (TextUtils.isEmpty(vaid)) {
                vaid = DeviceSdkHelper.getInstance().getVaid();
            }
        }
        return vaid;
    }
    

    public String getBrand() {
        if (brand == null) {
            brand = android.os.Build.BRAND;
        }
        return brand.toUpperCase();
    }

    public final CustomDeviceInfoController getCustomController() {
        try {
            // The controller is looked up only while unset; if the config is null the call throws,
            // the exception is swallowed, and null is returned so a later call can retry.
            if (customController == null) {
                ADSuyiInitConfig config = this.config;
                if (config == null) {
                    config = ADSuyiSdk.getInstance().getConfig();
                    this.config = config;
                }
                customController = config.getCustomController();
            }
        } catch (Exception e) {
            /* ignore */
        }
        return customController;
    }

    public String getDeviceSerial() {
        // An empty serial is fetched again on each call, while a non-empty one is kept.
        if (TextUtils.isEmpty(deviceSerial)) {
            deviceSerial = DeviceSdkHelper.getInstance().getDeviceSerial();
        }
        return deviceSerial;
    }

    public final boolean isRecentlyRead(long timeStamp) {
        ADSuyiInitConfig config = this.config;
        if (config == null) {
            config = ADSuyiSdk.getInstance().getConfig();
            this.config = config;
        }
        if (config != null) {
            if (config.isLimitCustomDeviceInfoRead()) {
                // The window is 10 * 60 * 1000 = 600000 ms; a read stamped four minutes ago gives
                // 240000 < 600000, so true, while a zero stamp or a disabled limit always gives
                // false.
                if (timeStamp > 0 && (System.currentTimeMillis() - timeStamp) < 10 * 60 * 1000) {
                    return true;
                }
            }
        }
        return false;
    }
}
