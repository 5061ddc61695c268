package cn.zalretro.adsuyi.config;

import android.location.Location;

/**
 * Lets the app hand the SDK device ids itself instead of the SDK reading them.
 */
public abstract class CustomDeviceInfoController {

    public abstract String getAndroidId();

    public abstract String getImei();

    /**
     * The only value that is not a string; the app returns a location object it holds.
     */
    public abstract Location getLocation();

    public abstract String getMacAddress();

    public abstract String getOaid();

    public abstract String getVaid();
}
