/*
 * Wraps the server's session endpoints on top of an API client. Each method builds a path under
 * /api/session/{id}, sends or fetches JSON, and maps the envelope's data into app-side types.
 * Revert and the whole-chat diff first look up the first or last user message through
 * fetchEdgeMessage, then use that message's id in the follow-up request. Revert is two calls,
 * stage then commit, and a failed commit triggers a delete of the staged revert. Form listing
 * parses loosely typed JSON field descriptors and drops entries that lack their required keys.
 */
package unnamed

import dev.opencode.android.api.CompactResponse
import dev.opencode.android.api.FileDiffListResponse
import dev.opencode.android.api.FormListResponse
import dev.opencode.android.api.FormReplyRequest
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.RevertEnvelope
import dev.opencode.android.api.RevertStageRequest
import dev.opencode.android.api.SessionEnvelope
import dev.opencode.android.api.SessionForkRequest
import dev.opencode.android.api.SessionMessagesResponse
import dev.opencode.android.api.apiJson
import dev.opencode.android.api.delete
import dev.opencode.android.api.get
import dev.opencode.android.api.post
import dev.opencode.android.api.requestSerialized
import dev.opencode.android.api.JsonSessionMapper
import dev.opencode.android.api.toSession
import dev.opencode.android.model.ModelRef
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.net.URLEncoder

/**
 * `/api/session` endpoints that back session runtime actions and insights.
 */
class SessionApi(private val client: OpenCodeApiClient) {
    /**
     * Shared Json instance used to encode every request body built by this class.
     */
    private val json = apiJson

    suspend fun compact(sessionId: String) {
        // Sends an empty JSON object as the body; the decoded CompactResponse is not returned or
        // kept.
        client.requestSerialized(
            "POST", "/api/session/$sessionId/compact", JsonObject(emptyMap()),
            CompactResponse.serializer(),
        )
    }

    suspend fun revert(sessionId: String): RevertResult? {
        // Returns null without touching the revert endpoints when the session has no user message.
        val lastUser = fetchEdgeMessage(sessionId, latest = true) ?: return null
        // The stage request targets the id of the latest user message; the decoded RevertEnvelope
        // is not used.
        client.requestSerialized(
            "POST", "/api/session/$sessionId/revert/stage",
            json.encodeToJsonElement(RevertStageRequest.serializer(), RevertStageRequest(lastUser.id)),
            RevertEnvelope.serializer(),
        )
        try {
            client.post("/api/session/$sessionId/revert/commit", null)
        } catch (e: Throwable) {
            // Drop the staged revert when the commit fails.
            runCatching { client.delete("/api/session/$sessionId/revert") }
            // runCatching swallows any error from the cleanup delete, so the caller always sees
            // the original commit failure.
            throw e
        }
        // Reports the id and text of the user message that was reverted.
        return RevertResult(messageId = lastUser.id, prompt = lastUser.text)
    }

    /**
     * The body names the message to fork at; the result is the session in the response envelope,
     * mapped with toSession.
     */
    suspend fun fork(sessionId: String, atMessageId: String) =
        client.requestSerialized(
            "POST", "/api/session/$sessionId/fork",
            json.encodeToJsonElement(SessionForkRequest.serializer(), SessionForkRequest(atMessageId)),
            SessionEnvelope.serializer(),
        ).data.toSession()

