/*
 * Handles the init response. onSuccess parses the decrypted JSON, turns a code 200 payload into
 * InitData, caches it, and sends every failure through onFailure. Subclasses receive results
 * through the given Handler; onError runs directly only when onFailure is already on the main
 * thread. The failed flag separates a server rejection from a local parse or decode error.
 */
package cn.zalretro.adsuyi.internal.net.callback;

import android.os.Handler;

import cn.zalretro.adsuyi.helper.ConfigCache;
import cn.zalretro.adsuyi.helper.ResponseDecoder;
import cn.zalretro.adsuyi.helper.TimeUtil;
import cn.zalretro.adsuyi.internal.model.InitData;
import cn.zalretro.adsuyi.util.ADSuyiPackageUtil;

import org.json.JSONObject;

public abstract class InitCallback extends ResponseCallback {
    public final String appKey;
    public final Handler handler;
    /**
     * Set only for non-200 codes, and nothing here resets it, so it stays true for later calls on
     * the same instance.
     */
    public boolean failed;

    public InitCallback(String appKey, Handler handler) {
        this.appKey = appKey;
        this.handler = handler;
    }

    @Override
    public final void onSuccess(String responseData, String x_id) {//不在主线程！！！
        InitData data = null;
        try {
            JSONObject tempJson = new JSONObject(responseData);
            int code = tempJson.optInt("code");
            String message = tempJson.optString("message");
            if (200 == code) {
                JSONObject object = tempJson.optJSONObject("data");
                if (object == null) {
                    onFailure(-10013, "请求的初始化数据为空");
                    return;
                }
                // The timestamp is added before both decoding and caching, so the saved object
                // carries it too.
                object.put("updateTime", TimeUtil.currentTime());
                data = ResponseDecoder.parseInitData(appKey, object, false);
                if (data != null) {
                    if (handler != null) {
                        // With a null handler the data is still cached, but no onSuccess(InitData)
                        // call happens.
                        handler.post(new SuccessNotifyTask(this, data));
                    }
                    ConfigCache.save(object, x_id);
                } else {
                    onFailure(-10009, "");
                }
            } else {
                failed = true;
                // A rejected init clears the cached config before reporting the server's code and
                // message.
                ConfigCache.update(null);
                onFailure(code, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(-10009, "");
        }

    }

    public abstract void onSuccess(InitData data);

    public abstract void onError(boolean failed, int code, String message);


    @Override
    public final void onFailure(int code, String message) {
        boolean mainThread = ADSuyiPackageUtil.isMainThread();
        if (mainThread) {
            onError(failed, code, message);
        } else {
            if (handler != null) {
                handler.post(new ErrorNotifyTask(this, code, message));
            }
        }
    }

}
