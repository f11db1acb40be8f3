package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the apps' backend HTTP servers (the maker's API hosts can't be had): a small
 * com.sun.net.httpserver server on 127.0.0.1 (free port) with in-memory state that the routes
 * share. Replies use the envelope the apps parse ({"ret","msg","errcode","data"}), or raw JSON,
 * text or XML where a caller asks for it.
 *
 * Each part adds its paths in its own class standin.server.&lt;Part&gt;Routes with
 * {@code public static void register(ApiServer server)}, listed by name in ROUTES.
 */
public class ApiServer {

    /** Route classes loaded by name at start; a missing one is skipped. */
    static final String[] ROUTES = { "BaseRoutes", "ChatRoutes", "RelationRoutes", "FriendCircleRoutes",
            "DeskRoutes", "HomeworkRoutes" };

    public interface Route {
        /** Returns a Reply, or any other object as the data of an ok() envelope. */
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static ApiServer shared;

    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final Map<String, Route> prefixRoutes = new ConcurrentHashMap<String, Route>();
    private final Map<String, Object> state = new ConcurrentHashMap<String, Object>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final List<Request> log = Collections.synchronizedList(new ArrayList<Request>());
    private HttpServer http;

    /** The one server of this JVM, started on first call. */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            shared = new ApiServer();
            shared.start();
        }
        return shared;
    }

    public ApiServer() {
        for (String name : ROUTES) {
            try {
                Class.forName("standin.server." + name).getMethod("register", ApiServer.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that part has no routes yet
            } catch (Exception e) {
                throw new IllegalStateException("routes " + name, e);
            }
        }
    }

    public synchronized ApiServer start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", this::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "ApiServer");
                t.setDaemon(true);
                return t;
            }));
            http.start();
        }
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (shared == this)
            shared = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    // ---- routes ----

    /** Exact path, e.g. "/oauth/token"; a path ending in "*" matches every path with that prefix. */
    public void route(String path, Route route) {
        if (path.endsWith("*"))
            prefixRoutes.put(path.substring(0, path.length() - 1), route);
        else
            routes.put(path, route);
    }

    // ---- shared state ----

    /**
     * A named table (id or key to record) shared by all routes, created on first use. It lists its
     * records in creation order (ids by size, then value), as a server's lists come, whatever ids
     * earlier tests have used.
     */
    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> table(String name) {
        return (Map<K, V>) state.computeIfAbsent(name, k -> new java.util.concurrent.ConcurrentSkipListMap<K, V>(
                (a, b) -> a.getClass() != b.getClass() ? a.getClass().getName().compareTo(b.getClass().getName())
                        : a.toString().length() != b.toString().length() ? a.toString().length() - b.toString().length()
                        : a.toString().compareTo(b.toString())));
    }

    /** A named list shared by all routes, created on first use. */
    @SuppressWarnings("unchecked")
    public <T> List<T> list(String name) {
        return (List<T>) state.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<T>()));
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Forgets all stored state and the request log (routes stay). */
    public void reset() {
        state.clear();
        log.clear();
    }

    /** Requests served so far, oldest first. */
    public List<Request> requests() {
        synchronized (log) {
            return new ArrayList<Request>(log);
        }
    }

    // ---- users and tokens (shared by every part's routes) ----

    /** Users by id: records with the fields of the apps' UserInfo (userId, userName, ...). */
    public Map<Integer, Map<String, Object>> users() {
        return table("users");
    }

    /** Stores a user that can log in with account (its userId, mobile or email) and password. */
    public Map<String, Object> addUser(String account, String password, String userName, int role) {
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        int id = (int) nextId();
        user.put("userId", id);
        user.put("userName", userName);
        user.put("realName", userName);
        user.put("userRole", role);
        user.put("mobile", account);
        user.put("sex", 0);
        // a user without a picture of his own: the address is empty, never absent (chat cards carry it)
        user.put("avatar", "");
        users().put(id, user);
        table("accounts").put(account, id);
        table("accounts").put(String.valueOf(id), id);
        table("passwords").put(id, password);
        return user;
    }

    /** The user id an account and password log in as, or null. */
    public Integer checkLogin(String account, String password) {
        Integer id = account == null ? null : this.<String, Integer>table("accounts").get(account);
        return id != null && password != null && password.equals(table("passwords").get(id)) ? id : null;
    }

    public String issueToken(int userId) {
        String token = "tk" + nextId() + "x" + userId;
        table("tokens").put(token, userId);
        return token;
    }

    /** The calling user: from a stored token (access_token, else token_uid, else Authorization); null if none. */
    public Integer currentUserId(Request request) {
        Integer id = this.<String, Integer>table("tokens").get(String.valueOf(request.param("access_token")));
        if (id == null)
            id = this.<String, Integer>table("tokens").get(String.valueOf(request.param("token_uid")));
        if (id == null)
            id = this.<String, Integer>table("tokens").get(String.valueOf(request.header("Authorization")).replace("Bearer ", ""));
        return id;
    }

    public Map<String, Object> currentUser(Request request) {
        Integer id = currentUserId(request);
        return id == null ? null : users().get(id);
    }

    // ---- replies ----

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers;

        public Reply(int status, String contentType, byte[] body) {
            this(status, contentType, body, new LinkedHashMap<String, String>());
        }

        public Reply(int status, String contentType, byte[] body, Map<String, String> headers) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.headers = headers;
        }
    }

    /** {"ret":0,"msg":"","errcode":0,"data":data} */
    public static Reply ok(Object data) {
        return envelope(0, 0, "", data);
    }

    /** {"ret":ret,"msg":msg,"errcode":errcode,"data":null} */
    public static Reply fail(int ret, int errcode, String msg) {
        return envelope(ret, errcode, msg, null);
    }

    public static Reply envelope(int ret, int errcode, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("ret", ret);
        m.put("msg", msg);
        m.put("errcode", errcode);
        m.put("data", data);
        return json(m);
    }

    /** Any object as raw JSON. */
    public static Reply json(Object body) {
        return text(GSON.toJson(body), "application/json; charset=utf-8");
    }

    public static Reply xml(String xml) {
        return text(xml, "text/xml; charset=utf-8");
    }

    public static Reply text(String text, String contentType) {
        return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(byte[] body, String contentType) {
        return new Reply(200, contentType, body);
    }

    public static Reply status(int status) {
        return new Reply(status, "text/plain", new byte[0]);
    }

    // ---- requests ----

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<String, String>();
        public final Map<String, String> form = new LinkedHashMap<String, String>();
        /** Files of a multipart body by field name (several "file" parts become file, file1, ...). */
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        public final Map<String, String> headers = new LinkedHashMap<String, String>();
        public final byte[] body;

        Request(String method, String path, String rawQuery, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers.putAll(headers);
            this.body = body;
            parseForm(rawQuery == null ? null : rawQuery.replace('?', '&'), query); // "?a=1?b=2": a caller's second '?' starts more fields
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                parseForm(bodyText(), form);
            else if (type != null && type.startsWith("multipart/"))
                parseMultipart(type);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** A query parameter, else a form or multipart field, else null. */
        public String param(String name) {
            String v = query.get(name);
            return v != null ? v : form.get(name);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (Exception e) {
                return fallback;
            }
        }

        public long longParam(String name, long fallback) {
            try {
                return Long.parseLong(param(name).trim());
            } catch (Exception e) {
                return fallback;
            }
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet())
                if (e.getKey().equalsIgnoreCase(name))
                    return e.getValue();
            return null;
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty())
                return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (Exception e) {
                    into.put(k, v);
                }
            }
        }

        private void parseMultipart(String type) {
            int b = type.indexOf("boundary=");
            if (b < 0)
                return;
            String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0)
                    continue;
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n"))
                    content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find())
                    continue;
                String name = m.group(1);
                byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=") || head.toLowerCase().contains("application/octet-stream")) {
                    String key = name;
                    for (int i = 1; files.containsKey(key); i++)
                        key = name + i;
                    files.put(key, data);
                } else {
                    form.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
        }
    }

    // ---- serving ----

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> headers = new LinkedHashMap<String, String>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet())
                headers.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), headers, readAll(exchange.getRequestBody()));
            log.add(request);
            Route route = find(request.path);
            if (route == null) {
                reply = status(404);
            } else {
                Object result = route.handle(request);
                reply = result instanceof Reply ? (Reply) result : ok(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = status(500);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet())
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Route find(String path) {
        Route r = routes.get(path);
        if (r == null && path.endsWith("/"))
            r = routes.get(path.substring(0, path.length() - 1));
        if (r != null)
            return r;
        String best = null;
        for (String prefix : prefixRoutes.keySet())
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length()))
                best = prefix;
        return best == null ? null : prefixRoutes.get(best);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;)
            out.write(buf, 0, n);
        return out.toByteArray();
    }
}
