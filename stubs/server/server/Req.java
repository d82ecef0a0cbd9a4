package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: method, normalised path (no leading or trailing slash, no
 * doubled slashes), the rest of the path after a prefix route, query and body parameters (JSON or
 * form-urlencoded body; the body wins over the query), headers and the signed-in user, if any.
 */
public final class Req {

    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, Object> body;
    public final Map<String, String> headers;
    public final String rawBody;
    /** What follows a prefix route's path, without its leading slash ("" for exact routes). */
    String rest = "";
    /** The user the bearer token names, or null. */
    Store.User user;
    /** True when a bearer token was sent that the server does not know. */
    boolean badToken;

    Req(String method, String path, Map<String, String> query, Map<String, Object> body,
        Map<String, String> headers, String rawBody) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
        this.headers = headers;
        this.rawBody = rawBody;
    }

    public String rest() {
        return rest;
    }

    public Store.User user() {
        return user;
    }

    /** The first of the named parameters that is present and not blank, as text; null when none. */
    public String str(String... names) {
        for (String n : names) {
            Object v = raw(n);
            if (v == null) {
                continue;
            }
            String t = v instanceof Map || v instanceof List ? Json.write(v) : asText(v);
            if (!t.isEmpty() && !"null".equals(t)) {
                return t;
            }
        }
        return null;
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    public Object raw(String name) {
        if (body != null && body.containsKey(name) && body.get(name) != null) {
            return body.get(name);
        }
        return query.get(name);
    }

    /** A whole number from the first present parameter; def when none parses. */
    public long num(long def, String... names) {
        for (String n : names) {
            Long v = toLong(raw(n));
            if (v != null) {
                return v;
            }
        }
        return def;
    }

    public int integer(int def, String... names) {
        return (int) num(def, names);
    }

    public boolean bool(String name) {
        Object v = raw(name);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return v != null && "true".equalsIgnoreCase(v.toString().trim());
    }

    @SuppressWarnings("unchecked")
    public List<Object> list(String name) {
        Object v = raw(name);
        if (v instanceof List) {
            return (List<Object>) v;
        }
        if (v instanceof String) {
            // an array sent as its JSON text
            String t = ((String) v).trim();
            if (t.startsWith("[")) {
                try {
                    Object p = Json.parse(t);
                    if (p instanceof List) {
                        return (List<Object>) p;
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: treated as absent
                }
            }
        }
        return new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> map(String name) {
        Object v = raw(name);
        if (v instanceof Map) {
            return (Map<String, Object>) v;
        }
        if (v instanceof String && ((String) v).trim().startsWith("{")) {
            try {
                Object p = Json.parse((String) v);
                if (p instanceof Map) {
                    return (Map<String, Object>) p;
                }
            } catch (RuntimeException ignored) {
                // not JSON: treated as absent
            }
        }
        return Collections.emptyMap();
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    static String asText(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof Double) {
            double d = (Double) v;
            if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
        }
        return v.toString().trim();
    }

    static Long toLong(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        String t = v.toString().trim();
        if (t.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(t);
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    /** Parses a query string (or a form body) into a map; later duplicates win. */
    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) {
            return m;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** "//userapi//login/" and "userapi/login" both give "userapi/login". */
    static String normalise(String path) {
        if (path == null) {
            return "";
        }
        String p = path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
