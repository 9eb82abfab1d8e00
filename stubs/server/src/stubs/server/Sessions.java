/*
 * Keeps every session, pending permission or form, and saved grant in memory, and answers the
 * session routes under one lock on this object. Each session with queued prompts gets a daemon
 * worker thread that drains its inbox, builds a user message and an assistant message for each
 * prompt, and publishes each step as an event. A prompt that needs permission or a form parks its
 * worker on a CompletableFuture until a reply route completes it. Revert, fork, diff and stats are
 * computed only from the stored messages and the recorded file changes.
 */
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN (test host only): the agent server's sessions: /api/session/** (messages, prompt, interrupt,
 * model, permissions, inbox, command, shell, compact, revert, fork, context, diff, forms), saved
 * permissions (listed and revoked), stats, export and import. The "agent" answers a prompt from its text: a prompt that asks to
 * run a command in backticks (or starts with "$ ") runs it with /bin/sh, one that asks to write a file
 * writes it, both after a permission request the app must answer; "ask me ..." opens a form; anything else
 * is echoed back with a word count. In a memory-curator session it answers {"operations": [...]} with the memory
 * operations the prompt's conversation holds (each JSON object with "operations" in it). Replies stream as session.* events on /api/event.
 */
final class Sessions {
    private static final Pattern SHELL = Pattern.compile("(?is)\\b(?:run|execute)\\b[^`]*`([^`]+)`|^\\s*\\$\\s+(.+)");
    private static final Pattern WRITE = Pattern.compile(
            "(?is)\\b(?:write|create|save)\\b.*?\\bfile\\s+(?:named\\s+|called\\s+)?[`'\"]?([\\w./-]+)[`'\"]?(?:\\s*(?:with|containing|saying|:)\\s*(.*))?");
    private static final Pattern ASK = Pattern.compile("(?is)\\bask me\\b\\s*(.*)");
    private final Map<String, S> sessions = new LinkedHashMap<>();
    private final Map<String, Pending> pending = new LinkedHashMap<>();
    private final List<Map<String, Object>> saved = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong();

    /** One session. */
    private static final class S {
        String id, parentID, title, agent = "build", directory;
        Map<String, Object> model, metadata, revert;
        long created, updated;
        Long archived;
        boolean revertFiles;
        Thread worker;
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Deque<Item> inbox = new ArrayDeque<>();
        final List<Change> changes = new ArrayList<>();
    }

    /** A prompt waiting in the session's inbox; its id becomes the user message's id. */
    private record Item(String id, String text, List<Object> files, String delivery) {}

    /** A file the agent wrote for a user message, with its content before. */
    private record Change(String messageID, String path, String before) {}

    /** A permission request or a form waiting for the app's answer. */
    private record Pending(String sessionID, Map<String, Object> dto, CompletableFuture<Object> answer) {}

    private String id(String prefix) {
        return prefix + "_" + Long.toString(System.currentTimeMillis(), 36) + String.format("%04d", ids.incrementAndGet() % 10000);
    }

    private synchronized void locked(Runnable action) {
        action.run();
    }

    private void publish(String type, Object... kv) {
        Main.events.publish(type, Json.obj(kv));
    }

    private static Object copy(Object o) {
        return Json.parse(Json.write(o));
    }

    private static Map<String, Object> tokens(double in, double out) {
        return Json.obj("input", in, "output", out, "reasoning", 0.0, "cache", Json.obj("read", 0.0, "write", 0.0));
    }

    /** The SessionDto shape; cost and tokens are summed over the messages. */
    private synchronized Map<String, Object> info(S s) {
        double in = 0, out = 0, cost = 0;
        for (Map<String, Object> m : s.messages) {
            in += Json.d(Json.m(m.get("tokens")).get("input"));
            out += Json.d(Json.m(m.get("tokens")).get("output"));
            cost += Json.d(m.get("cost"));
        }
        return Json.obj("id", s.id, "parentID", s.parentID, "projectID", "global", "agent", s.agent, "model", s.model, "cost", cost,
                "tokens", tokens(in, out), "time", Json.obj("created", s.created, "updated", s.updated, "archived", s.archived),
                "title", s.title, "metadata", s.metadata, "location", Json.obj("directory", s.directory));
    }

    private S newSession(String id, String title, Map<String, Object> from) {
        S s = new S();
        s.id = id;
        s.title = title;
        s.created = s.updated = System.currentTimeMillis();
        s.directory = Main.workspace.guestRoot;
        s.parentID = Json.str(from, "parentID");
        s.model = Json.map(from.get("model"));
        s.metadata = Json.map(from.get("metadata"));
        s.agent = Json.str(from, "agent", s.agent);
        sessions.put(s.id, s);
        return s;
    }

