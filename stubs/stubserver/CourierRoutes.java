// Part of the stand-in backend server (see StubServer): login and the courier's account, profile, working state,
// contract, balances and transactions, notifications, bonuses and statistics.
package stubserver;

import static stubserver.Routes.obj;
import static stubserver.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.Map;
import stubserver.StubServer.ApiFail;
import stubserver.StubServer.Req;

final class CourierRoutes {
    private CourierRoutes() {
    }

    /** The answer read as CourierWithRelations: the courier record, its contract statistics and its device's status. */
    static JsonObject courierResponse(StubState s) {
        JsonObject courier = s.courier();
        int completed = slotContracts(s, "completed");
        int cancelled = slotContracts(s, "canceled");
        // The recent counts here repeat the all-time counts, and both earnings totals are fixed at
        // "0", whatever recent_days_number says.
        JsonObject stats = obj("completed_contracts_count", completed, "cancelled_contracts_count", cancelled,
                "recent_days_number", 30, "recent_completed_contracts_count", completed, "recent_cancelled_contracts_count", cancelled,
                "recent_earnings_in_contracts_amount", "0", "total_earnings_in_contracts_amount", "0");
        courier.addProperty("completed_contracts_count", completed);
        courier.addProperty("has_active_timeslots", Routes.filter(s.list("contracts"), c -> c.has("time_slot_id")
                && "booked".equals(StubState.str(c, "status")) && s.courierId().equals(StubState.str(c, "_courier_id"))).size() > 0);
        String device = StubState.str(courier, "_device_status");
        return obj("courier", courier, "contracts_statistics", stats, "courier_device", obj("status", device == null ? "approved" : device));
    }

