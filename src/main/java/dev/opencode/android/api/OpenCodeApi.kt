/*
 * Wraps OpenCodeClient in suspend helpers that send JSON requests on the IO dispatcher and either
 * decode the response with a caller-supplied serializer or discard it. Every public verb funnels
 * into execute or executeNoContent, which build a Call through call, run it synchronously, read
 * the whole body and turn non-success statuses into failures through httpFailure. Other errors are
 * routed through ApiFailure, except coroutine cancellation, which is rethrown unchanged. SSE calls
 * skip this path and come straight from the client.
 */
package dev.opencode.android.api

import dev.opencode.android.client.OpenCodeClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.CancellationException

class OpenCodeApi(
    private val client: OpenCodeClient,
    private val json: Json = apiJson,
) {
    suspend fun <T> get(path: String, serializer: KSerializer<T>): T =
        execute("GET", path, body = null, serializer = serializer)

    suspend fun <T> post(path: String, body: JsonElement?, serializer: KSerializer<T>): T =
        execute("POST", path, body = body, serializer = serializer)

    suspend fun <T> patch(path: String, body: JsonElement?, serializer: KSerializer<T>): T =
        execute("PATCH", path, body = body, serializer = serializer)

    suspend fun postNoContent(path: String, body: JsonElement? = null) {
        executeNoContent("POST", path, body)
    }

    suspend fun patchNoContent(path: String, body: JsonElement? = null) {
        executeNoContent("PATCH", path, body)
    }

    suspend fun deleteNoContent(path: String) {
        executeNoContent("DELETE", path, body = null)
    }

    internal fun sseCall(path: String): Call = client.newSseCall(path)

    private suspend fun <T> execute(
        httpMethod: String,
        path: String,
        body: JsonElement?,
        serializer: KSerializer<T>,
    ): T = withContext(Dispatchers.IO) {
        try {
            // The inner try lets an ApiFailure from call pass through untouched, while anything
            // else thrown while building or executing the request is wrapped by fromThrowable.
            val response = try {
                call(httpMethod, path, body).execute()
            } catch (error: ApiFailure) {
                throw error
            } catch (error: Throwable) {
                throw ApiFailure.fromThrowable(error)
            }
            response.use { current ->
                val payload = current.body.string()
                if (!current.isSuccessful) {
                    throw httpFailure(current.code, payload)
                }
                // Malformed or mismatched JSON surfaces as SerializationException or
                // IllegalArgumentException, and both are reported as ApiFailure.Protocol below.
                json.decodeFromString(serializer, payload)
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

    /**
     * Same flow as execute, but a successful body is read and then ignored, so no Protocol mapping
     * is needed.
     */
    private suspend fun executeNoContent(httpMethod: String, path: String, body: JsonElement?) {
        withContext(Dispatchers.IO) {
            try {
                val response = try {
                    call(httpMethod, path, body).execute()
                } catch (error: ApiFailure) {
                    throw error
                } catch (error: Throwable) {
                    throw ApiFailure.fromThrowable(error)
                }
                response.use { current ->
                    val payload = current.body.string()
                    if (!current.isSuccessful) {
                        throw httpFailure(current.code, payload)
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
    }

    /**
     * IllegalStateException or IOException raised while the client builds the call are reported as
     * ApiFailure.Unavailable.
     */
    private fun call(httpMethod: String, path: String, body: JsonElement?): Call {
        try {
            // POST and PATCH always carry a body, even when empty
            val requestBody = when {
                body != null -> body.toString().toRequestBody(JSON_MEDIA)
                // For example, postNoContent("/x") with no body sends zero bytes typed as JSON,
                // while a DELETE sends no body at all.
                httpMethod == "POST" || httpMethod == "PATCH" -> ByteArray(0).toRequestBody(JSON_MEDIA)
                else -> null
            }
            return client.newCall(path) {
                method(httpMethod, requestBody)
                header("Accept", "application/json")
                if (requestBody != null) {
                    // Content-Type is only set when a body exists, whereas Accept is always sent.
                    header("Content-Type", "application/json")
                }
            }
        } catch (error: IllegalStateException) {
            throw ApiFailure.Unavailable(error)
        } catch (error: IOException) {
            throw ApiFailure.Unavailable(error)
        }
    }

    // Prefers the server's error message, falling back to the start of the raw body
    private fun httpFailure(status: Int, payload: String): ApiFailure {
        // A body that doesn't decode as ApiErrorBody is not an error here; it just leaves no tag
        // and no server message.
        val error = runCatching { json.decodeFromString(ApiErrorBody.serializer(), payload) }.getOrNull()
        val message = error?.message?.takeIf { it.isNotBlank() }
            ?: payload.take(300).ifBlank { "HTTP $status" }
        return ApiFailure.fromHttp(status, error?.tag, message)
    }
}

/**
 * A single media type is shared by all request bodies built in call.
 */
private val JSON_MEDIA = "application/json; charset=utf-8".toMediaType()