    private S find(String id) {
        S s = sessions.get(id);
        if (s == null) throw new Main.ApiError(404, "NotFoundError", "Session not found: " + id);
        return s;
    }

    private int index(S s, String messageId) {
        for (int i = 0; i < s.messages.size(); i++) if (s.messages.get(i).get("id").equals(messageId)) return i;
        return -1;
    }

    private int lastCompaction(S s) {
        for (int i = s.messages.size() - 1; i >= 0; i--) if ("compaction".equals(s.messages.get(i).get("type"))) return i;
        return 0;
    }

    /** Pages a list (oldest first) in the given order with an "order:offset" cursor. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Main.Req r, String defaultOrder) {
        String cursor = r.q("cursor") != null && r.q("cursor").contains(":") ? r.q("cursor") : null;
        String order = cursor != null ? cursor.substring(0, cursor.indexOf(':')) : r.q("order") != null ? r.q("order") : defaultOrder;
        int offset = cursor != null ? Integer.parseInt(cursor.substring(cursor.indexOf(':') + 1)) : 0;
        List<Map<String, Object>> list = new ArrayList<>(all);
        if (order.equals("desc")) Collections.reverse(list);
        int limit = Math.max(1, r.qInt("limit", 100));
        int end = Math.min(list.size(), offset + limit);
        return Json.obj("data", new ArrayList<Object>(list.subList(Math.min(offset, end), end)),
                "cursor", Json.obj("next", end < list.size() ? order + ":" + end : null, "previous", offset > 0 ? order + ":" + Math.max(0, offset - limit) : null));
    }

    Object handle(Main.Req r) {
        Pending p = null;
        Object answer = null;
        synchronized (this) {
            long now = System.currentTimeMillis();
            if (r.is("GET", "session")) {
                String search = r.q("search") == null ? null : r.q("search").toLowerCase();
                List<Map<String, Object>> list = new ArrayList<>();
                sessions.values().stream().sorted(Comparator.comparingLong((S s) -> s.updated)).forEach(s -> {
                    boolean found = search == null || s.title != null && s.title.toLowerCase().contains(search);
                    if (found && (r.q("archived") == null || Boolean.parseBoolean(r.q("archived")) == (s.archived != null))) list.add(info(s));
                });
                return page(list, r, "desc");
            }
            if (r.is("POST", "session")) {
                S s = newSession(id("ses"), Json.str(r.body, "title"), r.body);
                publish("session.created", "sessionID", s.id, "title", s.title);
                return Json.obj("data", info(s));
            }
            if (r.is("GET", "session", "active")) {
                Map<String, Object> active = new LinkedHashMap<>();
                sessions.values().forEach(s -> {
                    if (s.worker != null) active.put(s.id, "busy");
                });
                return Json.obj("data", active);
            }
            if (r.is("GET", "permission", "saved")) return Json.obj("data", new ArrayList<Object>(saved));
            if (r.is("DELETE", "permission", "saved", "*")) {
                if (!saved.removeIf(g -> g.get("id").equals(r.seg(2)))) throw new Main.ApiError(404, "NotFound", "No saved permission " + r.seg(2));
                return null;
            }
            if (r.is("GET", "experimental", "session", "stats")) return Json.obj("data", stats(r.q("timezone")));
            if (r.is("GET", "experimental", "session", "*", "export")) {
                S s = find(r.seg(2));
                return Json.obj("data", Json.obj("info", info(s), "messages", copy(s.messages)));
            }
            if (r.is("POST", "experimental", "session", "import")) {
                Map<String, Object> info = Json.m(r.body.get("info"));
                if (Json.str(info, "id") == null) throw new IllegalArgumentException("info.id is required");
                if (sessions.containsKey(Json.str(info, "id"))) throw new Main.ApiError(409, "SessionExists", "Session already exists: " + Json.str(info, "id"));
                S s = newSession(Json.str(info, "id"), Json.str(info, "title"), info);
                s.created = Json.num(Json.m(info.get("time")), "created") > 0 ? Json.num(Json.m(info.get("time")), "created") : s.created;
                s.updated = Json.num(Json.m(info.get("time")), "updated") > 0 ? Json.num(Json.m(info.get("time")), "updated") : s.updated;
                s.directory = Json.str(Json.m(r.body.get("location")), "directory", s.directory);
                for (Object m : Json.list(r.body.get("messages"))) if (Json.str(Json.m(m), "id") != null) s.messages.add(Json.m(copy(m)));
                publish("session.created", "sessionID", s.id, "title", s.title);
                return Json.obj("data", info(s));
            }
            if (r.seg.size() < 2 || !r.seg(0).equals("session")) return Main.NO_ROUTE;
            S s = find(r.seg(1));
            if (r.is("GET", "session", "*")) return Json.obj("data", info(s));
            if (r.is("PATCH", "session", "*")) {
                if (Json.str(r.body, "title") != null) {
                    s.title = Json.str(r.body, "title");
                    publish("session.renamed", "sessionID", s.id, "title", s.title);
                }
                if (r.body.get("archived") instanceof Boolean b) s.archived = b ? now : null;
                if (Json.map(r.body.get("metadata")) != null) {
                    s.metadata = s.metadata == null ? new LinkedHashMap<>() : s.metadata;
                    s.metadata.putAll(Json.m(r.body.get("metadata")));
                }
                s.updated = now;
                return null;
            }
            if (r.is("DELETE", "session", "*")) {
                sessions.remove(s.id);
                s.inbox.clear();
                if (s.worker != null) s.worker.interrupt();
                publish("session.deleted", "sessionID", s.id);
                return null;
            }
            if (r.is("GET", "session", "*", "message")) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> m : s.messages) if (r.q("type") == null || r.q("type").equals(m.get("type"))) list.add(m);
                return page(list, r, "asc");
            }
            if (r.is("POST", "session", "*", "prompt")) return enqueue(s, Json.str(r.body, "text", ""), Json.list(r.body.get("files")), Json.str(r.body, "delivery"));
            if (r.is("POST", "session", "*", "command")) {
                String[] c = Main.catalog.commands().get(Json.str(r.body, "name"));
                if (c == null) throw new Main.ApiError(404, "NotFound", "No command " + Json.str(r.body, "name"));
                String args = Json.str(r.body, "text", "");
                String template = c[0] == null ? "$ARGUMENTS" : c[0].contains("$ARGUMENTS") ? c[0] : c[0] + " $ARGUMENTS";
                return enqueue(s, template.replace("$ARGUMENTS", args).strip(), Json.list(r.body.get("files")), s.worker == null ? null : "queue");
            }
            if (r.is("POST", "session", "*", "interrupt")) {
                boolean running = s.worker != null;
                s.inbox.clear();
                if (running) s.worker.interrupt();
                return Json.obj("interrupted", running);
            }
            if (r.is("POST", "session", "*", "model")) {
                if (Json.str(Json.m(r.body.get("model")), "id") == null) throw new IllegalArgumentException("model is required");
                s.model = Json.m(r.body.get("model"));
                s.updated = now;
                return null;
            }
            if (r.is("GET", "session", "*", "permission") || r.is("GET", "session", "*", "form")) {
                List<Object> list = new ArrayList<>();
                for (Pending q : pending.values()) if (q.sessionID.equals(s.id) && q.dto.containsKey("fields") == r.seg(2).equals("form")) list.add(q.dto);
                return Json.obj("data", list);
            }
            if (r.is("GET", "session", "*", "inbox")) {
                List<Object> list = new ArrayList<>();
                for (Item it : s.inbox) list.add(Json.obj("id", it.id, "sessionID", s.id, "type", "user", "delivery", it.delivery, "payload", Json.obj("text", it.text)));
                return Json.obj("data", list);
            }
            if (r.is("POST", "session", "*", "shell")) return shell(s, Json.str(r.body, "command"));
            if (r.is("POST", "session", "*", "compact")) {
                int from = lastCompaction(s);
                StringBuilder summary = new StringBuilder("Summary of " + (s.messages.size() - from) + " messages:");
                for (Map<String, Object> m : s.messages.subList(from, s.messages.size())) {
                    String text = Json.str(m, "text");
                    if ("user".equals(m.get("type")) && text != null) summary.append("\n- ").append(text.length() > 60 ? text.substring(0, 60) + "…" : text);
                }
                String id = id("msg");
                s.messages.add(Json.obj("id", id, "type", "compaction", "time", Json.obj("created", now, "completed", now), "text", summary.toString()));
                s.updated = now;
                return Json.obj("data", Json.obj("id", id, "sessionID", s.id, "type", "compaction", "delivery", "immediate"));
            }
            if (r.is("GET", "session", "*", "context")) return Json.obj("data", new ArrayList<Object>(s.messages.subList(lastCompaction(s), s.messages.size())));
            if (r.is("POST", "session", "*", "revert", "stage")) {
                int at = index(s, Json.str(r.body, "messageID", ""));
                if (at < 0) throw new Main.ApiError(404, "NotFound", "No message " + Json.str(r.body, "messageID"));
                List<Object> files = new ArrayList<>();
                for (Change c : s.changes) if (index(s, c.messageID) >= at && !files.contains(c.path)) files.add(c.path);
                s.revert = Json.obj("messageID", Json.str(r.body, "messageID"), "snapshot", id("snap"), "files", files);
                s.revertFiles = !Boolean.FALSE.equals(r.body.get("files"));
                return Json.obj("data", s.revert);
            }
            if (r.is("POST", "session", "*", "revert", "commit")) {
                if (s.revert == null) throw new Main.ApiError(409, "NoRevertStaged", "No revert is staged");
                int at = index(s, (String) s.revert.get("messageID"));
                for (int i = s.changes.size() - 1; i >= 0; i--) {
                    if (index(s, s.changes.get(i).messageID) < at) continue;
                    if (s.revertFiles) restore(s.changes.get(i));
                    s.changes.remove(i);
                }
                if (at >= 0) s.messages.subList(at, s.messages.size()).clear();
                s.revert = null;
                s.updated = now;
                return null;
            }
            if (r.is("DELETE", "session", "*", "revert")) {
                s.revert = null;
                return null;
            }
            if (r.is("POST", "session", "*", "fork")) {
                int before = index(s, Json.str(r.body, "before", ""));
                S f = newSession(id("ses"), "Fork of " + (s.title == null ? s.id : s.title), Json.obj("model", s.model, "agent", s.agent));
                f.directory = s.directory;
                for (Map<String, Object> m : s.messages.subList(0, before < 0 ? s.messages.size() : before)) f.messages.add(Json.m(copy(m)));
                publish("session.created", "sessionID", f.id, "title", f.title);
                return Json.obj("data", info(f));
            }
            if (r.is("GET", "session", "*", "diff")) return Json.obj("data", diff(s, r.q("from"), r.q("to")));
            if (r.is("POST", "session", "*", "permission", "*", "reply")) {
                // The DTO's field is "decision"; the app's newer callers name it "reply".
                answer = Json.str(r.body, "decision", Json.str(r.body, "reply"));
                if (!List.of("once", "always", "reject").contains(String.valueOf(answer))) throw new IllegalArgumentException("decision must be once, always or reject");
                p = pending.get(r.seg(3));
                if (p == null || !p.sessionID.equals(s.id) || p.dto.containsKey("fields")) throw new Main.ApiError(404, "NotFound", "No permission request " + r.seg(3));
                publish("permission.replied", "sessionID", s.id, "requestID", r.seg(3), "reply", answer);
            }
            if (r.is("POST", "session", "*", "form", "*", "reply") || r.is("DELETE", "session", "*", "form", "*")) {
                p = pending.get(r.seg(3));
                if (p == null || !p.sessionID.equals(s.id) || !p.dto.containsKey("fields")) throw new Main.ApiError(404, "NotFound", "No form " + r.seg(3));
                answer = r.method.equals("POST") ? Json.m(r.body.get("answer")) : "dismissed" + (r.q("message") == null ? "" : ": " + r.q("message"));
                publish(r.method.equals("POST") ? "form.replied" : "form.cancelled", "sessionID", s.id, "formID", r.seg(3));
            }
            if (p == null) return Main.NO_ROUTE;
            pending.remove(r.seg(3));
        }
        p.answer.complete(answer);
        return null;
    }

    /** Queues a prompt; a busy session takes it only with delivery "steer" or "queue". */
    private Object enqueue(S s, String text, List<Object> files, String delivery) {
        if (s.worker != null && delivery == null) throw new Main.ApiError(409, "SessionBusyError", "The session is busy; send with delivery \"steer\" or \"queue\"");
        Item it = new Item(id("msg"), text, files, delivery == null ? "immediate" : delivery);
        s.inbox.add(it);
        if (s.worker == null) {
            s.worker = new Thread(() -> {
                while (true) {
                    Item next;
                    synchronized (this) {
                        next = s.inbox.poll();
                        Thread.interrupted();
                        if (next == null || !sessions.containsKey(s.id)) {
                            s.worker = null;
                            return;
                        }
                    }
                    process(s, next);
                }
            }, "stub-agent-" + s.id);
            s.worker.setDaemon(true);
            s.worker.start();
        }
        return Json.obj("data", Json.obj("id", it.id, "sessionID", s.id, "type", "user"));
    }

