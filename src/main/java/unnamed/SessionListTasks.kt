package unnamed

import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.OpenCodeEvent
import dev.opencode.android.sessions.ChatProject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// The sessions list's coroutines (SessionListViewModel launches them).

private val SessionListViewModel.state get() = mutableState as MutableStateFlow<SessionListState>

/** The collectors the view model starts: kind 0 the server's state, 1 the previews, 2 the pins. */
class SessionLoadLambda(
    private val viewModel: SessionListViewModel,
    continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        when (kind.toInt()) {
            0 -> {
                var last: LoadStatus? = null
                vm.settings.state.collect { server ->
                    val status = MapUtils.toLoadStatus(server)
                    vm.state.update { it.copy(status = status) }
                    // The list loads whenever the server becomes ready (at the start too, when it already is).
                    if (status == LoadStatus.Ready && last != LoadStatus.Ready) vm.loadSessions()
                    last = status
                }
            }
            1 -> (vm.dataSource.previewsFlow as StateFlow<Map<String, String>>).collect { previews ->
                vm.state.update { it.copy(previews = previews) }
            }
            else -> (vm.navigator.pinnedAt as StateFlow<Map<String, Long>>).collect { pins ->
                vm.state.update { it.copy(pinnedIds = pins) }
            }
        }
    }
}

/** Kind 18: reloads the list on the server's session events; kind 19: mirrors the projects. */
class SourceCollector(
    private val source: Any,
    private val viewModel: SessionListViewModel,
    continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        if (kind.toInt() == 18) {
            (source as dev.opencode.android.repository.EventRepository).events.collect { event ->
                if (event is OpenCodeEvent.SessionCreated || event is OpenCodeEvent.SessionDeleted ||
                    event is OpenCodeEvent.SessionRenamed || event is OpenCodeEvent.SessionIdle || event is OpenCodeEvent.Reconnected
                ) {
                    vm.loadSessions()
                }
            }
        } else {
            ((source as dev.opencode.android.sessions.ProjectStore).projects as StateFlow<List<ChatProject>>).collect { projects ->
                vm.state.update { it.copy(projects = projects) }
            }
        }
    }
}

/** Pull to refresh: reloads the list (the query is the one shown when it started), then ends the refreshing state. */
class RefreshSessionsLambda(
    private val viewModel: SessionListViewModel,
    private val force: Boolean,
    private val query: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ProviderRefreshCoroutine(viewModel)()
        } finally {
            viewModel.state.update { it.copy(refreshing = false) }
        }
    }
}

/** Loads the list (ProviderRefreshCoroutine's session refresh). */
class SessionReloadLambda(
    private val viewModel: SessionListViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProviderRefreshCoroutine(viewModel)()
    }
}

/**
 * The list's actions: 0 rename, 1 delete, 2 new chat (temporary in temporary mode), 3 search after a pause,
 * 4 archive or restore, 5 set the default model.
 */
class SessionListTask(
    private val viewModel: SessionListViewModel,
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: SessionListViewModel, continuation: Continuation<*>?, kind: Byte) : this(viewModel, null, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        try {
            when (kind.toInt()) {
                0 -> {
                    vm.repository.renameSession((first as SessionSummary).id, second as String)
                    vm.loadSessions()
                }
                1 -> {
                    val id = (first as SessionSummary).id
                    vm.repository.deleteSession(id)
                    // The chat's preview, pin and project membership go with it.
                    vm.dataSource.removePreview(id)
                    vm.navigator.unpin(id)
                    vm.sessionManager.assignSession(id, null)
                    vm.loadSessions()
                }
                2 -> {
                    val temporary = vm.state.value.temporary
                    val model = vm.sessionRepository.fetchDefaultModel() ?: error("No model is available. Connect a provider first.")
                    val metadata = if (temporary) buildJsonObject { put("temporary", true) } else null
                    val session = vm.repository.createSession(null, model.ref(), null, metadata)
                    vm.state.update { it.copy(navigateTo = session.id) }
                }
                3 -> {
                    delay(300L)
                    vm.loadSessions()
                }
                4 -> {
                    val session = first as SessionSummary
                    vm.repository.setSessionArchived(session.id, !session.isArchived())
                    vm.loadSessions()
                }
                else -> {
                    val model = first as ModelSummary
                    vm.preferences.setLastSelected(model.ref())
                    vm.state.update { it.copy(defaultModel = model, modelMissing = false) }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            vm.state.update { it.copy(error = SessionListViewModel.errorMessage(e)) }
        }
    }
}

/** The models offered for new chats, from the catalog kept on the device. */
fun SessionListViewModel.loadAvailableModels(): List<ModelSummary> = sessionRepository.cachedModels()

/** Saves the last message of a chat as its preview in the list. */
suspend fun SessionListViewModel.loadPreview(session: SessionSummary) {
    val messages = runCatching { repository.getRecentMessages(session.id, 1) }.getOrNull() ?: return
    val text = messages.lastOrNull()?.let { it.bodyText ?: it.parts.filterIsInstance<TextPart>().lastOrNull()?.text }
    if (!text.isNullOrBlank()) dataSource.savePreview(session.id, text)
}
