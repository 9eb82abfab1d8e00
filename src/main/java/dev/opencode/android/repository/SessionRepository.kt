package dev.opencode.android.repository

import dev.opencode.android.api.ModelRefDto
import dev.opencode.android.api.OpenCodeApi
import dev.opencode.android.api.PermissionListResponse
import dev.opencode.android.api.PermissionReplyRequest
import dev.opencode.android.api.PromptFileDto
import dev.opencode.android.api.PromptRequest
import dev.opencode.android.api.PromptResponse
import dev.opencode.android.api.SessionCreateRequest
import dev.opencode.android.api.SessionEnvelope
import dev.opencode.android.api.SessionInterruptResponse
import dev.opencode.android.api.SessionListResponse
import dev.opencode.android.api.SessionMessagesResponse
import dev.opencode.android.api.SessionUpdateRequest
import dev.opencode.android.api.apiJson
import dev.opencode.android.api.toDomain
import dev.opencode.android.model.ChatMessage
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.PermissionDecision
import dev.opencode.android.model.PermissionRequest
import dev.opencode.android.model.PromptReceipt
import dev.opencode.android.model.SessionSummary
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import java.net.URLEncoder

/**
 * Session-scoped reads and writes over the plain HTTP resource operations.
 */
class SessionRepository(
    private val api: OpenCodeApi,
    private val json: Json = apiJson,
) {
    /**
     * Sessions come back newest first because of order=desc. The limit is passed through
     * unchecked.
     */
    suspend fun list(limit: Int = 50, search: String? = null): List<SessionSummary> {
        val query = buildString {
            append("?limit=").append(limit).append("&order=desc")
            // The search term is added only when it is non-null and not blank. It is URL-encoded,
            // so "a b" becomes "&search=a+b".
            if (!search.isNullOrBlank()) append("&search=").append(URLEncoder.encode(search, "UTF-8"))
        }
        return api.get("/api/session$query", SessionListResponse.serializer())
            .data.map { it.toDomain() }
    }

    suspend fun create(
        title: String? = null,
        model: ModelRef? = null,
        agent: String? = null,
        metadata: JsonObject? = null,
    ): SessionSummary {
        // A blank title such as "  " is sent as null. The model is converted to its DTO only when
        // one is given.
        val request = SessionCreateRequest(
            title?.ifBlank { null },
            model?.let(ModelRefDtoMapper::fromDomain),
            agent,
            metadata,
        )
        // The request body is encoded to a JsonElement before posting, and the returned envelope's
        // data is mapped to a SessionSummary.
        return api.post(
            "/api/session",
            json.encodeToJsonElement(SessionCreateRequest.serializer(), request),
            SessionEnvelope.serializer(),
        ).data.toDomain()
    }

    /**
     * The sessionID is placed into the path as given, without URL encoding. The same holds for
     * every method below that takes an ID.
     */
    suspend fun get(sessionID: String): SessionSummary =
        api.get("/api/session/$sessionID", SessionEnvelope.serializer()).data.toDomain()

    suspend fun rename(sessionID: String, title: String) {
        // Only the title is set in the update request; the archived flag and the third field are
        // sent as null.
        api.patchNoContent(
            "/api/session/$sessionID",
            json.encodeToJsonElement(SessionUpdateRequest.serializer(), SessionUpdateRequest(title, null, null, 0)),
        )
    }

    suspend fun archive(sessionID: String, archived: Boolean) {
        // This update sets only the archived flag, leaving the title and the third field null.
        api.patchNoContent(
            "/api/session/$sessionID",
            json.encodeToJsonElement(SessionUpdateRequest.serializer(), SessionUpdateRequest(null, archived, null, 0)),
        )
    }

    suspend fun delete(sessionID: String) {
        api.deleteNoContent("/api/session/$sessionID")
    }

    /**
     * Returns the session transcript, oldest first.
     */
    suspend fun messages(sessionID: String, limit: Int = 100): List<ChatMessage> {
        // The limit is forwarded to the server as a query parameter.
        val response = api.get(
            "/api/session/$sessionID/message?limit=$limit&order=asc",
            SessionMessagesResponse.serializer(),
        )
        return response.data.map { it.toDomain() }
    }

    suspend fun prompt(sessionID: String, text: String): PromptReceipt {
        // The prompt is sent with a null second field and an empty file list.
        val response = api.post(
            "/api/session/$sessionID/prompt",
            json.encodeToJsonElement(PromptRequest.serializer(), PromptRequest(text, null, ArrayList<PromptFileDto>())),
            PromptResponse.serializer(),
        )
        // If the server returns a blank sessionId, the caller's sessionID is kept. For example, ""
        // with "s1" gives "s1".
        return PromptReceipt(
            inboxID = response.data.userId,
            sessionID = response.data.sessionId.takeIf { it.isNotBlank() } ?: sessionID,
        )
    }

    suspend fun interrupt(sessionID: String): Boolean {
        // The post has no body, and the result is whatever interrupted flag the server reports.
        return api.post(
            "/api/session/$sessionID/interrupt",
            null,
            SessionInterruptResponse.serializer(),
        ).interrupted
    }

    suspend fun switchModel(sessionID: String, model: ModelRef) {
        // The model DTO is nested under a "model" key, giving a body of the form {"model": {...}}.
        val body = buildJsonObject {
            put("model", json.encodeToJsonElement(ModelRefDto.serializer(), model.let(ModelRefDtoMapper::fromDomain)))
        }
        api.postNoContent("/api/session/$sessionID/model", body)
    }

    suspend fun permissions(sessionID: String): List<PermissionRequest> =
        api.get("/api/session/$sessionID/permission", PermissionListResponse.serializer())
            .data.map { it.toDomain() }

    suspend fun replyPermission(
        sessionID: String,
        requestID: String,
        decision: PermissionDecision,
        message: String? = null,
    ) {
        // The decision goes out as its wire value, along with the optional message.
        api.postNoContent(
            "/api/session/$sessionID/permission/$requestID/reply",
            json.encodeToJsonElement(
                PermissionReplyRequest.serializer(),
                PermissionReplyRequest(0b11, decision.wire, message),
            ),
        )
    }
}