    /** Answers one prompt: the user message, then an assistant message with reasoning, maybe a tool or form, and text. */
    private void process(S s, Item it) {
        long now = System.currentTimeMillis();
        List<Object> files = new ArrayList<>();
        for (Object o : it.files) {
            Map<String, Object> f = Json.m(o);
            String uri = Json.str(f, "uri", Json.str(f, "url"));
            files.add(Json.obj("name", Json.str(f, "name", uri == null ? "file" : uri.replaceFirst(".*/", "")), "mime", Json.str(f, "mime"), "source", Json.obj("type", "uri", "uri", uri)));
        }
        Map<String, Object> model = s.model != null ? s.model : Main.catalog.defaultRef();
        Map<String, Object> asst = Json.obj("id", id("msg"), "type", "assistant", "time", Json.obj("created", now), "content", new ArrayList<>(), "agent", s.agent, "model", model);
        synchronized (this) {
            s.messages.add(Json.obj("id", it.id, "type", "user", "time", Json.obj("created", now), "text", it.text, "files", files, "agent", s.agent, "model", model));
            s.messages.add(asst);
            s.updated = now;
            if (s.title == null || s.title.isBlank()) {
                String[] words = it.text.strip().split("\\s+");
                s.title = String.join(" ", Arrays.copyOf(words, Math.min(6, words.length)));
                s.title = s.title.isBlank() ? "New session" : s.title;
                publish("session.renamed", "sessionID", s.id, "title", s.title);
            }
        }
        publish("session.execution.started", "sessionID", s.id);
        publish("session.status", "sessionID", s.id, "status", Json.obj("type", "busy"));
        Matcher shell = SHELL.matcher(it.text);
        Matcher write = WRITE.matcher(it.text);
        Matcher ask = ASK.matcher(it.text);
        int kind = "memory-curator".equals(s.agent) ? 4 : shell.find() ? 0 : write.find() ? 1 : ask.find() ? 2 : 3;
        String plan = new String[] {"The prompt asks me to run a shell command; I need permission first.", "The prompt asks me to write a file; I need permission first.",
            "The prompt asks me to ask a question; I will open a form.", "The prompt is plain text; I will echo it back with a word count.",
            "I am the memory curator; I will echo the memory operations the conversation holds."}[kind];
        try {
            stream(s, asst, "reasoning", plan);
            String reply;
            if (kind == 0) {
                String command = (shell.group(1) != null ? shell.group(1) : shell.group(2)).strip();
                reply = tool(s, asst, "bash", Json.obj("command", command), "bash", command, command.split("\\s+")[0] + " *", "Run `" + command + "`", () -> {
                    Workspace.Result res = Main.workspace.run(Main.workspace.root(), 60_000, "/bin/sh", "-c", command);
                    String out = res.output().length() > 2000 ? res.output().substring(0, 2000) + "\n…" : res.output().strip();
                    return new String[] {res.output(), "Ran `" + command + "`: " + (res.timedOut() ? "timed out" : "exit code " + res.exit()) + "."
                            + (out.isEmpty() ? " It printed nothing." : "\n\n```\n" + out + "\n```")};
                });
            } else if (kind == 1) {
                String path = write.group(1);
                String content = write.group(2) != null && !write.group(2).isBlank() ? write.group(2).strip().replaceAll("^[\"'`]|[\"'`]$", "") + "\n"
                        : "Written for the prompt: " + it.text.strip() + "\n";
                reply = tool(s, asst, "write", Json.obj("filePath", path, "content", content), "edit", path, path, "Write " + path, () -> {
                    File f = Main.workspace.resolve(path);
                    String before = f.isFile() ? Files.readString(f.toPath()) : null;
                    f.getParentFile().mkdirs();
                    Files.writeString(f.toPath(), content);
                    locked(() -> s.changes.add(new Change(it.id, Main.workspace.rel(Main.workspace.root(), f), before)));
                    long lines = content.lines().count();
                    return new String[] {"Wrote " + path, "Wrote " + lines + (lines == 1 ? " line" : " lines") + " to `" + path + "`."};
                });
            } else if (kind == 2) {
                String formId = id("frm");
                Map<String, Object> form = Json.obj("sessionID", s.id, "title", "Question", "metadata", Json.obj("messageID", asst.get("id")),
                        "fields", List.of(Json.obj("key", "answer", "type", "string", "title", ask.group(1).isBlank() ? "What should I do next?" : ask.group(1).strip(),
                                "required", true)), "state", Json.obj("status", "pending"));
                Object answer = await(s, formId, form, "form.created");
                reply = answer instanceof Map<?, ?> m ? "You answered: " + m.get("answer") : "The question was " + answer + ".";
            } else if (kind == 4) {
                reply = Json.write(Json.obj("operations", curatorOperations(it.text)));
            } else {
                String t = it.text.strip();
                int words = t.isEmpty() ? 0 : t.split("\\s+").length;
                StringBuilder b = new StringBuilder("You said: " + t + "\n\nThat is " + words + (words == 1 ? " word" : " words") + " and " + t.length() + " characters.");
                for (Object o : files) {
                    String uri = Json.str(Json.m(Json.m(o).get("source")), "uri");
                    File f = uri != null && uri.startsWith("file://") ? Main.workspace.host(uri.substring(7)) : null;
                    b.append("\nAttached: ").append(Json.str(Json.m(o), "name")).append(f != null && f.isFile() ? " (" + Workspace.lines(f) + " lines)" : "");
                }
                reply = b.toString();
            }
            stream(s, asst, "text", reply);
            finish(s, asst, "stop", null, it.text, plan + reply, model);
            publish("session.execution.succeeded", "sessionID", s.id);
        } catch (InterruptedException e) {
            finish(s, asst, "aborted", Json.obj("message", "Interrupted by the user", "type", "MessageAbortedError"), it.text, plan, model);
            publish("session.execution.interrupted", "sessionID", s.id, "reason", "user");
        }
        publish("session.status", "sessionID", s.id, "status", Json.obj("type", "idle"));
        publish("session.idle", "sessionID", s.id);
    }

