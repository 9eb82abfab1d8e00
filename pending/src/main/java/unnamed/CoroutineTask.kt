package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import androidx.concurrent.futures.await
import dev.opencode.android.runtime.RuntimeManager
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Suspend block whose behaviour is selected by [kind]; the argument slots hold the captured values.
 */
class CoroutineTask(
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private var fourthArg: Any?,
    private val kind: Byte,
) : suspend (Any?) -> Any? {

    /**
     * Shorter constructors null the leading slots; each kind reads only the slots it needs.
     */
    constructor(fourthArg: Any?, kind: Byte) : this(null, null, null, fourthArg, kind)

    constructor(thirdArg: Any?, fourthArg: Any?, kind: Byte) : this(null, null, thirdArg, fourthArg, kind)

    constructor(secondArg: Any?, thirdArg: Any?, fourthArg: Any?, kind: Byte) :
        this(null, secondArg, thirdArg, fourthArg, kind)

    /**
     * The capturer goes into thirdArg, the slot branch 0 reads.
     */
    constructor(capturer: PageCapturer) : this(null, null, capturer, null, 0)

    override suspend fun invoke(input: Any?): Any? {
        // kind picks the branch; any value outside 0 to 14 runs updateForeground.
        return when (kind.toInt()) {
            0 -> captureSnapshot(thirdArg as PageCapturer)
            1 -> renderDiagram(
                firstArg as DiagramRenderer,
                secondArg as WebView,
                thirdArg as String,
                fourthArg as DiagramBlock
            )
            2 -> sendMessage(
                firstArg as ChatViewModel,
                secondArg as SendAction,
                thirdArg as List<*>,
                fourthArg as String
            )
            3 -> processEvents(input as CoroutineScope, fourthArg as EventProcessor)
            4 -> shareValues(
                firstArg as SharingPolicy,
                secondArg as Flow<Float>,
                thirdArg as MutableStateFlow<Float>,
                fourthArg as Float?
            )
            5 -> {
                runFrameLoop(input as CoroutineScope, thirdArg as MotionState, fourthArg as MotionSpec)
                COROUTINE_SUSPENDED
            }
            6 -> animateSlide(
                input as CoroutineScope,
                secondArg as SlideController,
                thirdArg as Slide,
                fourthArg as TransitionClip
            )
            7 -> updateProviderState(fourthArg as SettingsViewModel)
            8 -> classifyText(thirdArg as TextClassifierHolder, fourthArg as suspend (Any?) -> Any?)
            9 -> loadProviders(fourthArg as ProviderSetupViewModel)
            10 -> runLocked(thirdArg as Mutex, fourthArg as SyncJob)
            11 -> runExclusive(fourthArg as RuntimeManager, input as OutputScope)
            12 -> replaceJob(
                input as CoroutineScope,
                secondArg as (CoroutineScope) -> Any?,
                thirdArg as AtomicReference<RunningEntry?>,
                fourthArg as suspend (Any?) -> Any?
            )
            13 -> collectFlow(input as CoroutineScope, fourthArg as BatchWriter)
            14 -> observeTables(
                secondArg as TableObserver,
                thirdArg as IntArray,
                fourthArg as Array<String>,
                input as FlowCollector<*>
            )
            else -> updateForeground(
                firstArg as WorkerTask,
                secondArg as WorkSpecRecord,
                thirdArg as NotificationUpdater,
                fourthArg as Context
            )
        }
    }

    private suspend fun captureSnapshot(capturer: PageCapturer): PageCapture =
        capturer.mutex.withLock {
            val view = capturer.webView()
            capturer.layoutForCapture(view)
            // Clamping to 1 keeps the divisions below finite and the bitmap non-empty. For a
            // 2560x1600 view the scale is min(0.5, min(1.0, 1.0)) = 0.5, giving a 1280x800 bitmap.
            val width = view.width.coerceAtLeast(1).toFloat()
            val height = view.height.coerceAtLeast(1).toFloat()
            // Scale down to fit 1280x1600 without ever scaling up.
            val scale = Math.min(1280.0f / width, Math.min(1600.0f / height, 1.0f))
            val bitmap = Bitmap.createBitmap(
                (width * scale).toInt().coerceAtLeast(1),
                (height * scale).toInt().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The view draws at its full layout size, and the canvas shrinks that into the smaller
            // bitmap.
            canvas.scale(scale, scale)
            view.draw(canvas)
            val bytes = ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
                stream.toByteArray()
            }
            // The bitmap is freed once its PNG bytes are copied out; nothing below reads it.
            bitmap.recycle()
            val details = capturer.describe(view)
            PageCapture(details, Base64.getEncoder().encodeToString(bytes))
        }

    private suspend fun renderDiagram(
        renderer: DiagramRenderer,
        view: WebView,
        source: String,
        block: DiagramBlock,
    ) {
        renderer.load(view, source)
        // Only Mermaid output is read back as SVG. The script returns an empty string when no svg
        // exists and adds the SVG namespace so outerHTML stands alone.
        if (block.language.type() == DiagramType.MERMAID) {
            renderer.evaluate(
                view,
                "(function(){var s=document.querySelector('#out svg');if(!s)return '';if(!s.getAttribute('xmlns'))s.setAttribute('xmlns','http://www.w3.org/2000/svg');return s.outerHTML})()",
                ScriptCallback(15)
            )
        }
        // This waits 400 ms before returning, whatever the language.
        delay(400L)
    }

    private suspend fun sendMessage(
        viewModel: ChatViewModel,
        action: SendAction,
        files: List<*>,
        text: String,
    ) {
        val state = viewModel.uiState
        // isSending is set before the try so the finally below always clears it, even on failure
        // or cancellation.
        state.update { it.copy(isSending = true, error = null) }
        try {
            when (action) {
                is SendPrompt -> {
                    val model = viewModel.selectedModel()
                        ?: throw IllegalStateException("Pick a model before sending.")
                    // The session model is written only when the selection differs.
                    if (state.value.session?.model != model) {
                        viewModel.sessions.setModel(viewModel.sessionId, model)
                    }
                    viewModel.attachments.prepare(action, files)
                    viewModel.hasSent = true
                    viewModel.send(text)
                    state.update {
                        it.copy(
                            awaitingResponse = true,
                            draft = "",
                            scrollToLatest = true,
                            pendingFiles = EmptyItems
                        )
                    }
                    delay(200L)
                    viewModel.refresh(true)
                }
                is SendCommand -> viewModel.runCommand(action, text)
                NoAction -> Unit
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it does not surface as a user error.
            throw e
        } catch (e: Throwable) {
            state.update { it.copy(error = ChatViewModel.errorMessage(e)) }
        } finally {
            state.update { it.copy(isSending = false) }
        }
    }

    private suspend fun processEvents(scope: CoroutineScope, processor: EventProcessor) {
        while (scope.isActive) {
            val current = Ref.ObjectRef<ProcessorEvent?>()
            // The receive result goes into a shared Ref so SuspendStep can replace it; the event
            // read afterwards may differ from this one.
            current.element = processor.events?.receive() as ProcessorEvent?
            val event = current.element
            if (event is StartEvent) {
                processor.begin(event)
                try {
                    processor.runGuarded(SuspendStep(current, processor, null))
                    when (val result = current.element) {
                        is FinishEvent -> processor.complete(result)
                        is CancelEvent -> processor.reset()
                        else -> Unit
                    }
                } catch (e: CancellationException) {
                    // After a cancelled step the processor is reset and the loop re-checks
                    // scope.isActive.
                    processor.reset()
                }
            }
        }
    }

    private suspend fun shareValues(
        started: SharingPolicy,
        upstream: Flow<Float>,
        shared: MutableStateFlow<Float>,
        initialValue: Float?,
    ) {
        // Policies are compared by identity with the eagerly and lazily singletons.
        if (started === SharingModes.eagerly) {
            upstream.collect(shared)
            return
        }
        if (started !== SharingModes.lazily) {
            val subscriptions = shared.subscriptionCount
            val commands = FlowTools.distinct(
                FlowTools.distinct(
                    FilteredFlow(
                        LatestTransformFlow(
                            StartCommand(started, null),
                            subscriptions,
                            EmptyCoroutineContext,
                            -2,
                            BufferOverflow.SUSPEND
                        ),
                        CommandFilter(2, null, 2),
                        3
                    )
                )
            )
            // collectLatest restarts the upstream collection on every new distinct command.
            SuspendTools.collectLatest(commands, SuspendStep(upstream, shared, initialValue, null, 9))
            return
        }
        // Lazy start: wait for the first subscriber before collecting.
        AsyncOps.first(shared.subscriptionCount, CountPredicate(2, null))
        upstream.collect(shared)
    }

    private suspend fun runFrameLoop(scope: CoroutineScope, state: MotionState, spec: MotionSpec): Any? {
        val remaining = Ref.FloatRef()
        // The loop waits on ScopeWatcher only after FrameCallback sets remaining to 0.
        remaining.element = 1.0f
        while (true) {
            val onFrame = FrameCallback(state, spec, remaining, scope, 6)
            // A blocker element in the context stops the loop before awaiting a frame.
            if (coroutineContext[FrameKeys.blocker] != null) {
                FrameErrors.fail()
                return null
            }
            SuspendTools.frameClock(coroutineContext).awaitFrame(onFrame)
            if (remaining.element == 0.0f) {
                AsyncOps.first(SnapshotFlows.of(ScopeWatcher(scope, 24)), ResumeCheck(2, null))
            }
        }
    }

    private suspend fun animateSlide(
        scope: CoroutineScope,
        controller: SlideController,
        slide: Slide,
        clip: TransitionClip,
    ): Any? {
        val current = controller.current
        val progress = controller.progress
        if (current.value != slide) {
            val activeClip = controller.activeClip
            if (activeClip != null) {
                Mutations.run(controller.mutator, ClipTransition(controller, slide, activeClip, null, 0))
            }
        } else {
            // Nanoseconds become milliseconds, e.g. 300000000 ns gives 300 ms.
            val durationMillis = (clip.durationNanos.value as Number).toLong() / 1000000L
            val start = progress.fraction()
            // Duration scales with the current fraction, so at fraction 0.5 of 300 ms the slide
            // returns in 150 ms.
            val spec = CoroutineUtils.tween((progress.fraction() * durationMillis).toInt(), 6, null)
            AsyncOps.animate(start, 0.0f, 0.0f, spec, OffsetUpdater(scope, controller, slide, 15))
        }
        return Unit
    }

    private suspend fun updateProviderState(
        viewModel: SettingsViewModel,
    ): Any? {
        val configClient = viewModel.configClient
        val repository = viewModel.repository
        val state = viewModel.uiState
        state.update { it.copy(isLoading = true, error = null, loadFailed = false) }
        try {
            val providers = repository.loadProviders()
            val configs = configClient.loadProviderConfigs()
            val presets = configClient.loadPresets()
            val authEntries = repository.loadAuthEntries()
            // Connected providers count, and so does any enabled config except "opencode".
            val hasActiveProvider = providers.any { it.isConnected() } ||
                configs.any { it.id != "opencode" && it.status == "enabled" }
            // update can run this lambda more than once under contention, so favorites are read
            // each time.
            state.update { current ->
                val favoriteIds = viewModel.favorites.ids()
                // Keep the selection, refreshed from the new list when it is still present.
                val selected = current.selectedProvider?.let { previous ->
                    providers.firstOrNull { it.id == previous.id } ?: previous
                }
                current.copy(
                    isLoading = false,
                    providers = providers,
                    providerConfigs = configs,
                    presets = presets,
                    authEntries = authEntries,
                    favoriteIds = favoriteIds,
                    selectedProvider = selected,
                    hasActiveProvider = hasActiveProvider
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            state.update {
                it.copy(
                    isLoading = false,
                    error = SettingsViewModel.errorMessage(e),
                    loadFailed = true
                )
            }
        }
        return Unit
    }

    private suspend fun classifyText(
        holder: TextClassifierHolder,
        action: suspend (Any?) -> Any?,
    ): Any? {
        // The lock lets only one caller load a classifier at a time; a live, undestroyed one is
        // reused.
        val classifier = holder.mutex.withLock {
            val current = holder.classifier
            if (current != null && !current.isDestroyed) {
                current
            } else {
                // Loading is capped at 300 ms; on timeout the classifier is null.
                withTimeoutOrNull(
                    300L.toDuration(DurationUnit.MILLISECONDS),
                    ClassifierLoader(holder, null, 8)
                )
            }
        }
        // The action gets 200 ms, and the result is null if it runs out.
        return withTimeoutOrNull(
            200L.toDuration(DurationUnit.MILLISECONDS),
            BoundTask(classifier, action, null, 8)
        )
    }

    private suspend fun loadProviders(
        viewModel: ProviderSetupViewModel,
    ): Any? {
        val repository = viewModel.repository
        val state = viewModel.uiState
        state.update { it.copy(isLoading = true, error = null) }
        try {
            val providers = repository.loadProviders()
            val configs = viewModel.configClient.loadProviderConfigs()
            val usage = viewModel.usage.snapshot().entries
            val authEntries = repository.loadAuthEntries()
            val authIds = authEntries.map { it.providerId }.toSet()
            val providersById = providers.associateBy { it.id }
            // Both opencode ids are hidden from the rows; "opencode-go" is still read for
            // goConnected below.
            val visible = configs.filter { it.id != "opencode" && it.id != "opencode-go" }
            // Custom providers are standalone OpenAI-compatible entries.
            val (custom, standard) = visible.partition { config ->
                config.baseId == null && config.id != "opencode" && config.id != "opencode-go" &&
                    config.api?.startsWith("openai-compatible") == true
            }
            val rows = standard.map { config ->
                val id = config.baseId ?: config.id
                val provider = providersById[id]
                val name = provider?.name ?: config.name
                // A row is disabled only when the config is "disabled" and no connected provider
                // backs it.
                val enabled = !((provider == null || !provider.isConnected()) && config.status == "disabled")
                val hasAuth = authIds.contains(id)
                val hasModels = provider != null && provider.models().isNotEmpty()
                ProviderRow(id, name, enabled, "provider", hasAuth, hasModels)
            }.sortedWith(RowComparator(23))
            val customRows = custom.map { config ->
                ProviderRow(config.id, config.name, config.status != "disabled", "custom", false, false)
            }.sortedWith(RowComparator(24))
            state.update { current ->
                val connectedCount = usage.count { it.isEnabled() }
                val goProvider = providersById["opencode-go"]
                current.copy(
                    isLoading = false,
                    connectedCount = connectedCount,
                    goConnected = goProvider != null && goProvider.isConnected(),
                    providers = rows,
                    customProviders = customRows,
                    authEntries = authEntries
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            state.update { it.copy(isLoading = false, error = e.message ?: "Could not load providers.") }
        }
        return Unit
    }

    private suspend fun runLocked(mutex: Mutex, job: SyncJob) {
        // The mutex is held for the whole scoped job, so jobs sharing it run one at a time.
        mutex.withLock {
            coroutineScope(ScopedStep(job, null, 1))
        }
    }

    private suspend fun runExclusive(manager: RuntimeManager, sink: OutputScope) {
        // The manager's mutex is held for the whole call.
        manager.mutex.withLock {
            manager.execute(BoundTask(sink, null, 10))
        }
    }

    private suspend fun replaceJob(
        scope: CoroutineScope,
        factory: (CoroutineScope) -> Any?,
        current: AtomicReference<RunningEntry?>,
        block: suspend (Any?) -> Any?,
    ): Any? {
        val entry = RunningEntry(scope.coroutineContext.job, factory(scope))
        val previous = current.getAndSet(entry)
        if (previous != null) {
            // The previous holder's job is cancelled and joined before this block starts, so the
            // two blocks never overlap.
            previous.job.cancelAndJoin()
        }
        try {
            return block(entry.value)
        } finally {
            // Clear the slot only while it still holds this entry.
            while (!current.compareAndSet(entry, null) && current.get() === entry) {
            }
        }
    }

    private suspend fun collectFlow(scope: CoroutineScope, writer: BatchWriter): Any? {
        try {
            while (scope.coroutineContext.isActive) {
                // The target is read fresh before each item, so a change takes effect on the next
                // write.
                val target = writer.target
                val item = writer.queue.receive()
                writer.write(target, item)
            }
        } finally {
            // writer.job is cleared on every exit, including cancellation.
            writer.job = null
        }
        return Unit
    }

    private suspend fun observeTables(
        observer: TableObserver,
        tableIds: IntArray,
        tableNames: Array<String>,
        collector: FlowCollector<*>,
    ): Nothing {
        val refCounts = observer.refCounts
        var added = false
        // Count observers per table; the first observer of a table marks the counts as changed.
        (refCounts.lock as ReentrantLock).withLock {
            for (id in tableIds) {
                // Post-increment compares the old count, so 0 means this is the table's first
                // observer.
                if ((refCounts.counts as LongArray)[id]++ == 0L) {
                    refCounts.changed = true
                    added = true
                }
            }
        }
        // Syncing with the database runs only when some table gained its first observer.
        if (added) {
            val context = CoroutineUtils.databaseContext(observer.database)
            CoroutineUtils.withContextOf(context, ObserverSync(observer, null, 27))
        }
        // The finally block gives back the counts taken above on every exit, including
        // cancellation.
        try {
            observer.invalidations.collect(
                TableChangeCollector(Ref.ObjectRef<Any?>(), collector, tableNames, tableIds)
            )
        } finally {
            (refCounts.lock as ReentrantLock).withLock {
                for (id in tableIds) {
                    // Post-decrement compares the old count, so 1 means the last observer of the
                    // table has gone.
                    if ((refCounts.counts as LongArray)[id]-- == 1L) {
                        refCounts.changed = true
                    }
                }
            }
        }
    }

    private suspend fun updateForeground(
        worker: WorkerTask,
        spec: WorkSpecRecord,
        updater: NotificationUpdater,
        context: Context,
    ): Any? {
        val workerClassName = spec.workerClassName
        // A worker marked important must supply foreground info; null fails with its class name.
        val info = WorkerFutures.awaitResult(worker.foregroundInfoFuture(), worker) as ForegroundDetails?
            ?: throw IllegalStateException(
                "Worker was marked important ($workerClassName) but did not provide ForegroundInfo"
            )
        WorkLogger.get().debug(ForegroundRunner.TAG, "Updating notification for $workerClassName")
        // A serial executor runs notification updates one at a time in submission order.
        val executor = updater.taskExecutor.serialExecutor as TaskQueue
        val future = FutureSupport.launch(
            ExecutorCallback(
                executor,
                ForegroundUpdateTask(updater, worker.parameters.id, info, context, 8),
                0
            )
        )
        return future.await()
    }
}
