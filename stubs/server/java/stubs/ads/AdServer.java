// Stand-in for the ad SDK's config and report server (cn.zalretro.adsuyi), which can't be had: a local
// HTTP server on a free port. /config/init answers with a config that names no platforms, ad
// positions or hosts, so the SDK's init completes and starts nothing; started for a platform, it
// names that platform and the app's banner and native positions on it. Every other path (ad,
// position and bid reports, error logs, crash reports) is acknowledged and kept in received. Point
// the SDK at it with -Dadsuyi.host=<url()>.
package stubs.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdServer {
    public static final String BANNER_POS_ID = "YOUR_BANNER_AD_ID";
    public static final String NATIVE_POS_ID = "YOUR_NATIVE_AD_POSITION_ID";

    private final HttpServer server;
    private final String platform;
    /** Set by a test before init: the positions' daily request limit and deep-close period (ms). */
    public volatile int requestLimit;
    public volatile int deepCloseDuration;
    /** Each report as "path?form", in arrival order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private AdServer(HttpServer server, String platform) {
        this.server = server;
        this.platform = platform;
    }

    public static AdServer start() throws IOException {
        return start(null);
    }

    /** The config names the platform (null: none) with the app's positions on it. */
    public static AdServer start(String platform) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AdServer adServer = new AdServer(server, platform);
        server.createContext("/", adServer::answer);
        server.start();
        return adServer;
    }

    /**
     * The platform's position ids, one per ad type: numbers, as some platforms (KS) read them,
     * with a '-', which the SDK drops before a platform sees them.
     */
    public static String platformPosId(String platform, String adType) {
        return "banner".equals(adType) ? "9000-1" : "9000-2";
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        if (!"/config/init".equals(exchange.getRequestURI().getPath())) {
            received.add(exchange.getRequestURI().getPath() + "?" + form);
            reply = "{\"code\":200,\"message\":\"success\"}";
        } else if (appId(form).isEmpty()) {
            reply = "{\"code\":400,\"message\":\"appId is required\"}";
        } else {
            reply = "{\"code\":200,\"message\":\"success\",\"data\":{" + platforms()
                    + "\"hostConfig\":{\"enable\":false,\"groups\":[]}}}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The platform's requests are reported by the SDK ("request": false), as no server-side
     * platform counts them.
     */
    private String platforms() {
        if (platform == null) {
            return "\"platforms\":[],";
        }
        return "\"platforms\":[{\"platform\":\"" + platform + "\",\"platformId\":1,\"appId\":\"1\",\"appKey\":\"stand-in\"}],"
                + "\"deepCloseEnable\":" + (deepCloseDuration > 0) + ",\"positions\":["
                + position(BANNER_POS_ID, 1, "banner", 0) + ","
                + position(NATIVE_POS_ID, 2, "flow", 2) + "],";
    }

    private String position(String posId, int id, String adType, int renderType) {
        return "{\"posId\":\"" + posId + "\",\"singleSourceTimeout\":5000,\"requestLimit\":" + requestLimit
                + ",\"platformPosIds\":[{\"id\":" + id + ",\"platform\":\"" + platform + "\",\"platformPosId\":\""
                + platformPosId(platform, adType) + "\",\"adType\":\"" + adType + "\",\"renderType\":" + renderType
                + ",\"request\":false,\"deepCloseDuration\":" + deepCloseDuration + "}]}";
    }

    private static String appId(String form) {
        for (String pair : form.split("&")) {
            if (pair.startsWith("appId=")) {
                return URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
