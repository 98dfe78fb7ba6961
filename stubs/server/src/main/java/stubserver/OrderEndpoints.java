package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders area: the orders assigned to the session's installer (order.installerCode = installer.userCode), their
 * banners, the order restriction, visit slots, remark lists, status updates and picked locations.
 * An order's visit window is computed from its row: dayOffset days from today, fromHour to toHour (epoch seconds);
 * a confirmed visit stores its window and response=true on the order, so the next list shows it.
 */
final class OrderEndpoints {

    /** Visit slots offered: start hours of three-hour windows. */
    private static final int[] SLOT_STARTS = {9, 12, 15, 18};

    private OrderEndpoints() {
    }

    static void register(Router router, State state) {
        state.load("seed-orders.json");

        router.route("GET", "orders", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            List<JsonObject> rows = state.where("orders", "installerCode", installer.get("userCode").getAsString());
            List<JsonObject> listed = new ArrayList<>();
            for (JsonObject row : rows) {
                if (!"COMPLETED".equals(text(row, "status"))) listed.add(withWindow(row));
            }
            listed.sort(Comparator.comparingLong(o -> o.get("installationFromTime").getAsLong()));
            JsonArray orders = new JsonArray();
            listed.forEach(orders::add);
            return Reply.ok("Orders", orders);
        });

