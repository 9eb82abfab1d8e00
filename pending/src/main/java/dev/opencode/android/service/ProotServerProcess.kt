/*
 * Wraps a launched OS process so its output and shutdown go through the ServerLog. A daemon thread
 * copies each stdout line into the log with the password text replaced, and stop() escalates from
 * a graceful destroy to a forced kill.
 */
package dev.opencode.android.service

import java.util.concurrent.TimeUnit

/** A ServerProcess backed by a real OS process. Streams and redacts its output into the ServerLog. */
class ProotServerProcess(
    private val process: Process,
    private val password: String,
    private val log: ServerLog,
) : ServerProcess {

    init {
        Thread {
            runCatching {
                process.inputStream.bufferedReader().forEachLine { line ->
                    log.add(line.replace(password, "<redacted>"))
                }
            }.onFailure { error ->
                if (process.isAlive) log.add("server output reader stopped: ${error.message}")
            }
            log.add("server output closed")
        }.apply {
            name = "opencode-server-output"
            isDaemon = true
        }.start()
    }

    override val isAlive: Boolean get() = process.isAlive

    override fun stop() {
        if (!process.isAlive) return
        log.add("stopping server process")
        process.destroy()
        // Waits up to 3 s after destroy(), then up to 3 s more after destroyForcibly(), so stop()
        // can block for about 6 s in total.
        if (!process.waitFor(3, TimeUnit.SECONDS)) {
            log.add("server did not exit after SIGTERM; killing it")
            process.destroyForcibly()
            process.waitFor(3, TimeUnit.SECONDS)
        }
        log.add("server process stopped")
    }
}
