package cn.zalretro.adsuyi.helper;

import cn.zalretro.adsuyi.a.core.SpCache;

import org.json.JSONObject;

/**
 * Keeps the last config the server sent in the SDK's preferences; a reply that refuses the app
 * drops it.
 */
public class ConfigCache {

    public static void save(JSONObject data, String key) {
        // The data is written before its key.
        update(data);
        SpCache.getInstance().putDefaultString("ADSuyiSdkCONFIG_KEY", key);
    }

    public static void update(JSONObject data) {
        // Null data is passed on as null, not as the text "null".
        SpCache.getInstance().putDefaultString("ADSuyiSdkCONFIG", data == null ? null : data.toString());
    }
}
