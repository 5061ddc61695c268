package cn.zalretro.adsuyi.ad.data;

import android.text.TextUtils;

/**
 * One ad platform of the server config: its name (the adapter package), id, and the app id and
 * key the app has on that platform.
 */
public class ADSuyiPlatform {
    public String platform;
    public int platformId;
    public String appId;
    public String appKey;

    public String getPlatform() {
        return platform;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * An adapter can only be started with a platform name and the app's id on that platform.
     */
    public boolean check() {
        // The app key may be empty and the platform still passes.
        return !TextUtils.isEmpty(platform) && !TextUtils.isEmpty(appId);
    }
}
