// Part of the stand-in backend server (see StubServer): the endpoint table. Each row is verb, path, whether it
// needs no session, and the handler that computes the answer from the request and StubState.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import stubserver.StubServer.ApiFail;
import stubserver.StubServer.Req;

final class Routes {
    interface Handler {
        Object handle(Req req);
    }

    static final class Route {
        final String method;
        final boolean open;
        final Handler handler;

        Route(String method, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
        }
    }

    /** A non-JSON answer (a downloaded file). */
    static final class FileBody {
        final String contentType;
        final byte[] bytes;

        FileBody(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, Route> table = new LinkedHashMap<>();
    final StubState s;

    Routes(StubState state) {
        this.s = state;
        OrderRoutes.register(this);
        CourierRoutes.register(this);
        MiscRoutes.register(this);
        TimeslotRoutes.register(this);
        AccountRoutes.register(this);
        ListRoutes.register(this);
        ProfileRoutes.register(this);
    }

    void get(String path, Handler h) {
        table.put(path, new Route("GET", false, h));
    }

    void post(String path, Handler h) {
        table.put(path, new Route("POST", false, h));
    }

    /** A route that needs no session (login, codes, configuration). */
    void open(String method, String path, Handler h) {
        table.put(path, new Route(method, true, h));
    }

    /** The route of a path; a base URL with a path prefix is allowed, so the last segments are tried too. */
    Route find(String path) {
        String p = path;
        while (true) {
            Route r = table.get(p);
            if (r != null) return r;
            int slash = p.indexOf('/');
            if (slash < 0) return null;
            p = p.substring(slash + 1);
        }
    }

    // ---- small builders shared by the route groups

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], json(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonObject ok() {
        return new JsonObject();
    }

    /** A page of a list: items [offset, offset + limit). */
    static JsonArray page(JsonArray all, int offset, int limit) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && out.size() < limit; i++) out.add(all.get(i));
        return out;
    }

    static JsonArray filter(JsonArray all, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    static LocalDate date(String text, String field) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (RuntimeException e) {
            throw ApiFail.param(field, "invalid");
        }
    }

    static OffsetDateTime dateTime(String text) {
        return text == null ? null : OffsetDateTime.parse(text);
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static BigDecimal dec(String text) {
        return text == null || text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }
}
