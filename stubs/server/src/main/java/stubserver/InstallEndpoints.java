package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Installation area: vehicle types, vehicle/operator mapping, devices by IMEI, SIM search, device models and their SMS
 * commands, pre-signed image upload and view URLs (the uploaded bytes are kept and served back), OBD barcodes, the
 * mapping and escalation submits and the AIS upload. Submits are checked and stored in the tables "mappedVehicles",
 * "mappings" and "aisInstallations".
 */
final class InstallEndpoints {

    private final State state;
    /** resource key -> uploaded bytes */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long nextVehicleId = 1000;

    private InstallEndpoints(State state) {
        this.state = state;
    }

    static void register(Router router, State state) {
        state.load("seed-install.json");
        InstallEndpoints e = new InstallEndpoints(state);
        router.route("GET", "vehicles/types", q -> Reply.ok("Vehicle types", e.column("vehicleTypes", "name")));
        router.route("GET", "devices/models", q -> Reply.ok("Device models", e.column("deviceModels", "name")));
        router.route("GET", "devices/sms-command", q -> {
            JsonObject model = state.find("deviceModels", "name", q.query("deviceType"));
            return model == null ? Reply.fail("No SMS command for device type " + q.query("deviceType"), null)
                    : Reply.ok("SMS command", model.get("smsCommand"));
        });
        router.route("GET", "devices", e::deviceByImei);
        router.route("GET", "vehicles", q -> {
            JsonObject vehicle = state.find("mappedVehicles", "vNum", upper(q.query("vehicleNumber")));
            return Reply.ok(vehicle == null ? "No vehicle" : "Vehicle", vehicle);
        });
        router.route("POST", "vehicles/operator", e::mapVehicleOperator);
        router.route("POST", "uploadVehicleDevice", q -> e.mapDevice(q, false));
        router.route("POST", "vehicleDeviceEscalation", q -> e.mapDevice(q, true));
        router.route("POST", "ais/installations", e::uploadAis);
        router.route("GET", "peripheral-device/search-by-barcode", q ->
                Reply.ok("Peripherals", e.rows("obdPeripherals", "barcode", q.query("barcode"))));
        router.route("GET", "escalations/actions", q -> {
            JsonObject data = new JsonObject();
            JsonObject reasons = new JsonObject();
            for (JsonObject group : state.table("escalationReasonGroups")) {
                reasons.add(group.get("group").getAsString(), group.get("reasons"));
            }
            data.add("escalationReasons", reasons);
            data.add("actionTaken", e.column("escalationActions", "text"));
            return Reply.ok("Escalation lists", data);
        });
        router.route("GET", "escalations/reasons", q -> Reply.ok("Reasons", e.column("escalationRemarks", "text")));
        router.route("GET", "images/upload-url", e::uploadUrl);
        router.route("PUT", "uploads/{key}", q -> {
            if (q.raw.length == 0) return Reply.of(400, false, "Empty upload", null);
            if (!e.uploads.containsKey(q.param("key"))) return Reply.of(403, false, "No upload URL issued", null);
            e.uploads.put(q.param("key"), q.raw);
            return Reply.ok("Stored", null);
        });
        router.route("GET", "images/view-url", q -> {
            byte[] bytes = e.uploads.get(q.query("resourceKey"));
            return bytes == null || bytes.length == 0 ? Reply.fail("Image not found", null)
                    : Reply.ok("View URL", new JsonPrimitive(e.uploadUrl(q, q.query("resourceKey"))));
        });
        router.route("GET", "uploads/{key}", q -> {
            byte[] bytes = e.uploads.get(q.param("key"));
            return bytes == null || bytes.length == 0 ? Reply.of(404, false, "Not found", null) : Reply.bytes("image/jpeg", bytes);
        });
    }

    private Reply deviceByImei(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        Reply reply = Reply.ok("Devices", null);
        reply.json.add("list", rows("installDevices", "imei", q.query("imei")));
        return reply;
    }

