/*
 * Bundles several unrelated suspend bodies into one function object: the caller picks a body by
 * kind and supplies its inputs through receiver, argument and extra, which each branch casts to
 * the types it expects. The bodies cover provider setup, collecting event flows, sending a
 * quick-reply prompt, saving to a Uri off the main thread with a toast, refreshing, previewing and
 * renaming sessions, importing files into a workspace and deleting a shell through the API client.
 * The shorter constructors leave receiver, and possibly argument, null, so they fit only kinds
 * that do not read those fields. Several branches turn failures other than cancellation into UI
 * state or swallow them.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import dev.opencode.android.OpenCodeApplication
import dev.opencode.android.R
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.delete
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.system.QuickReplyReceiver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

// Coroutine bodies shared by several callers; [kind] selects which one runs.
@Suppress("UNCHECKED_CAST")
class ContinuationTask(
    private var receiver: Any?,
    private var argument: Any?,
    private val extra: Any?,
    completion: Any?,
    private val kind: Byte
) : suspend (Any?) -> Any? {
    /**
     * Leaves receiver null, so only kinds that never read receiver fit it.
     */
    constructor(argument: Any?, extra: Any?, completion: Any?, kind: Byte) : this(null, argument, extra, completion, kind)

    constructor(argument: Any?, extra: Any?, kind: Byte) : this(null, argument, extra, null, kind)

    /**
     * Only extra is set; receiver and argument stay null.
     */
    constructor(extra: Any?, kind: Byte) : this(null, null, extra, null, kind)

    /**
     * param is the coroutine scope the block runs in. Fields are cast per kind, so a mismatched
     * construction fails with ClassCastException.
     */
    override suspend fun invoke(param: Any?): Any? {
        when (kind) {
            1.toByte() -> {
                val choice = argument as SetupStep
                val viewModel = extra as ProviderSetupViewModel
                val state = viewModel.uiState
                (receiver as Job).join()
                if (choice == SetupStepGo) {
                    // When no provider has id "opencode-go", the selection is still written, with
                    // a null provider and whatever defaultModelOf returns for null.
                    val provider = state.value.providers.firstOrNull { it.id == "opencode-go" }
                    state.update { it.copy(selectedProvider = provider, selectedModel = viewModel.defaultModelOf(provider)) }
                    val model = viewModel.defaultModelOf(provider)
                    // The error appears only when no default model exists and no error is already
                    // shown, so an earlier message is not replaced.
                    if (model == null && state.value.error == null) {
                        viewModel.showError("OpenCode Go is not available in this runtime.")
                    }
                } else if (choice is SetupStepError) {
                    // An error step looks its provider up by id; any step other than these two
                    // changes nothing.
                    val provider = state.value.providers.firstOrNull { it.id == choice.providerId }
                    if (provider == null) {
                        if (state.value.error == null) {
                            viewModel.showError("This provider is not available in this runtime.")
                        }
                    } else {
                        viewModel.selectProvider(provider, false)
                    }
                }
                return Unit
            }
            2.toByte() -> {
                val viewModel = argument as ProviderSetupViewModel
                val credentials = extra as ModelSummary
                try {
                    // A failure to save the last selected model is ignored, and notifyChanged runs
                    // either way.
                    viewModel.modelSelection.setLastSelected(credentials.ref())
                } catch (_: Throwable) {
                }
                viewModel.notifyChanged()
                return Unit
            }
            3.toByte() -> {
                val scope = param as CoroutineScope
                (argument as AgentToolRegistry).events.receiveAsFlow().collect(EventCollector(scope, extra as OpencodeConfigStore))
                return Unit
            }
            4.toByte() -> {
                (receiver as ServerEventSink).state.collect(
                    CollectorFunction(argument as EventRepository, extra as OpenCodeApplication, 6.toByte())
                )
            }
            6.toByte() -> {
                val quickReply = receiver as QuickReplyReceiver
                val repository = quickReply.sessionRepository.value as SessionRepository
                // The send result is returned as is, with an empty list and null for the last two
                // arguments.
                return repository.sendPrompt(argument as String, extra as String, emptyList(), null)
            }
            12.toByte() -> {
                val context = receiver as Context
                // The save runs on Dispatchers.IO; the toast is shown after withContext returns to
                // the caller's dispatcher, picking the done or failed text from the Boolean
                // result.
                val saved = withContext(
                    Dispatchers.IO,
                    ActionContinuation(context, argument as Uri, Callable { extra as String }, null, 7.toByte()) as suspend CoroutineScope.() -> Boolean
                )
                Toast.makeText(
                    context,
                    if (saved as Boolean) R.string.chat_tools_save_done else R.string.chat_tools_save_failed,
                    Toast.LENGTH_SHORT
                ).show()
                return Unit
            }
            13.toByte() -> {
                val state = (receiver as SessionListViewModel).mutableState as MutableStateFlow<SessionListState>
                // refreshing is set before the block and cleared in finally, so it also drops on
                // failure and cancellation.
                state.update { it.copy(refreshing = true) }
                try {
                    (argument as suspend () -> Any?)()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    state.update { it.copy(error = SessionListViewModel.errorMessage(e)) }
                } finally {
                    state.update { it.copy(refreshing = false) }
                }
                return Unit
            }
            14.toByte() -> {
                val info = extra as SessionSummary
                val viewModel = argument as SessionListViewModel
                // Picks the first non-blank text of the latest message as the session's preview.
                val preview = runCatching {
                    // Preference order is a non-blank body, then the first TextPart's text,
                    // then the first attachment's name.
                    val messages = viewModel.repository.getSessionMessages(info.id, 1, "desc") as List<*>
                    // Asks for one message in "desc" order; an empty list leaves the preview null.
                    val message = messages.firstOrNull() as ChatMessage?
                    if (message != null) {
                        val summary = message.bodyText
                        if (summary != null && !summary.isBlank()) {
                            return@runCatching summary
                        }
                        val textPart = message.parts.filterIsInstance<TextPart>().firstOrNull()
                        if (textPart != null) {
                            return@runCatching textPart.text
                        }
                        // If the first attachment is not a FileAttachment, the cast throws and
                        // runCatching turns it into null.
                        val note = message.attachments.firstOrNull() as FileAttachment?
                        if (note != null) {
                            return@runCatching note.name
                        }
                    }
                    null
                }.getOrNull()
                // Any failure or empty result gives null, which leaves the stored preview unchanged.
                // Blank text is also ignored.
                if (preview != null && !preview.isBlank()) {
                    viewModel.dataSource.savePreview(info.id, preview)
                }
                return Unit
            }
            15.toByte() -> {
                val viewModel = receiver as SessionListViewModel
                try {
                    viewModel.repository.renameSession((argument as SessionSummary).id, extra as String)
                    // The list reloads only after a successful rename; failures go to the error
                    // field instead.
                    viewModel.loadSessions()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    (viewModel.mutableState as MutableStateFlow<SessionListState>).update { it.copy(error = SessionListViewModel.errorMessage(e)) }
                }
                return Unit
            }
            19.toByte() -> return importFiles()
            else -> {
                // Every kind not listed above lands here and deletes the shell at /api/shell/ plus
                // its id; any Throwable, cancellation included, is swallowed.
                val shell = argument as OpenCodeApiClient
                val shellId = extra as String
                try {
                    shell.delete("/api/shell/$shellId")
                } catch (_: Throwable) {
                }
                return Unit
            }
        }
    }

    private suspend fun importFiles(): Any? {
        val files = extra as List<*>
        val viewModel = receiver as WorkspaceViewModel
        // busy is set and any old error cleared before the import starts.
        viewModel.state.update { it.copy(busy = true, error = null) }
        try {
            // The import runs on Dispatchers.IO with the view model, argument and file list; the
            // success message uses the list size, so three files give "Imported 3 file(s)".
            withContext(Dispatchers.IO, MultiTaskCoroutine(viewModel, argument as String, files, null, 18.toByte()) as suspend CoroutineScope.() -> Any?)
            viewModel.state.update { it.copy(busy = false, message = "Imported ${files.size} file(s)") }
            // reload runs only after a successful import, once busy is already cleared.
            viewModel.reload()
        } catch (e: CancellationException) {
            // Cancellation clears busy before rethrowing, so the state does not stay busy.
            viewModel.state.update { it.copy(busy = false) }
            throw e
        } catch (t: Throwable) {
            // Falls back to "Import failed" when the exception has no message.
            val message = t.message ?: "Import failed"
            viewModel.state.update { it.copy(busy = false, error = message) }
        }
        return Unit
    }
}
