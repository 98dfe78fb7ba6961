package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Home area: the performance counts and the installation summary, both computed from the installer's completed
 * orders (status COMPLETED, completedAt), and the attendance (today's status and remark saved and read back).
 */
final class HomeEndpoints {

    static final int SUMMARY_PAGE_SIZE = 10;
    private static final long DAY = 86_400_000L;

    private HomeEndpoints() {
    }

    static void register(Router router, State state) {
        state.load("seed-home.json");
        // Seed rows give their completion as days before the server's start (noon of that day).
        long noonToday = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + DAY / 2;
        for (JsonObject order : state.table("orders")) {
            if (order.has("completedDaysAgo")) {
                order.addProperty("completedAt", noonToday - order.get("completedDaysAgo").getAsLong() * DAY);
            }
        }

        router.route("GET", "dashboard/performance", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            LocalDate today = LocalDate.now();
            int[] escalations = new int[3], installations = new int[3]; // month, today, yesterday
            for (JsonObject order : completedOrders(state, installer)) {
                LocalDate day = Instant.ofEpochMilli(order.get("completedAt").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
                int[] counts = "ESCALATION".equals(summaryStatus(order)) ? escalations : installations;
                if (YearMonth.from(day).equals(YearMonth.from(today))) counts[0]++;
                if (day.equals(today)) counts[1]++;
                if (day.equals(today.minusDays(1))) counts[2]++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("escalationsDoneThisMonth", escalations[0]);
            data.addProperty("escalationsDoneToday", escalations[1]);
            data.addProperty("escalationsDoneYesterday", escalations[2]);
            data.addProperty("installationsDoneThisMonth", installations[0]);
            data.addProperty("installionsDoneToday", installations[1]);
            data.addProperty("installationsDoneYesterday", installations[2]);
            return Reply.ok("Performance", data);
        });

        // Body {filter: "Total Installation" | "Faulty Installation", statuses: [GPS_INST, ...], page: 0..}
        router.route("POST", "dashboard/summary", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            boolean faultyOnly = "Faulty Installation".equals(q.body("filter"));
            List<String> statuses = new ArrayList<>();
            if (q.body.has("statuses")) q.body.getAsJsonArray("statuses").forEach(s -> statuses.add(s.getAsString()));
            if (statuses.stream().distinct().count() < statuses.size()) return Reply.fail("A status is repeated in the filter", null);
            int page = q.body("page") == null ? 0 : Integer.parseInt(q.body("page"));

            List<JsonObject> done = completedOrders(state, installer);
            List<JsonObject> shown = new ArrayList<>();
            int faulty = 0;
            int[] byType = new int[4]; // installation (incl. SIM change), escalation, tag replacement, B2B
            for (JsonObject order : done) {
                boolean isFaulty = order.has("faultyReason");
                if (isFaulty) faulty++;
                if (faultyOnly && !isFaulty) continue;
                String status = summaryStatus(order);
                byType[switch (status) {
                    case "ESCALATION" -> 1;
                    case "TAG_REPLACEMENT" -> 2;
                    case "B2B_TALTAZO" -> 3;
                    default -> 0;
                }]++;
                if (statuses.contains(status)) shown.add(order);
            }
            JsonArray rows = new JsonArray();
            for (int i = page * SUMMARY_PAGE_SIZE; i < Math.min(shown.size(), (page + 1) * SUMMARY_PAGE_SIZE); i++) {
                JsonObject order = shown.get(i), row = new JsonObject();
                row.addProperty("vn", text(order, "vehicleNumber", "vehicleNo"));
                row.addProperty("oi", order.get("id").getAsLong());
                row.addProperty("ot", text(order, "installationType", "type"));
                row.addProperty("itime", order.get("completedAt").getAsLong() / 1000);
                if (order.has("faultyReason")) row.add("fr", order.get("faultyReason"));
                rows.add(row);
            }
            YearMonth month = YearMonth.now();
            List<JsonObject> attendance = new ArrayList<>();
            for (JsonObject day : state.where("attendance", "installerCode", installer.get("userCode").getAsString())) {
                if (day.get("day").getAsString().startsWith(month.toString())) attendance.add(day);
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("tic", done.size());
            counts.addProperty("wic", faulty);
            counts.addProperty("ic", String.valueOf(byType[0]));
            counts.addProperty("ec", String.valueOf(byType[1]));
            counts.addProperty("trc", String.valueOf(byType[2]));
            counts.addProperty("b2bc", String.valueOf(byType[3]));
            counts.addProperty("tp", String.valueOf(attendance.stream().filter(d -> "PRESENT".equals(d.get("status").getAsString())).count()));
            counts.addProperty("ta", String.valueOf(attendance.size()));
            counts.addProperty("tir", faultyOnly ? "Faulty installations" : "Total installations");
            Reply reply = Reply.ok("Summary", null);
            reply.json.add("dashboardModels", rows);
            reply.json.add("countDTO", counts);
            return reply;
        });

        router.route("GET", "attendance/remarks", q -> {
            if (state.installer(q) == null) return Reply.unauthorized();
            JsonArray remarks = new JsonArray();
            state.table("attendanceRemarks").forEach(r -> remarks.add(r.get("remark")));
            JsonObject data = new JsonObject();
            data.add("remarks", remarks);
            return Reply.ok("Remarks", data);
        });

        router.route("GET", "attendance/status", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            JsonObject today = today(state, installer);
            return Reply.ok("Status", new com.google.gson.JsonPrimitive(today == null ? "Not marked today" : describe(today)));
        });

        // Body {status: PRESENT | ABSENT, remark}: today's attendance, saved again on each submit.
        router.route("POST", "attendance", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            String status = q.body("status");
            if (!"PRESENT".equals(status) && !"ABSENT".equals(status)) return Reply.fail("Choose working or leave", null);
            JsonObject today = today(state, installer);
            if (today == null) {
                today = new JsonObject();
                today.addProperty("installerCode", installer.get("userCode").getAsString());
                today.addProperty("day", LocalDate.now().toString());
                state.table("attendance").add(today);
            }
            today.addProperty("status", status);
            if (q.body("remark") != null) today.addProperty("remark", q.body("remark"));
            else today.remove("remark");
            return Reply.ok("Attendance saved: " + describe(today), new com.google.gson.JsonPrimitive(describe(today)));
        });
    }

    /** The installer's completed orders, latest first. */
    private static List<JsonObject> completedOrders(State state, JsonObject installer) {
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject order : state.where("orders", "installerCode", installer.get("userCode").getAsString())) {
            if ("COMPLETED".equals(text(order, "status", "status")) && order.has("completedAt")) done.add(order);
        }
        done.sort(Comparator.comparingLong((JsonObject o) -> o.get("completedAt").getAsLong()).reversed());
        return done;
    }

    /** The summary's status code of an order's installation type. */
    private static String summaryStatus(JsonObject order) {
        String type = String.valueOf(text(order, "installationType", "type")).toUpperCase().replace('_', ' ');
        if (type.contains("ESCALATION")) return "ESCALATION";
        if (type.contains("SIM CHANGE")) return "GPS_SIM_CHANGE";
        if (type.contains("TAG REPLACEMENT")) return "TAG_REPLACEMENT";
        if (type.contains("TALTAZO")) return "B2B_TALTAZO";
        return "GPS_INST";
    }

    private static String text(JsonObject row, String field, String fallback) {
        JsonElement value = row.has(field) ? row.get(field) : row.get(fallback);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject today(State state, JsonObject installer) {
        for (JsonObject day : state.where("attendance", "installerCode", installer.get("userCode").getAsString())) {
            if (LocalDate.now().toString().equals(day.get("day").getAsString())) return day;
        }
        return null;
    }

    private static String describe(JsonObject day) {
        return "PRESENT".equals(day.get("status").getAsString()) ? "Working"
                : "Leave: " + (day.has("remark") ? day.get("remark").getAsString() : "no remark");
    }
}
