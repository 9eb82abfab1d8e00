package dev.opencode.android.api

import dev.opencode.android.model.ChatMessage
import dev.opencode.android.model.ConfigEntry
import dev.opencode.android.model.MessagePart
import dev.opencode.android.model.MessageRole
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSource
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.OpenCodeEvent
import dev.opencode.android.model.PermissionRequest
import dev.opencode.android.model.ProviderSummary
import dev.opencode.android.model.SessionSummary
import dev.opencode.android.model.ToolOutput
import dev.opencode.android.model.ToolStatus
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * A null or blank title becomes "Untitled session". An updated time of 0 or below falls back to
 * the created time, so a session with created 1700 and updated 0 reports updatedAt 1700. The
 * location directory is null when location is absent or its "directory" value is not a primitive.
 */
internal fun SessionDto.toDomain(): SessionSummary = SessionSummary(
    id = id,
    title = title?.takeIf { it.isNotBlank() } ?: "Untitled session",
    parentID = parentID,
    createdAt = time.created,
    updatedAt = time.updated.takeIf { it > 0L } ?: time.created,
    model = model?.toDomain(),
    cost = cost,
    outcome = outcome,
    locationDirectory = location?.string("directory"),
    metadata = metadata,
)

internal fun ModelRefDto.toDomain(): ModelRef = ModelRef(
    providerID = providerID,
    id = id,
    variant = variant,
)

internal fun PermissionRequestDto.toDomain(): PermissionRequest = PermissionRequest(
    id = id,
    sessionID = sessionID,
    action = action,
    resources = resources,
    saveResources = saveResources,
    message = message,
    metadata = metadata,
    source = source,
)

internal fun ProviderDto.toDomain(): ProviderSummary = ProviderSummary(
    id = id,
    name = name,
    activation = activation,
    packageName = packageName,
)

internal fun ModelDto.toDomain(): ModelSummary {
    // Only the first pricing entry is read. An empty cost list leaves both costInput and
    // costOutput null.
    val pricing = cost.firstOrNull()
    // The providerID must match exactly: "opencode" gives FREE, "opencode-go" gives OPENCODE_GO,
    // and any other value, including "OpenCode", gives PROVIDER.
    val source = if (providerID == "opencode") ModelSource.FREE else if (providerID == "opencode-go") ModelSource.OPENCODE_GO else ModelSource.PROVIDER
    // The context and output limits are null when limit is missing or the value does not parse as
    // an Int.
    return ModelSummary(
        id = id,
        providerID = providerID,
        name = name,
        enabled = enabled,
        status = status,
        family = family,
        contextLimit = limit?.int("context"),
        outputLimit = limit?.int("output"),
        source = source,
        costInput = pricing?.double("input"),
        costOutput = pricing?.double("output"),
    )
}

internal fun ConfigEntryDto.toDomain(): ConfigEntry = ConfigEntry(
    type = type,
    path = path,
    info = info,
)

/**
 * Several non-chat types collapse into SYSTEM, and any other type string becomes UNKNOWN. Content
 * parts are converted only for assistant messages, so a user message always gets an empty parts
 * list even if it carries content. The error text is the nested "message" string, or null.
 */
internal fun SessionMessageDto.toDomain(): ChatMessage = ChatMessage(
    id = id,
    role = when (type) {
        "user" -> MessageRole.USER
        "assistant" -> MessageRole.ASSISTANT
        "system", "compaction", "shell", "synthetic", "skill", "idle" -> MessageRole.SYSTEM
        else -> MessageRole.UNKNOWN
    },
    createdAt = time.created,
    completedAt = time.completed,
    bodyText = text,
    parts = if (type == "assistant") content.map { it.toMessagePart() } else emptyList(),
    agent = agent,
    model = model?.toDomain(),
    error = error?.string("message"),
    finish = finish,
)

/**
 * A missing "text" becomes an empty string instead of null. An object with no "type" key becomes
 * an Unknown part labelled "unknown", which keeps the whole object for later inspection.
 */
internal fun JsonObject.toMessagePart(): MessagePart = when (string("type")) {
    "text" -> MessagePart.Text(string("text").orEmpty())
    "reasoning" -> MessagePart.Reasoning(string("text").orEmpty())
    "tool" -> toToolPart()
    else -> MessagePart.Unknown(string("type") ?: "unknown", this)
}

private fun JsonObject.toToolPart(): MessagePart.ToolCall {
    // When "state" is missing or is not an object, status is UNKNOWN, input and error are null and
    // output is empty.
    val state = this["state"]?.asObject()
    val status = when (state?.string("status")) {
        "streaming" -> ToolStatus.STREAMING
        "running" -> ToolStatus.RUNNING
        "completed" -> ToolStatus.COMPLETED
        "error" -> ToolStatus.ERROR
        else -> ToolStatus.UNKNOWN
    }
    return MessagePart.ToolCall(
        id = string("id").orEmpty(),
        name = string("name").orEmpty(),
        status = status,
        input = state?.get("input"),
        output = state?.get("content")?.asArray()?.mapNotNull { element ->
            val obj = element.asObject() ?: return@mapNotNull null
            ToolOutput(obj.string("type"), obj.string("text"), obj.string("uri"), obj.string("mime"), obj)
        }.orEmpty(),
        error = state?.get("error")?.asObject()?.string("message"),
    )
}