    /** The memory operations the curator prompt's conversation holds: each JSON object with "operations" in it, once each. */
    static List<Object> curatorOperations(String text) {
        List<Object> ops = new ArrayList<>();
        for (int start = text.indexOf('{'); start >= 0; start = text.indexOf('{', start + 1)) {
            int depth = 0;
            boolean quoted = false;
            for (int i = start; i < text.length(); i++) {
                char c = text.charAt(i);
                if (quoted) {
                    if (c == '\\') i++;
                    else if (c == '"') quoted = false;
                } else if (c == '"') {
                    quoted = true;
                } else if (c == '{' || c == '}') {
                    depth += c == '{' ? 1 : -1;
                    if (depth > 0) continue;
                    try {
                        if (Json.parse(text.substring(start, i + 1)) instanceof Map<?, ?> m && m.get("operations") instanceof List<?> l) {
                            for (Object op : l) if (!ops.contains(op)) ops.add(op);
                        }
                    } catch (RuntimeException e) {
                        // Not JSON: prose with braces.
                    }
                    break;
                }
            }
        }
        return ops;
    }

    /** Ends an assistant message: completion time, finish reason, tokens (characters / 4) and cost at the model's price. */
    private void finish(S s, Map<String, Object> asst, String finish, Map<String, Object> error, String in, String out, Map<String, Object> model) {
        double[] price = Main.catalog.price(model);
        // Token counts are estimated as characters divided by four, rounded up, rather than
        // reported by a model provider; a 10-character prompt counts as 3 input tokens.
        double tin = Math.ceil(in.length() / 4.0);
        double tout = Math.ceil(out.length() / 4.0);
        synchronized (this) {
            Json.m(asst.get("time")).put("completed", System.currentTimeMillis());
            asst.putAll(Json.obj("finish", finish, "error", error, "tokens", tokens(tin, tout), "cost", (tin * price[0] + tout * price[1]) / 1_000_000));
            s.updated = System.currentTimeMillis();
        }
    }

