package unnamed

import dev.opencode.android.model.ToolStatus
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// The parts of a chat message (ChatMessage.parts) and its file attachments, as JsonSessionMapper builds them.

/** Text the assistant wrote. */
data class TextPart(@JvmField val text: String)

/** The assistant's reasoning text. */
data class ReasoningPart(@JvmField val text: String)

/** One tool call with its state; content holds the tool's output parts. */
data class ToolCallPart(
    @JvmField val id: String,
    @JvmField val toolName: String,
    @JvmField val status: ToolStatus,
    @JvmField val input: JsonElement?,
    @JvmField val content: List<SourcePart>,
    @JvmField val error: String?,
)

/** A part of a type the app does not show, kept with its raw JSON. */
data class UnknownPart(@JvmField val type: String, @JvmField val raw: JsonObject)

/** One output item of a tool (text, or a resource by uri and mime). */
data class SourcePart(
    @JvmField val type: String?,
    @JvmField val text: String?,
    @JvmField val uri: String?,
    @JvmField val mime: String?,
    @JvmField val raw: JsonObject,
)

/** A file sent with a message: its name and where it is. */
data class FileAttachment(@JvmField val name: String, @JvmField val path: String)
