// Part of the stand-in backend server (see StubServer): the available, active and completed order lists, and the
// order batches (several available orders taken together).
package stubserver;

import static stubserver.Routes.obj;
import static stubserver.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import stubserver.StubServer.ApiFail;

final class ListRoutes {
    private ListRoutes() {
    }

    static void register(Routes r) {
        StubState s = r.s;

        r.get("available-order-list-items", q -> {
            q.str("update_context");
            JsonObject courier = s.courier();
            BigDecimal balance = StubState.money(s.balance("main"), "amount");
            BigDecimal minimum = s.settings.has("minimum_balance") ? s.settings.get("minimum_balance").getAsBigDecimal() : BigDecimal.ZERO;
            String hidden = null;
            if (!StubState.flag(courier, "working")) hidden = "courier_is_not_working";
            else if (balance.compareTo(minimum) < 0) hidden = "courier_balance_is_below_minimum";
            JsonObject list = hidden != null ? items(new JsonArray(), new JsonArray()) : items(
                    Routes.filter(s.list("orders"), o -> "available".equals(StubState.str(o, "status")) && batchOf(s, o) == null),
                    Routes.filter(s.list("order_batches"), b -> "available".equals(StubState.str(b, "status"))), s);
            return obj("server_datetime", s.nowText(), "hidden_reason", hidden,
                    "need_to_decrease_balance", balance.compareTo(minimum) < 0 ? StubState.moneyText(minimum.subtract(balance)) : null,
                    "order_list_refresh_id", s.now().toEpochSecond(), "list", list);
        });

        r.get("active-order-list-items", q -> obj("server_datetime", s.nowText(), "list", items(
                Routes.filter(s.list("orders"), o -> "active".equals(StubState.str(o, "status")) && s.ownOrder(o) && batchOf(s, o) == null),
                Routes.filter(s.list("order_batches"), b -> "active".equals(StubState.str(b, "status"))
                        && s.courierId().equals(StubState.str(b, "_courier_id"))), s)));

        // Completed orders, newest first, in pages that start after since_id.
        r.get("completed-orders", q -> {
            JsonArray all = Routes.filter(s.list("orders"), o -> "completed".equals(StubState.str(o, "status")) && s.ownOrder(o));
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            all.forEach(sorted::add);
            sorted.sort(java.util.Comparator.comparing((JsonElement o) -> String.valueOf(StubState.str(o.getAsJsonObject(), "_completed_datetime"))).reversed());
            JsonArray done = new JsonArray();
            sorted.forEach(done::add);
            int from = 0;
            if (q.has("since_id")) {
                from = -1;
                for (int i = 0; i < done.size(); i++) {
                    if (done.get(i).getAsJsonObject().get("order_id").getAsString().equals(q.str("since_id"))) from = i + 1;
                }
                if (from < 0) throw ApiFail.param("since_id", "invalid");
            }
            JsonArray page = Routes.page(done, from, q.integer("page_size", 20));
            JsonArray contracts = new JsonArray();
            for (JsonElement e : page) {
                String c = StubState.str(e.getAsJsonObject(), "contract_id");
                JsonObject contract = c == null ? null : s.find("contracts", "id", c);
                if (contract != null && !contracts.contains(contract)) contracts.add(contract);
            }
            return obj("orders", page, "contracts", contracts, "server_datetime", s.nowText());
        });

        r.post("log-order-list-item-view", q -> {
            String type = q.str("item_type").toLowerCase();
            String id = q.str("item_id");
            JsonObject item = type.equals("batch") ? s.find("order_batches", "id", id) : s.find("orders", "order_id", id);
            if (item == null) throw ApiFail.param("item_id", "not_found");
            item.addProperty("_views", (item.has("_views") ? item.get("_views").getAsInt() : 0) + 1);
            return ok();
        });

        // ---- batches

        // The available batches on a page of their own (order_batches_list_visibility_mode "together"); like the
        // mixed list, none while the courier is not working.
        r.get("available-order-batches", q -> {
            q.str("update_context");
            JsonArray batches = new JsonArray();
            if (StubState.flag(s.courier(), "working")) {
                for (JsonElement b : Routes.filter(s.list("order_batches"), x -> "available".equals(StubState.str(x, "status")))) {
                    batches.add(batch(s, b.getAsJsonObject()));
                }
            }
            return obj("order_batches", batches, "page_number", 1, "page_size", batches.size(), "server_datetime", s.nowText());
        });

        r.get("order-batch", q -> {
            JsonObject b = batch(s, s.require("order_batches", "id", q.str("order_batch_id"), "order_not_available"));
            // Hidden drop-off addresses: every point after the first of each order loses its address text.
            if (q.has("should_hide_dropoff_address") && q.bool("should_hide_dropoff_address")) {
                for (JsonElement o : b.getAsJsonArray("orders")) {
                    JsonArray points = o.getAsJsonObject().getAsJsonArray("points");
                    for (int i = 1; i < points.size(); i++) points.get(i).getAsJsonObject().addProperty("address", "");
                }
            }
            return obj("order_batch", b, "modified_at", s.nowText());
        });
        r.post("accept-order-batch", q -> {
            JsonObject b = s.require("order_batches", "id", q.str("order_batch_id"), "order_not_available");
            takeBatch(s, b);
            return obj("order_batch", batch(s, b), "modified_at", s.nowText());
        });
        r.get("order-batch-abandon-reasons", q -> {
            s.require("order_batches", "id", q.str("order_batch_id"), "invalid_parameters");
            JsonArray reasons = new JsonArray();
            for (JsonElement e : s.list("abandon_reasons")) {
                reasons.add(obj("id", e.getAsJsonObject().get("reason_id"), "name", e.getAsJsonObject().get("name")));
            }
            return obj("reasons", reasons);
        });
        r.post("abandon-order-batch", q -> {
            JsonObject b = s.require("order_batches", "id", q.str("order_batch_id"), "invalid_parameters");
            if (!"active".equals(StubState.str(b, "status")) || !s.courierId().equals(StubState.str(b, "_courier_id"))) {
                throw new ApiFail("unable_to_perform", "the batch is not active");
            }
            String reason = q.str("reason_id");
            if (s.find("abandon_reasons", "reason_id", reason) == null) throw ApiFail.param("reason_id", "invalid");
            for (JsonElement id : b.getAsJsonArray("order_ids")) {
                JsonObject o = s.order(id.getAsString());
                if ("active".equals(StubState.str(o, "status"))) OrderRoutes.release(s, o, reason);
            }
            b.addProperty("status", "available");
            b.remove("_courier_id");
            return ok();
        });
        r.post("log-order-batch-view", q -> {
            JsonObject b = s.require("order_batches", "id", q.str("order_batch_id"), "invalid_parameters");
            b.addProperty("_views", (b.has("_views") ? b.get("_views").getAsInt() : 0) + 1);
            return ok();
        });
    }