    /** Session-wide token, cost and model snapshot. */
    suspend fun sessionInfo(sessionId: String, limits: ModelLimitLookup): SessionInfo {
        val session = client.get("/api/session/$sessionId", SessionEnvelope.serializer()).data
        // The context fetch is optional: any failure becomes null, which leaves contextTokens null
        // and makes the model fall back to the session's own model.
        val context = runCatching {
            client.get("/api/session/$sessionId/context", SessionMessagesResponse.serializer()).data
        }.getOrNull()
        // Only the last assistant message that carries token data is taken as the current context.
        val lastAssistant = context?.lastOrNull { it.type == "assistant" && it.tokens != null }
        val tokens = lastAssistant?.tokens
        // Context size sums all token kinds, e.g. input 1000 + output 200 + reasoning 50 +
        // cacheRead 3000 + cacheWrite 0 = 4250. toLong truncates fractions, and a sum of 0 becomes
        // null through takeIf, so the caller sees unknown rather than zero.
        val contextTokens = tokens?.let {
            (it.input + it.output + it.reasoning + (it.cache?.cacheRead ?: 0.0) + (it.cache?.cacheWrite ?: 0.0)).toLong()
        }?.takeIf { it > 0 }
        // The last assistant's model wins over the session's model, and the context limit is
        // looked up only when one of them is present.
        val model = (lastAssistant?.model ?: session.model)?.let {
            ModelRef(providerID = it.providerID, id = it.id, variant = it.variant)
        }
        // Totals come from the session-wide counters, each defaulting to 0 when absent, unlike
        // contextTokens, which stays nullable.
        val tt = session.tokens
        val cache = tt?.cache
        return SessionInfo(
            inputTokens = tt?.input?.toLong() ?: 0,
            outputTokens = tt?.output?.toLong() ?: 0,
            reasoningTokens = tt?.reasoning?.toLong() ?: 0,
            cacheReadTokens = cache?.cacheRead?.toLong() ?: 0,
            cacheWriteTokens = cache?.cacheWrite?.toLong() ?: 0,
            cost = session.cost,
            contextTokens = contextTokens,
            contextLimit = model?.let { limits.contextLimit(it) },
            model = model,
        )
    }

    /** Session diff; for [DiffScope.WHOLE_CHAT] it spans the first to the last user message. */
    suspend fun diff(sessionId: String, scope: DiffScope): List<FileDiff> {
        // The query always carries context=3; scopes other than WHOLE_CHAT send nothing else.
        val query = buildString {
            append("?context=3")
            // Whole-chat scope costs two extra requests. With user messages u1..u5 the query gains
            // &from=u1&to=u5. With only u1 it gains just &from=u1. With none, no range is sent.
            if (scope == DiffScope.WHOLE_CHAT) {
                val first = fetchEdgeMessage(sessionId, latest = false)
                val last = fetchEdgeMessage(sessionId, latest = true)
                if (first != null && last != null) {
                    append("&from=").append(first.id)
                    if (last.id != first.id) {
                        append("&to=").append(last.id)
                    }
                }
            }
        }
        return client.get("/api/session/$sessionId/diff$query", FileDiffListResponse.serializer())
            .data
            .map {
                // Maps the server's additions/deletions onto insertions/deletions; the other
                // fields pass through unchanged.
                FileDiff(
                    file = it.file, patch = it.patch, insertions = it.additions, deletions = it.deletions,
                    status = it.status,
                )
            }
    }

