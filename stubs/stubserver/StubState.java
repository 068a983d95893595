// Part of the stand-in backend server (see StubServer): the in-memory state, seeded from stub-data.json.
// Records are kept in the JSON shape that the app's models read; keys starting with '_' are the server's own
// bookkeeping and are never sent.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

public final class StubState {
    // The response fields common to every answer (read by the app's BaseResponse).
    static final String F_SUCCESS = "is_success";
    static final String F_ERRORS = "errors";
    static final String F_PARAMETER_ERRORS = "parameter_errors";
    static final String F_SERVER_TIME = "server_time";
    static final String F_SESSION = "session";

    final JsonObject data;
    final JsonObject settings;
    private final SecureRandom random = new SecureRandom();
    /** Verification codes by phone, as issued by request-verification-code and checked by login. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> codeIssuedAt = new HashMap<>();
    /** Signed-in sessions: token to courier_id. */
    final Map<String, String> sessions = new HashMap<>();
    /** Sessions that a later login of the same courier ended (on another device). */
    final java.util.Set<String> droppedSessions = new java.util.HashSet<>();
    private String currentSession;
    private String currentCourierId;
    private long nextId = 100000;
    /** Set by tests to pin the clock; null means the system clock. */
    public OffsetDateTime fixedNow;

    StubState(JsonObject data) {
        this.data = data;
        this.settings = data.has("settings") ? data.getAsJsonObject("settings") : new JsonObject();
    }

    // ---- clock, ids

    public OffsetDateTime now() {
        return fixedNow != null ? fixedNow : OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
    }

    String nowText() {
        return now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
    }

    long newId() {
        return nextId++;
    }

    // ---- sessions

    /** Every route but the open ones (login, codes, configuration) needs a session that login issued. */
    void authenticate(StubServer.Req req, boolean open) {
        currentSession = null;
        currentCourierId = null;
        String token = req.header("X-DV-Session");
        if (token == null) token = req.header("Session");
        if (token == null) token = req.header("X-Session");
        if (token == null && req.header("Authorization") != null) token = req.header("Authorization").replaceFirst("^(Bearer|Token) ", "");
        if (token == null) token = req.optStr("session");
        if (token != null && !token.isEmpty()) {
            if (sessions.containsKey(token)) {
                currentSession = token;
                currentCourierId = sessions.get(token);
            } else if (!open) {
                currentSession = "";
                throw new StubServer.ApiFail(droppedSessions.contains(token) ? "session_was_dropped" : "not_logged_in");
            }
        } else if (!open) {
            throw new StubServer.ApiFail("not_logged_in");
        }
        // A courier whose record carries "_captcha_required" gets required_captcha for its next request (the switch
        // goes off), as a server does when it suspects a robot.
        if (!open && flag(courier(), "_captcha_required")) {
            courier().remove("_captcha_required");
            throw new StubServer.ApiFail("required_captcha");
        }
    }

