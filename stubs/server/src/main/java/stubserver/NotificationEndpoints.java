package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Notifications area: the app's delivery reports of pushed notifications, and the test hook GET debug/notification-reports. */
final class NotificationEndpoints {

    private NotificationEndpoints() {
    }

    static void register(Router router, State state) {
        router.route("POST", "rest/sanchar/sanchar/v1/notification/status", q -> {
            String id = q.body("entity_id");
            if (id == null || id.isEmpty()) return Reply.of(400, false, "entity_id is required", null);
            JsonObject report = q.body.deepCopy();
            JsonObject installer = state.installer(q);
            if (installer != null) report.add("installerCode", installer.get("userCode"));
            state.table("notificationReports").add(report);
            return Reply.ok("Status recorded", null);
        });
        router.route("GET", "debug/notification-reports", q -> {
            JsonArray reports = new JsonArray();
            state.table("notificationReports").forEach(reports::add);
            return Reply.ok("Reports", reports);
        });
    }
}
