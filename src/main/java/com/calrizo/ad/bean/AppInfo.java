/*
 * Read-only view of a download ad's app details: each getter reads the wrapped AdData on every
 * call, so the AdData must be non-null and the getters reflect its current values.
 */
package com.calrizo.ad.bean;

import com.calrizo.ad.cache.AdData;

/**
 * The app a download ad promotes, as the ad's material describes it.
 */
public class AppInfo {
    private final AdData adData;

    public AppInfo(AdData adData) {
        this.adData = adData;
    }

    public String getName() {
        return adData.getAppName();
    }

    public String getIconUrl() {
        return adData.getAppIconUrl();
    }

    public String getDeveloper() {
        return adData.getDeveloper();
    }

    public String getVersion() {
        return adData.getAppVersion();
    }

    public String getPermissionsUrl() {
        return adData.getPermissionUrl();
    }

    public String getPrivacyUrl() {
        return adData.getPrivacyUrl();
    }

    /**
     * The description link comes from the AdData's function URL.
     */
    public String getDescriptionUrl() {
        return adData.getFunctionUrl();
    }

}
