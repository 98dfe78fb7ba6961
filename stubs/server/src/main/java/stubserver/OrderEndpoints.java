package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Orders area: the orders assigned to the session's installer (order.installerCode = installer.userCode). */
final class OrderEndpoints {

    private OrderEndpoints() {
    }

    static void register(Router router, State state) {
        router.route("GET", "orders", q -> {
            JsonObject installer = state.installer(q);
            if (installer == null) return Reply.unauthorized();
            JsonArray orders = new JsonArray();
            state.where("orders", "installerCode", installer.get("userCode").getAsString()).forEach(orders::add);
            return Reply.ok("Orders", orders);
        });
    }
}