    static void register(Routes r) {
        StubState s = r.s;

        // ---- login

        r.open("POST", "request-verification-code", q -> {
            String phone = phone(q);
            Long issued = s.codeIssuedAt.get(phone);
            long delay = s.settings.has("code_resend_delay_seconds") ? s.settings.get("code_resend_delay_seconds").getAsLong() : 60;
            long now = s.now().toEpochSecond();
            if (issued != null && now - issued < delay) throw new ApiFail("requests_limit_exceeded");
            String code = s.newCode();
            s.codes.put(phone, code);
            s.codeIssuedAt.put(phone, now);
            // The code would go out by SMS or push; the server log shows it instead.
            System.out.println("stub-server: verification code for " + phone + " is " + code);
            // Without SMS the code goes by push, which needs the device's push token.
            boolean push = q.has("is_sms") && !q.bool("is_sms") && q.has("push_token");
            // No call option is offered here: is_phone_call_available is always false, and the
            // code is only printed to the server log.
            return obj("confirmation_transport", push ? "push" : "sms", "request_response_delay", delay,
                    "is_phone_call_available", false, "code_length", code.length());
        });

        r.open("POST", "login", q -> {
            String phone = phone(q);
            String expected = s.codes.get(phone);
            if (expected == null || !expected.equals(q.str("confirmation_code"))) throw ApiFail.param("confirmation_code", "invalid_value");
            JsonObject courier = s.find("couriers", "phone", phone);
            if (courier == null || StubState.flag(courier, "is_deleted")) throw ApiFail.param("phone", "invalid_phone");
            if (StubState.flag(courier, "is_banned")) throw new ApiFail("user_banned");
            s.codes.remove(phone);
            courier.addProperty("_device_id", q.str("device_id"));
            if (q.has("push_token")) courier.addProperty("_push_token", q.str("push_token"));
            if (q.has("is_agreed_to_receive_marketing_notifications")) {
                courier.add("is_agreed_to_receive_marketing_notifications", q.params.get("is_agreed_to_receive_marketing_notifications"));
            }
            s.dropSessionsOf(courier.get("id").getAsString());
            s.newSession(courier.get("id").getAsString());
            return courierResponse(s);
        });

        // Registration: the form's fields (phone, code, region_id, user_name ...) become a new courier record.
        r.open("POST", "register", q -> {
            String phone = phone(q);
            String expected = s.codes.get(phone);
            if (expected == null || !expected.equals(q.optStr("code"))) throw ApiFail.param("code", "invalid_value");
            if (s.find("couriers", "phone", phone) != null) throw new ApiFail("courier_phone_is_already_registered");
            if (!q.has("region_id")) throw ApiFail.param("region_id", "required");
            s.require("regions", "id", q.str("region_id"), "invalid_parameters");
            JsonObject courier = new JsonObject();
            for (Map.Entry<String, JsonElement> e : q.params.entrySet()) {
                if (!e.getKey().equals("code")) courier.add(e.getKey(), e.getValue());
            }
            long id = s.newId();
            courier.addProperty("id", id);
            courier.addProperty("phone", phone);
            courier.addProperty("region_id", (int) q.lng("region_id"));
            courier.addProperty("status", "pending");
            courier.addProperty("working", false);
            courier.add("vehicles", new JsonArray());
            JsonArray balances = new JsonArray();
            // Every courier registered here starts with one main balance of 0.00 RUB and no
            // vehicles.
            balances.add(obj("type", "main", "local_name", "Balance", "is_visible", true, "amount", "0.00", "currency", "RUB"));
            courier.add("balances", balances);
            courier.add("editable_fields", s.courier().get("editable_fields"));
            s.list("couriers").add(courier);
            s.codes.remove(phone);
            s.newSession(String.valueOf(id));
            return courierResponse(s);
        });

        r.get("courier", q -> {
            if (q.has("device_id")) s.courier().addProperty("_device_id", q.str("device_id"));
            return courierResponse(s);
        });

        r.post("change-working-state", q -> {
            boolean working = q.bool("working");
            JsonObject courier = s.courier();
            if (working == StubState.flag(courier, "working")) throw new ApiFail("value_unchanged");
            if (working && !"approved".equals(StubState.str(courier, "status"))) throw new ApiFail("unable_to_perform", "the courier is not approved");
            if (working) {
                JsonObject region = s.find("regions", "id", StubState.str(courier, "region_id"));
                Double lat = q.optDbl("latitude");
                Double lon = q.optDbl("longitude");
                // The zone check runs only when the region has _radius_meters and both coordinates
                // are sent. Otherwise any location is accepted when going to work.
                if (region != null && lat != null && lon != null && region.has("_radius_meters")
                        && StubState.distanceMeters(lat, lon, region.get("lat").getAsDouble(), region.get("lon").getAsDouble())
                        > region.get("_radius_meters").getAsDouble()) {
                    throw new ApiFail("courier_location_out_of_zone");
                }
            }
            courier.addProperty("working", working);
            return courierResponse(s);
        });

        r.post("change-auto-assign-in-taxi-mode-state", q -> {
            if (!StubState.flag(s.courier(), "is_taxi_mode_auto_assign_settable")) throw new ApiFail("api_method_not_allowed");
            s.courier().addProperty("is_taxi_mode_auto_assign_enabled", q.bool("is_auto_assign_in_taxi_mode_enabled"));
            return courierResponse(s);
        });

        r.post("delete-courier-account", q -> {
            String phone = StubState.str(s.courier(), "phone");
            String expected = s.codes.get(phone);
            if (expected == null || !expected.equals(q.str("code"))) throw ApiFail.param("code", "invalid");
            s.courier().addProperty("is_deleted", true);
            String deleted = s.courierId();
            s.sessions.values().removeIf(id -> id.equals(deleted));
            s.codes.remove(phone);
            s.dropSession();
            return ok();
        });

        // Only the fields that the courier's editable_fields list may be changed; the others are invalid parameters.
        r.post("edit-courier-profile", q -> {
            JsonObject courier = s.courier();
            JsonArray editable = courier.has("editable_fields") ? courier.getAsJsonArray("editable_fields") : new JsonArray();
            for (Map.Entry<String, JsonElement> e : q.params.entrySet()) {
                if (!editable.contains(new com.google.gson.JsonPrimitive(e.getKey()))) throw ApiFail.param(e.getKey(), "not_editable");
            }
            // A GSTIN: the state code, the holder's PAN (five letters, four digits, a letter), an entity character, "Z"
            // and a check character.
            if (q.has("gstin_number") && !q.str("gstin_number").matches("\\d{2}[A-Z]{5}\\d{4}[A-Z][1-9A-Z]Z[0-9A-Z]")) {
                throw ApiFail.param("gstin_number", "invalid_gstin_number");
            }
            // The Russian bank requisites are written as paysys_id / paysys_account and read back as bank_id / bank_account.
            Map<String, String> readNames = Map.of("paysys_id", "bank_id", "paysys_account", "bank_account");
            for (Map.Entry<String, JsonElement> e : q.params.entrySet()) {
                courier.add(readNames.getOrDefault(e.getKey(), e.getKey()), e.getValue());
                // A field under verification waits for a check again, as an uploaded requisite does.
                if (courier.has(e.getKey() + "_verification_status")) courier.addProperty(e.getKey() + "_verification_status", "need_check");
            }
            return courierResponse(s);
        });

        r.get("courier-activity-config", q -> obj("config", s.object("courier_activity_config")));
        // Activity: the last location sent becomes the courier's position; the times are kept as sent.
        r.post("set-courier-activity", q -> {
            JsonObject courier = s.courier();
            JsonArray locations = q.array("locations");
            for (JsonElement e : locations) {
                JsonObject l = e.getAsJsonObject();
                if (!l.has("latitude") || !l.has("longitude")) throw ApiFail.param("locations", "invalid");
            }
            if (locations.size() > 0) courier.add("_location", locations.get(locations.size() - 1));
            courier.add("_last_active_time", q.params.get("last_active_time"));
            courier.add("_last_available_orders_update_time", q.params.get("last_available_orders_update_time"));
            return ok();
        });

        // ---- contract

        // A contract with its timeslot; without contract_id the active one, or nulls when there is none.
        r.get("contract", q -> {
            JsonObject contract = q.has("contract_id")
                    ? s.require("contracts", "id", q.str("contract_id"), "invalid_parameters")
                    : findActiveContract(s);
            if (contract == null) return obj("contract", null, "timeslot", null, "extras", null);
            JsonObject slot = contract.has("time_slot_id") ? s.find("timeslots", "id", contract.get("time_slot_id").getAsString()) : null;
            // The extras carry the days that the booking can be repeated on.
            JsonObject extras = contract.has("_extras") ? contract.getAsJsonObject("_extras").deepCopy() : new JsonObject();
            if (slot != null) extras.add("similar_time_slots", TimeslotRoutes.similarSlots(s, slot));
            // What the courier earns on it: the contract's payment, as the timeslot lists show it.
            if (!extras.has("total_courier_payment")) extras.add("total_courier_payment", contract.get("payment"));
            return obj("contract", contract, "timeslot", slot, "extras", extras);
        });
        r.post("abandon-contract", q -> {
            JsonObject contract = s.require("contracts", "id", q.str("contract_id"), "invalid_parameters");
            // A running contract or a booked one (the courier cancels the booking; its slot frees a place).
            String status = StubState.str(contract, "status");
            if (!("active".equals(status) || "booked".equals(status)) || !s.courierId().equals(StubState.str(contract, "_courier_id"))) {
                throw new ApiFail("unable_to_perform", "the contract is not active");
            }
            if ("booked".equals(status)) TimeslotRoutes.freePlace(s, contract);
            // The app's word for it (ContractStatus), which the statistics count as abandoned slots.
            contract.addProperty("status", "canceled");
            if (q.has("reason")) contract.addProperty("abandon_reason", q.str("reason"));
            return ok();
        });

        // ---- balances and transactions

        r.get("balance-transactions", q -> {
            String type = q.str("balance_type");
            s.balance(type);
            JsonArray own = Routes.filter(s.list("transactions"), t -> type.equals(StubState.str(t, "_balance_type"))
                    && s.courierId().equals(StubState.str(t, "_courier_id")));
            JsonArray newestFirst = new JsonArray();
            for (int i = own.size() - 1; i >= 0; i--) newestFirst.add(own.get(i));
            // Only the newest transactions come back here: the offset is fixed at 0, so a later
            // page can't be fetched. Only limit (default 50) is read.
            JsonArray page = Routes.page(newestFirst, 0, q.integer("limit", 50));
            return obj("transactions", page, "contract_summaries", contractsOf(s, page));
        });
        r.get("order-transactions", q -> {
            String orderId = q.str("order_id");
            s.order(orderId);
            JsonArray own = Routes.filter(s.list("transactions"), t -> orderId.equals(StubState.str(t, "order_id"))
                    && s.courierId().equals(StubState.str(t, "_courier_id")));
            JsonArray summaries = contractsOf(s, own);
            // This list also always starts at the first transaction, with only limit applied.
            return obj("transactions", Routes.page(own, 0, q.integer("limit", 50)),
                    "contract_summary", summaries.size() > 0 ? summaries.get(0) : null);
        });

        // ---- notifications and announcements

        r.get("notifications", q -> {
            // Pages are numbered from 1.
            int page = q.integer("page", 1);
            int size = q.integer("page_size", 20);
            if (page < 1 || size <= 0) throw ApiFail.param(page < 1 ? "page" : "page_size", "invalid");
            JsonArray all = s.list("notifications");
            JsonArray newestFirst = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) newestFirst.add(all.get(i));
            long lastRead = s.courier().has("_last_read_notification_id") ? s.courier().get("_last_read_notification_id").getAsLong() : 0;
            int unread = Routes.filter(all, n -> n.get("message_id").getAsLong() > lastRead).size();
            return obj("unread_notifications_count", unread, "notifications", Routes.page(newestFirst, (page - 1) * size, size));
        });
        r.post("set-last-read-notification", q -> {
            String id = q.first("message_id", "notification_id");
            s.require("notifications", "message_id", id, "invalid_parameters");
            s.courier().addProperty("_last_read_notification_id", Long.parseLong(id));
            return ok();
        });
        r.get("announcements", q -> {
            long lastRead = s.courier().has("_last_read_announcement_id") ? s.courier().get("_last_read_announcement_id").getAsLong() : 0;
            return obj("announcements", Routes.filter(s.list("announcements"), a -> a.get("id").getAsLong() > lastRead));
        });
        r.post("set-last-read-announcement", q -> {
            String id = q.str("announcement_id");
            s.require("announcements", "id", id, "invalid_parameters");
            s.courier().addProperty("_last_read_announcement_id", Long.parseLong(id));
            return ok();
        });

