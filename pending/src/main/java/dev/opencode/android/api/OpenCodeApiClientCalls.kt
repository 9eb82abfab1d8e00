package dev.opencode.android.api

// The bodies OpenCodeApiClient's request methods run. In the release R8 merged them into
// unnamed.SyncCoroutine (label 4), unnamed.ActionContinuation (label 10) and unnamed.MultiCaseCallback
// (kind 15); they stand here until those classes build. Kotlin sees the client's Java methods that end
// in a Continuation as suspend functions.

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import okhttp3.Request
import okhttp3.RequestBody

/** A serialized call under the name some callers use; the Java request() with three arguments sends without waiting. */
suspend fun <T> OpenCodeApiClient.request(method: String, path: String, body: JsonElement?, serializer: KSerializer<T>): T =
    requestSerialized(method, path, body, serializer)

/** Sets the method and the JSON headers; Content-Type only when there is a body. */
fun jsonRequest(method: String, body: RequestBody?): Request.Builder.() -> Unit = {
    method(method, body)
    header("Accept", "application/json")
    if (body != null) {
        header("Content-Type", "application/json")
    }
}

/**
 * Sends the call and decodes the body with serializer. The body is read before the status check, so
 * a failed status carries its text into toApiError; the response is closed on every path.
 */
fun serializedCall(
    client: OpenCodeApiClient,
    method: String,
    path: String,
    body: JsonElement?,
    serializer: KSerializer<*>,
): suspend CoroutineScope.() -> Any? = {
    val response = try {
        client.request(method, path, body).execute()
    } catch (error: ApiFailure) {
        throw error
    } catch (error: Throwable) {
        throw ApiFailure.fromThrowable(error)
    }
    try {
        response.use {
            val text = response.body.string()
            if (!response.isSuccessful) {
                throw client.toApiError(response.code, text)
            }
            client.dispatcher.decodeFromString(serializer, text)
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: ApiFailure) {
        throw error
    } catch (error: SerializationException) {
        throw ApiFailure.Protocol(error)
    } catch (error: IllegalArgumentException) {
        throw ApiFailure.Protocol(error)
    } catch (error: Throwable) {
        throw ApiFailure.fromThrowable(error)
    }
}

/** Sends the call and requires a successful status; the body is read and dropped. */
fun checkedCall(
    client: OpenCodeApiClient,
    method: String,
    path: String,
    body: JsonElement?,
): suspend CoroutineScope.() -> Unit = {
    val response = try {
        client.request(method, path, body).execute()
    } catch (error: ApiFailure) {
        throw error
    } catch (error: Throwable) {
        throw ApiFailure.fromThrowable(error)
    }
    try {
        response.use {
            val text = response.body.string()
            if (!response.isSuccessful) {
                throw client.toApiError(response.code, text)
            }
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: ApiFailure) {
        throw error
    } catch (error: Throwable) {
        throw ApiFailure.fromThrowable(error)
    }
}
