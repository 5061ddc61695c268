/*
 * Builds a form body from the subclass's parameters overlaid with the caller's and posts it. It
 * then keeps switching to the hosts HostManager hands out until one answers 200 or HostManager
 * gives no further target. On success the host's record is updated and the callback gets the body
 * twice, first alone and then with the response headers. On final failure it gets the last code
 * and message. Connect and read timeouts come from ThreadManager's shared config.
 */
package cn.zalretro.adsuyi.internal.net;

import cn.zalretro.adsuyi.a.core.HostManager;
import cn.zalretro.adsuyi.internal.net.callback.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One form POST to the SDK's servers, run on ThreadManager's executors. The host is chosen and,
 * after a failure, switched by HostManager.
 */
public abstract class BaseRequest implements Runnable {
    /**
     * Connection failures of any kind; HostManager retries on this code.
     */
    public static final int CODE_NETWORK_ERROR = -3001;

    public final String url;
    public final Map<String, Object> params;
    public final Map<String, Object> headers;
    public final ResponseCallback callback;

    /**
     * The maps are kept as given; params and headers may be null, and run() and post() then skip
     * them.
     */
    public BaseRequest(String url, Map params, Map headers, ResponseCallback callback) {
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The parameters this kind of request adds to the caller's; the caller's win on a clash.
     */
    public abstract Map<String, Object> buildParams();

    @Override
    public void run() {
        // buildParams must return a mutable map because the caller's params are written into it,
        // and a key present in both ends up with the caller's value.
        Map<String, Object> body = buildParams();
        if (params != null) {
            body.putAll(params);
        }
        HostManager hostManager = HostManager.getInstance();
        String target = getUrl();
        // info is null when HostManager has no record for this URL, and the request then goes to
        // the URL unchanged.
        HostManager.RequestInfo info = hostManager.buildRequestInfo(target);
        if (info != null) {
            target = info.getRedirectUrl();
        }
        // Each pass is one attempt; the loop is left only by returning, after a 200 or when no
        // retry target is left.
        while (true) {
            int code;
            String message;
            try {
                HttpURLConnection connection = post(target, body);
                code = connection.getResponseCode();
                // Any status but 200, 201 and 204 included, counts as a failure and goes to the
                // retry check with the server's message.
                if (code == HttpURLConnection.HTTP_OK) {
                    String text = read(connection.getInputStream());
                    // The host's success is recorded before the callback runs, so it is kept even
                    // if the callback throws.
                    hostManager.updateRecordFromRequest(info);
                    if (callback != null) {
                        callback.onResponseBody(text);
                        callback.onResponse(text, connection.getHeaderFields());
                    }
                    return;
                }
                message = connection.getResponseMessage();
            } catch (IOException e) {
                // Failing to connect, send, or read a 200 body all land here, so HostManager sees
                // one code for every kind of network trouble.
                code = CODE_NETWORK_ERROR;
                message = e.toString();
            }
            // null ends the retries: the host has no record, or every host of it has been tried.
            String retryUrl = hostManager.getRetryTarget(info, code, message);
            if (retryUrl == null) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
                return;
            }
            // The next attempt posts the same body to the new host.
            target = retryUrl;
        }
    }

    /**
     * Null-valued entries are skipped, and keys and values are UTF-8 form-encoded and joined with
     * '&'; e.g. {a=1, b=x y} gives a=1&b=x+y, in the map's iteration order.
     */
    public final HttpURLConnection post(String target, Map<String, Object> body) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            // A device field that can't be read is left out rather than sent as "null".
            if (entry.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        // The config holds the timeouts as long values, narrowed here to the int milliseconds
        // HttpURLConnection takes.
        connection.setConnectTimeout((int) ThreadManager.getInstance().config.getConnectTimeout());
        connection.setReadTimeout((int) ThreadManager.getInstance().config.getReadTimeout());
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // This is set before the custom headers, so a Content-Type among them replaces it.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Writing the body opens the connection; the caller reads the response code from the
        // returned connection.
        OutputStream out = connection.getOutputStream();
        try {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
        return connection;
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it even when reading fails.
     */
    public static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