    /** Streams one text or reasoning part word by word as session.{type}.delta events, then .ended. */
    private void stream(S s, Map<String, Object> asst, String type, String text) throws InterruptedException {
        Map<String, Object> part = Json.obj("type", type, "text", "");
        int ordinal;
        synchronized (this) {
            Json.list(asst.get("content")).add(part);
            ordinal = Json.list(asst.get("content")).size() - 1;
        }
        for (String delta : text.split("(?<=\\s)")) {
            // Each chunk is delayed 15 ms to imitate streaming. Splitting after whitespace keeps
            // the spaces, so the deltas join back into exactly the original text.
            Thread.sleep(15);
            locked(() -> part.put("text", part.get("text") + delta));
            publish("session." + type + ".delta", "sessionID", s.id, "assistantMessageID", asst.get("id"), "ordinal", ordinal, "delta", delta);
        }
        publish("session." + type + ".ended", "sessionID", s.id, "assistantMessageID", asst.get("id"), "ordinal", ordinal, "text", text);
    }

    private interface ToolBody {
        /** Returns {tool output, reply text}. */
        String[] run() throws IOException, InterruptedException;
    }

    /** A tool part: asks permission unless a saved grant covers it, then runs the body; returns the reply text. */
    private String tool(S s, Map<String, Object> asst, String name, Map<String, Object> input, String action, String resource, String save,
            String message, ToolBody body) throws InterruptedException {
        String callId = id("call");
        Map<String, Object> state = Json.obj("status", "running", "input", input);
        locked(() -> Json.list(asst.get("content")).add(Json.obj("type", "tool", "id", callId, "name", name, "state", state)));
        Map<String, Object> ids = Json.obj("sessionID", s.id, "assistantMessageID", asst.get("id"), "id", callId);
        Main.events.publish("session.tool.called", with(ids, "name", name, "input", input));
        boolean granted;
        synchronized (this) {
            granted = saved.stream().anyMatch(g -> g.get("action").equals(action) && (g.get("resource").equals(resource)
                    || ((String) g.get("resource")).endsWith(" *") && (resource + " ").startsWith(((String) g.get("resource")).replace(" *", " "))));
        }
        Object decision = granted ? "once" : await(s, id("per"), Json.obj("sessionID", s.id, "action", action, "resources", List.of(resource), "save", List.of(save),
                "metadata", Json.obj("callID", callId, "messageID", asst.get("id")), "source", Json.obj("type", "tool", "messageID", asst.get("id"), "callID", callId),
                "message", message), "permission.asked");
        String error = null;
        String[] result = null;
        if ("always".equals(decision)) {
            synchronized (this) {
                long now = System.currentTimeMillis();
                saved.add(Json.obj("id", id("grant"), "projectID", "global", "action", action, "resource", save, "time", Json.obj("created", now, "updated", now)));
            }
        }
        if (!"once".equals(decision) && !"always".equals(decision)) {
            error = "The user rejected this action";
        } else {
            try {
                result = body.run();
            } catch (IOException | RuntimeException e) {
                error = String.valueOf(e.getMessage());
            }
        }
        List<Object> content = result == null ? null : List.of(Json.obj("type", "text", "text", result[0]));
        Map<String, Object> update = Json.obj("status", error == null ? "completed" : "error", "content", content, "error", error == null ? null : Json.obj("message", error));
        locked(() -> state.putAll(update));
        if (error != null) {
            Main.events.publish("session.tool.failed", with(ids, "error", state.get("error")));
            return message.replace("`", "") + " did not happen: " + error + ".";
        }
        Main.events.publish("session.tool.success", with(ids, "content", content));
        return result[1];
    }

