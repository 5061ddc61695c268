/*
 * Builds a report item from the shared app and device fields plus the event's own, and adds the
 * platform position's identifiers when one is given. It posts the item as a one-element JSON array
 * in the items parameter to the monitor host through ThreadManager. Every send carries a
 * RetryPlatformReportTask that holds the event's fields, the platform position and both counts.
 * AdLoadReporter uses baseItem and send in the same way.
 */
package cn.zalretro.adsuyi.internal.report;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.a.core.DeviceInfo;
import cn.zalretro.adsuyi.a.core.MachineIdManager;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.helper.ServerConfig;
import cn.zalretro.adsuyi.internal.net.ThreadManager;
import cn.zalretro.adsuyi.internal.net.callback.SimpleCallback;
import cn.zalretro.adsuyi.util.ADSuyiPackageUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports the events of one platform position (request, success, expose, click, close) to
 * /adReport. A report refused with -1003 (server time off) is sent again.
 */
public class AdReporter {
    /**
     * Used as both limit and count for a first send, so that send's retry field is 0.
     */
    public static final int RETRY_COUNT = 1;

    public static void report(String event, String posId, int count, String adType, ADSuyiPlatformPosId platformPosId, long time) {
        // There is no request id here; org.json's put with a null value leaves requestId out of
        // the item.
        report(event, posId, count, adType, platformPosId, time, null);
    }

    public static void report(String event, String posId, int count, String adType, ADSuyiPlatformPosId platformPosId, long time, String requestId) {
        report(event, posId, count, adType, platformPosId, RETRY_COUNT, time, requestId, RETRY_COUNT);
    }

    /**
     * retryLimit - retryCount tells the server which resend it gets.
     */
    public static void report(String event, String posId, int count, String adType, ADSuyiPlatformPosId platformPosId,
                              int retryLimit, long time, String requestId, int retryCount) {
        try {
            JSONObject item = baseItem();
            item.put("event", event);
            item.put("adPosId", posId);
            item.put("count", count);
            item.put("adType", adType);
            item.put("time", time);
            item.put("requestId", requestId);
            item.put("retry", retryLimit - retryCount);
            // Without a platform position the item carries only the position-level fields.
            if (platformPosId != null) {
                item.put("platform", platformPosId.getPlatform());
                item.put("platformPosId", platformPosId.getPlatformPosId());
                item.put("adSourceId", platformPosId.getId());
                item.put("traceId", platformPosId.getTraceId());
            }
            send(ApiUrls.adReportPath, item, new RetryPlatformReportTask(event, posId, retryCount, adType, platformPosId,
                    count, time, requestId, retryLimit));
        } catch (Exception e) {
            // appId must be numeric; an app without one reports nothing.
            e.printStackTrace();
        }
    }

    /**
     * The app and device fields every report item carries, as the error logs carry them.
     */
    public static JSONObject baseItem() throws Exception {
        // Every field is read from SDK and device singletons at call time; timestamp is the moment
        // of building, unlike time, which the caller passes.
        Context context = ADSuyiSdk.getInstance().getContext();
        JSONObject item = new JSONObject();
        item.put("appId", Integer.valueOf(ADSuyiSdk.getInstance().getAppId()));
        item.put("os", 1);
        item.put("packageName", ADSuyiPackageUtil.getPackageName(context));
        item.put("appVersion", ADSuyiPackageUtil.getAppVersion(context));
        item.put("machine", MachineIdManager.getInstance().getMachineId());
        item.put("osVersion", DeviceInfo.getInstance().getOsVersion());
        item.put("vendor", DeviceInfo.getInstance().getBrand());
        item.put("modelNo", DeviceInfo.getInstance().getModel());
        item.put("deviceType", DeviceInfo.getInstance().getDeviceType(context));
        item.put("oaid", DeviceInfo.getInstance().getAdsuyiId());
        item.put("timestamp", System.currentTimeMillis());
        return item;
    }

    public static void send(String path, JSONObject item, SimpleCallback callback) {
        // The single item is wrapped in an array, e.g. [{...}], the same shape a batch of items
        // would have.
        send(path, new JSONArray().put(item).toString(), callback);
    }

    public static void send(String path, String items, SimpleCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("items", items);
        // The monitor host is read at each send, and the report path is appended to it.
        ThreadManager.getInstance().submitReport(ServerConfig.getMonitorHost() + path, params, null, callback);
    }
}
