// Part of the stand-in backend server (see StubServer): cash-on-delivery payments, device and permissions,
// locales, help, subsidies, geocoding and the other account endpoints.
package stubserver;

import static stubserver.Routes.obj;
import static stubserver.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;
import stubserver.StubServer.ApiFail;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Routes r) {
        StubState s = r.s;

        // ---- cash on delivery: the courier picks how the recipient pays at a point

        r.post("choose-payment-type", q -> {
            JsonObject order = s.order(q.str("order_id"));
            OrderRoutes.requireActive(s, order);
            JsonObject[] op = s.orderOfPoint(q.str("address_id"));
            // The app's CodPaymentType names: cash is taken at once (the point closes, the courier owes the cash),
            // ibox is the card terminal, the others are payment links.
            String type = q.str("payment_type").toLowerCase(Locale.ROOT);
            if (!java.util.Arrays.asList("cash", "ibox", "sberbank", "razorpay", "phone_pe").contains(type)) {
                throw ApiFail.param("payment_type", "invalid");
            }
            int id = (int) s.newId();
            String amount = StubState.str(op[1], "taking_amount") != null ? StubState.str(op[1], "taking_amount") : StubState.str(order, "list_currency");
            JsonObject payment = obj("id", id, "order_id", order.get("order_id"), "point_id", op[1].get("point_id"), "type", type,
                    "status", type.equals("cash") ? "complete" : "pending", "amount", amount);
            s.list("cod_payments").add(payment);
            if (type.equals("cash")) {
                OrderRoutes.finishPoint(s, order, op[1]);
                return obj("details", null, "has_cod_debt", true, "cod_debt_amount", amount);
            }
            // Neither link nor terminal data reaches a payment provider in this stub. Non-ibox
            // types get a link back to this server's own cod-pay page, built from the request's
            // Host header. ibox gets only a JSON text with the payment id and amount.
            String link = type.equals("ibox") ? null : "http://" + q.header("Host") + "/cod-pay?id=" + id;
            String data = type.equals("ibox") ? obj("payment_id", id, "amount", amount).toString() : null;
            return obj("details", obj("id", id, "type", type.toUpperCase(Locale.ROOT), "data", data, "link", link),
                    "has_cod_debt", false, "cod_debt_amount", null);
        });
        r.get("cod-payment-status", q -> {
            JsonObject p = s.require("cod_payments", "id", q.str("id"), "invalid_parameters");
            return obj("status", p.get("status"), "message", null);
        });
        // The page the payment link opens: visiting it pays, which checks the point in.
        r.open("GET", "cod-pay", q -> {
            JsonObject p = s.require("cod_payments", "id", q.str("id"), "invalid_parameters");
            p.addProperty("status", "complete");
            JsonObject[] op = s.orderOfPoint(p.get("point_id").getAsString());
            if (!StubState.flag(op[1], "finished")) OrderRoutes.finishPoint(s, op[0], op[1]);
            return new Routes.FileBody("text/html", Routes.utf8("<html><body>Paid " + p.get("amount").getAsString() + "</body></html>"));
        });
        r.post("share-cod-payment", q -> {
            JsonObject p = s.require("cod_payments", "id", q.str("id"), "invalid_parameters");
            if (q.has("phone") && !q.str("phone").replaceAll("[^0-9+]", "").matches("\\+?[0-9]{7,15}")) throw ApiFail.param("phone", "invalid");
            p.add("shared_to", q.params.get("phone"));
            return ok();
        });
        r.post("save-tap-to-go-access-code", q -> {
            String code = q.str("tap_to_go_access_code");
            if (code.trim().isEmpty()) throw ApiFail.param("tap_to_go_access_code", "required");
            s.courier().addProperty("tap_to_go_access_code", code);
            if (q.has("ibox_login")) s.courier().addProperty("ibox_login", q.str("ibox_login"));
            return ok();
        });

        // ---- device, permissions, installed apps

        r.post("submit-device-info", q -> {
            String deviceId = q.str("device_id");
            JsonObject device = s.find("devices", "device_id", deviceId);
            if (device == null) {
                device = obj("device_id", deviceId, "application_id", String.valueOf(s.newId()));
                s.list("devices").add(device);
            }
            // Every request parameter is copied onto the device record exactly as sent. device_id
            // is the only value that is required.
            for (String key : q.params.keySet()) device.add(key, q.params.get(key));
            return obj("is_successful", true, "application", obj("id", device.get("application_id")));
        });
        r.post("set-application-permissions", q -> {
            JsonObject device = s.require("devices", "application_id", q.str("device_application_id"), "invalid_parameters");
            device.addProperty("location_permission", q.str("location_permission"));
            return ok();
        });

        // ---- locales

        r.open("GET", "locales", q -> obj("locales", s.list("locales")));
        // Open: the first run's language is chosen before sign-in; only a signed-in courier's is kept.
        r.open("POST", "change-locale", q -> {
            String locale = q.str("locale");
            s.require("locales", "api_code", locale, "invalid_parameters");
            if (!s.currentSession().isEmpty()) s.courier().addProperty("locale_code", locale);
            return ok();
        });

        // ---- help

        r.get("help-instructions", q -> {
            String type = q.str("type");
            JsonArray groups = Routes.filter(s.list("help"), g -> type.equals(StubState.str(g, "_type")));
            return obj("groups", groups);
        });

        // ---- government subsidies: the courier chooses which are active

        r.get("government-subsidies", q -> obj("subsidies", s.list("subsidies")));
        r.post("submit-government-subsidies", q -> {
            JsonArray ids = q.array("active_subsidy_ids");
            java.util.Set<String> active = new java.util.HashSet<>();
            for (JsonElement id : ids) {
                s.require("subsidies", "id", id.getAsString(), "invalid_parameters");
                active.add(id.getAsString());
            }
            for (JsonElement e : s.list("subsidies")) {
                JsonObject sub = e.getAsJsonObject();
                sub.addProperty("is_active", active.contains(sub.get("id").getAsString()));
            }
            return obj("subsidies", s.list("subsidies"));
        });

        // ---- geocoding over the known addresses

        r.get("geocode", q -> {
            // The app sends "<city> <address>" (without the comma): commas and spacing don't count.
            String text = words(q.str("address"));
            for (JsonElement e : s.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                // Only the stub's own address list is searched here, by a substring match on
                // lower-cased words. Any other address ends in no_location_matches_address.
                if (!text.isEmpty() && words(a.get("formatted_address").getAsString()).contains(text)) {
                    return obj("geo_point", geoPoint(a));
                }
            }
            throw new ApiFail("no_location_matches_address");
        });
        r.get("reverse-geocode", q -> {
            double lat = q.dbl("latitude");
            double lon = q.dbl("longitude");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                // Reverse geocoding here only returns known addresses within 300 m of the point.
                // Every other point gives no_address_matches_location.
                if (StubState.distanceMeters(lat, lon, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()) < 300) out.add(geoPoint(a));
            }
            if (out.size() == 0) throw new ApiFail("no_address_matches_location");
            return obj("geo_points", out);
        });
    }

    /** A geocoder point as the app reads it (geocoderapi.GeoPoint): the address text and its coordinates. */
    static JsonObject geoPoint(JsonObject address) {
        return obj("address", address.get("formatted_address"), "latitude", address.get("latitude"), "longitude", address.get("longitude"));
    }

    /** Lower-case words of an address, one space apart, without commas. */
    static String words(String address) {
        return address.toLowerCase(Locale.ROOT).replaceAll("[,\\s]+", " ").trim();
    }
}
