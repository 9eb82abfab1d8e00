package unnamed;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * The running server process (the server role of the merged ServerDispatcher): drains and logs its
 * output with the password redacted, and stops it through the guest pid from the pid file.
 */
public final class ServerProcessHandle {
    public final Process process;
    public final String password;
    public final ServerLogFile log;
    public final File pidFile;

    /**
     * All fields are assigned before the reader thread starts, so the thread sees them set. It is
     * a daemon so it never keeps the runtime alive.
     */
    public ServerProcessHandle(Process process, String password, ServerLogFile log, File pidFile) {
        this.process = process;
        this.password = password;
        this.log = log;
        this.pidFile = pidFile;
        Thread outputThread = new Thread(this::readOutput);
        outputThread.setName("opencode-server-output");
        outputThread.setDaemon(true);
        outputThread.start();
    }

    // Each output line is logged with the password replaced, until the stream ends.
    private void readOutput() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                log.appendLine(line.replace(password, "<redacted>"));
            }
        } catch (Throwable error) {
            if (process.isAlive()) {
                log.appendLine("server output reader stopped: " + error.getMessage());
            }
        }
        log.appendLine("server output closed");
    }

    /**
     * Returns the PPid value from /proc/<pid>/status. For example, "PPid:\t1234" gives 1234. Any
     * failure gives null: an unreadable file, no matching line, or a bad number. Values 0 and 1
     * also give null, so init is never a target.
     */
    public static Integer readParentPid(int pid) {
        Integer parentPid = null;
        try {
            for (String line : FilesKt.readLines(new File("/proc/" + pid + "/status"), Charsets.UTF_8)) {
                if (StringsKt.startsWith(line, "PPid:", false)) {
                    parentPid = Integer.parseInt(StringsKt.trim(StringsKt.substringAfter(line, ':', line)).toString());
                    break;
                }
            }
        } catch (Throwable error) {
            parentPid = null;
        }
        return parentPid == null || parentPid.intValue() <= 1 ? null : parentPid;
    }

    public void signalProcess(int pid, int signal) {
        try {
            Os.kill(pid, signal);
        } catch (ErrnoException error) {
            // ESRCH means the process is already gone, which is the goal, so it is not logged.
            // Other errors are logged and never thrown.
            if (error.errno != OsConstants.ESRCH) {
                log.appendLine("could not signal server process " + pid + ": " + error.getMessage());
            }
        }
    }

    /**
     * Synchronized so overlapping stop requests do not interleave their signals. The PID comes
     * from the PID file, and a missing, unparseable or non-positive value leaves it unknown. Worst
     * case it waits 3 s three times, about 9 s in all, before destroy.
     */
    public synchronized void stop() {
        try {
            if (!process.isAlive()) {
                return;
            }

            log.appendLine("stopping server process");
            Integer pid;
            try {
                pid = Integer.parseInt(StringsKt.trim(FilesKt.readText(pidFile, Charsets.UTF_8)).toString());
            } catch (Throwable error) {
                pid = null;
            }

            Integer parentPid = null;
            if (pid == null || pid.intValue() <= 0) {
                pid = null;
            }

            if (pid != null) {
                // The parent PID is read before any signal because the /proc entry disappears once
                // the process exits.
                parentPid = readParentPid(pid.intValue());
            }

            if (pid == null) {
                log.appendLine("warning: server PID unknown; cannot signal it");
            }

            if (pid != null) {
                signalProcess(pid.intValue(), OsConstants.SIGTERM);
            }

            // Escalate from SIGTERM to SIGKILL, then to the parent process, waiting in between.
            TimeUnit unit = TimeUnit.SECONDS;
            if (!process.waitFor(3L, unit)) {
                log.appendLine("server did not exit after SIGTERM; killing it");
                if (pid != null) {
                    signalProcess(pid.intValue(), OsConstants.SIGKILL);
                }

                if (!process.waitFor(3L, unit)) {
                    if (parentPid != null) {
                        signalProcess(parentPid.intValue(), OsConstants.SIGKILL);
                    }
                    process.waitFor(3L, unit);
                }
            }

            process.destroy();
            log.appendLine(process.isAlive() ? "warning: server process is still running" : "server process stopped");
        } catch (Throwable error) {
            // Rethrows the InterruptedException from waitFor, or anything else, unchanged and
            // without declaring it.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
