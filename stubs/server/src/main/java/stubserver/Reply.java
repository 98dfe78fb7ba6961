package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A status and the JSON envelope {success, message, errorCode?, serverTime, data?}. */
final class Reply {

    final int status;
    final JsonObject json = new JsonObject();
    /** A reply of raw bytes (a stored upload served back, a web page) instead of the JSON envelope, with its content type. */
    byte[] bytes;
    String contentType;

    private Reply(int status) {
        this.status = status;
    }

    static Reply of(int status, boolean success, String message, JsonElement data) {
        Reply reply = new Reply(status);
        reply.json.addProperty("success", success);
        reply.json.addProperty("message", message);
        reply.json.addProperty("serverTime", System.currentTimeMillis());
        if (data != null) reply.json.add("data", data);
        return reply;
    }

    static Reply ok(String message, JsonElement data) {
        return of(200, true, message, data);
    }

    static Reply fail(String message, JsonElement data) {
        return of(200, false, message, data);
    }

    static Reply bytes(String contentType, byte[] bytes) {
        Reply reply = new Reply(200);
        reply.contentType = contentType;
        reply.bytes = bytes;
        return reply;
    }

    static Reply unauthorized() {
        return of(401, false, "Unauthorized", null).errorCode("UNAUTHORIZED");
    }

    static Reply page(int status, String html) {
        Reply reply = new Reply(status);
        reply.contentType = "text/html; charset=utf-8";
        reply.bytes = html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return reply;
    }

    Reply errorCode(String code) {
        json.addProperty("errorCode", code);
        return this;
    }
}
