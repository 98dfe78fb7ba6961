package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request as handlers see it: method, path params, query params, headers and the JSON body. */
final class Request {

    final String method;
    final Map<String, String> params;
    final Map<String, String> query = new HashMap<>();
    final Headers headers;
    final JsonObject body;
    /** The body's bytes as sent (uploads, multipart and form bodies). */
    final byte[] raw;

    Request(HttpExchange exchange, Map<String, String> params) throws IOException {
        method = exchange.getRequestMethod();
        this.params = params;
        headers = exchange.getRequestHeaders();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) query.put(decode(pair), "");
                else query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        this.raw = exchange.getRequestBody().readAllBytes();
        String text = new String(this.raw, StandardCharsets.UTF_8);
        String type = headers.getFirst("Content-Type");
        boolean isJson = type == null || type.contains("json") || type.startsWith("text/plain");
        JsonElement json = !isJson || text.isBlank() ? null : JsonParser.parseString(text);
        body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    String param(String name) {
        return params.get(name);
    }

    String query(String name) {
        return query.get(name);
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    /** A body field as a string (numbers too), or null. */
    String body(String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
