package stubserver;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Path router: route("GET", "orders/{id}", handler); also applies the maintenance and app-version switches. */
final class Router implements HttpHandler {

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private record Route(String method, String[] parts, Handler handler) {

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equalsIgnoreCase(method) || parts.length != path.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), Request.decode(path[i]));
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    volatile boolean maintenance;
    volatile String minimumAppVersion;

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, split(pattern), handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (JsonParseException e) {
            reply = Reply.of(400, false, "Bad JSON body", null);
        } catch (Exception e) {
            reply = Reply.of(500, false, "Server error: " + e, null);
        }
        String version = exchange.getRequestHeaders().getFirst("X-APP-VERSION");
        String minimum = minimumAppVersion;
        if (version != null && minimum != null && compareVersions(version, minimum) < 0) {
            exchange.getResponseHeaders().set("X-APP-STATE", "FORCE_UPDATE");
        }
        byte[] bytes = (reply.html != null ? reply.html : reply.json.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (reply.html != null ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        if (maintenance) return Reply.of(503, false, "Server under maintenance", null);
        String[] path = split(exchange.getRequestURI().getRawPath());
        for (Route route : routes) {
            Map<String, String> params = route.match(exchange.getRequestMethod(), path);
            if (params != null) return route.handler.handle(new Request(exchange, params));
        }
        return Reply.of(404, false, "Not found", null);
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    /** Compares dotted numbers ("2.10.1" > "2.9"); non-digits in a part are ignored, missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(number(x, i), number(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*$", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
