package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fuel-sensor ("fuel_guard") wizard area of the backend's stand-in: the order draft per order and
 * vehicle, sensor mapping by MAC, installation photo questions, presigned document upload, sensor
 * polls, calibration step size and readings, seal checks and the fulfilment. The fuel sensor is a
 * device: the stub keeps one per MAC (seed-selbevia.json, table fuelSensors) whose reading a run
 * sets through the stub-only POST stub/fuel-sensor/{mac}/reading {value}; the peripheral-device/data
 * polls answer from it, stable once the last recordCount polled readings spread no more than
 * stableDelta (the stable-condition rule the server hands the app in offset/ui-info).
 */
final class SelbeViaEndpoints {

    private SelbeViaEndpoints() {
    }

    static void register(Router router, State state) {
        state.load("seed-selbevia.json");
        /* docCode -> uploaded bytes (null until the PUT to the upload URL arrives) */
        Map<String, byte[]> docs = new HashMap<>();
        int[] counters = {0, 0};

        router.route("GET", "peripheral-device/static-data", q -> {
            JsonArray rows = new JsonArray();
            state.where("fuelStaticData", "peripheralType", q.query("peripheralType")).forEach(rows::add);
            JsonObject data = new JsonObject();
            data.add("staticData", rows);
            return Reply.ok("Static data", data);
        });

        router.route("GET", "order/{orderId}/draft/vehicle", q -> {
            String vehicleId = q.query("vehicleId");
            // Asked by order alone (the orders list): the order's saved draft, with its vehicle.
            if (vehicleId == null || vehicleId.isEmpty()) vehicleId = draftVehicle(state, q.param("orderId"));
            JsonObject draft = draft(state, q.param("orderId"), vehicleId);
            return draft == null ? Reply.fail("No draft for this order and vehicle", null)
                    : Reply.ok("Draft", draftView(state, draft, docs));
        });

        router.route("PUT", "order/{orderId}/draft/vehicle/{vehicleId}", q -> {
            JsonObject draft = draft(state, q.param("orderId"), q.param("vehicleId"));
            if (draft == null) return Reply.fail("No draft for this order and vehicle", null);
            if (q.body.has("appInfo")) {
                for (Map.Entry<String, JsonElement> e : q.body.getAsJsonObject("appInfo").entrySet()) {
                    draft.getAsJsonObject("appInfo").addProperty(e.getKey(), text(e.getValue()));
                }
            }
            if (q.body.has("vehicleDetails")) {
                for (Map.Entry<String, JsonElement> e : q.body.getAsJsonObject("vehicleDetails").entrySet()) {
                    draft.getAsJsonObject("vehicleDetails").addProperty(e.getKey(), text(e.getValue()));
                }
            }
            if (q.body("deviceImei") != null) draft.addProperty("deviceImei", q.body("deviceImei"));
            return Reply.ok("Draft updated", null);
        });

        router.route("GET", "peripheral-device/password", q -> {
            JsonObject sensor = state.find("fuelSensors", "mac", mac(q.query("macId")));
            if (sensor == null) return Reply.fail("No fuel sensor with this MAC", null);
            JsonObject data = new JsonObject();
            data.add("unitId", sensor.get("mac"));
            data.add("password", sensor.get("password"));
            return Reply.ok("Password", data);
        });

        router.route("POST", "peripheral-device/map", q -> {
            JsonObject draft = draft(state, q.body("orderId"), q.body("vehicleId"));
            if (draft == null) return Reply.fail("No draft for this order and vehicle", null);
            String unitId = mac(q.body("unitId"));
            JsonObject sensor = state.find("fuelSensors", "mac", unitId);
            JsonObject data = new JsonObject();
            if (sensor == null || "FAULTY".equals(sensor.get("status").getAsString())) {
                data.addProperty("errorMessage", sensor == null ? "Fuel sensor not found" : "Fuel sensor is faulty");
                data.addProperty("description", "Check the MAC printed on the sensor and try again");
                data.addProperty("firstButton", "Try again");
                data.addProperty("allowNextScreen", false);
                return Reply.ok("Mapping failed", data);
            }
            data.addProperty("unitId", unitId);
            data.addProperty("peripheralType", "fuel_guard");
            String mappedTo = sensor.has("vehicleId") ? sensor.get("vehicleId").getAsString() : null;
            if (mappedTo != null && !mappedTo.equals(q.body("vehicleId"))) {
                data.addProperty("warningMessage", "Fuel sensor is mapped to another vehicle");
                data.addProperty("description", "It was mapped to vehicle " + mappedTo + "; it is now mapped to this one");
                data.addProperty("firstButton", "Continue");
                data.addProperty("secondButton", "Cancel");
                data.addProperty("allowNextScreen", true);
            }
            sensor.addProperty("vehicleId", q.body("vehicleId"));
            sensor.addProperty("status", "MAPPED");
            draft.addProperty("identifierId", unitId);
            return Reply.ok("Mapped", data);
        });

        router.route("GET", "peripheral-device/response", q -> {
            JsonObject draft = draft(state, q.query("orderId"), q.query("vehicleId"));
            if (draft == null) return Reply.fail("No draft for this order and vehicle", null);
            JsonArray tags = new JsonArray();
            for (JsonObject tag : state.where("fuelImageTags", "peripheralType", q.query("peripheralType"))) {
                JsonObject copy = tag.deepCopy();
                for (JsonElement question : copy.getAsJsonArray("questionDTOList")) {
                    JsonObject saved = responses(draft).getAsJsonObject(question.getAsJsonObject().get("id").getAsString());
                    if (saved != null) question.getAsJsonObject().add("responseDTO", saved);
                }
                tags.add(copy);
            }
            JsonObject data = new JsonObject();
            data.add("tagDTOList", tags);
            return Reply.ok("Questions", data);
        });

        router.route("PUT", "peripheral-device/order/vehicle/response", q -> {
            JsonObject draft = draft(state, q.body("orderId"), q.body("vehicleId"));
            if (draft == null) return Reply.fail("No draft for this order and vehicle", null);
            JsonObject tag = state.find("fuelImageTags", "id", q.body("tagId"));
            if (tag == null) return Reply.fail("Unknown tag", null);
            JsonArray list = q.body.has("responseList") ? q.body.getAsJsonArray("responseList") : new JsonArray();
            for (JsonElement question : tag.getAsJsonArray("questionDTOList")) {
                String id = question.getAsJsonObject().get("id").getAsString();
                boolean answered = false;
                for (JsonElement r : list) answered |= id.equals(text(r.getAsJsonObject().get("questionId")));
                if (!answered) return Reply.fail("Answer every question of " + tag.get("tag").getAsString(), null);
            }
            for (JsonElement r : list) {
                JsonObject item = r.getAsJsonObject();
                String code = text(item.get("imageCode"));
                if (code != null && !code.isEmpty() && docs.get(code) == null) return Reply.fail("Photo not uploaded", null);
                JsonObject saved = new JsonObject();
                saved.add("answerId", item.get("answerId"));
                saved.add("comment", item.get("comment"));
                saved.add("docCode", item.get("imageCode"));
                responses(draft).add(text(item.get("questionId")), saved);
            }
            return Reply.ok("Saved", null);
        });

        router.route("GET", "peripheral-device/upload/presigned-url", q -> {
            String ext = q.query("extension") == null ? "jpg" : q.query("extension");
            String code = "DOC" + (++counters[0]);
            docs.put(code, null);
            JsonObject data = new JsonObject();
            data.addProperty("docCode", code);
            data.addProperty("docResourceKey", code + "." + ext);
            data.addProperty("docUrl", base(q) + "stub-docs/" + code + "." + ext);
            return Reply.ok("Upload URL", data);
        });

        router.route("PUT", "stub-docs/{file}", q -> {
            String code = q.param("file").replaceAll("\\..*$", "");
            if (!docs.containsKey(code)) return Reply.of(404, false, "Unknown upload URL", null);
            if (q.raw.length == 0) return Reply.of(400, false, "Empty file", null);
            docs.put(code, q.raw);
            return Reply.ok("Stored", null);
        });

        router.route("GET", "peripheral-device/view/presigned-url", q -> {
            String code = q.query("docCode");
            if (docs.get(code) == null) return Reply.fail("Document not found", null);
            JsonObject data = new JsonObject();
            data.addProperty("docCode", code);
            data.addProperty("docResourceKey", code);
            data.addProperty("docUrl", base(q) + "stub-docs/" + code + "?view=1");
            return Reply.ok("View URL", data);
        });

        router.route("POST", "stub/fuel-sensor/{mac}/reading", q -> {
            JsonObject sensor = state.find("fuelSensors", "mac", mac(q.param("mac")));
            if (sensor == null) return Reply.of(404, false, "No fuel sensor with this MAC", null);
            sensor.addProperty("reading", q.body("value"));
            return Reply.ok("Reading set", null);
        });

        router.route("GET", "peripheral-device/data", q -> {
            JsonObject sensor = state.find("fuelSensors", "vehicleId", q.query("vehicleId"));
            if (sensor == null) return Reply.fail("No fuel sensor mapped to this vehicle", null);
            if (!sensor.has("reading")) return Reply.fail("The fuel sensor sends no data", null);
            if (!sensor.has("polled")) sensor.add("polled", new JsonArray());
            JsonArray polled = sensor.getAsJsonArray("polled");
            polled.add(sensor.get("reading"));
            JsonObject rule = state.table("fuelStableCondition").get(0);
            int window = rule.get("recordCount").getAsInt();
            double spread = 0;
            if (polled.size() >= window) {
                double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
                for (int i = polled.size() - window; i < polled.size(); i++) {
                    double v = polled.get(i).getAsDouble();
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
                spread = max - min;
            }
            boolean stable = polled.size() >= window && spread <= rule.get("stableDelta").getAsDouble();
            if (stable) sensor.remove("polled");
            JsonObject data = new JsonObject();
            data.add("value", sensor.get("reading"));
            data.addProperty("stable", stable);
            return Reply.ok("Sensor data", data);
        });

        router.route("POST", "peripheral-device/data", q -> {
            JsonObject sensor = state.find("fuelSensors", "vehicleId", q.body("vehicleId"));
            if (sensor == null) return Reply.fail("No fuel sensor mapped to this vehicle", null);
            sensor.addProperty("lastPacket", q.body("packet"));
            // The relayed advertisement carries the sensor's pulse count: it is the reading the polls answer from.
            Long reading = SensorPacket.reading(q.body("packet"));
            if (reading != null) sensor.addProperty("reading", reading);
            return Reply.ok("Packet stored", null);
        });

        router.route("GET", "offset/ui-info", q -> {
            JsonObject draft = draft(state, q.query("orderId"), q.query("vehicleId"));
            if (draft == null) return Reply.fail("No draft for this order and vehicle", null);
            JsonArray ui = new JsonArray();
            for (JsonObject row : state.table("fuelOffsetUi")) {
                JsonObject copy = row.deepCopy();
                JsonElement saved = draft.get(row.get("counter").getAsString());
                if (saved != null) copy.add("tankCntValue", saved);
                copy.remove("counter");
                ui.add(copy);
            }
            JsonObject data = new JsonObject();
            data.add("uiConfig", ui);
            data.add("stableConditionInfo", state.table("fuelStableCondition").get(0));
            return Reply.ok("Offset", data);
        });

        router.route("PUT", "offset", q -> {
            JsonObject draft = draft(state, q.body("orderId"), q.body("vehicleId"));
            if (draft == null) return Reply.fail("No draft for this order and vehicle", null);
            for (String key : new String[]{"counterTop", "counterBottom"}) {
                if ("true".equals(q.body("retake"))) draft.remove(key);
                else if (q.body(key) != null) draft.add(key, q.body.get(key));
            }
            return Reply.ok("Offset saved", null);
        });

        router.route("GET", "calibration/step-size", q -> {
            JsonObject draft = draft(state, q.query("orderId"), q.query("vehicleId"));
            if (draft == null) return Reply.fail("No draft for this order and vehicle", null);
            double capacity;
            try {
                capacity = Double.parseDouble(q.query("maxSize"));
            } catch (RuntimeException e) {
                return Reply.fail("Enter the tank capacity in litres", null);
            }
            if (capacity <= 0) return Reply.fail("Enter the tank capacity in litres", null);
            long portion = portion(state, capacity);
            if (portion == 0) return Reply.fail("Tank capacity is above the largest tank served", null);
            // the app's consent to delete the readings, which a changed capacity makes void
            if ("true".equals(q.query("isRecordDeletionRequired")) && !q.query("maxSize").equals(text(draft.get("maxSize")))) {
                draft.addProperty("maxSize", q.query("maxSize"));
                draft.add("readings", new JsonArray());
            }
            JsonObject data = new JsonObject();
            data.addProperty("portionSize", String.valueOf(portion));
            data.addProperty("maxSize", q.query("maxSize"));
            return Reply.ok("Step size", data);
        });

        router.route("PUT", "calibration/data", q -> {
            JsonObject draft = draft(state, q.body("orderId"), q.body("vehicleId"));
            if (draft == null) return Reply.fail("No draft for this order and vehicle", null);
            JsonArray readings = draft.getAsJsonArray("readings");
            String id = q.body("id");
            JsonObject existing = null;
            for (JsonElement r : readings) if (id != null && id.equals(r.getAsJsonObject().get("id").getAsString())) existing = r.getAsJsonObject();
            if ("true".equals(q.body("delete"))) {
                if (existing == null) return Reply.fail("No such reading", null);
                readings.remove(existing);
                return Reply.ok("Reading deleted", null);
            }
            try {
                Double.parseDouble(q.body("parameterValue"));
                Double.parseDouble(q.body("sensorValue"));
            } catch (RuntimeException e) {
                return Reply.fail("Fuel and reading must be numbers", null);
            }
            if (existing == null) {
                String code = q.body("docCode");
                if (code == null || docs.get(code) == null) return Reply.fail("Take the photo of the reading first", null);
                existing = new JsonObject();
                existing.addProperty("id", String.valueOf(++counters[1]));
                readings.add(existing);
            }
            existing.addProperty("parameterValue", q.body("parameterValue"));
            existing.addProperty("sensorValue", q.body("sensorValue"));
            return Reply.ok("Reading saved", null);
        });

        router.route("POST", "calibration/seal", q -> {
            JsonObject draft = draft(state, q.body("orderId"), q.body("vehicleId"));
            if (draft == null) return Reply.fail("No draft for this order and vehicle", null);
            String code = q.body("docCode");
            JsonObject data = new JsonObject();
            if (code == null || docs.get(code) == null) {
                data.addProperty("validationStatus", "REJECTED");
                data.addProperty("errorMessage", "No seal photo was uploaded for this code");
            } else {
                data.addProperty("validationStatus", "ACCEPTED");
                draft.addProperty("pritaDor".equals(q.body("status")) ? "pritaDorDocCode" : "preCalibrationDocCode", code);
            }
            return Reply.ok("Seal checked", data);
        });

        router.route("POST", "orders/vehicle/fulfillment", q -> {
            JsonObject draft = draft(state, q.body("orderId"), q.body("vehicleId"));
            if (draft == null) return Reply.fail("No draft for this order and vehicle", null);
            if (!draft.has("identifierId")) return Reply.fail("No fuel sensor mapped", null);
            if (!draft.has("pritaDorDocCode")) return Reply.fail("The final seal is not accepted", null);
            if (!calibrated(state, draft)) return Reply.fail("Calibration readings are incomplete", null);
            draft.addProperty("status", "COMPLETED");
            state.find("orders", "orderId", q.body("orderId")).addProperty("status", "COMPLETED");
            JsonObject data = new JsonObject();
            data.add("vehNo", draft.getAsJsonObject("vehicleDetails").get("vehicleNumber"));
            data.addProperty("completionTimeStamp", System.currentTimeMillis() / 1000);
            data.addProperty("selbeViaStatus", "Completed");
            return Reply.ok("Fulfilment done", data);
        });

        router.route("GET", "orders/{orderId}/prerequisite", q -> {
            JsonArray list = new JsonArray();
            state.where("fuelPrerequisites", "orderId", q.param("orderId")).forEach(r -> list.add(r.get("text")));
            JsonObject data = new JsonObject();
            data.add("checkList", list);
            return Reply.ok("Checklist", data);
        });
    }

    /** The draft row of an order and vehicle, given its appInfo, vehicleDetails and readings on first use. */
    private static JsonObject draft(State state, String orderId, String vehicleId) {
        if (orderId == null || vehicleId == null) return null;
        for (JsonObject row : state.where("fuelDrafts", "orderId", orderId)) {
            if (vehicleId.equals(row.getAsJsonObject("vehicleDetails").get("vehicleId").getAsString())) {
                if (!row.has("appInfo")) row.add("appInfo", new JsonObject());
                if (!row.has("readings")) row.add("readings", new JsonArray());
                if (!row.has("responses")) row.add("responses", new JsonObject());
                return row;
            }
        }
        return null;
    }

    /** The vehicle of the order's draft that the wizard has saved a step of, or null when the order has none. */
    private static String draftVehicle(State state, String orderId) {
        for (JsonObject row : state.where("fuelDrafts", "orderId", orderId)) {
            if (row.has("appInfo") && row.getAsJsonObject("appInfo").has("latestScreenName")) {
                return row.getAsJsonObject("vehicleDetails").get("vehicleId").getAsString();
            }
        }
        return null;
    }

    private static JsonObject responses(JsonObject draft) {
        return draft.getAsJsonObject("responses");
    }

    /** The draft as the app reads it, with the fuel sensor's state under typeVsPeripheralDTO.fuel_guard. */
    private static JsonObject draftView(State state, JsonObject draft, Map<String, byte[]> docs) {
        JsonObject view = new JsonObject();
        view.add("appInfo", draft.get("appInfo"));
        view.add("vehicleDetails", draft.get("vehicleDetails"));
        view.add("deviceImei", draft.get("deviceImei"));
        view.add("simNumber", draft.get("simNumber"));
        JsonObject fuel = new JsonObject();
        for (String key : new String[]{"identifierId", "maxSize", "counterTop", "counterBottom", "preCalibrationDocCode", "pritaDorDocCode"}) {
            if (draft.has(key)) fuel.add(key, draft.get(key));
        }
        fuel.addProperty("peripheralInVicinity", draft.has("identifierId"));
        fuel.addProperty("isConnectedToDevice", draft.has("identifierId"));
        fuel.addProperty("requiredRecordsAvailable", calibrated(state, draft));
        fuel.addProperty("calibrationEditAllowed", !"COMPLETED".equals(text(draft.get("status"))));
        fuel.addProperty("tankCapacityEditAllowed", !"COMPLETED".equals(text(draft.get("status"))));
        // newest reading first: the app's running total starts from the first reading listed
        JsonArray newestFirst = new JsonArray();
        for (JsonElement r : draft.getAsJsonArray("readings")) newestFirst.add(r);
        for (int i = 0, j = newestFirst.size() - 1; i < j; i++, j--) {
            JsonElement t = newestFirst.get(i);
            newestFirst.set(i, newestFirst.get(j));
            newestFirst.set(j, t);
        }
        fuel.add("listOfCalibrationDataDTO", newestFirst);
        JsonObject types = new JsonObject();
        types.add("fuel_guard", fuel);
        view.add("typeVsPeripheralDTO", types);
        return view;
    }

    /** Readings reach the tank's capacity: the largest fuel value saved plus one step passes maxSize (the app's rule). */
    private static boolean calibrated(State state, JsonObject draft) {
        if (!draft.has("maxSize") || draft.getAsJsonArray("readings").size() == 0) return false;
        double max = 0;
        for (JsonElement r : draft.getAsJsonArray("readings")) max = Math.max(max, r.getAsJsonObject().get("parameterValue").getAsDouble());
        double capacity = draft.get("maxSize").getAsDouble();
        return max >= capacity || max + portion(state, capacity) > capacity;
    }

    /** The step size of a tank of that capacity (fuelStepSizes), 0 above the largest. */
    private static long portion(State state, double capacity) {
        for (JsonObject step : state.table("fuelStepSizes")) {
            if (capacity <= step.get("upToLitres").getAsDouble()) return step.get("portionSize").getAsLong();
        }
        return 0;
    }

    /** A MAC as the sensors table holds it: upper case, no separators. */
    private static String mac(String value) {
        return value == null ? null : value.replaceAll("[^0-9A-Za-z]", "").toUpperCase();
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** This server's base URL as the client reached it (presigned URLs point back here). */
    private static String base(Request q) {
        return "http://" + q.header("Host") + "/";
    }
}
