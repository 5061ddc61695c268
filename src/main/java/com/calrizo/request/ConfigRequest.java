/*
 * Sends the config map request through RequestManager to the given listener. It adds a dataTag
 * parameter only when MapConfigUtils returns a non-empty tag and tagging is enabled; otherwise the
 * parameter map is sent empty.
 */
package com.calrizo.request;

import android.text.TextUtils;

import com.calrizo.biz.utils.LogUtils;
import com.calrizo.biz.utils.MapConfigUtils;
import com.calrizo.core.net.RequestManager;
import com.calrizo.ad.response.ConfigListener;

import java.util.HashMap;

public class ConfigRequest {

    public static void requestConfig(ConfigListener listener) {
        HashMap<String, Object> maps = new HashMap<>(1);
        String dataTag = MapConfigUtils.getDataTag();
        boolean enableDataTag = MapConfigUtils.isDataTagEnabled();
        if (!TextUtils.isEmpty(dataTag) && enableDataTag) {
            LogUtils.d("request config map tag : " + dataTag);
            maps.put("dataTag", dataTag);
        }
        RequestManager.getInstance().requestConfig(ConfigApi.CONFIG_MAP_URL, maps, null, listener);
    }

}
