// Stand-in for the install-conversion endpoint, on 127.0.0.1 only. It checks each GET's signature
// (c = md5 of the non-empty parameters plus the shared token, sorted by key, "k=v" joined by "&"),
// answers 403 when it does not match, and otherwise records the conversion and answers the channel
// the device was attributed to (see attribute), "" when none.
package com.galvevia.conversion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ConversionServer {
    public static final int DEFAULT_PORT = 8091;
    public static final String PATH = "/conversion";

    private final HttpServer server;
    private final String token;
    // device key (oaid or mac_md5) -> {channel, channel_sub}
    private final Map<String, String[]> clicks = new ConcurrentHashMap<>();
    public final List<Map<String, String>> conversions = new CopyOnWriteArrayList<>();
    public final AtomicInteger rejected = new AtomicInteger();

    public static ConversionServer start() throws IOException {
        return start(DEFAULT_PORT, "YOUR_TOKEN");
    }

    // port 0 takes a free port.
    public static ConversionServer start(int port, String token) throws IOException {
        return new ConversionServer(port, token);
    }

    private ConversionServer(int port, String token) throws IOException {
        this.token = token;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    // An ad click seen for this device: its later install is credited to channel/sub.
    public void attribute(String deviceKey, String channel, String sub) {
        clicks.put(deviceKey, new String[]{channel, sub});
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        String c = params.remove("c");
        JSONObject body = new JSONObject();
        int status;
        try {
            if (c == null || !c.equals(sign(params))) {
                rejected.incrementAndGet();
                status = 403;
                body.put("code2", 403).put("msg", "bad sign");
            } else {
                conversions.add(params);
                String[] click = clicks.get(params.getOrDefault("oaid", ""));
                if (click == null) {
                    click = clicks.getOrDefault(params.getOrDefault("mac_md5", ""), new String[]{"", ""});
                }
                status = 200;
                body.put("code2", 0).put("msg", "ok").put("channel", click[0]).put("channel_sub", click[1]);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String sign(Map<String, String> params) throws Exception {
        Map<String, String> signed = new TreeMap<>(params);
        signed.put("token", token);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                builder.append(builder.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
