/*
 * Sorts failures of calls to the local server into ApiFailure subtypes that carry readable
 * messages. fromThrowable maps any caught exception. HTTP errors go through
 * ApiHttpException.toFailure to fromHttp, which picks a subtype from the status code.
 */
package dev.opencode.android.api

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException

abstract class ApiFailure(message: String, cause: Throwable? = null) : Exception(message, cause) {
    /** HTTP 401 — the local server rejected the credentials. */
    class Unauthorized(message: String = "Local server rejected the credentials") : ApiFailure(message, null)

    /** The host is not reachable (connect refused, unknown host or another I/O failure). */
    class Unavailable(cause: Throwable? = null) : ApiFailure("The local server is not reachable", cause)

    class Timeout(cause: Throwable? = null) : ApiFailure("The local server did not respond in time", cause)

    class Protocol(cause: Throwable? = null) : ApiFailure("The local server returned data this app cannot read", cause)

    class NotFound(message: String = "Not found") : ApiFailure(message, null)

    class ServerError(val status: Int, val errorTag: String?, message: String) : ApiFailure(message, null)

    class BadRequest(val status: Int, val errorTag: String?, message: String) : ApiFailure(message, null)

    class Unknown(cause: Throwable? = null) : ApiFailure(cause?.message ?: "Unexpected local server error", cause)

    companion object {
        /**
         * Order matters here. SocketTimeoutException is an IOException, so it must be checked
         * before the IOException branch, or timeouts would become Unavailable. An existing
         * ApiFailure is returned unchanged.
         */
        fun fromThrowable(throwable: Throwable): ApiFailure = when (throwable) {
            is ApiFailure -> throwable
            is ApiHttpException -> throwable.toFailure()
            is SocketTimeoutException -> Timeout(throwable)
            is ConnectException, is UnknownHostException -> Unavailable(throwable)
            is IOException -> Unavailable(throwable)
            is SerializationException -> Protocol(throwable)
            else -> Unknown(throwable)
        }

        /**
         * The 401 and 404 branches come before the 4xx range, so 403 becomes BadRequest and 503
         * becomes ServerError. A status outside 400..599, such as 302, becomes Unknown with a
         * generic message, and the tag and message are dropped.
         */
        fun fromHttp(status: Int, tag: String?, message: String): ApiFailure = when (status) {
            401 -> Unauthorized(message)
            404 -> NotFound(message)
            in 400..499 -> BadRequest(status, tag, message)
            in 500..599 -> ServerError(status, tag, message)
            else -> Unknown()
        }
    }
}
