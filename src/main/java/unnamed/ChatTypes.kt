package unnamed

import dev.opencode.android.chat.ComposerPick
import dev.opencode.android.model.MessageRole
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.OpenCodeEvent
import dev.opencode.android.model.PermissionRequest
import dev.opencode.android.model.ToolStatus
import dev.opencode.android.repository.SavedPrompt
import kotlinx.serialization.json.JsonObject

// The chat's state and the small types ChatViewModel, PromptSessionController and SendMessageAction share.

typealias Role = MessageRole

/** What the chat screen shows. */
data class ChatState(
    @JvmField val connecting: Boolean,
    @JvmField val session: SessionSummary?,
    @JvmField val messages: List<ChatMessage>,
    @JvmField val busy: Boolean,
    /** A prompt is being sent. */
    @JvmField val locked: Boolean,
    @JvmField val input: String,
    @JvmField val error: String?,
    @JvmField val hint: String?,
    @JvmField val model: ModelRef?,
    @JvmField val awaitingModel: Boolean,
    @JvmField val models: List<ModelSummary>,
    /** Permission requests of the agent waiting for the user's answer. */
    @JvmField val pendingRequests: List<PermissionRequest>,
    /** Prompts waiting in the session's inbox. */
    @JvmField val fileSuggestions: List<InboxItem>,
    @JvmField val streaming: Boolean,
    /** The list follows new output at its bottom. */
    @JvmField val stickToBottom: Boolean,
    @JvmField val attachments: List<Attachment>,
    @JvmField val queuedInput: String?,
    /** What the busy turn is doing (for example "Steering the reply"). */
    @JvmField val lastSend: String?,
    @JvmField val composer: ComposerUiState,
    @JvmField val hasOlder: Boolean,
    /** An older page of the history is loading. */
    @JvmField val saving: Boolean,
) {
    companion object {
        /** Kotlin's copy with defaults, for the Java callers: a set bit i of mask keeps field i. */
        @JvmStatic
        fun copy(
            s: ChatState, connecting: Boolean, session: SessionSummary?, messages: List<ChatMessage>?, busy: Boolean, locked: Boolean,
            input: String?, error: String?, hint: String?, model: ModelRef?, awaitingModel: Boolean, models: List<ModelSummary>?,
            pendingRequests: List<PermissionRequest>?, fileSuggestions: List<InboxItem>?, streaming: Boolean, stickToBottom: Boolean, attachments: List<Attachment>?,
            queuedInput: String?, lastSend: String?, composer: ComposerUiState?, hasOlder: Boolean, saving: Boolean, mask: Int,
        ): ChatState {
            fun keep(i: Int) = mask and (1 shl i) != 0
            return ChatState(
                if (keep(0)) s.connecting else connecting,
                if (keep(1)) s.session else session,
                if (keep(2)) s.messages else messages!!,
                if (keep(3)) s.busy else busy,
                if (keep(4)) s.locked else locked,
                if (keep(5)) s.input else input!!,
                if (keep(6)) s.error else error,
                if (keep(7)) s.hint else hint,
                if (keep(8)) s.model else model,
                if (keep(9)) s.awaitingModel else awaitingModel,
                if (keep(10)) s.models else models!!,
                if (keep(11)) s.pendingRequests else pendingRequests!!,
                if (keep(12)) s.fileSuggestions else fileSuggestions!!,
                if (keep(13)) s.streaming else streaming,
                if (keep(14)) s.stickToBottom else stickToBottom,
                if (keep(15)) s.attachments else attachments!!,
                if (keep(16)) s.queuedInput else queuedInput,
                if (keep(17)) s.lastSend else lastSend,
                if (keep(18)) s.composer else composer!!,
                if (keep(19)) s.hasOlder else hasOlder,
                if (keep(20)) s.saving else saving,
            )
        }
    }
}

/** The composer's suggestions: the filtered commands and saved prompts, the server's command list, and the @ mention panel. */
data class ComposerUiState(
    @JvmField val suggestions: Suggestions? = null,
    @JvmField val commands: List<CommandSuggestion> = emptyList(),
    @JvmField val panel: MentionPanel? = null,
)

/** Commands and saved prompts that match what follows "/". */
data class Suggestions(@JvmField val commands: List<CommandSuggestion>, @JvmField val prompts: List<SavedPrompt>)

/** What the text being typed asks the composer for. */
sealed interface ComposerTrigger

/** "/query" at the start of the text. */
data class CommandTrigger(val query: String) : ComposerTrigger

/** "@query" as the last word; anchor is the index of the "@". */
data class MentionTrigger(val query: String, val anchor: Int) : ComposerTrigger

/** The trigger in the text: "/" then a word at the start, or "@" then a word at the end. */
fun parseTrigger(text: String): ComposerTrigger? {
    if (text.startsWith("/") && text.none { it.isWhitespace() }) return CommandTrigger(text.substring(1))
    val anchor = text.lastIndexOf('@')
    if (anchor < 0 || (anchor > 0 && !text[anchor - 1].isWhitespace())) return null
    val query = text.substring(anchor + 1)
    return if (query.any { it.isWhitespace() }) null else MentionTrigger(query, anchor)
}