    /**
     * Open forms of the session. Read-only; replying goes through [replyForm]/[dismissForm].
     */
    suspend fun forms(sessionId: String): List<FormInfo> =
        client.get("/api/session/$sessionId/form", FormListResponse.serializer())
            .data.map { dto ->
                FormInfo(
                    id = dto.id,
                    title = dto.title,
                    status = dto.state?.let { JsonSessionMapper.getString("status", it) },
                    fields = dto.fields.mapNotNull { f ->
                        val key = f["key"]?.jsonPrimitive?.contentOrNull
                            ?.takeIf { it.isNotBlank() }
                            ?: return@mapNotNull null
                        // A missing or unrecognised type becomes UNKNOWN. required, hidden and
                        // custom are true only for a JSON boolean true. minimum/maximum are parsed
                        // from the primitive's content as Double, so non-numeric text yields null.
                        // The raw default element is passed on as initial. Keys read with
                        // jsonPrimitive throw IllegalArgumentException on an object or array,
                        // while keys read with as? JsonPrimitive just yield null.
                        FormInfoField(
                            key = key,
                            type = when (f["type"]?.jsonPrimitive?.contentOrNull) {
                                "string" -> FormFieldType.STRING
                                "number" -> FormFieldType.NUMBER
                                "integer" -> FormFieldType.INTEGER
                                "boolean" -> FormFieldType.BOOLEAN
                                "multiselect" -> FormFieldType.MULTISELECT
                                "external" -> FormFieldType.EXTERNAL
                                else -> FormFieldType.UNKNOWN
                            },
                            label = f["title"]?.jsonPrimitive?.contentOrNull,
                            description = f["description"]?.jsonPrimitive?.contentOrNull,
                            required = (f["required"] as? JsonPrimitive)?.booleanOrNull == true,
                            hidden = (f["hidden"] as? JsonPrimitive)?.booleanOrNull == true,
                            placeholder = f["placeholder"]?.jsonPrimitive?.contentOrNull,
                            format = f["format"]?.jsonPrimitive?.contentOrNull,
                            minLength = (f["minLength"] as? JsonPrimitive)?.intOrNull,
                            maxLength = (f["maxLength"] as? JsonPrimitive)?.intOrNull,
                            pattern = f["pattern"]?.jsonPrimitive?.contentOrNull,
                            options = (f["options"] as? JsonArray)?.mapNotNull { o ->
                                val obj = o as? JsonObject ?: return@mapNotNull null
                                // An option without a value is skipped, and its label falls back
                                // to the value itself.
                                val value = obj["value"]?.jsonPrimitive?.contentOrNull
                                    ?: return@mapNotNull null
                                // For example, {"value":"a"} becomes FormOption(value = "a", label
                                // = "a", description = null).
                                FormOption(
                                    value = value,
                                    label = obj["label"]?.jsonPrimitive?.contentOrNull ?: value,
                                    description = obj["description"]?.jsonPrimitive?.contentOrNull,
                                )
                            } ?: emptyList(),
                            custom = (f["custom"] as? JsonPrimitive)?.booleanOrNull ?: false,
                            min = (f["minimum"] as? JsonPrimitive)?.content?.toDoubleOrNull(),
                            max = (f["maximum"] as? JsonPrimitive)?.content?.toDoubleOrNull(),
                            minItems = (f["minItems"] as? JsonPrimitive)?.intOrNull,
                            maxItems = (f["maxItems"] as? JsonPrimitive)?.intOrNull,
                            url = f["url"]?.jsonPrimitive?.contentOrNull,
                            initial = f["default"],
                            conditions = (f["when"] as? JsonArray)?.mapNotNull { c ->
                                val obj = c as? JsonObject ?: return@mapNotNull null
                                // A condition needs a key and a primitive value or it is dropped.
                                // JsonNull is a JsonPrimitive, so an explicit null value is kept.
                                val key = obj["key"]?.jsonPrimitive?.contentOrNull
                                    ?: return@mapNotNull null
                                // When "op" is absent the operator defaults to "eq".
                                FormCondition(
                                    key = key,
                                    op = obj["op"]?.jsonPrimitive?.contentOrNull ?: "eq",
                                    value = obj["value"] as? JsonPrimitive ?: return@mapNotNull null,
                                )
                            } ?: emptyList(),
                        )
                    },
                )
            }

    /**
     * Wraps the answer object in FormReplyRequest; the response body is ignored.
     */
    suspend fun replyForm(sessionId: String, formId: String, answer: JsonObject) {
        client.post(
            "/api/session/$sessionId/form/$formId/reply",
            json.encodeToJsonElement(FormReplyRequest.serializer(), FormReplyRequest(answer)),
        )
    }

    /** Dismisses an open form with a fixed message. */
    suspend fun dismissForm(
        sessionId: String,
        formId: String,
    ) {
        // URLEncoder applies form encoding, so the spaces in this message become '+' and the final
        // '.' stays as is.
        val message = "The user dismissed this question in the Android app."
        val query = message.takeIf { it.isNotBlank() }
            ?.let { "?message=${URLEncoder.encode(it, "UTF-8")}" }
            .orEmpty()
        // The same /form/{formId} path as the reply, but with DELETE, carries the dismissal along
        // with its message query.
        client.delete("/api/session/$sessionId/form/$formId$query")
    }

    /** First (`latest = false`) or last (`latest = true`) user message of the session. */
    private suspend fun fetchEdgeMessage(sessionId: String, latest: Boolean) =
        client.get(
            "/api/session/$sessionId/message?type=user&limit=1" +
                    "&order=${if (latest) "desc" else "asc"}",
            SessionMessagesResponse.serializer(),
        ).data.firstOrNull()
}
