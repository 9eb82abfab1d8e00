/*
 * Wraps an OpenCodeApiClient for the credential and integration endpoints, turning response DTOs
 * into model types and inputs into request bodies. Listing integrations reads methods and
 * connections from loose JSON objects through JsonSessionMapper; unknown or incomplete entries are
 * dropped or marked Unsupported rather than failing. Key connection and OAuth start strip blank
 * form values before encoding. OAuth completion and status calls are addressed by an integration
 * ID plus an attempt ID such as the one startOAuth returns, and no state is kept between calls.
 */
package unnamed

import dev.opencode.android.api.CredentialListResponse
import dev.opencode.android.api.IntegrationListResponse
import dev.opencode.android.api.JsonSessionMapper
import dev.opencode.android.api.KeyConnectRequest
import dev.opencode.android.api.OAuthAttemptEnvelope
import dev.opencode.android.api.OAuthCompleteRequest
import dev.opencode.android.api.OAuthStartRequest
import dev.opencode.android.api.OAuthStatusEnvelope
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.apiJson
import dev.opencode.android.api.delete
import dev.opencode.android.api.get
import dev.opencode.android.api.post
import dev.opencode.android.api.request
import dev.opencode.android.model.CredentialSummary
import dev.opencode.android.model.OAuthAttempt
import dev.opencode.android.model.OAuthStatus
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Thin client over the /api/integration and /api/credential endpoints.
 */
class IntegrationApi(private val api: OpenCodeApiClient) {

    /**
     * Encodes request objects into JSON bodies.
     */
    private val json = apiJson

    /** The client itself, for the calls without a method here (sign-in cancel, single credential delete). */
    val http: OpenCodeApiClient get() = api

    // --- /api/credential ------------------------------------------------

    suspend fun listCredentials(): List<CredentialSummary> {
        val dto = api.get("/api/credential", CredentialListResponse.serializer())
        // A credential with no value, or a value with no type, reports its type as "unknown".
        return dto.data.map { c ->
            CredentialSummary(c.id, c.integrationID, c.label, c.active, c.value?.type ?: "unknown")
        }
    }

    /**
     * Fetches every credential, keeps those of the given integration and deletes them one request
     * at a time. Returns how many matched, and 0 with no delete calls when none match. A delete
     * that throws stops the remaining ones.
     */
    suspend fun deleteCredentials(integrationId: String): Int {
        val creds = listCredentials().filter { it.integrationID == integrationId }
        for (cred in creds) {
            api.delete("/api/credential/${cred.id}")
        }
        return creds.size
    }

    // --- /api/integration ------------------------------------------------

    suspend fun listIntegrations(): List<Integration> {
        val dto = api.get("/api/integration", IntegrationListResponse.serializer())
        // Methods that parseMethod rejects are dropped. A connection's type defaults to an empty
        // string, and its name prefers "label" over "name".
        return dto.entries.map { i ->
            Integration(
                id = i.integrationId,
                name = i.displayName,
                methods = i.methods.mapNotNull { parseMethod(it) },
                connections = i.connections.map { c ->
                    // The connection's `status` is a nested object
                    // ({ status, message }); flatten it so the UI gets
                    // plain strings.
                    val statusObj = c["status"]?.let { JsonSessionMapper.asJsonObject(it) }
                    Connection(
                        type = JsonSessionMapper.getString("type", c) ?: "",
                        name = JsonSessionMapper.getString("label", c)
                            ?: JsonSessionMapper.getString("name", c),
                        status = statusObj?.let { JsonSessionMapper.getString("status", it) },
                        message = statusObj?.let { JsonSessionMapper.getString("message", it) }
                    )
                }
            )
        }
    }

    /**
     * Returns null when "type" is missing or an OAuth method has no "id"; any other unrecognised
     * type is kept as Unsupported with its raw type string.
     */
    private fun parseMethod(o: JsonObject): ConnectMethod? {
        val type = JsonSessionMapper.getString("type", o) ?: return null
        return when (type) {
            "key" -> ConnectMethod.ApiKey(
                fieldLabel = JsonSessionMapper.getString("label", o),
                fields = MethodFields.fromJson(o)
            )
            "oauth" -> {
                val id = JsonSessionMapper.getString("id", o) ?: return null
                ConnectMethod.OAuth(
                    id = id,
                    buttonText = JsonSessionMapper.getString("label", o) ?: "Sign in",
                    params = MethodFields.fromJson(o)
                )
            }
            "env" -> {
                // A missing or non-array "names" gives an empty list, and non-primitive entries
                // are skipped.
                val names = (o["names"] as? JsonArray)
                    ?.mapNotNull { (it as? JsonPrimitive)?.content }
                    ?: emptyList()
                ConnectMethod.Env(names)
            }
            else -> ConnectMethod.Unsupported(type)
        }
    }

    suspend fun connectKey(
        integrationId: String,
        methodId: String,
        fields: LinkedHashMap<String, String>
    ) {
        // Blank values are removed and an empty result becomes null: {"key": " ", "org": "x"}
        // sends only org, and {"key": ""} sends no fields.
        val req = KeyConnectRequest(methodId, fields.filterValues { it.isNotBlank() }.takeIf { it.isNotEmpty() }?.let { LinkedHashMap(it) })
        val body = json.encodeToJsonElement(KeyConnectRequest.serializer(), req)
        api.post("/api/integration/$integrationId/connect/key", body)
    }

    suspend fun startOAuth(
        integrationId: String,
        methodId: String,
        params: LinkedHashMap<String, String>?
    ): OAuthAttempt {
        // Uses the same blank filtering as connectKey; a null params map also sends null.
        val req = OAuthStartRequest(methodId, params?.filterValues { it.isNotBlank() }?.takeIf { it.isNotEmpty() }?.let { LinkedHashMap(it) })
        val body = json.encodeToJsonElement(OAuthStartRequest.serializer(), req)
        val resp = api.request("POST", "/api/integration/$integrationId/connect/oauth", body, OAuthAttemptEnvelope.serializer())
        val attempt = resp.data
        // The expiry is taken from the attempt's time object through coerceLong and is null when
        // that object is absent or holds no valid value.
        return OAuthAttempt(
            attemptID = attempt.attemptId,
            mode = attempt.mode,
            url = attempt.url,
            instructions = attempt.instructions,
            expires = attempt.time?.let { coerceLong(it) }
        )
    }

    suspend fun completeOAuth(
        integrationId: String,
        attemptId: String,
        token: String
    ) {
        // The token is the only body field; the attempt ID travels in the path.
        val body = json.encodeToJsonElement(OAuthCompleteRequest.serializer(), OAuthCompleteRequest(token))
        api.post("/api/integration/$integrationId/connect/oauth/$attemptId/complete", body)
    }

    suspend fun getOAuthStatus(integrationId: String, attemptId: String): OAuthStatus {
        val resp = api.get("/api/integration/$integrationId/connect/oauth/$attemptId", OAuthStatusEnvelope.serializer())
        // Status and message are copied unchanged from the envelope's data.
        return OAuthStatus(resp.data.status, resp.data.message)
    }

    /**
     * Reads "expires" as a decimal and truncates it toward zero: "1500.9" gives 1500, while "0",
     * "-5", "abc", NaN, a JSON null or a non-primitive value give null.
     */
    private fun coerceLong(obj: JsonObject): Long? {
        // `expires` is parsed as a number; only finite, positive values are kept.
        val expires = (obj["expires"] as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull() ?: return null
        return if (expires.isFinite() && expires > 0.0) expires.toLong() else null
    }
}
