package unnamed

import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.OpenCodeEvent
import dev.opencode.android.repository.EventRepository
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// The chat's question forms: PageLoader loads them into LoaderState, ChatUtils.FormSection asks them in the sheet.
// No first-commit class holds these under the names PageLoader, ContentLambda2, TooFewItems and TooMany call; they are
// written from those calls.

/** What the forms show: the open forms, each one's answers by field key, the forms whose answer is on its way, each one's reply error, and the session's usage. */
data class BlockState(
    @JvmField val pageList: List<FormInfo> = emptyList(),
    @JvmField val pages: Map<String, Map<String, Any>> = emptyMap(),
    @JvmField val sending: Set<String> = emptySet(),
    @JvmField val errors: Map<String, Any?> = emptyMap(),
    @JvmField val submitResult: SessionInfo? = null,
    @JvmField val loading: Boolean = false,
)

/** A text or number answer; invalid when a strict field's text is none of its options. */
data class FormText(@JvmField val text: String, @JvmField val invalid: Boolean)

/** A yes/no answer (an external field's: its link was opened). */
data class FlagValue(@JvmField val value: Boolean)

/** A multiple choice answer, and the count it breaks (TooFewItems, TooMany), if any. */
data class SetValue(@JvmField val values: Set<String>, @JvmField val violation: CountViolation?) {
    /** Kotlin's default-argument form: mask bit 1 leaves violation at null. */
    constructor(values: Set<String>, mask: Int) : this(values, null)
}

/** How a multiple choice answer breaks its field's count limits. */
interface CountViolation

/** The chat's models, whose context limits size the usage figures. */
class ModelCatalog(@JvmField val items: List<ModelSummary>)

fun interface ModelCatalogSource {
    fun current(): ModelCatalog?
}

/** A model's context limit, looked up in the given models (kind 1: by provider and model id). */
class ItemsProvider(private val items: List<ModelSummary>, kind: Int) : ModelLimitLookup {
    override fun contextLimit(model: ModelRef): Int? = items.firstOrNull { it.providerID == model.providerID && it.id == model.id }?.contextLimit
}

object Delays {
    /** A number as a form field shows it: without a trailing ".0", never in exponent form. */
    @JvmStatic
    fun formatDecimal(number: Double): String = BigDecimal.valueOf(number).stripTrailingZeros().toPlainString()
}

/** Follows the server's events for the forms (kind 11): a form event loads the open forms again. */
class LoaderAction(private val owner: LoaderState, kind: Int) : FlowCollector<OpenCodeEvent> {
    override suspend fun emit(value: OpenCodeEvent) {
        if (value is OpenCodeEvent.Unknown && value.type.startsWith("form.")) owner.reload()
    }
}

/**
 * The open question forms of one chat: PageLoader loads them (and the session's usage) into [state]; an answer changes one
 * field, a reply sends the form's answers, a dismissal tells the server the user declined.
 */
class LoaderState(
    @JvmField val scope: CoroutineScope,
    @JvmField val bus: EventRepository,
    @JvmField val repository: SessionApi,
    @JvmField val sectionId: String,
    @JvmField val selectionSource: ModelCatalogSource,
) {
    @JvmField val state = MutableStateFlow(BlockState())

    init {
        scope.launch { PageLoader(this@LoaderState, 0).invoke(this) }
        reload()
    }

    fun reload(): Job = scope.launch { PageLoader(this@LoaderState, 1).invoke(this) }

    /** Sets one field's answer; a multiple choice is checked against the field's minItems and maxItems. */
    fun answer(form: FormInfo, key: String, value: Any) {
        val field = form.fields.firstOrNull { it.key == key }
        val checked = if (value is SetValue && field != null) {
            val count = value.values.size
            val violation = when {
                field.minItems != null && count < field.minItems -> TooFewItems(field.minItems)
                field.maxItems != null && count > field.maxItems -> TooMany(field.maxItems)
                else -> null
            }
            SetValue(value.values, violation)
        } else {
            value
        }
        state.update { it.copy(pages = it.pages + (form.id to ((it.pages[form.id] ?: emptyMap()) + (key to checked)))) }
    }

    fun reply(form: FormInfo) = send(form) { repository.replyForm(sectionId, form.id, answers(form, state.value.pages[form.id].orEmpty())) }

    fun dismiss(form: FormInfo) = send(form) { repository.dismissForm(sectionId, form.id) }

    private fun send(form: FormInfo, call: suspend () -> Unit) {
        state.update { it.copy(sending = it.sending + form.id, errors = it.errors - form.id) }
        scope.launch {
            try {
                call()
                state.update { it.copy(pageList = it.pageList.filter { page -> page.id != form.id }, sending = it.sending - form.id) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                state.update { it.copy(sending = it.sending - form.id, errors = it.errors + (form.id to (e.message ?: e.toString()))) }
            }
        }
    }

    companion object {
        /** Whether the field shows: each of its conditions holds for the answer of the field it names ("eq" or "neq"). */
        @JvmStatic
        fun shown(field: FormInfoField, answers: Map<String, Any>): Boolean = !field.hidden && field.conditions.all { condition ->
            val answer = when (val value = answers[condition.key]) {
                is FormText -> value.text
                is FlagValue -> value.value.toString()
                else -> null
            }
            if (condition.op == "neq") answer != condition.value.content else answer == condition.value.content
        }

        /** Whether the form can be sent: every shown required field answered, no answer invalid or out of its count. */
        @JvmStatic
        fun complete(form: FormInfo, answers: Map<String, Any>): Boolean = form.fields.filter { shown(it, answers) }.all { field ->
            when (val value = answers[field.key]) {
                null -> !field.required
                is FormText -> !value.invalid && (value.text.isNotBlank() || !field.required)
                is SetValue -> value.violation == null && (value.values.isNotEmpty() || !field.required)
                else -> true
            }
        }

        /** The reply: each shown field's answer by key, numbers as numbers and multiple choices as lists. */
        @JvmStatic
        fun answers(form: FormInfo, answers: Map<String, Any>): JsonObject = JsonObject(
            form.fields.filter { shown(it, answers) }.mapNotNull { field ->
                val value: JsonElement = when (val answer = answers[field.key] ?: return@mapNotNull null) {
                    is FormText -> when (field.type) {
                        FormFieldType.NUMBER, FormFieldType.INTEGER -> answer.text.toDoubleOrNull()?.let {
                            if (field.type == FormFieldType.INTEGER) JsonPrimitive(it.toLong()) else JsonPrimitive(it)
                        } ?: JsonPrimitive(answer.text)
                        else -> JsonPrimitive(answer.text)
                    }
                    is FlagValue -> JsonPrimitive(answer.value)
                    is SetValue -> JsonArray(answer.values.map { JsonPrimitive(it) })
                    else -> return@mapNotNull null
                }
                field.key to value
            }.toMap(),
        )
    }
}