    private static Map<String, Object> with(Map<String, Object> base, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>(base);
        m.putAll(Json.obj(kv));
        return m;
    }

    /** Registers a permission request or form (with its new id), announces it and waits for the app's answer. */
    private Object await(S s, String id, Map<String, Object> dto, String event) throws InterruptedException {
        Map<String, Object> full = Json.obj("id", id);
        full.putAll(dto);
        Pending p = new Pending(s.id, full, new CompletableFuture<>());
        locked(() -> pending.put(id, p));
        if (event.equals("permission.asked")) Main.events.publish(event, p.dto);
        else publish(event, "sessionID", s.id, "formID", id, "form", p.dto);
        try {
            return p.answer.get();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        } finally {
            locked(() -> pending.remove(id));
        }
    }

    /** A session shell message: runs the command with /bin/sh in the workspace. */
    private Object shell(S s, String command) {
        if (command == null || command.isBlank()) throw new IllegalArgumentException("command is required");
        Map<String, Object> msg = Json.obj("id", id("msg"), "type", "shell", "time", Json.obj("created", System.currentTimeMillis()), "command", command,
                "status", "running", "output", Json.obj("output", "", "truncated", false));
        s.messages.add(msg);
        s.updated = System.currentTimeMillis();
        publish("session.status", "sessionID", s.id, "status", Json.obj("type", "busy"));
        Thread t = new Thread(() -> {
            Workspace.Result res;
            try {
                res = Main.workspace.run(Main.workspace.root(), 120_000, "/bin/sh", "-c", command);
            } catch (InterruptedException e) {
                res = new Workspace.Result(-1, "", false);
            }
            synchronized (this) {
                msg.putAll(Json.obj("status", res.timedOut() ? "timeout" : "completed", "exit", (long) res.exit(), "output", Json.obj("output", res.output(), "truncated", false)));
                Json.m(msg.get("time")).put("completed", System.currentTimeMillis());
            }
            publish("session.status", "sessionID", s.id, "status", Json.obj("type", "idle"));
            publish("session.idle", "sessionID", s.id);
        }, "stub-shell-" + s.id);
        t.setDaemon(true);
        t.start();
        return Json.obj("data", Json.obj("id", msg.get("id"), "sessionID", s.id, "type", "shell"));
    }

