package dev.opencode.android.api

// Suspend calls of OpenCodeApiClient for Kotlin callers. The bodies its request methods run are
// unnamed.SyncCoroutine label 4 (a decoded reply) and unnamed.ActionContinuation label 10 (a checked one).

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.KSerializer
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
