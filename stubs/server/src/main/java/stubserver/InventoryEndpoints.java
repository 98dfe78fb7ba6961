package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Inventory area: the installer's FASTags ("tags" rows by tagId), devices ("devices" by imei) and
 * peripherals ("peripherals" by serialNumber), each held by the installer in its installerCode (the
 * rows a claim moves too), and the transfers between installers ("transfers": kind, fromCode,
 * toCode, items, time, status PENDING until the receiver in-scans it, then DONE). An out-scan marks
 * the items IN_TRANSIT and opens a transfer; an update takes items back out of the sender's pending
 * transfer; an in-scan moves them into the receiver's stock. Also the SIM search, activation and the
 * installer's active SIMs ("sims" rows by simNo with a simState).
 */
final class InventoryEndpoints {

    private static final String TAG = "TAG", DEVICE = "DEVICE", PERIPHERAL = "PERIPHERAL";
    /** A device held longer than this since its in-scan is penalised. */
    private static final long PENALTY_AFTER_MS = 30L * 24 * 3600 * 1000;

    private InventoryEndpoints() {
    }

    static void register(Router router, State state) {
        state.load("seed-inventory.json");
        router.route("GET", "inventory/taltazos", q -> withInstaller(state, q, me -> tagInventory(state, q, me)));
        router.route("GET", "inventory/taltazos/history", q -> withInstaller(state, q, me -> tagHistory(state, q, me)));
        router.route("POST", "inventory/taltazos/out-scan", q -> withInstaller(state, q, me ->
                outScan(state, me, TAG, q.body("toUserCode"), strings(q.body, "serialNumberList"))));
        router.route("POST", "inventory/taltazos/in-scan", q -> withInstaller(state, q, me ->
                inScan(state, me, TAG, q.body("fromUserCode"), strings(q.body, "serialNumberList"))));
        router.route("PUT", "inventory/taltazos", q -> withInstaller(state, q, me ->
                takeBack(state, me, TAG, strings(q.body, "serialNumberList"))));
        router.route("PUT", "inventory/taltazos/faulty", q -> withInstaller(state, q, me -> markFaulty(state, me, TAG, q.query("serialNo"))));
        router.route("GET", "users", q -> withInstaller(state, q, me -> findUser(state, q.query("phone"), q.query("roles"))));

        router.route("GET", "inventory/devices", q -> withInstaller(state, q, me -> deviceInventory(state, q, me)));
        router.route("GET", "inventory/devices/month-wise", q -> withInstaller(state, q, me -> monthWise(state, me)));
        router.route("POST", "inventory/devices/out-scan", q -> withInstaller(state, q, me ->
                outScan(state, me, DEVICE, q.body("toUserCode"), strings(q.body, "imeiList"))));
        router.route("POST", "inventory/devices/in-scan", q -> withInstaller(state, q, me ->
                inScan(state, me, DEVICE, q.body("fromUserCode"), strings(q.body, "imeiList"))));
        router.route("PUT", "inventory/devices/faulty", q -> withInstaller(state, q, me -> markFaulty(state, me, DEVICE, q.query("imei"))));
        router.route("PUT", "inventory/devices", q -> withInstaller(state, q, me -> takeBack(state, me, DEVICE, strings(q.body, "imeiList"))));

        router.route("GET", "inventory/peripherals", q -> withInstaller(state, q, me -> peripheralInventory(state, q, me)));
        router.route("GET", "inventory/peripherals/mine", q -> withInstaller(state, q, me -> Reply.ok("Peripherals", myPeripherals(state, me))));
        router.route("POST", "inventory/peripherals/out-scan", q -> withInstaller(state, q, me ->
                outScan(state, me, PERIPHERAL, q.body("userCode"), strings(q.body, "unitIds"))));
        router.route("POST", "inventory/peripherals/in-scan", q -> withInstaller(state, q, me ->
                inScan(state, me, PERIPHERAL, q.body("userCode"), strings(q.body, "unitIds"))));
        router.route("PUT", "inventory/peripherals", q -> withInstaller(state, q, me -> takeBack(state, me, PERIPHERAL, strings(q.body, "unitIds"))));

        router.route("GET", "sims", q -> withInstaller(state, q, me -> searchSims(state, q.query("query"))));
        router.route("POST", "sims/{simNumber}/activate", q -> withInstaller(state, q, me -> activateSim(state, me, q.param("simNumber"))));
        router.route("GET", "sim/activated", q -> withInstaller(state, q, me -> activeSims(state, me)));
    }