    private void restore(Change c) {
        File f = Main.workspace.resolve(c.path);
        try {
            if (c.before == null) Files.deleteIfExists(f.toPath());
            else Files.writeString(f.toPath(), c.before);
        } catch (IOException e) {
            throw new Main.ApiError(500, "RevertError", e.getMessage());
        }
    }

    /**
     * Diffs of the files the agent wrote for the user messages from..to (inclusive), against the files now; with neither,
     * the last user message's (the last turn).
     */
    private List<Object> diff(S s, String from, String to) {
        int last = 0;
        for (int i = 0; i < s.messages.size(); i++) if ("user".equals(s.messages.get(i).get("type"))) last = i;
        int a = from == null ? to == null ? last : 0 : Math.max(0, index(s, from));
        int b = to == null || index(s, to) < 0 ? Integer.MAX_VALUE : index(s, to);
        Map<String, String> before = new LinkedHashMap<>();
        for (Change c : s.changes) if (index(s, c.messageID) >= a && index(s, c.messageID) <= b) before.putIfAbsent(c.path, c.before);
        List<Object> list = new ArrayList<>();
        before.forEach((path, old) -> {
            String now;
            try {
                now = Files.readString(Main.workspace.resolve(path).toPath());
            } catch (IOException e) {
                now = null;
            }
            if (Objects.equals(old, now)) return;
            String[] x = old == null ? new String[0] : old.lines().toArray(String[]::new);
            String[] y = now == null ? new String[0] : now.lines().toArray(String[]::new);
            int pre = 0, suf = 0;
            while (pre < x.length && pre < y.length && x[pre].equals(y[pre])) pre++;
            while (suf < x.length - pre && suf < y.length - pre && x[x.length - 1 - suf].equals(y[y.length - 1 - suf])) suf++;
            int ctx = Math.max(0, pre - 3);
            // Unlike diff -u, this builds one hunk with up to three leading context lines and no
            // trailing context. For old a,b,c and new a,x,c, pre is 1 and suf is 1, so the header
            // reads @@ -1,2 +1,2 @@, followed by " a", "-b" and "+x".
            StringBuilder patch = new StringBuilder("--- a/" + path + "\n+++ b/" + path + "\n@@ -" + (ctx + 1) + "," + (x.length - suf - ctx)
                    + " +" + (ctx + 1) + "," + (y.length - suf - ctx) + " @@\n");
            for (int i = ctx; i < pre; i++) patch.append(' ').append(x[i]).append('\n');
            for (int i = pre; i < x.length - suf; i++) patch.append('-').append(x[i]).append('\n');
            for (int i = pre; i < y.length - suf; i++) patch.append('+').append(y[i]).append('\n');
            list.add(Json.obj("file", path, "patch", patch.toString(), "additions", y.length - suf - pre, "deletions", x.length - suf - pre,
                    "status", old == null ? "added" : now == null ? "deleted" : "modified"));
        });
        return list;
    }

