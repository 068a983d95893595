// Part of the stand-in backend server (see StubServer): regions, vehicles, order filters, topics, onboarding,
// self-employment, top-up, translations, requisite files, documents and the waiting page.
package stubserver;

import static stubserver.Routes.obj;
import static stubserver.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.Base64;
import stubserver.StubServer.ApiFail;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(Routes r) {
        StubState s = r.s;

        // ---- regions

        r.open("GET", "regions", q -> obj("regions", s.list("regions")));
        // Open: the registration's region step picks the region before there is a courier to sign in.
        r.open("POST", "change-current-region", q -> {
            String id = q.str("region_id");
            s.require("regions", "id", id, "invalid_parameters");
            if (s.currentSession().isEmpty()) return ok();
            if (StubState.flag(s.courier(), "working")) throw new ApiFail("unable_to_perform", "stop working first");
            s.courier().addProperty("region_id", (int) q.lng("region_id"));
            return ok();
        });

        // ---- vehicles

        // Open: the registration form's transport field lists them before there is a courier.
        r.open("GET", "vehicle-types", q -> obj("types", s.list("vehicle_types")));
        r.post("add-vehicle", q -> {
            JsonObject v = vehicle(s, q, new JsonObject());
            v.addProperty("id", s.newId());
            vehicles(s).add(v);
            return ok();
        });
        r.post("edit-vehicle", q -> {
            vehicle(s, q, ownVehicle(s, q.str("id"), "id"));
            return ok();
        });
        r.post("delete-vehicle", q -> {
            JsonObject v = ownVehicle(s, q.str("vehicle_id"), "vehicle_id");
            if (vehicles(s).size() == 1) throw new ApiFail("unable_to_perform", "the last vehicle can't be deleted");
            vehicles(s).remove(v);
            return ok();
        });
        r.get("vehicle-registration-certificate", q -> {
            JsonObject v = ownVehicle(s, q.str("vehicle_id"), "vehicle_id");
            String image = StubState.str(v, "_registration_certificate");
            if (image == null) throw new ApiFail("unable_to_perform", "no certificate uploaded");
            return obj("vehicle_id", v.get("id"), "image_base64", image);
        });

        // ---- goods and services tax report (one per courier; each year of the period may have a spec)

        r.get("gst-report", q -> gstReport(s).deepCopy());
        r.post("save-gst-report", q -> {
            JsonObject report = gstReport(s);
            JsonArray specs = q.params.has("specs") && q.params.get("specs").isJsonArray() ? q.params.getAsJsonArray("specs") : new JsonArray();
            for (JsonElement e : specs) {
                int year = e.getAsJsonObject().get("year").getAsInt();
                if (year < report.get("since_year").getAsInt() || year > report.get("until_year").getAsInt()) {
                    throw ApiFail.param("specs", "invalid_year");
                }
            }
            report.add("specs", specs.deepCopy());
            return ok();
        });

        // ---- order filters

        r.get("order-filters", q -> obj("filters", s.list("order_filters")));
        r.post("save-order-filters", q -> {
            JsonArray filters = q.array("filters");
            for (JsonElement e : filters) s.require("order_filters", "id", e.getAsJsonObject().get("id").getAsString(), "courier_order_filters_outdated");
            for (JsonElement e : filters) {
                JsonObject f = e.getAsJsonObject();
                JsonObject stored = s.find("order_filters", "id", f.get("id").getAsString());
                stored.add("is_applied", f.get("is_applied"));
                if (f.has("value")) stored.add("value", f.get("value"));
            }
            return ok();
        });

        // ---- topics, recommenders, rating

        r.get("message-topics", q -> obj("topics", s.list("message_topics")));
        r.get("report-topics", q -> obj("topics", s.list("report_topics")));
        r.get("recommender-types", q -> obj("items", s.list("recommender_types")));
        r.post("rate-client", q -> {
            JsonObject order = s.order(q.str("order_id"));
            if (!"completed".equals(StubState.str(order, "status"))) throw new ApiFail("unable_to_perform", "the order is not completed");
            int rate = (int) q.lng("rate");
            if (rate < 1 || rate > 5) throw ApiFail.param("rate", "invalid");
            order.addProperty("rating_from_courier", rate);
            order.add("comment_from_courier", q.params.get("comment"));
            return ok();
        });

        // ---- onboarding: a popup per location until marked viewed

        r.get("onboarding-popup", q -> {
            String location = q.str("location");
            JsonObject popup = null;
            for (JsonElement e : s.list("onboarding")) {
                JsonObject o = e.getAsJsonObject();
                if (location.equals(StubState.str(o, "location")) && !StubState.flag(o, "_viewed")) popup = o;
            }
            return obj("data", popup);
        });
        r.post("mark-onboarding-viewed", q -> {
            s.require("onboarding", "id", q.first("onboarding_id", "id"), "invalid_parameters").addProperty("_viewed", true);
            return ok();
        });
        r.post("save-watching-statistic", q -> {
            if (q.params.size() == 0) throw ApiFail.param("statistics", "required");
            s.list("watching_statistics").add(q.params);
            return ok();
        });

        // ---- self-employment: requested -> registered -> permissions granted; or canceled

        // Confirmed from the request (or after a cancel), and again once the documents step has saved the requisites.
        r.post("confirm-self-employed-registration", q -> selfEmployed(s, "pending.*|canceled", "pending_permissions_approvement"));
        // The tax service's approval of the permissions is taken at once: the courier is self-employed (completed).
        r.post("confirm-self-employed-permissions", q -> selfEmployed(s, "pending_permissions_approvement", "completed"));
        r.post("cancel-self-employment-request", q -> selfEmployed(s, null, "canceled"));

        // ---- balance top-up: the payment form pays (credits the main balance) only when it is submitted

        r.get("top-up-balance-payment-page", q -> {
            BigDecimal amount = q.has("amount") ? Routes.dec(q.str("amount")) : BigDecimal.ZERO;
            if (q.has("amount") && amount.signum() <= 0) throw ApiFail.param("amount", "invalid");
            String token = Long.toHexString(s.newId());
            s.object("top_ups").addProperty(token, StubState.moneyText(amount));
            return obj("items", topUpItems(q.header("Host"), token));
        });
        r.open("GET", "top-up-form", q -> {
            if (!s.object("top_ups").has(q.str("token"))) throw ApiFail.param("token", "invalid");
            return new Routes.FileBody("text/html", Routes.utf8("<html><body><form method=\"post\" action=\"top-up-pay\">"
                    + "<input type=\"hidden\" name=\"token\" value=\"" + q.str("token") + "\"/>"
                    + "<input name=\"amount\"/><button type=\"submit\">Pay</button></form></body></html>"));
        });
        r.open("POST", "top-up-pay", q -> {
            String token = q.str("token");
            JsonObject topUps = s.object("top_ups");
            if (!topUps.has(token)) throw ApiFail.param("token", "invalid");
            BigDecimal amount = q.has("amount") ? Routes.dec(q.str("amount")) : Routes.dec(topUps.get(token).getAsString());
            if (amount.signum() <= 0) throw ApiFail.param("amount", "invalid");
            s.postTransaction("main", amount, "Balance top-up", null, null);
            topUps.remove(token);
            // Paid: the page goes on to the callback address, which the app's web view watches for.
            return new Routes.FileBody("text/html", Routes.utf8("<html><head><meta http-equiv=\"refresh\" content=\"0;url=top-up-done?token="
                    + token + "\"/></head><body>Paid " + StubState.moneyText(amount) + "</body></html>"));
        });

        // ---- withdrawal of the main balance to the courier's bank account

        r.post("withdraw", q -> {
            if (!q.has("amount")) throw ApiFail.param("amount", "required");
            BigDecimal amount = Routes.dec(q.str("amount"));
            BigDecimal minimum = s.settings.has("minimum_withdrawal") ? s.settings.get("minimum_withdrawal").getAsBigDecimal() : BigDecimal.ONE;
            if (amount.compareTo(minimum) < 0) throw ApiFail.param("amount", "min_value");
            if (amount.compareTo(StubState.money(s.balance("main"), "amount")) > 0) throw ApiFail.param("amount", "max_value");
            if (StubState.str(s.courier(), "bank_id") == null) throw new ApiFail("required_courier_bank_id");
            long now = s.now().toEpochSecond();
            JsonObject last = s.object("withdrawals");
            long interval = s.settings.has("withdrawal_interval_seconds") ? s.settings.get("withdrawal_interval_seconds").getAsLong() : 60;
            if (last.has(s.courierId()) && now - last.get(s.courierId()).getAsLong() < interval) throw new ApiFail("requests_limit_exceeded");
            last.addProperty(s.courierId(), now);
            s.postTransaction("main", amount.negate(), "Withdrawal", null, null);
            return ok();
        });

        // ---- translations changed since a time

        r.open("GET", "translations", q -> {
            String since = q.str("since");
            return obj("translations", Routes.filter(s.list("translations"), t -> since.isEmpty()
                    || StubState.str(t, "_updated") == null || StubState.str(t, "_updated").compareTo(since) > 0));
        });

        // ---- requisite files (documents of the courier's profile)

        r.post("upload-requisite-file", q -> {
            String name = q.first("key", "requisite_key", "requisite_name");
            String data = q.first("file_base64", "file", "content", "data");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(data);
            } catch (IllegalArgumentException e) {
                throw ApiFail.param("file_base64", "invalid");
            }
            if (bytes.length == 0) throw ApiFail.param("file_base64", "required");
            String id = String.valueOf(s.newId());
            s.list("files").add(obj("file_id", id, "requisite_name", name, "size", bytes.length, "_data", data));
            boolean photo = bytes.length > 2 && ((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8 || (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P');
            // The requisite now holds the file and waits for a check; a photo of a field that the courier edits as text
            // (the INN and its photo share the key "inn") stays apart from that field's value.
            JsonArray editable = s.courier().has("editable_fields") ? s.courier().getAsJsonArray("editable_fields") : new JsonArray();
            if (!photo || !editable.contains(new com.google.gson.JsonPrimitive(name))) {
                s.courier().addProperty(name, id);
                s.courier().addProperty(name + "_verification_status", "need_check");
            }
            // A photo (JPEG or PNG) is also one of the courier's photos, which the app shows from their address.
            if (photo) {
                JsonArray photos = new JsonArray();
                if (s.courier().has("photos")) s.courier().getAsJsonArray("photos").forEach(p -> { if (!name.equals(StubState.str(p.getAsJsonObject(), "type"))) photos.add(p); });
                photos.add(obj("type", name, "url", "http://" + q.header("host") + "/requisite-file?file_id=" + id));
                s.courier().add("photos", photos);
            }
            return obj("file_id", id, "size", bytes.length, "courier", s.courier());
        });
        r.open("GET", "requisite-file", q -> {
            JsonObject f = s.require("files", "file_id", q.str("file_id"), "invalid_parameters");
            return new Routes.FileBody("application/octet-stream", Base64.getMimeDecoder().decode(f.get("_data").getAsString()));
        });

        r.get("quarantine-document", q -> {
            JsonObject d = s.require("documents", "document_id", q.str("document_id"), "invalid_parameters");
            // A document that needs some of the courier's requisites is refused until each is given and approved.
            JsonArray codes = new JsonArray();
            if (d.has("_required_requisites")) d.getAsJsonArray("_required_requisites").forEach(e -> {
                String key = e.getAsString();
                if (!s.courier().has(key) || s.courier().get(key).isJsonNull()) codes.add("missing_" + key);
                else if (!"approved".equals(StubState.str(s.courier(), key + "_verification_status"))) codes.add(key + "_is_not_approved");
            });
            if (codes.size() > 0) {
                ApiFail fail = new ApiFail("invalid_parameters");
                fail.parameterErrors = new JsonObject();
                fail.parameterErrors.add("code", codes);
                throw fail;
            }
            return new Routes.FileBody("application/pdf", OrderRoutes.pdf(d.get("title").getAsString()));
        });

        // ---- legacy user record: the courier under its old user id

        r.open("GET", "user", q -> {
            JsonObject courier = s.find("couriers", "legacy_user_id", q.str("user_id"));
            if (courier == null) throw new ApiFail("not_logged_in");
            courier.addProperty("_device_id", q.str("device_id"));
            String session = s.newSession(courier.get("id").getAsString());
            // The country and the courier's profile (as "courier" answers it) let the app go on with the session.
            return obj("user_id", courier.get("legacy_user_id"), "phone", courier.get("phone"), "session", session,
                    "country", courier.has("country") ? courier.get("country") : new com.google.gson.JsonPrimitive("my"),
                    "courier_profile", CourierRoutes.courierResponse(s));
        });

        // ---- waiting page: the page for each approval state (waiting, approved, rejected)

        r.get("waiting-page", q -> {
            JsonObject page = s.find("waiting_pages", "_page_type", q.str("page_type").toLowerCase(java.util.Locale.ROOT));
            if (page == null) throw ApiFail.param("page_type", "invalid");
            return page;
        });

        // ---- single-tap booking: the times until which a free slot still runs (the route's possible finish times)

        r.get("single-tap-booking-variants", q -> {
            java.util.TreeSet<String> ends = new java.util.TreeSet<>();
            for (JsonElement e : s.list("timeslots")) {
                JsonObject t = e.getAsJsonObject();
                if (!StubState.flag(t, "is_booked") && TimeslotRoutes.free(t) > 0
                        && java.time.OffsetDateTime.parse(t.get("end_datetime").getAsString()).isAfter(s.now())) ends.add(t.get("end_datetime").getAsString());
            }
            JsonArray variants = new JsonArray();
            for (String d : ends) variants.add(obj("date", d));
            return obj("variants", variants);
        });
    }

    private static JsonArray topUpItems(String host, String token) {
        JsonArray items = new JsonArray();
        String base = "http://" + host + "/";
        items.add(obj("type", "bank_card", "payment_form_url", base + "top-up-form?token=" + token,
                "callback_url", base + "top-up-done?token=" + token, "success_url", base + "top-up-done?token=" + token,
                "fail_url", base + "top-up-failed?token=" + token));
        return items;
    }

    private static JsonObject gstReport(StubState s) {
        if (!s.data.has("gst_report")) {
            s.data.add("gst_report", obj("since_year", 2023, "until_year", 2025, "since_month", 4, "since_day", 1,
                "until_month", 3, "until_day", 31, "specs", new JsonArray()));
        }
        return s.data.getAsJsonObject("gst_report");
    }

    private static JsonArray vehicles(StubState s) {
        if (!s.courier().has("vehicles")) s.courier().add("vehicles", new JsonArray());
        return s.courier().getAsJsonArray("vehicles");
    }

    private static JsonObject ownVehicle(StubState s, String id, String field) {
        for (JsonElement e : vehicles(s)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw ApiFail.param(field, "not_found");
    }

    /** Fills a vehicle record (as the courier's "vehicles" list holds it) from an add or edit request. */
    private static JsonObject vehicle(StubState s, StubServer.Req q, JsonObject v) {
        String plate = q.str("plate").trim();
        if (plate.isEmpty()) throw ApiFail.param("plate", "required");
        if (q.has("type_id")) {
            s.require("vehicle_types", "id", q.str("type_id"), "invalid_parameters");
            v.addProperty("type_id", (int) q.lng("type_id"));
        }
        for (String key : new String[]{"name", "region", "color"}) {
            if (q.params.has(key)) v.add(key, q.params.get(key));
        }
        if (q.has("volume")) v.addProperty("volume_m3", q.str("volume"));
        if (q.has("tonnage")) v.addProperty("tonnage_kg", q.str("tonnage"));
        v.addProperty("registration_plate", plate);
        if (q.has("registration_certificate")) v.addProperty("_registration_certificate", q.str("registration_certificate"));
        v.addProperty("is_registration_file_uploaded", v.has("_registration_certificate"));
        return v;
    }

    private static Object selfEmployed(StubState s, String from, String to) {
        JsonObject courier = s.courier();
        String status = StubState.str(courier, "russian_self_employed_status");
        if (from != null && (status == null || !status.toLowerCase().matches(from))) throw new ApiFail("unable_to_perform", "self-employment is " + status);
        if (from == null && (status == null || !status.toLowerCase().startsWith("pending"))) throw new ApiFail("unable_to_perform", "no request to cancel");
        courier.addProperty("russian_self_employed_status", to);
        return obj("russian_self_employed_status", to);
    }
}
