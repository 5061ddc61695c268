/*
 * Turns error-log records into the JSON payload for the monitor service and posts it with retries.
 * buildErrorLogJson reads the app and device fields once and repeats them in every item, next to
 * that record's ad IDs, error details, platform fields and timestamp. sendErrorLogs posts the
 * string under "items" and gives RetryErrorLogTask the same string and retry budget, so a retry
 * resends it unchanged.
 */
package cn.zalretro.adsuyi.internal.report;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.a.core.DeviceInfo;
import cn.zalretro.adsuyi.a.core.MachineIdManager;
import cn.zalretro.adsuyi.helper.ServerConfig;
import cn.zalretro.adsuyi.a.i.ResultListener;
import cn.zalretro.adsuyi.internal.model.ReportErrorLog;
import cn.zalretro.adsuyi.internal.net.ThreadManager;
import cn.zalretro.adsuyi.util.ADSuyiPackageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * error log 上报工具类
 */
public class ErrorLogReporter {

    /**
     * Produces one object per non-null log and skips null entries, so an empty list gives "[]".
     * Any exception, such as a null list or an app ID that Integer.valueOf rejects, makes the
     * whole result an empty string instead of a partial array.
     */
    public static String buildErrorLogJson(List<ReportErrorLog> logList) {
        try {
            JSONArray itemsAry = new JSONArray();
            String appId = ADSuyiSdk.getInstance().getAppId();
            Context context = ADSuyiSdk.getInstance().getContext();
            String packageName = ADSuyiPackageUtil.getPackageName(context);
            String appVersion = ADSuyiPackageUtil.getAppVersion(context);
            String machine = MachineIdManager.getInstance().getMachineId();
            String osVersion = DeviceInfo.getInstance().getOsVersion();
            String vendor = DeviceInfo.getInstance().getBrand();
            String modelNo = DeviceInfo.getInstance().getModel();
            String deviceType = DeviceInfo.getInstance().getDeviceType(context);
            String oaid = DeviceInfo.getInstance().getAdsuyiId();
            for (ReportErrorLog ev : logList) {
                if (ev == null) {
                    continue;
                }

                JSONObject item = new JSONObject();

                // appId is stored as a number, so an ID that is not numeric aborts the build at
                // this line.
                item.put("appId", Integer.valueOf(appId));
                item.put("os", 1);
                item.put("packageName", packageName);
                item.put("appVersion", appVersion);
                item.put("machine", machine);
                item.put("osVersion", osVersion);
                item.put("vendor", vendor);
                item.put("modelNo", modelNo);
                item.put("deviceType", deviceType);
                item.put("oaid", oaid);

                item.put("adPosId", ev.getAdPosId());
                item.put("adSourceId", ev.getAdSourceId());
                item.put("thirdPartyAdSourceId", ev.getThirdPartyAdSourceId());

                // errorCode
                item.put("errorCode", ev.getErrorCode()+"");
                item.put("errorMessage", ev.getErrorMessage());
                item.put("logType", ev.getLogType());
                item.put("platformType", ev.getPlatformType());
                item.put("platformId",ev.getPlatformId());

                item.put("timestamp", ev.getTimestamp());

                itemsAry.put(item);
            }
            return itemsAry.toString();

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * retryCount is how many more sends RetryErrorLogTask may start after this one when the
     * request fails with -1003. Example: a count of 2 allows up to three sends in total. The
     * listener hears success or final failure from that task.
     */
    public static void sendErrorLogs(String logItems, int retryCount, ResultListener listener) {
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("items", logItems);
        String url = ServerConfig.getMonitorHost() + ApiUrls.errorLogPath;
        ThreadManager.getInstance().submitReport(url, params, null, new RetryErrorLogTask(logItems, retryCount, listener));
    }

}
