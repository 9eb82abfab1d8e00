/*
 * Maps session, message, permission, prompt and inbox operations onto paths of the API client's
 * get, post, execute, requestSerialized and delete helpers, and turns the response DTOs into app
 * model types. Request bodies are built as JSON elements through the json value held in the class.
 * Message pages come from the server newest first and are reversed so callers get them oldest
 * first. fetchMessagesPage returns a single page plus an optional next cursor, while fetchAllPages
 * keeps following cursors and collects raw JSON objects. Apart from the client and that json
 * value, no state is kept between calls.
 */
package unnamed

import dev.opencode.android.api.ModelRefDto
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.PermissionListResponse
import dev.opencode.android.api.PermissionReplyRequest
import dev.opencode.android.api.PromptFileDto
import dev.opencode.android.api.PromptRequest
import dev.opencode.android.api.PromptResponse
import dev.opencode.android.api.SessionActiveResponse
import dev.opencode.android.api.SessionCreateRequest
import dev.opencode.android.api.SessionEnvelope
import dev.opencode.android.api.SessionInboxResponse
import dev.opencode.android.api.SessionInterruptResponse
import dev.opencode.android.api.SessionListResponse
import dev.opencode.android.api.SessionMessagesResponse
import dev.opencode.android.api.SessionUpdateRequest
import dev.opencode.android.api.toMessage
import dev.opencode.android.api.toSession
import dev.opencode.android.api.delete
import dev.opencode.android.api.execute
import dev.opencode.android.api.get
import dev.opencode.android.api.post
import dev.opencode.android.api.requestSerialized
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.PermissionDecision
import dev.opencode.android.model.PermissionRequest
import dev.opencode.android.model.PromptReceipt

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import java.net.URLEncoder

/**
 * Session and prompt endpoints of the server API.
 */
