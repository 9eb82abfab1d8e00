/*
 * Runs one of two refresh jobs from a single suspend call, chosen by the constructor used:
 * removing a provider's stored credentials, or reloading the session list. The provider path
 * deletes credentials, reloads config, clears the cache, posts a message and refreshes the holder,
 * and puts any failure in the state's error. The session path lists sessions, resolves the default
 * and available models, drops stored previews, pins and project links for sessions that are gone,
 * starts preview loads, and publishes the result in one state update.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import dev.opencode.android.sessions.ChatProject
import dev.opencode.android.sessions.SessionFilter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProviderRefreshCoroutine private constructor(
    private val providerId: String?,
    private val holder: ProvidersHolder?,
    private val sessionViewModel: SessionListViewModel?,
) {
    constructor(providerId: String, holder: ProvidersHolder) : this(providerId, holder, null)

    constructor(sessionViewModel: SessionListViewModel) : this(null, null, sessionViewModel)

    suspend operator fun invoke() {
        // Only the provider constructor sets holder, so its presence selects the path.
        if (holder != null) connectProvider()
        else refreshSessions()
    }

    private suspend fun connectProvider() {
        val holder = holder!!
        val state = holder!!.state
        val providerId = providerId!!
        runCatching {
            // The label is the matching source's name, or the raw id when no source matches.
            val label = if (providerId == "opencode-go") "OpenCode Go"
            else (state.value.sources as List<dev.opencode.android.providers.ProviderSource>).firstOrNull { it.id == providerId }?.name ?: providerId
            // n counts deleted credentials; zero selects the message saying the key is set
            // elsewhere.
            val n = holder.integrations.deleteCredentials(providerId)
            // A failed config reload does not stop the disconnect.
            runCatching { holder.repository.fetchConfig() }
            holder.repository.clearCache()
            state.update {
                it.copy(
                    message = if (n > 0) "Disconnected $label" else "$label has no key stored by this app. It is set in opencode.json or the environment.",
                )
            }
            holder.refresh()
        }.onFailure { cause ->
            if (cause is CancellationException) throw cause
            state.update { it.copy(error = cause.message ?: "Could not update providers.") }
        }
    }

    private suspend fun refreshSessions() {
        val view = sessionViewModel!!
        val state = view.mutableState as MutableStateFlow<SessionListState>
        state.update { it.copy(loading = true, error = null) }
        val connection = view.settings.state.value
        // Without a running server the list stays as it was and only loading and status change.
        if (connection !is ServerRunning) {
            state.update { it.copy(loading = false, status = MapUtils.toLoadStatus(connection)) }
            return
        }
        val archived = state.value.filter == SessionFilter.ARCHIVED
        // pageSize records the count before memory-curator sessions are filtered out, so the check
        // against 200 below sees the full page.
        var pageSize = 0
        val loaded = try {
            // The archived filter requests archived sessions with true; every other filter passes
            // null.
            view.repository.listSessions(200, state.value.searchQuery, if (archived) true else null)
                .also { pageSize = it.size }
                .filterNot { it.isMemoryCurator() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            state.update {
                it.copy(
                    loading = false,
                    status = MapUtils.toLoadStatus(view.settings.state.value),
                    error = SessionListViewModel.errorMessage(e),
                )
            }
            return
        }
        val selected = view.preferences.lastSelected.first()
        val resolved = try {
            view.sessionRepository.fetchDefaultModel()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        val models = withContext(Dispatchers.IO) { view.loadAvailableModels() }
        // True only when both a stored selection and a resolved default exist and they differ in
        // provider or model id.
        val modelChanged = selected != null && resolved != null &&
            (resolved.providerID != selected.providerId || resolved.id != selected.modelId)

        // Drop stored data for sessions that no longer exist.
        if (state.value.searchQuery.isBlank() && !archived) {
            val ids = loaded.map { it.id }.toSet()
            val previews = view.dataSource
            val prefs = previews.prefs
            val stale = prefs.all.keys.filter { it !in ids }
            if (stale.isNotEmpty()) {
                val editor = prefs.edit()
                for (key in stale) editor.remove(key)
                editor.apply()
                (previews.previews as MutableStateFlow<Map<String, String>>).update { entries -> entries.filterKeys { it in ids } }
            }
            // A page shorter than 200 holds every session, so pins and project links are pruned
            // only then; a full page such as 200 of 250 sessions may have left some out.
            if (pageSize < 200) {
                val marks: PinStore? = view.navigator
                if (marks != null) {
                    val markIds = loaded.map { it.id }.toSet()
                    val entries = marks.pinnedAt as MutableStateFlow<Map<String, Long>>
                    val staleMarks = entries.value.keys.filter { it !in markIds }
                    if (staleMarks.isNotEmpty()) {
                        val editor = marks.prefs.edit()
                        for (key in staleMarks) editor.remove(key)
                        editor.apply()
                        entries.update { current -> current.filterKeys { it in markIds } }
                    }
                }
                val projectStore: dev.opencode.android.sessions.ProjectStore? = view.sessionManager
                if (projectStore != null) {
                    val projectIds = loaded.map { it.id }.toSet()
                    val projects = projectStore.projects as StateFlow<List<ChatProject>>
                    // Each project keeps only the ids of loaded sessions, and the projects are
                    // saved only when some list shrank.
                    val trimmed = projects.value.map { project ->
                        ChatProject.`copy$default`(project, null, ArrayList((project.sessionIDs as List<String>).filter { it in projectIds }), 2)
                    }
                    if (trimmed != projects.value) projectStore.saveProjects(ArrayList(trimmed))
                }
            }
        }

        val cached = view.dataSource.previewsFlow.value as Map<String, String>
        // At most 12 uncached sessions get a preview load, each in its own coroutine, so the
        // refresh does not wait for them.
        loaded.filter { !it.isMemoryCurator() && !cached.containsKey(it.id) }
            .take(12)
            .forEach { session -> view.viewModelScope.launch { view.loadPreview(session) } }

        // modelMissing is true when the default model fetch failed or gave null; the message
        // changes only when modelChanged is true, and then resolved is non-null.
        state.update {
            it.copy(
                loading = false,
                sessions = loaded,
                defaultModel = resolved,
                availableModels = models,
                status = LoadStatus.Ready,
                error = null,
                message = if (modelChanged) "The previous model is unavailable; new chats use ${resolved!!.name}." else it.message,
                modelMissing = resolved == null,
            )
        }
    }
}
