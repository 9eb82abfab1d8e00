/*
 * Unlike Google's services, it keeps every code, token and file only in process memory and checks
 * no client_id on any OAuth call. It also never expires the access tokens it issues, even though
 * each reply reports a lifetime.
 */
package stubs.drive;

import stubs.server.Json;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN (test host only) for Google sign-in and Google Drive, the services the app's Drive backup talks to on a
 * phone. It answers, from its own in-memory state, the calls the app makes: the OAuth consent page
 * (/o/oauth2/v2/auth, which redirects straight back to the app's loopback redirect_uri with a code), the token endpoint
 * (/token: authorization_code with a PKCE S256 check, refresh_token) and /revoke of oauth2.googleapis.com, and the Drive
 * v3 calls: /drive/v3/files (list with q, in pages; create a folder), /drive/v3/files/{id} (fields, alt=media) and
 * /upload/drive/v3/files[/{id}] (multipart/related create and update). Drive calls need a bearer token it issued.
 * Usage: {@code java stubs.drive.Main --port N}; it listens on 127.0.0.1 only. The app reaches it through the OkHttpClient
 * a test gives its DriveAuthManager as transport, which sends Google's URLs to this port.
 */
public final class Main {
    private static final String EMAIL = "stand-in@example.com";
    private static final Map<String, Map<String, Object>> files = new LinkedHashMap<>();
    private static final Map<String, byte[]> contents = new LinkedHashMap<>();
    private static final Map<String, String> codes = new LinkedHashMap<>();
    private static final Set<String> refreshTokens = new HashSet<>();
    private static final Set<String> revoked = new HashSet<>();
    private static final Set<String> accessTokens = new HashSet<>();
    private static int next = 1;

    private Main() {}

    public static void main(String[] args) throws IOException {
        int port = -1;
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        if (port < 0) {
            System.err.println("usage: --port N");
            System.exit(2);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", Main::handle);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.start();
        System.out.println("drive stand-in on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            synchronized (Main.class) {
                if (path.equals("/o/oauth2/v2/auth")) {
                    consent(ex, q);
                } else if (path.equals("/token") && method.equals("POST")) {
                    token(ex, params(new String(body, StandardCharsets.UTF_8)));
                } else if (path.equals("/revoke") && method.equals("POST")) {
                    String token = params(new String(body, StandardCharsets.UTF_8)).get("token");
                    // Any token string gets a 200 here, while Google answers an unknown token with
                    // a 400 error.
                    if (token != null) revoked.add(token);
                    send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/drive/v3/files") || path.startsWith("/upload/drive/v3/files")) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    if (auth == null || !auth.startsWith("Bearer ") || !accessTokens.contains(auth.substring(7))) {
                        error(ex, 401, "Invalid Credentials");
                    } else {
                        drive(ex, method, path, q, body);
                    }
                } else {
                    error(ex, 404, "Not found: " + method + " " + path);
                }
            }
        } catch (RuntimeException e) {
            error(ex, 400, String.valueOf(e.getMessage()));
        }
    }

    /** The consent page: the user "allows" at once, so it redirects back with a code bound to the PKCE challenge. */
    private static void consent(HttpExchange ex, Map<String, String> q) throws IOException {
        String redirect = q.get("redirect_uri");
        if (redirect == null || !"S256".equals(q.get("code_challenge_method")) || q.get("code_challenge") == null) {
            error(ex, 400, "redirect_uri and an S256 code_challenge are required");
            return;
        }
        String code = "code-" + next++;
        codes.put(code, q.get("code_challenge") + " " + redirect);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code) + "&state=" + enc(q.getOrDefault("state", ""));
        ex.getResponseHeaders().add("Location", location);
        send(ex, 302, "text/plain", new byte[0]);
    }

    private static void token(HttpExchange ex, Map<String, String> form) throws IOException {
        String grant = form.getOrDefault("grant_type", "");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (grant.equals("authorization_code")) {
            String bound = codes.remove(form.getOrDefault("code", ""));
            String verifier = form.get("code_verifier");
            if (bound == null || verifier == null || !bound.equals(s256(verifier) + " " + form.get("redirect_uri"))) {
                oauthError(ex, "invalid_grant", "The code is unknown, used, or does not match the verifier");
                return;
            }
            String refresh = "refresh-" + next++;
            refreshTokens.add(refresh);
            reply.put("refresh_token", refresh);
            String claims = Json.write(Json.obj("email", EMAIL, "sub", "stand-in"));
            // Google's id_token is signed and carries issuer, audience and expiry claims. This one
            // holds only email and sub and ends in a fixed string, so it cannot be verified.
            reply.put("id_token", "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".stand-in");
        } else if (grant.equals("refresh_token")) {
            // Any refresh token that was not revoked is taken (a phone may hold one from an earlier sign-in).
            String refresh = form.getOrDefault("refresh_token", "");
            if (refresh.isEmpty() || revoked.contains(refresh)) {
                oauthError(ex, "invalid_grant", "Token has been expired or revoked.");
                return;
            }
        } else {
            oauthError(ex, "unsupported_grant_type", "Unsupported grant type: " + grant);
            return;
        }
        String access = "access-" + next++;
        accessTokens.add(access);
        reply.put("access_token", access);
        reply.put("expires_in", 3599L);
        reply.put("token_type", "Bearer");
        send(ex, 200, "application/json", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void drive(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body) throws IOException {
        boolean upload = path.startsWith("/upload/");
        // The uploadType parameter that Drive requires on upload URLs is ignored, and every upload
        // body is read as multipart/related.
        String rest = path.substring(upload ? "/upload/drive/v3/files".length() : "/drive/v3/files".length());
        String id = rest.startsWith("/") ? URLDecoder.decode(rest.substring(1), StandardCharsets.UTF_8) : null;
        if (id == null && method.equals("GET")) {
            List<Object> found = new ArrayList<>();
            int pageSize = Integer.parseInt(q.getOrDefault("pageSize", "100"));
            int skip = Integer.parseInt(q.getOrDefault("pageToken", "0")), matched = 0;
            for (Map.Entry<String, Map<String, Object>> e : files.entrySet()) {
                if (matches(e.getValue(), q.getOrDefault("q", "")) && matched++ >= skip && found.size() < pageSize) found.add(fields(e.getKey(), listFields(q.get("fields"))));
            }
            // The next page's token (the number of matches to skip) while more match, as Drive sends it when asked.
            boolean more = matched > skip + pageSize && (q.get("fields") == null || q.get("fields").contains("nextPageToken"));
            json(ex, 200, Json.obj("files", found, "nextPageToken", more ? String.valueOf(skip + pageSize) : null));
        } else if (id == null && method.equals("POST")) {
            Map<String, Object> meta;
            byte[] content = new byte[0];
            if (upload) {
                List<byte[]> parts = multipart(ex, body);
                meta = Json.m(Json.parse(new String(parts.get(0), StandardCharsets.UTF_8)));
                content = parts.get(1);
            } else {
                meta = Json.m(Json.parse(new String(body, StandardCharsets.UTF_8)));
            }
            String newId = "file" + next++;
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("name", Json.str(meta, "name", "Untitled"));
            file.put("mimeType", Json.str(meta, "mimeType", "application/octet-stream"));
            file.put("parents", meta.containsKey("parents") ? Json.list(meta.get("parents")) : new ArrayList<>());
            file.put("appProperties", Json.m(meta.get("appProperties")));
            file.put("trashed", Boolean.FALSE);
            files.put(newId, file);
            contents.put(newId, content);
            json(ex, 200, fields(newId, queryFields(q.get("fields"))));
        } else if (id != null && !files.containsKey(id)) {
            error(ex, 404, "File not found: " + id);
        } else if (method.equals("GET") && "media".equals(q.get("alt"))) {
            send(ex, 200, Json.str(files.get(id), "mimeType"), contents.get(id));
        } else if (method.equals("GET")) {
            json(ex, 200, fields(id, queryFields(q.get("fields"))));
        } else if (method.equals("PATCH") && upload) {
            List<byte[]> parts = multipart(ex, body);
            Map<String, Object> meta = Json.m(Json.parse(new String(parts.get(0), StandardCharsets.UTF_8)));
            Map<String, Object> file = files.get(id);
            // Only name, mimeType and the content change; appProperties in the metadata is
            // ignored, whereas Drive updates it.
            if (meta.containsKey("name")) file.put("name", meta.get("name"));
            if (meta.containsKey("mimeType")) file.put("mimeType", meta.get("mimeType"));
            contents.put(id, parts.get(1));
            json(ex, 200, fields(id, queryFields(q.get("fields"))));
        } else {
            // DELETE and metadata-only PATCH end here with 405, whereas Drive supports both.
            error(ex, 405, "Unsupported: " + method + " " + path);
        }
    }

    /** Drive's query language, the clauses the app sends, joined by "and". */
    private static boolean matches(Map<String, Object> file, String query) {
        Matcher has = Pattern.compile("appProperties has \\{ key=('(?:[^'\\\\]|\\\\.)*') and value=('(?:[^'\\\\]|\\\\.)*') \\}").matcher(query);
        while (has.find()) {
            if (!unquote(has.group(2)).equals(Json.m(file.get("appProperties")).get(unquote(has.group(1))))) return false;
        }
        String rest = has.replaceAll("true");
        for (String clause : rest.split(" and ")) {
            String c = clause.trim();
            Matcher m;
            if (c.isEmpty() || c.equals("true")) continue;
            if (c.equals("trashed = false")) {
                if (Boolean.TRUE.equals(file.get("trashed"))) return false;
            } else if ((m = Pattern.compile("^('(?:[^'\\\\]|\\\\.)*') in parents$").matcher(c)).find()) {
                if (!Json.list(file.get("parents")).contains(unquote(m.group(1)))) return false;
            } else if ((m = Pattern.compile("^(name|mimeType) = ('(?:[^'\\\\]|\\\\.)*')$").matcher(c)).find()) {
                if (!unquote(m.group(2)).equals(file.get(m.group(1)))) return false;
            } else {
                // Drive also accepts or, not, contains and other operators. Any clause outside the
                // few handled here fails the whole request with 400.
                throw new IllegalArgumentException("Invalid query clause: " + c);
            }
        }
        return true;
    }

    private static String unquote(String literal) {
        return literal.substring(1, literal.length() - 1).replaceAll("\\\\(.)", "$1");
    }

    private static Map<String, Object> fields(String id, List<String> names) {
        Map<String, Object> file = files.get(id);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String name : names) {
            if (name.equals("id")) out.put("id", id);
            else if (name.equals("md5Checksum")) out.put("md5Checksum", md5(contents.get(id)));
            else if (file.containsKey(name)) out.put(name, file.get(name));
        }
        return out;
    }

    private static List<String> queryFields(String fields) {
        // Without a fields parameter only the id comes back, whereas Drive returns a default set
        // that also includes name and mimeType.
        return List.of((fields == null ? "id" : fields).split(","));
    }

    /** "nextPageToken,files(id,name)" -> [id, name]. */
    private static List<String> listFields(String fields) {
        int at = fields == null ? -1 : fields.indexOf("files(");
        if (at < 0) return List.of("id", "name", "mimeType");
        return List.of(fields.substring(at + 6, fields.indexOf(')', at)).split(","));
    }

    /** The two parts of a multipart/related body: the JSON metadata and the content. */
    private static List<byte[]> multipart(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type == null || !type.startsWith("multipart/related") || !m.find()) throw new IllegalArgumentException("multipart/related expected");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] chunks = text.split("--" + Pattern.quote(m.group(1)));
        List<byte[]> parts = new ArrayList<>();
        for (String chunk : chunks) {
            int start = chunk.indexOf("\r\n\r\n");
            if (chunk.startsWith("--") || start < 0) continue;
            String content = chunk.substring(start + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        if (parts.size() != 2) throw new IllegalArgumentException("metadata and media parts expected, got " + parts.size());
        return parts;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static String s256(String verifier) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest("SHA-256", verifier.getBytes(StandardCharsets.US_ASCII)));
    }

    private static String md5(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest("MD5", data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void oauthError(HttpExchange ex, String error, String description) throws IOException {
        send(ex, 400, "application/json", Json.write(Json.obj("error", error, "error_description", description)).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        json(ex, code, Json.obj("error", Json.obj("code", (long) code, "message", message)));
    }

    private static void json(HttpExchange ex, int code, Object value) throws IOException {
        send(ex, code, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
