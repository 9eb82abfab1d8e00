package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import kotlin.text.Charsets;

/**
 * The output thread of a server process handle (ServerDispatcher kind 7): each output line is logged
 * with the password replaced, until the stream ends, as the older layer's ProotServerProcess does.
 * Draining the output keeps the server from stalling on a full pipe. kind is the role the merged
 * release class gave it; only 10 is made.
 */
public final class ServerOutputReader implements Runnable {
    public final ServerDispatcher handle;
    public final byte kind;

    public ServerOutputReader(ServerDispatcher handle, byte kind) {
        this.handle = handle;
        this.kind = kind;
    }

    @Override
    public void run() {
        Process process = (Process) handle.target;
        String password = (String) handle.state;
        ServerLogFile log = (ServerLogFile) handle.store;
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
}
