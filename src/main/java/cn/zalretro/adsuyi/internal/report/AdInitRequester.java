/*
 * Builds the SDK's init request and a crash-detail report, and sends both through ThreadManager.
 * requestInit gathers three optional parameters: a first-request flag held in static state, a
 * comma-joined installed-app list cached in SharedPreferences for the current day, and a custom
 * rule from ADSuyiSdk. reportInitDetail wraps a detail string with version and time fields in a
 * one-item JSON array and posts it to the monitor host's crash path.
 */
package cn.zalretro.adsuyi.internal.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.a.core.DeviceInfo;
import cn.zalretro.adsuyi.helper.ServerConfig;
import cn.zalretro.adsuyi.helper.TimeUtil;
import cn.zalretro.adsuyi.internal.net.ThreadManager;
import cn.zalretro.adsuyi.internal.net.callback.ResponseCallback;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;
import cn.zalretro.adsuyi.util.ADSuyiPackageUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化请求接口
 */
public class AdInitRequester {
    /**
     * Static and unsynchronized: it stays true only until requestInit first runs in this process,
     * so only that request carries INIT_FIRST_REQUEST.
     */
    public static boolean initFirstRequest = true;
    private static final String PUBLIC_DATA_SP_NAME = "com.calrizo.sp";
    private static final String KEY_INSTALL_APPS = "KEY_INSTALL_APPS";
    private static final String KEY_INSTALL_APPS_SAVE_TIME_MILLIS = "KEY_INSTALL_APPS_SAVE_TIME_MILLIS";
    public static void setInitFirstRequest(boolean initFirstRequest) {
        AdInitRequester.initFirstRequest = initFirstRequest;
    }

    /**
     * Returns the cached app list joined with commas, or null in four cases: there is no context,
     * TimeUtil's date for the save time differs from today's, the cache is empty, or the JSON
     * fails to parse. Example: ["a","b","c"] saved today gives "a,b,c", while an empty array gives
     * "".
     */
    public static String getSavedInstallApps() {
        Context context = ADSuyiSdk.getInstance().getContext();
        if (context == null) {
            ADSuyiLogUtil.d("Context is null");
            return null;
        }

        SharedPreferences sp = context.getSharedPreferences(PUBLIC_DATA_SP_NAME, Context.MODE_PRIVATE);
        // The defaults of 0 and an empty string stand for a cache that was never written.
        long saveTime = sp.getLong(KEY_INSTALL_APPS_SAVE_TIME_MILLIS, 0);
        String jsonAppItems = sp.getString(KEY_INSTALL_APPS, "");

        String currentDate = TimeUtil.getCurrentDate();
        String savedDate = TimeUtil.formatDate(saveTime);

        // The date check runs before the empty check, so stale data is logged as expired even when
        // it is empty.
        if (!currentDate.equals(savedDate)) {
            ADSuyiLogUtil.d("Saved data expired. Current: " + currentDate + ", Saved: " + savedDate);
            return null;
        }

        if (TextUtils.isEmpty(jsonAppItems)) {
            ADSuyiLogUtil.d("No saved install apps data");
            return null;
        }

        try {
            JSONArray appItems = new JSONArray(jsonAppItems);
            ADSuyiLogUtil.d("Successfully loaded install apps: " + appItems.length() + " items");

            StringBuilder sb = new StringBuilder();
            int len = appItems.length();
            // The first element goes in alone and each later one after a comma, so the result has
            // no leading or trailing comma.
            if (len > 0) {
                sb.append(appItems.getString(0));
                for (int i = 1; i < len; i++) {
                    sb.append(',');
                    sb.append(appItems.getString(i));
                }
            }
            return sb.toString();
        } catch (JSONException e) {
            ADSuyiLogUtil.e("JSON parsing error: " + e.getMessage());
        } catch (Exception e) {
            ADSuyiLogUtil.e("Unexpected error: " + e.getMessage());
        }
        // Reached only after a caught failure; the cache is then left out of the request.
        return null;
    }

    /**
     * Sends with no callback, does nothing without a context, and swallows any exception thrown
     * while building the payload.
     */
    public static void reportInitDetail(String detail) {
        Context context = ADSuyiSdk.getInstance().getContext();
        if (context != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sdkVersion", "4.1.5.07301");
                jsonObject.put("appVersion", ADSuyiPackageUtil.getAppVersion(context));
                jsonObject.put("osVersion", DeviceInfo.getInstance().getOsVersion());
                jsonObject.put("time", TimeUtil.getCurrentTime());
                jsonObject.put("detail", detail);

                JSONArray itemsAry = new JSONArray();
                itemsAry.put(jsonObject);


                Map<String, Object> params = new HashMap<>();
                // The payload goes under "items" as a JSON-array string, the same shape the
                // error-log and material reporters send.
                params.put("items", itemsAry.toString());

                String url = ServerConfig.getMonitorHost() + ApiUrls.crashPath;
                ThreadManager.getInstance().submitReportWithoutExtra(url, params, null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Posts the init request to the SDK host's init path, and the callback gets the outcome. The
     * first-request flag is cleared before submission, so a later call never carries
     * INIT_FIRST_REQUEST, even if the first request failed.
     */
    public static void requestInit(ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        if (initFirstRequest) {
            setInitFirstRequest(false);
            params.put("INIT_FIRST_REQUEST", true);
        }

        // A null or empty result, from an expired, empty or unreadable cache, leaves installApps
        // out of the request.
        String installApps = getSavedInstallApps();
        if (!TextUtils.isEmpty(installApps)) {
            params.put("installApps", installApps);
        }

        String customRule = ADSuyiSdk.getInstance().getCustomRule();
        if (!TextUtils.isEmpty(customRule)) {
            params.put("customRule", customRule);
        }

        String url = ServerConfig.getSdkHost() + ApiUrls.configInitPath;
        ThreadManager.getInstance().submitInit(url, params, null, callback);
    }
}
