package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * TaltaZo area: a vehicle's KYC documents (pre-signed upload URLs, the uploaded bytes kept and served back, the
 * documents recorded as under verification, their upload actions computed from their status), tags looked up by
 * serial in the installer's stock, the tag class suggested for a vehicle's axles and weight, the tag replacement
 * submit (checked against the order, the documents and the tag, stored in "tagReplacements") and the visit
 * the locations posted after a submit go to the orders area's POST locations. User guide: the guide's levels ("guideEntries" under
 * their parent, shown as the parent's view), an entry's resources, the resources matching a filter of device type,
 * make and model, and a resource's link (the document served from "guides/{key}").
 */
final class TaltazoEndpoints {

    private static final String[] SIDES = {"front", "back"};

    private final State state;
    /** resource key -> uploaded bytes (empty until the PUT arrives) */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long nextId = 100;

    private TaltazoEndpoints(State state) {
        this.state = state;
    }

    static void register(Router router, State state) {
        state.load("seed-taltazo.json");
        TaltazoEndpoints e = new TaltazoEndpoints(state);
        router.route("GET", "orders/{orderId}/tag-replacement/documents", e::replacementDocuments);
        router.route("GET", "kyc/documents/upload-url", e::documentUploadUrl);
        router.route("PUT", "kyc/uploads/{key}", q -> {
            if (q.raw.length == 0) return Reply.of(400, false, "Empty upload", null);
            if (!e.uploads.containsKey(q.param("key"))) return Reply.of(403, false, "No upload URL issued", null);
            e.uploads.put(q.param("key"), q.raw);
            return Reply.ok("Stored", null);
        });
        router.route("GET", "kyc/uploads/{key}", q -> {
            byte[] bytes = e.uploads.get(q.param("key"));
            return bytes == null || bytes.length == 0 ? Reply.of(404, false, "Not found", null) : Reply.bytes("image/jpeg", bytes);
        });
        router.route("PUT", "kyc/documents", e::updateDocuments);
        router.route("GET", "taltazos", e::tagBySerial);
        router.route("GET", "taltazos/suggestion", e::suggestion);
        router.route("POST", "orders/tag-replacement", e::submitReplacement);
        router.route("GET", "resources/children", e::guideLevel);
        router.route("GET", "resources/url", q -> {
            JsonObject resource = state.find("guideResources", "key", q.query("key"));
            if (resource == null || !string(resource, "type").equals(q.query("type"))) return Reply.fail("No such resource", null);
            return Reply.ok("Resource URL", new com.google.gson.JsonPrimitive(
                    "http://" + q.header("Host") + "/guides/" + URLEncoder.encode(q.query("key"), StandardCharsets.UTF_8)));
        });
        router.route("GET", "resources", q -> {
            JsonArray matching = new JsonArray();
            for (JsonObject resource : state.where("guideResources", "entryId", q.query("id"))) {
                if (q.query("make").equals(string(resource, "make")) && q.query("model").equals(string(resource, "model"))
                        && q.query("deviceType").equals(string(resource, "deviceType"))) matching.add(resource);
            }
            return matching.isEmpty() ? Reply.fail("No guide for this device", matching) : Reply.ok("Resources", matching);
        });
        router.route("GET", "resources/{id}", q -> {
            JsonArray resources = new JsonArray();
            state.where("guideResources", "entryId", q.param("id")).forEach(resources::add);
            return resources.isEmpty() ? Reply.fail("No resources", resources) : Reply.ok("Resources", resources);
        });
        router.route("GET", "guides/{key}", q -> {
            JsonObject resource = state.find("guideResources", "key", q.param("key"));
            return resource == null ? Reply.of(404, false, "Not found", null)
                    : Reply.page(200, "<html><body><h1>" + string(resource, "title") + "</h1></body></html>");
        });
    }

    /** The entries under a level (the top level without an id), with the level's view (LIST, TILE or DROPDOWN). */
    private Reply guideLevel(Request q) {
        String parent = q.query("id") == null || q.query("id").isEmpty() ? "ROOT" : q.query("id");
        JsonObject level = state.find("guideEntries", "id", parent);
        if (level == null) return Reply.fail("No guide level " + parent, null);
        JsonArray children = new JsonArray();
        for (JsonObject entry : state.where("guideEntries", "parent", parent)) {
            JsonObject child = entry.deepCopy();
            child.addProperty("resources", !state.where("guideResources", "entryId", string(entry, "id")).isEmpty()
                    && !entry.has("dropdownFields"));
            children.add(child);
        }
        JsonObject data = new JsonObject();
        data.add("view", level.get("view"));
        data.add("children", children);
        JsonArray levels = new JsonArray();
        levels.add(data);
        return Reply.ok("Guide", levels);
    }

    /** The order's vehicle: its axles and weight, its documents, and for each group what the installer may do. */
    private Reply replacementDocuments(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        JsonObject order = state.find("orders", "orderId", q.param("orderId"));
        if (order == null || !"Tag Replacement".equals(string(order, "installationType"))) {
            return Reply.fail("No tag replacement order " + q.param("orderId"), null);
        }
        String vehicle = q.query("vehicleNumber");
        JsonObject spec = state.find("vehicleSpecs", "vehicleNumber", vehicle);
        JsonObject data = new JsonObject();
        if (spec != null) {
            data.add("gvw", spec.get("gvw"));
            data.add("axl", spec.get("axl"));
        }
        JsonArray docs = new JsonArray();
        for (JsonObject row : state.where("kycDocuments", "entityId", vehicle)) docs.add(documentView(q, row));
        data.add("doc", docs);
        data.add("avr", action(vehicle, "VEHICLE_RC"));
        data.add("avi", action(vehicle, "INSURANCE"));
        data.add("avim", action(vehicle, "VEHICLE_IMAGE"));
        return Reply.ok("Documents", data);
    }

    /** No document or a rejected one must be uploaded; one under verification or verified can only be viewed. */
    private JsonObject action(String vehicle, String type) {
        JsonObject doc = document(vehicle, type);
        String status = doc == null ? null : string(doc, "verificationStatus");
        JsonObject action = new JsonObject();
        boolean upload = status == null || "REJECTED".equals(status);
        action.addProperty("action", status == null ? "UPLOAD" : upload ? "REUPLOAD" : "VIEW");
        action.addProperty("ur", upload);
        return action;
    }

    private JsonObject documentView(Request q, JsonObject row) {
        JsonObject view = new JsonObject();
        for (String field : new String[] {"docId", "documentType", "entityType", "entityId", "verificationStatus",
                "statusRemark", "uploadedAt", "documentNumber"}) {
            if (row.has(field)) view.add(field, row.get(field));
        }
        for (String side : SIDES) {
            String key = string(row, side + "Key");
            if (key != null) view.addProperty(side + "ImgUrl", url(q, key));
        }
        return view;
    }

    /** Pre-signed URLs for both sides of one document of an entity. */
    private Reply documentUploadUrl(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        String entity = q.query("entityNumber");
        String type = q.query("documentType");
        if (entity == null || entity.isEmpty() || type == null || type.isEmpty()) {
            return Reply.fail("Entity and document type required", null);
        }
        JsonObject data = new JsonObject();
        long id = nextId++;
        for (String side : SIDES) {
            String key = q.query("entityType") + "-" + entity + "-" + type + "-" + side + "-" + id;
            uploads.put(key, new byte[0]);
            data.addProperty(side + "ImgUrl", url(q, key) + "?signature=" + id);
            data.addProperty(side + "ImgResourceKey", key);
        }
        return Reply.ok("Upload URLs", data);
    }

    /** Records the uploaded sides of each document (the bytes must have arrived); the document goes to verification. */
    private Reply updateDocuments(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        JsonElement list = q.body.get("kycDocumentInfoDTOS");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) return Reply.fail("No documents", null);
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject info = element.getAsJsonObject();
            String key = string(info, "docCode");
            byte[] bytes = key == null ? null : uploads.get(key);
            if (bytes == null || bytes.length == 0) return Reply.fail("Document image not uploaded", null);
            String vehicle = string(info, "vehicleNumber");
            String type = string(info, "documentTypeEnum");
            JsonObject doc = document(vehicle, type);
            if (doc == null) {
                doc = new JsonObject();
                doc.addProperty("docId", nextId++);
                doc.addProperty("documentType", type);
                doc.addProperty("entityType", string(info, "entityTypeEnum"));
                doc.addProperty("entityId", vehicle);
                state.table("kycDocuments").add(doc);
            }
            doc.addProperty((info.has("frontImageUrl") ? "front" : "back") + "Key", key);
            doc.addProperty("verificationStatus", "PENDING");
            doc.remove("statusRemark");
            doc.addProperty("uploadedAt", System.currentTimeMillis());
        }
        return Reply.ok("Documents saved", null);
    }

    /** A tag of the installer's stock that is not fitted yet. */
    private Reply tagBySerial(Request q) {
        JsonObject installer = state.installer(q);
        if (installer == null) return Reply.unauthorized();
        JsonObject tag = state.find("replacementTags", "serialNumber", q.query("serialNo"));
        if (tag == null || !string(installer, "userCode").equals(string(tag, "installerCode"))) {
            return Reply.fail("Tag not found in your inventory", null);
        }
        if (!"IN_STOCK".equals(string(tag, "status"))) return Reply.fail("Tag already used", null);
        JsonObject data = new JsonObject();
        for (String field : new String[] {"bank", "id", "serialNumber", "tagClass", "tagId", "tid", "isActive"}) {
            data.add(field, tag.get(field));
        }
        return Reply.ok("Tag", data);
    }

    /** The first class rule that the axles and weight fit under. */
    private Reply suggestion(Request q) {
        JsonObject rule = rule(q.query("axle"), q.query("gvw"));
        if (rule == null) return Reply.fail("No tag class for axles " + q.query("axle") + " and weight " + q.query("gvw"), null);
        JsonObject data = new JsonObject();
        data.add("color", rule.get("color"));
        data.add("axlProofRequired", rule.get("axlProofRequired"));
        return Reply.ok("Suggested tag", data);
    }

    private JsonObject rule(String axle, String gvw) {
        try {
            int axles = Integer.parseInt(axle);
            double weight = Double.parseDouble(gvw);
            for (JsonObject rule : state.table("tagClassRules")) {
                if (axles <= rule.get("maxAxle").getAsInt() && weight <= rule.get("maxGvw").getAsDouble()) return rule;
            }
        } catch (RuntimeException notNumbers) {
            return null;
        }
        return null;
    }

    /** Needs the order, its vehicle's RC and insurance not rejected, and a stock tag; the tag is then fitted. */
    private Reply submitReplacement(Request q) {
        JsonObject installer = state.installer(q);
        if (installer == null) return Reply.unauthorized();
        JsonObject order = state.find("orders", "orderId", q.body("orderId"));
        if (order == null || !"Tag Replacement".equals(string(order, "installationType"))) {
            return Reply.fail("No tag replacement order " + q.body("orderId"), null);
        }
        String vehicle = q.body("vehicleNumber");
        for (String type : new String[] {"VEHICLE_RC", "INSURANCE"}) {
            JsonObject doc = document(vehicle, type);
            if (doc == null || "REJECTED".equals(string(doc, "verificationStatus"))) {
                return Reply.fail(type + " of " + vehicle + " missing or rejected", null);
            }
        }
        JsonObject tag = state.find("replacementTags", "serialNumber", q.body("replacementTagSerialNo"));
        if (tag == null || !"IN_STOCK".equals(string(tag, "status"))
                || !string(installer, "userCode").equals(string(tag, "installerCode"))) {
            return Reply.fail("Tag not available", null);
        }
        tag.addProperty("status", "INSTALLED");
        tag.addProperty("vehicleNumber", vehicle);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketId", nextId++);
        ticket.addProperty("subject", "Tag replacement " + vehicle);
        ticket.addProperty("type", "TAG_REPLACEMENT");
        ticket.addProperty("tat", "48 hours");
        ticket.addProperty("sameTagClass", string(tag, "tagClass").equals(string(order, "tagClass")));
        JsonObject stored = q.body.deepCopy();
        stored.add("ticket", ticket);
        state.table("tagReplacements").add(stored);
        return Reply.ok("Tag replacement submitted", ticket);
    }

    private JsonObject document(String vehicle, String type) {
        for (JsonObject row : state.where("kycDocuments", "entityId", vehicle)) {
            if (type != null && type.equals(string(row, "documentType"))) return row;
        }
        return null;
    }

    private static String url(Request q, String key) {
        return "http://" + q.header("Host") + "/kyc/uploads/" + URLEncoder.encode(key, StandardCharsets.UTF_8);
    }

    private static String string(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
