package dev.opencode.android.repository

import dev.opencode.android.api.CredentialListResponse
import dev.opencode.android.api.IntegrationListResponse
import dev.opencode.android.api.KeyConnectRequest
import dev.opencode.android.api.OAuthAttemptEnvelope
import dev.opencode.android.api.OAuthCompleteRequest
import dev.opencode.android.api.OAuthStartRequest
import dev.opencode.android.api.OAuthStatusEnvelope
import dev.opencode.android.api.OpenCodeApi
import dev.opencode.android.api.apiJson
import dev.opencode.android.api.toDomain
import dev.opencode.android.model.CredentialSummary
import dev.opencode.android.model.IntegrationSummary
import dev.opencode.android.model.OAuthAttempt
import dev.opencode.android.model.OAuthStatus
import kotlinx.serialization.json.Json

class IntegrationRepository(
    private val api: OpenCodeApi,
    private val json: Json = apiJson,
) {
    /**
     * Nothing here catches errors, so request or decoding failures reach the caller. Items are
     * read from the envelope's entries field.
     */
    suspend fun integrations(): List<IntegrationSummary> =
        api.get("/api/integration", IntegrationListResponse.serializer())
            .entries
            .map { it.toDomain() }

    /**
     * Filtering happens on the client, so each call fetches the full integration list.
     */
    suspend fun connectedIntegrations(): List<IntegrationSummary> =
        integrations().filter { it.isConnected }

    suspend fun connectKey(integrationID: String, key: String, label: String? = null) {
        // The label may be null, and the request's last field is always null.
        val body = json.encodeToJsonElement(KeyConnectRequest.serializer(), KeyConnectRequest(0b11, key, label, null))
        api.postNoContent("/api/integration/$integrationID/connect/key", body)
    }

    /**
     * Credentials arrive under a data field, unlike integrations, which use entries.
     */
    suspend fun credentials(): List<CredentialSummary> =
        api.get("/api/credential", CredentialListResponse.serializer())
            .data
            .map { it.toDomain() }

    suspend fun removeCredential(credentialID: String) {
        api.deleteNoContent("/api/credential/$credentialID")
    }

    suspend fun activateCredential(credentialID: String) {
        api.postNoContent("/api/credential/$credentialID/activate")
    }

    suspend fun startOAuth(integrationID: String, methodID: String): OAuthAttempt {
        // The request's second field is always null. The response's data field is unwrapped before
        // it is converted to an OAuthAttempt.
        val body = json.encodeToJsonElement(OAuthStartRequest.serializer(), OAuthStartRequest(methodID, null))
        return api.post(
            "/api/integration/$integrationID/connect/oauth",
            body,
            OAuthAttemptEnvelope.serializer(),
        ).data.toDomain()
    }

    suspend fun oauthStatus(integrationID: String, attemptID: String): OAuthStatus =
        api.get(
            "/api/integration/$integrationID/connect/oauth/$attemptID",
            OAuthStatusEnvelope.serializer(),
        ).data.toDomain()

    /**
     * Both the integration ID and the attempt ID go into the path, tying this code to the attempt
     * that startOAuth returned.
     */
    suspend fun completeOAuth(integrationID: String, attemptID: String, code: String) {
        val body = json.encodeToJsonElement(OAuthCompleteRequest.serializer(), OAuthCompleteRequest(code))
        api.postNoContent("/api/integration/$integrationID/connect/oauth/$attemptID/complete", body)
    }
}
