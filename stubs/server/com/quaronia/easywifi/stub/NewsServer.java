/*
 * Loads the data file once into an in-memory array that requests only read, since content requests
 * rewrite a deep copy of the item's parts. The server binds a free loopback port picked at start,
 * so its address is known only through url() after construction. Picture paths in both list and
 * content answers are made absolute by prefixing that URL. The content answer carries its parts as
 * a JSON-encoded string rather than an array.
 */
package com.quaronia.easywifi.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the news API the app's ApiService calls, on loopback. It serves the news of a data
 * file (stubs/server/news.json): qp/qabrowser/infolist gives, under each of the keys tj, hh, yl,
 * ty, js and kj, the page pageIndex (from 1) of count items of that type; .../content gives one
 * item's content by id. Pictures are served under img/ with the app's placeholder picture.
 */
public class NewsServer {
    public static final String[] TYPES = {"tj", "hh", "yl", "ty", "js", "kj"};
    private static final Path PICTURE = Paths.get("src/main/res/drawable/find_wifi_ic.png");

    private final HttpServer server;
    private final JsonArray news;

    public NewsServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            news = new JsonParser().parse(reader).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/qp/qabrowser/infolist", this::handle);
        server.createContext("/img/", exchange -> send(exchange, 200, "image/png", Files.readAllBytes(PICTURE)));
        server.start();
    }

    /** The base URL to give the app's ApiService (setting easywifi.api.url). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject answer = new JsonObject();
        if (exchange.getRequestURI().getPath().endsWith("/content")) {
            JsonObject item = find(query.get("id"));
            if (item == null) {
                send(exchange, 404, "text/plain", "no such news".getBytes(StandardCharsets.UTF_8));
                return;
            }
            answer.addProperty("id", item.get("id").getAsString());
            JsonArray parts = item.get("content").getAsJsonArray().deepCopy();
            for (JsonElement part : parts) {
                JsonObject object = part.getAsJsonObject();
                if ("img".equals(object.get("type").getAsString())) {
                    object.addProperty("content", url() + object.get("content").getAsString());
                }
            }
            answer.addProperty("content", new Gson().toJson(parts));
            answer.addProperty("create_time", item.get("create_time").getAsString());
        } else {
            int page = Integer.parseInt(query.getOrDefault("pageIndex", "1"));
            int count = Integer.parseInt(query.getOrDefault("count", "30"));
            for (String type : TYPES) {
                JsonArray list = new JsonArray();
                int seen = 0;
                for (JsonElement element : news) {
                    JsonObject item = element.getAsJsonObject();
                    if (type.equals(item.get("type").getAsString()) && seen++ >= (page - 1) * count
                            && list.size() < count) {
                        list.add(title(item));
                    }
                }
                answer.add(type, list);
            }
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject title(JsonObject item) {
        JsonObject title = new JsonObject();
        title.addProperty("content_id", item.get("id").getAsString());
        title.addProperty("title", item.get("title").getAsString());
        title.addProperty("pictures", url() + item.get("pictures").getAsString());
        title.addProperty("description", item.get("description").getAsString());
        title.addProperty("create_time", item.get("create_time").getAsString());
        return title;
    }

    private JsonObject find(String id) {
        for (JsonElement element : news) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    map.put(pair.substring(0, equals),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
