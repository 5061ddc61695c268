package stubs.chat;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the chat server (wss://skychat.example:8585/chat, Astroweather/ChatSocket), which can't be had:
 * a plain WebSocket server (ws) on 127.0.0.1. A client joins the room of its place, the query's longitude and
 * latitude to whole degrees (as the app keys a room); each text it sends goes to the room's other clients as the
 * JSON AstroChatResponse reads: {"status":0,"messages":[{"type":2,"time":SECONDS,"sender":NAME,"text":TEXT}]},
 * where NAME is "Stargazer N", N counting the connections.
 *
 * <pre>
 * ChatServer server = new ChatServer().begin();
 * System.setProperty("astroweather.chatUrl", server.url());
 * ...
 * server.stop();
 * </pre>
 */
public final class ChatServer extends WebSocketServer {
    private static final Gson GSON = new Gson();

    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicInteger joined = new AtomicInteger();

    /** A free port of 127.0.0.1. */
    public ChatServer() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
    }

    /** Starts the server and waits until it listens. */
    public ChatServer begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("chat server did not start");
        }
        return this;
    }

    /** The chat's URL, "ws://127.0.0.1:PORT/chat". */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/chat";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Member(roomOf(handshake.getResourceDescriptor()), "Stargazer " + joined.incrementAndGet()));
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Member sender = conn.getAttachment();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", 2);
        message.put("time", System.currentTimeMillis() / 1000.0);
        message.put("sender", sender.name);
        message.put("text", text);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", 0);
        response.put("messages", Collections.singletonList(message));
        String json = GSON.toJson(response);
        for (WebSocket other : getConnections()) {
            Member member = other.getAttachment();
            if (other != conn && member != null && member.room.equals(sender.room) && other.isOpen()) {
                other.send(json);
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    /** "LON LAT" to whole degrees, from "/chat?longitude=..&latitude=..&locale=..". */
    private static String roomOf(String resource) {
        double longitude = 0;
        double latitude = 0;
        String query = URI.create(resource).getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals("longitude")) {
                longitude = Double.parseDouble(parts[1]);
            } else if (parts.length == 2 && parts[0].equals("latitude")) {
                latitude = Double.parseDouble(parts[1]);
            }
        }
        return String.format(Locale.US, "%.0f %.0f", longitude, latitude);
    }

    private static final class Member {
        final String room;
        final String name;

        Member(String room, String name) {
            this.room = room;
            this.name = name;
        }
    }
}
