/*
 * Provides a lazily created single instance whose shutdown releases the DeviceSdkHelper singleton;
 * it holds no state of its own.
 */
package cn.zalretro.adsuyi.a.core;

public class SdkLifecycle {
    public static SdkLifecycle instance;

    public static SdkLifecycle getInstance() {
        if(instance == null) {
            synchronized (SdkLifecycle.class) {
                if(instance == null) {
                    instance = new SdkLifecycle();
                }
            }
        }
        return instance;
    }

    public void shutdown() {
        DeviceSdkHelper.getInstance().release();
    }
}