    private interface Action {
        Reply run(JsonObject installer) throws Exception;
    }

    private static Reply withInstaller(State state, Request q, Action action) throws Exception {
        JsonObject installer = state.installer(q);
        return installer == null ? Reply.unauthorized() : action.run(installer);
    }

    // ---- Items and transfers of the three kinds

    private static String table(String kind) {
        return TAG.equals(kind) ? "tags" : DEVICE.equals(kind) ? "devices" : "peripherals";
    }

    private static String idField(String kind) {
        return TAG.equals(kind) ? "tagId" : DEVICE.equals(kind) ? "imei" : "serialNumber";
    }

    private static JsonObject item(State state, String kind, String id) {
        return state.find(table(kind), idField(kind), id);
    }

    /** The installer's own items of a kind, those in transit left out. */
    private static List<JsonObject> owned(State state, JsonObject me, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : state.where(table(kind), "installerCode", text(me, "userCode"))) {
            if (!"IN_TRANSIT".equals(text(row, "status"))) rows.add(row);
        }
        return rows;
    }

    /** Pending transfers of a kind sent by me (OUTSCANNED) or to me (TO_BE_INSCANNED), newest first. */
    private static List<JsonObject> pending(State state, JsonObject me, String kind, String status) {
        String mine = text(me, "userCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : state.where("transfers", "kind", kind)) {
            if (!"PENDING".equals(text(t, "status"))) continue;
            if ("OUTSCANNED".equals(status) ? mine.equals(text(t, "fromCode")) : mine.equals(text(t, "toCode"))) rows.add(0, t);
        }
        return rows;
    }

    private static Reply outScan(State state, JsonObject me, String kind, String toCode, List<String> ids) {
        JsonObject receiver = toCode == null ? null : state.find("installers", "userCode", toCode);
        if (receiver == null) return Reply.fail("No installer with code " + toCode, null);
        if (toCode.equals(text(me, "userCode"))) return Reply.fail("Cannot send inventory to yourself", null);
        if (ids.isEmpty()) return Reply.fail("Nothing to send", null);
        for (String id : ids) {
            JsonObject row = item(state, kind, id);
            if (row == null || !text(me, "userCode").equals(text(row, "installerCode")) || !"IN_STOCK".equals(text(row, "status"))) {
                return Reply.fail(id + " is not in your inventory", null);
            }
        }
        for (String id : ids) item(state, kind, id).addProperty("status", "IN_TRANSIT");
        JsonObject transfer = new JsonObject();
        transfer.addProperty("id", state.table("transfers").size() + 1);
        transfer.addProperty("kind", kind);
        transfer.addProperty("fromCode", text(me, "userCode"));
        transfer.addProperty("toCode", toCode);
        transfer.add("items", array(ids));
        transfer.addProperty("time", System.currentTimeMillis());
        transfer.addProperty("status", "PENDING");
        state.table("transfers").add(transfer);
        return Reply.ok("Sent " + ids.size() + " to " + text(receiver, "name"), null);
    }

    private static Reply inScan(State state, JsonObject me, String kind, String fromCode, List<String> ids) {
        if (ids.isEmpty()) return Reply.fail("Nothing to receive", null);
        for (String id : ids) {
            if (transferHolding(state, kind, fromCode, text(me, "userCode"), id) == null) {
                return Reply.fail(id + " was not sent to you by " + fromCode, null);
            }
        }
        for (String id : ids) {
            JsonObject transfer = transferHolding(state, kind, fromCode, text(me, "userCode"), id);
            JsonObject row = item(state, kind, id);
            row.addProperty("installerCode", text(me, "userCode"));
            row.addProperty("status", "IN_STOCK");
            row.addProperty("inScanTime", System.currentTimeMillis());
            if (allReceived(state, kind, transfer, text(me, "userCode"))) {
                transfer.addProperty("status", "DONE");
                transfer.addProperty("doneTime", System.currentTimeMillis());
            }
        }
        return Reply.ok("Received " + ids.size(), null);
    }

    private static boolean allReceived(State state, String kind, JsonObject transfer, String receiver) {
        for (JsonElement id : transfer.getAsJsonArray("items")) {
            if (!receiver.equals(text(item(state, kind, id.getAsString()), "installerCode"))) return false;
        }
        return true;
    }

    private static JsonObject transferHolding(State state, String kind, String fromCode, String toCode, String id) {
        for (JsonObject t : state.where("transfers", "kind", kind)) {
            if ("PENDING".equals(text(t, "status")) && toCode.equals(text(t, "toCode"))
                    && (fromCode == null || fromCode.equals(text(t, "fromCode")))
                    && t.getAsJsonArray("items").contains(new com.google.gson.JsonPrimitive(id))
                    && "IN_TRANSIT".equals(text(item(state, kind, id), "status"))) return t;
        }
        return null;
    }

    /** Takes items back out of my pending transfers into my stock; an emptied transfer is dropped. */
    private static Reply takeBack(State state, JsonObject me, String kind, List<String> ids) {
        if (ids.isEmpty()) return Reply.fail("Nothing to update", null);
        for (String id : ids) {
            if (transferHolding(state, kind, text(me, "userCode"), id) == null) return Reply.fail(id + " is not in a pending transfer of yours", null);
        }
        for (String id : ids) {
            JsonObject transfer = transferHolding(state, kind, text(me, "userCode"), id);
            JsonArray left = new JsonArray();
            for (JsonElement e : transfer.getAsJsonArray("items")) if (!e.getAsString().equals(id)) left.add(e);
            transfer.add("items", left);
            item(state, kind, id).addProperty("status", "IN_STOCK");
            if (left.isEmpty()) state.table("transfers").remove(transfer);
        }
        return Reply.ok("Updated", null);
    }

    private static JsonObject transferHolding(State state, String kind, String fromCode, String id) {
        for (JsonObject t : state.where("transfers", "kind", kind)) {
            if ("PENDING".equals(text(t, "status")) && fromCode.equals(text(t, "fromCode"))
                    && t.getAsJsonArray("items").contains(new com.google.gson.JsonPrimitive(id))
                    && "IN_TRANSIT".equals(text(item(state, kind, id), "status"))) return t;
        }
        return null;
    }

    // ---- FASTags

    private static Reply tagInventory(State state, Request q, JsonObject me) {
        String status = q.query("state");
        if ("MY_INVENTORY".equals(status)) {
            List<JsonObject> tags = owned(state, me, TAG);
            JsonObject entry = party(state, text(me, "userCode"), null);
            entry.add("taltazoDTOList", tagDtos(state, tags));
            JsonObject map = new JsonObject();
            map.addProperty("taltazoCount", tags.size());
            Reply reply = paged(List.of(entry), 0, 1);
            reply.json.add("map", map);
            return reply;
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject t : pending(state, me, TAG, status)) {
            JsonObject entry = transferEntry(state, t, status);
            List<JsonObject> tags = new ArrayList<>();
            for (JsonElement id : t.getAsJsonArray("items")) tags.add(item(state, TAG, id.getAsString()));
            entry.add("taltazoDTOList", tagDtos(state, tags));
            entries.add(entry);
        }
        return paged(entries, page(q), size(q));
    }

    private static JsonArray tagDtos(State state, List<JsonObject> tags) {
        JsonArray list = new JsonArray();
        for (JsonObject tag : tags) {
            JsonObject dto = new JsonObject();
            dto.add("serialNo", tag.get("tagId"));
            dto.add("taltazoId", tag.get("taltazoId"));
            dto.add("taltazoClass", tag.get("taltazoClass"));
            dto.add("taltazoColor", tag.get("taltazoColor"));
            dto.add("deviceStatus", tag.get("status"));
            list.add(dto);
        }
        return list;
    }

    /** One row a tag of each finished transfer I sent or received, newest first; serialNo filters. */
    private static Reply tagHistory(State state, Request q, JsonObject me) {
        String mine = text(me, "userCode");
        String serial = q.query("serialNo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : state.where("transfers", "kind", TAG)) {
            if (!"DONE".equals(text(t, "status"))) continue;
            boolean sent = mine.equals(text(t, "fromCode"));
            if (!sent && !mine.equals(text(t, "toCode"))) continue;
            String other = sent ? text(t, "toCode") : text(t, "fromCode");
            JsonObject otherRow = state.find("installers", "userCode", other);
            for (JsonElement id : t.getAsJsonArray("items")) {
                if (serial != null && !serial.isEmpty() && !id.getAsString().contains(serial)) continue;
                JsonObject tag = item(state, TAG, id.getAsString());
                JsonObject row = new JsonObject();
                row.add("serialNo", id);
                row.add("taltazoClass", tag.get("taltazoClass"));
                row.add("taltazoColor", tag.get("taltazoColor"));
                row.addProperty("name", otherRow == null ? other : text(otherRow, "name"));
                row.addProperty(sent ? "sentTo" : "receivedFrom", other);
                row.addProperty("initiationTime", time(t.get("doneTime").getAsLong()));
                rows.add(0, row);
            }
        }
        return paged(rows, page(q), size(q));
    }

    private static Reply markFaulty(State state, JsonObject me, String kind, String serialNo) {
        JsonObject tag = serialNo == null ? null : item(state, kind, serialNo);
        if (tag == null || !text(me, "userCode").equals(text(tag, "installerCode"))) return Reply.fail(serialNo + " is not in your inventory", null);
        if (!"IN_STOCK".equals(text(tag, "status"))) return Reply.fail(serialNo + " is " + text(tag, "status"), null);
        tag.addProperty("status", "FAULTY");
        return Reply.ok(serialNo + " marked faulty", null);
    }

    /** An installer by phone number whose role is one of the given roles. */
    private static Reply findUser(State state, String phone, String roles) {
        JsonObject user = phone == null ? null : state.find("installers", "mobile", phone);
        if (user == null || (roles != null && !Arrays.asList(roles.split(",")).contains(text(user, "installerRole")))) {
            return Reply.fail("No user with phone " + phone, null);
        }
        JsonObject data = new JsonObject();
        data.add("name", user.get("name"));
        data.add("installerId", user.get("userCode"));
        return Reply.ok("Found", data);
    }

    // ---- Devices and peripherals

    private static Reply deviceInventory(State state, Request q, JsonObject me) {
        String status = q.query("status");
        if ("MY_INVENTORY".equals(status)) {
            List<JsonObject> devices = owned(state, me, DEVICE);
            JsonObject entry = party(state, text(me, "userCode"), null);
            addDevices(entry, devices);
            int ais = 0, faulty = 0, lost = 0;
            for (JsonObject d : devices) {
                if ("FAULTY".equals(text(d, "status"))) faulty++;
                else if ("LOST".equals(text(d, "status"))) lost++;
                else if (d.has("ais") && d.get("ais").getAsBoolean()) ais++;
            }
            JsonObject map = new JsonObject();
            map.addProperty("aisCount", ais);
            map.addProperty("nonAisCount", devices.size() - ais - faulty - lost);
            map.addProperty("faultyCount", faulty);
            map.addProperty("lostCount", lost);
            Reply reply = paged(List.of(entry), 0, 1);
            reply.json.add("map", map);
            return reply;
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject t : pending(state, me, DEVICE, status)) {
            JsonObject entry = transferEntry(state, t, status);
            List<JsonObject> devices = new ArrayList<>();
            for (JsonElement id : t.getAsJsonArray("items")) devices.add(item(state, DEVICE, id.getAsString()));
            addDevices(entry, devices);
            entries.add(entry);
        }
        return paged(entries, page(q), size(q));
    }

    private static void addDevices(JsonObject entry, List<JsonObject> devices) {
        JsonArray imeis = new JsonArray(), dtos = new JsonArray();
        for (JsonObject d : devices) {
            imeis.add(d.get("imei"));
            JsonObject dto = new JsonObject();
            dto.add("deviceId", d.get("deviceId"));
            dto.add("imei", d.get("imei"));
            dto.add("deviceStatus", d.get("status"));
            dto.add("hardwareType", d.get("model"));
            dtos.add(dto);
        }
        entry.add("imeiList", imeis);
        entry.add("deviceDTOList", dtos);
    }

    /** My devices in stock by the month they came in, with those held past the penalty period. */
    private static Reply monthWise(State state, JsonObject me) {
        List<String> months = new ArrayList<>();
        List<int[]> counts = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject d : owned(state, me, DEVICE)) {
            if (!"IN_STOCK".equals(text(d, "status")) || !d.has("inScanTime")) continue;
            long in = d.get("inScanTime").getAsLong();
            String month = Instant.ofEpochMilli(in).atZone(ZoneOffset.UTC).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH).toUpperCase(Locale.ENGLISH);
            int i = months.indexOf(month);
            if (i < 0) {
                months.add(month);
                counts.add(new int[2]);
                i = months.size() - 1;
            }
            counts.get(i)[0]++;
            if (now - in > PENALTY_AFTER_MS) counts.get(i)[1]++;
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < months.size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("outScanMonth", months.get(i));
            row.addProperty("countOfTotalDevices", counts.get(i)[0]);
            row.addProperty("countOfPenalizedDevices", counts.get(i)[1]);
            data.add(row);
        }
        return Reply.ok("Month-wise devices", data);
    }

    private static Reply peripheralInventory(State state, Request q, JsonObject me) {
        String status = q.query("status");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject t : pending(state, me, PERIPHERAL, status)) {
            JsonObject other = state.find("installers", "userCode", "OUTSCANNED".equals(status) ? text(t, "toCode") : text(t, "fromCode"));
            JsonObject entry = new JsonObject();
            entry.add("userCode", other.get("userCode"));
            entry.add("name", other.get("name"));
            entry.add("phoneNumber", other.get("mobile"));
            entry.addProperty("count", t.getAsJsonArray("items").size());
            entry.addProperty("requestTime", t.get("time").getAsLong() / 1000);
            JsonObject statusDto = new JsonObject();
            statusDto.addProperty("status", status);
            entry.add("statusDto", statusDto);
            List<JsonObject> units = new ArrayList<>();
            for (JsonElement id : t.getAsJsonArray("items")) units.add(item(state, PERIPHERAL, id.getAsString()));
            entry.add("peripheralDTOList", peripheralDtos(units));
            if (!units.isEmpty()) {
                entry.add("peripheralType", units.get(0).get("peripheralType"));
                entry.add("identifierType", units.get(0).get("identifierType"));
            }
            entries.add(entry);
        }
        return paged(entries, page(q), size(q));
    }

    private static JsonArray myPeripherals(State state, JsonObject me) {
        List<JsonObject> units = new ArrayList<>();
        for (JsonObject unit : owned(state, me, PERIPHERAL)) if ("IN_STOCK".equals(text(unit, "status"))) units.add(unit);
        return peripheralDtos(units);
    }

    private static JsonArray peripheralDtos(List<JsonObject> units) {
        JsonArray list = new JsonArray();
        for (JsonObject unit : units) {
            JsonObject dto = new JsonObject();
            dto.add("unitId", unit.get("serialNumber"));
            dto.add("identifierId", unit.get("serialNumber"));
            dto.add("identifierTypeEnum", unit.get("identifierType"));
            dto.add("peripheralType", unit.get("peripheralType"));
            list.add(dto);
        }
        return list;
    }

    // ---- SIMs

    /** The SIMs whose number holds the digits typed (at least the last 6), with their state. */
    private static Reply searchSims(State state, String query) {
        if (query == null || query.trim().length() < 6) return Reply.fail("Enter at least the last 6 digits", null);
        query = query.trim();
        JsonArray list = new JsonArray();
        for (JsonObject sim : state.table("sims")) {
            if (query == null || !text(sim, "simNo").contains(query)) continue;
            JsonObject model = new JsonObject();
            model.add("simNum", sim.get("simNo"));
            model.add("simPhoneNum", sim.get("mobile"));
            model.add("simNetwork", sim.get("operator"));
            model.addProperty("simStateEnum", simState(sim));
            list.add(model);
        }
        return list.isEmpty() ? Reply.fail("No SIM matches " + query, null) : Reply.ok("Found", list);
    }

    private static Reply activateSim(State state, JsonObject me, String simNo) {
        JsonObject sim = state.find("sims", "simNo", simNo);
        if (sim == null) return Reply.fail("No SIM " + simNo, null);
        if (!"INITIAL".equals(simState(sim))) return Reply.fail("SIM " + simNo + " is " + simState(sim), null);
        sim.addProperty("simState", "ACTIVE");
        sim.addProperty("activatedBy", text(me, "userCode"));
        sim.addProperty("activationDate", System.currentTimeMillis());
        return Reply.ok("SIM activated", null);
    }

    private static Reply activeSims(State state, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject sim : state.where("sims", "activatedBy", text(me, "userCode"))) {
            if (!"ACTIVE".equals(simState(sim))) continue;
            JsonObject dto = new JsonObject();
            dto.addProperty("id", state.table("sims").indexOf(sim) + 1);
            dto.add("simNumber", sim.get("simNo"));
            dto.add("phoneNumber", sim.get("mobile"));
            dto.add("network", sim.get("operator"));
            dto.add("activationDate", sim.get("activationDate"));
            dto.addProperty("simStateEnum", "ACTIVE");
            list.add(dto);
        }
        JsonObject data = new JsonObject();
        data.add("simDTOS", list);
        return Reply.ok("Active SIMs", data);
    }

    /** A SIM row without a simState has never been activated. */
    private static String simState(JsonObject sim) {
        String s = text(sim, "simState");
        return s == null ? "INITIAL" : s;
    }

    // ---- Shared

    /** The other party of a transfer as the list entries show it (its code, name and phone). */
    private static JsonObject transferEntry(State state, JsonObject t, String status) {
        boolean sent = "OUTSCANNED".equals(status);
        JsonObject entry = party(state, sent ? text(t, "toCode") : text(t, "fromCode"), time(t.get("time").getAsLong()));
        if (sent) {
            entry.add("outScanToUserCode", entry.get("code"));
            entry.add("outScanToUserName", entry.get("name"));
        }
        return entry;
    }

    private static JsonObject party(State state, String code, String time) {
        JsonObject user = state.find("installers", "userCode", code);
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        if (user != null) {
            entry.add("name", user.get("name"));
            entry.add("phoneNumber", user.get("mobile"));
        }
        if (time != null) entry.addProperty("initiationTime", time);
        return entry;
    }

    /** The page of rows with the list fields at the top level of the reply. */
    private static Reply paged(List<JsonObject> rows, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(rows.size(), (page + 1) * size); i++) list.add(rows.get(i));
        Reply reply = Reply.ok(rows.isEmpty() ? "No items" : "Items", null);
        reply.json.add("list", list);
        reply.json.addProperty("pageNo", page);
        reply.json.addProperty("pageSize", size);
        reply.json.addProperty("totalCount", rows.size());
        reply.json.addProperty("totalPages", (rows.size() + size - 1) / size);
        return reply;
    }

    private static int page(Request q) {
        return q.query("page") == null ? 0 : Integer.parseInt(q.query("page"));
    }

    private static int size(Request q) {
        return q.query("size") == null ? 5 : Math.max(1, Integer.parseInt(q.query("size")));
    }

    private static List<String> strings(JsonObject body, String field) {
        List<String> values = new ArrayList<>();
        JsonElement e = body.get(field);
        if (e != null && e.isJsonArray()) for (JsonElement v : e.getAsJsonArray()) values.add(v.getAsString());
        return values;
    }

    private static JsonArray array(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    private static String time(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDateTime().toString().replace('T', ' ');
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
