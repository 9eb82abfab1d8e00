package unnamed

import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient

// Google sign-in's token calls for Drive. Their bodies are unnamed.MultiTaskCoroutine kind 6 (the token request) and
// kind 7 (the revoke).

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
class DriveAuthException @JvmOverloads constructor(message: String, @JvmField val isAccessRevoked: Boolean = false) : Exception(message)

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

    /** Best effort: every failure is swallowed (MultiTaskCoroutine kind 7). */
    suspend fun revoke(token: String) {
        withContext(Dispatchers.IO, MultiTaskCoroutine(this, token, null, 7.toByte()) as suspend CoroutineScope.() -> Any?)
    }

    /** The token request (MultiTaskCoroutine kind 6). */
    private suspend fun token(form: FormBody): AccessToken =
        withContext(Dispatchers.IO, MultiTaskCoroutine(this, form, null, 6.toByte()) as suspend CoroutineScope.() -> AccessToken)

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
