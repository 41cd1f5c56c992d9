package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend (the "api2/..." server behind BaseActivity's base URL), which
 * can't be had. A small working replacement on 127.0.0.1 and a free port: state in memory, seeded
 * from seed.json beside this class (its "_about" key lists the seeded users, tokens and cards).
 * <p>
 * Replies are JSON objects with "url" (the request path without query, e.g. "api2/user/login"),
 * "status" (200 ok; 400/403/404 with "error" and "message" for a refused request, sent with HTTP
 * 200 so the app's handlers read them), and the keys each endpoint's callers read. Endpoints that
 * need a user answer HTTP 401 (JSON status 401) without a valid "Authorization: Bearer token".
 * Files (logos, QR pictures, uploads) are served at baseUrl() + "files/" + name.
 */
public final class StandInServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final String baseUrl;
    private final List<String> requestLog = new ArrayList<>();
    private final Map<String, String> nextReplies = new java.util.HashMap<>();

    private StandInServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.store = Store.load(baseUrl);
        this.api = new Api(store);
    }

    /** Starts a freshly seeded server on 127.0.0.1 and a free port. */
    public static StandInServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            StandInServer server = new StandInServer(http, pool);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** "http://127.0.0.1:port/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- test hooks

    /** Adds an unread notification for the user with this email (as a merchant's message would); returns its id. */
    public int addNotification(String email, String title, String description) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            if (u == null) throw new IllegalArgumentException("no user " + email);
            return store.addNotice(u.id, title, description, "", Store.now(null)).id;
        }
    }

    /** The text a card's QR code holds now ("quarovex_card1" ... until card/update-qr changes it). */
    public String cardToken(int cardId) {
        synchronized (store) {
            return store.merchants.get(cardId).token;
        }
    }

    /** Stamps the user holds on a card, or -1 when the card is not in the user's wallet. */
    public int stampCount(String email, int cardId) {
        synchronized (store) {
            Store.WalletCard w = store.wallet(store.userByEmail(email).id).get(cardId);
            return w == null ? -1 : w.stamps.size();
        }
    }

    public int coins(String email) {
        synchronized (store) {
            return store.userByEmail(email).coins;
        }
    }

    /** The next request for path gets these JSON keys over its "url" and status 200, as a faulty server's reply. */
    public void replyNext(String path, String json) {
        synchronized (nextReplies) {
            nextReplies.put(path, json);
        }
    }

    /** Requests received so far, each "METHOD path?query {params}". */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Api.Req r = parse(ex, path);
            synchronized (requestLog) {
                String query = ex.getRequestURI().getRawQuery();
                requestLog.add(r.method + " " + path + (query == null ? "" : "?" + query)
                        + (r.files.isEmpty() ? "" : " files" + r.files.keySet()) + " " + r.params);
            }
            int code = 200;
            JsonObject reply;
            String canned;
            synchronized (nextReplies) {
                canned = nextReplies.remove(path);
            }
            if (canned != null) {
                reply = envelope(path, 200, null);
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(canned).getAsJsonObject().entrySet()) reply.add(e.getKey(), e.getValue());
            } else synchronized (store) {
                Api.Route route = api.routes.get(path.toLowerCase(Locale.ROOT));
                r.user = r.token == null ? null : userOf(r.token);
                if (route == null) {
                    code = 404;
                    reply = envelope(path, 404, "Unknown endpoint " + path);
                } else if (route.auth == Api.USER && r.user == null) {
                    code = 401;
                    reply = envelope(path, 401, "Your session has expired, please log in again");
                } else {
                    if (route.auth == Api.PUBLIC) r.user = null;
                    code = 200;
                    try {
                        JsonObject body = route.handler.handle(r);
                        reply = envelope(path, 200, null);
                        for (Map.Entry<String, JsonElement> e : body.entrySet()) reply.add(e.getKey(), e.getValue());
                    } catch (Api.Fail f) {
                        reply = envelope(path, f.status, f.getMessage());
                    }
                }
            }
            send(ex, code, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            try {
                send(ex, 500, "application/json; charset=UTF-8",
                        envelope("", 500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private Store.User userOf(String token) {
        Integer id = store.tokens.get(token);
        return id == null ? null : store.users.get(id);
    }

    private static JsonObject envelope(String path, int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("url", path);
        o.addProperty("status", status);
        if (error != null) {
            o.addProperty("error", error);
            o.addProperty("message", error);
        }
        return o;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Store.Upload file;
        synchronized (store) {
            file = store.files.get(name);
        }
        if (file == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = file.contentType == null || file.contentType.isEmpty() ? "application/octet-stream" : file.contentType;
            send(ex, 200, type, file.bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- request parsing

    private static Api.Req parse(HttpExchange ex, String path) throws IOException {
        Api.Req r = new Api.Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) && !auth.substring(7).trim().isEmpty()) {
            r.token = auth.substring(7).trim();
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (body.length == 0) return r;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") || text.trim().startsWith("{")) {
                flatten("", JsonParser.parseString(text), r.params);
            } else {
                parseForm(text, r.params);
            }
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** {"User":{"email":"a"}} gives "User[email]" = "a". */
    private static void flatten(String prefix, JsonElement e, Map<String, String> into) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                flatten(prefix.isEmpty() ? m.getKey() : prefix + "[" + m.getKey() + "]", m.getValue(), into);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) flatten(prefix + "[" + i + "]", a.get(i), into);
        } else {
            into.put(prefix, e.getAsString());
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private static void parseMultipart(byte[] body, String contentType, Api.Req r) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) return;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start < body.length && body[start] == '\r') start++;
            if (start < body.length && body[start] == '\n') start++;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end > start && body[end - 1] == '\n') end--;
            if (end > start && body[end - 1] == '\r') end--;
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int skip = 4;
            if (split < 0 || split > end) {
                split = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                skip = 2;
            }
            if (split >= 0 && split <= end) {
                String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, Math.min(split + skip, end), end);
                Matcher name = NAME.matcher(headers);
                if (name.find()) {
                    Matcher file = FILENAME.matcher(headers);
                    if (file.find()) {
                        String partType = "";
                        for (String line : headers.split("\r?\n")) {
                            if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                                partType = line.substring("content-type:".length()).trim();
                            }
                        }
                        r.files.put(name.group(1), new Store.Upload(file.group(1), partType, content));
                    } else {
                        r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
