package cn.zalretro.adsuyi.http.task;

import java.util.List;
import java.util.Map;

/**
 * Callback of one HTTP request. A reply with status 200 goes first to onResponseBody, then with its
 * headers to onResponse; anything else goes to onFailure.
 */
public abstract class HttpTaskBase {

    /**
     * Empty by default, so subclasses override it only when they need the body before the headers.
     */
    public void onResponseBody(String responseBody) {
    }

    public abstract void onResponse(String responseBody, Map<String, List<String>> headers);

    public abstract void onFailure(int code, String message);
}
