package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * Check installation: each mapped vehicle's pictures ("vehicleImages": the uploads of vehicles/images, kept with their
 * bytes and served back). The device health it lists comes from the verification area's vehicles/health.
 */
final class CheckInstallEndpoints {

    private final State state;

    private CheckInstallEndpoints(State state) {
        this.state = state;
    }

    static void register(Router router, State state) {
        state.load("seed-checkinstall.json");
        CheckInstallEndpoints e = new CheckInstallEndpoints(state);
        router.route("GET", "vehicles/images", e::images);
        router.route("POST", "vehicles/images", e::upload);
        router.route("GET", "vehicle-images/{key}", q -> {
            JsonObject image = state.find("vehicleImages", "key", q.param("key"));
            return image == null ? Reply.of(404, false, "Not found", null)
                    : Reply.bytes(image.get("type").getAsString(), Base64.getDecoder().decode(image.get("base64").getAsString()));
        });
    }

    private Reply images(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        if (!known(q.query("vehicleId"))) return Reply.fail("Vehicle not found", null);
        JsonArray urls = new JsonArray();
        for (JsonObject image : state.where("vehicleImages", "vehicleId", q.query("vehicleId"))) {
            urls.add("http://" + q.header("Host") + "/vehicle-images/"
                    + URLEncoder.encode(image.get("key").getAsString(), StandardCharsets.UTF_8));
        }
        return Reply.ok("Vehicle images", urls);
    }

    /** A multipart upload: its "file" part is the picture, kept for the vehicle named by the query. */
    private Reply upload(Request q) {
        if (state.installer(q) == null) return Reply.unauthorized();
        String vehicleId = q.query("vehicleId");
        if (!known(vehicleId)) return Reply.fail("Vehicle " + vehicleId + " not found", null);
        String type = q.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        byte[] file = at < 0 ? null : part(q.raw, type.substring(at + 9), "file");
        if (file == null) file = q.raw; // a part under another name: the body as sent
        if (file == null || file.length == 0) return Reply.of(400, false, "No file", null);
        JsonObject image = new JsonObject();
        image.addProperty("vehicleId", Long.parseLong(vehicleId));
        image.addProperty("vId", vehicleId);
        image.addProperty("name", q.query("name"));
        image.addProperty("key", vehicleId + "-" + (state.where("vehicleImages", "vehicleId", vehicleId).size() + 1) + ".jpg");
        image.addProperty("type", "image/jpeg");
        image.addProperty("base64", Base64.getEncoder().encodeToString(file));
        state.table("vehicleImages").add(image);
        return Reply.ok("Image uploaded", null);
    }

    /** A vehicle mapped by the installation endpoints, or one of the verification area's tracked vehicles. */
    private boolean known(String vehicleId) {
        return state.find("mappedVehicles", "vId", vehicleId) != null || state.find("trackers", "vId", vehicleId) != null;
    }

    /** The bytes of the multipart body's part of that name, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = "name=\"" + name + "\"";
        int header = text.indexOf(marker);
        if (header < 0) return null;
        int start = text.indexOf("\r\n\r\n", header);
        if (start < 0) return null;
        int end = text.indexOf("\r\n--" + boundary, start + 4);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }
}
