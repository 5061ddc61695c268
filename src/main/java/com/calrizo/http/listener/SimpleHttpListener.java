package com.calrizo.http.listener;

import java.util.List;
import java.util.Map;

/**
 * Callbacks of one HTTP request; a success without headers reaches the one-argument form.
 */
public abstract class SimpleHttpListener {

    /**
     * Override this to get the headers; the default drops the headers and msg.
     */
    public void onRequestSuccess(String data, Map<String, List<String>> headers, String msg) {
        onRequestSuccess(data);
    }

    /**
     * The default ignores the data.
     */
    public void onRequestSuccess(String data) {
    }

    public abstract void onRequestFailed(int code, String message);
}
