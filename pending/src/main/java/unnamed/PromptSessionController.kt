package unnamed

import dev.opencode.android.api.CommandRequest
import dev.opencode.android.api.PromptFileDto
import dev.opencode.android.api.ShellRequest
import dev.opencode.android.repository.SavedPrompt
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PromptSessionController(
    private val scope: ControllerScope,
    private val sessionId: String,
    private val sessionRepository: SessionRepository,
    private val api: ApiClient,
    private val settings: SettingsStore,
    private val provider: ValueProvider,
    private val pendingShellLauncher: ShellLauncher,
    private val savedPrompts: ValueProvider,
) {

    private companion object

    private val _uiState = MutableStateFlow(ComposerUiState())
    val uiState: StateFlow<ComposerUiState> = _uiState.asStateFlow()

    private var searchJob: Job? = null
    private var shellJob: Job? = null
    private var commandJob: Job? = null

    private var sessionDirectory: SessionDirectory? = null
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
        val allSaved = savedPrompts.get() as List<SavedPrompt>
        val filteredSaved = if (query.isEmpty()) {
            allSaved
        } else {
            allSaved.filter { sp ->
                sp.title.contains(query, ignoreCase = true)
            }.let { matched ->
                matched + allSaved.filter { it !in matched && it.content.contains(query, ignoreCase = true) }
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
        // A new search starts only when none is active. A query that arrives while a search runs
        // is not launched or queued.
        if (searchJob?.isActive != true) {
            searchJob = scope.launch(block = SuspendLambdaTask(this, query, null, 16))
        }
    }

    suspend fun sendCommand(prompt: CommandInput, attachments: List<Attachment>) {
        // Each attachment is sent with only its mime type and path.
        val body = api.json.toJsonElement(
            CommandRequest.serializer(),
            CommandRequest(prompt.command, prompt.arguments, attachments.map { PromptFileDto(it.mime, it.path) })
        )
        api.http.send("/api/session/$sessionId/command", body)
    }

    suspend fun sendShell(shell: ShellInput) {
        val body = api.json.toJsonElement(ShellRequest.serializer(), ShellRequest(shell.command))
        api.http.send("/api/session/$sessionId/shell", body)
    }

}
