package com.mingle.twine.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app's API server (not run here): a local HTTP server on a free port that
 * answers the endpoints of UserApi for one signed-in user, kept in memory as JSON. A request
 * whose auth_token is not the user's gets 401, and every one does once the user logged out or
 * was deleted.
 */
public class ApiServer {
    private static final List<String> COMMON_PARAMS = Arrays.asList("auth_token", "device_id", "language");

    private final HttpServer server;
    private JsonObject user;
    private JsonElement token;
    private final List<String> requests = new ArrayList<>();
    private int failuresLeft;
    private long nextId = 1;

    public ApiServer(String userJson) throws IOException {
        user = JsonParser.parseString(userJson).getAsJsonObject();
        token = user.get("auth_token");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * "METHOD /path body" of every request so far.
     */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /**
     * Null once the user was deleted.
     */
    public synchronized JsonObject getUser() {
        return user == null ? null : user.deepCopy();
    }

    /**
     * The next count requests answer 500.
     */
    public synchronized void failNext(int count) {
        failuresLeft = count;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + path + " " + body);
        JsonObject params = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        if (failuresLeft > 0) {
            failuresLeft--;
            respond(exchange, 500, error("server error"));
        } else if (token == null || !token.equals(params.get("auth_token"))) {
            respond(exchange, 401, error("not signed in"));
        } else {
            JsonElement answer = answer(method, path, params);
            respond(exchange, answer == null ? 404 : 200, answer == null ? error("no such endpoint") : answer);
        }
    }

    private JsonElement answer(String method, String path, JsonObject params) {
        String[] parts = path.substring(1).split("/");
        if (path.equals("/users/me") && method.equals("GET") || path.equals("/users/gdpr/accept")) {
            return user;
        } else if (path.equals("/users/me") && method.equals("PUT")) {
            for (String key : params.keySet()) {
                if (!COMMON_PARAMS.contains(key)) {
                    user.add(key, params.get(key));
                }
            }
            return user;
        } else if (method.equals("DELETE") && parts.length == 4 && parts[1].equals("me")) {
            JsonArray medias = user.getAsJsonArray(parts[2]);
            JsonArray kept = new JsonArray();
            for (JsonElement media : medias == null ? new JsonArray() : medias) {
                if (!parts[3].equals(media.getAsJsonObject().get("id").getAsString())) {
                    kept.add(media);
                }
            }
            user.add(parts[2], kept);
            return user;
        } else if (path.equals("/users/me") && method.equals("DELETE") || path.equals("/users/logout")) {
            token = null;
            user = method.equals("DELETE") ? null : user;
            return new JsonObject();
        } else if (path.equals("/users/google_logout")) {
            user.remove("google_user_id");
            return user;
        } else if (method.equals("POST") && Arrays.asList("/say_hi", "/reports/messages",
                "/reports/users", "/feedbacks").contains(path)) {
            JsonObject created = new JsonObject();
            created.addProperty("id", nextId++);
            return created;
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void respond(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
