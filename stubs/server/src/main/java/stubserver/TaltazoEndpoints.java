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
        router.route("GET", "kyc/documents", e::kycDocuments);
        router.route("POST", "kyc/documents", e::saveOperatorDocuments);
        router.route("GET", "orders/{orderId}/verification", e::verifyTaltazoOrder);
        router.route("POST", "orders/taltazo/draft", e::submitDraft);
        router.route("POST", "stickers", e::saveSticker);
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

    /** No document (or one with a side still missing) or a rejected one must be uploaded; one under verification or verified can only be viewed. */
    private JsonObject action(String vehicle, String type) {
        JsonObject doc = document(vehicle, type);
        String status = doc == null ? null : string(doc, "verificationStatus");
        for (String side : "INSURANCE".equals(type) ? new String[] {"front"} : SIDES) {
            if (doc != null && !doc.has(side + "Key")) status = null;
        }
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

    /** An entity's documents (OPERATOR or VEHICLE), with their image URLs. */
    private Reply kycDocuments(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        JsonArray docs = new JsonArray();
        for (JsonObject row : state.where("kycDocuments", "entityId", q.query("entityId"))) {
            if (string(row, "entityType").equals(q.query("entityType"))) docs.add(documentView(q, row));
        }
        JsonObject data = new JsonObject();
        data.add("documents", docs);
        return Reply.ok("Documents", data);
    }

    /** The operator's documents: images uploaded, numbers well formed; each goes to verification (a verified one stays). */
    private Reply saveOperatorDocuments(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        JsonElement list = q.body.get("opImages");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) return Reply.fail("No documents", null);
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject image = element.getAsJsonObject();
            String type = string(image, "documentTypeEnum");
            String number = string(image, "documentNumber");
            if ("AADHAAR_CARD".equals(type) && (number == null || !number.matches("\\d{12}"))) {
                return Reply.fail("Aadhaar number must be 12 digits", null);
            }
            if ("PAN_CARD".equals(type) && (number == null || !number.matches("[A-Z]{5}\\d{4}[A-Z]"))) {
                return Reply.fail("Invalid PAN number", null);
            }
            JsonObject doc = document(string(image, "userCode"), type);
            for (String side : "AADHAAR_CARD".equals(type) ? SIDES : new String[] {"front"}) {
                String key = keyOf(string(image, side + "ImageUrl"));
                boolean kept = doc != null && key != null && key.equals(string(doc, side + "Key"));
                byte[] bytes = key == null ? null : uploads.get(key);
                if (!kept && (bytes == null || bytes.length == 0)) return Reply.fail(type + " " + side + " image not uploaded", null);
            }
        }
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject image = element.getAsJsonObject();
            String operator = string(image, "userCode");
            String type = string(image, "documentTypeEnum");
            JsonObject doc = document(operator, type);
            if (doc == null) {
                doc = new JsonObject();
                doc.addProperty("docId", nextId++);
                doc.addProperty("documentType", type);
                doc.addProperty("entityType", "OPERATOR");
                doc.addProperty("entityId", operator);
                state.table("kycDocuments").add(doc);
            } else if ("VERIFIED".equals(string(doc, "verificationStatus"))) {
                continue;
            }
            for (String side : SIDES) {
                String key = keyOf(string(image, side + "ImageUrl"));
                if (key != null) doc.addProperty(side + "Key", key);
            }
            doc.addProperty("documentNumber", string(image, "documentNumber"));
            doc.addProperty("verificationStatus", "PENDING");
            doc.remove("statusRemark");
        }
        return Reply.ok("Documents saved", null);
    }

    /** The order's vehicle and operator, once the operator's Aadhaar and PAN are in and no draft holds the vehicle. */
    private Reply verifyTaltazoOrder(Request q) {
        JsonObject installer = state.installer(q);
        if (installer == null) return Reply.unauthorized();
        JsonObject order = taltazoOrder(installer, q.param("orderId"));
        if (order == null) return Reply.fail("No TaltaZo order " + q.param("orderId"), null);
        String vehicle = q.query("vehicleNumber") == null ? "" : q.query("vehicleNumber").trim().toUpperCase();
        if (!string(order, "operatorNumber").equals(q.query("operatorNumber"))) return Reply.fail("Operator number does not match the order", null);
        if (!order.getAsJsonArray("vehicleNumbers").contains(new com.google.gson.JsonPrimitive(vehicle))) {
            return Reply.fail("Vehicle " + vehicle + " is not on this order", null);
        }
        for (String type : new String[] {"AADHAAR_CARD", "PAN_CARD"}) {
            JsonObject doc = document(string(order, "operatorCode"), type);
            if (doc == null || "REJECTED".equals(string(doc, "verificationStatus"))) return Reply.fail("Operator KYC pending: " + type, null);
        }
        if (state.find("taltazoDrafts", "vehicleNumber", vehicle) != null) return Reply.fail("A TaltaZo request exists for " + vehicle, null);
        JsonObject data = new JsonObject();
        data.addProperty("thirdPartyDown", false);
        data.addProperty("isLiveKycFlow", false);
        data.addProperty("doesLimitExistOnDraftCount", false);
        return Reply.ok("Vehicle verified", data);
    }

    /** The draft: photos uploaded, the colour of the class rule, insurance where required, a stock tag of the class. */
    private Reply submitDraft(Request q) {
        JsonObject installer = state.installer(q);
        if (installer == null) return Reply.unauthorized();
        JsonObject order = taltazoOrder(installer, q.body("orderId"));
        if (order == null) return Reply.fail("No TaltaZo order " + q.body("orderId"), null);
        String vehicle = q.body("vehicleNumber") == null ? "" : q.body("vehicleNumber").trim().toUpperCase();
        if (!order.getAsJsonArray("vehicleNumbers").contains(new com.google.gson.JsonPrimitive(vehicle))) {
            return Reply.fail("Vehicle " + vehicle + " is not on this order", null);
        }
        JsonObject rule = rule(q.body("axlType"), q.body("tonnage"));
        if (rule == null || !string(rule, "color").equals(q.body("color"))) return Reply.fail("Tag colour does not match the vehicle", null);
        String[] photos = rule.get("axlProofRequired").getAsBoolean()
                ? new String[] {"frontRcImageUrl", "backRcImageUrl", "vehicleFrontImageUrl", "vehicleSideImageUrl", "vehicleInsuranceImageUrl"}
                : new String[] {"frontRcImageUrl", "backRcImageUrl", "vehicleFrontImageUrl", "vehicleSideImageUrl"};
        for (String photo : photos) {
            String key = keyOf(q.body(photo));
            byte[] bytes = key == null ? null : uploads.get(key);
            if (bytes == null || bytes.length == 0) return Reply.fail(photo + " not uploaded", null);
        }
        JsonObject tag = state.find("replacementTags", "serialNumber", q.body("taltazoSerialNumber"));
        if (tag == null || !"IN_STOCK".equals(string(tag, "status")) || !string(installer, "userCode").equals(string(tag, "installerCode"))) {
            return Reply.fail("Tag not available", null);
        }
        tag.addProperty("status", "INSTALLED");
        tag.addProperty("vehicleNumber", vehicle);
        JsonObject stored = q.body.deepCopy();
        stored.addProperty("vehicleNumber", vehicle);
        stored.addProperty("draftId", nextId++);
        state.table("taltazoDrafts").add(stored);
        order.addProperty("status", "COMPLETED");
        Reply reply = Reply.ok("Taltazo order for vehicle number " + vehicle + " created", null);
        reply.json.addProperty("data", string(stored, "draftId"));
        return reply;
    }

    /** A sticker: the vehicle and both photos' keys (front the number plate, back the sticker). */
    private Reply saveSticker(Request q) {
        JsonObject installer = state.installer(q);
        if (installer == null) return Reply.unauthorized();
        String vehicle = q.body("vehicleNumber") == null ? "" : q.body("vehicleNumber").trim().toUpperCase();
        if (!vehicle.matches("[A-Z]{2}\\d{1,2}[A-Z]{0,3}\\d{4}")) return Reply.fail("Invalid vehicle number", null);
        String front = q.body("vehicleNumberPlateImgUrl");
        String back = q.body("vehicleStickerUrl");
        if (front == null || !front.contains("STICKER_FRONT_PHOTO")) return Reply.fail("Number plate photo missing", null);
        if (back == null || !back.contains("STICKER_BACK_PHOTO")) return Reply.fail("Sticker photo missing", null);
        JsonObject stored = q.body.deepCopy();
        stored.addProperty("vehicleNumber", vehicle);
        stored.add("installerCode", installer.get("userCode"));
        state.table("stickers").add(stored);
        Reply reply = Reply.ok("Sticker saved for " + vehicle, null);
        for (String field : stored.keySet()) reply.json.add(field, stored.get(field));
        return reply;
    }

    private JsonObject taltazoOrder(JsonObject installer, String orderId) {
        JsonObject order = state.find("orders", "orderId", orderId);
        return order == null || !"B2B Taltazo".equals(string(order, "installationType"))
                || !string(installer, "userCode").equals(string(order, "installerCode")) ? null : order;
    }

    /** The upload key of a URL this server issued (with or without its signature), or null. */
    private static String keyOf(String url) {
        int at = url == null ? -1 : url.indexOf("/kyc/uploads/");
        if (at < 0) return null;
        String key = url.substring(at + "/kyc/uploads/".length());
        return java.net.URLDecoder.decode(key.contains("?") ? key.substring(0, key.indexOf('?')) : key, StandardCharsets.UTF_8);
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
            int axles = Integer.parseInt(axle.replaceAll("\\D.*$", ""));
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
