package dev.opencode.android.client

import unnamed.ServerRunning
import dev.opencode.android.service.ServerStateRepository
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

class OpenCodeClient(
    private val state: ServerStateRepository,
) {
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(Interceptor { chain ->
            val ready = state.state.value as? ServerRunning
            // Adds credentials only when the request has no Authorization header, so a header
            // already set by newCall is kept; if the server is not running, the request is sent
            // unchanged.
            val request = if (ready != null && chain.request().header("Authorization") == null) {
                chain.request().newBuilder()
                    .header("Authorization", Credentials.basic("opencode", ready.password))
                    .build()
            } else {
                chain.request()
            }
            chain.proceed(request)
        })
        .build()

    /**
     * The copy keeps the interceptor and shares the connection pool; a read timeout of 0 means no
     * limit, so an idle event stream is not cut off.
     */
    private val sseClient = httpClient.newBuilder()
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .build()

    fun newCall(path: String): Call = newCall(path) {}

    /**
     * The configure block runs after the URL and Authorization header are set, so it can add a
     * method or body or replace those headers.
     */
    fun newCall(path: String, configure: Request.Builder.() -> Unit): Call {
        val ready = readyState()
        val request = Request.Builder()
            // Ensure the path starts with a slash before appending it to the host.
            .url("http://127.0.0.1:${ready.port}${normalize(path)}")
            .header("Authorization", Credentials.basic("opencode", ready.password))
            .apply(configure)
            .build()
        return httpClient.newCall(request)
    }

    fun newSseCall(path: String): Call {
        val ready = readyState()
        val request = Request.Builder()
            .url("http://127.0.0.1:${ready.port}${normalize(path)}")
            .header("Authorization", Credentials.basic("opencode", ready.password))
            .header("Accept", "text/event-stream")
            .build()
        return sseClient.newCall(request)
    }

    fun currentEndpoint(): ServerRunning = readyState()

    /**
     * Reads the state at the moment of the call; any value other than ServerRunning throws
     * IllegalStateException.
     */
    private fun readyState(): ServerRunning = state.state.value as? ServerRunning
        ?: throw IllegalStateException("Local server is not ready")

    /**
     * For example, "session" becomes "/session", while "/session" stays unchanged.
     */
    private fun normalize(path: String): String =
        if (path.startsWith("/")) path else "/$path"
}
