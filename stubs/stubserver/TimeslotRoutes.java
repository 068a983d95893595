// Part of the stand-in backend server (see StubServer): timeslots and their booking (a booking is a contract of
// the courier for that slot), places and tags, and the on-demand, manual-assign and heat-map endpoints.
package stubserver;

import static stubserver.Routes.obj;
import static stubserver.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.Map;
import java.util.TreeMap;
import stubserver.StubServer.ApiFail;

final class TimeslotRoutes {
    private TimeslotRoutes() {
    }

    static void register(Routes r) {
        StubState s = r.s;

        r.get("time-slot-list", q -> {
            LocalDate day = Routes.date(q.str("date"), "date");
            JsonArray slots = Routes.filter(s.list("timeslots"), t -> dayOf(t).equals(day));
            JsonArray contracts = Routes.filter(s.list("contracts"), c -> c.has("time_slot_id") && !"canceled".equals(StubState.str(c, "status"))
                    && s.courierId().equals(StubState.str(c, "_courier_id"))
                    && s.find("timeslots", "id", c.get("time_slot_id").getAsString()) != null
                    && dayOf(s.find("timeslots", "id", c.get("time_slot_id").getAsString())).equals(day));
            // Each slot also names the start points it can be taken from and whether a place is left.
            JsonArray withPoints = new JsonArray();
            for (JsonElement e : slots) {
                JsonObject slot = e.getAsJsonObject().deepCopy();
                JsonArray pointIds = new JsonArray();
                for (JsonElement p : s.list("places")) {
                    JsonObject place = p.getAsJsonObject();
                    if (StubState.str(slot, "region_id").equals(StubState.str(place, "_region_id"))
                            && place.getAsJsonArray("_types").contains(new com.google.gson.JsonPrimitive("start"))) {
                        pointIds.add(place.get("id"));
                    }
                }
                slot.add("geo_key_point_ids", pointIds);
                slot.addProperty("is_available", free(slot) > 0);
                withPoints.add(slot);
            }
            return obj("slots", withPoints, "contracts", contracts);
        });

        r.get("time-slot-calendar", q -> {
            LocalDate since = Routes.date(q.str("since"), "since");
            LocalDate until = Routes.date(q.str("until"), "until");
            if (until.isBefore(since)) throw ApiFail.param("until", "invalid");
            Map<LocalDate, int[]> days = new TreeMap<>();
            for (JsonElement e : s.list("timeslots")) {
                JsonObject t = e.getAsJsonObject();
                LocalDate d = dayOf(t);
                if (d.isBefore(since) || d.isAfter(until)) continue;
                int[] c = days.computeIfAbsent(d, k -> new int[1]);
                if (!StubState.flag(t, "is_booked") && free(t) > 0) c[0]++;
            }
            JsonArray out = new JsonArray();
            // Each day also carries the courier's own contracts of that day and the slots they book.
            days.forEach((d, c) -> {
                JsonArray contracts = new JsonArray(), booked = new JsonArray();
                for (JsonElement e : s.list("contracts")) {
                    JsonObject k = e.getAsJsonObject();
                    if (!k.has("time_slot_id") || !s.courierId().equals(StubState.str(k, "_courier_id"))) continue;
                    JsonObject slot = s.find("timeslots", "id", k.get("time_slot_id").getAsString());
                    if (slot != null && dayOf(slot).equals(d)) {
                        contracts.add(k);
                        booked.add(slot);
                    }
                }
                out.add(obj("date", d.toString(), "available_time_slots_count", c[0], "booked_time_slots", booked, "contracts", contracts));
            });
            return obj("days", out, "time_slot_visibility_days_count", s.courier().get("time_slot_visibility_days_count"));
        });

        // The courier has seen the new days: its unseen count goes back to zero.
        r.post("mark-time-slot-list-viewed", q -> {
            s.courier().addProperty("unseen_time_slot_days_count", 0);
            return ok();
        });

        r.get("time-slot", q -> obj("time_slot", s.require("timeslots", "id", q.str("id"), "invalid_parameters")));

        r.get("time-slot-geo-key-points", q -> {
            JsonArray points = new JsonArray();
            for (JsonElement e : s.list("places")) {
                JsonObject p = e.getAsJsonObject();
                points.add(obj("id", p.get("id"), "name", p.get("name"), "lat", p.get("lat"), "lon", p.get("lon")));
            }
            return obj("points", points);
        });

        r.get("time-slot-places", q -> {
            JsonObject slot = s.require("timeslots", "id", q.str("time_slot_id"), "invalid_parameters");
            String type = q.str("type");
            if (!type.equals("start") && !type.equals("finish")) throw ApiFail.param("type", "invalid");
            String region = StubState.str(slot, "region_id");
            JsonArray places = new JsonArray();
            for (JsonElement e : s.list("places")) {
                JsonObject p = e.getAsJsonObject();
                if (region.equals(StubState.str(p, "_region_id")) && p.getAsJsonArray("_types").contains(new com.google.gson.JsonPrimitive(type))) {
                    places.add(obj("id", p.get("id"), "name", p.get("name"), "color", p.get("color")));
                }
            }
            return obj("places", places);
        });

        r.get("time-slot-tags", q -> obj("tags", s.list("tags")));

        // Booking: each slot must have room and not be booked yet; the courier may not have a negative balance.
        r.post("book-time-slots", q -> {
            JsonArray ids = q.array("time_slot_ids");
            if (ids.size() == 0) throw ApiFail.param("time_slot_ids", "required");
            JsonObject startPlace = s.find("places", "id", q.str("start_key_point_id"));
            if (startPlace == null) throw ApiFail.param("start_key_point_id", "invalid");
            JsonObject finishPlace = q.has("finish_key_point_id") ? s.find("places", "id", q.str("finish_key_point_id")) : null;
            if (q.has("finish_key_point_id") && finishPlace == null) throw ApiFail.param("finish_key_point_id", "invalid");
            if (StubState.money(s.balance("main"), "amount").signum() < 0) throw new ApiFail("courier_insufficient_balance_for_time_slots");
            for (JsonElement id : ids) {
                JsonObject slot = s.require("timeslots", "id", id.getAsString(), "invalid_parameters");
                if (StubState.flag(slot, "is_booked") || free(slot) <= 0) throw new ApiFail("unable_to_perform", "time slot " + id + " is full");
            }
            for (JsonElement id : ids) {
                JsonObject slot = s.find("timeslots", "id", id.getAsString());
                slot.addProperty("booked_count", slot.get("booked_count").getAsInt() + 1);
                slot.addProperty("is_booked", true);
                slot.addProperty("status", "booked");
                JsonObject contract = obj("id", s.newId(), "time_slot_id", slot.get("id"), "since", slot.get("start_datetime"),
                        "until", slot.get("end_datetime"), "status", "booked", "payment", slot.get("payment_amount"),
                        "completed_orders_count", 0, "start", keyPoint(startPlace), "finish", keyPoint(finishPlace),
                        "confirmation_state", null, "_courier_id", s.courierId());
                s.list("contracts").add(contract);
                slot.add("contract_id", contract.get("id"));
            }
            return ok();
        });

        // The courier confirms a booking that waits for confirmation (the details screen's Confirm); a booking is
        // cancelled through abandon-contract.
        r.post("confirm-booking", q -> {
            JsonObject contract = s.require("contracts", "id", q.str("contract_id"), "invalid_parameters");
            if (!"booked".equals(StubState.str(contract, "status")) || !s.courierId().equals(StubState.str(contract, "_courier_id"))) {
                throw new ApiFail("unable_to_perform", "the booking is not open");
            }
            contract.addProperty("confirmation_state", "confirmed");
            return ok();
        });

        // ---- on-demand offers: a popup offers an available order or batch; accepting takes it

        r.post("accept-order", q -> {
            JsonObject popup = popup(s, q.str("popup_id"));
            if (popup.has("order_batch_id")) {
                JsonObject b = s.require("order_batches", "id", popup.get("order_batch_id").getAsString(), "order_not_available");
                JsonObject first = s.order(b.getAsJsonArray("order_ids").get(0).getAsString());
                s.requireNear(first.getAsJsonArray("points").get(0).getAsJsonObject(), q.dbl("latitude"), q.dbl("longitude"));
                ListRoutes.takeBatch(s, b);
                popup.addProperty("status", "accepted");
                return ok();
            }
            JsonObject order = s.order(popup.get("order_id").getAsString());
            if (!"available".equals(StubState.str(order, "status"))) throw new ApiFail("order_not_available");
            s.requireNear(order.getAsJsonArray("points").get(0).getAsJsonObject(), q.dbl("latitude"), q.dbl("longitude"));
            OrderRoutes.take(s, order);
            popup.addProperty("status", "accepted");
            return ok();
        });
        r.post("reject-order", q -> {
            JsonObject popup = popup(s, q.str("popup_id"));
            popup.addProperty("status", "rejected");
            JsonObject courier = s.courier();
            int rating = courier.has("taxi_mode_activity_rating") ? courier.get("taxi_mode_activity_rating").getAsInt() : 100;
            // Each rejection costs activity rating; at zero the courier is banned from on-demand offers.
            courier.addProperty("taxi_mode_activity_rating", Math.max(0, rating - 5));
            return obj("is_banned", courier.get("taxi_mode_activity_rating").getAsInt() == 0);
        });
        r.post("mark-on-demand-popup-displayed", q -> {
            JsonObject popup = popup(s, q.str("popup_id"));
            popup.add("displayed_status", q.params.get("status"));
            return ok();
        });
        r.post("reject-suitable-order", q -> {
            JsonObject popup = popup(s, q.str("popup_id"));
            popup.addProperty("status", "rejected");
            return ok();
        });
        r.post("mark-urgent-popup-displayed", q -> {
            popup(s, q.str("popup_id")).addProperty("displayed", true);
            return ok();
        });

        // ---- manual assignment inside an active contract

        r.post("assign-order-manually", q -> {
            JsonObject order = s.order(q.str("order_id"));
            if (!"available".equals(StubState.str(order, "status"))) throw new ApiFail("order_not_available");
            CourierRoutes.activeContract(s);
            OrderRoutes.take(s, order);
            return ok();
        });
        r.post("arrive-to-start-point", q -> {
            JsonObject contract = CourierRoutes.activeContract(s);
            JsonObject place = contract.has("start") && contract.get("start").isJsonObject()
                    ? s.find("places", "id", contract.getAsJsonObject("start").get("geo_keypoint_id").getAsString()) : null;
            if (place != null) s.requireNear(place, q.dbl("latitude"), q.dbl("longitude"));
            contract.addProperty("arrived_to_start_point_datetime", s.nowText());
            return ok();
        });

        // ---- heat maps, from the available orders' first points (demand) and the surge table

        r.get("demand-hexagons", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!"available".equals(StubState.str(o, "status"))) continue;
                JsonObject p = o.getAsJsonArray("points").get(0).getAsJsonObject();
                if (p.has("_h3_index")) out.add(obj("h3_index", p.get("_h3_index"), "type", "high"));
            }
            return obj("hexagons", out);
        });
        r.get("price-surge-hexagons", q -> {
            JsonArray surge = s.list("price_surge");
            double max = 1;
            for (JsonElement e : surge) max = Math.max(max, e.getAsJsonObject().get("coefficient").getAsDouble());
            return obj("hexagons", surge, "max_possible_coefficient", max);
        });
    }

    /** A key point as a contract's start or finish carries it (the app reads it as ru.mibetec.model.shared.Point). */
    private static JsonObject keyPoint(JsonObject place) {
        return place == null ? null : obj("geo_keypoint_id", place.get("id"), "geo_keypoint_name", place.get("name"), "geo_keypoint_color", place.get("color"));
    }

    private static JsonObject popup(StubState s, String id) {
        return s.require("popups", "popup_id", id, "invalid_parameters");
    }

    static LocalDate dayOf(JsonObject slot) {
        return OffsetDateTime.parse(slot.get("start_datetime").getAsString()).toLocalDate();
    }

    /** The slots at the same hours of the same region on the other days from today on with a place left: a booking of [slot] repeats onto them. */
    static JsonArray similarSlots(StubState s, JsonObject slot) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("timeslots")) {
            JsonObject t = e.getAsJsonObject();
            if (!dayOf(t).equals(dayOf(slot)) && !dayOf(t).isBefore(s.now().toLocalDate()) && hours(t).equals(hours(slot))
                    && StubState.str(t, "region_id").equals(StubState.str(slot, "region_id")) && !StubState.flag(t, "is_booked") && free(t) > 0) {
                out.add(obj("id", t.get("id"), "date", dayOf(t).toString()));
            }
        }
        return out;
    }

    private static String hours(JsonObject slot) {
        return OffsetDateTime.parse(slot.get("start_datetime").getAsString()).toLocalTime() + "-"
                + OffsetDateTime.parse(slot.get("end_datetime").getAsString()).toLocalTime();
    }

    static int free(JsonObject slot) {
        return slot.get("capacity").getAsInt() - slot.get("booked_count").getAsInt();
    }

    /** A cancelled booking gives its slot's place back. */
    static void freePlace(StubState s, JsonObject contract) {
        JsonObject slot = s.find("timeslots", "id", contract.get("time_slot_id").getAsString());
        if (slot != null) {
            slot.addProperty("booked_count", Math.max(0, slot.get("booked_count").getAsInt() - 1));
            slot.addProperty("is_booked", false);
            slot.addProperty("status", "available");
            slot.remove("contract_id");
        }
    }
}
