/*
 * Drives the screen state for one chat session. It loads the session, its messages, pending
 * permissions and the model list from repositories, then keeps them current from a stream of
 * server events. Everything the UI sees lives in one ChatUiState flow. Messages come from two
 * sources: `persisted`, fetched from the session store, and `live`, built from streamed deltas and
 * optimistic sends. publishMessages merges the two, dropping live entries whose id already appears
 * in persisted. Loading waits for a Ready server, and sending first makes sure a usable model is
 * selected.
 */
package dev.opencode.android.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.memory.MemoryRepository
import dev.opencode.android.model.ChatMessage
import dev.opencode.android.model.MessagePart
import dev.opencode.android.model.MessageRole
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.OpenCodeEvent
import dev.opencode.android.model.PermissionDecision
import dev.opencode.android.model.PermissionRequest
import dev.opencode.android.model.ToolStatus
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelRefCodec
import dev.opencode.android.repository.ModelSelectionRepository
import dev.opencode.android.repository.SessionRepository
import dev.opencode.android.service.ServerState
import dev.opencode.android.service.ServerStateRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement

/**
 * `sessionID` is the one session that every repository call and every event filter below uses.
 */
class ChatViewModel(
    private val sessionID: String,
    private val sessions: SessionRepository,
    private val catalog: ModelCatalogRepository,
    private val selection: ModelSelectionRepository,
    private val events: EventRepository,
    private val serverState: ServerStateRepository,
    private val memory: MemoryRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(ChatUiState())
    val state: StateFlow<ChatUiState> = _state.asStateFlow()
    /**
     * Holds the last fetched history with memory blocks stripped. load and refreshMessages replace
     * it as a whole and never append to it.
     */
    private var persisted: List<ChatMessage> = emptyList()

    // Messages streamed from events that are not yet part of the persisted history.
    private val live = linkedMapOf<String, ChatMessage>()
    /**
     * Kept so that a new load() cancels the previous one, and only the latest load writes state.
     */
    private var loadJob: Job? = null

    init {
        load()
        // viewModelScope runs on the main dispatcher, so event handling and the other coroutines
        // here touch `live` and `persisted` on one thread.
        viewModelScope.launch { events.events.collect(::handleEvent) }
        viewModelScope.launch {
            serverState.state.collect { current ->
                if (current is ServerState.Ready && (_state.value.loading || _state.value.offline)) {
                    // Reloads only when Ready arrives while a load is still pending or the screen
                    // is offline. Later Ready emissions after a successful load do not refetch.
                    load()
                }
            }
        }
    }

    /**
     * A failure in the session or message fetch aborts the load and shows an error. Permissions
     * and models fall back to empty lists instead.
     */
    fun load() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _state.update { it.copy(loading = true, error = null) }
            if (serverState.state.value !is ServerState.Ready) {
                // Shows cached models and marks the screen offline. The Ready collector in init
                // reruns load once the server is up.
                _state.update { it.copy(loading = false, offline = true, models = catalog.cachedModels()) }
                return@launch
            }
            runCatching {
                val loadedSession = sessions.get(sessionID)
                val loadedMessages = sessions.messages(sessionID)
                val loadedPermissions = runCatching { sessions.permissions(sessionID) }.getOrDefault(emptyList())
                val loadedModels = runCatching { catalog.refresh().models }.getOrDefault(emptyList())
                // Model precedence is the per-session saved choice, then the session's own model,
                // then the last selected model.
                val savedModel = selection.sessionModel(sessionID) ?: loadedSession.model ?: selection.lastSelectedNow()
                val resolved = savedModel?.let { selected ->
                    loadedModels.firstOrNull { ModelRefCodec.matches(it, selected) }
                }
                // With a saved ref that is missing from loadedModels, resolved is null,
                // resolvedDefault is null and unavailable is true. With no saved ref at all,
                // chooseDefault picks one and no notice is shown.
                val resolvedDefault = if (savedModel != null) resolved else catalog.chooseDefault(loadedModels, null)
                val unavailable = savedModel != null && resolved == null
                // Stops here if a newer load cancelled this one, before any state is written.
                ensureActive()
                if (unavailable) {
                    _state.update { it.copy(modelNotice = "This chat's model is no longer available. Pick a model to continue.") }
                }
                persisted = loadedMessages.map { it.withoutInjectedMemory() }
                // Streamed messages are discarded because the freshly loaded history replaces
                // them.
                live.clear()
                _state.update {
                    it.copy(
                        loading = false,
                        session = loadedSession,
                        persisted = persisted,
                        models = loadedModels,
                        model = resolvedDefault?.ref(),
                        modelUnavailable = unavailable,
                        permissions = loadedPermissions,
                        offline = false,
                    )
                }
                // A session that has no model gets the resolved default. The server switch may
                // fail silently, but the choice is still stored locally.
                if (loadedSession.model == null && resolvedDefault != null) {
                    val coordinate = resolvedDefault.ref()
                    runCatching { sessions.switchModel(sessionID, coordinate) }
                    selection.setSessionModel(sessionID, coordinate)
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                _state.update {
                    it.copy(
                        loading = false,
                        error = throwable.userMessage(),
                        offline = serverState.state.value !is ServerState.Ready,
                    )
                }
            }
        }
    }

    fun updateInput(value: String) = _state.update { it.copy(input = value) }

    /**
     * Does nothing when the trimmed input is empty or a send is already in flight.
     */
    fun send() {
        val text = _state.value.input.trim()
        if (text.isEmpty() || _state.value.sending) return
        viewModelScope.launch {
            _state.update { it.copy(sending = true, error = null) }
            runCatching {
                // ensureModel may refresh the catalog and switch models. A null result becomes
                // this error message, which is shown to the user.
                val model = ensureModel() ?: error("Pick a model before sending.")
                // Tells the server to switch only when the session's recorded model differs from
                // the chosen one.
                if (_state.value.session?.model != model) sessions.switchModel(sessionID, model)
                val sessionForMemory = _state.value.session
                val prefix = memory.promptPrefix(sessionID, sessionForMemory?.isTemporary == true)
                // The prefix is joined to the text with a blank line. User messages loaded later
                // have <memory>…</memory> spans removed by withoutInjectedMemory.
                val prompt = if (prefix.isNullOrBlank()) text else "$prefix\n\n$text"
                val receipt = sessions.prompt(sessionID, prompt)
                // Optimistic user message keyed by receipt.inboxID, holding the text without the
                // prefix. It stays in `live` until a fetched history contains that same id.
                live[receipt.inboxID] = ChatMessage(
                    receipt.inboxID,
                    MessageRole.USER,
                    System.currentTimeMillis(),
                    null,
                    text,
                    emptyList(),
                    null,
                    model,
                    null,
                    null,
                )
                publishMessages()
                _state.update { it.copy(input = "", busy = true) }
                delay(200)
                // preserveBusy keeps the busy flag that was set just above, so the refresh does
                // not clear it while the run proceeds.
                refreshMessages(preserveBusy = true)
            }.onFailure { throwable ->
                _state.update { it.copy(error = throwable.userMessage()) }
            }
            // Runs after both success and failure, so the send button is always released.
            _state.update { it.copy(sending = false) }
        }
    }

    /**
     * Only asks the server to interrupt. Busy is cleared later by the SessionIdle or status
     * events.
     */
    fun stop() {
        viewModelScope.launch {
            runCatching { sessions.interrupt(sessionID) }
                .onFailure { throwable -> _state.update { it.copy(error = throwable.userMessage()) } }
        }
    }

    /**
     * Failures are ignored and the current model list is kept.
     */
    fun refreshModels() {
        viewModelScope.launch {
            runCatching { catalog.refresh().models }.onSuccess { models ->
                _state.update { it.copy(models = models) }
            }
        }
    }

    /**
     * State changes only after the server and both selection stores succeed. Success also clears
     * any unavailable-model notice.
     */
    fun switchModel(model: ModelSummary) {
        viewModelScope.launch {
            val coordinate = model.ref()
            runCatching {
                sessions.switchModel(sessionID, coordinate)
                selection.setSessionModel(sessionID, coordinate)
                selection.setLastSelected(coordinate)
                _state.update { it.copy(model = coordinate, modelUnavailable = false, modelNotice = null, error = null) }
            }.onFailure { throwable ->
                _state.update { it.copy(error = throwable.userMessage()) }
            }
        }
    }

    /**
     * Removes the request locally once the server accepts the reply. A later PermissionReplied
     * event filters by the same id, so the removal happens only once in effect.
     */
    fun replyPermission(request: PermissionRequest, decision: PermissionDecision) {
        viewModelScope.launch {
            runCatching {
                sessions.replyPermission(sessionID, request.id, decision)
                _state.update { state -> state.copy(permissions = state.permissions.filterNot { it.id == request.id }) }
            }.onFailure { throwable ->
                _state.update { it.copy(error = throwable.userMessage()) }
            }
        }
    }

    fun rename(title: String) {
        viewModelScope.launch {
            runCatching {
                sessions.rename(sessionID, title)
                _state.update { state -> state.copy(session = state.session?.copy(title = title)) }
            }.onFailure { throwable -> _state.update { it.copy(error = throwable.userMessage()) } }
        }
    }

    /**
     * onDeleted runs only after the server delete and the stored selection cleanup both succeed.
     */
    fun delete(onDeleted: () -> Unit) {
        viewModelScope.launch {
            runCatching {
                sessions.delete(sessionID)
                selection.clearSession(sessionID)
                onDeleted()
            }.onFailure { throwable -> _state.update { it.copy(error = throwable.userMessage()) } }
        }
    }

    fun autoScrollChanged(enabled: Boolean) = _state.update { it.copy(autoScroll = enabled) }

    /**
     * Clears only modelNotice, not error.
     */
    fun clearMessage() = _state.update { it.copy(modelNotice = null) }

    fun clearError() = _state.update { it.copy(error = null) }

    /**
     * Returns the current model if it is in the known list. Otherwise it tries to pick and apply a
     * replacement.
     */
    private suspend fun ensureModel(): ModelRef? {
        val current = _state.value.model
        if (current != null && _state.value.models.any { ModelRefCodec.matches(it, current) }) return current
        // A null model flagged unavailable means load found the saved model missing. The user must
        // pick one, so nothing is chosen automatically.
        if (current == null && _state.value.modelUnavailable) return null
        // If the refresh fails, the models already in state are used instead.
        val loaded = runCatching { catalog.refresh().models }.getOrDefault(_state.value.models)
        val resolved = catalog.chooseDefault(loaded, current) ?: return null
        val coordinate = resolved.ref()
        // A failure here propagates to send's onFailure, and the state update below is skipped.
        sessions.switchModel(sessionID, coordinate)
        selection.setSessionModel(sessionID, coordinate)
        selection.setLastSelected(coordinate)
        _state.update {
            it.copy(
                models = loaded,
                model = coordinate,
                modelUnavailable = false,
                modelNotice = if (current != null) "The previous model is unavailable; using ${resolved.name}." else null,
            )
        }
        return coordinate
    }

    /**
     * A failed fetch returns early and leaves both message lists and busy unchanged.
     */
    private suspend fun refreshMessages(preserveBusy: Boolean) {
        val loaded = runCatching { sessions.messages(sessionID) }.getOrNull() ?: return
        persisted = loaded.map { it.withoutInjectedMemory() }
        val persistedIDs = loaded.map { it.id }.toSet()
        // If live holds {u1, a1} and the loaded ids are {u1}, live becomes {a1}.
        val retained = live.filterKeys { it !in persistedIDs }
        live.clear()
        live.putAll(retained)
        publishMessages()
        // Matches publishMessages' result, because retained is exactly the set of live entries not
        // in history. Busy is cleared unless the caller asks to keep it.
        _state.update { it.copy(persisted = persisted + retained.values, busy = if (preserveBusy) it.busy else false) }
    }

    private suspend fun finishRun() {
        // Gives the server a moment before the history fetch. busy is set false again afterwards
        // because refreshMessages skips that when its fetch fails.
        delay(250)
        refreshMessages(preserveBusy = false)
        _state.update { it.copy(busy = false) }
    }

    /**
     * Live entries follow the persisted ones in insertion order, which the linked map preserves.
     */
    private fun publishMessages() {
        val persistedIDs = persisted.mapTo(hashSetOf(), ChatMessage::id)
        val pending = live.values.filterNot { it.id in persistedIDs }
        _state.update { it.copy(persisted = persisted + pending) }
    }

    /**
     * Every case except Reconnected checks that the event belongs to this session. Reconnected
     * refreshes regardless and keeps the current busy flag. For SessionStatus, any status other
     * than "busy" clears busy.
     */
    private fun handleEvent(event: OpenCodeEvent) {
        when (event) {
            is OpenCodeEvent.TextDelta -> if (event.sessionID == sessionID) appendText(event.messageID, event.delta)
            is OpenCodeEvent.TextEnded -> if (event.sessionID == sessionID) setText(event.messageID, event.text)
            is OpenCodeEvent.ReasoningDelta -> if (event.sessionID == sessionID) appendReasoning(event.messageID, event.delta)
            is OpenCodeEvent.ReasoningEnded -> if (event.sessionID == sessionID) setReasoning(event.messageID, event.text)
            is OpenCodeEvent.ToolCalled -> if (event.sessionID == sessionID) upsertTool(event.messageID, event.toolID, event.name, event.input, ToolStatus.RUNNING)
            is OpenCodeEvent.ToolSucceeded -> if (event.sessionID == sessionID) updateTool(event.messageID, event.toolID, ToolStatus.COMPLETED, null)
            is OpenCodeEvent.ToolFailed -> if (event.sessionID == sessionID) updateTool(event.messageID, event.toolID, ToolStatus.ERROR, event.error)
            is OpenCodeEvent.SessionStatus -> if (event.sessionID == sessionID) _state.update { it.copy(busy = event.status == "busy") }
            is OpenCodeEvent.SessionIdle -> if (event.sessionID == sessionID) {
                _state.update { it.copy(busy = false) }
                // The run has ended, so the history is refetched to replace the streamed parts.
                viewModelScope.launch { finishRun() }
            }
            is OpenCodeEvent.ExecutionFailed -> if (event.sessionID == sessionID) {
                // A blank failure message falls back to "The run failed."
                _state.update { it.copy(error = event.message.takeIf(String::isNotBlank) ?: "The run failed.") }
                viewModelScope.launch { finishRun() }
            }
            is OpenCodeEvent.PermissionAsked -> if (event.request.sessionID == sessionID) {
                // distinctBy keeps the first occurrence, so a repeated ask with the same id leaves
                // the existing entry in place.
                _state.update { it.copy(permissions = (it.permissions + event.request).distinctBy(PermissionRequest::id)) }
            }
            is OpenCodeEvent.PermissionReplied -> if (event.sessionID == sessionID) {
                _state.update { it.copy(permissions = it.permissions.filterNot { request -> request.id == event.requestID }) }
            }
            is OpenCodeEvent.Reconnected -> viewModelScope.launch { refreshMessages(_state.value.busy) }
            else -> Unit
        }
    }

    /**
     * Only the first Text part grows, and an unknown messageID creates an assistant message. Parts
     * [Reasoning("r")] plus delta "Hi" become [Reasoning("r"), Text("Hi")], and a further delta
     * "!" then gives Text("Hi!").
     */
    private fun appendText(messageID: String, delta: String) {
        val message = live[messageID]
        val parts = message?.parts.orEmpty()
        val index = parts.indexOfFirst { it is MessagePart.Text }
        val nextText = if (index >= 0) (parts[index] as MessagePart.Text).text + delta else delta
        val nextParts = if (index >= 0) parts.toMutableList().apply { this[index] = MessagePart.Text(nextText) } else parts + MessagePart.Text(nextText)
        live[messageID] = (message ?: liveMessage(messageID)).copy(parts = nextParts)
        publishMessages()
    }

    /**
     * The final text overwrites whatever the deltas built, or adds a Text part if none exists.
     */
    private fun setText(messageID: String, text: String) {
        val message = live[messageID]
        val parts = message?.parts.orEmpty()
        val index = parts.indexOfFirst { it is MessagePart.Text }
        val nextParts = if (index >= 0) parts.toMutableList().apply { this[index] = MessagePart.Text(text) } else parts + MessagePart.Text(text)
        live[messageID] = (message ?: liveMessage(messageID)).copy(parts = nextParts)
        publishMessages()
    }

    /**
     * Same accumulation as appendText, applied to the first Reasoning part.
     */
    private fun appendReasoning(messageID: String, delta: String) {
        val message = live[messageID]
        val parts = message?.parts.orEmpty()
        val index = parts.indexOfFirst { it is MessagePart.Reasoning }
        val nextText = if (index >= 0) (parts[index] as MessagePart.Reasoning).text + delta else delta
        val nextParts = if (index >= 0) parts.toMutableList().apply { this[index] = MessagePart.Reasoning(nextText) } else parts + MessagePart.Reasoning(nextText)
        live[messageID] = (message ?: liveMessage(messageID)).copy(parts = nextParts)
        publishMessages()
    }

    private fun setReasoning(messageID: String, text: String) {
        val message = live[messageID]
        val parts = message?.parts.orEmpty()
        val index = parts.indexOfFirst { it is MessagePart.Reasoning }
        val nextParts = if (index >= 0) parts.toMutableList().apply { this[index] = MessagePart.Reasoning(text) } else parts + MessagePart.Reasoning(text)
        live[messageID] = (message ?: liveMessage(messageID)).copy(parts = nextParts)
        publishMessages()
    }

    /**
     * A tool with the same toolID is replaced in place, which resets its outputs and error. The
     * message is created if it is absent.
     */
    private fun upsertTool(messageID: String, toolID: String, name: String, input: JsonElement, status: ToolStatus) {
        val message = live[messageID] ?: liveMessage(messageID)
        val parts = message.parts.toMutableList()
        val tool = MessagePart.ToolCall(toolID, name, status, input, emptyList(), null)
        val index = parts.indexOfFirst { it is MessagePart.ToolCall && it.id == toolID }
        if (index >= 0) parts[index] = tool else parts += tool
        live[messageID] = message.copy(parts = parts)
        publishMessages()
    }

    /**
     * Events are ignored for a message no longer in live, such as one dropped once history
     * contained it, or for an unknown toolID.
     */
    private fun updateTool(messageID: String, toolID: String, status: ToolStatus, error: String?) {
        val message = live[messageID] ?: return
        val parts = message.parts.toMutableList()
        val index = parts.indexOfFirst { it is MessagePart.ToolCall && it.id == toolID }
        if (index < 0) return
        val existing = parts[index] as MessagePart.ToolCall
        parts[index] = existing.copy(status = status, error = error)
        live[messageID] = message.copy(parts = parts)
        publishMessages()
    }

    /**
     * Placeholder assistant message stamped with the current time and the currently selected
     * model.
     */
    private fun liveMessage(id: String) = ChatMessage(
        id,
        MessageRole.ASSISTANT,
        System.currentTimeMillis(),
        null,
        null,
        emptyList(),
        null,
        _state.value.model,
        null,
        null,
    )

    // Strips the memory block that is prepended to user prompts before sending.
    private fun ChatMessage.withoutInjectedMemory(): ChatMessage {
        // Only user messages can carry the injected prefix.
        if (role != MessageRole.USER) return this
        // (?s) lets the dot match newlines, so multi-line blocks are removed. The lazy match
        // removes each block separately and keeps the text between blocks. A null bodyText returns
        // the message unchanged.
        val cleaned = bodyText?.replace(Regex("(?s)<memory>.*?</memory>"), "")?.trim() ?: return this
        // The same instance is returned when nothing was removed.
        return if (cleaned == bodyText) this else copy(bodyText = cleaned)
    }

    /**
     * Falls back to the exception's simple class name when its message is null or blank.
     */
    private fun Throwable.userMessage() = message?.takeIf(String::isNotBlank) ?: javaClass.simpleName
}