        // ---- bonuses

        r.get("courier-bonuses", q -> {
            JsonObject bonuses = s.object("bonuses");
            return obj("courier_bonus_groups", bonuses.get("courier_bonus_groups"),
                    "is_applying_referral_promo_code_allowed", bonuses.get("is_applying_referral_promo_code_allowed"),
                    "referral_promo_code", bonuses.get("referral_promo_code"),
                    "referral_program_rules_document_url", bonuses.get("referral_program_rules_document_url"),
                    "referral_program_popup", StubState.flag(bonuses, "_popup_viewed") ? null : bonuses.get("referral_program_popup"));
        });
        r.get("courier-bonuses-finished", q -> {
            JsonArray finished = s.object("bonuses").getAsJsonArray("courier_bonuses_finished");
            JsonArray page = Routes.page(finished, q.integer("offset", 0), q.integer("limit", 20));
            // Month totals are summed over the finished bonuses of each month.
            Map<Integer, BigDecimal[]> totals = new java.util.TreeMap<>();
            for (JsonElement e : finished) {
                JsonObject t = e.getAsJsonObject();
                int month = OffsetDateTime.parse(t.get("finished_datetime").getAsString()).getMonthValue();
                BigDecimal[] sum = totals.computeIfAbsent(month, m -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                sum[0] = sum[0].add(StubState.money(t, "bonus_amount_currency"));
                sum[1] = sum[1].add(StubState.money(t, "bonus_amount_points"));
            }
            JsonArray months = new JsonArray();
            totals.forEach((m, sum) -> months.add(obj("month", m, "total_earnings_currency", StubState.moneyText(sum[0]),
                    "total_earnings_points", StubState.moneyText(sum[1]))));
            return obj("month_totals", months, "courier_bonuses_finished", page);
        });
        r.get("courier-referral-bonuses", q -> {
            JsonArray all = s.object("bonuses").getAsJsonArray("courier_referral_bonuses");
            int size = q.integer("page_size", 20);
            int number = q.integer("page_number", 1);
            if (size <= 0 || number < 1) throw ApiFail.param(size <= 0 ? "page_size" : "page_number", "invalid");
            return obj("courier_referral_bonuses", Routes.page(all, (number - 1) * size, size), "current_page_number", number,
                    "total_pages_count", (all.size() + size - 1) / size, "total_referral_couriers_count", all.size());
        });
        r.post("mark-referral-program-popup-viewed", q -> {
            JsonObject bonuses = s.object("bonuses");
            JsonObject popup = bonuses.getAsJsonObject("referral_program_popup");
            if (popup == null || !q.str("courier_bonus_definition_id").equals(StubState.str(popup, "courier_bonus_definition_id"))) {
                throw ApiFail.param("courier_bonus_definition_id", "invalid");
            }
            bonuses.addProperty("_popup_viewed", true);
            return ok();
        });

        // ---- statistics, computed from the completed orders

        r.get("courier-statistics", q -> {
            String period = q.str("period").toLowerCase();
            // Without a start date the app asks for the current period (the one that holds today).
            LocalDate current = periodStart(period, s.now().toLocalDate());
            LocalDate start = q.optStr("period_start_date") == null ? current : Routes.date(q.str("period_start_date"), "period_start_date");
            LocalDate end;
            switch (period) {
                case "day": end = start.plusDays(1); break;
                case "week": end = start.plusWeeks(1); break;
                case "month": end = start.plusMonths(1); break;
                default: throw ApiFail.param("period", "invalid");
            }
            BigDecimal cash = BigDecimal.ZERO, nonCash = BigDecimal.ZERO, points = BigDecimal.ZERO;
            int completed = 0;
            JsonArray byDay = new JsonArray();
            Map<LocalDate, BigDecimal> perDay = new java.util.TreeMap<>();
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!"completed".equals(StubState.str(o, "status")) || !s.ownOrder(o) || StubState.str(o, "_completed_datetime") == null) continue;
                LocalDate day = OffsetDateTime.parse(StubState.str(o, "_completed_datetime")).toLocalDate();
                BigDecimal earnings = StubState.money(o, "detail_currency_earnings");
                // The earnings of every period of this length (the app's graph), keyed by the period's start.
                perDay.merge(periodStart(period, day), earnings, BigDecimal::add);
                if (day.isBefore(start) || !day.isBefore(end)) continue;
                completed++;
                if ("cash".equalsIgnoreCase(StubState.str(o, "payment_method"))) cash = cash.add(earnings); else nonCash = nonCash.add(earnings);
                points = points.add(StubState.money(o, "detail_points_to_balance"));
            }
            perDay.putIfAbsent(current, BigDecimal.ZERO);
            perDay.forEach((d, sum) -> byDay.add(obj("period_start_date", d.toString(), "total_earnings", StubState.moneyText(sum))));
            JsonObject counts = s.object("statistics");
            // Simplified figures here: on_time_orders_count is the completed count itself,
            // total_last_period_earnings is the same cash-plus-non-cash sum as wallet_earnings,
            // and ui_components is always null.
            return obj("courier_statistics", obj(
                    "cash_earnings", StubState.moneyText(cash), "non_cash_earnings", StubState.moneyText(nonCash),
                    "wallet_earnings", StubState.moneyText(cash.add(nonCash)), "point_earnings", StubState.moneyText(points),
                    "total_last_period_earnings", StubState.moneyText(cash.add(nonCash)), "total_earnings_by_period", byDay,
                    "completed_orders_count", completed, "on_time_orders_count", completed,
                    "abandoned_orders_count", counts.has("abandoned_orders_count") ? counts.get("abandoned_orders_count") : 0,
                    "completed_slots_count", slotContracts(s, "completed"), "abandoned_slots_count", slotContracts(s, "canceled"),
                    "ui_components", null));
        });
    }

    /** The first day of the day, week (from Monday, the app's default week start) or month that holds the day. */
    private static LocalDate periodStart(String period, LocalDate day) {
        switch (period) {
            case "week": return day.with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY));
            case "month": return day.withDayOfMonth(1);
            default: return day;
        }
    }

    /** The courier's timeslot bookings (contracts with a time slot) in a status. */
    private static int slotContracts(StubState s, String status) {
        return Routes.filter(s.list("contracts"), c -> c.has("time_slot_id") && status.equals(StubState.str(c, "status"))
                && s.courierId().equals(StubState.str(c, "_courier_id"))).size();
    }

    static JsonObject activeContract(StubState s) {
        JsonObject contract = findActiveContract(s);
        if (contract == null) throw new ApiFail("unable_to_perform", "no active contract");
        return contract;
    }

    /** The courier's active contract: a booked one becomes active while its timeslot runs. */
    static JsonObject findActiveContract(StubState s) {
        OffsetDateTime now = s.now();
        for (JsonElement e : s.list("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (!s.courierId().equals(StubState.str(c, "_courier_id"))) continue;
            String status = StubState.str(c, "status");
            if ("booked".equals(status) && c.has("since") && c.has("until")
                    && !now.isBefore(OffsetDateTime.parse(c.get("since").getAsString()))
                    && now.isBefore(OffsetDateTime.parse(c.get("until").getAsString()))) {
                c.addProperty("status", "active");
                status = "active";
            }
            if ("active".equals(status)) return c;
        }
        return null;
    }

    private static JsonArray contractsOf(StubState s, JsonArray transactions) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : transactions) {
            String id = StubState.str(e.getAsJsonObject(), "contract_id");
            if (id != null && seen.add(id)) {
                JsonObject c = s.find("contracts", "id", id);
                if (c != null) out.add(c);
            }
        }
        return out;
    }

    /** The phone in the form the courier record keeps: digits with a leading '+'. */
    static String phone(Req q) {
        String phone = q.str("phone").replaceAll("[^0-9+]", "");
        if (!phone.matches("\\+?[0-9]{7,15}")) throw ApiFail.param("phone", "invalid");
        return phone.startsWith("+") ? phone : "+" + phone;
    }
}
