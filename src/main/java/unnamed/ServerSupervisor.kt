/*
 * Keeps one server process alive by looping through start, readiness wait, a loopback exposure
 * check, then periodic pings, and restarting with backoff when a step fails. The synchronized
 * start and stop methods bump a shared generation counter. The supervise loop and publish compare
 * their captured generation against it, so a superseded loop stops reporting and exits. States go
 * to the listener's sink. A crash-window breaker ends the loop once it reports a trip, and the
 * finally block stops whatever process the loop still holds.
 */
package unnamed

import dev.opencode.android.service.BackoffPolicy
import dev.opencode.android.service.CrashWindow
import dev.opencode.android.service.ExposureCheck
import dev.opencode.android.service.HealthChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ServerSupervisor(
    private val scope: CoroutineScope,
    private val listener: ServerEventSink,
    private val log: ServerLogFile,
    private val starter: ServerLauncher,
    private val client: HealthChecker,
    private val loopbackChecker: ExposureCheck,
) {

    /**
     * Set by stop and cleared by start; every loop check and publish reads it, so it must be
     * visible across threads.
     */
    @Volatile private var stopped = false
    /**
     * Cleared only when it still refers to the same handle (identity check), so an older loop
     * never wipes a newer loop's process.
     */
    @Volatile private var server: ServerHandle? = null

    /**
     * Example: start makes it 1, stop makes it 2, and a loop holding gen 1 then breaks at its next
     * check.
     */
    @Volatile private var generation = 0
    @Volatile private var runJob: Job? = null

    // Time source fed to the crash-loop breaker.
    private val crashWindow: () -> Long = { System.currentTimeMillis() }
    private val backoff = BackoffPolicy(1000L, 60_000L)
    private val breaker = CrashWindow(5, 120_000L)

    init {
        backoff.reset()
    }

    /**
     * Drops stale events, so a late event from an old loop cannot overwrite ServerStopped or a
     * newer loop's state.
     */
    private fun publish(gen: Int, event: ServerState) {
        if (stopped) return
        if (generation != gen) return
        listener.sink.value = event
    }

    @Synchronized
    fun start() {
        // After stop, a job that is still cancelling does not block a restart, because stopped is
        // already true.
        if (runJob?.isActive == true && !stopped) return
        stopped = false
        // A manual start always begins with a fresh breaker window and backoff delay.
        breaker.reset()
        backoff.reset()
        generation++
        val gen = generation
        runJob = scope.launch(block = RetryDelayCall(this, gen, null, 1))
    }

    @Synchronized
    fun stop() {
        // Flags change before the cancel, so the loop's own checks fail even if it resumes before
        // it sees the cancellation.
        stopped = true
        generation++
        val s = server
        server = null
        runJob?.cancel()
        // Written directly because publish would drop it once stopped is true.
        listener.sink.value = ServerStopped
        if (s != null) {
            // Stopping the process on a daemon thread keeps this locked method from blocking its
            // caller.
            Thread {
                s.proc.stop()
            }.apply {
                name = "opencode-server-stop"
                isDaemon = true
            }.start()
        }
    }

    private fun isLive(gen: Int, s: ServerHandle): Boolean =
        !stopped && generation == gen && scope.isActive && s.proc.process.isAlive

    suspend fun supervise(gen: Int) {
        var failures = 0

        var current: ServerHandle? = null
        try {
            while (!stopped && generation == gen && scope.isActive) {
                val attempt = failures + 1

                publish(gen, ServerStarting)

                val s: ServerHandle
                try {
                    s = starter.startServer()
                } catch (e: Throwable) {
                    log.logError("server start failed", e)

                    // Failed starts count toward the same breaker as unhealthy or dead servers.
                    val crashed = breaker.record(crashWindow())
                    if (crashed) {
                        publish(gen, ServerCrashed("Could not start the server (5 failures)"))
                        log.appendLine("crash-loop breaker tripped")
                        return
                    } else {
                        val d = backoff.next()
                        publish(gen, ServerLaunching(attempt, d, e.message ?: "start failed"))
                        delay(d)
                        failures = attempt
                        continue
                    }
                }

                // A stop during startServer could not reach this process, because it was not yet
                // stored in server.
                if (stopped || generation != gen) {
                    s.proc.stop()
                    break
                }

                server = s
                current = s

                // Waits up to 180 seconds and gives up early if the process dies.
                val ok = client.awaitReady(
                    port = s.port, password = s.password,
                    processAlive = { s.proc.process.isAlive },
                    timeoutMillis = 180_000L,
                )

                // Re-checked because stop or restart may have happened during the long readiness
                // wait.
                if (stopped || generation != gen) {
                    s.proc.stop()
                    current = null
                    if (server === s) {
                        server = null
                    }
                    break
                }

                if (!ok) {
                    s.proc.stop()
                    current = null
                    if (server === s) {
                        server = null
                    }

                    val extended = breaker.record(crashWindow())
                    if (extended) {
                        publish(gen, ServerCrashed("Server failed to become healthy repeatedly"))
                        log.appendLine("crash-loop breaker tripped")
                        return
                    } else {
                        val d = backoff.next()
                        publish(gen, ServerLaunching(attempt, d, "server did not become healthy"))
                        delay(d)
                        failures = attempt
                        continue
                    }
                }

                // An exposed server is stopped and reported as crashed without a retry.
                if (loopbackChecker.isExposed(s.port)) {
                    log.appendLine("SECURITY: server is reachable on a non-loopback address; stopping it")
                    s.proc.stop()
                    current = null
                    if (server === s) server = null
                    publish(gen, ServerCrashed("Server was reachable outside loopback"))
                    break
                }

                if (stopped || generation != gen) {
                    s.proc.stop()
                    current = null
                    if (server === s) server = null
                    break
                }

                publish(gen, ServerRunning(s.port, s.password))
                // Backoff resets only after reaching running, so delays keep growing across
                // back-to-back failed starts.
                backoff.reset()

                var reason = "server exited"
                while (isLive(gen, s)) {
                    // The sleep comes first, so the first ping happens one interval after running
                    // is published.
                    delay(15_000L)
                    if (stopped || generation != gen || !s.proc.process.isAlive) {
                        break
                    }
                    // Runs on the IO dispatcher because ping may block.
                    val responding = withContext(Dispatchers.IO) {
                        client.ping(s.port, s.password)
                    }
                    if (!responding) {
                        reason = "health check failed"
                        break
                    }
                }

                // When superseded, the finally block stops the current server.
                if (stopped || generation != gen) {
                    break
                }
                // Reached on process exit or a failed ping; the process is stopped before the
                // breaker decides whether to retry.
                s.proc.stop()
                current = null

                if (server === s) server = null

                val crashed = breaker.record(crashWindow())
                if (!crashed) {
                    val d = backoff.next()
                    publish(gen, ServerLaunching(attempt, d, reason))
                    delay(d)
                    failures = attempt
                    continue
                } else {
                    publish(gen, ServerCrashed("Server crashed 5 times in two minutes"))
                    log.appendLine("crash-loop breaker tripped")
                    return
                }
            }
        } finally {
            // Runs on return, break, or cancellation, so a process still held in current is never
            // left running.
            val c = current
            if (c != null) {
                c.proc.stop()
                if (server === c) {
                    server = null
                }
            }
        }
    }

}