/**
 * Missing string fields default to an empty string and a missing ordinal defaults to 0. As a
 * result, a malformed delta event still maps to a typed event, but with empty IDs that match no
 * real message. The payload's status object is read separately for each field, so a missing status
 * yields an empty status type and null attempt, message and nextMs.
 */
internal fun EventEnvelopeDto.toDomain(): OpenCodeEvent {
    val data = data
    return when (type) {
        "server.connected" -> OpenCodeEvent.Connected

        "session.renamed" -> OpenCodeEvent.SessionRenamed(
            sessionID = data.string("sessionID").orEmpty(),
            title = data.string("title").orEmpty(),
        )
        "session.created" -> OpenCodeEvent.SessionCreated(
            sessionID = data.string("sessionID").orEmpty(),
            title = data.string("title"),
        )
        "session.deleted" -> OpenCodeEvent.SessionDeleted(data.string("sessionID").orEmpty())
        "session.idle" -> OpenCodeEvent.SessionIdle(data.string("sessionID").orEmpty())
        "session.execution.failed" -> OpenCodeEvent.ExecutionFailed(
            sessionID = data.string("sessionID").orEmpty(),
            message = data["error"]?.asObject()?.string("message").orEmpty(),
        )
        "session.status" -> OpenCodeEvent.SessionStatus(
            sessionID = data.string("sessionID").orEmpty(),
            status = data["status"]?.asObject()?.string("type").orEmpty(),
            attempt = data["status"]?.asObject()?.int("attempt"),
            message = data["status"]?.asObject()?.string("message"),
            nextMs = data["status"]?.asObject()?.long("next"),
        )

        "session.reasoning.delta" -> OpenCodeEvent.ReasoningDelta(
            sessionID = data.string("sessionID").orEmpty(),
            messageID = data.string("assistantMessageID").orEmpty(),
            ordinal = data.int("ordinal") ?: 0,
            delta = data.string("delta").orEmpty(),
        )
        "session.reasoning.ended" -> OpenCodeEvent.ReasoningEnded(
            sessionID = data.string("sessionID").orEmpty(),
            messageID = data.string("assistantMessageID").orEmpty(),
            ordinal = data.int("ordinal") ?: 0,
            text = data.string("text").orEmpty(),
        )
        "session.text.delta" -> OpenCodeEvent.TextDelta(
            sessionID = data.string("sessionID").orEmpty(),
            messageID = data.string("assistantMessageID").orEmpty(),
            ordinal = data.int("ordinal") ?: 0,
            delta = data.string("delta").orEmpty(),
        )
        "session.text.ended" -> OpenCodeEvent.TextEnded(
            sessionID = data.string("sessionID").orEmpty(),
            messageID = data.string("assistantMessageID").orEmpty(),
            ordinal = data.int("ordinal") ?: 0,
            text = data.string("text").orEmpty(),
        )
        "session.tool.called" -> OpenCodeEvent.ToolCalled(
            sessionID = data.string("sessionID").orEmpty(),
            messageID = data.string("assistantMessageID").orEmpty(),
            toolID = data.string("id").orEmpty(),
            name = data.string("name").orEmpty(),
            input = data["input"],
        )
        "session.tool.success" -> OpenCodeEvent.ToolSucceeded(
            sessionID = data.string("sessionID").orEmpty(),
            messageID = data.string("assistantMessageID").orEmpty(),
            toolID = data.string("id").orEmpty(),
        )
        "session.tool.failed" -> OpenCodeEvent.ToolFailed(
            sessionID = data.string("sessionID").orEmpty(),
            messageID = data.string("assistantMessageID").orEmpty(),
            toolID = data.string("id").orEmpty(),
            error = data["error"]?.asObject()?.string("message").orEmpty(),
        )

        // Falls back to an unknown event when the payload cannot be decoded.
        "permission.asked" -> runCatching {
            // The whole payload is decoded with the shared apiJson configuration. Any decoding
            // exception is caught by runCatching, which yields null, and the event then becomes
            // Unknown with the original type and data.
            apiJson.decodeFromJsonElement(PermissionRequestDto.serializer(), data).toDomain()
        }.getOrNull()?.let(OpenCodeEvent::PermissionAsked) ?: OpenCodeEvent.Unknown(type, data)
        "permission.replied" -> OpenCodeEvent.PermissionReplied(
            sessionID = data.string("sessionID").orEmpty(),
            requestID = data.string("requestID").orEmpty(),
            decision = data.string("reply").orEmpty(),
        )
        else -> OpenCodeEvent.Unknown(type, data)
    }
}

/**
 * Each accessor returns null when the key is absent or the value is an object or array rather than
 * a primitive. A JSON null gives null through contentOrNull.
 */
internal fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
/**
 * Parsing goes through the primitive's content, so a value that does not fit, such as 3.5 or a
 * number above Int.MAX_VALUE, returns null instead of being truncated.
 */
internal fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
internal fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull
internal fun JsonObject.double(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
internal fun JsonObject.boolean(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
/**
 * These casts return null for any other element kind, which lets callers chain ?. without type
 * checks.
 */
internal fun JsonElement.asObject(): JsonObject? = this as? JsonObject
internal fun JsonElement.asArray(): JsonArray? = this as? JsonArray
