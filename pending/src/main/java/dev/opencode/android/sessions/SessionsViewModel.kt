/*
 * Holds the session list screen's state and keeps it in step with the server. Session events and
 * search edits trigger a delayed reload, and a return to Ready after downtime triggers an
 * immediate one. Each load cancels the load before it, checks server readiness, fetches non-hidden
 * sessions for the current search and resolves the default model, all written into one StateFlow.
 * Create, rename and delete call the repositories and then either set a one-shot navigation id or
 * reload. Failures are stored in the error field as readable text.
 */
package dev.opencode.android.sessions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.model.OpenCodeEvent
import dev.opencode.android.model.SessionSummary
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelSelectionRepository
import dev.opencode.android.repository.SessionRepository
import dev.opencode.android.service.ServerState
import dev.opencode.android.service.ServerStateRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SessionsViewModel(
    private val sessions: SessionRepository,
    private val catalog: ModelCatalogRepository,
    private val selection: ModelSelectionRepository,
    private val events: EventRepository,
    private val serverState: ServerStateRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(SessionsUiState())
    val state: StateFlow<SessionsUiState> = _state.asStateFlow()
    /**
     * Only the newest load may run, so a slow earlier fetch for an old search cannot overwrite
     * newer results.
     */
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            events.events.collect { event ->
                if (event is OpenCodeEvent.SessionCreated || event is OpenCodeEvent.SessionDeleted || event is OpenCodeEvent.SessionRenamed || event is OpenCodeEvent.Reconnected) {
                    // Goes through scheduleLoad, so a burst of events waits 250 ms instead of
                    // fetching at once.
                    scheduleLoad()
                }
            }
        }
        // When the server comes back online after downtime, reload sessions.
        viewModelScope.launch {
            // Reloads only when the last load saw the server down. Ordinary Ready emissions,
            // including the first value collected at start, cause no extra load.
            serverState.state.collect { st ->
                if (st is ServerState.Ready && _state.value.serverDown) load()
            }
        }
    }

    fun load() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _state.update { it.copy(loading = true, error = null) }
            // Without a ready server the fetch is skipped, and the current sessions list stays as
            // it is, marked serverDown.
            if (serverState.state.value !is ServerState.Ready) {
                _state.update { it.copy(loading = false, serverDown = true) }
                return@launch
            }
            try {
                // Reads search when the job runs, so the latest typed query is used.
                val result = sessions.list(search = _state.value.search)
                    .filterNot(SessionSummary::isHidden)
                val previous = selection.lastSelectedNow()
                val defaultModel = catalog.resolveDefault()
                // If the last picked model is provider a, model x, and the default resolves to a,
                // y, the message names y. If there was no previous pick, or it matches the
                // default, this is null and any existing message is kept.
                val availabilityMessage = previous
                    ?.takeIf { previousRef -> defaultModel != null && (previousRef.providerID != defaultModel.providerID || previousRef.id != defaultModel.id) }
                    ?.let { "The previous model is unavailable; new chats use ${defaultModel?.name}." }
                _state.update {
                    it.copy(
                        loading = false,
                        sessions = result,
                        defaultModel = defaultModel,
                        error = if (defaultModel == null) "No usable model yet. Connect a provider or check your connection." else null,
                        message = availabilityMessage ?: it.message,
                        serverDown = false,
                    )
                }
            } catch (error: Throwable) {
                _state.update {
                    it.copy(
                        loading = false,
                        error = error.userMessage(),
                        serverDown = serverState.state.value !is ServerState.Ready,
                    )
                }
            }
        }
    }

    fun updateSearch(value: String) {
        _state.update { it.copy(search = value) }
        scheduleLoad()
    }

    fun createChat(temporary: Boolean = false) {
        // Ignores the call while an earlier creation is still marked in progress.
        if (_state.value.creating) return
        viewModelScope.launch {
            _state.update { it.copy(creating = true, error = null) }
            try {
                val model = catalog.resolveDefault()
                    ?: error("No model is available. Connect a provider first.")
                // Metadata carries temporary = true only for temporary chats; otherwise none is
                // sent.
                val session = sessions.create(model = model.ref(), metadata = if (temporary) buildJsonObject { put("temporary", true) } else null)
                // Stores the model chosen for this session, so the chat opens with the model it
                // was created with.
                selection.setSessionModel(session.id, model.ref())
                _state.update { it.copy(creating = false, newSessionID = session.id) }
            } catch (error: Throwable) {
                _state.update { it.copy(creating = false, error = error.userMessage()) }
            }
        }
    }

    /**
     * newSessionID is a one-shot signal; the UI must clear it after navigating or it would
     * navigate again.
     */
    fun consumeNavigation() {
        _state.update { it.copy(newSessionID = null) }
    }

    fun rename(session: SessionSummary, title: String) {
        viewModelScope.launch {
            try {
                sessions.rename(session.id, title)
                load()
            } catch (error: Throwable) {
                _state.update { it.copy(error = error.userMessage()) }
            }
        }
    }

    fun delete(session: SessionSummary) {
        viewModelScope.launch {
            try {
                sessions.delete(session.id)
                // Drops the per-session model choice once the session is gone.
                selection.clearSession(session.id)
                load()
            } catch (error: Throwable) {
                _state.update { it.copy(error = error.userMessage()) }
            }
        }
    }

    fun clearError() = _state.update { it.copy(error = null) }

    fun clearMessage() = _state.update { it.copy(message = null) }

    /**
     * Each call launches its own delayed load. Because load cancels the previous job, overlapping
     * calls mostly leave only the last load running.
     */
    private fun scheduleLoad() {
        viewModelScope.launch {
            delay(250)
            load()
        }
    }

    /**
     * A null or blank message falls back to the exception's simple class name, such as
     * "IOException".
     */
    private fun Throwable.userMessage(): String = message?.takeIf(String::isNotBlank) ?: this::class.java.simpleName
}