    /** Signs a courier in: a new session for it, which this answer carries. */
    String newSession(String courierId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, courierId);
        currentSession = token;
        currentCourierId = courierId;
        return token;
    }

    /** A login ends the courier's earlier sessions: their next requests answer session_was_dropped. */
    void dropSessionsOf(String courierId) {
        sessions.entrySet().removeIf(e -> e.getValue().equals(courierId) && droppedSessions.add(e.getKey()));
    }

    /** This answer carries no session (the courier's sessions have ended). */
    void dropSession() {
        currentSession = "";
    }

    String currentSession() {
        return currentSession == null ? "" : currentSession;
    }

    /** The code that request-verification-code last issued for a phone (+digits), or null; for tests. */
    public synchronized String issuedCode(String phone) {
        return codes.get(phone);
    }

    /** Signs the first seeded courier in without a code and returns the session; for tests that start signed in. */
    public synchronized String signIn() {
        String token = newSession(list("couriers").get(0).getAsJsonObject().get("id").getAsString());
        currentSession = null;
        currentCourierId = null;
        return token;
    }

    String newCode() {
        int length = settings.has("verification_code_length") ? settings.get("verification_code_length").getAsInt() : 4;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(random.nextInt(10));
        return code.toString();
    }

    // ---- records

    /** The signed-in courier of this request (on open routes without a session: the first seeded courier). */
    JsonObject courier() {
        if (currentCourierId != null) return require("couriers", "id", currentCourierId, "not_logged_in");
        return list("couriers").get(0).getAsJsonObject();
    }

    /** Whether an order is the signed-in courier's. */
    boolean ownOrder(JsonObject order) {
        return courierId().equals(str(order, "_courier_id"));
    }

    String courierId() {
        return courier().get("id").getAsString();
    }

    JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** The record of a list whose idKey equals id (compared as text), or null. */
    JsonObject find(String listName, String idKey, String id) {
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idKey) && !o.get(idKey).isJsonNull() && o.get(idKey).getAsString().equals(id)) return o;
        }
        return null;
    }

    /** Like find, but a missing record fails with the given error code. */
    JsonObject require(String listName, String idKey, String id, String errorCode) {
        JsonObject o = find(listName, idKey, id);
        if (o == null) throw new StubServer.ApiFail(errorCode, listName + " " + id + " not found");
        return o;
    }

    JsonObject order(String id) {
        return require("orders", "order_id", id, "order_not_available");
    }

    /** The order holding the point and the point itself, or point_id fails. */
    JsonObject[] orderOfPoint(String pointId) {
        for (JsonElement e : list("orders")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("points")) {
                if (p.getAsJsonObject().get("point_id").getAsString().equals(pointId)) {
                    return new JsonObject[]{e.getAsJsonObject(), p.getAsJsonObject()};
                }
            }
        }
        throw StubServer.ApiFail.param("point_id", "not_found");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static BigDecimal money(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String moneyText(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- balances

    /** One of the signed-in courier's balances (its "type": main, points ...). */
    JsonObject balance(String type) {
        for (JsonElement e : courier().getAsJsonArray("balances")) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) return e.getAsJsonObject();
        }
        throw StubServer.ApiFail.param("balance_type", "invalid");
    }

    /** Changes a balance by amount and records the transaction. */
    JsonObject postTransaction(String balanceType, BigDecimal amount, String description, String orderId, String contractId) {
        JsonObject b = balance(balanceType);
        b.addProperty("amount", moneyText(money(b, "amount").add(amount)));
        JsonObject t = new JsonObject();
        t.addProperty("id", newId());
        t.add("order_id", orderId == null ? JsonNull.INSTANCE : new JsonPrimitive(Long.parseLong(orderId)));
        t.addProperty("amount", moneyText(amount));
        t.addProperty("currency", str(b, "currency"));
        t.addProperty("description", description);
        t.addProperty("created_date", nowText());
        t.add("contract_id", contractId == null ? JsonNull.INSTANCE : new JsonPrimitive(contractId));
        t.addProperty("_balance_type", balanceType);
        t.addProperty("_courier_id", courierId());
        list("transactions").add(t);
        return t;
    }

    // ---- geometry

    /** Great-circle distance in meters. */
    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Fails with far_away_from_point when the courier's position is beyond the arrival radius of the point. */
    void requireNear(JsonObject point, Double lat, Double lon) {
        if (lat == null || lon == null) return;
        double radius = settings.has("arrival_radius_meters") ? settings.get("arrival_radius_meters").getAsDouble() : 500;
        double d = distanceMeters(lat, lon, (point.has("latitude") ? point.get("latitude") : point.get("lat")).getAsDouble(),
                (point.has("longitude") ? point.get("longitude") : point.get("lon")).getAsDouble());
        if (d > radius) throw new StubServer.ApiFail("far_away_from_point", Math.round(d) + " m from the point");
    }

    // ---- output

    /** A deep copy without the server's own keys (those starting with '_'). */
    static JsonElement visible(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (!entry.getKey().startsWith("_")) out.add(entry.getKey(), visible(entry.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(visible(item));
            return out;
        }
        return e;
    }
}
