/*
 * Parses a key response. On code 200 the first object of the "data" array is stamped with
 * "createTime" and passed to onDataParsed; later objects are ignored. An empty array, another code
 * or any exception goes to onFailure through onRequestFailed, on the calling thread.
 */
package com.calrizo.ad.response;

import com.calrizo.ad.manager.ServerTimeManager;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class KeyResponseListener extends ResponseListener {

    @Override
    public void onResponseBody(String data, String msg, Map<String, List<String>> headers) {
        try {
            JSONObject resp = new JSONObject(data);
            int code = resp.optInt("code");
            String message = resp.optString("message");
            if (200 == code) {
                JSONArray array = resp.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    JSONObject keyObj = array.getJSONObject(0);
                    // Server time in milliseconds divided by 1000 gives whole seconds; for
                    // example, 5123 ms becomes 5.
                    keyObj.put("createTime", ServerTimeManager.getInstance().getCurrentTime() / 1000L);
                    onDataParsed(keyObj);
                } else {
                    onRequestFailed(-3019, "\u5bc6\u94a5\u6570\u636e\u4e3a\u7a7a");
                }
            } else {
                onRequestFailed(code, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including malformed JSON, is reported as -4001 with its own message,
            // which may be null.
            onRequestFailed(-4001, e.getMessage());
        }
    }

    @Override
    public final void onRequestFailed(final int code, final String message) {
        onFailure(code, message);
    }

    public abstract void onFailure(int code, String message);
    public abstract void onDataParsed(JSONObject jsonObject);
}
