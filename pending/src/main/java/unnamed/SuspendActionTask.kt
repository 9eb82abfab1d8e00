package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.ScrollCaptureSession
import android.webkit.WebView
import android.widget.Toast
import dev.opencode.android.R
import dev.opencode.android.system.PermissionReplyReceiver
import dev.opencode.android.system.QuickReplyReceiver
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.function.Consumer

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
    // Set once the block has suspended; kind 4 keeps a captured flag here instead.
    @JvmField var started: Boolean,
    completion: ContinuationHandle?
) : SuspendLambdaBase(2, completion), TwoArgFunction {

    constructor(
        started: Boolean,
        modelId: String?,
        choices: List<*>?,
        selectedModel: MutableValueState?,
        listener: ModelSelectionListener?,
        completion: ContinuationHandle?
    ) : this(4, modelId, choices, selectedModel, listener, started, completion)

    /**
     * first and second start null; create puts the callback in first, and the loop stores callback
     * and holder there before each suspension.
     */
    constructor(holder: ObjectHolder?, node: DragNode?, completion: ContinuationHandle?) :
        this(6, null, null, holder, node, false, completion)

    /**
     * first is left null here; create fills it from the invoke argument for the kinds that need
     * it.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, completion: ContinuationHandle?, kind: Byte) :
        this(kind, null, second, third, fourth, false, completion)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: ContinuationHandle?, kind: Byte) :
        this(kind, first, second, third, fourth, false, completion)

    /**
     * The fields are stored out of argument order: onEvent in second, pointerInput in third,
     * onGesture in fourth. create and runGesture read them back in that layout.
     */
    constructor(
        pointerInput: PointerInputHandle?,
        onGesture: SuspendCallback3?,
        onEvent: Callback?,
        completion: ContinuationHandle?
    ) : this(18, null, onEvent, pointerInput, onGesture, false, completion)

    /**
     * Each call works on a fresh copy made by create, so one instance can be invoked many times
     * without the runs sharing state.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val task = create(completion as ContinuationHandle?, value) as SuspendActionTask
        return when (kind.toInt()) {
            0 -> {
                task.invokeSuspend(UnitValue.INSTANCE)
                // This block never returns normally, so the caller only ever sees the suspension
                // marker.
                CoroutineMarker.COROUTINE_SUSPENDED
            }
            4 -> {
                task.invokeSuspend(UnitValue.INSTANCE)
                // Kind 4 never suspends, so its result is always Unit.
                UnitValue.INSTANCE
            }
            else -> task.invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun create(completion: ContinuationHandle?, value: Any?): ContinuationHandle {
        return when (kind.toInt()) {
            // The argument given to invoke becomes first, the scope or value these blocks read on
            // their first pass.
            0, 7, 8, 9, 10, 15 -> SuspendActionTask(second, third, fourth, completion, kind).also { it.first = value }
            // Kind 2 ignores the invoke argument and starts with first null; it later stores the
            // WebView in first so it survives suspension.
            2 -> SuspendActionTask(second, third, fourth, completion, kind)
            // Kind 4 copies the captured flag in started, which keeps its meaning across copies.
            4 -> SuspendActionTask(
                started,
                first as String?,
                second as List<*>?,
                third as MutableValueState?,
                fourth as ModelSelectionListener?,
                completion
            )
            6 -> SuspendActionTask(third as ObjectHolder?, fourth as DragNode?, completion).also { it.first = value }
            18 -> SuspendActionTask(
                third as PointerInputHandle?,
                fourth as SuspendCallback3?,
                second as Callback?,
                completion
            ).also { it.first = value }
            1, 3, 5, 11, 12, 13, 14, 16, 17, 19 -> SuspendActionTask(first, second, third, fourth, completion, kind)
            else -> SuspendActionTask(first, second, third, fourth, completion, 20)
        }
    }

    /**
     * Each block runs in two passes. On the first pass started is false: it sets started to true
     * just before the suspending call, then returns the suspension marker. On resume started is
     * true: the block only checks result and skips to the code after the call.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            0 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as TaskScope?
                    val block = BlockTask(scope, second as Callback?, third as BlockConfig?, fourth as BlockState?, null, 0)
                    started = true
                    if (CoroutineHelpers.runBlockScope(block, this) === suspended) return suspended
                }
                // The block never completes normally.
                Failures.throwNothing()
                null
            }

            1 -> {
                val target = first
                val animated = second as AnimatedValue
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // If the animation already targets this value, it returns at once and
                    // onFinished is not called.
                    if (target == animated.targetValue.value) return unit
                    val spec = (third as MutableValueState).value as MotionSpec?
                    started = true
                    if (AnimatedValue.animateTo(animated, target, spec, this, 12) === suspended) return suspended
                }
                // Callback and spec are read from state at the time of use, so the latest values
                // apply.
                val onFinished = (fourth as MutableValueState).value as Callback?
                onFinished?.invoke(animated.currentValue())
                unit
            }

            2 -> {
                val document = third as PrintDocument
                val printer = second as WebPrinter
                val webView: WebView
                if (started) {
                    webView = first as WebView
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Any earlier WebView is destroyed before being replaced, so only one is kept
                    // in printer.
                    printer.webView?.destroy()
                    webView = printer.createWebView()
                    printer.webView = webView
                    val html = HtmlDocuments.build(document.source.content(), fourth as String?, document.title)
                    val load = ContextTask(printer, webView, html, third as PrintDocument?, null, 1)
                    first = webView
                    started = true
                    // The HTML load is limited to 15000 ms (15 seconds) before printing.
                    if (SharedUtils.withTimeout(15000L, load, this) === suspended) return suspended
                }
                var title = document.title
                // A blank title falls back to the source name for both the job name and the
                // adapter.
                if (StringHelpers.isBlank(title)) {
                    title = document.source.name
                }
                // Prints on ISO A4 paper. The non-null assertion throws if the print service is
                // unavailable.
                printer.context.getSystemService(PrintManager::class.java)!!
                    .print(
                        title,
                        webView.createPrintDocumentAdapter(title),
                        PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
                    )
            }

            3 -> {
                val context = first as Context
                val saved: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    saved = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val uri = second as Uri?
                    val name = third as String?
                    started = true
                    // The save runs on the IO dispatcher. Its Boolean result picks the toast
                    // message shown on resume.
                    saved = CoroutineBuilders.withContext(Dispatching.io, IoTask(context, uri, name, null, 0), this)
                    if (saved === suspended) return suspended
                }
                val message = (fourth as Resources)
                    .getString(if (saved as Boolean) R.string.artifacts_saved else R.string.artifacts_save_failed)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                unit
            }

            4 -> {
                val selected = third as MutableValueState
                val modelId = first as String?
                ResultChecks.throwOnFailure(result)
                // When the captured flag is false, the incoming id is stored without notifying the
                // listener.
                if (!started) {
                    selected.value = modelId
                } else if (modelId != null && modelId != selected.value as String?) {
                    selected.value = modelId
                    var match: Any? = null
                    // The first choice whose id matches wins. With no match, the listener is not
                    // called.
                    for (candidate in second as List<*>) {
                        if ((candidate as ModelChoice).id == modelId) {
                            match = candidate
                            break
                        }
                    }
                    val choice = match as ModelChoice?
                    if (choice != null) {
                        (fourth as ModelSelectionListener).onModelSelected(choice.id, ModelChoices.toSelection(choice))
                    }
                }
                unit
            }

            5 -> {
                val captured: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    captured = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val controller = first as ScrollCaptureController
                    val session = second as ScrollCaptureSession?
                    val rect = third as Rect
                    // The platform Rect is converted for the request, and the result is converted
                    // back for the consumer.
                    val area = PixelRect(rect.left, rect.top, rect.right, rect.bottom)
                    started = true
                    captured = controller.requestImage(session, area, this)
                    if (captured === suspended) return suspended
                }
                @Suppress("UNCHECKED_CAST")
                val consumer = fourth as Consumer<Any?>
                consumer.accept(GeometryUtils.toAndroidRect(captured as PixelRect?))
                unit
            }

            6 -> {
                val holder = third as ObjectHolder
                val callback: Callback?
                if (started) {
                    val pending = second as ObjectHolder
                    callback = first as Callback?
                    ResultChecks.throwOnFailure(result)
                    pending.element = result as DragEvent?
                } else {
                    ResultChecks.throwOnFailure(result)
                    callback = first as Callback?
                }
                // Forward drag deltas until the drag stops or is cancelled.
                while (true) {
                    val event = holder.element
                    // Only a stop or cancel event ends the loop. Non-delta events are passed over
                    // without calling the callback.
                    if (event is DragStopped || event is DragCancelled) {
                        break
                    }
                    val delta = event as? DragDelta
                    if (delta != null) {
                        callback!!.invoke(delta)
                    }
                    val channel = (fourth as DragNode).eventChannel
                    val next: DragEvent?
                    if (channel != null) {
                        // Locals are lost across suspension, so callback and holder are saved in
                        // fields first. On resume, result is written back into the same holder.
                        first = callback
                        second = holder
                        started = true
                        val received = channel.receive(this)
                        if (received === suspended) return suspended
                        next = received as DragEvent?
                    } else {
                        next = null
                    }
                    holder.element = next
                }
                unit
            }

            7 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as PointerScope?
                    val inner = second as SuspendActionTask
                    val dragScope = OrientedDragScope(scope, third as DraggableNode?, fourth as Axis?)
                    started = true
                    if (inner.invoke(dragScope, this) === suspended) return suspended
                }
                unit
            }

            8 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as CoroutineScopeHandle?
                    val onDragStopped = (second as DraggableNode).onDragStopped
                    // Scaling by 1.0 leaves the velocity unchanged. For Vertical the y part is
                    // sent, otherwise x: velocity (120, -300) on Vertical gives -300.
                    val velocity = VelocityMath.times(1.0f, (third as DragStopped).velocity)
                    val axis = fourth as Axis?
                    val speed = if (axis == Axis.Vertical) VelocityMath.y(velocity) else VelocityMath.x(velocity)
                    started = true
                    if (onDragStopped.invoke(scope, speed, this) === suspended) return suspended
                }
                unit
            }

            9 -> {
                val flowState = third as MutableFlowState
                val command = first as ShareCommand?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return unit
                }
                ResultChecks.throwOnFailure(result)
                // Ordinal 0 collects upstream into the state, 1 does nothing, and 2 resets the
                // state to the initial value.
                when (command!!.ordinal) {
                    0 -> {
                        val upstream = second as FlowSource
                        // Drops the command reference before suspending, since it is not needed on
                        // resume.
                        first = null
                        started = true
                        return if (upstream.collect(flowState, this) === suspended) suspended else unit
                    }
                    1 -> return unit
                    2 -> {
                        val initial = fourth as Float?
                        if ((initial as Any?) === FlowSymbols.NO_VALUE) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        flowState.updateState(null, initial)
                        return unit
                    }
                }
                Failures.noWhenBranchMatched()
                null
            }

            10 -> {
                if (started) {
                    // Any failure of the request, on the first pass or on resume, is ignored and
                    // the block still returns Unit.
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // Failures are ignored.
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val viewModel = second as IntegrationAuthViewModel
                    val integrationId = third as String?
                    val authId = fourth as String?
                    try {
                        val client = viewModel.client
                        first = null
                        started = true
                        val response = client.http.post(
                            "/api/integration/" + integrationId + "/connect/oauth/" + authId,
                            this
                        )
                        if (response === suspended) return suspended
                    } catch (e: Throwable) {
                        // Failures are ignored.
                    }
                }
                unit
            }

            11 -> {
                val method = third as AuthMethodOption
                val provider = second as IntegrationProvider
                val viewModel = first as IntegrationAuthViewModel
                val uiState = viewModel.uiState
                // The loading state with provider, method and status text is set once, on the
                // first pass only.
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    // Compare-and-set loop: if another writer changed the state, the copy is
                    // rebuilt from the new value and tried again.
                    while (true) {
                        val value = uiState.value
                        val next = SignInUiState.copy(
                            value as SignInUiState, null, false, true,
                            null, null, null, null, null, null, provider, method,
                            null, null, null, null, null, null, "Starting sign-in\u2026", "",
                            null, null, false, null, null, null, false, false, false, false, 1072232955
                        )
                        if (uiState.compareAndSet(value, next)) break
                    }
                }
                try {
                    val response: Any?
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        response = result
                    } else {
                        val client = viewModel.client
                        val providerId = provider.id
                        val methodId = method.id
                        val options = fourth as LinkedHashMap<*, *>?
                        started = true
                        response = client.startOAuth(providerId, methodId, options, this)
                        if (response === suspended) return suspended
                    }
                    val session = response as OAuthSession
                    // pendingAuth is recorded before the flow type is checked, so both branches
                    // see it.
                    viewModel.pendingAuth = PendingAuth(provider.id, session.id)
                    // A flow other than OAUTH refreshes the state; OAUTH stores the session and
                    // starts polling.
                    if ((uiState.value as SignInUiState).flowType != AuthFlowType.OAUTH) {
                        viewModel.refresh()
                    } else {
                        while (true) {
                            val value = uiState.value
                            val next = SignInUiState.copy(
                                value as SignInUiState, null, false, false,
                                null, null, null, null, null, null, null, null, null,
                                null, null, null, null, session, "Waiting for the browser\u2026",
                                null, null, null, false, null, null, null, false, false, false, false, 1073545215
                            )
                            if (uiState.compareAndSet(value, next)) break
                        }
                        // Any earlier poll job is cancelled so that only one poll runs per view
                        // model.
                        viewModel.pollJob?.cancel(null)
                        viewModel.pollJob = CoroutineBuilders.launch(
                            ViewModelScopes.scopeOf(viewModel), null, null,
                            OAuthPollTask(session, viewModel, provider, null), 3
                        )
                    }
                } catch (e: CancellationException) {
                    setSignInLoading(uiState, false, 1073741819)
                    throw e
                } catch (e: Throwable) {
                    try {
                        viewModel.showError(IntegrationAuthViewModel.errorMessage(e))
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

            12 -> {
                val session = third as OAuthSession
                val provider = second as IntegrationProvider
                val viewModel = first as IntegrationAuthViewModel
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    setSignInLoading(viewModel.uiState, true, 1072693243)
                }
                try {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val client = viewModel.client
                        val providerId = provider.id
                        val sessionId = session.id
                        // The code the user typed is trimmed before it is sent.
                        val code = StringHelpers.trim((fourth as SignInUiState).codeInput).toString()
                        started = true
                        if (client.completeOAuth(providerId, sessionId, code, this) === suspended) return suspended
                    }
                    val uiState = viewModel.uiState
                    // Polling restarts only while the flow is still OAUTH; the status text becomes
                    // the completing message.
                    if ((uiState.value as SignInUiState).flowType == AuthFlowType.OAUTH) {
                        while (true) {
                            val value = uiState.value
                            val next = SignInUiState.copy(
                                value as SignInUiState, null, false, false,
                                null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, "Completing sign-in\u2026",
                                null, null, null, false, null, null, null, false, false, false, false, 1073610751
                            )
                            if (uiState.compareAndSet(value, next)) break
                        }
                        viewModel.pollJob?.cancel(null)
                        viewModel.pollJob = CoroutineBuilders.launch(
                            ViewModelScopes.scopeOf(viewModel), null, null,
                            OAuthPollTask(session, viewModel, provider, null), 3
                        )
                    }
                } catch (e: CancellationException) {
                    setSignInLoading(viewModel.uiState, false, 1073741819)
                    throw e
                } catch (e: Throwable) {
                    try {
                        viewModel.showError(IntegrationAuthViewModel.errorMessage(e))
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

            13 -> replyToPermission(result)
            14 -> sendQuickReply(result)
            15 -> runOnMainThread(result)
            16 -> applyWordSelection(result)
            17 -> settlePermission(result)
            18 -> runGesture(result)
            19 -> runDeferredWork(result)

            else -> {
                val query = third as String
                val lookupState = (first as LookupViewModel).state
                // The loading state is set once, on the first pass only.
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    while (true) {
                        val value = lookupState.value
                        val next = LookupUiState.copy(
                            value as LookupUiState, null, null, null, false, false, false, null, null, true,
                            null, null, null, 7679
                        )
                        if (lookupState.compareAndSet(value, next)) break
                    }
                }
                val found: LookupResult? = try {
                    val response: Any?
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        response = result
                    } else {
                        val service = second as LookupService
                        // An empty query sends a null request. Otherwise the query is joined with
                        // the value held in fourth.
                        val request = if (query.length == 0) null else TextJoins.join(fourth as String?, query)
                        started = true
                        response = service.lookup(request, this)
                        if (response === suspended) return suspended
                    }
                    response as LookupResult?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Any other failure is stored as a null result.
                    null
                }
                while (true) {
                    val value = lookupState.value
                    // The result is stored and loading is cleared in a single update.
                    val next = LookupUiState.copy(
                        value as LookupUiState, null, null, null, false, false, false, null, found, false,
                        null, null, null, 7423
                    )
                    if (lookupState.compareAndSet(value, next)) break
                }
                unit
            }
        }
    }

    /**
     * Sets only the loading flag, passing mask straight to copy. It retries until the
     * compare-and-set succeeds.
     */
    private fun setSignInLoading(uiState: MutableFlowState, loading: Boolean, mask: Int) {
        while (true) {
            val value = uiState.value
            val next = SignInUiState.copy(
                value as SignInUiState, null, false, loading,
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                false, null, null, null, false, false, false, false, mask
            )
            if (uiState.compareAndSet(value, next)) return
        }
    }

    private fun replyToPermission(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val receiver = first as PermissionReplyReceiver
            val repository = receiver.repository.value as SessionRepository
            val sessionId = second as String?
            val permissionId = third as String?
            val response = fourth as PermissionResponse?
            started = true
            // The repository is read from the receiver's value each time the block starts.
            val outcome = SessionRepository.replyToPermission(repository, sessionId, permissionId, response, this)
            if (outcome === CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
        }
        return UnitValue.INSTANCE
    }

    private fun sendQuickReply(result: Any?): Any? {
        val pendingResult = fourth as BroadcastReceiver.PendingResult
        val text = third as String?
        val sessionId = second as String?
        val receiver = first as QuickReplyReceiver
        val notifications = receiver.notificationHelper
        if (!started) {
            ResultChecks.throwOnFailure(result)
        }
        // The outer try exists only so that pendingResult.finish runs even if the failure
        // notification throws. Without it the broadcast would not be released.
        try {
            try {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    val send = ContinuationTask(receiver, sessionId, text, null, 6)
                    started = true
                    // The send is limited to 10000 ms. Any failure, including the timeout, shows
                    // the failure notification instead of the sent one.
                    if (SharedUtils.withTimeout(10000L, send, this) === CoroutineMarker.COROUTINE_SUSPENDED) {
                        return CoroutineMarker.COROUTINE_SUSPENDED
                    }
                }
                (notifications.value as AgentNotifier).notifyQuickReplySent(sessionId, text)
            } catch (e: Throwable) {
                (notifications.value as AgentNotifier).notifyQuickReplyFailed(sessionId, text)
            }
        } catch (e: Throwable) {
            pendingResult.finish()
            throw e
        }
        // finish runs once on each exit path after the send has started.
        pendingResult.finish()
        return UnitValue.INSTANCE
    }

    private fun runOnMainThread(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val scope = first as CoroutineScopeHandle?
            val dispatcher = MainDispatchers.main.immediate
            val task = MainTask(
                second as MainTaskTarget?,
                third as MainTaskRequest?,
                scope,
                fourth as MainTaskListener?,
                null,
                1
            )
            started = true
            if (CoroutineBuilders.withContext(dispatcher, task, this) === CoroutineMarker.COROUTINE_SUSPENDED) {
                return CoroutineMarker.COROUTINE_SUSPENDED
            }
        }
        return UnitValue.INSTANCE
    }

    private fun applyWordSelection(result: Any?): Any? {
        val rangeHolder = third as ObjectHolder
        val textHolder = second as ObjectHolder
        val selectableId = fourth as LongHolder
        val controller = first as SelectionController
        val registry = controller.registry
        val range: TextRangeValue?
        if (started) {
            ResultChecks.throwOnFailure(result)
            range = result as TextRangeValue?
        } else {
            ResultChecks.throwOnFailure(result)
            val finder = controller.wordFinder
            // With no word finder the range is null and the selection is left as is.
            if (finder == null) {
                range = null
            } else {
                val text = textHolder.element as CharSequence
                val current = (rangeHolder.element as TextRangeValue).packed
                started = true
                val wordFinder = finder as WordFinder
                // Empty text or a collapsed range skips the lookup and yields no range.
                val found: Any? = if (text.length == 0 || TextRangeValue.isCollapsed(current)) {
                    null
                } else {
                    val lookup = WordRangeTask(current, null, wordFinder, text)
                    CoroutineBuilders.withContext(wordFinder.dispatcher, ContextTask(wordFinder, lookup, null, 8), this)
                }
                if (found === CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
                range = found as TextRangeValue?
            }
        }
        if (range != null) {
            val packed = range.packed
            // After the lookup, the selection is applied only if the range changed, the selectable
            // still exists, and its text is the same object that was searched.
            if (!TextRangeValue.equalsPacked(packed, rangeHolder.element)) {
                val selectable = registry.selectables.get(selectableId.element) as Selectable?
                if (selectable != null && selectable.text() === textHolder.element) {
                    val layout = selectable.layoutProvider.get() as TextLayout?
                    if (layout != null) {
                        // The range packs its start in the high 32 bits and its end in the low 32 bits.
                        val start = (packed shr 32).toInt()
                        // Example: packed 0x0000000300000008 gives start 3 and end 8.
                        val end = (packed and 0xffffffffL).toInt()
                        val id = selectableId.element
                        val selection = TextSelection(
                            SelectionAnchor(SharedUtils.directionAt(layout, start), start, selectableId.element),
                            SelectionAnchor(SharedUtils.directionAt(layout, end), end, id),
                            false
                        )
                        // The new map holds only this selectable, so it replaces any earlier
                        // subselections.
                        val selections = LongKeyMap()
                        selections.set(id, selection)
                        registry.subselections.value = selections
                        controller.onSelectionChange.invoke(selection)
                        controller.pendingSelection = null
                    }
                }
            }
        }
        return UnitValue.INSTANCE
    }

    private fun settlePermission(result: Any?): Any? {
        val requestId = second as String?
        val viewModel = first as PermissionViewModel
        if (!started) {
            ResultChecks.throwOnFailure(result)
            val state = viewModel.state
            while (true) {
                val value = state.value
                val current = value as PermissionUiState
                // Before the request, the id is marked pending and any earlier error for it is
                // dropped. This happens on the first pass only.
                val next = PermissionUiState.copy(
                    current, null, null, SetOps.plus(current.pendingIds, requestId),
                    MapOps.without(requestId, current.errors), null, false, null, null, null, null, null, 2035
                )
                if (state.compareAndSet(value, next)) break
            }
        }
        try {
            if (started) {
                ResultChecks.throwOnFailure(result)
            } else {
                val api = viewModel.api
                val sessionId = viewModel.sessionId
                val body = ReplyPayloads.build(third as PermissionReply?, fourth as Map<*, *>?)
                started = true
                if (api.replyPermission(sessionId, requestId, body, this) === CoroutineMarker.COROUTINE_SUSPENDED) {
                    return CoroutineMarker.COROUTINE_SUSPENDED
                }
            }
            viewModel.markSettled(requestId)
        } catch (e: CancellationException) {
            // Cancellation still removes the id from pending before it is rethrown.
            finishPermissionRequest(viewModel, requestId)
            throw e
        } catch (e: Throwable) {
            try {
                // A request the server reports as gone or already settled counts as settled.
                var settled = true
                // Only NotFoundError, or an HttpError whose message contains "already settled"
                // (case ignored), counts as settled. Any other error, or a null message, is
                // recorded.
                if (e !is NotFoundError) {
                    if (e is HttpError) {
                        val message = e.message
                        if (message == null || !StringHelpers.contains(message, "already settled", true)) {
                            settled = false
                        }
                    } else {
                        settled = false
                    }
                }
                if (settled) {
                    viewModel.markSettled(requestId)
                } else {
                    val state = viewModel.state
                    while (true) {
                        val value = state.value
                        val current = value as PermissionUiState
                        val errors = current.errors
                        val text = PermissionViewModel.errorText(e)
                        val updated: Map<Any?, Any?>
                        // An empty map is replaced by a one-entry map. Otherwise a copy keeps
                        // insertion order and overwrites this id's earlier error.
                        if (errors.isEmpty()) {
                            updated = Collections.singletonMap(requestId, text)
                        } else {
                            val copy = LinkedHashMap<Any?, Any?>(errors)
                            copy[requestId] = text
                            updated = copy
                        }
                        val next = PermissionUiState.copy(
                            current, null, null, null, updated, null, false, null, null, null, null, null, 2039
                        )
                        if (state.compareAndSet(value, next)) break
                    }
                }
            } catch (inner: Throwable) {
                finishPermissionRequest(viewModel, requestId)
                throw inner
            }
            // Every exit path removes the id from pending once, so it never stays pending.
            finishPermissionRequest(viewModel, requestId)
            return UnitValue.INSTANCE
        }
        finishPermissionRequest(viewModel, requestId)
        return UnitValue.INSTANCE
    }

    /**
     * Removes the id from pendingIds and retries until the compare-and-set succeeds.
     */
    private fun finishPermissionRequest(viewModel: PermissionViewModel, requestId: String?) {
        val state = viewModel.state
        while (true) {
            val value = state.value
            val current = value as PermissionUiState
            val next = PermissionUiState.copy(
                current, null, null, SetOps.minus(current.pendingIds, requestId), null, null, false,
                null, null, null, null, null, 2043
            )
            if (state.compareAndSet(value, next)) return
        }
    }

    private fun runGesture(result: Any?): Any? {
        val pointerInput = third as PointerInputHandle?
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val scope = first as CoroutineScopeHandle?
            val tracker = PointerTracker(pointerInput)
            val gesture = GestureTask(scope, tracker, fourth as SuspendCallback3?, second as Callback?, null)
            started = true
            // The gesture task runs for each pointer event of this input, with a tracker created
            // for it.
            if (Gestures.awaitEach(pointerInput, gesture, this) === CoroutineMarker.COROUTINE_SUSPENDED) {
                return CoroutineMarker.COROUTINE_SUSPENDED
            }
        }
        return UnitValue.INSTANCE
    }

    private fun runDeferredWork(result: Any?): Any? {
        val key = fourth as TaskKey?
        val owner = third as TaskOwner
        val work = second as DeferredWork
        if (!started) {
            ResultChecks.throwOnFailure(result)
            val handle = (first as ObjectHolder).element as WorkHandle?
            if (handle != null) {
                // The snapshot is taken once, before the work starts, and only when a handle is
                // present.
                handle.snapshot = CoroutineHelpers.capture(work.source)
            }
        }
        try {
            if (started) {
                ResultChecks.throwOnFailure(result)
            } else {
                started = true
                val step = WorkStep(work, null)
                // The job of the current context is passed into the block together with the work.
                val job = ContextUtils.jobOf(callContext)
                val outcome = CoroutineBuilders.withContext(work.dispatcher, BlockTask(work, step, job, null, 6), this)
                if (outcome === CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
            }
        } catch (e: Throwable) {
            // The key is removed from the owner's tasks whether the work succeeds or throws.
            owner.tasks().remove(key)
            throw e
        }
        owner.tasks().remove(key)
        return UnitValue.INSTANCE
    }
}
