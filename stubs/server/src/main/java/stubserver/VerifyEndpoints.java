package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Verification area: the vehicles' tracking devices and the wire-check / escalation work around them.
 * A tracking device is a device, not rebuilt: each "trackers" row keeps its state (charge, ignition key, relay cut,
 * battery, last ping) and the health polls are answered from it. A powered device (charge on, or battery left) reports
 * at each poll; the relay sits in the ignition and fuel lines, so a cut relay reads as fuel off and ignition off.
 * Immobilise and restore switch the relay; the stub-only debug/trackers/{vNum} lets a run flip charge and ignition as
 * an installer would at the vehicle. Vehicles mapped by the installation endpoints get a tracker on their first poll.
 * Also: state saves ("live"), boarded remarks, SIM-mapping checks, locations, escalation and schedule finishes, the
 * wire-check order list by state, states and cities, visit requests and raised escalations, the order check before
 * completion (a payment due, table "paymentsDue"), and the anti-theft auto guard's pairing, activation and relay.
 */
final class VerifyEndpoints {

    private final State state;

    private VerifyEndpoints(State state) {
        this.state = state;
    }

    static void register(Router router, State state) {
        state.load("seed-verify.json");
        VerifyEndpoints e = new VerifyEndpoints(state);
        router.route("GET", "vehicles/health", q -> e.signedIn(q, e::health));
        router.route("POST", "vehicles/immobilise", q -> e.signedIn(q, r -> e.relay(r, true)));
        router.route("POST", "vehicles/restore", q -> e.signedIn(q, r -> e.relay(r, false)));
        router.route("POST", "vehicles/status", q -> e.signedIn(q, e::saveStatus));
        router.route("POST", "vehicles/remarks", q -> e.signedIn(q, e::remark));
        router.route("GET", "vehicles/sim-mapping", q -> e.signedIn(q, e::simMapping));
        router.route("POST", "escalations/finish", q -> e.signedIn(q, e::finishEscalation));
        router.route("POST", "schedules/finish", q -> e.signedIn(q, e::finishSchedule));
        router.route("GET", "head-installers/orders", q -> e.signedIn(q, e::wireCheckOrders));
        router.route("GET", "states", q -> e.signedIn(q, r -> Reply.ok("States", e.named("states", r.query("query"), null))));
        router.route("GET", "cities", q -> e.signedIn(q, r -> Reply.ok("Cities", e.named("cities", r.query("query"), r.query("stateId")))));
        router.route("POST", "escalations", q -> e.signedIn(q, r -> e.visit(r, null)));
        router.route("POST", "orders/{orderId}/escalation", q -> e.signedIn(q, r -> e.visit(r, r.param("orderId"))));
        router.route("POST", "head-installers/assign", q -> e.signedIn(q, e::assignHeadInstaller));
        router.route("GET", "orders/checks/validate", q -> e.signedIn(q, e::validateOrder));
        router.route("POST", "peripheral-device/connect", q -> e.signedIn(q, e::connectAutoGuard));
        router.route("GET", "peripheral-device/connection-check", q -> e.signedIn(q, e::autoGuardCheck));
        router.route("GET", "peripheral-device/activate-connection", q -> e.signedIn(q, e::activateAutoGuard));
        router.route("GET", "installer/obd/startRelay", q -> e.signedIn(q, r -> e.obdRelay(r, true)));
        router.route("GET", "installer/obd/stopRelay", q -> e.signedIn(q, r -> e.obdRelay(r, false)));
        router.route("POST", "debug/trackers/{vNum}", e::flip);
    }

    private Reply signedIn(Request q, Router.Handler handler) throws Exception {
        return state.installer(q) == null ? Reply.unauthorized() : handler.handle(q);
    }

    /** The tracker of a vehicle number; a vehicle mapped by the installation endpoints gets one, switched off. */
    private JsonObject tracker(String vNum) {
        if (vNum == null) return null;
        JsonObject tracker = state.find("trackers", "vNum", vNum.trim());
        JsonObject mapped = state.find("mappedVehicles", "vNum", vNum.trim());
        if (tracker == null && mapped != null) {
            tracker = new JsonObject();
            tracker.addProperty("vNum", vNum.trim());
            tracker.add("vId", mapped.get("vId"));
            tracker.add("imei", mapped.get("imei"));
            tracker.add("model", mapped.get("deviceModel"));
            tracker.add("simNum", mapped.get("simNum"));
            tracker.addProperty("charge", false);
            tracker.addProperty("ignition", false);
            tracker.addProperty("relayCut", false);
            tracker.addProperty("battery", 100);
            state.table("trackers").add(tracker);
        }
        return tracker;
    }

