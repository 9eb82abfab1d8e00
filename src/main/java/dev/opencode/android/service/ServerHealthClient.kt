/*
 * Checks server readiness over HTTP. awaitReady polls every 500 ms until success, process death or
 * the deadline, while ping makes a single probe. Both run the blocking OkHttp call on
 * Dispatchers.IO.
 */
package dev.opencode.android.service

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request

/** OkHttp-backed health checker probing GET /api/info with Basic auth on 127.0.0.1. */
class ServerHealthClient : HealthChecker {
    private val client = OkHttpClient.Builder()
        .connectTimeout(2, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .build()

    override suspend fun awaitReady(
        port: Int,
        password: String,
        processAlive: () -> Boolean,
        timeoutMillis: Long,
    ): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMillis
        // The deadline is checked only before each probe, and a probe can take up to 2 s to
        // connect plus 3 s to read, so the loop may overrun timeoutMillis by one probe.
        while (System.currentTimeMillis() < deadline) {
            if (!processAlive()) return false
            if (withContext(Dispatchers.IO) { isHealthy(port, password) }) return true
            delay(500)
        }
        return false
    }

    override suspend fun ping(port: Int, password: String): Boolean =
        withContext(Dispatchers.IO) { isHealthy(port, password) }

    private fun isHealthy(port: Int, password: String): Boolean {
        val request = Request.Builder()
            .url("http://127.0.0.1:$port/api/info")
            .header("Authorization", Credentials.basic("opencode", password))
            .build()
        // isSuccessful means a 2xx status; refused connections, timeouts and other exceptions map
        // to false.
        return runCatching {
            client.newCall(request).execute().use { it.isSuccessful }
        }.getOrDefault(false)
    }
}
