package unnamed

import dev.opencode.android.model.ModelRef
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// What SessionApi returns for the chat tools: revert, session info, diff and question forms.

/** The user message a revert went back to, and its text to put back into the input. */
data class RevertResult(@JvmField val messageId: String, @JvmField val prompt: String?)

/** Token, cost and context totals of a session; context fields are null when unknown. */
data class SessionInfo(
    @JvmField val inputTokens: Long,
    @JvmField val outputTokens: Long,
    @JvmField val reasoningTokens: Long,
    @JvmField val cacheReadTokens: Long,
    @JvmField val cacheWriteTokens: Long,
    @JvmField val cost: Double,
    @JvmField val contextTokens: Long?,
    @JvmField val contextLimit: Int?,
    @JvmField val model: ModelRef?,
)

/** The context window of a model, if known. */
fun interface ModelLimitLookup {
    fun contextLimit(model: ModelRef): Int?
}

/** Which changes a diff covers: the server's default, or the whole chat. */
enum class DiffScope { DEFAULT, WHOLE_CHAT }

/** The change of one file. */
data class FileDiff(
    @JvmField val file: String,
    @JvmField val patch: String,
    @JvmField val insertions: Int,
    @JvmField val deletions: Int,
    @JvmField val status: String?,
)

/** An open question form of a session. */
data class FormInfo(
    @JvmField val id: String,
    @JvmField val title: String?,
    @JvmField val status: String?,
    @JvmField val fields: List<FormInfoField>,
)

/** The kind of answer a form field takes. */
enum class FormFieldType { STRING, NUMBER, INTEGER, BOOLEAN, MULTISELECT, EXTERNAL, UNKNOWN }

/** One question of a form, with its limits and choices. */
data class FormInfoField(
    @JvmField val key: String,
    @JvmField val type: FormFieldType,
    @JvmField val label: String?,
    @JvmField val description: String?,
    @JvmField val required: Boolean,
    @JvmField val hidden: Boolean,
    @JvmField val placeholder: String?,
    @JvmField val format: String?,
    @JvmField val minLength: Int?,
    @JvmField val maxLength: Int?,
    @JvmField val pattern: String?,
    @JvmField val options: List<FormOption>,
    @JvmField val custom: Boolean,
    @JvmField val min: Double?,
    @JvmField val max: Double?,
    @JvmField val minItems: Int?,
    @JvmField val maxItems: Int?,
    @JvmField val url: String?,
    @JvmField val initial: JsonElement?,
    @JvmField val conditions: List<FormCondition>,
)

/** A field shows only when the answer to key compares to value by op ("eq" when not given). */
data class FormCondition(@JvmField val key: String, @JvmField val op: String, @JvmField val value: JsonPrimitive)