    private static boolean flag(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    private static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private Reply health(Request q) {
        JsonObject tracker = tracker(q.query("vehicleNumber"));
        JsonArray list = new JsonArray();
        if (tracker != null) {
            boolean charge = flag(tracker, "charge");
            boolean relayCut = flag(tracker, "relayCut");
            int battery = tracker.get("battery").getAsInt();
            long now = System.currentTimeMillis() / 1000;
            if (charge || battery > 0) tracker.addProperty("lastPing", now);
            JsonObject vehicle = new JsonObject();
            vehicle.add("vehicleId", tracker.get("vId"));
            vehicle.add("vehicleNum", tracker.get("vNum"));
            vehicle.add("imei", tracker.get("imei"));
            vehicle.add("model", tracker.get("model"));
            vehicle.add("simNum", tracker.get("simNum"));
            vehicle.add("lastStatusTime", tracker.get("lastPing"));
            vehicle.add("lastGPSTime", tracker.get("lastPing"));
            vehicle.addProperty("chargeOn", charge);
            vehicle.addProperty("ignOn", flag(tracker, "ignition") && !relayCut);
            vehicle.addProperty("fuelOn", !relayCut);
            vehicle.addProperty("volt", battery + "%");
            vehicle.addProperty("extVolt", charge ? 12.4f : 0f);
            vehicle.add("lat", tracker.get("lat"));
            vehicle.add("lng", tracker.get("lng"));
            vehicle.addProperty("live", flag(tracker, "live"));
            vehicle.add("remark", tracker.get("remark"));
            vehicle.addProperty("simDeviceMappingCorrect", simMatches(tracker));
            list.add(vehicle);
        }
        Reply r = Reply.ok(list.isEmpty() ? "No vehicle found" : "Device health", null);
        r.json.addProperty("totalCount", list.size());
        r.json.add("list", list);
        return r;
    }

    /** The SIM the device reports is the SIM mapped to the vehicle's device. */
    private boolean simMatches(JsonObject tracker) {
        JsonObject device = state.find("installDevices", "imei", text(tracker, "imei"));
        return device == null || text(device, "simNum") == null || text(device, "simNum").equals(text(tracker, "simNum"));
    }

    private JsonObject trackerById(String vId) {
        return vId == null ? null : state.find("trackers", "vId", vId);
    }

    private Reply relay(Request q, boolean cut) {
        JsonObject tracker = trackerById(q.query("vId"));
        if (tracker == null) return Reply.fail("Vehicle not found", null);
        boolean charge = flag(tracker, "charge");
        if (!charge && tracker.get("battery").getAsInt() <= 0) return Reply.fail("Device is not reachable", null);
        tracker.addProperty("relayCut", cut);
        return Reply.ok(cut ? "Immobilise command sent" : "Restore command sent", null);
    }

    private Reply saveStatus(Request q) {
        JsonObject tracker = trackerById(q.body("vId"));
        if (tracker == null) return Reply.fail("Vehicle not found", null);
        if (!"true".equals(q.body("chargeOn"))) return Reply.fail("Device is not charging: check the power wire", null);
        tracker.addProperty("live", true);
        tracker.addProperty("liveBy", q.body("installerCode"));
        tracker.addProperty("liveAt", q.body("locTime"));
        tracker.addProperty("liveLat", q.body("lat"));
        tracker.addProperty("liveLng", q.body("lng"));
        return Reply.ok("Vehicle is live", null);
    }

    private Reply remark(Request q) {
        JsonObject tracker = tracker(q.query("vehicleNumber"));
        String remark = q.query("remark");
        if (tracker == null) return Reply.fail("Vehicle not found", null);
        if (remark == null || remark.isBlank()) return Reply.fail("Remark is required", null);
        tracker.addProperty("remark", remark);
        return Reply.ok("Remark saved", null);
    }

    private Reply simMapping(Request q) {
        JsonObject tracker = trackerById(q.query("vehicleId"));
        if (tracker == null) return Reply.fail("Vehicle not found", null);
        JsonObject data = new JsonObject();
        data.addProperty("isIxmeLiaPassRequired", !simMatches(tracker));
        return Reply.ok("SIM mapping", data);
    }

    /** An order of the shared list or of the wire-check list. */
    private JsonObject order(String orderId) {
        JsonObject order = state.find("orders", "orderId", orderId);
        return order != null ? order : state.find("wireCheckOrders", "orderId", orderId);
    }

    private Reply finishEscalation(Request q) {
        JsonObject order = order(q.body("scheduleId"));
        JsonElement actions = q.body.get("actionsTaken");
        if (order == null) return Reply.fail("Escalation not found", null);
        if (actions == null || !actions.isJsonArray() || actions.getAsJsonArray().isEmpty()) {
            return Reply.fail("Select the actions taken", null);
        }
        order.add("actionsTaken", actions);
        order.addProperty("status", "COMPLETED");
        return Reply.ok("Escalation finished", null);
    }

    private Reply finishSchedule(Request q) {
        JsonObject order = order(q.body("scheduleId"));
        if (order == null) return Reply.fail("Schedule not found", null);
        if ("COMPLETED".equals(text(order, "status"))) return Reply.fail("Schedule already finished", null);
        order.addProperty("status", "COMPLETED");
        return Reply.ok("Schedule finished", null);
    }

    /** Open wire-check orders whose state or city is one of the ids asked for (all of them when none), page by page. */
    private Reply wireCheckOrders(Request q) {
        // Retrofit sends a list as repeated parameters; the wire-check list asks for one state at a time.
        String id = q.query("cityIds");
        int page = q.query("page") == null ? 1 : Integer.parseInt(q.query("page"));
        int size = q.query("size") == null ? 10 : Integer.parseInt(q.query("size"));
        JsonArray rows = new JsonArray();
        for (JsonObject order : state.table("wireCheckOrders")) {
            if ("COMPLETED".equals(text(order, "status"))) continue;
            if (id != null && !id.isEmpty() && !id.equals(text(order, "stateId")) && !id.equals(text(order, "cityId"))) continue;
            rows.add(order);
        }
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) paged.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("orderModels", paged);
        data.addProperty("totalCount", rows.size());
        return Reply.ok("Orders", data);
    }

