package unnamed

import dev.opencode.android.model.PermissionRequest
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// The server's /api/event stream as EventStreamParser reports it: one ServerEvent per SSE frame.

/** One event from the server's event stream. */
interface ServerEvent

/** Receives what the event stream reports (an EventResult per event). */
fun interface EventCallback {
    fun send(result: Any)
}

/** One parsed event of the stream. */
data class EventResult(@JvmField val event: ServerEvent)

/** Reconnect delays of the event stream. */
class Backoff {
    @JvmField var initialDelayMillis: Long = 0L
}

data object ServerConnected : ServerEvent

data class SessionCreated(@JvmField val sessionId: String, @JvmField val title: String?) : ServerEvent

data class SessionRenamed(@JvmField val sessionId: String, @JvmField val title: String) : ServerEvent

data class SessionDeleted(@JvmField val sessionId: String) : ServerEvent

data class SessionStarted(@JvmField val sessionId: String) : ServerEvent

data class SessionIdle(@JvmField val sessionId: String) : ServerEvent

/** The session's status (busy, retry, idle); attempt, next and message when the server gives them. */
data class SessionStatus(
    @JvmField val attempt: Int?,
    @JvmField val next: Long?,
    @JvmField val sessionId: String,
    @JvmField val status: String,
    @JvmField val message: String?,
) : ServerEvent

/** A failed model call will be retried at the given time. */
data class RetryScheduled(
    @JvmField val attempt: Int?,
    @JvmField val at: Long?,
    @JvmField val sessionId: String,
    @JvmField val assistantMessageId: String,
    @JvmField val error: String?,
) : ServerEvent

data class ExecutionFailed(
    @JvmField val sessionId: String,
    @JvmField val message: String,
    @JvmField val errorType: String?,
    @JvmField val status: Int?,
) : ServerEvent

data class StepFailed(
    @JvmField val sessionId: String,
    @JvmField val messageId: String,
    @JvmField val message: String,
    @JvmField val errorType: String?,
) : ServerEvent

data class TextDelta(@JvmField val ordinal: Int, @JvmField val sessionId: String, @JvmField val messageId: String, @JvmField val delta: String) : ServerEvent

data class TextEnded(@JvmField val ordinal: Int, @JvmField val sessionId: String, @JvmField val messageId: String, @JvmField val text: String) : ServerEvent

data class ReasoningDelta(@JvmField val ordinal: Int, @JvmField val sessionId: String, @JvmField val messageId: String, @JvmField val delta: String) : ServerEvent

data class ReasoningEnded(@JvmField val ordinal: Int, @JvmField val sessionId: String, @JvmField val messageId: String, @JvmField val text: String) : ServerEvent

data class ToolInputStarted(@JvmField val sessionId: String, @JvmField val messageId: String, @JvmField val toolId: String, @JvmField val name: String) : ServerEvent

data class ToolCalled(
    @JvmField val sessionId: String,
    @JvmField val messageId: String,
    @JvmField val toolId: String,
    @JvmField val name: String,
    @JvmField val input: JsonElement?,
) : ServerEvent

data class ToolSucceeded(
    @JvmField val sessionId: String,
    @JvmField val messageId: String,
    @JvmField val toolId: String,
    @JvmField val content: List<SourcePart>,
) : ServerEvent

data class ToolFailed(@JvmField val sessionId: String, @JvmField val messageId: String, @JvmField val toolId: String, @JvmField val error: String) : ServerEvent

data class PermissionAsked(@JvmField val request: PermissionRequest) : ServerEvent

data class PermissionReplied(@JvmField val sessionId: String, @JvmField val requestId: String, @JvmField val reply: String) : ServerEvent

data class FormCreated(@JvmField val sessionId: String, @JvmField val formId: String, @JvmField val title: String?) : ServerEvent

data class FormReplied(@JvmField val sessionId: String, @JvmField val formId: String) : ServerEvent

/** An event type this app does not read, kept with its payload. */
data class UnknownEvent(@JvmField val type: String, @JvmField val data: JsonObject) : ServerEvent
