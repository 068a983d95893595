// Part of the stand-in backend server (see StubServer): configuration, regions and districts, address lookup,
// reports, contract points, banks and cards, captcha, and the other small account endpoints.
package stubserver;

import static stubserver.Routes.obj;
import static stubserver.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;
import stubserver.StubServer.ApiFail;
import stubserver.StubServer.Req;

final class MiscRoutes {
    private MiscRoutes() {
    }

    static void register(Routes r) {
        StubState s = r.s;

        r.open("GET", "config", q -> obj("config", s.object("config")));
        r.open("GET", "client-config", q -> obj("config", s.list("client_config")));
        r.open("POST", "attribution", q -> {
            q.str("install_time");
            s.object("attribution").add(String.valueOf(s.newId()), q.params);
            return ok();
        });

        // ---- districts and address lookup

        // Open: the district list shows before sign-up ends; logged out, none is selected.
        r.open("GET", "districts", q -> {
            JsonArray out = new JsonArray();
            String selected = s.currentSession().isEmpty() ? null : StubState.str(s.courier(), "district_id");
            for (JsonElement e : s.list("districts")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("is_selected", d.get("id").getAsString().equals(selected));
                out.add(d);
            }
            return obj("districts", out);
        });
        r.post("select-district", q -> {
            String id = q.str("district_id");
            s.require("districts", "id", id, "invalid_parameters");
            s.courier().addProperty("district_id", Long.parseLong(id));
            return ok();
        });

        r.get("geo-suggestions", q -> {
            String text = q.str("address").trim().toLowerCase(Locale.ROOT);
            String region = q.str("region_id");
            s.require("regions", "id", region, "invalid_parameters");
            JsonArray out = Routes.filter(s.list("addresses"), a -> region.equals(StubState.str(a, "_region_id"))
                    && !text.isEmpty() && a.get("formatted_address").getAsString().toLowerCase(Locale.ROOT).contains(text));
            return obj("suggestions", out);
        });

        // ---- reports

        r.post("create-report", q -> {
            String description = q.str("description");
            if (description.trim().isEmpty() && !q.has("log_file_base64")) throw ApiFail.param("description", "required");
            if (q.has("report_topic_id")) s.require("report_topics", "id", q.str("report_topic_id"), "invalid_parameters");
            JsonObject report = q.params.deepCopy();
            long id = s.newId();
            report.addProperty("report_id", id);
            report.addProperty("created_datetime", s.nowText());
            s.list("reports").add(report);
            return obj("report_id", id);
        });

        // ---- points added to the active contract's route

        r.post("validate-add-contract-point", q -> contractPoint(s, q, false));
        r.post("add-contract-point", q -> contractPoint(s, q, true));

        // ---- promo codes: validation answers with errors in the payload, submit fails the call

        // Open: the sign-up form validates its promo code before there is a courier.
        r.open("POST", "validate-promo-code", q -> {
            ApiFail fail = promoCodeFailure(s, q.str("promo_code"));
            JsonArray codes = new JsonArray();
            if (fail != null) codes.add(fail.code);
            return obj("errors", codes, "parameter_errors", fail == null ? null : fail.parameterErrors);
        });
        r.post("submit-promo-code", q -> {
            String code = q.str("promo_code");
            ApiFail fail = promoCodeFailure(s, code);
            if (fail != null) throw fail;
            s.courier().addProperty("_applied_promo_code", code.trim().toUpperCase(Locale.ROOT));
            return ok();
        });

        // ---- banks and cards

        // Open: the registration form's bank field lists them before there is a courier.
        r.open("GET", "banks", q -> obj("banks", s.list("banks")));
        // The Russian bank details send the bank's BIC (as bank_id) and the account as typed. An account is 20 digits
        // whose control key checks with the BIC's last three digits (the Bank of Russia's rule: the 23 digits times the
        // weights 7, 1, 3 repeated, the products' last digits summed, end in 0).
        r.post("validate-bank-account", q -> {
            String bic = q.str("bank_id");
            String number = q.str("account_number").replaceAll("[\\s-]", "");
            boolean valid = bic.matches("[0-9]{9}") && number.matches("[0-9]{20}");
            String digits = valid ? bic.substring(6) + number : "";
            int sum = 0;
            for (int i = 0; i < digits.length(); i++) sum += (digits.charAt(i) - '0') * new int[]{7, 1, 3}[i % 3] % 10;
            return obj("valid", valid && sum % 10 == 0);
        });
        r.get("bank-requisites", q -> {
            String bic = q.str("bic");
            JsonObject bank = s.find("banks", "bic", bic);
            if (bank == null) throw ApiFail.param("bic", "not_found");
            return obj("bank_id", bank.get("id"), "bic", bic, "bank_name", bank.get("local_name"));
        });
        r.post("request-bank-card-binding-page", q -> {
            if (cards(s).size() > 0) throw new ApiFail("card_already_bound");
            String token = Long.toHexString(s.newId());
            s.object("card_bindings").addProperty(token, "pending");
            String base = "http://" + q.header("Host") + "/";
            return obj("binding_url", base + "bank-card-binding?token=" + token,
                    "success_url", base + "bank-card-binding-success", "fail_url", base + "bank-card-binding-fail");
        });
        // The card form that binding_url opens: submitting a card number binds it.
        r.open("GET", "bank-card-binding", q -> {
            String token = q.str("token");
            if (!s.object("card_bindings").has(token)) throw ApiFail.param("token", "invalid");
            if (!q.has("card_number")) {
                return new Routes.FileBody("text/html", Routes.utf8("<html><body><form><input type='hidden' name='token' value='"
                        + token + "'/><input name='card_number'/><button>Bind</button></form></body></html>"));
            }
            String card = q.str("card_number").replaceAll("\\s", "");
            boolean ok = card.matches("[0-9]{16}");
            if (ok) {
                cards(s).add(card.substring(0, 6) + "******" + card.substring(12));
                s.object("card_bindings").remove(token);
            }
            return new Routes.FileBody("text/html", Routes.utf8("<html><body><a href='/bank-card-binding-" + (ok ? "success" : "fail")
                    + "'>" + (ok ? "Card bound" : "Card declined") + "</a></body></html>"));
        });
        r.open("GET", "bank-card-binding-success", q -> new Routes.FileBody("text/html", Routes.utf8("<html><body>OK</body></html>")));
        r.open("GET", "bank-card-binding-fail", q -> new Routes.FileBody("text/html", Routes.utf8("<html><body>Failed</body></html>")));
        r.post("unbind-bank-card", q -> {
            if (cards(s).size() == 0) throw new ApiFail("unable_to_perform", "no card bound");
            s.courier().add("masked_bank_card_numbers", new JsonArray());
            return ok();
        });

        // ---- captcha: a page that, once answered, lets the next verification code request through

        r.open("GET", "captcha-url", q -> {
            String token = Long.toHexString(s.newId());
            s.object("captchas").addProperty(token, false);
            return obj("captcha_url", "http://" + q.header("Host") + "/captcha?token=" + token);
        });
        r.open("GET", "captcha", q -> {
            String token = q.str("token");
            if (!s.object("captchas").has(token)) throw ApiFail.param("token", "invalid");
            s.object("captchas").addProperty(token, true);
            return new Routes.FileBody("text/html", Routes.utf8("<html><body>Captcha passed</body></html>"));
        });
    }

