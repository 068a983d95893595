// Stand-in for the courier backend server, which can't be had: a small working replacement that serves, on a
// localhost port, the endpoints that the app's Retrofit interfaces declare. Its state lives in memory
// (StubState), seeded from stubs/stubserver/stub-data.json; Routes holds the endpoint table.
// Start in-process with StubServer.start(0).baseUrl(), or from the command line with main (see stubs/README.md).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Where the data file is looked for when no path is given: the system property, then the class path, then stubs/. */
    public static final String DATA_PROPERTY = "stubserver.data";
    static final String DATA_RESOURCE = "/stubserver/stub-data.json";
    static final String DATA_FILE = "stubs/stubserver/stub-data.json";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final StubState state;
    private final Routes routes;
    private java.util.concurrent.ExecutorService executor;

    private StubServer(HttpServer http, StubState state) {
        this.http = http;
        this.state = state;
        this.routes = new Routes(state);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the state seeded from the default data file. */
    public static StubServer start(int port) throws IOException {
        return start(port, openDefaultData());
    }

    public static StubServer start(int port, Reader data) throws IOException {
        StubState state;
        try (Reader reader = data) {
            state = new StubState(JsonParser.parseReader(reader).getAsJsonObject());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, state);
        http.createContext("/", server::handle);
        server.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    /** The base URL that the app's Retrofit builder takes, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public StubState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Usage: StubServer [port [data-file]]; port 8080 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Reader data = args.length > 1
                ? Files.newBufferedReader(new File(args[1]).toPath(), StandardCharsets.UTF_8)
                : openDefaultData();
        StubServer server = start(port, data);
        System.out.println("Stub server listening on " + server.baseUrl());
    }

    private static Reader openDefaultData() throws IOException {
        String path = System.getProperty(DATA_PROPERTY);
        if (path != null) {
            return Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8);
        }
        InputStream resource = StubServer.class.getResourceAsStream(DATA_RESOURCE);
        if (resource != null) {
            return new InputStreamReader(resource, StandardCharsets.UTF_8);
        }
        // Looks in the working directory and its parents, so tests started from a sub-folder find it too.
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, DATA_FILE);
            if (file.isFile()) {
                return Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("stub data not found: set -D" + DATA_PROPERTY + " or run from the project folder");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Req req;
        try {
            req = Req.read(exchange);
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", envelope(null, new ApiFail("invalid_parameters")));
            return;
        }
        Routes.Route route = routes.find(req.path);
        if (route == null) {
            send(exchange, 404, "application/json", envelope(null, new ApiFail("api_method_not_allowed")));
            return;
        }
        if (!route.method.equals(req.method)) {
            send(exchange, 405, "application/json", envelope(null, new ApiFail("api_method_not_allowed")));
            return;
        }
        Object result;
        String session;
        synchronized (state) {
            try {
                state.authenticate(req, route.open);
                result = route.handler.handle(req);
            } catch (ApiFail fail) {
                result = fail;
            } catch (RuntimeException e) {
                result = new ApiFail("unexpected_error", e.toString());
            }
            // This request's session, read before another request's authenticate replaces it.
            session = state.currentSession();
        }
        if (result instanceof Routes.FileBody) {
            Routes.FileBody file = (Routes.FileBody) result;
            send(exchange, 200, file.contentType, file.bytes);
        } else if (result instanceof ApiFail) {
            // Failures carry the error fields, which the app's response interceptor turns into an ApiException.
            send(exchange, 400, "application/json", envelope(null, (ApiFail) result, session));
        } else {
            send(exchange, 200, "application/json", envelope((JsonObject) result, null, session));
        }
    }

    /** Every answer carries the common response fields, then the payload's fields beside them. */
    /** An answer before any authentication carries no session (another request's is not this one's). */
    private byte[] envelope(JsonObject payload, ApiFail fail) {
        return envelope(payload, fail, "");
    }

    private byte[] envelope(JsonObject payload, ApiFail fail, String session) {
        JsonObject out = new JsonObject();
        out.addProperty(StubState.F_SUCCESS, fail == null);
        JsonArray errors = new JsonArray();
        if (fail != null) {
            errors.add(fail.code);
        }
        out.add(StubState.F_ERRORS, errors);
        out.add(StubState.F_PARAMETER_ERRORS, fail == null ? null : fail.parameterErrors);
        if (fail != null && fail.getMessage() != null) {
            out.addProperty("message", fail.getMessage());
        }
        out.addProperty(StubState.F_SERVER_TIME, state.nowText());
        out.addProperty(StubState.F_SESSION, session);
        if (payload != null) {
            for (Map.Entry<String, JsonElement> e : StubState.visible(payload).getAsJsonObject().entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type.startsWith("application/json") ? type + "; charset=utf-8" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request failure: an error code as the server spells it, with optional per-field codes. */
    public static final class ApiFail extends RuntimeException {
        final String code;
        JsonObject parameterErrors;

        public ApiFail(String code) {
            this(code, null);
        }

        public ApiFail(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }

        /** invalid_parameters with one field's error code, e.g. ("order_id", "required"). */
        public static ApiFail param(String field, String fieldCode) {
            ApiFail fail = new ApiFail("invalid_parameters");
            fail.parameterErrors = new JsonObject();
            JsonArray codes = new JsonArray();
            codes.add(fieldCode);
            fail.parameterErrors.add(field, codes);
            return fail;
        }
    }

    /** One parsed request: query parameters, JSON, form or multipart body fields, uploaded files and headers. */
    public static final class Req {
        public final String method;
        public final String path;
        public final JsonObject params = new JsonObject();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        JsonElement body;

        private Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        static Req read(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Req req = new Req(exchange.getRequestMethod().toUpperCase(), path);
            exchange.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                req.addForm(query);
            }
            byte[] raw = readAll(exchange.getRequestBody());
            String type = req.headers.getOrDefault("content-type", "");
            if (raw.length > 0) {
                if (type.startsWith("multipart/")) {
                    req.addMultipart(raw, type);
                } else if (type.startsWith("application/x-www-form-urlencoded")) {
                    req.addForm(new String(raw, StandardCharsets.UTF_8));
                } else {
                    req.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (req.body.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : req.body.getAsJsonObject().entrySet()) {
                            req.params.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
            return req;
        }

        private void addForm(String text) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.addProperty(key, value);
            }
        }

        /** Text parts become params; parts with a filename (or binary content) become files. */
        private void addMultipart(byte[] raw, String type) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=") || head.toLowerCase().contains("content-type: image")
                        || head.toLowerCase().contains("application/octet-stream")) {
                    files.put(name, bytes);
                } else {
                    String value = new String(bytes, StandardCharsets.UTF_8);
                    try {
                        JsonElement json = JsonParser.parseString(value);
                        params.add(name, json.isJsonPrimitive() ? new com.google.gson.JsonPrimitive(value) : json);
                    } catch (RuntimeException notJson) {
                        params.addProperty(name, value);
                    }
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** Whether the request carries the field with a value (an empty text counts as none). */
        public boolean has(String name) {
            JsonElement value = params.get(name);
            if (value == null || value.isJsonNull()) return false;
            return !value.isJsonPrimitive() || !value.getAsString().isEmpty();
        }

        public String str(String name) {
            if (!params.has(name) || params.get(name).isJsonNull()) throw ApiFail.param(name, "required");
            JsonElement value = params.get(name);
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        /** The first of several names that the request carries (for bodies whose field name is not settled). */
        public String first(String... names) {
            for (String name : names) {
                if (params.has(name) && !params.get(name).isJsonNull()) return str(name);
            }
            throw ApiFail.param(names[0], "required");
        }

        public String optStr(String name) {
            return params.has(name) && !params.get(name).isJsonNull() ? str(name) : null;
        }

        public long lng(String name) {
            try {
                return Long.parseLong(str(name).trim());
            } catch (NumberFormatException e) {
                throw ApiFail.param(name, "invalid");
            }
        }

        public int integer(String name, int fallback) {
            if (!has(name)) return fallback;
            return (int) lng(name);
        }

        public double dbl(String name) {
            try {
                return Double.parseDouble(str(name).trim());
            } catch (NumberFormatException e) {
                throw ApiFail.param(name, "invalid");
            }
        }

        public Double optDbl(String name) {
            return has(name) ? dbl(name) : null;
        }

        public boolean bool(String name) {
            String value = str(name).trim();
            if (value.equalsIgnoreCase("true") || value.equals("1")) return true;
            if (value.equalsIgnoreCase("false") || value.equals("0")) return false;
            throw ApiFail.param(name, "invalid");
        }

        public JsonArray array(String name) {
            JsonElement value = params.get(name);
            if (value == null || value.isJsonNull()) throw ApiFail.param(name, "required");
            if (value.isJsonArray()) return value.getAsJsonArray();
            JsonArray one = new JsonArray();
            for (String item : value.getAsString().split(",")) {
                if (!item.isEmpty()) one.add(item.trim());
            }
            return one;
        }
    }
}
