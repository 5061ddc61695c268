// Stand-in for the ad SDK's config and report server (cn.zalretro.adsuyi), which can't be had: a local
// HTTP server on a free port. /config/init answers with a config that names no platforms, ad
// positions or hosts, so the SDK's init completes and starts nothing; every other path (error logs,
// crash reports) is acknowledged. Point the SDK at it with -Dadsuyi.host=<url()>.
package stubs.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class AdServer {
    private final HttpServer server;

    private AdServer(HttpServer server) {
        this.server = server;
    }

    public static AdServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", AdServer::answer);
        server.start();
        return new AdServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        if (!"/config/init".equals(exchange.getRequestURI().getPath())) {
            reply = "{\"code\":200,\"message\":\"success\"}";
        } else if (appId(form).isEmpty()) {
            reply = "{\"code\":400,\"message\":\"appId is required\"}";
        } else {
            reply = "{\"code\":200,\"message\":\"success\",\"data\":{\"platforms\":[],"
                    + "\"hostConfig\":{\"enable\":false,\"groups\":[]}}}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
