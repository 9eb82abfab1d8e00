/*
 * Serves the catalogue routes of an agent server: providers, models, the default model,
 * integrations and their API-key or OAuth sign-in, credentials, config documents, MCP servers,
 * skills and commands. The data comes from a fixed four-provider table plus the "providers",
 * "model", "mcp" and "command" entries of opencode.json, which config() reads from disk again on
 * each call. handle() matches the method and path segments and returns Main.NO_ROUTE when nothing
 * matches. Credentials, sign-in attempts and MCP connect states are held only in this object's
 * maps, so they start empty each run. An OAuth attempt starts as pending with a ten-minute expiry,
 * which is checked only when the attempt is looked up; it is closed by oauthPage(), the complete
 * route or a cancel. Closing it as complete adds an active credential and marks the integration's
 * other credentials inactive.
 */
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN (test host only): the agent server's catalogue side: providers, integrations with API-key and
 * OAuth connect (the OAuth "provider page" is served by this stand-in at /oauth/{attemptID}), credentials,
 * models and the default model, /api/config (the opencode.json documents), MCP servers, skills and commands.
 * Providers and models come from a small built-in registry plus the "providers" of opencode.json in the
 * config directory ($XDG_CONFIG_HOME/opencode/opencode.json, read on every request).
 */
final class Catalog {
    /** Built-in provider registry: id, name, connect methods, models ("id|name|family|context|output|in$|out$"). */
    private static final String[][] PROVIDERS = {
        {"opencode", "OpenCode Zen", "oauth:browser", "flint-40b-free|Flint 40B (free)|flint|131072|8192|0|0", "flint-8b-free|Flint 8B (free)|flint|65536|4096|0|0"},
        {"opencode-go", "OpenCode Go", "key,oauth:browser", "go-coder|Go Coder|go|200000|32000|0.4|1.6"},
        {"anthropic", "Anthropic", "key,oauth:code", "sonnet|Sonnet|sonnet|200000|64000|3|15", "haiku|Haiku|haiku|200000|8192|0.8|4"},
        {"openai", "OpenAI", "key", "gpt-mini|GPT mini|gpt|128000|16384|0.15|0.6"},
    };
    private final Map<String, Map<String, Object>> credentials = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> attempts = new LinkedHashMap<>();
    private final Map<String, String> mcpStatus = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private final SecureRandom random = new SecureRandom();

    File configFile() {
        String xdg = System.getenv("XDG_CONFIG_HOME");
        String dir = xdg != null && !xdg.isEmpty() ? xdg : (System.getenv("HOME") == null ? "/root" : System.getenv("HOME")) + "/.config";
        return new File(Main.workspace.host(dir), "opencode/opencode.json");
    }

    Map<String, Object> config() {
        try {
            return Json.m(Json.parse(Files.readString(configFile().toPath())));
        } catch (IOException | IllegalArgumentException e) {
            return new LinkedHashMap<>();
        }
    }

    private static String[] row(String id) {
        for (String[] p : PROVIDERS) if (p[0].equals(id)) return p;
        throw new Main.ApiError(404, "NotFound", "No integration " + id);
    }

    private synchronized boolean connected(String integrationId) {
        return credentials.values().stream().anyMatch(c -> integrationId.equals(c.get("integrationID")));
    }

    List<Object> providers() {
        List<Object> list = new ArrayList<>();
        for (String[] p : PROVIDERS) {
            boolean on = p[0].equals("opencode") || connected(p[0]);
            list.add(Json.obj("id", p[0], "integrationID", p[0], "name", p[1], "activation", on ? "enabled" : "disabled"));
        }
        Json.m(config().get("providers")).forEach((id, v) -> list.add(Json.obj("id", id, "name", Json.str(Json.m(v), "name", id),
                "activation", "enabled", "package", Json.str(Json.m(v), "package"))));
        return list;
    }

