package cn.zalretro.adsuyi.internal.net;

import cn.zalretro.adsuyi.internal.net.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Report posts: their items already carry the app and device fields, so only the caller's
 * parameters are sent.
 */
public class ReportRequest extends BaseRequest {

    public ReportRequest(String url, Map params, Map headers, ResponseCallback callback) {
        super(url, params, headers, callback);
    }

    @Override
    public Map<String, Object> buildParams() {
        // Empty and mutable, so run() sends exactly the caller's parameters.
        return new HashMap<>();
    }
}