/** The files found for an @ mention; loading while the search runs. */
data class MentionPanel(val query: String, val anchor: Int, val results: List<FileSuggestion>, val loading: Boolean)

/** What a submitted text asks for besides a prompt. */
sealed interface InputAction

/** "!command": run it in the session's shell. */
data class ShellCommand(val command: String) : InputAction

/** "/name arguments": run a server command. */
data class SlashInvocation(val command: String, val arguments: String) : InputAction

data object NoAction : InputAction

typealias ShellInput = ShellCommand

typealias CommandInput = SlashInvocation

/** The composer's callbacks, as the screen binds them. */
data class ComposerActions(
    val onInputChange: (String) -> Unit,
    val onPick: (ComposerPick) -> Unit,
    val onSend: () -> Unit,
    val onSelect: (String) -> Unit,
    val onEditLast: () -> Unit,
    val onRetryLast: () -> Unit,
)

/** A file attached to the next prompt: key is where it came from (the content Uri), path the url it is sent by. */
data class Attachment(
    @JvmField val id: String,
    @JvmField val key: String,
    @JvmField val name: String,
    @JvmField val mime: String,
    @JvmField val path: String,
)

/** How a prompt is delivered: null, or "steer" while a reply runs. */
class SendOptions(@JvmField var mode: String?)

/** A message of the chat, with the fields the chat fills in (the Java class has no named arguments). */
fun ChatMessage(
    id: String,
    role: MessageRole,
    createdAt: Long,
    model: ModelRef? = null,
    text: String? = null,
    attachments: List<Any?> = emptyList(),
): ChatMessage = ChatMessage(id, role, createdAt, null, text, emptyList<Any?>(), null, model, null, null, attachments, null, null, null, 0L, 0L, null)

fun ChatMessage.copy(
    parts: List<Any?> = this.parts as List<Any?>,
    bodyText: String? = this.bodyText,
): ChatMessage = ChatMessage(id, role, createdAt, completedAt, bodyText, parts, agent, model, error, finish, attachments, errorType, errorStatus, errorRetryAfterMs, inputTokens, outputTokens, cost)

fun SessionSummary.copy(title: String?): SessionSummary = SessionSummary.`copy$default`(this, title, null, 512)

val ModelSummary.providerId: String get() = providerID

val ModelSummary.modelId: String get() = id

fun ModelSummary.toRef(): ModelRef = ref()

/** A part of ChatMessage.parts: TextPart, ReasoningPart, ToolCallPart or UnknownPart. */
typealias MessagePart = Any

/** A tool call of a message, by the names the chat uses. */
typealias ToolPart = ToolCallPart

typealias ToolState = ToolStatus

val ToolCallPart.callId: String get() = id

val ToolCallPart.tool: String get() = toolName

val ToolCallPart.state: ToolStatus get() = status

val ToolCallPart.attachments: List<SourcePart> get() = content

val ToolCallPart.output: String? get() = error

/** A user message the server stores is an echo of the local one when it has the same text. */
fun isEchoOf(server: ChatMessage, local: ChatMessage): Boolean =
    server.role == MessageRole.USER && server.bodyText?.normalizeFileText() == local.bodyText?.normalizeFileText()

/** Text as the user sees it: without the memory notes put in front of a prompt. */
fun String.normalizeFileText(): String = TextSanitizer.sanitize(this)

/** The session an event belongs to; null for the connection's own events. */
val OpenCodeEvent.sessionId: String?
    get() = when (this) {
        is OpenCodeEvent.SessionCreated -> sessionID
        is OpenCodeEvent.SessionDeleted -> sessionID
        is OpenCodeEvent.SessionIdle -> sessionID
        is OpenCodeEvent.SessionRenamed -> sessionID
        is OpenCodeEvent.SessionStatus -> sessionID
        is OpenCodeEvent.ExecutionFailed -> sessionID
        is OpenCodeEvent.TextDelta -> sessionID
        is OpenCodeEvent.TextEnded -> sessionID
        is OpenCodeEvent.ReasoningDelta -> sessionID
        is OpenCodeEvent.ReasoningEnded -> sessionID
        is OpenCodeEvent.ToolCalled -> sessionID
        is OpenCodeEvent.ToolSucceeded -> sessionID
        is OpenCodeEvent.ToolFailed -> sessionID
        is OpenCodeEvent.PermissionAsked -> request.sessionID
        is OpenCodeEvent.PermissionReplied -> sessionID
        is OpenCodeEvent.Unknown -> (data["sessionID"] as? kotlinx.serialization.json.JsonPrimitive)?.content
        OpenCodeEvent.Connected, OpenCodeEvent.Disconnected, OpenCodeEvent.Reconnected -> null
    }
