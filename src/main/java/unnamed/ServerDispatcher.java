package unnamed;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * One instance plays exactly one of several unrelated roles, chosen by the constructor used. The
 * four Object fields hold different types in each role, and every method casts them for its own
 * role, so calling a method from another role fails with a ClassCastException. Only the server
 * process role (kind 7) is built here; the merged library roles are left out.
 */
public final class ServerDispatcher {

    // Selects which of the roles this instance plays; set by each constructor.
    public byte kind;
    public Object state;
    public Object holder;
    public Object store;
    public Object target;

    /**
     * All fields are assigned before the reader thread starts, so the thread sees them set. It is
     * a daemon so it never keeps the runtime alive.
     */
    public ServerDispatcher(Process process, String name, ServerLogFile log, File pidFile) {
        super();
        this.kind = 7;
        log.getClass();
        this.target = process;
        this.state = name;
        this.store = log;
        this.holder = pidFile;
        Thread outputThread = new Thread(new ServerOutputReader(this, (byte) 10));
        outputThread.setName("opencode-server-output");
        outputThread.setDaemon(true);
        outputThread.start();
    }

    /** The server process this handle was made for. */
    public Process getProcess() {
        return (Process) this.target;
    }

    /**
     * Returns the PPid value from /proc/<pid>/status. For example, "PPid:\t1234" gives 1234. Any
     * failure gives null: an unreadable file, no matching line, or a bad number. Values 0 and 1
     * also give null, so init is never a target.
     */
    public static Integer readParentPid(int pid) {
        Object parsed;
        try {
            Iterable lines = FilesKt.readLines(new File("/proc/" + pid + "/status"), Charsets.UTF_8);
            Iterator iterator = lines.iterator();
            Object line;
            do {
                if(!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }

                line = iterator.next();
            }
            while(!StringsKt.startsWith(((String)line), "PPid:", false));

            String ppidLine = (String)line;
            parsed = Integer.parseInt(StringsKt.trim(StringsKt.substringAfter(ppidLine, ':', ppidLine)).toString());
        }
        catch(Throwable error) {
            parsed = new Failure(error);
        }

        Integer parentPid = (Integer)(parsed instanceof Failure ? null : parsed);
        return parentPid == null || parentPid.intValue() <= 1 ? null : parentPid;
    }

    public void signalProcess(int pid, int signal) {
        try {
            Os.kill(pid, signal);
        }
        catch(ErrnoException error) {
            // ESRCH means the process is already gone, which is the goal, so it is not logged.
            // Other errors are logged and never thrown.
            if(error.errno != OsConstants.ESRCH) {
                ((ServerLogFile)this.store).appendLine("could not signal server process " + pid + ": " + error.getMessage());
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
            if(!((Process)this.target).isAlive()) {
                return;
            }

            ((ServerLogFile)this.store).appendLine("stopping server process");
            File pidFile = (File) this.holder;
            Object parsed;
            try {
                parsed = Integer.parseInt(StringsKt.trim(FilesKt.readText(pidFile, Charsets.UTF_8)).toString());
            }
            catch(Throwable error) {
                parsed = new Failure(error);
            }

            Number parentPid = null;
            Number pid = (Integer)(parsed instanceof Failure ? null : parsed);
            if(pid == null || pid.intValue() <= 0) {
                pid = null;
            }

            if(pid != null) {
                // The parent PID is read before any signal because the /proc entry disappears once
                // the process exits.
                parentPid = ServerDispatcher.readParentPid(pid.intValue());
            }

            if(pid == null) {
                ((ServerLogFile)this.store).appendLine("warning: server PID unknown; cannot signal it");
            }

            if(pid != null) {
                this.signalProcess(pid.intValue(), OsConstants.SIGTERM);
            }

            // Escalate from SIGTERM to SIGKILL, then to the parent process, waiting in between.
            Process process = (Process)this.target;
            TimeUnit unit = TimeUnit.SECONDS;
            if(!process.waitFor(3L, unit)) {
                ((ServerLogFile)this.store).appendLine("server did not exit after SIGTERM; killing it");
                if(pid != null) {
                    this.signalProcess(pid.intValue(), OsConstants.SIGKILL);
                }

                if(!((Process)this.target).waitFor(3L, unit)) {
                    if(parentPid != null) {
                        this.signalProcess(parentPid.intValue(), OsConstants.SIGKILL);
                    }
                    ((Process)this.target).waitFor(3L, unit);
                }
            }

            ((Process)this.target).destroy();
            ((ServerLogFile)this.store).appendLine(((Process)this.target).isAlive() ? "warning: server process is still running" : "server process stopped");
        }
        catch(Throwable error) {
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
