/*
 * Decodes one HTTP response for a ResponseCallback on a pool thread. A -1003 reply is caught first
 * and used to calibrate server time. Otherwise the body is decrypted with a key taken from the
 * headers, or passed on unchanged when that header is absent.
 */
package cn.zalretro.adsuyi.internal.net.callback;

import android.text.TextUtils;

import cn.zalretro.adsuyi.a.core.TimeCalibrator;
import cn.zalretro.adsuyi.helper.ResponseDecoder;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseTask implements Runnable {
    public final ResponseCallback callback;
    public final String responseBody;
    public final Map headers;

    public ResponseTask(String responseBody, Map headers, ResponseCallback callback) {
        this.callback = callback;
        this.responseBody = responseBody;
        this.headers = headers;
    }

    @Override
    public void run() {
        // The substring test skips the JSON parse for bodies without the text code, and a body
        // that is not JSON falls through to decryption.
        if (responseBody.contains("code")) {
            try {
                JSONObject tmp = new JSONObject(responseBody);
                if (tmp.optInt("code") == -1003) {
                    long time = ResponseCallback.parseServerDate(headers);
                    // A 0 from a missing or unparsable Date header is passed to TimeCalibrator as
                    // is.
                    TimeCalibrator.getInstance().setServerTime(time);
                    callback.onFailure( -1003 ,"");
                    return;
                }
            } catch (JSONException e) {
            }
        }
        List<String> keyList = (List<String>) headers.get("");
        if (keyList != null && !keyList.isEmpty() && keyList.get(0) != null) {
            // The first header value serves both as the decryption key and as the x_id given to
            // onSuccess.
            String key = keyList.get(0);
            if (!TextUtils.isEmpty(key)) {
                String responseData = ResponseDecoder.decrypt(key, responseBody);
                if (responseData != null) {
                    callback.onSuccess(responseData, key);
                } else {
                    callback.onFailure(-10008, "");
                }
            } else {
                callback.onFailure(-10007, "初始化接口KEY为空");
            }
        } else {
            callback.onSuccess(responseBody, "");
        }

    }
}
