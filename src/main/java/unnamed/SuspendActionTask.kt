/*
 * Runs the suspending actions behind an Android client's screens and broadcast receivers, with the
 * kind byte picking the block: printing an artifact through a WebView, saving a file and showing a
 * toast, syncing a model choice, the steps of an OAuth sign-in, replying to permission requests
 * and quick replies, and looking up version-control status. invoke first calls create to copy the
 * captured values into a new task, then runs invokeSuspend on that copy. State changes go through
 * compare-and-set loops on the view models' state. The sign-in and permission paths clear their
 * loading or pending flags on each exit, including failure and cancellation.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import dev.opencode.android.R
import dev.opencode.android.api.ApiFailure
import dev.opencode.android.api.post
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.OAuthAttempt
import dev.opencode.android.model.PermissionDecision
import dev.opencode.android.system.PermissionReplyReceiver
import dev.opencode.android.system.QuickReplyReceiver
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Several suspending blocks share this class; [kind] selects the block that runs and
 * [first]..[fourth] hold the values it captured.
 */
class SuspendActionTask private constructor(
    @JvmField val kind: Byte,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    // Kind 4 keeps a captured flag here.
    @JvmField var started: Boolean,
) : suspend (Any?) -> Any? {

    /**
     * Builds a kind 4 task. Here started carries the captured flag rather than marking a
     * suspension, and completion is not used.
     */
    constructor(
        started: Boolean,
        modelId: String?,
        choices: List<*>?,
        selectedModel: MutableState<Any?>?,
        listener: ((String, ModelRef) -> Unit)?,
        completion: Any?
    ) : this(4, modelId, choices, selectedModel, listener, started)

    /**
     * Takes three values and leaves first null; completion is not stored by any constructor.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, completion: Any?, kind: Byte) :
        this(kind, null, second, third, fourth, false)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Any?, kind: Byte) :
        this(kind, first, second, third, fourth, false)

    /**
     * Each call runs on a fresh copy from create, so any write to first during a run lands on the
     * copy and not on this instance.
     */
    override suspend fun invoke(value: Any?): Any? {
        val task = create(value)
        return task.invokeSuspend()
    }

    /**
     * Only kind 10 keeps the invoke argument, storing it in first. Kind 4 keeps its flag, kinds 3,
     * 11 to 14 and 17 copy all four values, and any other kind becomes kind 20, which
     * invokeSuspend handles in its last branch.
     */
    fun create(value: Any?): SuspendActionTask {
        return when (kind.toInt()) {
            10 -> SuspendActionTask(second, third, fourth, null, kind).also { it.first = value }
            // Kind 2 ignores the invoke argument and starts with first null; it later stores the
            // WebView in first.
            2 -> SuspendActionTask(second, third, fourth, null, kind)
            4 -> SuspendActionTask(
                started,
                first as String?,
                second as List<*>?,
                @Suppress("UNCHECKED_CAST") (third as MutableState<Any?>?),
                fourth as ((String, ModelRef) -> Unit)?,
                null
            )
            3, 11, 12, 13, 14, 17 -> SuspendActionTask(first, second, third, fourth, null, kind)
            else -> SuspendActionTask(first, second, third, fourth, null, 20)
        }
    }

    private suspend fun invokeSuspend(): Any? {
        val unit = Unit
        return when (kind.toInt()) {
            // Kind 2 prints an artifact. It drops any earlier WebView of the renderer, renders the
            // artifact to HTML with the content string in fourth, loads it with a time limit, and
            // prints the page on A4 under the artifact's title.
            2 -> {
                val document = third as Artifact
                val printer = second as WebRenderer
                val webView: WebView
                // Destroying the old view first means the renderer holds only the view made for
                // this print.
                printer.webView?.destroy()
                webView = printer.createWebView()
                printer.webView = webView
                val html = ArtifactUtils.renderHtml(document.ref.kind, fourth as String, false)
                val load: suspend CoroutineScope.() -> Unit = { printer.loadHtml(webView, html) }
                first = webView
                // withTimeout throws a TimeoutCancellationException after 15000 ms, so a page that
                // never finishes loading ends the block before printing.
                withTimeout(15000L, load)
                var title = document.title
                // A blank title, such as one made only of spaces, falls back to the ref's name.
                if (title.isBlank()) {
                    title = document.ref.name
                }
                printer.context.getSystemService(PrintManager::class.java)!!
                    .print(
                        title,
                        webView.createPrintDocumentAdapter(title),
                        PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
                    )
            }

            // Kind 3 saves to the Uri in second under the name in third, then shows a short toast
            // using strings from the Resources in fourth.
            3 -> {
                val context = first as Context
                val saved: Any?
                val uri = second as Uri
                val name = third as String
                // The save runs on the IO dispatcher. Its Boolean result picks the toast
                // message shown after it.
                saved = withContext(Dispatchers.IO, ActionContinuation(context, uri, Callable { name }, null, 7.toByte()) as suspend CoroutineScope.() -> Boolean)
                val message = (fourth as Resources)
                    .getString(if (saved as Boolean) R.string.artifacts_saved else R.string.artifacts_save_failed)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                unit
            }

            // Kind 4 syncs the selected model id. When the flag is false, the id in first is
            // written as it is, even if null. When the flag is true, a non-null id that differs
            // from the current one is written, and the listener gets the id and ref of the first
            // summary in the list with that id. If no summary matches, the state still changes but
            // the listener is not called.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val selected = third as MutableState<Any?>
                val modelId = first as String?
                if (!started) {
                    selected.value = modelId
                } else if (modelId != null && modelId != selected.value as String?) {
                    selected.value = modelId
                    var match: Any? = null
                    for (candidate in second as List<*>) {
                        if ((candidate as ModelSummary).id == modelId) {
                            match = candidate
                            break
                        }
                    }
                    val choice = match as ModelSummary?
                    if (choice != null) {
                        (fourth as (String, ModelRef) -> Unit)(choice.id, choice.ref())
                    }
                }
                unit
            }

            10 -> {
                // Any failure of the request is ignored and the block still returns Unit.
                val viewModel = second as ProviderSetupViewModel
                val integrationId = third as String?
                val authId = fourth as String?
                try {
                    val client = viewModel.integrations
                    first = null
                    // The two ids are joined into the path, so integration "x" and auth "a1" give
                    // /api/integration/x/connect/oauth/a1. The request sends no body.
                    client.http.post(
                        "/api/integration/" + integrationId + "/connect/oauth/" + authId, null
                    )
                } catch (e: Throwable) {
                    // Failures are ignored.
                }
                unit
            }

            // Kind 11 starts an OAuth sign-in for the provider in second, using the method in
            // third and the options in fourth. Once the request returns, it either refreshes or
            // shows the waiting state, depending on the step the state shows at that point.
            11 -> {
                val method = third as ConnectMethod.OAuth
                val provider = second as Integration
                val viewModel = first as ProviderSetupViewModel
                val uiState = viewModel.uiState
                // The loading state with provider, method and status text is set once, before the
                // request.
                // Compare-and-set loop: if another writer changed the state, the copy is
                // rebuilt from the new value and tried again.
                while (true) {
                    val value = uiState.value
                    val next = ProviderSetupState.copy(
                        value as ProviderSetupState, null, false, true,
                        null, null, null, null, null, null, provider, method,
                        null, null, null, null, null, null, "Starting sign-in\u2026", "",
                        null, null, false, null, null, null, false, false, false, false, 1072232955
                    )
                    if (uiState.compareAndSet(value, next)) break
                }
                try {
                    val response: Any?
                    val client = viewModel.integrations
                    val providerId = provider.id
                    val methodId = method.id
                    @Suppress("UNCHECKED_CAST") val options = fourth as LinkedHashMap<String, String>?
                    response = client.startOAuth(providerId, methodId, options)
                    val session = response as OAuthAttempt
                    // The provider id and attempt id are stored whichever step the state is on.
                    viewModel.pendingSignIn = Pair(provider.id, session.attemptID)
                    // If the state is no longer on the OAuth step when the response arrives, the
                    // view model refreshes instead of showing the waiting status.
                    if ((uiState.value as ProviderSetupState).step != SetupScreen.OAUTH) {
                        viewModel.refresh()
                    } else {
                        while (true) {
                            val value = uiState.value
                            val next = ProviderSetupState.copy(
                                value as ProviderSetupState, null, false, false,
                                null, null, null, null, null, null, null, null, null,
                                null, null, null, null, session, "Waiting for the browser\u2026",
                                null, null, null, false, null, null, null, false, false, false, false, 1073545215
                            )
                            if (uiState.compareAndSet(value, next)) break
                        }
                        // Any earlier poll is cancelled before a new one starts, so pollJob refers
                        // to the poll for this attempt.
                        viewModel.pollJob?.cancel(null)
                        viewModel.pollJob = viewModel.viewModelScope.launch(
                            block = { viewModel.pollSignIn(session, provider) }
                        )
                    }
                } catch (e: CancellationException) {
                    // Cancellation still clears the loading flag and is then rethrown, so the
                    // caller's cancellation goes on.
                    setSignInLoading(uiState, false, 1073741819)
                    throw e
                } catch (e: Throwable) {
                    // Other failures are shown as an error and the block returns normally. If
                    // showing the error throws, loading is cleared and that error propagates
                    // instead.
                    try {
                        viewModel.showError(ProviderSetupViewModel.describeError(e))
                        setSignInLoading(uiState, false, 1073610751)
                    } catch (inner: Throwable) {
                        setSignInLoading(uiState, false, 1073741819)
                        throw inner
                    }
                    setSignInLoading(uiState, false, 1073741819)
                    return unit
                }
                setSignInLoading(uiState, false, 1073741819)
                unit
            }

            // Kind 12 completes the sign-in with the code the user entered. While the state is
            // still on the OAuth step, it shows a completing status and restarts polling. Each
            // exit clears the loading flag.
            12 -> {
                val session = third as OAuthAttempt
                val provider = second as Integration
                val viewModel = first as ProviderSetupViewModel
                setSignInLoading(viewModel.uiState, true, 1072693243)
                try {
                    val client = viewModel.integrations
                    val providerId = provider.id
                    val sessionId = session.attemptID
                    // Trimming drops whitespace around the code, so " ab12 " is sent as "ab12".
                    val code = (fourth as ProviderSetupState).authCode.trim().toString()
                    client.completeOAuth(providerId, sessionId, code)
                    val uiState = viewModel.uiState
                    if ((uiState.value as ProviderSetupState).step == SetupScreen.OAUTH) {
                        while (true) {
                            val value = uiState.value
                            val next = ProviderSetupState.copy(
                                value as ProviderSetupState, null, false, false,
                                null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, "Completing sign-in\u2026",
                                null, null, null, false, null, null, null, false, false, false, false, 1073610751
                            )
                            if (uiState.compareAndSet(value, next)) break
                        }
                        viewModel.pollJob?.cancel(null)
                        viewModel.pollJob = viewModel.viewModelScope.launch(
                            block = { viewModel.pollSignIn(session, provider) }
                        )
                    }
                } catch (e: CancellationException) {
                    setSignInLoading(viewModel.uiState, false, 1073741819)
                    throw e
                } catch (e: Throwable) {
                    try {
                        viewModel.showError(ProviderSetupViewModel.describeError(e))
                    } catch (inner: Throwable) {
                        setSignInLoading(viewModel.uiState, false, 1073741819)
                        throw inner
                    }
                    setSignInLoading(viewModel.uiState, false, 1073741819)
                    return unit
                }
                setSignInLoading(viewModel.uiState, false, 1073741819)
                unit
            }

            13 -> replyToPermission()
            14 -> sendQuickReply()
            17 -> settlePermission()

            else -> {
                // The last branch, kind 20, loads version-control status for the query in third.
                // It sets the loading flag, calls the service, and stores the result with loading
                // cleared.
                val query = third as String
                val lookupState = (first as WorkspaceViewModel).state
                // The loading state is set once, before the lookup.
                while (true) {
                    val value = lookupState.value
                    val next = (value as WorkspaceState).copy(statusLoading = true)
                    if (lookupState.compareAndSet(value, next)) break
                }
                val found: VcsStatus? = try {
                    val response: Any?
                    val service = second as WorkspaceRemoteSource
                    // An empty query sends null; otherwise the prefix in fourth is joined in
                    // front, so prefix "src/" and query "app" give "src/app".
                    val request = if (query.length == 0) null else (fourth as String?) + query
                    response = service.getVcsStatus(request)
                    response as VcsStatus?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Any failure other than cancellation becomes a null status instead of
                    // propagating, and the final update below still runs.
                    null
                }
                while (true) {
                    val value = lookupState.value
                    val next = (value as WorkspaceState).copy(status = found, statusLoading = false)
                    if (lookupState.compareAndSet(value, next)) break
                }
                unit
            }
        }
    }

    /**
     * Sets the loading flag and passes mask to copy unchanged. The loop retries until no other
     * writer has changed the state between its read and its write.
     */
    private fun setSignInLoading(uiState: MutableStateFlow<ProviderSetupState>, loading: Boolean, mask: Int) {
        while (true) {
            val value = uiState.value
            val next = ProviderSetupState.copy(
                value as ProviderSetupState, null, false, loading,
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                false, null, null, null, false, false, false, false, mask
            )
            if (uiState.compareAndSet(value, next)) return
        }
    }

    /**
     * Kind 13 hands the decision for one permission of one session to the repository read from the
     * receiver.
     */
    private suspend fun replyToPermission(): Any? {
        val receiver = first as PermissionReplyReceiver
        val repository = receiver.sessionRepository.value as SessionRepository
        val sessionId = second as String
        val permissionId = third as String
        val response = fourth as PermissionDecision
        repository.replyPermission(sessionId, permissionId, response)
        return Unit
    }

    private suspend fun sendQuickReply(): Any? {
        // Kind 14 sends a quick reply with a 10-second limit and then posts a sent or failed
        // notice. Any failure of the send, including the timeout, becomes a failed notice. The
        // broadcast's pending result is finished on both the normal and the throwing path.
        val pendingResult = fourth as BroadcastReceiver.PendingResult
        val text = third as String
        val sessionId = second as String
        val receiver = first as QuickReplyReceiver
        val notifications = receiver.notificationHelper
        try {
            try {
                val send = ContinuationTask(receiver, sessionId, text, null, 6)
                withTimeout(10000L, send)
                (notifications.value as AgentNotifier).notifyQuickReplySent(sessionId, text)
            } catch (e: Throwable) {
                (notifications.value as AgentNotifier).notifyQuickReplyFailed(sessionId, text)
            }
        } catch (e: Throwable) {
            pendingResult.finish()
            throw e
        }
        pendingResult.finish()
        return Unit
    }

    /**
     * Kind 17 sends a permission decision while its id sits in the pending set, then sorts
     * failures into settled requests or stored errors. finishPermissionRequest removes the id from
     * the pending set on every exit.
     */
    private suspend fun settlePermission(): Any? {
        val requestId = second as String
        val viewModel = first as PermissionViewModel
        val state = viewModel.state
        while (true) {
            val value = state.value
            val current = value as PermissionUiState
            // Before the request, the id is marked pending and any earlier error for it is
            // dropped.
            val next = current.copy(
                pendingIds = current.pendingIds + requestId,
                errors = current.errors - requestId
            )
            if (state.compareAndSet(value, next)) break
        }
        try {
            val api = viewModel.api
            val sessionId = viewModel.sessionId
            val body = third as PermissionDecision
            api.replyPermission(sessionId, requestId, body)
            viewModel.markSettled(requestId)
        } catch (e: CancellationException) {
            finishPermissionRequest(viewModel, requestId)
            throw e
        } catch (e: Throwable) {
            try {
                // A request the server reports as gone or already settled counts as settled.
                var settled = true
                if (e !is ApiFailure.NotFound) {
                    if (e is ApiFailure) {
                        val message = e.message
                        // The match ignores case, so "Already Settled" also counts. An ApiFailure
                        // with no message counts as an error.
                        if (message == null || !message.contains("already settled", true)) {
                            settled = false
                        }
                    } else {
                        settled = false
                    }
                }
                if (settled) {
                    viewModel.markSettled(requestId)
                } else {
                    while (true) {
                        val value = state.value
                        val current = value as PermissionUiState
                        val errors = current.errors
                        val text = PermissionViewModel.errorText(e)
                        val updated: Map<String, String>
                        // An empty map is replaced by an immutable single-entry map. Otherwise a
                        // copy keeps the order of earlier errors and replaces any old text for
                        // this id.
                        if (errors.isEmpty()) {
                            updated = Collections.singletonMap(requestId, text)
                        } else {
                            val copy = LinkedHashMap<String, String>(errors)
                            copy[requestId] = text
                            updated = copy
                        }
                        val next = current.copy(errors = updated)
                        if (state.compareAndSet(value, next)) break
                    }
                }
            } catch (inner: Throwable) {
                finishPermissionRequest(viewModel, requestId)
                throw inner
            }
            finishPermissionRequest(viewModel, requestId)
            return Unit
        }
        finishPermissionRequest(viewModel, requestId)
        return Unit
    }

    /**
     * Drops the id from the pending set with the same compare-and-set retry. Removing an id that
     * is not there leaves the set unchanged.
     */
    private fun finishPermissionRequest(viewModel: PermissionViewModel, requestId: String) {
        val state = viewModel.state
        while (true) {
            val value = state.value
            val current = value as PermissionUiState
            val next = current.copy(pendingIds = current.pendingIds - requestId)
            if (state.compareAndSet(value, next)) return
        }
    }
}
