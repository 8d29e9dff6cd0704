// Stand-in of the Twitter search API, which cannot be had here (see the class comment).
package twitterapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twitter4j.JSONArray;
import twitter4j.JSONObject;

/**
 * A stand-in of the Twitter search API, for tests and local runs: an HTTP server on 127.0.0.1 that
 * answers twitter4j's GET search/tweets.json from a JSON data file, and serves the profile images
 * that the data names from the data file's folder (GET images/NAME). The data file is read on every
 * request; "{base}" in it stands for baseUrl(). Set baseUrl() as twitter4j.restBaseURL.
 */
public final class TwitterApiStandIn {
    private final HttpServer server;
    private final File data;
    /** The Authorization header of the last search request. */
    private volatile String lastAuthorization;

    private TwitterApiStandIn(HttpServer server, File data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on 127.0.0.1 at port (0: any free port), answering from the data file. */
    public static TwitterApiStandIn start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final TwitterApiStandIn standIn = new TwitterApiStandIn(server, data);
        server.createContext("/search/tweets.json", exchange -> standIn.search(exchange));
        server.createContext("/images/", exchange -> standIn.image(exchange));
        server.start();
        return standIn;
    }

    /** The REST base address, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String lastAuthorization() {
        return lastAuthorization;
    }

    public void stop() {
        server.stop(0);
    }

    private void search(HttpExchange exchange) throws IOException {
        // The header is recorded but never checked, so unsigned requests still get results,
        // whereas the real API answers them with 401.
        lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String q = params.getOrDefault("q", "").toLowerCase();
        long sinceId = Long.parseLong(params.getOrDefault("since_id", "0"));
        long maxId = Long.parseLong(params.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
        int count = Integer.parseInt(params.getOrDefault("count", "15"));

        String text = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl());
        JSONArray all = new JSONObject(text).getJSONArray("statuses");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject status = all.getJSONObject(i);
            long id = status.getLong("id");
            // Matching is a case-insensitive substring test against the whole q, with no word
            // matching or operators as in real Twitter search.
            if (status.getString("text").toLowerCase().contains(q) && id > sinceId && id <= maxId) {
                found.add(status);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLong("id"), a.getLong("id")));
        // count has no upper limit in this stub, whereas the real API caps it at 100.
        if (found.size() > count) {
            found = found.subList(0, count);
        }
        JSONObject metadata = new JSONObject();
        metadata.put("completed_in", 0.001);
        metadata.put("max_id", found.isEmpty() ? 0 : found.get(0).getLong("id"));
        metadata.put("since_id", sinceId);
        metadata.put("count", count);
        metadata.put("query", params.getOrDefault("q", ""));
        metadata.put("refresh_url", "?since_id=" + (found.isEmpty() ? sinceId : found.get(0).getLong("id")));
        JSONObject result = new JSONObject();
        result.put("statuses", new JSONArray(found));
        result.put("search_metadata", metadata);
        send(exchange, 200, "application/json;charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File file = new File(data.getAbsoluteFile().getParentFile(), name);
        if (file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