class SessionRepository(
    private val api: OpenCodeApiClient,
) {

    /**
     * Used only through encodeToJsonElement to turn the request DTOs and the model reference into
     * JSON bodies.
     */
    private val json = AppScope.scope

    suspend fun listSessions(
        limit: Int,
        search: String?,
        archived: Boolean?,
    ): List<SessionSummary> {
        // For limit 20, search "a b" and archived false, the query is
        // "?limit=20&order=desc&search=a+b&archived=false", since URLEncoder turns a space into a
        // plus sign.
        val query = buildString {
            append("?limit=").append(limit)
            append("&order=desc")
            // A null or blank search leaves the parameter out entirely, so the server does no
            // filtering by text.
            if (!search.isNullOrBlank()) {
                append("&search=").append(URLEncoder.encode(search, "UTF-8"))
            }
            // A null archived flag leaves the parameter out, so the server applies its own default
            // for archived sessions.
            if (archived != null) {
                append("&archived=").append(archived)
            }
        }
        val response = api.get(
            path = "/api/session$query",
            serializer = SessionListResponse.serializer(),
        )
        return response.data.map { it.toSession() }
    }

    suspend fun getActiveSessionIds(): Set<String> {
        val response = api.get("/api/session/active", SessionActiveResponse.serializer())
        // Only the keys of the activeSessions map are kept, and any per-session values in it are
        // dropped.
        return response.activeSessions.keys
    }

    suspend fun setSessionArchived(sessionId: String, archived: Boolean) {
        // The update request carries only the archived flag as non-null. The last argument is the
        // same 0 that the rename and temporary updates also pass.
        api.execute(
            method = "PATCH",
            path = ArcPaths.joinPath("/api/session/", sessionId),
            body = json.encodeToJsonElement(
                SessionUpdateRequest.serializer(),
                SessionUpdateRequest(null, archived, null, 0),
            ),
        )
    }

    suspend fun createSession(
        title: String?,
        model: ModelRef?,
        agent: String?,
        metadata: JsonObject?,
    ): SessionSummary {
        // A blank title becomes null, so it is left out of the request rather than sent as an
        // empty string. The model is copied field by field into its DTO, and the agent and
        // metadata are passed through unchanged.
        val body = json.encodeToJsonElement(
            SessionCreateRequest.serializer(),
            SessionCreateRequest(
                title?.takeIf { it.isNotBlank() },
                model?.let { ModelRefDto(it.id, it.providerId, it.variant) },
                agent,
                metadata,
            ),
        )
        val response = api.requestSerialized(
            method = "POST",
            path = "/api/session",
            body = body,
            serializer = SessionEnvelope.serializer(),
        )
        return response.data.toSession()
    }

    suspend fun deleteSession(sessionId: String) {
        api.delete("/api/session/$sessionId")
    }

    suspend fun getSession(sessionId: String): SessionSummary {
        val response = api.get(
            path = ArcPaths.joinPath("/api/session/", sessionId),
            serializer = SessionEnvelope.serializer(),
        )
        return response.data.toSession()
    }

    suspend fun getSessionMessages(
        sessionId: String,
        limit: Int,
        order: String,
    ): List<ChatMessage> {
        val response = api.get(
            path = "/api/session/$sessionId/message?limit=$limit&order=$order",
            serializer = SessionMessagesResponse.serializer(),
        )
        return response.data.map { it.toMessage() }
    }

    suspend fun fetchMessagePageByCursor(sessionId: String, cursor: String): MessagePage {
        // The cursor is an opaque server value, so it is URL-encoded before it goes into the
        // query. This request has no order parameter, and its page size of 100 also serves as the
        // fullness threshold.
        val encoded = URLEncoder.encode(cursor, "UTF-8")
        return fetchMessagesPage(
            path = "/api/session/$sessionId/message?limit=100&cursor=$encoded",
            fallbackLimit = 100,
        )
    }

    private suspend fun fetchMessagesPage(path: String, fallbackLimit: Int): MessagePage {
        val response = api.get(
            path = path,
            serializer = SessionMessagesResponse.serializer(),
        )
        // The server returns messages newest first, so reversing the page hands callers the
        // messages in chronological order.
        val items = response.data.map { it.toMessage() }.reversed()
        val cursor = response.cursor
        val next = cursor?.next
        // A next cursor only counts when the page came back full.
        val hasMore = next != null && response.data.size >= fallbackLimit
        // For example, with a limit of 50, a page of 50 items that has a next cursor keeps that
        // cursor. A page of 30 items returns null even when the server sent a cursor.
        return MessagePage(items, next.takeIf { hasMore })
    }

    suspend fun listPermissions(sessionId: String): List<PermissionRequest> {
        val response = api.get(
            path = HashUtils.join("/api/session/", sessionId, "/permission"),
            serializer = PermissionListResponse.serializer(),
        )
        // Each permission DTO is copied field by field into the model type, with no filtering or
        // renaming.
        return response.data.map {
            PermissionRequest(
                id = it.id,
                sessionID = it.sessionID,
                action = it.action,
                resources = it.resources,
                saveResources = it.saveResources,
                message = it.message,
                metadata = it.metadata,
                source = it.source,
            )
        }
    }

    suspend fun replyPermission(
        sessionId: String,
        permissionId: String,
        reply: PermissionDecision,
    ) {
        // The decision is sent as its wire value inside a PermissionReplyRequest, and the response
        // body is not read.
        api.post(
            path = ArcPaths.joinPath("/api/session/", sessionId, "/permission/", permissionId, "/reply"),
            body = json.encodeToJsonElement(
                PermissionReplyRequest.serializer(),
                PermissionReplyRequest(reply.wire),
            ),
        )
    }

    suspend fun interruptSession(sessionId: String): Boolean {
        val response = api.requestSerialized(
            method = "POST",
            path = HashUtils.join("/api/session/", sessionId, "/interrupt"),
            body = null,
            serializer = SessionInterruptResponse.serializer(),
        )
        // The server's interrupted flag is passed straight back to the caller, and the request is
        // sent with no body.
        return response.interrupted
    }

    suspend fun sendPrompt(
        sessionId: String,
        text: String,
        files: List<PromptAttachment>,
        delivery: String?,
    ): PromptReceipt {
        // Each attachment is sent as its url and name only; the request has no field for its mime type.
        val body = json.encodeToJsonElement(
            PromptRequest.serializer(),
            PromptRequest(
                text,
                delivery,
                ArrayList(files.map { PromptFileDto(it.url, it.name) }),
            ),
        )
        val response = api.requestSerialized(
            method = "POST",
            path = HashUtils.join("/api/session/", sessionId, "/prompt"),
            body = body,
            serializer = PromptResponse.serializer(),
        )
        val data = response.data
        // When the response has a blank session id, the id the prompt was sent to is used instead,
        // so the receipt always names a session.
        return PromptReceipt(
            inboxID = data.userId,
            sessionID = data.sessionId.ifBlank { sessionId },
        )
    }

    suspend fun getSessionInbox(sessionId: String): List<InboxItem> {
        val response = api.get(
            path = HashUtils.join("/api/session/", sessionId, "/inbox"),
            serializer = SessionInboxResponse.serializer(),
        )
        // Only user entries queued for later delivery are kept. An entry with no payload or no
        // text becomes an item with empty text rather than being dropped.
        return response.data
            .filter { it.type == "user" && it.delivery == "queue" }
            .map { InboxItem(id = it.id, text = it.payload?.text.orEmpty()) }
    }

    /**
     * This fetches the same page as fetchLatestMessages but discards its next cursor.
     */
    suspend fun getRecentMessages(sessionId: String, limit: Int): List<ChatMessage> =
        fetchLatestMessages(sessionId, limit).items

    suspend fun fetchLatestMessages(sessionId: String, limit: Int): MessagePage =
        fetchMessagesPage(
            path = "/api/session/$sessionId/message?limit=$limit&order=desc",
            fallbackLimit = limit,
        )

    suspend fun renameSession(sessionId: String, title: String) {
        api.execute(
            method = "PATCH",
            path = ArcPaths.joinPath("/api/session/", sessionId),
            body = json.encodeToJsonElement(
                SessionUpdateRequest.serializer(),
                SessionUpdateRequest(title, null, null, 0),
            ),
        )
    }

    /**
     * The only non-null field in this update is a JSON object with a single key, temporary, set to
     * false.
     */
    suspend fun setTemporary(sessionId: String) {
        api.execute(
            method = "PATCH",
            path = ArcPaths.joinPath("/api/session/", sessionId),
            body = json.encodeToJsonElement(
                SessionUpdateRequest.serializer(),
                SessionUpdateRequest(null, null, buildJsonObject { put("temporary", false) }, 0),
            ),
        )
    }

    suspend fun setSessionModel(sessionId: String, model: ModelRef) {
        // This body is built by hand as {"model": {...}}, with the model DTO encoded inside it,
        // rather than through a request DTO.
        val body = buildJsonObject {
            put(
                "model",
                json.encodeToJsonElement(
                    ModelRefDto.serializer(),
                    ModelRefDto(
                        model.id,
                        model.providerId,
                        model.variant,
                    ),
                ),
            )
        }
        api.post(HashUtils.join("/api/session/", sessionId, "/model"), body)
    }

    // Fetch the entire session message history by paging (order=desc) until the cursor ends.
    suspend fun getMessages(sessionId: String): List<JsonObject> {
        val path = "/api/session/$sessionId/message?limit=100&order=desc"
        // fetchAllPages collects the pages newest first, so a single reversal of the combined list
        // puts the whole history in chronological order.
        return fetchAllPages(path).reversed()
    }

    /**
     * Returns raw JSON objects from every page, in server order. The fullness test uses 100
     * whatever limit the initial path asks for, and seenCursors ends the loop if the server
     * repeats a cursor.
     */
    suspend fun fetchAllPages(initialPath: String): List<JsonObject> {
        val all = mutableListOf<JsonObject>()
        val seenCursors = mutableSetOf<String>()
        var path = initialPath
        while (true) {
            val el = api.get(path, JsonElement.serializer())
            // A response that is not a JSON object ends paging and returns the objects gathered so
            // far. A missing data array yields zero items, which also stops the loop at the size
            // check.
            val obj = el as? JsonObject ?: return all
            // A present "data" element that is not an array is an error.
            val items: List<JsonObject> =
                (obj["data"]?.jsonArray ?: emptyList<JsonElement>()).filterIsInstance<JsonObject>()
            all.addAll(items)

            val cursor = obj["cursor"] as? JsonObject
            val nextRaw = cursor?.get("next")
            val nextCursor = (nextRaw as? JsonPrimitive)?.takeIf { it.isString }?.content
            // Stop if we don't have a next cursor, page was short, or we've seen this cursor.
            if (nextCursor == null || items.size < 100 || !seenCursors.add(nextCursor)) {
                break
            }

            // The next page path is always built from the initial path, without its order parameter.
            val base = initialPath.substringBefore("&order=")
            // For "/api/session/X/message?limit=100&order=desc", the next path is
            // "/api/session/X/message?limit=100&cursor=<encoded>". When the initial path has no
            // "&order=", the whole path is kept as the base.
            path = base + "&cursor=" + URLEncoder.encode(nextCursor, "UTF-8")
        }
        return all
    }

    suspend fun getSessions(): List<JsonObject> {
        // Fetches every session page with no search or archived filter and returns the raw JSON
        // objects, newest first.
        return fetchAllPages("/api/session?limit=100&order=desc")
    }
}
