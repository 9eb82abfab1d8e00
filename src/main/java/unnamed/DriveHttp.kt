package unnamed

import java.io.IOException
import java.net.URLEncoder

// What the HTTP calls under DriveApi share. The calls themselves are unnamed.ActionContinuation kind 9 (a JSON request)
// and unnamed.MultiTaskCoroutine kind 15 (a download).

/** Hands DriveApi a current access token for each request (DriveAuthManager.accessToken). */
fun interface HandlerContext {
    suspend fun accessToken(): String
}

/** A failed Drive or Google request: the HTTP status and the reply's error message. */
class HttpException(@JvmField val code: Int, message: String) : IOException(message)

/** A Drive file's id and its content checksum. */
data class DriveFile(@JvmField val id: String, @JvmField val md5Checksum: String?)

/** One path segment, URL-encoded. */
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8").replace("+", "%20")

/** A string literal of Drive's query language: in single quotes, with backslash and quote escaped. */
fun String.quote(): String = "'" + replace("\\", "\\\\").replace("'", "\\'") + "'"
