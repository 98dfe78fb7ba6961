package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** In-memory state: tables of JSON records (installers, orders, vehicles, devices, sims, tags, inventory) and sessions. */
final class State {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** accessToken -> installer mobile */
    final Map<String, String> sessions = new HashMap<>();

    /** Fresh state from stubserver/seed.json: each top-level array becomes a table. */
    static State seed() {
        State state = new State();
        state.load("seed.json");
        return state;
    }

    /** Adds the rows of a seed resource beside this class (an area's own seed file): each top-level array to its table. */
    void load(String resource) {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows of a table whose field equals value (as a string). */
    List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            JsonElement v = row.get(field);
            if (value != null && v != null && v.isJsonPrimitive() && value.equals(v.getAsString())) rows.add(row);
        }
        return rows;
    }

    JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The installer of the session named by the request's `token` header, or null. */
    JsonObject installer(Request request) {
        String token = request.header("token");
        return token == null ? null : find("installers", "mobile", sessions.get(token));
    }
}
