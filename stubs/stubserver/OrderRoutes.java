// Part of the stand-in backend server (see StubServer): orders, their points, check-ins, abandoning, invoices.
// An order moves available -> active (take-order) -> completed (the last point checked in); abandoning an
// active order sends it back to available.
package stubserver;

import static stubserver.Routes.obj;
import static stubserver.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.OffsetDateTime;
import stubserver.StubServer.ApiFail;
import stubserver.StubServer.Req;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(Routes r) {
        StubState s = r.s;

        r.get("order", q -> {
            // An order the server does not know is invalid_order, which the details screen reports as not found.
            JsonObject order = s.require("orders", "order_id", q.str("order_id"), "invalid_order");
            JsonObject out = (JsonObject) StubState.visible(order);
            // Hidden drop-off addresses: every point after the first loses its address text.
            if (q.has("should_hide_dropoff_address") && q.bool("should_hide_dropoff_address")) {
                JsonArray points = out.getAsJsonArray("points");
                for (int i = 1; i < points.size(); i++) points.get(i).getAsJsonObject().addProperty("address", "");
            }
            return obj("order", out, "server_datetime", s.nowText());
        });

        r.post("take-order", q -> {
            JsonObject order = s.order(q.str("order_id"));
            if (!"available".equals(StubState.str(order, "status"))) throw new ApiFail("order_not_available");
            if (StubState.flag(order, "is_denied")) throw new ApiFail("order_not_available", StubState.str(order, "deny_reason"));
            if (q.has("is_by_autoclicker") && q.bool("is_by_autoclicker")) throw new ApiFail("order_autoclicker_forbidden");
            if (!StubState.flag(s.courier(), "working")) throw new ApiFail("unable_to_perform", "courier is not working");
            take(s, order);
            return ok();
        });

        r.post("set-point-arrival", q -> {
            JsonObject[] op = s.orderOfPoint(q.str("point_id"));
            JsonObject point = op[1];
            requireActive(s, op[0]);
            if (point.has("arrival_datetime") && !point.get("arrival_datetime").isJsonNull()) {
                throw new ApiFail("courier_already_set_point_arrival");
            }
            s.requireNear(point, q.dbl("latitude"), q.dbl("longitude"));
            OffsetDateTime now = s.now();
            point.addProperty("arrival_datetime", s.nowText());
            String status = "on_time";
            OffsetDateTime from = Routes.dateTime(StubState.str(point, "courier_start_datetime"));
            OffsetDateTime till = Routes.dateTime(StubState.str(point, "courier_finish_datetime"));
            if (from != null && now.isBefore(from)) {
                status = "early";
            } else if (till != null && now.isAfter(till)) {
                status = "late";
                point.addProperty("lateness_minutes", java.time.Duration.between(till, now).toMinutes());
            }
            return obj("arrival_status", status, "order", op[0], "server_datetime", s.nowText());
        });

        r.post("start-point-execution", q -> {
            JsonObject[] op = s.orderOfPoint(q.str("point_id"));
            requireActive(s, op[0]);
            if (StubState.flag(op[1], "finished")) throw new ApiFail("point_must_not_be_finished");
            s.requireNear(op[1], q.optDbl("latitude"), q.optDbl("longitude"));
            // A departure from a point the courier has arrived at (its paid waiting, which the app offers no check-in
            // for) ends the visit there and starts the next point.
            if (StubState.str(op[1], "arrival_datetime") != null) finishPoint(s, op[0], op[1]);
            else op[1].addProperty("is_execution_started", true);
            return ok();
        });

        r.post("confirm-order-changes", q -> {
            JsonObject order = s.order(q.str("order_id"));
            int version = (int) q.lng("order_version");
            if (version != order.get("version").getAsInt()) throw ApiFail.param("order_version", "outdated");
            order.addProperty("_confirmed_version", version);
            order.addProperty("is_viewed_by_courier", true);
            return ok();
        });

        r.post("mark-active-orders-viewed", q -> {
            for (JsonElement id : q.array("order_ids")) {
                JsonObject order = s.order(id.getAsString());
                order.addProperty("is_viewed_by_courier", true);
            }
            return ok();
        });

        // ---- call tracking: each call the courier makes to a phone of an order point is recorded
        r.post("track-call", q -> {
            String phone = q.str("phone");
            if (phone.isEmpty()) throw ApiFail.param("phone", "required");
            JsonObject call = new JsonObject();
            call.addProperty("phone", phone);
            call.addProperty("transaction_id", q.str("transaction_id"));
            s.list("tracked_calls").add(call);
            return ok();
        });

        // ---- abandoning

        r.post("request-order-abandon", q -> {
            JsonObject order = s.order(q.str("order_id"));
            requireActive(s, order);
            boolean auto = abandonMethods(order).contains("auto_fee_free") || abandonMethods(order).contains("auto");
            if (auto) {
                release(s, order, "auto");
            } else {
                order.addProperty("_abandon_requested", true);
            }
            return obj("is_auto_canceled", auto);
        });

        r.get("abandoning-order-conditions", q -> {
            JsonObject order = s.order(q.str("order_id"));
            JsonArray penalties = new JsonArray();
            BigDecimal fee = StubState.money(order, "order_abandon_fee");
            if (fee.signum() > 0) penalties.add(template("Abandoning costs " + StubState.moneyText(fee)));
            if (order.has("order_abandon_ban_duration_minutes") && !order.get("order_abandon_ban_duration_minutes").isJsonNull()) {
                penalties.add(template("New orders are closed for " + order.get("order_abandon_ban_duration_minutes").getAsInt() + " min"));
            }
            return obj("penalties", obj("ui_components", obj("penalties", penalties)));
        });

        r.get("order-abandon-reasons", q -> {
            s.order(q.str("order_id"));
            return obj("reasons", s.list("abandon_reasons"));
        });

        r.post("abandon-order", q -> {
            JsonObject order = s.order(q.str("order_id"));
            requireActive(s, order);
            String reasonId = q.str("reason_id");
            if (s.find("abandon_reasons", "reason_id", reasonId) == null) throw ApiFail.param("reason_id", "invalid");
            BigDecimal fee = StubState.money(order, "order_abandon_fee");
            if (fee.signum() > 0 && !abandonMethods(order).contains("auto_fee_free")) {
                s.postTransaction("main", fee.negate(), "Order " + order.get("order_id").getAsString() + " abandon fee",
                        order.get("order_id").getAsString(), null);
            }
            release(s, order, reasonId);
            order.addProperty("_abandon_message", q.str("message"));
            JsonObject counts = s.object("statistics");
            counts.addProperty("abandoned_orders_count", counts.has("abandoned_orders_count") ? counts.get("abandoned_orders_count").getAsInt() + 1 : 1);
            return obj("rating_notification", obj("ui_components", obj("message",
                    template("Order " + StubState.str(order, "order_name") + " was abandoned"))));
        });

        // ---- check-ins

        r.post("check-in", q -> checkIn(s, q, q.optDbl("latitude"), q.optDbl("longitude"), "paid_wait_minutes"));
        r.post("check-in-with-photo", q -> {
            if (q.str("photo").isEmpty()) throw ApiFail.param("photo", "required");
            return checkIn(s, q, q.optDbl("latitude"), q.optDbl("longitude"), "paid_wait_minutes");
        });
        r.post("check-in-with-code", q -> {
            JsonObject[] op = s.orderOfPoint(q.str("point_id"));
            String expected = StubState.str(op[1], "_sms_code");
            if (expected == null || !expected.equals(q.str("code"))) throw ApiFail.param("code", "invalid");
            return checkIn(s, q, q.optDbl("lat"), q.optDbl("lon"), "wait_minutes");
        });
        r.post("dispatch-sms-code", q -> {
            JsonObject[] op = s.orderOfPoint(q.str("address_id"));
            requireActive(s, op[0]);
            String code = s.newCode();
            op[1].addProperty("_sms_code", code);
            // The code would go to the recipient by SMS; the server log shows it instead.
            System.out.println("stub-server: check-in code for point " + q.str("address_id") + " is " + code);
            return obj("code_length", code.length());
        });
        r.post("upload-back-payment-photo", q -> payPhoto(s, q, "backpayment_complete", "_backpayment_photo"));
        r.post("upload-cod-payment-photo", q -> payPhoto(s, q, "is_courier_cod_payment_photo_uploaded", "courier_cod_payment_photo_url"));

        r.get("checkin-issues", q -> {
            JsonObject[] op = s.orderOfPoint(q.str("address_id"));
            return obj("issues", s.list("checkin_issues"), "point_id", op[1].get("point_id"));
        });
        r.post("fail-delivery", q -> {
            JsonObject[] op = s.orderOfPoint(q.str("address_id"));
            requireActive(s, op[0]);
            String reason = q.str("fail_reason");
            if (s.find("checkin_issues", "id", reason) == null) throw ApiFail.param("fail_reason", "invalid");
            op[1].addProperty("recipient_issue_id", reason);
            // The return the courier set (where, when, the amount taken), as the app sends it.
            for (String key : new String[]{"final_return_address_id", "final_return_address_start_time", "final_return_address_end_time", "taking"}) {
                if (q.has(key)) op[1].add("_" + key, q.params.get(key));
            }
            finishPoint(s, op[0], op[1]);
            // A failed point changes the order's route.
            bump(op[0]);
            return obj("order", op[0], "updated_at", s.nowText());
        });

        // ---- edit order

        r.post("validate-edit-order", q -> editOrder(s, q, false));
        r.post("edit-order", q -> editOrder(s, q, true));

        // ---- invoice (a PDF file)

        r.get("invoice", q -> {
            JsonObject order = s.order(q.str("order_id"));
            if (!StubState.flag(order, "has_invoice")) throw new ApiFail("unable_to_perform", "the order has no invoice");
            String text = "Invoice for order " + StubState.str(order, "order_name") + ", total " + StubState.str(order, "list_currency");
            return new Routes.FileBody("application/pdf", pdf(text));
        });
    }

    static void take(StubState s, JsonObject order) {
        order.addProperty("status", "active");
        order.addProperty("is_accepted", true);
        order.addProperty("is_viewed_by_courier", false);
        order.addProperty("_courier_id", s.courierId());
        // The courier is on the way to the first point at once (the app offers its arrival); each next one starts as
        // the point before it is closed (finishPoint), or on departure (start-point-execution).
        order.getAsJsonArray("points").get(0).getAsJsonObject().addProperty("is_execution_started", true);
        bump(order);
    }

    /** The order must be active and the signed-in courier's. */
    static void requireActive(StubState s, JsonObject order) {
        if (!"active".equals(StubState.str(order, "status")) || !s.ownOrder(order)) throw new ApiFail("unable_to_perform", "the order is not active");
    }

    /**
     * A new version of the order: taking or releasing it, and changes to its route (an edit, a failed point). The
     * courier's own steps (departure, arrival, check-ins, receipts) keep the version, which the app would otherwise
     * show as the client's changes to confirm.
     */
    static void bump(JsonObject order) {
        order.addProperty("version", (order.has("version") ? order.get("version").getAsInt() : 0) + 1);
    }

    private static java.util.List<String> abandonMethods(JsonObject order) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (order.has("order_abandon_methods") && order.get("order_abandon_methods").isJsonArray()) {
            for (JsonElement m : order.getAsJsonArray("order_abandon_methods")) out.add(m.getAsString().toLowerCase());
        }
        return out;
    }

    /** Sends an active order back to the available list with its points untouched by the courier. */
    static void release(StubState s, JsonObject order, String reason) {
        order.addProperty("status", "available");
        order.addProperty("is_accepted", false);
        order.remove("_courier_id");
        order.remove("_abandon_requested");
        order.addProperty("_abandon_reason", reason);
        for (JsonElement p : order.getAsJsonArray("points")) {
            JsonObject point = p.getAsJsonObject();
            point.addProperty("finished", false);
            point.add("arrival_datetime", com.google.gson.JsonNull.INSTANCE);
            point.add("visited_datetime", com.google.gson.JsonNull.INSTANCE);
            point.addProperty("is_execution_started", false);
        }
        bump(order);
    }

    private static Object checkIn(StubState s, Req q, Double lat, Double lon, String waitKey) {
        JsonObject order = s.order(q.str("order_id"));
        JsonObject point = null;
        for (JsonElement p : order.getAsJsonArray("points")) {
            if (p.getAsJsonObject().get("point_id").getAsString().equals(q.str("point_id"))) point = p.getAsJsonObject();
        }
        if (point == null) throw ApiFail.param("point_id", "not_found");
        requireActive(s, order);
        if (StubState.flag(point, "finished")) throw new ApiFail("point_must_not_be_finished");
        s.requireNear(point, lat, lon);
        if (q.has(waitKey)) point.addProperty("paid_wait_minutes", q.integer(waitKey, 0));
        finishPoint(s, order, point);
        // The courier's completed orders so far (the app tells the first one from the later ones).
        JsonObject extra = obj("orders_count", completedCount(s));
        return obj("order", order, "date", s.nowText(), "extra", extra, "notification", null);
    }

    /**
     * Marks a point visited and starts the first one not visited yet (the app offers its arrival); the last one
     * completes the order and pays the courier its earnings.
     */
    static void finishPoint(StubState s, JsonObject order, JsonObject point) {
        point.addProperty("finished", true);
        point.addProperty("visited_datetime", s.nowText());
        if (!point.has("arrival_datetime") || point.get("arrival_datetime").isJsonNull()) point.addProperty("arrival_datetime", s.nowText());
        for (JsonElement p : order.getAsJsonArray("points")) {
            if (StubState.flag(p.getAsJsonObject(), "finished")) continue;
            p.getAsJsonObject().addProperty("is_execution_started", true);
            break;
        }
        completeIfDone(s, order);
    }

    /** An order whose points are all visited completes, unless a receipt photo is still due (upload-*-photo). */
    static void completeIfDone(StubState s, JsonObject order) {
        boolean all = true;
        for (JsonElement p : order.getAsJsonArray("points")) all &= StubState.flag(p.getAsJsonObject(), "finished");
        all &= !(StubState.flag(order, "is_courier_cod_payment_photo_required") && StubState.str(order, "courier_cod_payment_photo_url") == null);
        all &= !(StubState.flag(order, "is_backpayment_photo_required") && !StubState.flag(order, "backpayment_complete"));
        if (all) {
            order.addProperty("status", "completed");
            order.addProperty("_completed_datetime", s.nowText());
            // The batch that holds the order is completed with its last order.
            JsonObject batch = ListRoutes.batchOf(s, order);
            if (batch != null) {
                boolean allDone = true;
                for (JsonElement id : batch.getAsJsonArray("order_ids")) allDone &= "completed".equals(StubState.str(s.order(id.getAsString()), "status"));
                if (allDone) batch.addProperty("status", "completed");
            }
            BigDecimal earnings = StubState.money(order, "detail_currency_earnings");
            if (earnings.signum() != 0) {
                s.postTransaction("main", earnings, "Order " + order.get("order_id").getAsString() + " earnings",
                        order.get("order_id").getAsString(), StubState.str(order, "contract_id"));
            }
        }
    }

    private static int completedCount(StubState s) {
        return Routes.filter(s.list("orders"), o -> "completed".equals(StubState.str(o, "status"))).size();
    }

    private static Object payPhoto(StubState s, Req q, String flag, String photoKey) {
        JsonObject order = s.order(q.str("order_id"));
        requireActive(s, order);
        String photo = q.str("photo");
        if (photo.length() < 8) throw new ApiFail("courier_payment_photo_is_invalid");
        order.addProperty(flag, true);
        String name = "photo-" + s.newId() + ".jpg";
        s.object("uploads").addProperty(name, photo.length());
        order.addProperty(photoKey, name);
        completeIfDone(s, order);
        return obj("order", order, "date", s.nowText(), "extra", null, "notification", null);
    }

    /**
     * Edits the points of an active order: the body carries order_id and points [{point_id, address?, contact_phone?,
     * courier_start_datetime?, courier_finish_datetime?}] (the fields the courier changed). Validation reports
     * per-point errors (name, contact_phone, date_end) under the codes the app knows; submit applies them.
     */
    private static Object editOrder(StubState s, Req q, boolean apply) {
        JsonObject order = s.order(q.str("order_id"));
        requireActive(s, order);
        JsonArray addresses = q.params.has("points") ? q.array("points") : new JsonArray();
        JsonArray validation = new JsonArray();
        boolean failed = false;
        for (JsonElement a : addresses) {
            JsonObject edit = a.getAsJsonObject();
            JsonObject errors = new JsonObject();
            if (edit.has("address") && edit.get("address").getAsString().trim().isEmpty()) errors.add("name", one("required"));
            // The app sends the phone as it shows it ("+7 900 111-22-33").
            if (edit.has("contact_phone") && !edit.get("contact_phone").getAsString().replaceAll("[ ()-]", "").matches("\\+?[0-9]{7,15}")) {
                errors.add("contact_phone", one("invalid_phone"));
            }
            OffsetDateTime start = edit.has("courier_start_datetime") ? Routes.dateTime(edit.get("courier_start_datetime").getAsString()) : null;
            OffsetDateTime end = edit.has("courier_finish_datetime") ? Routes.dateTime(edit.get("courier_finish_datetime").getAsString()) : null;
            if (start != null && end != null && !end.isAfter(start)) errors.add("date_end", one("start_after_end"));
            failed |= errors.size() > 0;
            validation.add(errors);
            if (apply && errors.size() == 0 && edit.has("point_id")) {
                for (JsonElement p : order.getAsJsonArray("points")) {
                    JsonObject point = p.getAsJsonObject();
                    if (!point.get("point_id").getAsString().equals(edit.get("point_id").getAsString())) continue;
                    if (edit.has("address")) point.add("address", edit.get("address"));
                    if (edit.has("contact_phone")) point.add("phone", edit.get("contact_phone"));
                    if (start != null) point.add("courier_start_datetime", edit.get("courier_start_datetime"));
                    if (end != null) point.add("courier_finish_datetime", edit.get("courier_finish_datetime"));
                }
            }
            // A point sent without an id is a new one, after the order's points.
            if (apply && errors.size() == 0 && !edit.has("point_id")) {
                JsonArray points = order.getAsJsonArray("points");
                points.add(obj("point_id", String.valueOf(s.newId()), "address", edit.get("address"), "client_order_id", null,
                        "contact_persone", null, "phone", edit.get("contact_phone"), "latitude", null, "longitude", null,
                        "finished", false, "note", "", "courier_start_datetime", edit.get("courier_start_datetime"),
                        "courier_finish_datetime", edit.get("courier_finish_datetime"), "sequence", points.size()));
            }
        }
        if (apply) {
            if (failed) throw new ApiFail("invalid_parameters");
            bump(order);
            return obj("order", order);
        }
        JsonArray codes = new JsonArray();
        if (failed) codes.add("invalid_parameters");
        return obj("error_codes", codes, "validation", obj("addresses", validation),
                "order_changes", obj("payment_total", order.get("list_currency"), "payment_points", order.get("detail_points_to_balance")));
    }

    private static JsonArray one(String code) {
        JsonArray a = new JsonArray();
        a.add(code);
        return a;
    }

    /** The template shape that the app's ApiTemplateDto reads: a text with no values. */
    static JsonObject template(String text) {
        return obj("template", text, "values", new JsonArray());
    }

    /** A one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 12 Tf 40 780 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
