/*
 * Runs a coroutine loop that starts the server process, waits for it to become healthy, checks
 * that it is not reachable beyond loopback, and then pings it at a fixed interval. Any failure
 * stops the process, records a crash and retries after a backoff delay. start launches the loop
 * with fresh crash and backoff counters. stop sets stopRequested, clears current, cancels the job
 * and stops the process on a daemon thread. Because the loop and stop share current and
 * stopRequested, the loop re-checks the flag after each suspending step.
 */
package dev.opencode.android.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Starts, health-checks and restarts the server process, enforcing the
 * reliability rules: backoff restart, crash-loop breaker, exposure guard,
 * and graceful stop.
 *
 * The process factory, health checker and exposure check are injected.
 */
class ServerSupervisor(
    private val scope: CoroutineScope,
    private val state: ServerStateRepository,
    private val log: ServerLog,
    private val processFactory: ServerProcessFactory,
    private val health: HealthChecker,
    private val exposureCheck: ExposureCheck = ExposureCheck { false },
    private val monitorIntervalMs: Long = 15_000L,
    private val initialBackoffMs: Long = 1_000L,
    private val maxBackoffMs: Long = 60_000L,
    private val crashWindowMs: Long = 120_000L,
    private val crashThreshold: Int = 5,
    private val now: () -> Long = System::currentTimeMillis,
) {
    // Holds the process only while the loop owns a running one, so stop never stops a process the
    // loop has already torn down.
    @Volatile private var current: StartedServer? = null
    private var job: Job? = null
    @Volatile private var stopRequested = false
    private val backoff = BackoffPolicy(initialBackoffMs, maxBackoffMs)
    private val crashes = CrashWindow(crashThreshold, crashWindowMs)

    /** Begin supervising. Idempotent: no-op if already running. */
    fun start() {
        // A job that ended, for example when the crash-loop breaker tripped, lets start run again
        // with reset counters.
        if (job?.isActive == true) return
        stopRequested = false
        crashes.reset()
        backoff.reset()
        job = scope.launch { supervise() }
    }

    /**
     * Stop the server gracefully. Cancels supervision, marks the state
     * Stopped, and terminates the process on a background thread so the
     * caller is not blocked.
     */
    fun stop() {
        // Set before cancelling, so a loop about to check the flag exits instead of restarting.
        stopRequested = true
        // Taking and clearing current here means only one side stops a given process.
        val server = current
        current = null
        job?.cancel()
        state.set(ServerState.Stopped)
        if (server != null) {
            Thread { server.process.stop() }
                .apply { name = "opencode-server-stop"; isDaemon = true }
                .start()
        }
    }

    internal suspend fun supervise() {
        // attempt is never reset, so Restarting carries a running count of starts, including
        // successful ones.
        var attempt = 0
        while (!stopRequested && scope.isActive) {
            attempt++
            state.set(ServerState.Starting)

            val server = try {
                processFactory.start()
            } catch (e: Throwable) {
                log.add("server start failed", e)
                // A failed start counts toward the crash window; a true result ends supervision in
                // Crashed with no further retry.
                if (crashes.record(now())) {
                    state.set(ServerState.Crashed("Could not start the server ($crashThreshold failures)"))
                    log.add("crash-loop breaker tripped")
                    return
                }
                val delayMs = backoff.next()
                state.set(ServerState.Restarting(attempt, e.message ?: "start failed", delayMs))
                delay(delayMs)
                continue
            }
            current = server
            // stop may have run while processFactory.start was in progress and found current null,
            // so this path stops the new process itself.
            if (stopRequested) {
                current = null
                server.process.stop()
                break
            }

            val healthy = health.awaitReady(server.port, server.password, { server.process.isAlive })
            if (!healthy) {
                server.process.stop()
                current = null
                if (crashes.record(now())) {
                    state.set(ServerState.Crashed("Server failed to become healthy repeatedly"))
                    log.add("crash-loop breaker tripped")
                    return
                }
                val delayMs = backoff.next()
                state.set(ServerState.Restarting(attempt, "server did not become healthy", delayMs))
                delay(delayMs)
                continue
            }

            // Exposure guard: a server reachable beyond loopback is stopped
            // and not restarted.
            if (exposureCheck.isExposed(server.port)) {
                log.add("SECURITY: server is reachable on a non-loopback address; stopping it")
                server.process.stop()
                current = null
                state.set(ServerState.Crashed("Server was reachable outside loopback"))
                return
            }

            state.set(ServerState.Ready(server.port, server.password))
            // Only backoff is reset after reaching Ready; the crash window keeps earlier failures,
            // so quick crash-restart cycles still trip the breaker.
            backoff.reset()

            // Steady-state monitoring: detect crashes and health regressions.
            var reason = "server exited"
            // Each pass waits monitorIntervalMs (15 s by default) before checking; reason stays
            // "server exited" unless a ping fails.
            while (!stopRequested && scope.isActive && server.process.isAlive) {
                delay(monitorIntervalMs)
                if (stopRequested || !server.process.isAlive) break
                if (!health.ping(server.port, server.password)) {
                    reason = "health check failed"
                    break
                }
            }
            // On a stop request, stop has already stopped the process it took from current.
            if (stopRequested) break

            server.process.stop()
            current = null
            if (crashes.record(now())) {
                state.set(ServerState.Crashed("Server crashed $crashThreshold times in two minutes"))
                log.add("crash-loop breaker tripped")
                return
            }
            val delayMs = backoff.next()
            state.set(ServerState.Restarting(attempt, reason, delayMs))
            delay(delayMs)
        }

        // Reached when the scope is cancelled without a stop request; after a request, stop has
        // already set Stopped itself.
        if (!stopRequested) state.set(ServerState.Stopped)
    }
}