    List<Map<String, Object>> models() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : PROVIDERS) {
            for (int i = 3; i < p.length; i++) {
                String[] m = p[i].split("\\|");
                list.add(Json.obj("id", m[0], "modelID", m[0], "providerID", p[0], "name", m[1], "family", m[2], "status", "active",
                        "enabled", true, "capabilities", Json.obj("tools", true, "input", List.of("text"), "output", List.of("text")),
                        "limit", Json.obj("context", Long.parseLong(m[3]), "output", Long.parseLong(m[4])),
                        "cost", List.of(Json.obj("input", Double.parseDouble(m[5]), "output", Double.parseDouble(m[6])))));
            }
        }
        Json.m(config().get("providers")).forEach((pid, v) -> Json.m(Json.m(v).get("models")).forEach((mid, mv) -> {
            Map<String, Object> m = Json.m(mv);
            list.add(Json.obj("id", mid, "modelID", Json.str(m, "modelID", mid), "providerID", pid, "name", Json.str(m, "name", mid),
                    "status", "active", "enabled", true, "capabilities", Json.map(m.get("capabilities")), "limit", Json.map(m.get("limit")), "cost", List.of()));
        }));
        return list;
    }

    Map<String, Object> findModel(String providerId, String modelId) {
        for (Map<String, Object> m : models()) if (m.get("providerID").equals(providerId) && m.get("id").equals(modelId)) return m;
        return null;
    }

    /** The model named by opencode.json's "model" ("provider/model#variant" or an object), else the first free one. */
    Map<String, Object> defaultModel() {
        Object sel = config().get("model");
        Map<String, Object> found = null;
        if (sel instanceof String s && s.indexOf('/') > 0) found = findModel(s.substring(0, s.indexOf('/')), s.substring(s.indexOf('/') + 1).replaceFirst("#.*", ""));
        else if (sel instanceof Map) found = findModel(Json.str(Json.m(sel), "providerID"), Json.str(Json.m(sel), "model"));
        return found != null ? found : models().get(0);
    }

    Map<String, Object> defaultRef() {
        Map<String, Object> m = defaultModel();
        return Json.obj("id", m.get("id"), "providerID", m.get("providerID"));
    }

    /** Price per million tokens {input, output} of a model, or zeros. */
    double[] price(Map<String, Object> ref) {
        Map<String, Object> m = ref == null ? null : findModel(Json.str(ref, "providerID"), Json.str(ref, "id"));
        List<Object> cost = m == null ? List.of() : Json.list(m.get("cost"));
        if (cost.isEmpty()) return new double[2];
        return new double[] {((Number) Json.m(cost.get(0)).get("input")).doubleValue(), ((Number) Json.m(cost.get(0)).get("output")).doubleValue()};
    }

    private synchronized List<Object> integrations() {
        List<Object> list = new ArrayList<>();
        for (String[] p : PROVIDERS) {
            List<Object> methods = new ArrayList<>();
            for (String m : p[2].split(",")) {
                methods.add(m.equals("key") ? Json.obj("type", "key", "label", "API key")
                        : Json.obj("type", "oauth", "id", m.substring(6), "label", m.endsWith("code") ? "Sign in with a code" : "Sign in with browser", "form", List.of()));
            }
            List<Object> connections = new ArrayList<>();
            for (Map<String, Object> c : credentials.values()) {
                if (p[0].equals(c.get("integrationID"))) connections.add(Json.obj("type", Json.str(Json.m(c.get("value")), "type"), "label", c.get("label"),
                        "status", Json.obj("status", Boolean.TRUE.equals(c.get("active")) ? "connected" : "inactive")));
            }
            list.add(Json.obj("id", p[0], "name", p[1], "methods", methods, "connections", connections));
        }
        return list;
    }

    /** A new credential becomes the integration's active one. */
    private synchronized void addCredential(String integrationId, String label, String type) {
        credentials.values().forEach(c -> {
            if (integrationId.equals(c.get("integrationID"))) c.put("active", false);
        });
        String id = "cred_" + ids.incrementAndGet();
        credentials.put(id, Json.obj("id", id, "integrationID", integrationId, "label", label, "active", true, "value", Json.obj("type", type)));
    }

    private synchronized Map<String, Object> attempt(String integrationId, String attemptId) {
        Map<String, Object> a = attempts.get(attemptId);
        if (a == null || integrationId != null && !integrationId.equals(a.get("integrationID"))) throw new Main.ApiError(404, "NotFound", "No sign-in attempt " + attemptId);
        if ("pending".equals(a.get("status")) && System.currentTimeMillis() > Json.num(Json.m(a.get("time")), "expires")) close(a, "expired", "The sign-in attempt expired");
        return a;
    }

    private void close(Map<String, Object> a, String status, String message) {
        a.put("status", status);
        a.put("message", message);
        if (status.equals("complete")) addCredential((String) a.get("integrationID"), (String) a.get("label"), "oauth");
    }

    /** The stand-in's OAuth "provider page" (no auth): "auto" attempts complete here, "code" attempts show their code. */
    synchronized Object oauthPage(Main.Req r) {
        Map<String, Object> a = attempt(null, r.path.substring("/oauth/".length()));
        String text;
        if (!"pending".equals(a.get("status"))) text = "This sign-in is " + a.get("status") + ".";
        else if ("code".equals(a.get("mode"))) text = "Your code: " + a.get("code");
        else {
            close(a, "complete", "Signed in");
            text = "Signed in to " + a.get("integrationID") + ". You can close this page.";
        }
        return new Main.Raw(("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    synchronized Object handle(Main.Req r) {
        if (r.is("GET", "provider")) return Json.obj("data", providers());
        if (r.is("GET", "model")) return Json.obj("data", models());
        if (r.is("GET", "model", "default")) return Json.obj("data", defaultModel());
        if (r.is("GET", "integration")) return Json.obj("data", integrations());
        if (r.is("GET", "credential")) return Json.obj("data", new ArrayList<Object>(credentials.values()));
        if (r.seg.size() >= 2 && r.seg(0).equals("credential")) {
            Map<String, Object> c = credentials.get(r.seg(1));
            if (c == null) throw new Main.ApiError(404, "NotFound", "No credential " + r.seg(1));
            if (r.is("DELETE", "credential", "*")) credentials.remove(r.seg(1));
            else if (r.is("POST", "credential", "*", "activate")) credentials.values().forEach(o -> {
                if (o.get("integrationID").equals(c.get("integrationID"))) o.put("active", o == c);
            });
            else return Main.NO_ROUTE;
            return null;
        }
        if (r.seg.size() >= 4 && r.seg(0).equals("integration") && r.seg(2).equals("connect")) {
            String[] p = row(r.seg(1));
            List<String> methods = Arrays.asList(p[2].split(","));
            if (r.is("POST", "integration", "*", "connect", "key")) {
                String key = Json.str(r.body, "key");
                if (!methods.contains("key")) throw new IllegalArgumentException(p[1] + " takes no API key");
                if (key == null || key.isBlank()) throw new IllegalArgumentException("key is required");
                addCredential(p[0], Json.str(r.body, "label", "API key …" + key.substring(Math.max(0, key.length() - 4))), "api");
                return null;
            }
            if (r.is("POST", "integration", "*", "connect", "oauth")) {
                String method = Json.str(r.body, "methodID");
                if (!methods.contains("oauth:" + method)) throw new IllegalArgumentException("Unknown sign-in method " + method);
                String id = "oauth_" + ids.incrementAndGet();
                String mode = method.equals("code") ? "code" : "auto";
                long now = System.currentTimeMillis();
                Map<String, Object> dto = Json.obj("attemptID", id, "url", "http://127.0.0.1:" + Main.port + "/oauth/" + id,
                        "instructions", mode.equals("code") ? "Open the page, then paste the code it shows." : "Finish signing in on the page that opens.",
                        "mode", mode, "time", Json.obj("created", now, "expires", now + 600_000));
                Map<String, Object> a = new LinkedHashMap<>(dto);
                a.putAll(Json.obj("integrationID", p[0], "status", "pending", "label", Json.str(r.body, "label", p[1] + " account"),
                        "code", String.format("%08X", random.nextInt())));
                attempts.put(id, a);
                return Json.obj("data", dto);
            }
            if (r.seg.size() >= 5 && r.seg(3).equals("oauth")) {
                Map<String, Object> a = attempt(p[0], r.seg(4));
                if (r.is("GET", "integration", "*", "connect", "oauth", "*")) {
                    return Json.obj("data", Json.obj("status", a.get("status"), "message", a.get("message"), "time", a.get("time")));
                }
                if (r.is("POST", "integration", "*", "connect", "oauth", "*", "complete")) {
                    if (!"pending".equals(a.get("status"))) throw new Main.ApiError(409, "AttemptClosed", "The sign-in attempt is " + a.get("status"));
                    boolean ok = a.get("mode").equals("auto") || a.get("code").equals(Json.str(r.body, "code"));
                    close(a, ok ? "complete" : "failed", ok ? "Signed in" : "The code does not match");
                    return null;
                }
                // The app's cancel: POST (or DELETE) on the attempt.
                if (r.is("POST", "integration", "*", "connect", "oauth", "*") || r.is("DELETE", "integration", "*", "connect", "oauth", "*")) {
                    if ("pending".equals(a.get("status"))) close(a, "failed", "Sign-in cancelled");
                    return null;
                }
            }
        }
        if (r.is("GET", "config")) {
            List<Object> docs = new ArrayList<>();
            for (File f : new File[] {configFile(), new File(Main.workspace.root(), "opencode.json")}) {
                if (!f.isFile()) continue;
                try {
                    docs.add(Json.obj("type", "document", "path", Main.workspace.guest(f), "info", Json.parse(Files.readString(f.toPath()))));
                } catch (IOException | IllegalArgumentException e) {
                    docs.add(Json.obj("type", "error", "path", Main.workspace.guest(f), "info", Json.obj("message", e.getMessage())));
                }
            }
            return docs;
        }
        // The servers of opencode.json: mcp.servers, or (older configs) the keys of mcp itself.
        Map<String, Object> mcpTop = Json.m(config().get("mcp"));
        Map<String, Object> mcp = mcpTop.get("servers") instanceof Map ? Json.m(mcpTop.get("servers")) : mcpTop;
        if (r.is("GET", "mcp")) {
            List<Object> list = new ArrayList<>();
            mcp.forEach((name, v) -> list.add(Json.obj("name", name, "integrationID", Json.str(Json.m(v), "integrationID"), "status",
                    Json.obj("status", mcpStatus.getOrDefault(name, Boolean.FALSE.equals(Json.m(v).get("enabled")) ? "disabled" : "connected")))));
            return Json.obj("location", Json.obj("directory", Main.workspace.guestRoot), "data", list);
        }
        if (r.is("POST", "experimental", "mcp", "*", "connect") || r.is("POST", "experimental", "mcp", "*", "disconnect")) {
            if (!mcp.containsKey(r.seg(2))) throw new Main.ApiError(404, "NotFound", "No MCP server " + r.seg(2));
            mcpStatus.put(r.seg(2), r.seg(3).equals("connect") ? "connected" : "disabled");
            return null;
        }
        if (r.is("GET", "skill")) {
            List<Object> list = new ArrayList<>();
            for (File dir : dirs("skill", "skills")) {
                File[] subs = dir.listFiles(File::isDirectory);
                Arrays.sort(subs == null ? new File[0] : subs);
                for (File sub : subs == null ? new File[0] : subs) {
                    File md = new File(sub, "SKILL.md");
                    Map<String, String> doc = markdown(md);
                    if (md.isFile()) list.add(Json.obj("id", sub.getName(), "name", doc.getOrDefault("name", sub.getName()), "description", doc.get("description"),
                            "path", Main.workspace.guest(md), "content", doc.get("body")));
                }
            }
            return Json.obj("location", Json.obj("directory", Main.workspace.guestRoot), "data", list);
        }
        if (r.is("GET", "command")) {
            List<Object> list = new ArrayList<>();
            commands().forEach((name, c) -> list.add(Json.obj("name", name, "description", c[1])));
            return Json.obj("data", list);
        }
        return Main.NO_ROUTE;
    }

    /** Command name -> {template, description}: two built-ins, opencode.json "command", then command/*.md files. */
    Map<String, String[]> commands() {
        Map<String, String[]> all = new LinkedHashMap<>();
        all.put("init", new String[] {"Describe this workspace in an AGENTS.md file. $ARGUMENTS", "Create or update AGENTS.md"});
        all.put("review", new String[] {"Review the uncommitted changes. $ARGUMENTS", "Review the changes in the workspace"});
        Json.m(config().get("command")).forEach((name, v) -> all.put(name, new String[] {Json.str(Json.m(v), "template"), Json.str(Json.m(v), "description")}));
        for (File dir : dirs("command", "commands")) {
            File[] files = dir.listFiles((d, n) -> n.endsWith(".md"));
            Arrays.sort(files == null ? new File[0] : files);
            for (File f : files == null ? new File[0] : files) {
                Map<String, String> doc = markdown(f);
                all.put(f.getName().replaceFirst("\\.md$", ""), new String[] {doc.get("body"), doc.get("description")});
            }
        }
        return all;
    }

    private List<File> dirs(String... names) {
        List<File> list = new ArrayList<>();
        for (File base : new File[] {configFile().getParentFile(), new File(Main.workspace.root(), ".opencode")}) for (String n : names) list.add(new File(base, n));
        return list;
    }

    /** The front matter keys of a markdown file, plus "body". */
    private static Map<String, String> markdown(File f) {
        Map<String, String> doc = new LinkedHashMap<>();
        String text;
        try {
            text = Files.readString(f.toPath());
        } catch (IOException e) {
            text = "";
        }
        int end = text.startsWith("---\n") ? text.indexOf("\n---", 4) : -1;
        if (end > 0) {
            for (String line : text.substring(4, end).split("\n")) {
                if (line.indexOf(':') > 0) doc.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim().replaceAll("^[\"']|[\"']$", ""));
            }
            text = text.substring(Math.min(text.length(), end + 4));
        }
        doc.put("body", text.strip());
        return doc;
    }
}