    /** Usage over all sessions: counts, tokens, cost, tool calls, active days (in the given time zone) and per-model rows. */
    private Map<String, Object> stats(String timezone) {
        ZoneId zone;
        try {
            zone = ZoneId.of(timezone);
        } catch (RuntimeException e) {
            zone = ZoneId.systemDefault();
        }
        int[] n = new int[8]; // top-level sessions, subagent sessions, prompts, steps, tool calls, succeeded, failed, unfinished
        double[] sum = new double[3]; // input, output, cost
        long first = System.currentTimeMillis();
        TreeMap<LocalDate, Integer> activity = new TreeMap<>();
        Map<String, Object[]> models = new LinkedHashMap<>();
        for (S s : sessions.values()) {
            n[s.parentID == null ? 0 : 1]++;
            first = Math.min(first, s.created);
            for (Map<String, Object> m : s.messages) {
                if ("user".equals(m.get("type"))) n[2]++;
                if (!"assistant".equals(m.get("type"))) continue;
                n[3]++;
                activity.merge(Instant.ofEpochMilli(Json.num(Json.m(m.get("time")), "created")).atZone(zone).toLocalDate(), 1, Integer::sum);
                double[] v = {Json.d(Json.m(m.get("tokens")).get("input")), Json.d(Json.m(m.get("tokens")).get("output")), Json.d(m.get("cost"))};
                Object[] row = models.computeIfAbsent(Json.str(Json.m(m.get("model")), "providerID") + "/" + Json.str(Json.m(m.get("model")), "id"),
                        k -> new Object[] {m.get("model"), 0, new double[3]});
                row[1] = (Integer) row[1] + 1;
                for (int i = 0; i < 3; i++) {
                    sum[i] += v[i];
                    ((double[]) row[2])[i] += v[i];
                }
                for (Object part : Json.list(m.get("content"))) {
                    if (!"tool".equals(Json.m(part).get("type"))) continue;
                    String st = Json.str(Json.m(Json.m(part).get("state")), "status");
                    n[4]++;
                    n["completed".equals(st) ? 5 : "error".equals(st) ? 6 : 7]++;
                }
            }
        }
        int streak = 0;
        for (LocalDate d = LocalDate.now(zone); activity.containsKey(d); d = d.minusDays(1)) streak++;
        List<Object> days = new ArrayList<>();
        activity.forEach((d, steps) -> days.add(Json.obj("date", d.toString(), "steps", steps)));
        List<Object> rows = new ArrayList<>();
        models.values().forEach(row -> rows.add(Json.obj("model", row[0], "steps", row[1], "tokens", tokens(((double[]) row[2])[0], ((double[]) row[2])[1]),
                "cost", ((double[]) row[2])[2])));
        return Json.obj("range", Json.obj("from", (double) first, "to", (double) System.currentTimeMillis()), "sessions", n[0], "subagents", n[1],
                "prompts", n[2], "steps", n[3], "tokens", tokens(sum[0], sum[1]), "cost", sum[2],
                "tools", Json.obj("mode", "summary", "totals", Json.obj("calls", n[4], "succeeded", n[5], "failed", n[6], "unfinished", n[7])),
                "activeDays", activity.size(), "streak", streak, "activity", days, "models", rows);
    }
}
