package unnamed

import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

// Google sign-in's token calls for Drive. In the release R8 merged the bodies into unnamed.MultiTaskCoroutine (kind 6, the
// token request, and kind 7, the revoke); they stand here until that class builds.

/** The clock the token expiry is counted from (ServiceFactory builds one per DriveAuthManager). */
class DriveHttpClient : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}

/** An access token, the time it stops being used, and what the token request also returned. */
data class AccessToken(
    @JvmField val expiresAt: Long,
    @JvmField val token: String,
    @JvmField val refreshToken: String?,
    @JvmField val email: String?,
)

/** A failed token request; isAccessRevoked marks Google's invalid_grant (the user removed the app's access). */
class DriveAuthException(message: String, @JvmField val isAccessRevoked: Boolean = false) : Exception(message)

class GoogleOAuthClient(@JvmField val transport: OkHttpClient, @JvmField val clock: () -> Long) {

    suspend fun exchangeCode(code: String, verifier: String, redirectUri: String): AccessToken = token(
        FormBody.Builder()
            .add("grant_type", "authorization_code")
            .add("client_id", DriveAuthManager.GOOGLE_CLIENT_ID)
            .add("code", code)
            .add("code_verifier", verifier)
            .add("redirect_uri", redirectUri)
            .build(),
    )

    suspend fun refreshAccessToken(refreshToken: String): AccessToken = token(
        FormBody.Builder()
            .add("grant_type", "refresh_token")
            .add("client_id", DriveAuthManager.GOOGLE_CLIENT_ID)
            .add("refresh_token", refreshToken)
            .build(),
    )

    /** Best effort: every failure is swallowed. */
    suspend fun revoke(token: String) {
        withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url("https://oauth2.googleapis.com/revoke")
                    .method("POST", FormBody.Builder().add("token", token).build()).build()
                transport.newCall(request).execute().close()
            }
        }
    }

    private suspend fun token(form: FormBody): AccessToken = withContext(Dispatchers.IO) {
        val request = Request.Builder().url("https://oauth2.googleapis.com/token").method("POST", form).build()
        transport.newCall(request).execute().use { response ->
            // A body that is no JSON object counts as {}, so the error falls back to "HTTP <code>".
            val json = runCatching { Json.parseToJsonElement(response.body.string()) as? JsonObject }.getOrNull()
                ?: JsonObject(emptyMap())
            if (!response.isSuccessful) {
                val error = string("error", json) ?: "HTTP ${response.code}"
                throw DriveAuthException(string("error_description", json) ?: error, error == "invalid_grant")
            }
            val accessToken = string("access_token", json) ?: throw DriveAuthException("Google returned no access token")
            // The expiry is brought forward by 60 seconds; a missing expires_in counts as 3600.
            val expiresIn = string("expires_in", json)?.toLongOrNull() ?: 3600L
            val expiresAt = (expiresIn - 60L).coerceAtLeast(0L) * 1000L + clock()
            AccessToken(expiresAt, accessToken, string("refresh_token", json), emailOf(string("id_token", json)))
        }
    }

    companion object {
        private fun string(key: String, json: JsonObject): String? = (json[key] as? JsonPrimitive)?.content

        /** The "email" claim of the ID token's payload. */
        @JvmStatic
        fun emailOf(idToken: String?): String? {
            val payload = idToken?.split('.')?.getOrNull(1) ?: return null
            return runCatching {
                val json = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(payload), Charsets.UTF_8)) as JsonObject
                string("email", json)
            }.getOrNull()
        }
    }
}
