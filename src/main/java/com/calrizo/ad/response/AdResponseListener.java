/*
 * Handles the HTTP response to an ad request. onResponseBody checks the JSON envelope and, on code
 * 200, takes the "data" object, or mock data when mock mode is on; parseAds then builds an
 * AdCacheGroup from the winning ids, the real-time strategies and the parsed ads, saving cacheable
 * ads along the way. Ads the group still lacks are fetched through AdLoader, and the group is
 * finished and handed to onCombineLoaded on the handler's thread. Failures go through
 * onRequestFailed to handleError, which re-requests once on code -1003 before calling onLoadError.
 */
package com.calrizo.ad.response;

import android.os.Handler;
import android.text.TextUtils;

import com.calrizo.ad.cache.AdCacheGroup;
import com.calrizo.ad.cache.AdData;
import com.calrizo.ad.cache.AdStrategy;
import com.calrizo.ad.load.callback.ResultCallback;
import com.calrizo.ad.manager.AdCacheManager;
import com.calrizo.ad.manager.AdConfigManager;
import com.calrizo.ad.manager.AdLoader;
import com.calrizo.ad.manager.AdReporter;
import com.calrizo.request.AdRequester;
import com.calrizo.biz.utils.AdParser;
import com.calrizo.biz.utils.MockDataUtils;
import com.calrizo.biz.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdResponseListener extends ResponseListener {

    private Handler handler;
    private String requestTag;
    private String adId;
    private String adSpaceId;
    // one retry is allowed for error code -1003
    private int retryCount = 1;
    public AdResponseListener(String adIdVal, String adSpaceIdVal, String requestTagVal, Handler handlerVal) {
        adId = adIdVal;
        adSpaceId = adSpaceIdVal;
        requestTag = requestTagVal;
        handler = handlerVal;
    }

    /**
     * Runs handleError on the main thread: directly when already there, otherwise posted through
     * handler.
     */
    @Override
    public final void onRequestFailed(final int code, final String message) {
        if (ThreadUtils.isMainThread()) {
            handleError(code, message);
        } else if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handleError(code, message);
                }
            });
        }
    }

    /**
     * retryCount lives on this listener and the retry reuses this listener, so it caps retries per
     * listener. Example: a first -1003 drops the count from 1 to 0 and re-requests; a second -1003
     * then goes to onLoadError. An empty adId skips the retry.
     */
    public void handleError(final int code, final String message) {
        if (code == -1003 && retryCount > 0) {
            if (!TextUtils.isEmpty(adId)) {
                retryCount--;
                // Passing this listener routes the retried response back here and keeps the shared
                // retry count.
                AdRequester.requestAd(adId, adSpaceId, requestTag, AdResponseListener.this, false);
            } else {
                onLoadError(code, message);
            }
        } else {
            onLoadError(code, message);
        }
    }

    @Override
    public void onResponseBody(String data, String msg, Map<String, List<String>> headers) {
        // The first "x-tm-traceid" header value is copied into the data object as "traceid", so
        // parseAds can stamp it on every ad.
        try {
            String rid = null;
            if (headers != null) {
                List<String> traceIds = headers.get("x-tm-traceid");
                if (traceIds != null && !traceIds.isEmpty()) {
                    rid = traceIds.get(0);
                }
            }
            JSONObject resp = new JSONObject(data);
            int code = resp.optInt("code");
            String message = resp.optString("message");
            if (200 == code) {
                JSONObject jsonData = resp.optJSONObject("data");
                if (!TextUtils.isEmpty(rid) && jsonData != null) {
                    jsonData.putOpt("traceid", rid);
                }

                // Mock data replaces the parsed object, so the trace id has to be put again on the
                // new object.
                if (AdConfigManager.getInstance().isMockEnabled()) {
                    // 模拟数据
                    jsonData = MockDataUtils.getMockAdData();

                    if (!TextUtils.isEmpty(rid) && jsonData != null) {
                        jsonData.putOpt("traceid", rid);
                    }
                }

                // Whether ads are saved to the cache is decided per ad space.
                boolean isCache = AdCacheManager.getInstance().isCacheEnabled(adSpaceId);
                if (jsonData == null) {
                    // A success code with no data object is reported as -2110; it is not retried,
                    // since only -1003 is.
                    onRequestFailed(-2110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
                } else {
                    boolean xAdFrequency = AdConfigManager.getInstance().getAdConfig(adId).isFrequencyLimited();
                    parseAds(jsonData, isCache, xAdFrequency, adSpaceId);
                }
            } else {
                onRequestFailed(code, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onRequestFailed(-2012, "\u83b7\u53d6\u5e7f\u544a\u65f6\u53d1\u751f\u672a\u77e5\u5f02\u5e38");
        }
    }

    private void parseAds(JSONObject jsonData, boolean isCache, boolean xAdFrequency, String adSpaceId) {
        if (jsonData == null) {
            onRequestFailed(-2110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            return;
        }

        // A missing or empty "winAdIds" array fails the whole response, even if "ads" has entries.
        JSONArray array = jsonData.optJSONArray("winAdIds");
        if (array == null || array.length() == 0) {
            onRequestFailed(-2110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            return;
        }
        boolean combine = jsonData.optBoolean("combine");
        ArrayList<String> winAdIds = new ArrayList<>();
        try {
            // With combine, all ids are kept in order; otherwise only the first. Example:
            // ["a","b"] with combine false gives ["a"].
            if (combine) {
                for (int i = 0; i < array.length(); i++) {
                    winAdIds.add(array.getString(i));
                }
            } else {
                winAdIds.add(array.getString(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String updateVersion = jsonData.optString("version");
        AdCacheManager.getInstance().updateVersion(updateVersion);
        int updateInterval = jsonData.optInt("combineBidPrice");
        String posID = jsonData.optString("combineInfo");

        String traceId = jsonData.optString("combineId");

        double filter = jsonData.optDouble("firstDisplayTime");

        String traceid = jsonData.optString("traceid");

        // Strategies are keyed by ad id; null results are skipped, and a later strategy with the
        // same id replaces an earlier one.
        JSONArray azStrategies = jsonData.optJSONArray("realTimeAdStrategies");
        HashMap<String, AdStrategy> azMap = new HashMap<>();
        if (azStrategies != null) {
            AdStrategy strategy;
            for (int i = 0; i < azStrategies.length(); i++) {
                strategy = AdParser.parseStrategy(azStrategies.optJSONObject(i));
                if (strategy != null) {
                    azMap.put(strategy.getAdId(), strategy);
                }
            }
        }

        final ArrayList<String> blAds = new ArrayList<>();

        JSONArray ads = jsonData.optJSONArray("ads");
        final HashMap<String, AdData> adMap = new HashMap<>();
        if (ads != null) {
            for (int i = 0; i < ads.length(); i++) {
                JSONObject adObj = ads.optJSONObject(i);
                if (adObj != null) {
                    AdData data = AdParser.parseAdData(adObj);
                    if (data != null) {
                        data.setAdSpaceId(adSpaceId);
                        String adId = data.getAdId();
                        data.setTraceId(traceid);
                        // Frequency limiting takes 600 off the cache time before the check.
                        // Example: 900 becomes 300 and the ad can be cached; 500 becomes -100 and
                        // falls to the else branch.
                        if (xAdFrequency) {
                            data.setCacheTime(data.getCacheTime() - 600L);
                        }
                        // The saved record uses this listener's adId and adSpaceId fields, not the
                        // ad's own id held in the local adId.
                        if (data.getCacheTime() > 0L) {
                            if (isCache) {
                                data.setCached(true);
                                AdCacheManager.getInstance().saveAd(this.adId, adObj.toString(), this.adSpaceId, data.getCacheTime(),
                                        adId, data.getAdType(), data.getPlatform(), data.getSourceId(), data.getPrice(),
                                        data.getStartTime(), data.getEndTime());
                            }
                        } else {
                            // An ad with no positive cache time is not saved but gets 600 and
                            // still joins adMap.
                            data.setCacheTime(600L);
                        }
                        // Blacklisted ads are listed in blAds but still stay in adMap.
                        if (azMap.get(adId) != null && azMap.get(adId).isBlacklisted()) {
                            blAds.add(adId);
                        }
                        // Ads sharing an id overwrite each other, so the last one wins.
                        adMap.put(adId, data);
                    }
                }
            }
        }

        // The fields read above are passed in by key: "version" to onAdExposed, "combineBidPrice"
        // to setStrategyType, "combineInfo" to setPosId, "combineId" to onAdError and
        // "firstDisplayTime" to setPrice. A missing key gives 0, an empty string or NaN.
        final AdCacheGroup cacheGroup = new AdCacheGroup(adMap, azMap, winAdIds, blAds);
        cacheGroup.onAdExposed(updateVersion);
        cacheGroup.setCombineEnabled(combine);
        cacheGroup.setStrategyType(updateInterval);
        cacheGroup.setPosId(posID);
        cacheGroup.onAdError(traceId);
        cacheGroup.setPrice(filter);

        // The load succeeding and the load failing both deliver the group; on failure it holds
        // only the ads parsed here.
        List<String> loadIds = cacheGroup.getMissingIds();
        AdLoader.getInstance().loadAds(loadIds, new ResultCallback() {
            @Override
            public void onLoaded(List<AdData> result) {
                if (cacheGroup != null) {
                    cacheGroup.addAds(result);

                    deliverResult(cacheGroup);
                }
            }

            @Override
            public void onFailed() {
                if (cacheGroup != null) {
                    deliverResult(cacheGroup);
                }
            }
        });
    }

    /**
     * Finishes the group on the handler's thread in a fixed order; the ad ids are reported after
     * applyPosId and before applyStrategies. Nothing is delivered when handler is null.
     */
    private void deliverResult(final AdCacheGroup group) {
        if (handler != null && group != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (group != null) {
                        group.checkAzSupport();
                        group.initMergedIds();
                        group.removeUnlisted();
                        group.applyPosId();
                        AdReporter.getInstance().reportAdIds(requestTag, group.getMergedIds()); // 拼接后的id集合
                        group.applyStrategies();
                        onCombineLoaded(group);
                    }
                }
            });
        }
    }

    public abstract void onCombineLoaded(AdCacheGroup group);

    public abstract void onLoadError(int code, String message);
}
