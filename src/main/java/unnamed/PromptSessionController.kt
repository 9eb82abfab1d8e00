package unnamed

import dev.opencode.android.api.CommandRequest
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.post
import dev.opencode.android.chat.ComposerPick
import dev.opencode.android.chat.FilePick
import dev.opencode.android.chat.PromptPick
import dev.opencode.android.repository.PromptRepository
import dev.opencode.android.api.PromptFileDto
import dev.opencode.android.api.ShellRequest
import dev.opencode.android.repository.SavedPrompt
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PromptSessionController internal constructor(
    val scope: CoroutineScope,
    private val sessionId: String,
    private val sessionRepository: SessionRepository,
    private val api: OpenCodeApiClient,
    private val settings: SettingsStore,
    private val provider: OpenCodeRepository,
    private val pendingShellLauncher: ClipboardService,
    private val savedPrompts: PromptRepository,
    private val input: () -> String,
    private val onPick: (ComposerPick) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onSubmit: () -> Unit,
) {

    private companion object

    private val _uiState = MutableStateFlow(ComposerUiState())
    val uiState: MutableStateFlow<ComposerUiState> = _uiState

    var searchJob: Job? = null
    private var shellJob: Job? = null
    private var commandJob: Job? = null

    private var sessionDirectory: String? = null
    private var fallbackConfirmRmdir: Boolean = false

    suspend fun safeInvoke(block: suspend () -> Any?): Any? {
        return try {
            block()
        } catch (e: CancellationException) {
            // Preserve coroutine cancellation semantics.
            throw e
        } catch (e: Throwable) {
            // Any other failure is swallowed and yields null.
            null
        }
    }

    /**
     * Only the shell job is cancelled here; search and command jobs keep running.
     */
    fun cancelPending() {
        shellJob?.cancel()
        if (_uiState.value.suggestions != null) {
            _uiState.update { it.copy(suggestions = null) }
        }
    }

    fun filter(query: String) {
        // Commands whose name starts with the query come first, then those that only contain it
        val allCommands = _uiState.value.commands
        // An empty query keeps every command in its stored order.
        val filteredCmds = if (query.isEmpty()) {
            allCommands
        } else {
            // The it !in exact check keeps prefix matches from appearing twice in the combined
            // list.
            allCommands.filter { it.name.startsWith(query, ignoreCase = true) }.let { exact ->
                exact + allCommands.filter { it !in exact && it.name.contains(query, ignoreCase = true) }
            }
        }

        // Saved prompts matching by title come first, then those matching only by content
        val allSaved = savedPrompts.items.value as List<SavedPrompt>
        val filteredSaved = if (query.isEmpty()) {
            allSaved
        } else {
            allSaved.filter { sp ->
                sp.title.contains(query, ignoreCase = true)
            }.let { matched ->
                matched + allSaved.filter { it !in matched && it.text.contains(query, ignoreCase = true) }
            }
        }

        // Suggestions become null rather than an empty holder when nothing matches, so null means
        // there is nothing to show.
        _uiState.update {
            it.copy(
                suggestions = if (filteredCmds.isEmpty() && filteredSaved.isEmpty()) null else Suggestions(filteredCmds, filteredSaved),
            )
        }
    }

    fun startSearch(query: String) {
        // A new search replaces any search that is still running, so the latest query wins.
        searchJob?.cancel()
        searchJob = scope.launch { searchFiles(MentionTrigger(query, input().lastIndexOf('@'))) }
    }

    suspend fun sendCommand(prompt: CommandInput, attachments: List<Attachment>) {
        // Each attachment is sent with only its path and name.
        val body = api.dispatcher.encodeToJsonElement(
            CommandRequest.serializer(),
            CommandRequest(prompt.command, prompt.arguments, ArrayList(attachments.map { PromptFileDto(it.path, it.name) }))
        )
        api.post("/api/session/$sessionId/command", body)
    }

    suspend fun sendShell(shell: ShellInput) {
        val body = api.dispatcher.encodeToJsonElement(ShellRequest.serializer(), ShellRequest(shell.command))
        api.post("/api/session/$sessionId/shell", body)
    }

    /** The trigger a pick completed: its suggestions stay closed while the text keeps it. */
    var activeTrigger: ComposerTrigger? = null

    /** Loads the server's commands, then shows those that match what follows "/". */
    fun loadCommands(text: String) {
        commandJob?.cancel()
        commandJob = scope.launch {
            val commands = try {
                provider.listCommands()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError(e)
                return@launch
            }
            _uiState.update { it.copy(commands = commands) }
            filter(text.trimStart().removePrefix("/").substringBefore(' '))
        }
    }

    /** Shows the workspace files that match an @ mention. */
    suspend fun searchFiles(trigger: MentionTrigger) {
        val results = safeInvoke { provider.searchFiles(20, trigger.query, sessionDirectory) } as List<FileSuggestion>? ?: emptyList()
        _uiState.update { it.copy(panel = MentionPanel(trigger.query, trigger.anchor, results, false)) }
    }

    /** Picks the shown suggestion with this id: a command name, a saved prompt's id or a file path. */
    fun selectNode(nodeId: String) {
        val state = _uiState.value
        val pick = state.suggestions?.commands?.firstOrNull { it.name == nodeId }?.let { CommandWrapper(it) }
            ?: state.suggestions?.prompts?.firstOrNull { it.id == nodeId }?.let { PromptPick(it) }
            ?: state.panel?.results?.firstOrNull { it.path == nodeId }?.let { FilePick(it) }
            ?: return
        onPick(pick)
    }
}
