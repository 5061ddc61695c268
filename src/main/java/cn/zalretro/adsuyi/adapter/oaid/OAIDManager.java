/*
 * Lazily creates one shared OAIDManager and supplies the ADSuyiSdk singleton's context for
 * device-id work.
 */
package cn.zalretro.adsuyi.adapter.oaid;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;

/**
 * OAID渠道：读写设备 id 缓存时用 SDK 的上下文
 */
public class OAIDManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile OAIDManager instance;

    public static OAIDManager getInstance() {
        if (instance == null) {
            synchronized (OAIDManager.class) {
                if (instance == null) {
                    instance = new OAIDManager();
                }
            }
        }
        return instance;
    }

    /**
     * Read from the SDK singleton on each call rather than stored, so it follows whatever context
     * the SDK holds at that moment.
     */
    public Context getContext() {
        return ADSuyiSdk.getInstance().getContext();
    }
}
