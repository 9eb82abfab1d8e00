/*
 * Sweeps recent chat sessions and folds their new conversation text into a stored memory. For each
 * session it sends the current memory and a transcript to a temporary curator session on the
 * server, polls for the reply, parses it into operations and applies them. runCuratorIfEligible
 * checks availability and server readiness and holds the mutex before runCuratorSweep runs. The
 * sweep picks a model and skips sessions that are already curated or still generating. Progress is
 * kept per session under the "last_<id>" preference, which is written only after curateSession
 * succeeds.
 */
package unnamed

import dev.opencode.android.repository.ChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.coroutines.cancellation.CancellationException

internal class MemoryCurator(
    private val api: SessionRepository,
    private val repository: ChatRepository,
    private val curatorRunner: ChatEventSource,
    private val settings: ChatConnection,
    private val sessionState: AgentConfigStore,
    private val lock: ServerEventSink,
) {
    /**
     * Taken with tryLock rather than lock, so an overlapping call returns 0 immediately instead of
     * waiting for a running sweep.
     */
    private val mutex = Mutex()

    private suspend fun loadCurrentMemory(): String? = withContext(Dispatchers.IO) {
        Memory.loadFile(settings.prefs)
    }

    private suspend fun curateSession(
        sessionId: String,
        title: String,
        model: AgentModel,
        messages: List<ChatMessage>,
        generation: Long,
    ): Boolean {
        val prefs = settings.prefs
        val memoryFrom = prefs.getLong("memory_from_$sessionId", 0L)
        val deletedAt = prefs.getLong("deleted_at", 0L)
        // The later of the per-session start and the global deletion time wins, and 0 means no
        // time filter; with memoryFrom 100 and deletedAt 250, messages created before 250 are
        // dropped.
        val cutoff = maxOf(memoryFrom, deletedAt)
        val lastCurated = prefs.getString("last_$sessionId", null)
        // When the marker is null or not in the list, indexOfFirst gives -1, so drop(0) keeps
        // every message; otherwise everything through the marker is dropped.
        val afterMarker = messages.drop(messages.indexOfFirst { it.id == lastCurated } + 1)
        val newMessages = afterMarker.filter { cutoff == 0L || it.createdAt >= cutoff }

        val transcript = buildString {
            for (msg in newMessages) {
                // Assistant messages use their joined text parts and fall back to bodyText when
                // those are blank; other roles give null and are skipped once sanitized text turns
                // out blank.
                val raw = when (msg.role) {
                    MessageRole.USER -> msg.bodyText
                    MessageRole.ASSISTANT -> (msg.parts.filterIsInstance<TextPart>()
                        .joinToString("\n") { it.text }.takeIf { it.isNotBlank() }) ?: msg.bodyText
                    else -> null
                }
                val text = TranscriptSanitizer.sanitize(raw.orEmpty())
                if (text.isBlank()) continue
                val role = if (msg.role == MessageRole.USER) "User" else "Assistant"
                append("$role: $text\n\n")
                // Caps the transcript at 12,000 characters, which can cut a message mid-text and
                // drops every later message.
                if (length > 12_000) {
                    setLength(12_000)
                    break
                }
            }
        }
        // Returning false leaves the session's marker unchanged, so the same messages are
        // considered again on the next sweep.
        if (transcript.isBlank()) return false

        val currentMemory = loadCurrentMemory().orEmpty()

        val curationSession =
            runCatching {
                api.createSession(
                    "Memory curator",
                    AgentModel.toRef(model),
                    "memory-curator",
                    JsonObject(
                        mapOf("memoryCurator" to JsonPrimitive(true)),
                    ),
                )
            }.getOrNull() ?: return false

        // Cancellation is rethrown rather than turned into false, and the curator session is
        // deleted under NonCancellable so cleanup still runs on a cancelled coroutine.
        return try {
            val prompt = buildString {
                append("Session title: $title\n\n")
                append("Current memory:\n")
                append(currentMemory.ifBlank { "(empty)" })
                append("\n\nTranscript:\n")
                append(transcript)
                append("\n\nReturn the JSON operations now.\n")
            }
            api.sendPrompt(curationSession.id, prompt, emptyList(), null)
            val reply = pollAssistantReply(curationSession.id) ?: return false
            when (val parsed = ActivityBoundsCalculator.parseOperations(reply)) {
                is OperationsList -> settings.applyOperations(parsed.operations, generation)
                NoOperations -> Unit
                is ParseFailure -> Unit
            }
            // True is returned even when nothing parses or no operations come back, so the caller
            // still advances the marker and those messages are not resent.
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        } finally {
            withContext(NonCancellable) { api.deleteSession(curationSession.id) }
        }
    }

    /**
     * Polls once a second up to 60 times, reading the newest assistant message. It returns text
     * once that message is finished without an "error" finish and null on error, timeout or blank
     * text. Failed fetches count as empty and polling goes on.
     */
    private suspend fun pollAssistantReply(sessionId: String): String? {
        repeat(60) {
            ChatUtils.delayCoroutine(1_000)
            val recent =
                runCatching { api.getRecentMessages(sessionId, limit = 20) }
                    .getOrDefault(emptyList())
            val assistant =
                recent.lastOrNull {
                    it.role == MessageRole.ASSISTANT
                } ?: return@repeat
            if (assistant.completedAt != null || assistant.finish != null) {
                if (assistant.finish != "error") {
                    val text = assistant.parts.filterIsInstance<TextPart>()
                        .joinToString("\n") { it.text }
                        .ifBlank { assistant.bodyText.orEmpty() }
                        .ifBlank { null }
                    return text
                }
                return null
            }
        }
        return null
    }

    suspend fun runCuratorSweep(): Int {
        val models = runCatching { repository.fetchModels().models }.getOrDefault(emptyList())
        if (models.isEmpty()) return 0

        // A stored curator_model must match an available model by provider and model id, otherwise
        // the sweep returns 0 instead of falling back to a usable model.
        val selected =
            JsonSerializers.parseModelRef(curatorRunner.prefs.getString("curator_model", null))
        val model =
            if (selected != null) {
                models.firstOrNull {
                    it.providerId == selected.providerId && it.modelId == selected.modelId
                } ?: return 0
            } else {
                models.firstOrNull { it.isUsable } ?: return 0
            }

        // Both the result and any failure are ignored here, and a 500 ms pause follows before
        // sessions are listed.
        runCatching { sessionState.fetchAgentState(AgentModel.toRef(model)) }
        ChatUtils.delayCoroutine(500)

        val prefs = settings.prefs
        val generation = prefs.getLong("generation", 0L)
        val sessions = runCatching { api.listSessions(50, null, null) }
            .getOrDefault(emptyList())

        var processed = 0
        for (session in sessions) {
            if (session.isMemoryCurator || session.isTemporary) continue

            val recent = runCatching { api.getRecentMessages(session.id, 200) }
                .getOrDefault(emptyList())
            if (recent.isEmpty()) continue

            // Captured before curation, so the marker saved afterwards is the last message of this
            // fetch, not of anything that arrives during curation.
            val latest = recent.last().id
            val lastCurated = prefs.getString("last_${session.id}", null)
            if (lastCurated == latest) continue

            // Skip if the session is still in the middle of generating.
            if (recent.last().role == MessageRole.USER) continue
            val assistant = recent.lastOrNull { it.role == MessageRole.ASSISTANT } ?: continue
            // Both completedAt and finish being null means the reply is still in progress.
            if (assistant.completedAt == null && assistant.finish == null) continue

            if (curateSession(session.id, session.title, model, recent, generation)) {
                prefs.edit().putString("last_${session.id}", latest).apply()
                processed++
            }
        }
        return processed
    }

    suspend fun runCuratorIfEligible(): Int {
        if (!curatorRunner.isAvailable()) return 0
        if (lock.state.value !is ServerReady) return 0
        if (!mutex.tryLock()) return 0
        // The finally only runs after tryLock succeeded, so unlock always matches a held lock.
        return try {
            runCuratorSweep()
        } finally {
            mutex.unlock()
        }
    }
}
