package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A status and the JSON envelope {success, message, errorCode?, serverTime, data?}. */
final class Reply {

    final int status;
    final JsonObject json = new JsonObject();
    /** A web page's HTML, sent instead of the JSON envelope; null for API answers. */
    String html;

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

    static Reply unauthorized() {
        return of(401, false, "Unauthorized", null).errorCode("UNAUTHORIZED");
    }

    static Reply page(int status, String html) {
        Reply reply = new Reply(status);
        reply.html = html;
        return reply;
    }

    Reply errorCode(String code) {
        json.addProperty("errorCode", code);
        return this;
    }
}
