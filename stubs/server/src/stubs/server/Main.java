package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * STAND-IN (test host only) for the local agent server, the program the app runs on the phone as
 * {@code /opt/opencode/opencode serve --hostname 127.0.0.1 --port N} under proot. It answers the HTTP
 * surface in map/endpoints.txt from its own in-memory state (sessions, messages, the /api/event stream,
 * providers, credentials, models, the config file, MCP servers, files, git, shell), computing every reply
 * from its input. The password comes in OPENCODE_SERVER_PASSWORD, as the launcher's guest shell exports it
 * from /run/opencode-secret; requests need HTTP Basic auth with user "opencode". It listens on 127.0.0.1 only.
 * When started by the proot stand-in (stubs/proot/libproot.so), PROOT_STUB_BINDS ("host:guest" lines),
 * PROOT_STUB_ROOT and PROOT_STUB_CWD tell it how guest paths map to host directories.
 */
public final class Main {
    static final Object NO_ROUTE = new Object();
    static Events events;
    static Workspace workspace;
    static Catalog catalog;
    static Sessions sessions;
    static int port;
    private static String password;

    private Main() {}

    public static void main(String[] args) throws IOException {
        if (args.length > 0 && args[0].equals("--version")) {
            System.out.println("opencode stand-in 0.0.0");
            return;
        }
        String hostname = "127.0.0.1";
        port = -1;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--hostname") && i + 1 < args.length) hostname = args[++i];
        }
        if (args.length == 0 || !args[0].equals("serve") || port < 0) {
            System.err.println("usage: serve --hostname 127.0.0.1 --port N");
            System.exit(2);
        }
        if (!hostname.equals("127.0.0.1") && !hostname.equals("localhost")) {
            System.err.println("stand-in listens on 127.0.0.1 only, not " + hostname);
        }
        password = System.getenv("OPENCODE_SERVER_PASSWORD") == null ? "" : System.getenv("OPENCODE_SERVER_PASSWORD");
        if (password.isEmpty()) System.err.println("warning: OPENCODE_SERVER_PASSWORD is empty");
        events = new Events();
        workspace = new Workspace(System.getenv());
        catalog = new Catalog();
        sessions = new Sessions();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", Main::handle);
        server.start();
        port = server.getAddress().getPort();
        System.out.println("opencode server listening on http://127.0.0.1:" + port);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Object result;
        int status = 200;
        try {
            // The /oauth/ pages stand in for a provider's sign-in site, which a browser opens without the server password.
            if (!ex.getRequestURI().getRawPath().startsWith("/oauth/") && !authorized(ex)) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"opencode\"");
                throw new ApiError(401, "Unauthorized", "Unauthorized");
            }
            Req r = new Req(ex);
            if (r.path.startsWith("/oauth/")) {
                result = catalog.oauthPage(r);
            } else if (!r.path.startsWith("/api/")) {
                throw new ApiError(404, "NotFound", "No route " + r.path);
            } else if (r.is("GET", "event")) {
                events.stream(ex);
                return;
            } else if (r.is("GET", "info")) {
                result = Json.obj("name", "opencode", "version", "0.0.0-stand-in", "directory", workspace.guestRoot);
            } else {
                result = sessions.handle(r);
                if (result == NO_ROUTE) result = catalog.handle(r);
                if (result == NO_ROUTE) result = workspace.handle(r);
                if (result == NO_ROUTE) throw new ApiError(404, "NotFound", "No route " + r.method + " " + r.path);
            }
        } catch (ApiError e) {
            status = e.status;
            result = Json.obj("_tag", e.tag, "message", e.getMessage());
        } catch (IllegalArgumentException e) {
            status = 400;
            result = Json.obj("_tag", "BadRequest", "message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            result = Json.obj("_tag", "UnknownError", "message", String.valueOf(e));
        }
        byte[] bytes;
        if (result == null) {
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        } else if (result instanceof Raw raw) {
            bytes = raw.bytes;
            ex.getResponseHeaders().set("Content-Type", raw.type);
        } else {
            bytes = Json.write(result).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean authorized(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) return false;
        try {
            String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            return pair.equals("opencode:" + password);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** A raw (non-JSON) response body. */
    record Raw(byte[] bytes, String type) {}

    /** An error answered as {"_tag", "message"} with an HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String tag;

        ApiError(int status, String tag, String message) {
            super(message);
            this.status = status;
            this.tag = tag;
        }
    }

    /** One request: method, decoded path segments after /api/, query and JSON body. */
    static final class Req {
        final String method;
        final String path;
        final List<String> seg = new ArrayList<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, Object> body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
            if (raw.startsWith("/api/")) {
                for (String s : raw.substring(5).split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            Map<String, Object> parsed = text.isEmpty() ? null : Json.map(Json.parse(text));
            body = parsed != null ? parsed : new LinkedHashMap<>();
        }

        /** True when the method matches and the segments match the pattern ("*" matches any one segment). */
        boolean is(String m, String... pattern) {
            if (!method.equals(m) || pattern.length != seg.size()) return false;
            for (int i = 0; i < pattern.length; i++) if (!pattern[i].equals("*") && !pattern[i].equals(seg.get(i))) return false;
            return true;
        }

        String seg(int i) {
            return seg.get(i);
        }

        String q(String key) {
            return query.get(key);
        }

        int qInt(String key, int fallback) {
            String v = query.get(key);
            try {
                return v == null ? fallback : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