    /** The list payload: orders, batches and the items that order them (type and id). */
    private static JsonObject items(JsonArray orders, JsonArray batches, StubState s) {
        JsonArray out = new JsonArray();
        JsonArray batchDtos = new JsonArray();
        for (JsonElement b : batches) {
            batchDtos.add(batch(s, b.getAsJsonObject()));
            out.add(obj("type", "batch", "id", b.getAsJsonObject().get("id")));
        }
        for (JsonElement o : orders) out.add(obj("type", "order", "id", Long.parseLong(o.getAsJsonObject().get("order_id").getAsString())));
        return obj("orders", orders, "order_batches", batchDtos, "items", out);
    }

    private static JsonObject items(JsonArray orders, JsonArray batches) {
        return obj("orders", orders, "order_batches", batches, "items", new JsonArray());
    }

    /**
     * A batch as the app's OrderBatchDto reads it: its orders in full, the stops (address_points) and the totals
     * and dates computed from the orders.
     */
    static JsonObject batch(StubState s, JsonObject b) {
        JsonObject out = b.deepCopy();
        out.remove("order_ids");
        JsonArray orders = new JsonArray();
        JsonArray stops = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        int weight = 0;
        String start = null;
        String end = null;
        for (JsonElement id : b.getAsJsonArray("order_ids")) {
            JsonObject o = s.order(id.getAsString());
            orders.add(o);
            total = total.add(StubState.money(o, "detail_currency_earnings"));
            fee = fee.add(StubState.money(o, "order_abandon_fee"));
            weight += o.has("total_weight") ? o.get("total_weight").getAsInt() : 0;
            for (JsonElement pe : o.getAsJsonArray("points")) {
                JsonObject p = pe.getAsJsonObject();
                String from = StubState.str(p, "courier_start_datetime");
                String till = StubState.str(p, "courier_finish_datetime");
                if (from != null && (start == null || from.compareTo(start) < 0)) start = from;
                if (till != null && (end == null || till.compareTo(end) > 0)) end = till;
                JsonArray ids = new JsonArray();
                ids.add(p.get("point_id"));
                stops.add(obj("address", p.get("address"), "lat", p.get("latitude"), "lon", p.get("longitude"),
                        "status", StubState.flag(p, "finished") ? "finished" : "pending", "address_ids", ids, "time", from));
            }
        }
        out.add("orders", orders);
        out.add("address_points", stops);
        out.addProperty("payment_amount", StubState.moneyText(total));
        out.addProperty("abandon_fee", StubState.moneyText(fee));
        out.addProperty("is_abandon_available", "active".equals(StubState.str(b, "status")));
        out.addProperty("weight", weight);
        out.addProperty("start_date", start);
        out.addProperty("end_date", end);
        if (!out.has("short_details")) out.add("short_details", new JsonArray());
        if (!out.has("full_details")) out.add("full_details", new JsonArray());
        return out;
    }

    /** Gives the available batch, all its orders together, to the working courier. */
    static void takeBatch(StubState s, JsonObject b) {
        if (!"available".equals(StubState.str(b, "status"))) throw new ApiFail("order_not_available");
        if (!StubState.flag(s.courier(), "working")) throw new ApiFail("unable_to_perform", "courier is not working");
        for (JsonElement id : b.getAsJsonArray("order_ids")) {
            if (!"available".equals(StubState.str(s.order(id.getAsString()), "status"))) throw new ApiFail("order_not_available");
        }
        for (JsonElement id : b.getAsJsonArray("order_ids")) OrderRoutes.take(s, s.order(id.getAsString()));
        b.addProperty("status", "active");
        b.addProperty("_courier_id", s.courierId());
    }

    static JsonObject batchOf(StubState s, JsonObject order) {
        for (JsonElement e : s.list("order_batches")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("order_ids")) {
                if (id.getAsString().equals(order.get("order_id").getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }
}
