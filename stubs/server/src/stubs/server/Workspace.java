/*
 * Maps guest paths to host paths through longest-prefix binds read from PROOT_STUB_BINDS (one
 * "host:guest" pair per line, or a single path used for both sides) and an optional
 * PROOT_STUB_ROOT. It then serves the workspace routes from handle using host files, git runs and
 * /bin/sh processes started directly on the host. Shell sessions are kept in a map keyed by an
 * increasing sh_N id. Each started command's output gets no further chunks once it holds
 * MAX_OUTPUT characters.
 */
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN (test host only): the agent server's workspace side: guest/host path mapping (the proot binds),
 * /api/location, /api/fs (list, find, read), /api/vcs (by running git in the directory) and /api/shell
 * (shell sessions that run the command with /bin/sh; stopping one ends the command's whole process tree). A command's
 * guest paths (arguments and directory) are mapped to host paths as the files are.
 */
final class Workspace {
    private static final int MAX_OUTPUT = 1 << 20;
    /** An absolute path in a command line: a slash not inside a word or path, up to a space or quote. */
    private static final Pattern GUEST_PATH = Pattern.compile("(?<![\\w./~-])/[^\\s'\"`;&|()<>$]*");
    final String guestRoot;
    private final List<String[]> binds = new ArrayList<>();
    private final String rootfs;
    private final Map<String, Shell> shells = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    Workspace(Map<String, String> env) {
        for (String line : env.getOrDefault("PROOT_STUB_BINDS", "").split("\n")) {
            int c = line.trim().indexOf(':');
            if (!line.isBlank()) binds.add(c < 0 ? new String[] {line.trim(), line.trim()} : new String[] {line.trim().substring(0, c), line.trim().substring(c + 1)});
        }
        rootfs = env.getOrDefault("PROOT_STUB_ROOT", "").isEmpty() ? null : env.get("PROOT_STUB_ROOT");
        guestRoot = env.getOrDefault("PROOT_STUB_CWD", "").isEmpty() ? new File("").getAbsolutePath() : env.get("PROOT_STUB_CWD");
    }

    /** The longest bind whose side {@code side} (0 host, 1 guest) is a prefix of path. */
    private String[] bind(String path, int side) {
        String[] best = null;
        for (String[] b : binds) {
            boolean under = path.equals(b[side]) || path.startsWith(b[side].endsWith("/") ? b[side] : b[side] + "/");
            if (under && (best == null || b[side].length() > best[side].length())) best = b;
        }
        return best;
    }

    /** The host file for a guest path: the longest bind prefix wins, else the rootfs, else the path itself. */
    File host(String guest) {
        String[] b = bind(guest, 1);
        if (b != null) return new File(b[0] + guest.substring(b[1].length()));
        return new File(rootfs != null && guest.startsWith("/") ? rootfs + guest : guest);
    }

    /** The guest path shown for a host file (the reverse of {@link #host}). */
    String guest(File host) {
        String path = host.getAbsolutePath();
        String[] b = bind(path, 0);
        if (b != null) return b[1] + path.substring(b[0].length());
        return rootfs != null && path.startsWith(rootfs + "/") ? path.substring(rootfs.length()) : path;
    }

    File root() {
        return host(guestRoot);
    }

    /** A workspace-relative (or guest-absolute) path resolved inside the workspace; ".." may not leave it. */
    File resolve(String path) {
        File f = new File(root(), path.startsWith(guestRoot + "/") ? path.substring(guestRoot.length() + 1) : path.replaceFirst("^/+", ""));
        if (rel(root(), f).startsWith("..")) throw new Main.ApiError(403, "Forbidden", "Path leaves the workspace: " + path);
        return f;
    }

    String rel(File base, File f) {
        return base.toPath().normalize().relativize(f.toPath().normalize()).toString().replace('\\', '/');
    }

    private File locationDir(Main.Req r) {
        String d = r.q("location[directory]");
        File dir = d == null || d.isEmpty() ? root() : host(d);
        if (!dir.isDirectory()) throw new Main.ApiError(404, "NotFound", "No directory " + d);
        return dir;
    }

    private Map<String, Object> located(File dir, Object data) {
        return Json.obj("location", Json.obj("directory", guest(dir)), "data", data);
    }

    record Result(int exit, String output, boolean timedOut) {}

    /** Runs a command to its end (or the timeout) and returns its exit code and output; interruptible. */
    Result run(File dir, long timeoutMs, String... cmd) throws InterruptedException {
        StringBuffer out = new StringBuffer();
        Process p;
        try {
            p = start(dir, out, cmd);
        } catch (IOException e) {
            return new Result(127, e.getMessage(), false);
        }
        try {
            boolean done = p.waitFor(timeoutMs, TimeUnit.MILLISECONDS);
            if (!done) p.destroyForcibly().waitFor();
            Thread.sleep(20);
            return new Result(done ? p.exitValue() : -1, out.toString(), !done);
        } finally {
            p.destroyForcibly();
        }
    }

    /** A command's text with each guest path under a bind (/workspace/x, ...) turned into its host path. */
    String hostPaths(String text) {
        Matcher m = GUEST_PATH.matcher(text);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            String[] bound = bind(m.group(), 1);
            m.appendReplacement(b, Matcher.quoteReplacement(bound == null ? m.group() : host(m.group()).getPath()));
        }
        return m.appendTail(b).toString();
    }

    /** Starts a process whose arguments and environment have guest paths mapped to host paths; its output collects into out. */
    Process start(File dir, StringBuffer out, String... cmd) throws IOException {
        ProcessBuilder pb = new ProcessBuilder(Arrays.stream(cmd).map(this::hostPaths).toList()).directory(dir).redirectErrorStream(true);
        Map<String, String> env = pb.environment();
        env.keySet().removeIf(k -> k.startsWith("PROOT_STUB"));
        // Unlike proot, an environment value is mapped only when it starts with a slash, is not
        // PATH and names a host file that already exists. A guest path that does not exist yet on
        // the host is passed through as written.
        env.replaceAll((k, v) -> v.startsWith("/") && !k.equals("PATH") && host(v).exists() ? host(v).getPath() : v);
        if (!new File(env.getOrDefault("HOME", "/")).canWrite()) env.put("HOME", System.getProperty("java.io.tmpdir"));
        Process p = pb.start();
        Thread reader = new Thread(() -> {
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) if (out.length() < MAX_OUTPUT) out.append(new String(buf, 0, n, StandardCharsets.UTF_8));
            } catch (IOException e) {
                // The process ended.
            }
        }, "stub-output");
        reader.setDaemon(true);
        reader.start();
        return p;
    }

    private String git(File dir, String... args) {
        List<String> cmd = new ArrayList<>(List.of("git"));
        cmd.addAll(List.of(args));
        try {
            Result r = run(dir, 15000, cmd.toArray(new String[0]));
            return r.exit == 0 ? r.output.stripTrailing() : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Local branches, the current one first. */
    private List<String> branches(File dir) {
        List<String> list = new ArrayList<>();
        String current = git(dir, "symbolic-ref", "--short", "HEAD");
        if (current != null) list.add(current);
        String all = git(dir, "branch", "--format=%(refname:short)");
        if (all != null) for (String b : all.split("\n")) if (!b.isBlank() && !list.contains(b.trim())) list.add(b.trim());
        return list;
    }

    Object handle(Main.Req r) {
        if (r.is("GET", "location")) return Json.obj("directory", guestRoot);
        if (r.is("GET", "fs", "list")) {
            String p = r.q("path");
            File dir = p != null ? resolve(p) : locationDir(r);
            File[] children = dir.listFiles();
            if (children == null) throw new Main.ApiError(404, "NotFound", "Not a directory: " + p);
            Arrays.sort(children);
            List<Object> data = new ArrayList<>();
            for (File f : children) if (!f.getName().equals(".git")) data.add(entry(p != null ? root() : dir, f));
            return located(dir, data);
        }
        if (r.is("GET", "fs", "find")) {
            File dir = locationDir(r);
            List<Object> data = new ArrayList<>();
            find(dir, dir, r.q("query") == null ? "" : r.q("query").toLowerCase(), r.qInt("limit", 50), data);
            return Json.obj("data", data);
        }
        if (r.method.equals("GET") && r.seg.size() > 2 && r.seg(0).equals("fs") && r.seg(1).equals("read")) {
            File f = resolve(String.join("/", r.seg.subList(2, r.seg.size())));
            try {
                return new Main.Raw(Files.readAllBytes(f.toPath()), "text/plain; charset=utf-8");
            } catch (IOException e) {
                throw new Main.ApiError(404, "NotFound", "Cannot read " + guest(f));
            }
        }
        if (r.is("GET", "vcs")) {
            File dir = locationDir(r);
            if (!"true".equals(git(dir, "rev-parse", "--is-inside-work-tree"))) return located(dir, Json.obj());
            List<String> branches = branches(dir);
            String current = git(dir, "symbolic-ref", "--short", "HEAD");
            String origin = git(dir, "symbolic-ref", "--short", "refs/remotes/origin/HEAD");
            String def = origin != null ? origin.replaceFirst("^origin/", "") : branches.contains("main") ? "main" : branches.contains("master") ? "master" : current;
            return located(dir, Json.obj("provider", "git", "branch", Json.obj("current", current, "default", def)));
        }
        if (r.is("GET", "vcs", "status")) return located(locationDir(r), vcsStatus(locationDir(r)));
        if (r.is("GET", "vcs", "branch")) return located(locationDir(r), new ArrayList<Object>(branches(locationDir(r))));
        if (r.is("POST", "shell")) {
            String command = Json.str(r.body, "command");
            if (command == null || command.isBlank()) throw new IllegalArgumentException("command is required");
            String cwd = Json.str(r.body, "cwd");
            File dir = cwd == null || cwd.isEmpty() ? root() : host(cwd);
            if (!dir.isDirectory()) throw new Main.ApiError(404, "NotFound", "No directory " + cwd);
            Shell s = new Shell("sh_" + ids.incrementAndGet(), command, dir, Json.map(r.body.get("metadata")));
            synchronized (shells) {
                shells.put(s.id, s);
            }
            s.begin(Json.num(r.body, "timeout"));
            return located(dir, s.info());
        }
        if (r.seg.size() >= 2 && r.seg(0).equals("shell")) {
            Shell s;
            synchronized (shells) {
                s = shells.get(r.seg(1));
            }
            if (s == null) throw new Main.ApiError(404, "NotFound", "No shell " + r.seg(1));
            if (r.is("GET", "shell", "*")) return located(s.dir, s.info());
            if (r.is("GET", "shell", "*", "output")) {
                String all = s.out.toString();
                String rest = all.substring(Math.max(0, Math.min(r.qInt("cursor", 0), all.length())));
                return located(s.dir, Json.obj("output", rest, "cursor", (long) all.length(), "size", (long) all.length(), "truncated", all.length() >= MAX_OUTPUT));
            }
            if (r.is("DELETE", "shell", "*") || r.is("POST", "shell", "*")) {
                s.kill();
                return null;
            }
        }
        return Main.NO_ROUTE;
    }

    private Map<String, Object> entry(File base, File f) {
        return Json.obj("path", rel(base, f), "type", f.isDirectory() ? "directory" : "file");
    }

    private void find(File base, File dir, String query, int limit, List<Object> data) {
        File[] children = dir.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File f : children) {
            if (data.size() >= limit) return;
            if (f.getName().equals(".git") || f.getName().equals("node_modules")) continue;
            if (rel(base, f).toLowerCase().contains(query)) data.add(entry(base, f));
            if (f.isDirectory()) find(base, f, query, limit, data);
        }
    }

    /** git status --porcelain, with line counts from git diff --numstat HEAD (or the file for untracked ones). */
    private List<Object> vcsStatus(File dir) {
        List<Object> data = new ArrayList<>();
        String porcelain = git(dir, "status", "--porcelain=v1", "-uall");
        String stat = git(dir, "diff", "--numstat", "HEAD");
        Map<String, int[]> numstat = new LinkedHashMap<>();
        for (String line : stat == null ? new String[0] : stat.split("\n")) {
            String[] p = line.split("\t");
            if (p.length == 3 && !p[0].equals("-")) numstat.put(p[2], new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1])});
        }
        for (String line : porcelain == null ? new String[0] : porcelain.split("\n")) {
            if (line.length() < 4) continue;
            String code = line.substring(0, 2);
            String file = line.substring(3).replaceFirst(".* -> ", "");
            String status = code.contains("?") || code.contains("A") ? "added" : code.contains("D") ? "deleted" : "modified";
            int[] n = numstat.getOrDefault(file, new int[] {status.equals("added") ? lines(new File(dir, file)) : 0, 0});
            data.add(Json.obj("file", file, "additions", n[0], "deletions", n[1], "status", status));
        }
        return data;
    }

    static int lines(File f) {
        try {
            return (int) Files.readString(f.toPath()).lines().count();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** One /api/shell session. */
    private final class Shell {
        final String id;
        final String command;
        final File dir;
        final Map<String, Object> metadata;
        final StringBuffer out = new StringBuffer();
        final long started = System.currentTimeMillis();
        volatile String status = "running";
        volatile String signal;
        volatile Integer exit;
        volatile Long completed;
        Process process;

        Shell(String id, String command, File dir, Map<String, Object> metadata) {
            this.id = id;
            this.command = command;
            this.dir = dir;
            this.metadata = metadata;
        }

        void begin(long timeoutMs) {
            try {
                process = start(dir, out, "/bin/sh", "-c", command);
            } catch (IOException e) {
                out.append(e.getMessage());
                status = "failed";
                completed = System.currentTimeMillis();
                return;
            }
            process.onExit().thenRun(() -> {
                exit = status.equals("timeout") ? null : process.exitValue();
                if (status.equals("running")) status = "completed";
                completed = System.currentTimeMillis();
            });
            if (timeoutMs > 0) {
                CompletableFuture.delayedExecutor(timeoutMs, TimeUnit.MILLISECONDS).execute(() -> {
                    if (process.isAlive()) {
                        status = "timeout";
                        process.destroyForcibly();
                    }
                });
            }
        }

        void kill() {
            if (process == null || !process.isAlive()) return;
            status = "killed";
            signal = "SIGTERM";
            // The whole command ends (git clone's helpers too), not only the shell.
            process.descendants().forEach(ProcessHandle::destroy);
            process.destroy();
        }

        Map<String, Object> info() {
            return Json.obj("id", id, "status", status, "command", command, "cwd", guest(dir), "shell", "/bin/sh",
                    "pid", process == null ? null : process.pid(), "exit", exit, "signal", signal, "metadata", metadata,
                    "time", Json.obj("started", started, "completed", completed));
        }
    }
}
