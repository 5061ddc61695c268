/*
 * Runs a local HTTP server on a free loopback port that sends /api/2/ requests through a switch on
 * the path below the context, and /quanzi/ requests to CommunitySite.page. Each request becomes a
 * Call, holding that path, the decoded query and the origin, and the route turns it into a Reply.
 * An ApiError becomes its own status with {"reason": message} JSON, and any other RuntimeException
 * becomes a 500 with the same shape. Call start before baseUrl, siteUrl or stop, because the
 * server and its four-thread executor are only created there.
 */
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server (https://forecast-service.example/api/2/, unnamed/ForecastApi), which can't
 * be had: a local HTTP server on 127.0.0.1 answering every ForecastApi endpoint in the JSON the app's models
 * decode, computed from the request's values, plus the community site's page (/quanzi/). Errors answer a 4xx
 * status with Model/ErrorBody's JSON {"reason": ...}, as the real server's callers expect.
 *
 * <pre>
 * ForecastServer server = new ForecastServer().start();
 * System.setProperty("astroweather.apiBaseUrl", server.baseUrl());
 * ...
 * server.stop();
 * </pre>
 */
public final class ForecastServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private HttpServer server;
    private ExecutorService executor;

    /** Starts on a free port of 127.0.0.1. */
    public ForecastServer start() throws IOException {
        // Image frames and map tiles are drawn with java.awt, which needs no display this way.
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/2/", exchange -> answer(exchange, this::api));
        server.createContext("/quanzi/", exchange -> answer(exchange, CommunitySite::page));
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The API's base URL, "http://127.0.0.1:PORT/api/2/". */
    public String baseUrl() {
        return origin() + "/api/2/";
    }

    /** The community site's page, "http://127.0.0.1:PORT/quanzi/". */
    public String siteUrl() {
        return origin() + "/quanzi/";
    }

    private String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private Reply api(Call call) {
        switch (call.path) {
            case "astro":
                return Reply.json(Weather.astro(call));
            case "civil":
                return Reply.json(Weather.civil(call));
            case "tles":
                return Reply.json(Satellites.tles(call));
            case "tle":
                return Reply.json(Satellites.tle(call));
            case "newhistory":
                return Reply.json(Events.history(call));
            case "locationcompletion":
                return Reply.json(Places.completion(call));
            case "maptile":
                return Reply.json(Places.mapTile(call));
            default:
                // Frame images are served under image/, everything else is a product path ({path}).
                if (call.path.startsWith("image/")) {
                    return Reply.png(Satellites.frame(call.path.substring("image/".length())));
                }
                return Reply.json(Satellites.product(call));
        }
    }

    private void answer(HttpExchange exchange, Function<Call, Reply> route) throws IOException {
        Reply reply;
        try {
            reply = route.apply(new Call(exchange, origin()));
        } catch (ApiError e) {
            reply = new Reply(e.status, "application/json", GSON.toJson(obj("reason", e.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply = new Reply(500, "application/json", GSON.toJson(obj("reason", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A JSON object with its keys in the given order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** One request: its path under the context and its decoded query. */
    static final class Call {
        final String path;
        final String origin;
        final Map<String, String> query = new LinkedHashMap<>();

        Call(HttpExchange exchange, String origin) {
            this.origin = origin;
            String context = exchange.getHttpContext().getPath();
            this.path = exchange.getRequestURI().getPath().substring(context.length());
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }

        String text(String name) {
            String value = query.get(name);
            if (value == null) throw new ApiError(400, "missing parameter " + name);
            return value;
        }

        /** A finite number within [min, max]; Retrofit may send doubles as "1.7655E9". */
        double number(String name, double min, double max) {
            String value = text(name);
            double number;
            try {
                number = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "invalid " + name + ": " + value);
            }
            if (!(number >= min && number <= max)) throw new ApiError(400, name + " out of range: " + value);
            return number;
        }

        int integer(String name, int min, int max) {
            double number = number(name, min, max);
            if (number != Math.rint(number)) throw new ApiError(400, "invalid " + name + ": " + text(name));
            return (int) number;
        }

        boolean has(String name) {
            return query.containsKey(name);
        }
    }

    /** Answered as a status with ErrorBody's JSON. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply png(BufferedImage image) {
            return new Reply(200, "image/png", pngBytes(image));
        }

        static Reply html(String page) {
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] pngBytes(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
