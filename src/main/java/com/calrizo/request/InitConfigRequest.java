/*
 * Sends the init config request with an initApiFirstRequest flag. It also adds a dataTag when
 * InitConfigUtils returns a non-empty tag and tagging is enabled.
 */
package com.calrizo.request;

import android.text.TextUtils;

import com.calrizo.biz.utils.InitConfigUtils;
import com.calrizo.biz.utils.LogUtils;
import com.calrizo.core.net.RequestManager;
import com.calrizo.ad.response.ResponseListener;

import java.util.HashMap;

public class InitConfigRequest {

    public static void requestInitConfig(ResponseListener listener, boolean isFirstRequestTag) {
        HashMap<String, Object> maps = new HashMap<>(2);
        // The flag sent is the inverse of the argument, so passing true sends
        // initApiFirstRequest=false.
        maps.put("initApiFirstRequest", !isFirstRequestTag);
        String dataTag = InitConfigUtils.getDataTag();
        boolean enableDataTag = InitConfigUtils.isDataTagEnabled();
        if (!TextUtils.isEmpty(dataTag) && enableDataTag) {
            LogUtils.d("request config init tag : " + dataTag);
            maps.put("dataTag", dataTag);
        }
        RequestManager.getInstance().requestInit(ConfigApi.CONFIG_INIT_URL, maps, listener);
    }

}