    /** Validates (and with add, appends to the active contract's route) a point the courier adds on the spot. */
    private static Object contractPoint(StubState s, Req q, boolean add) {
        JsonObject errors = new JsonObject();
        double lat = q.dbl("latitude");
        double lon = q.dbl("longitude");
        double aLat = q.dbl("address_latitude");
        double aLon = q.dbl("address_longitude");
        double radius = s.settings.has("arrival_radius_meters") ? s.settings.get("arrival_radius_meters").getAsDouble() : 500;
        if (q.str("address").trim().isEmpty()) errors.add("address", one("required"));
        // An address away from where the courier stands is an address error the app names (too far).
        else if (StubState.distanceMeters(lat, lon, aLat, aLon) > radius) errors.add("address", one("point_is_far_away_from_base_point"));
        JsonArray codes = new JsonArray();
        if (errors.size() > 0) codes.add("invalid_parameters");
        JsonObject contract = CourierRoutes.activeContract(s);
        if (add && codes.size() == 0) {
            if (!q.has("photo_base64")) throw ApiFail.param("photo_base64", "required");
            JsonArray points = contract.has("_points") ? contract.getAsJsonArray("_points") : new JsonArray();
            points.add(obj("point_id", String.valueOf(s.newId()), "address", q.str("address"), "latitude", aLat,
                    "longitude", aLon, "checkin_datetime", q.has("time") ? q.str("time") : s.nowText()));
            contract.add("_points", points);
        }
        // The validation fields are answered in the payload; add-contract-point fails the call instead.
        if (add && codes.size() > 0) {
            ApiFail fail = new ApiFail(codes.get(0).getAsString());
            fail.parameterErrors = errors.size() > 0 ? errors : null;
            throw fail;
        }
        return obj("errors", codes, "parameter_errors", errors.size() > 0 ? errors : null, "too_early_checkin", false);
    }

    /** Why a promo code can't be applied (unknown, inactive, own code, or one already applied), or null. */
    private static ApiFail promoCodeFailure(StubState s, String code) {
        String normalized = code.trim().toUpperCase(Locale.ROOT);
        JsonObject promo = s.find("promo_codes", "code", normalized);
        // A courier who is signing up (no session yet) has no code of its own and none applied.
        JsonObject courier = s.currentSession().isEmpty() ? new JsonObject() : s.courier();
        if (promo == null || !StubState.flag(promo, "is_active") || normalized.equals(StubState.str(courier, "promo_code"))) {
            return ApiFail.param("promo_code", "invalid_promo_code");
        }
        if (courier.has("_applied_promo_code")) return ApiFail.param("promo_code", "invalid_promo_code_already_used");
        return null;
    }

    /** The courier's bound cards, as masked numbers. */
    private static JsonArray cards(StubState s) {
        if (!s.courier().has("masked_bank_card_numbers")) s.courier().add("masked_bank_card_numbers", new JsonArray());
        return s.courier().getAsJsonArray("masked_bank_card_numbers");
    }

    private static JsonArray one(String code) {
        JsonArray a = new JsonArray();
        a.add(code);
        return a;
    }
}