        router.route("GET", "banners", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            JsonArray banners = new JsonArray();
            for (JsonObject banner : state.table("banners")) {
                String audience = text(banner, "installerType");
                if (audience == null || audience.equals(text(installer, "installerType"))) banners.add(banner);
            }
            JsonObject data = new JsonObject();
            data.add("banners", banners);
            Reply reply = Reply.ok("Banners", data);
            // ApiResponse reads serverTime as an Int: epoch seconds.
            reply.json.addProperty("serverTime", System.currentTimeMillis() / 1000);
            return reply;
        });

        // Opening orders is restricted while an assigned order of an earlier day has no confirmed visit.
        router.route("GET", "orders/restriction", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            int overdue = 0;
            for (JsonObject row : state.where("orders", "installerCode", installer.get("userCode").getAsString())) {
                if ("ASSIGNED".equals(text(row, "status")) && row.get("dayOffset").getAsInt() < 0 && !responded(row)) {
                    overdue++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("re", overdue > 0);
            if (overdue > 0) data.addProperty("rm", "Confirm the visit of your " + overdue + " overdue order(s) first.");
            return Reply.ok("Restriction", data);
        });

        // The day's visit slots (the app turns a slot's hours into today's window).
        router.route("GET", "orders/time-slots", q -> {
            if (state.installer(q) == null) return Reply.unauthorized();
            JsonArray slots = new JsonArray();
            for (int start : SLOT_STARTS) {
                JsonObject slot = new JsonObject();
                slot.addProperty("m", String.format("%02d:00 - %02d:00", start, start + 3));
                slot.addProperty("f", start);
                slot.addProperty("t", start + 3);
                slots.add(slot);
            }
            return Reply.ok("Slots", slots);
        });

        router.route("GET", "orders/remarks/cancellation", q -> remarks(state, q, "cancellation"));
        router.route("GET", "orders/remarks/status", q -> remarks(state, q, "status"));
        router.route("GET", "orders/remarks/time-slot", q -> {
            if (state.installer(q) == null) return Reply.unauthorized();
            JsonArray reasons = new JsonArray();
            for (JsonObject remark : state.where("orderRemarks", "kind", "timeSlot")) reasons.add(remark.get("reason"));
            JsonObject data = new JsonObject();
            data.add("timeSlotRemarks", reasons);
            return Reply.ok("Remarks", data);
        });

        // A visit confirmed (response=true with its window) or declined with remarks; stored on the order.
        router.route("PUT", "orders/status", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            JsonObject order = ownOrder(state, installer, q.body);
            if (order == null) return Reply.fail("Order not found", null);
            JsonObject update = q.body.deepCopy();
            update.addProperty("updatedAt", System.currentTimeMillis());
            state.table("orderStatusUpdates").add(update);
            boolean response = q.body.has("response") && q.body.get("response").getAsBoolean();
            order.addProperty("response", response);
            if (q.body.has("availableFromTime") && !q.body.get("availableFromTime").isJsonNull()) {
                order.add("confirmedFromTime", q.body.get("availableFromTime"));
                order.add("confirmedToTime", q.body.get("availableToTime"));
            }
            if (q.body.has("remarks") && !q.body.get("remarks").isJsonNull()) order.add("remarks", q.body.get("remarks"));
            return Reply.ok(response ? "Visit confirmed" : "Status updated", update);
        });

        // The place the installer picked for the visit.
        router.route("POST", "orders/location", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            JsonObject order = ownOrder(state, installer, q.body);
            if (order == null) return Reply.fail("Order not found", null);
            for (String field : new String[]{"latitude", "longitude", "address"}) {
                if (q.body.has(field)) order.add("visit" + Character.toUpperCase(field.charAt(0)) + field.substring(1), q.body.get(field));
            }
            return Reply.ok("Location saved", null);
        });

        // Location events (an order accepted, attendance...): stored with the installer who sent them.
        router.route("POST", "locations", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            if (q.body == null) return Reply.fail("No location", null);
            JsonObject event = q.body.deepCopy();
            event.add("installerCode", installer.get("userCode"));
            state.table("locationEvents").add(event);
            Reply reply = Reply.ok("Location saved", event);
            // the location's fields also at the top, where the tag replacement's answer is read
            for (String field : q.body.keySet()) reply.json.add(field, q.body.get(field));
            return reply;
        });

        // Place search over the seeded places: those whose address holds the query (case-insensitive).
        router.route("GET", "places/autocomplete", q -> {
            if (state.installer(q) == null) return Reply.unauthorized();
            String query = q.query("query") == null ? "" : q.query("query").trim().toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonObject place : state.table("places")) {
                if (!query.isEmpty() && text(place, "address").toLowerCase().contains(query)) list.add(place);
            }
            return places(list);
        });

        router.route("GET", "places/detail", q -> {
            if (state.installer(q) == null) return Reply.unauthorized();
            JsonObject place = state.find("places", "id", q.query("placeId"));
            JsonArray list = new JsonArray();
            if (place != null) list.add(place);
            return places(list);
        });
    }

    private static Reply places(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("response", list.size() + " place(s)");
        data.addProperty("type", "places");
        return Reply.ok("Places", data);
    }

    private static Reply remarks(State state, Request q, String kind) {
        if (state.installer(q) == null) return Reply.unauthorized();
        JsonArray list = new JsonArray();
        for (JsonObject remark : state.where("orderRemarks", "kind", kind)) {
            JsonObject dto = new JsonObject();
            dto.add("reason", remark.get("reason"));
            dto.addProperty("enable", !remark.has("enable") || remark.get("enable").getAsBoolean());
            list.add(dto);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok("Remarks", data);
    }

    /** The installer's order named by the body's orderId, or null. */
    private static JsonObject ownOrder(State state, JsonObject installer, JsonObject body) {
        if (body == null || !body.has("orderId") || body.get("orderId").isJsonNull()) return null;
        JsonObject order = state.find("orders", "orderId", body.get("orderId").getAsString());
        if (order == null || !installer.get("userCode").getAsString().equals(text(order, "installerCode"))) return null;
        return order;
    }

    /** The order as the app reads it: its row plus the visit window in epoch seconds (the confirmed one, once set). */
    private static JsonObject withWindow(JsonObject row) {
        JsonObject order = row.deepCopy();
        long day = LocalDate.now().plusDays(row.get("dayOffset").getAsInt())
                .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        order.addProperty("installationFromTime", row.has("confirmedFromTime")
                ? row.get("confirmedFromTime").getAsLong() : day + row.get("fromHour").getAsLong() * 3600);
        order.addProperty("installationToTime", row.has("confirmedToTime")
                ? row.get("confirmedToTime").getAsLong() : day + row.get("toHour").getAsLong() * 3600);
        order.addProperty("response", responded(row));
        return order;
    }

    private static boolean responded(JsonObject row) {
        JsonElement response = row.get("response");
        return response != null && response.getAsBoolean();
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
