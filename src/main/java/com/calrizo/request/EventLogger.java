/*
 * Prints ad and bidding events as one-line JSON through LogUtils for debugging. Both methods do
 * nothing unless the SDK has a non-empty app id and debug logging is on. Exceptions while building
 * the JSON are caught and their stack traces printed instead of thrown.
 */
package com.calrizo.request;

import android.text.TextUtils;

import com.calrizo.CalrizoSDK;
import com.calrizo.biz.utils.LogUtils;

import org.json.JSONObject;

public class EventLogger {

    public static void logAdEvent(String pluginType, String positionId, String event, int number, String traceId) {
        // The short form passes code 0 and a null message, so neither field appears in the output.
        logAdEvent(pluginType, positionId, event, number, traceId, 0, null);
    }

    public static void logAdEvent(String pluginType, String positionId, String event, int number, String traceId, int code, String errorMsg) {
        if (TextUtils.isEmpty(CalrizoSDK.getInstance().getAppId()) || !LogUtils.isDebug()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("adType", pluginType);
            jsonObject.put("adPositionId", positionId);
            jsonObject.put("event", event);
            jsonObject.put("number", number);
            jsonObject.put("traceId", traceId);
            // A code of 0 is left out, as is an empty message; for example, code 0 with a null
            // message prints only the five base fields.
            if (code != 0) {
                jsonObject.put("code", code);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                jsonObject.put("msg", errorMsg);
            }
            LogUtils.print("-------------- " + jsonObject.toString() + " --------------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike logAdEvent, this writes every field each time, including a zero reason or price.
     */
    public static void logBidResult(String event, int number, String traceId, int reason, int otherBidPrice, boolean isCache) {
        if (TextUtils.isEmpty(CalrizoSDK.getInstance().getAppId()) || !LogUtils.isDebug()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);
            jsonObject.put("number", number);
            jsonObject.put("traceId", traceId);
            jsonObject.put("reason", reason);
            jsonObject.put("otherBidPrice", otherBidPrice);
            jsonObject.put("isCache", isCache);
            LogUtils.print("-------------- " + jsonObject.toString() + " --------------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
