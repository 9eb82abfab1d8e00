/*
 * Runs one of three jobs against a LoaderState's shared state flow. Form loading and usage refresh
 * rewrite the flow's BlockState in compare-and-set retry loops, so a concurrent change forces a
 * recompute from the fresh value instead of being overwritten. Usage refresh raises loading before
 * fetching and clears it on success, failure and cancellation.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * The question forms' loader (LoaderState): kind 0 follows the server's events (a form event loads the forms again), 1
 * loads the session's open forms, any other value loads the session's usage with the chat's models' context limits.
 */
class PageLoader(
    private val owner: LoaderState,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Each bus event goes to a LoaderAction built with owner and 11. This branch returns
            // only when the event flow ends or the coroutine is cancelled.
            0.toByte() -> owner.bus.events.collect(LoaderAction(owner, 11))
            1.toByte() -> loadPages()
            else -> refreshState()
        }
    }

    private suspend fun loadPages() {
        val pages = try {
            owner.repository.forms(owner.sectionId)
        } catch (ce: CancellationException) {
            throw ce
        } catch (ignored: Throwable) {
            return
        }

        val flow = owner.state
        while (true) {
            val current = flow.value
            val data = current as BlockState
            val mergedPages = LinkedHashMap<String, Map<String, Any>>()
            for (page in pages) {
                val id = page.id
                // Existing forms keep their current field map, new ids get defaults, and forms
                // absent from the fetch drop out. For example, old {a,b} with fetched [b,c] keeps
                // b's map, builds c and loses a.
                mergedPages[id] = data.pages[id] ?: buildFieldMap(page)
            }
            val surviving = LinkedHashMap<String, Any?>()
            // Errors and sending ids are pruned to forms still fetched, and an empty fetch empties
            // both.
            for (entry in data.errors.entries) {
                if (pages.isNotEmpty() && pages.any { it.id == entry.key }) {
                    surviving[entry.key] = entry.value
                }
            }
            val keptVisible = LinkedHashSet<String>()
            for (id in data.sending.iterator()) {
                val key = id as String
                if (pages.isNotEmpty() && pages.any { it.id == key }) {
                    keptVisible.add(key)
                }
            }
            val replacement = data.copy(pageList = pages, pages = mergedPages, sending = keptVisible, errors = surviving)
            if (flow.compareAndSet(current, replacement)) {
                return
            }
        }
    }

    /** Builds the initial value of every field of [page] from its JSON default, skipping fields without one. */
    private fun buildFieldMap(page: FormInfo): Map<String, Any> =
        page.fields.mapNotNull { field ->
            val value: Any? = when (field.type.ordinal) {
                // Ordinals 0 and 6 read the default as text, and a missing, non-primitive or JSON
                // null default gives no entry.
                0, 6 -> {
                    val primitive = field.initial as? JsonPrimitive
                    val text = if (primitive == null || primitive is JsonNull) null else primitive.content
                    if (text != null) {
                        // A strict field is invalid when its value is not one of the offered options.
                        val invalid = field.options.isNotEmpty() && !field.custom &&
                            field.options.none { it.value == text }
                        FormText(text, invalid)
                    } else {
                        null
                    }
                }
                1, 2 -> {
                    // Unparsable text such as "abc" yields no entry, and a parsed number is never
                    // marked invalid.
                    val number = (field.initial as? JsonPrimitive)?.content?.toDoubleOrNull()
                    if (number != null) FormText(Delays.formatDecimal(number), false) else null
                }
                // A missing or non-boolean default becomes false, so this ordinal always yields an
                // entry.
                3 -> FlagValue((field.initial as? JsonPrimitive)?.booleanOrNull ?: false)
                4 -> {
                    // A non-array default reads as empty. Null elements are dropped and duplicates
                    // collapse, so ["x",null,"x"] gives {x}.
                    val items: Iterable<JsonElement> = field.initial as? JsonArray ?: emptyList()
                    val values = items.mapNotNull { element ->
                        val primitive = element as? JsonPrimitive
                        if (primitive == null || primitive is JsonNull) null else primitive.content
                    }
                    SetValue(values.toSet(), 2)
                }
                5 -> FlagValue(false)
                else -> throw NoWhenBranchMatchedException()
            }
            // Fields with a null value are skipped, and on duplicate keys toMap keeps the last
            // one.
            if (value != null) Pair(field.key, value) else null
        }.toMap()

    private suspend fun refreshState() {
        val flow = owner.state
        while (true) {
            val before = flow.value
            val data = before as BlockState
            // Loading is set before the fetch, and the loop retries until its swap wins.
            if (flow.compareAndSet(before, data.copy(loading = true))) {
                break
            }
        }
        try {
            val ctx = owner.selectionSource.current()
            // With no current selection, an empty item list is sent.
            val pages = ctx?.items ?: emptyList()
            val result = owner.repository.sessionInfo(owner.sectionId, ItemsProvider(pages, 1))
            while (true) {
                val before = flow.value
                val data = before as BlockState
                // On success the result is stored and loading cleared in one swap, so the trailing
                // loop is skipped.
                if (flow.compareAndSet(before, data.copy(submitResult = result, loading = false))) {
                    return
                }
            }
        } catch (ce: CancellationException) {
            // Loading is cleared before the rethrow so a cancelled refresh does not leave state
            // loading.
            flow.update { it.copy(loading = false) }
            throw ce
        } catch (ignored: Throwable) {
            // a failed submit only clears the loading flag below
        }
        // Reached only after a non-cancellation failure. It clears loading and leaves the previous
        // submitResult in place.
        while (true) {
            val before = flow.value
            val data = before as BlockState
            if (flow.compareAndSet(before, data.copy(loading = false))) {
                return
            }
        }
    }
}