    /** States (or a state's cities) whose name starts with the query. */
    private JsonArray named(String table, String query, String stateId) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : state.table(table)) {
            if (stateId != null && !stateId.equals(text(row, "stateId"))) continue;
            if (query != null && !text(row, "name").toLowerCase().startsWith(query.trim().toLowerCase())) continue;
            rows.add(row);
        }
        return rows;
    }

    /** A visit request on an order (orderId) or an escalation raised for a vehicle. */
    private Reply visit(Request q, String orderId) {
        JsonElement reasons = q.body.get("reasons");
        String from = q.body("availabilityFromTime");
        String to = q.body("availabilityToTime");
        if (reasons == null || !reasons.isJsonArray() || reasons.getAsJsonArray().isEmpty()) {
            return Reply.fail("Select a reason", null);
        }
        if (from == null || to == null || Long.parseLong(to) <= Long.parseLong(from)) {
            return Reply.fail("The availability window is not valid", null);
        }
        JsonObject order = orderId == null ? null : order(orderId);
        if (orderId != null && order == null) return Reply.fail("Order not found", null);
        JsonObject row = q.body.deepCopy();
        if (orderId != null) {
            row.addProperty("orderId", orderId);
            order.addProperty("status", "VISIT_REQUESTED");
        }
        state.table("visitRequests").add(row);
        return Reply.ok(orderId == null ? "Escalation raised" : "Visit requested", null);
    }

    /** A wire-check photo of a vehicle (multipart): kept with the vehicle's id and the bytes' size. */
    /** The vehicle's wire check goes to the head installer once five photos of it are in. */
    private Reply assignHeadInstaller(Request q) {
        JsonObject tracker = tracker(q.query("vehicleNumber"));
        if (tracker == null) return Reply.fail("Vehicle not found", null);
        int photos = state.where("vehicleImages", "vId", text(tracker, "vId")).size();
        if (photos < 5) return Reply.fail("Upload the five wire-check photos first (" + photos + " uploaded)", null);
        tracker.addProperty("wireCheckAssignedTo", "HEAD_INSTALLER");
        return Reply.ok("Assigned to head installer", null);
    }

    /** Before an order is completed: a payment still due on it comes back as the warning sheet. */
    private Reply validateOrder(Request q) {
        JsonObject order = order(q.query("orderId"));
        if (order == null) return Reply.fail("Order not found", null);
        JsonObject data = new JsonObject();
        JsonObject due = state.find("paymentsDue", "orderId", q.query("orderId"));
        if (due != null) {
            JsonObject sheet = new JsonObject();
            sheet.addProperty("title", "Payment pending");
            sheet.addProperty("subtitle", "Rs " + text(due, "amount") + " is due on order " + q.query("orderId")
                    + ". Collect it before completing the installation.");
            sheet.addProperty("rightCtaText", "OK");
            sheet.addProperty("rightCtaAction", "dismiss");
            data.add("paymentPendingBottomSheet", sheet);
        }
        return Reply.ok("Order checked", data);
    }

    /** The anti-theft auto guard (found by its barcode at the mapping) paired to the vehicle's powered device. */
    private Reply connectAutoGuard(Request q) {
        JsonObject tracker = trackerById(q.body("vId"));
        JsonElement guard = q.body.get("autoGuard");
        if (tracker == null) return Reply.fail("Vehicle not found", null);
        String mac = guard == null || !guard.isJsonObject() ? null : text(guard.getAsJsonObject(), "identifierId");
        if (mac == null || state.find("obdPeripherals", "identifierId", mac) == null) return Reply.fail("Unknown auto guard", null);
        if (!flag(tracker, "charge")) return Reply.fail("Device is not powered: check the power wire", null);
        tracker.addProperty("autoGuard", mac);
        return Reply.ok("Auto guard connection requested", null);
    }

    /** The auto card answers once that auto guard is paired and the device has power. */
    private Reply autoGuardCheck(Request q) {
        JsonObject tracker = trackerById(q.query("vehicle-id"));
        if (tracker == null) return Reply.fail("Vehicle not found", null);
        JsonObject data = new JsonObject();
        String mac = q.query("auto-guard-mac-id");
        data.addProperty("autoGuardCheck", mac != null && mac.equals(text(tracker, "autoGuard")) && flag(tracker, "charge"));
        return Reply.ok("Auto card", data);
    }

    private Reply activateAutoGuard(Request q) {
        JsonObject tracker = trackerById(q.query("vehicle-id"));
        if (tracker == null) return Reply.fail("Vehicle not found", null);
        if (text(tracker, "autoGuard") == null) return Reply.fail("Auto guard not connected", null);
        tracker.addProperty("autoGuardActive", true);
        return Reply.ok("Auto guard active", new JsonPrimitive("OK"));
    }

    /** The auto guard's relay: on, then off again (off only once it is on). */
    private Reply obdRelay(Request q, boolean on) {
        JsonObject tracker = trackerById(q.query("vId"));
        if (tracker == null) return Reply.fail("Vehicle not found", null);
        if (!flag(tracker, "autoGuardActive")) return Reply.fail("Auto guard not active", null);
        if (!on && !flag(tracker, "obdRelayOn")) return Reply.fail("Relay is not on", null);
        tracker.addProperty("obdRelayOn", on);
        return Reply.ok(on ? "Relay on" : "Relay off", new JsonPrimitive(on ? "ON" : "OK"));
    }

    /** Stub-only: the installer at the vehicle switches the power (charge) or the ignition key. */
    private Reply flip(Request q) {
        JsonObject tracker = tracker(q.param("vNum"));
        if (tracker == null) return Reply.fail("Vehicle not found", null);
        if (q.query("charge") != null) tracker.addProperty("charge", Boolean.parseBoolean(q.query("charge")));
        if (q.query("ignition") != null) tracker.addProperty("ignition", Boolean.parseBoolean(q.query("ignition")));
        return Reply.ok("Tracker", tracker.deepCopy());
    }
}
