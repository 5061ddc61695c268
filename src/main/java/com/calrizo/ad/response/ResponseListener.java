/*
 * Declares the base HTTP listener that the response classes extend; subclasses supply
 * onResponseBody. Each concrete method here, static or not, packs its arguments together with an
 * int and a long into an Object array, passes it to Utils.rL and, where it returns a value, casts
 * the result.
 */
package com.calrizo.ad.response;

import com.calrizo.http.listener.SimpleHttpListener;
import com.calrizo.nis.sdkwrapper.Utils;

import java.util.List;
import java.util.Map;

public abstract class ResponseListener extends SimpleHttpListener {

    private String requestKey;

    public static String getRequestKey(ResponseListener listener) {
        return (String) Utils.rL(new Object[]{null, listener, 22, 1791772780156L});
    }

    public static String buildKey(String url, String params) {
        return (String) Utils.rL(new Object[]{null, url, params, 23, 1791772780157L});
    }

    private static String sign(String url, String params) {
        return (String) Utils.rL(new Object[]{null, url, params, 24, 1791772780158L});
    }

    public abstract void onResponseBody(String data, String msg, Map<String, List<String>> headers);

    @Override
    public void onRequestSuccess(String data, Map<String, List<String>> headers, String msg) {
        Utils.rL(new Object[]{this, data, headers, msg, 27, 1791772780161L});
    }

    public long parseContentLength(Map<String, List<String>> headers) {
        return (Long) Utils.rL(new Object[]{this, headers, 25, 1791772780159L});
    }

    public void dispatchResponse(String data, Map<String, List<String>> headers) {
        Utils.rL(new Object[]{this, data, headers, 26, 1791772780160L});
    }
}
