package dev.opencode.android.service

/** Polls the server's /api/info with Basic auth until it is reachable or the timeout elapses. */
interface HealthChecker {
    /**
     * Returns false early once processAlive reports an exit.
     */
    suspend fun awaitReady(
        port: Int,
        password: String,
        processAlive: () -> Boolean,
        timeoutMillis: Long = 60_000L,
    ): Boolean

    /**
     * A single probe with no polling.
     */
    suspend fun ping(port: Int, password: String): Boolean
}