    /** Maps the vehicle to the operator (new vehicle, or the one already mapped under that number): data = its id. */
    private Reply mapVehicleOperator(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        String operator = q.body("operatorNumber");
        if (operator == null || !operator.matches("\\d{10}")) return Reply.fail("Invalid operator number", null);
        JsonArray list = JsonParser.parseString(q.body("vehicleDTOList")).getAsJsonArray();
        if (list.isEmpty()) return Reply.fail("No vehicle", null);
        JsonObject dto = list.get(0).getAsJsonObject();
        String number = upper(string(dto, "vehicleNumber"));
        if (number == null || number.isEmpty()) return Reply.fail("Vehicle number missing", null);
        JsonObject vehicle = state.find("mappedVehicles", "vNum", number);
        if (vehicle == null) {
            vehicle = new JsonObject();
            vehicle.addProperty("vId", nextVehicleId++);
            vehicle.addProperty("vNum", number);
            state.table("mappedVehicles").add(vehicle);
        }
        vehicle.addProperty("oNum", operator);
        vehicle.addProperty("orderType", q.body("orderType"));
        for (String field : new String[]{"truckType", "noOfTyres", "sizeInFt", "tonnage", "hq"}) {
            if (dto.has(field)) vehicle.add(field, dto.get(field));
        }
        return Reply.ok("Vehicle mapped", vehicle.get("vId"));
    }

    /** The device (and SIM) put on a mapped vehicle, as a new installation or an escalation's outcome. */
    private Reply mapDevice(Request q, boolean escalation) {
        if (state.installer(q) == null) return Reply.unauthorized();
        JsonObject vehicle = state.find("mappedVehicles", "vNum", upper(q.body("vNum")));
        if (vehicle == null) return Reply.fail("Vehicle " + q.body("vNum") + " is not mapped", null);
        String imei = q.body("imei");
        if (imei == null || !imei.matches("\\d{15}")) return Reply.fail("Invalid IMEI", null);
        JsonObject device = state.find("installDevices", "imei", imei);
        if (device == null) return Reply.fail("IMEI " + imei + " not found", null);
        if (!escalation && "INSTALLED".equals(string(device, "status")) && !vehicle.get("vNum").getAsString().equals(string(device, "vNum"))) {
            return Reply.fail("Device already installed on " + string(device, "vNum"), null);
        }
        if (escalation && !q.body.has("escalationReasons")) return Reply.fail("Escalation reasons missing", null);
        if (q.body("autoGuardId") != null && state.find("obdPeripherals", "barcode", q.body("autoGuardId")) == null) {
            return Reply.fail("Auto guard " + q.body("autoGuardId") + " not found", null);
        }
        device.addProperty("status", "INSTALLED");
        device.addProperty("vNum", vehicle.get("vNum").getAsString());
        vehicle.addProperty("imei", imei);
        vehicle.addProperty("deviceModel", string(device, "deviceModel"));
        if (q.body("simNum") != null) vehicle.addProperty("simNum", q.body("simNum"));
        JsonObject mapping = q.body.deepCopy();
        mapping.addProperty("kind", escalation ? "vehicleDeviceEscalation" : "uploadVehicleDevice");
        state.table("mappings").add(mapping);
        return Reply.ok(escalation ? "Escalation saved" : "Device mapped", null);
    }

    private Reply uploadAis(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        String imei = q.body("imei");
        JsonObject device = imei == null ? null : state.find("installDevices", "imei", imei);
        if (device == null) return Reply.fail("IMEI " + imei + " not found", null);
        if (!string(device, "hardwareType").startsWith("AIS")) return Reply.fail("IMEI " + imei + " is not an AIS device", null);
        if (q.body("vNum") == null || q.body("vNum").isEmpty()) return Reply.fail("Vehicle number missing", null);
        device.addProperty("status", "INSTALLED");
        device.addProperty("vNum", upper(q.body("vNum")));
        state.table("aisInstallations").add(q.body.deepCopy());
        return Reply.ok("AIS device installed", null);
    }

    /** A pre-signed URL for one upload: the key is the vehicle's id and the file key ("CATEGORY/name"). */
    private Reply uploadUrl(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        String fileKey = q.query("fileKey");
        if (fileKey == null || !fileKey.contains("/")) return Reply.fail("Invalid file key", null);
        String key = q.query("vehicleId") + "/" + fileKey;
        uploads.put(key, new byte[0]);
        JsonObject data = new JsonObject();
        data.addProperty("url", uploadUrl(q, key));
        data.addProperty("resourceKey", key);
        return Reply.ok("Upload URL", data);
    }

    private String uploadUrl(Request q, String key) {
        return "http://" + q.header("Host") + "/uploads/" + URLEncoder.encode(key, StandardCharsets.UTF_8);
    }

    private JsonArray column(String table, String field) {
        JsonArray values = new JsonArray();
        for (JsonObject row : state.table(table)) values.add(row.get(field));
        return values;
    }

    private JsonArray rows(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        state.where(table, field, value).forEach(rows::add);
        return rows;
    }

    private static String string(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static String upper(String s) {
        return s == null ? null : s.trim().toUpperCase();
    }
}
