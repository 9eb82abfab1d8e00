/*
 * Keeps a long-term memory store up to date by having a model turn recent chat sessions into add,
 * update and delete operations. runPending checks the settings and server state, picks a model,
 * installs the curator agent, and then calls curate once for each eligible session. curate builds
 * a transcript and opens a throwaway session with the memory-curator agent. It prompts that
 * session with the current memory and the transcript, polls for the reply through awaitAnswer,
 * applies the parsed operations, and deletes the session. A session is marked processed only when
 * curate returns true.
 */
package dev.opencode.android.memory

import dev.opencode.android.model.ChatMessage
import dev.opencode.android.model.MessagePart
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelRefCodec
import dev.opencode.android.repository.SessionRepository
import unnamed.ServerRunning
import dev.opencode.android.service.ServerStateRepository
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class MemoryCurator(
    private val sessions: SessionRepository,
    private val catalog: ModelCatalogRepository,
    private val settings: MemorySettings,
    private val memory: MemoryRepository,
    private val installer: MemoryAgentInstaller,
    private val serverState: ServerStateRepository,
) {
    /**
     * Returns how many sessions were curated in this pass. It returns 0 when memory is disabled,
     * the server is not running, or the catalog refresh fails or yields no models.
     */
    suspend fun runPending(): Int {
        if (!settings.enabled) return 0
        if (serverState.state.value !is ServerRunning) return 0

        val models = runCatching { catalog.refresh() }.getOrNull()?.models.orEmpty()
        if (models.isEmpty()) return 0
        val saved = settings.curatorModel
        // The saved model is used only while it still matches a catalog entry. Otherwise the
        // cheapest model is chosen, and that choice is written back to settings on the next step.
        val model = saved?.let { ref -> models.firstOrNull { ModelRefCodec.matches(it, ref) } }
            ?: cheapest(models)
            ?: return 0
        if (saved == null || !ModelRefCodec.matches(model, saved)) settings.curatorModel = model.ref()

        // A failed install is ignored. The half-second delay follows it whether or not it
        // succeeded.
        runCatching { installer.install(model.ref()) }
        kotlinx.coroutines.delay(500)

        // Considers at most 50 sessions and skips hidden and temporary ones.
        val candidates = runCatching { sessions.list(50) }.getOrDefault(emptyList())
        var done = 0
        for (session in candidates) {
            if (session.isHidden || session.isTemporary) continue
            val messages = runCatching { sessions.messages(session.id, 200) }.getOrDefault(emptyList())
            if (messages.isEmpty()) continue
            val newest = messages.last().id
            // A session is re-curated only after its newest message id changes. A failed curate
            // leaves the marker as it was, so the session is tried again on the next pass.
            if (memory.lastProcessed(session.id) == newest) continue
            if (curate(session.id, session.title, model, messages)) {
                memory.markProcessed(session.id, newest)
                done++
            }
        }
        return done
    }

    private suspend fun curate(
        sessionID: String,
        title: String?,
        model: dev.opencode.android.model.ModelSummary,
        messages: List<ChatMessage>,
    ): Boolean {
        val transcript = transcript(messages)
        // A transcript that is blank, for example one holding only memory blocks, counts as not
        // handled.
        if (transcript.isBlank()) return false
        val current = memory.summary()
        val session = runCatching {
            sessions.create(
                title = "Memory curator",
                model = model.ref(),
                agent = "memory-curator",
                metadata = buildJsonObject { put("memoryCurator", true) },
            )
        }.getOrNull() ?: return false

        val prompt = buildString {
            append("Session title: ").append(title)
            // Blank memory is sent as "(empty)" rather than as an empty section.
            append("\n\nCurrent memory:\n").append(current.ifBlank { "(empty)" })
            append("\n\nTranscript:\n").append(transcript)
            append("\n\nReturn the JSON operations now.\n")
        }
        // Any parsed answer counts as handled; a missing answer or a failure does not.
        val applied = runCatching {
            sessions.prompt(session.id, prompt)
            val answer = awaitAnswer(session.id) ?: return@runCatching false
            when (val parsed = CuratorParser.parse(answer)) {
                is CuratorOutput.Operations -> storeApply(parsed.operations)
                CuratorOutput.Empty -> Unit
                is CuratorOutput.Invalid -> Unit
            }
            true
        }.getOrDefault(false)
        // The curator session is deleted whether or not prompting succeeded, and a failed delete
        // is ignored.
        runCatching { sessions.delete(session.id) }
        return applied
    }

    private fun storeApply(operations: List<MemoryOperation>) {
        // Enabled is checked again here, so operations that arrive after memory was switched off
        // during a run are dropped.
        if (!settings.enabled) return
        for (operation in operations) {
            when (operation) {
                is MemoryOperation.Add -> memory.addFact(operation.text, operation.topic)
                is MemoryOperation.Update -> memory.updateFact(operation.id, operation.text)
                is MemoryOperation.Delete -> memory.deleteFact(operation.id)
            }
        }
    }

    private suspend fun awaitAnswer(sessionID: String): String? {
        // Polls up to 60 times at one-second intervals, so it gives up after roughly a minute and
        // returns null.
        repeat(60) {
            kotlinx.coroutines.delay(1_000L)
            val messages = runCatching { sessions.messages(sessionID, 20) }.getOrDefault(emptyList())
            val assistant = messages.lastOrNull { it.role == dev.opencode.android.model.MessageRole.ASSISTANT }
            if (assistant != null) {
                val text = assistant.parts.filterIsInstance<MessagePart.Text>().joinToString("\n") { it.text }
                    .ifBlank { assistant.bodyText.orEmpty() }
                // Only a finished reply is taken: text mentioning "operations" may still be streaming.
                if (assistant.finish != null && text.isNotBlank()) {
                    return text
                }
            }
            // This second exit needs three things: the last message is a system message, some
            // system message has no parts, and an assistant message exists. It then returns the
            // assistant's text even if that reply is unfinished or empty.
            if (messages.lastOrNull { it.role == dev.opencode.android.model.MessageRole.SYSTEM && it.parts.isEmpty() } != null &&
                messages.lastOrNull()?.role == dev.opencode.android.model.MessageRole.SYSTEM &&
                assistant != null
            ) {
                return assistant.parts.filterIsInstance<MessagePart.Text>().joinToString("\n") { it.text }
            }
        }
        return null
    }

    private fun transcript(messages: List<ChatMessage>): String {
        val builder = StringBuilder()
        for (message in messages) {
            // Only user and assistant messages contribute. Other roles, and users with a null
            // body, are skipped.
            val text = when (message.role) {
                dev.opencode.android.model.MessageRole.USER -> message.bodyText
                dev.opencode.android.model.MessageRole.ASSISTANT -> message.parts.filterIsInstance<MessagePart.Text>()
                    .joinToString("\n") { it.text }.ifBlank { message.bodyText.orEmpty() }
                else -> null
            } ?: continue
            // Removes every memory block, including blocks that span lines. The match is
            // non-greedy, so text lying between two blocks is kept.
            val clean = text.replace(Regex("(?s)<memory>.*?</memory>"), "").trim()
            if (clean.isBlank()) continue
            val who = if (message.role == dev.opencode.android.model.MessageRole.USER) "User" else "Assistant"
            builder.append(who).append(": ").append(clean).append("\n\n")
            // If appending brings the length to 12,050, it is cut back to 12,000 and the loop
            // stops. The cut can fall in the middle of a message.
            if (builder.length > MAX_TRANSCRIPT_CHARS) {
                builder.setLength(MAX_TRANSCRIPT_CHARS)
                break
            }
        }
        return builder.toString()
    }

    /**
     * A missing cost counts as 0.0. A model with costs 1.0 and 2.0 (sum 3.0) therefore loses to
     * one with no listed costs (sum 0.0). On a tie, the first model in the list wins.
     */
    private fun cheapest(models: List<dev.opencode.android.model.ModelSummary>): dev.opencode.android.model.ModelSummary? =
        models.minByOrNull { (it.costInput ?: 0.0) + (it.costOutput ?: 0.0) }

    private companion object {
        const val MAX_TRANSCRIPT_CHARS = 12_000
    }
}
