package unnamed

import java.io.IOException
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request

// The HTTP calls under DriveApi. In the release R8 merged the JSON request's body into unnamed.ActionContinuation
// (kind 9); it stands here until that class builds. The download is unnamed.MultiTaskCoroutine kind 15.

/** Hands DriveApi a current access token for each request (DriveAuthManager.accessToken). */
fun interface HandlerContext {
    suspend fun accessToken(): String
}

/** A failed Drive or Google request: the HTTP status and the reply's error message. */
class HttpException(@JvmField val code: Int, message: String) : IOException(message)

/** A Drive file's id and its content checksum. */
data class DriveFile(@JvmField val id: String, @JvmField val md5Checksum: String?)

/**
 * Sends the request with the bearer token and returns the JSON object of the reply. The body is read before the status
 * check, so a failure carries Drive's "error.message", else "HTTP <code>"; a reply that is no JSON object gives {}.
 */
fun OkHttpClient.executeJson(request: Request.Builder, token: String): JsonObject {
    request.addHeader("Authorization", "Bearer $token")
    newCall(request.build()).execute().use { response ->
        val body = response.body.string()
        val data = runCatching { Json.parseToJsonElement(body) as? JsonObject }.getOrNull()
        if (!response.isSuccessful) {
            val error = data?.get("error") as? JsonObject
            throw HttpException(response.code, error?.let { DriveApi.stringField("message", it) } ?: "HTTP ${response.code}")
        }
        return data ?: JsonObject(emptyMap<String, JsonElement>())
    }
}

/** One path segment, URL-encoded. */
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8").replace("+", "%20")

/** A string literal of Drive's query language: in single quotes, with backslash and quote escaped. */
fun String.quote(): String = "'" + replace("\\", "\\\\").replace("'", "\\'") + "'"
