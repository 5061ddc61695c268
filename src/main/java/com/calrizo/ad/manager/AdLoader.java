/*
 * Turns a list of ad ids into parsed ads. It reads each id's JSON kept in AdCacheManager, parses
 * it with AdParser and marks each result as cached. The outcome goes first to the given callback
 * and then, if one is set, to AdCacheManager's load listener, both with the same list.
 */
package com.calrizo.ad.manager;

import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.load.callback.ResultCallback;
import com.calrizo.biz.utils.AdParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the ads an answer names but does not carry, from the ads the cache kept.
 */
public class AdLoader {
    private static volatile AdLoader instance;

    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Reports the ads found; with ids to load and none found it reports a failure.
     */
    public void loadAds(List<String> adIds, ResultCallback callback) {
        List<AdData> result = new ArrayList<>();
        // An id is skipped when it has no kept JSON, when its JSON fails to parse or when AdParser
        // returns null for it. The result may therefore be shorter than adIds.
        for (String id : adIds) {
            String json = AdCacheManager.getInstance().getAdJson(id);
            if (json == null) {
                continue;
            }
            try {
                AdData data = AdParser.parseAdData(new JSONObject(json));
                if (data != null) {
                    data.setCached(true);
                    result.add(data);
                }
            } catch (JSONException ignored) {
            }
        }
        ResultCallback cacheListener = AdCacheManager.getInstance().getAdLoadListener();
        // An empty adIds list counts as a success with an empty list. With two ids where neither
        // parses, the result is a failure. If one of the two parses, the result is onLoaded with
        // one ad.
        if (!adIds.isEmpty() && result.isEmpty()) {
            callback.onFailed();
            if (cacheListener != null) {
                cacheListener.onFailed();
            }
        } else {
            callback.onLoaded(result);
            if (cacheListener != null) {
                cacheListener.onLoaded(result);
            }
        }
    }
}
