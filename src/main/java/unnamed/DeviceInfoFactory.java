/*
 * Picks one DeviceInfo implementation for the process from the device type code that
 * MarketRegionHelper reports, and caches it. The static map links each known code to a class.
 * getDeviceInfo creates that class reflectively on its first call and returns the same instance on
 * every later call.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public abstract class DeviceInfoFactory {
    /**
     * Raw map from device type code to implementation class. Codes 0 and 4 both map to
     * ServiceLocator, the same class used as the fallback.
     */
    public static final HashMap deviceClassMap;
    public static DeviceInfo deviceInfo;

    static {
        deviceClassMap = new HashMap<>();
        deviceClassMap.put(3, WearableDeviceInfo.class);
        deviceClassMap.put(1, TabletDeviceInfo.class);
        deviceClassMap.put(2, TvDeviceInfo.class);
        deviceClassMap.put(0, ServiceLocator.class);
        deviceClassMap.put(4, ServiceLocator.class);
        deviceClassMap.put(7, CarDeviceInfo.class);
    }

    public static synchronized DeviceInfo getDeviceInfo(Context context) {
        Class deviceClass;
        DeviceInfo cached = deviceInfo;
        // Once the cache is set, the device type is never read again, so a later change of type
        // has no effect on the returned instance.
        if (cached != null) {
            return cached;
        }
        Log.i("DeviceImplFactory", "deviceType: " + MarketRegionHelper.getDeviceType(context));
        deviceClass = (Class)deviceClassMap.get(MarketRegionHelper.getDeviceType(context));
        // A code with no map entry, such as 5 or 6, falls back to ServiceLocator.
        if (deviceClass == null) {
            return deviceInfo = new ServiceLocator();
        }
        try {
            deviceInfo = (DeviceInfo)deviceClass.newInstance();
        } catch (Throwable error) {
            // Any failure of the no-argument constructor also falls back to ServiceLocator, so the
            // method never returns null.
            deviceInfo = new ServiceLocator();
            Log.e("DeviceImplFactory", "createDeviceInfo error and create default phone deviceinfo");
        }
        return deviceInfo;
    }
}
