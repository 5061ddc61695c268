package cn.zalretro.adsuyi.a.core;

import android.os.Handler;

import cn.zalretro.adsuyi.internal.model.InitData;
import cn.zalretro.adsuyi.internal.net.callback.InitCallback;

/**
 * Hands the init reply, on the main thread, back to the registry that asked for it.
 */
class ConfigCallback extends InitCallback {

    public final AdapterRegistry owner;

    /**
     * The handler is the registry's main-looper one, so both callbacks run on the main thread.
     */
    public ConfigCallback(AdapterRegistry owner, String appId, Handler handler) {
        super(appId, handler);
        this.owner = owner;
    }

    @Override
    public void onSuccess(InitData data) {
        owner.onInitData(data);
    }

    @Override
    public void onError(boolean failed, int code, String message) {
        // The failed flag is dropped; every error, whatever that value, marks init as failed.
        owner.onInitError(code, message);
    }
}
