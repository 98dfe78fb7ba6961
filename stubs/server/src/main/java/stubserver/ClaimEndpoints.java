package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Claims area: an installer takes a device (by IMEI), a FASTag (by tag id) or a peripheral (by serial number) from
 * another holder's stock into their own. A claim sets the row's installerCode to the session installer's userCode
 * (status IN_STOCK), the field the inventory screens read. Also the installer payout dashboard page the app's WebView
 * opens with the session token in its query.
 */
final class ClaimEndpoints {

    private ClaimEndpoints() {
    }

    static void register(Router router, State state) {
        state.load("seed-claims.json");
        router.route("GET", "claims/devices", q -> details(state, q, "devices", "imei", q.query("imei"), "deviceId"));
        router.route("POST", "claims/devices/{id}", q -> claim(state, q, "devices", "deviceId", q.param("id")));
        router.route("GET", "claims/taltazos", q -> details(state, q, "tags", "tagId", q.query("tagId"), "taltazoId"));
        router.route("POST", "claims/taltazos/{id}", q -> claim(state, q, "tags", "taltazoId", q.param("id")));
        router.route("POST", "claims/peripherals", q -> {
            Reply refused = claimable(state, q, "peripherals", "serialNumber", q.query("serialNumber"));
            if (refused != null) return refused;
            JsonObject row = state.find("peripherals", "serialNumber", q.query("serialNumber"));
            JsonObject detail = new JsonObject();
            detail.add("serialNumber", row.get("serialNumber"));
            detail.add("peripheralType", row.get("peripheralType"));
            detail.addProperty("previousOwnerName", ownerName(state, row));
            move(state, q, row);
            return Reply.ok("Peripheral claimed", detail);
        });
        router.route("GET", "web/hulk/installer-payout-dashboard", q -> payoutPage(state, q.query("token")));
    }

    /** The holder's name and the row's id for the claim dialog, if the session installer may claim the item. */
    private static Reply details(State state, Request q, String table, String field, String value, String idField) {
        Reply refused = claimable(state, q, table, field, value);
        if (refused != null) return refused;
        JsonObject row = state.find(table, field, value);
        JsonObject data = new JsonObject();
        data.add(idField, row.get(idField));
        data.addProperty("currentOwnerName", ownerName(state, row));
        return Reply.ok("Found", data);
    }

    private static Reply claim(State state, Request q, String table, String idField, String id) {
        Reply refused = claimable(state, q, table, idField, id);
        if (refused != null) return refused;
        move(state, q, state.find(table, idField, id));
        return Reply.ok("Claimed", null);
    }

    /** Null when the row exists, is in someone else's stock and the session is known; else the refusal. */
    private static Reply claimable(State state, Request q, String table, String field, String value) {
        JsonObject installer = state.installer(q);
        if (installer == null) return Reply.unauthorized();
        JsonObject row = state.find(table, field, value);
        if (row == null) return Reply.fail("No item found for " + value, null);
        if (!"IN_STOCK".equals(text(row, "status"))) return Reply.fail(value + " is " + text(row, "status") + ", it cannot be claimed", null);
        if (text(installer, "userCode").equals(text(row, "installerCode"))) return Reply.fail(value + " is already in your inventory", null);
        return null;
    }

    private static void move(State state, Request q, JsonObject row) {
        row.addProperty("installerCode", text(state.installer(q), "userCode"));
        row.addProperty("status", "IN_STOCK");
    }

    private static String ownerName(State state, JsonObject row) {
        JsonObject owner = state.find("installers", "userCode", text(row, "installerCode"));
        return owner == null ? "Warehouse" : text(owner, "name");
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The session installer's payouts by month, as a page; the buttons call the app's "Thor" bridge. */
    private static Reply payoutPage(State state, String token) {
        String mobile = token == null ? null : state.sessions.get(token);
        JsonObject installer = mobile == null ? null : state.find("installers", "mobile", mobile);
        if (installer == null) return Reply.page(401, "<html><body><h3>Session expired</h3></body></html>");
        StringBuilder rows = new StringBuilder();
        long total = 0;
        for (JsonObject payout : state.where("payouts", "installerCode", text(installer, "userCode"))) {
            rows.append("<tr><td>").append(text(payout, "month")).append("</td><td>").append(text(payout, "installations"))
                    .append("</td><td>").append(text(payout, "amount")).append("</td><td>").append(text(payout, "status"))
                    .append("</td></tr>");
            total += payout.get("amount").getAsLong();
        }
        return Reply.page(200, "<html><body onload=\"Thor.logEvent('payout_dashboard_view', '')\">"
                + "<h3>Payouts of " + text(installer, "name") + "</h3>"
                + "<table><tr><th>Month</th><th>Installations</th><th>Amount</th><th>Status</th></tr>" + rows + "</table>"
                + "<p>Total: " + total + "</p><button onclick=\"Thor.close()\">Close</button></body></html>");
    }
}
