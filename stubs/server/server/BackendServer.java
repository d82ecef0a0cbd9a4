/*
 * Serves every request on one HttpServer context: serve decodes the path and reads the body and
 * headers into a Req. dispatch then picks the route, trying exact routes before those with "{}"
 * segments, and answers 405 when only the method differs or 404 when nothing matches. The api
 * classes add their routes through get, post, getAuth and postAuth while the constructor runs,
 * before the server starts. Each handler runs while holding the class-wide LOCK, after resolveUser
 * has turned a bearer token into the Store user, so handlers and the static test hooks never touch
 * the Store at the same time. One running instance sits in a static field; start first runs the
 * stop action another copy of the class left in the system properties, and reset swaps in a fresh
 * Store.
 */
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: a JDK HTTP server on 127.0.0.1 (port 8765 unless told otherwise)
 * that answers every endpoint the app calls, with a catalogue read from stubs/server/data and what
 * the app writes kept in memory. Start it from a test with {@link #start(int)} (and {@link #stop()}),
 * or as a program: {@code java server.BackendServer [port] [dataDir]}.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8765;
    private static final String OWNER_KEY = "backend.stand-in.owner";
    private static final String STOP_KEY = "backend.stand-in.stop";

    /** A handler answers with a JSON value (Map, List ...) or a {@link Reply}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply other than a 200 JSON one. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title><meta name=\"viewport\" content=\"width=device-width\"></head><body>" + body + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.segments = path.isEmpty() ? new String[0] : path.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        /** What the "{}" segments matched, joined by "/", or null when the path does not match. */
        String match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            StringBuilder rest = new StringBuilder();
            for (int k = 0; k < segments.length; k++) {
                if (segments[k].equals("{}")) {
                    rest.append(rest.length() > 0 ? "/" : "").append(path[k]);
                } else if (!segments[k].equalsIgnoreCase(path[k])) {
                    return null;
                }
            }
            return rest.toString();
        }

        boolean wild() {
            for (String s : segments) {
                if (s.equals("{}")) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final Object LOCK = new Object();
    private static BackendServer running;

    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;
    private final ExecutorService executor;
    private final Path dataDir;
    private final String base;
    final int port;
    Store store;

    private BackendServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        // Listens only on the loopback address, so only clients on the same machine can reach it,
        // unlike a backend that phones reach over the network.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        this.port = http.getAddress().getPort();
        this.base = "http://127.0.0.1:" + this.port;
        store = new Store(Catalog.load(dataDir, base));
        AccountApi.register(this);
        HomeApi.register(this);
        ServiceApi.register(this);
        BookingApi.register(this);
        OrderApi.register(this);
        ShopApi.register(this);
        ProgrammeApi.register(this);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    // ---- start, stop and test hooks ----

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port); does nothing when it already runs.
     * A test runner may load this class more than once in one JVM (Robolectric gives each sandbox its
     * own copy): the copy that starts last takes the port over from the one that held it.
     */
    public static void start(int port) {
        synchronized (LOCK) {
            if (running != null && System.getProperties().get(OWNER_KEY) == LOCK) {
                return;
            }
            running = null;
            Object other = System.getProperties().get(STOP_KEY);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            try {
                running = new BackendServer(port, findDataDir());
                running.http.start();
                System.getProperties().put(OWNER_KEY, LOCK);
                System.getProperties().put(STOP_KEY, (Runnable) BackendServer::stop);
                log("listening on " + running.base + " (data: " + running.dataDir + ")");
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in: cannot listen on 127.0.0.1:" + port + ": " + e, e);
            }
        }
    }

    public static void start() {
        start(Integer.getInteger("backend.port", DEFAULT_PORT));
    }

    public static void stop() {
        synchronized (LOCK) {
            if (running == null) {
                return;
            }
            running.http.stop(0);
            running.executor.shutdownNow();
            log("stopped");
            running = null;
        }
    }

    public static boolean isRunning() {
        synchronized (LOCK) {
            return running != null;
        }
    }

    /** The port the running server listens on (useful after start(0)). */
    public static int port() {
        return server().port;
    }

    public static String baseUrl() {
        return server().base;
    }

    /** Forgets everything the app wrote: users, tokens, OTPs, addresses and orders are read anew from the data files. */
    public static void reset() {
        BackendServer s = server();
        synchronized (LOCK) {
            s.store = new Store(Catalog.load(s.dataDir, s.base));
            s.requests.clear();
            log("reset");
        }
    }

    /** The OTP last sent to a mobile number (10 digits), or null when none was sent since start or reset. */
    public static String lastOtp(String mobile) {
        BackendServer s = server();
        synchronized (LOCK) {
            String m = AccountApi.mobile(mobile);
            return s.store.sentOtps.get(m == null ? mobile : m);
        }
    }

    /** Moves an order on as the operations team would (3 assigned, 7 journey, 8 job started, 5 completed, 14 cancelled). */
    public static void setOrderStatus(long orderId, int status) {
        BackendServer s = server();
        synchronized (LOCK) {
            Store.Order o = s.store.orders.get(orderId);
            if (o == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            o.status = status;
            o.updatedAt = Store.now();
            log("order " + orderId + " is now " + status + " (" + Store.statusText(status) + ")");
        }
    }

    /** Turns the cash-back programme on or off, as its owners would (programmes.json "enabled" again after reset). */
    public static void setCashKaroEnabled(boolean enabled) {
        BackendServer s = server();
        synchronized (LOCK) {
            Catalog.map(s.store.catalog.programmes, "cashkaro").put("enabled", enabled);
            log("cash-back programme " + (enabled ? "on" : "off"));
        }
    }

    /** Ids of a user's service orders, oldest first. */
    public static List<Long> orderIds(String mobile) {
        BackendServer s = server();
        synchronized (LOCK) {
            Store.User u = s.store.userByMobile(mobile);
            List<Long> ids = new ArrayList<>();
            if (u != null) {
                for (Store.Order o : s.store.orders.values()) {
                    if (o.userId == u.id) {
                        ids.add(o.id);
                    }
                }
            }
            return ids;
        }
    }

    /** A user's wallet balance, or -1 for an unknown mobile. */
    public static int walletOf(String mobile) {
        BackendServer s = server();
        synchronized (LOCK) {
            Store.User u = s.store.userByMobile(mobile);
            return u == null ? -1 : u.wallet;
        }
    }

    /** What the app reported of one type ("fcm" push tokens, "install" install sources, "track" ...), oldest first. */
    public static List<Map<String, Object>> events(String type) {
        BackendServer s = server();
        synchronized (LOCK) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : s.store.events) {
                if (type.equals(e.get("type"))) {
                    out.add(new LinkedHashMap<>(e));
                }
            }
            return out;
        }
    }

    /** "METHOD path" of each request served since start or reset, in order. */
    public static List<String> requests() {
        BackendServer s = server();
        synchronized (s.requests) {
            return new ArrayList<>(s.requests);
        }
    }

    /** "METHOD /path" of every endpoint ("{}" stands for one path segment; "*" marks sign-in required). */
    public static List<String> endpoints() {
        BackendServer s = server();
        List<String> out = new ArrayList<>();
        for (Route r : s.routes) {
            out.add(r.method + " /" + String.join("/", r.segments) + (r.auth ? " *" : ""));
        }
        return out;
    }

    private static BackendServer server() {
        synchronized (LOCK) {
            if (running == null) {
                throw new IllegalStateException("backend stand-in is not running");
            }
            return running;
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 1) {
            System.setProperty("backend.data", args[1]);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(BackendServer::stop));
        Thread.currentThread().join();
    }

    /** -Dbackend.data, else stubs/server/data or data from the working directory, else beside the classes. */
    private static Path findDataDir() {
        List<Path> candidates = new ArrayList<>();
        String prop = System.getProperty("backend.data");
        if (prop != null) {
            candidates.add(Paths.get(prop));
        }
        candidates.add(Paths.get("stubs", "server", "data"));
        candidates.add(Paths.get("data"));
        candidates.add(Paths.get("..", "data"));
        try {
            File code = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File f = code; f != null; f = f.getParentFile()) {
                candidates.add(f.toPath().resolve("data"));
                candidates.add(f.toPath().resolve("stubs").resolve("server").resolve("data"));
            }
        } catch (Exception ignored) {
            // no code source (single-file launch): the working directory candidates stay
        }
        for (Path p : candidates) {
            if (Files.isRegularFile(p.resolve("catalogue.json"))) {
                return p.toAbsolutePath().normalize();
            }
        }
        throw new IllegalStateException("backend stand-in: data files not found (set -Dbackend.data=<dir>)");
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
        System.out.flush();
    }

    Store store() {
        return store;
    }

    String base() {
        return base;
    }

    // ---- routing ----

    void get(String path, Handler h) {
        routes.add(new Route("GET", Req.normalise(path), false, h));
    }

    void post(String path, Handler h) {
        routes.add(new Route("POST", Req.normalise(path), false, h));
    }

    /** A route that needs a signed-in user (a known bearer token); others get 401. */
    void getAuth(String path, Handler h) {
        routes.add(new Route("GET", Req.normalise(path), true, h));
    }

    void postAuth(String path, Handler h) {
        routes.add(new Route("POST", Req.normalise(path), true, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        long t0 = System.nanoTime();
        String method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        String rawPath = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getScheme() == null && uri.getRawAuthority() != null) {
            // "//userapi/login" (base URL ending in "/" joined to a path starting with "/") reads as an authority
            rawPath = "/" + uri.getRawAuthority() + rawPath;
        }
        String path = Req.normalise(java.net.URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8));
        String rawQuery = uri.getRawQuery();
        Reply reply;
        Req req = null;
        try {
            String body = readAll(ex.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
                }
            }
            req = new Req(method, path, Req.parseQuery(rawQuery), parseBody(body, headers.get("content-type")), headers, body);
            reply = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.obj("status", "failure", "status_code", 500, "message", "Server error: " + e, "object", null));
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
        long ms = (System.nanoTime() - t0) / 1_000_000;
        String who = req != null && req.user != null ? " user=" + req.user.id : "";
        String shown = "/" + path + (rawQuery == null ? "" : "?" + rawQuery);
        requests.add(method + " " + shown);
        log(method + " " + shown + " -> " + reply.status + who + " (" + ms + " ms)");
    }

    private Reply dispatch(Req req) throws Exception {
        String[] segments = req.path.isEmpty() ? new String[0] : req.path.split("/");
        Route found = null;
        String rest = null;
        boolean otherMethod = false;
        // exact routes first, then routes with "{}" segments
        for (int pass = 0; pass < 2 && found == null; pass++) {
            for (Route route : routes) {
                if (route.wild() != (pass == 1)) {
                    continue;
                }
                String m = route.match(segments);
                if (m == null) {
                    continue;
                }
                if (!route.method.equals(req.method)) {
                    otherMethod = true;
                    continue;
                }
                found = route;
                rest = m;
                break;
            }
        }
        if (found == null) {
            String why = otherMethod ? "Method " + req.method + " not allowed for /" + req.path : "No endpoint /" + req.path;
            log("GAP: " + why);
            return Reply.json(otherMethod ? 405 : 404, Json.obj("status", "failure", "status_code", otherMethod ? 405 : 404,
                    "message", why, "object", null));
        }
        req.rest = rest;
        synchronized (LOCK) {
            resolveUser(req);
            if (found.auth && req.user == null) {
                return Reply.json(401, Json.obj("status", "failure", "status_code", 401,
                        "message", "Please login to continue", "object", null));
            }
            Object out = found.handler.handle(req);
            if (out instanceof Reply) {
                return (Reply) out;
            }
            return Reply.json(200, out);
        }
    }

    private void resolveUser(Req req) {
        String auth = req.header("authorization");
        if (auth == null) {
            return;
        }
        String token = auth.trim();
        if (token.regionMatches(true, 0, "Bearer", 0, 6)) {
            token = token.substring(6).trim();
        }
        if (token.isEmpty() || "null".equals(token)) {
            return;
        }
        Long id = store.tokens.get(token);
        if (id != null) {
            req.user = store.users.get(id);
        } else {
            req.badToken = true;
        }
    }

    private static Map<String, Object> parseBody(String body, String contentType) {
        if (body == null || body.trim().isEmpty()) {
            return new LinkedHashMap<>();
        }
        String t = body.trim();
        boolean form = contentType != null && contentType.toLowerCase().contains("x-www-form-urlencoded");
        if (!form && (t.startsWith("{") || t.startsWith("["))) {
            try {
                Object v = Json.parse(t);
                if (v instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) v;
                    return m;
                }
                return new LinkedHashMap<>(Json.obj("data", v));
            } catch (RuntimeException e) {
                log("body is not JSON: " + e.getMessage());
            }
        }
        return new LinkedHashMap<>(Req.parseQuery(t));
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    // ---- reply shapes shared by the handlers ----

    /** {status: "success", status_code: 200, message, object}. */
    static Map<String, Object> ok(String message, Object object) {
        return Json.obj("status", "success", "status_code", 200, "message", message, "object", object);
    }

    /** {status: "failure", status_code, message, object: null}. */
    static Map<String, Object> fail(int code, String message) {
        return Json.obj("status", "failure", "status_code", code, "message", message, "object", null);
    }
}
