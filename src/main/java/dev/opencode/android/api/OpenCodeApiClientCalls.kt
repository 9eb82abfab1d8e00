package dev.opencode.android.api

// Suspend calls of OpenCodeApiClient for Kotlin callers, and the body its serialized request runs. In
// the release R8 merged that body into unnamed.SyncCoroutine (label 4); it stands here until that class
// builds. The checked request is unnamed.ActionContinuation label 10.

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

/** The continuation the client's Java suspend methods take: the caller's, resumed on its dispatcher. */
class ApiContinuation<in T>(delegate: Continuation<T>) : Continuation<T> by delegate

suspend fun <T> OpenCodeApiClient.get(path: String, serializer: KSerializer<T>): T =
    suspendCoroutineUninterceptedOrReturn { get(path, serializer, ApiContinuation(it.intercepted())) }

suspend fun <T> OpenCodeApiClient.requestSerialized(method: String, path: String, body: JsonElement?, serializer: KSerializer<T>): T =
    suspendCoroutineUninterceptedOrReturn { requestSerialized(method, path, body, serializer, ApiContinuation(it.intercepted())) }

suspend fun <T> OpenCodeApiClient.request(method: String, path: String, body: JsonElement?, serializer: KSerializer<T>): T =
    requestSerialized(method, path, body, serializer)

suspend fun OpenCodeApiClient.execute(method: String, path: String, body: JsonElement?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { execute(method, path, body, ApiContinuation(it.intercepted())) }
}

suspend fun OpenCodeApiClient.post(path: String, body: JsonElement?) {
    suspendCoroutineUninterceptedOrReturn<Unit> { post(path, body, ApiContinuation(it.intercepted())) }
}

suspend fun OpenCodeApiClient.delete(path: String) {
    suspendCoroutineUninterceptedOrReturn<Unit> { delete(path, ApiContinuation(it.intercepted())) }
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
