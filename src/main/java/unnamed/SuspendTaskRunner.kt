/*
 * Runs one coroutine body, chosen by a byte kind, against the app's view models, activity and
 * jobs. Each body casts the captured receiver and argument to its own types, calls repositories or
 * services, and then writes the outcome into a MutableStateFlow that the view model exposes. Most
 * bodies rethrow CancellationException so that cancellation still propagates, and they turn any
 * other failure into the state's error field. The shutdown body stops background work, clears the
 * log files and ends the process. The fallback body waits on a Job and then runs a Runnable.
 */
package unnamed

import android.content.Intent
import androidx.work.WorkManager
import dev.opencode.android.MainActivity
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.service.OpenCodeService
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Runs one of several suspending tasks, picked by [kind], on the two captured values.
 */
class SuspendTaskRunner(
    private val kind: Byte,
    private var receiver: Any?,
    private val argument: Any?
) : suspend (CoroutineScope) -> Any? {

    /** The Java callers' forms: (receiver, argument, continuation, kind) and (argument, continuation, kind). */
    constructor(receiver: Any?, argument: Any?, ignored: Continuation<*>?, kind: Byte) : this(kind, receiver, argument)

    /**
     * Leaves receiver null, so it suits only the kinds whose body reads just the argument; the
     * continuation is discarded.
     */
    constructor(argument: Any?, ignored: Continuation<*>?, kind: Byte) : this(kind, null, argument)

    override suspend fun invoke(scope: CoroutineScope): Any? = invokeSuspend(scope)

    suspend fun invokeSuspend(scope: CoroutineScope): Any? {
        // Any kind outside 0 to 11 goes to joinThenRun. Kinds 1, 6, 7, 10 and 12 were library code (Compose, foundation,
        // DataStore) that R8 merged in; the libraries hold them.
        return when (kind.toInt()) {
            0 -> drainEvents(argument as PermissionNotifier)
            2 -> removeSession(receiver as ChatViewModel, argument as () -> Unit)
            3 -> loadModels(argument as ChatViewModel)
            4 -> selectModel(receiver as ChatViewModel, argument as ModelSummary)
            5 -> refreshListing(receiver as WorkspaceViewModel, argument as ListingRequest)
            8 -> shutDown(argument as MainActivity)
            9 -> toggleServer(receiver as McpServerInfo, argument as ChatViewModel2)
            11 -> applyStopError(receiver as SessionListViewModel, argument as SessionSummary)
            else -> joinThenRun(receiver as Job, argument as Runnable)
        }
    }

    private suspend fun drainEvents(dispatcher: PermissionNotifier) {
        // Events are handled one at a time, in the order they arrive.
        for (event in dispatcher.events) {
            try {
                dispatcher.handleEvent(event)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine ends the loop, because the Throwable
                // catch below would otherwise swallow it.
                throw e
            } catch (e: Throwable) {
                // A failed event is skipped so the remaining ones are still handled.
            }
        }
    }

    private suspend fun removeSession(viewModel: ChatViewModel, callback: () -> Unit) {
        // The id is read once, so all four clean-up steps act on the same session.
        val sessionId = viewModel.sessionId
        try {
            viewModel.sessionRepository.deleteSession(sessionId)
            viewModel.previewPersistence.removePreview(sessionId)
            viewModel.promptSender.clearSession(sessionId)
            viewModel.settings.clearSession(sessionId)
            // The callback runs only after all four steps succeed; a failure skips the remaining
            // steps and the callback, and any earlier deletions stay in place.
            callback()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            viewModel.uiState.update { it.copy(error = ChatViewModel.errorMessage(e)) }
        }
    }

    private suspend fun loadModels(viewModel: ChatViewModel) {
        val state = viewModel.uiState
        try {
            val models = viewModel.modelRepository.fetchModels().models
            // Only resolve the selected model while a lookup is pending.
            val selected: ModelSummary? = if (state.value.awaitingModel) {
                // The sender's per-session model takes precedence, and the loaded session's model
                // is used only when the sender has none.
                val ref = viewModel.promptSender.sessionModel(viewModel.sessionId) ?: state.value.session?.model
                if (ref != null) {
                    // A match needs both the provider id and the model id; with no match the list
                    // is still stored, but awaitingModel stays true.
                    models.firstOrNull { it.providerID == ref.providerId && it.id == ref.modelId }
                } else {
                    null
                }
            } else {
                null
            }
            state.update {
                if (selected != null) {
                    it.copy(model = selected.toRef(), awaitingModel = false, models = models)
                } else {
                    it.copy(models = models)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            state.update { it.copy(error = ChatViewModel.errorMessage(e)) }
        }
    }

    private suspend fun selectModel(viewModel: ChatViewModel, option: ModelSummary) {
        try {
            // The three writes run in order, so a failure partway leaves the earlier ones applied
            // while the UI state keeps its old model.
            viewModel.sessionRepository.setSessionModel(viewModel.sessionId, option.toRef())
            viewModel.promptSender.setSessionModel(viewModel.sessionId, option.toRef())
            viewModel.promptSender.setLastSelected(option.toRef())
            viewModel.uiState.update {
                // Success also clears any earlier error and hint.
                it.copy(error = null, hint = null, model = option.toRef(), awaitingModel = false)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            viewModel.uiState.update { it.copy(error = ChatViewModel.errorMessage(e)) }
        }
    }

    private suspend fun refreshListing(listing: WorkspaceViewModel, request: ListingRequest) {
        // If the coroutine is cancelled during this 250 ms wait, the load never runs.
        delay(250L)
        val items = listing.load(request)
        // Only the entry that is still showing the same request gets the new items.
        listing.state.update { state ->
            val detail = state.detail as? LoadedListing
            // For example, if the detail shows key a at index 2 and the request is for key a at
            // index 1, the state is left unchanged.
            if (detail != null && detail.key == request.key && detail.index == request.index) {
                // A null result is stored as an empty list, and the last flag is reset to false.
                state.copy(detail = LoadedListing(detail.key, detail.index, items ?: emptyList(), false))
            } else {
                state
            }
        }
    }

    private suspend fun shutDown(activity: MainActivity) {
        // Failures are ignored so that the remaining shutdown steps still run.
        try {
            activity.stopService(
                Intent(activity, OpenCodeService::class.java)
                    .setAction("dev.opencode.android.action.STOP_SERVER")
            )
        } catch (e: Throwable) {
        }
        WorkManager.getInstance(activity).cancelUniqueWork("memory-curator-periodic")
        WorkManager.getInstance(activity).cancelUniqueWork("memory-curator-idle")
        try {
            // Looks up the repository in Koin's global context; a failure here, such as Koin not
            // being started, is ignored as well.
            GlobalContext.get().get<EventRepository>().stop()
        } catch (e: Throwable) {
        }
        val cache = activity.sessionStateHolder.value as ServerLogFile
        // Clearing the buffer, publishing the empty list and deleting both files all happen under
        // the cache's lock, so log writers that use that lock see either everything before the
        // clear or everything after it.
        synchronized(cache.lock) {
            cache.buffer.clear()
            cache.logChannel.value = emptyList<String>()
            try {
                cache.logFile.delete()
            } catch (e: Throwable) {
            }
            try {
                cache.rotatedLogFile.delete()
            } catch (e: Throwable) {
            }
        }
        delay(700L)
        // Runs the kind-9 task on the IO dispatcher and waits for it to finish before the activity
        // is closed.
        withContext(Dispatchers.IO, AppTaskLambda(activity, null, 9.toByte()) as suspend CoroutineScope.() -> Any?)
        activity.finishAffinity()
        // exitProcess never returns, so no code after this point runs.
        exitProcess(0)
    }

    private suspend fun toggleServer(server: McpServerInfo, model: ChatViewModel2) {
        @Suppress("UNCHECKED_CAST")
        val state = model._state as MutableStateFlow<McpServersState>
        val name = server.name
        try {
            val status = server.status
            // Connected and Pending servers are disconnected, and servers in any other status are
            // connected.
            if (status == McpStatus.Connected || status == McpStatus.Pending) {
                model.repository.disconnectMcpServer(name)
            } else {
                model.repository.connectMcpServer(name)
            }
            val servers = model.repository.listMcpServers()
            // The server list is refetched after the toggle, and the name is dropped from busy on
            // both success and failure, so the server is never left marked busy.
            state.update { it.copy(servers = servers, busy = it.busy - name) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            state.update { it.copy(busy = it.busy - name, error = ProviderSetupViewModel.describeError(e)) }
        }
    }

    private suspend fun applyStopError(sessions: SessionListViewModel, session: SessionSummary): Any? {
        val sessionId = session.id
        try {
            sessions.repository.deleteSession(sessionId)
            sessions.dataSource.removePreview(sessionId)
            sessions.navigator.unpin(sessionId)
            sessions.sessionManager.assignSession(sessionId, null)
            // Reloads the list only after all four removal steps succeed; a failure in any step
            // skips the rest and records the error instead.
            sessions.loadSessions()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            (sessions.mutableState as MutableStateFlow<SessionListState>).update { it.copy(error = SessionListViewModel.errorMessage(e)) }
        }
        return Unit
    }

    private suspend fun joinThenRun(job: Job, task: Runnable) {
        // If the calling coroutine is cancelled while it waits here, join throws and the runnable
        // does not run.
        job.join()
        task.run()
    }
}
