// Library cases of SuspendActionTask left out of the build (merged library code; the real library holds it)
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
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

    /**
     * Builds a kind 6 task with the holder in third and the drag node in fourth. first and second
     * start null; create fills first, and the drag loop fills both before it suspends.
     */
    constructor(holder: ObjectHolder?, node: DragNode?, completion: ContinuationHandle?) :
        this(6, null, null, holder, node, false, completion)

    /**
     * Builds a kind 18 task with the pointer input in third, the gesture callback in fourth and
     * the event callback in second. first stays null until create stores the call's argument
     * there.
     */
    constructor(
        pointerInput: PointerInputHandle?,
        onGesture: SuspendCallback3?,
        onEvent: Callback?,
        completion: ContinuationHandle?
    ) : this(18, null, onEvent, pointerInput, onGesture, false, completion)

    /**
     * Each call starts from a fresh copy built by create, so suspension state is not shared
     * between calls on one instance. For kind 0 the suspended marker is returned whatever
     * invokeSuspend gave back; every other kind throws here.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val task = create(completion as ContinuationHandle?, value) as SuspendActionTask
        return when (kind.toInt()) {
            0 -> {
                task.invokeSuspend(UnitValue.INSTANCE)
                CoroutineMarker.COROUTINE_SUSPENDED
            }
            else -> throw IllegalStateException("Unknown kind: $kind")
        }
    }

    /**
     * Copies the captured values into a new task bound to the given completion and stores the
     * call's argument in first, where the matching invokeSuspend branch reads it as its scope or
     * first input. Only kinds 6 and 18 are copied; any other kind throws.
     */
    override fun create(completion: ContinuationHandle?, value: Any?): ContinuationHandle {
        return when (kind.toInt()) {
            6 -> SuspendActionTask(third as ObjectHolder?, fourth as DragNode?, completion).also { it.first = value }
            18 -> SuspendActionTask(
                third as PointerInputHandle?,
                fourth as SuspendCallback3?,
                second as Callback?,
                completion
            ).also { it.first = value }
            else -> throw IllegalStateException("Unknown kind: $kind")
        }
    }

    /**
     * Works as a resumable state machine. On the first call started is false, so the branch does
     * its setup and calls a suspending helper with this task as continuation; if the helper
     * suspends, the marker is returned, and a later call comes back with started true and the
     * helper's outcome in result. Each branch calls throwOnFailure first, so a failed outcome is
     * rethrown rather than used as a value.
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
                    // started must be set before the call that may suspend; if it were set after,
                    // a resume would run the setup again.
                    started = true
                    if (CoroutineHelpers.runBlockScope(block, this) === suspended) return suspended
                }
                // The block never completes normally.
                Failures.throwNothing()
                null
            }

            // Kind 1 animates toward the target held in first. If that target already equals the
            // animation's target, it returns at once and the finish callback is not called;
            // otherwise it animates with the spec read from the state in third.
            1 -> {
                val target = first
                val animated = second as AnimatedValue
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (target == animated.targetValue.value) return unit
                    val spec = (third as MutableValueState).value as MotionSpec?
                    started = true
                    if (AnimatedValue.animateTo(animated, target, spec, this, 12) === suspended) return suspended
                }
                // The callback is read only after the animation ends, so whichever callback the
                // state holds at that moment is the one called.
                val onFinished = (fourth as MutableValueState).value as Callback?
                onFinished?.invoke(animated.currentValue())
                unit
            }


            // Kind 5 converts the Android Rect in third to a PixelRect with the same four edges
            // and asks the controller for an image of that area. The rect it gets back is turned
            // into an Android Rect again and handed to the consumer in fourth.
            5 -> {
                val captured: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    // On resume, the rect produced by requestImage arrives as result.
                    captured = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val controller = first as ScrollCaptureController
                    val session = second as ScrollCaptureSession?
                    val rect = third as Rect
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

            // Kind 6 forwards drag events. holder.element holds the latest event, each DragDelta
            // goes to the callback in first, and the loop waits on the node's channel for the next
            // one. Before receiving, the callback and holder are saved into first and second so
            // they survive the suspension.
            6 -> {
                val holder = third as ObjectHolder
                val callback: Callback?
                if (started) {
                    val pending = second as ObjectHolder
                    callback = first as Callback?
                    ResultChecks.throwOnFailure(result)
                    // second was set to holder before suspending, so the received event lands in
                    // the same holder the loop reads next.
                    pending.element = result as DragEvent?
                } else {
                    ResultChecks.throwOnFailure(result)
                    callback = first as Callback?
                }
                // Forward drag deltas until the drag stops or is cancelled.
                while (true) {
                    val event = holder.element
                    if (event is DragStopped || event is DragCancelled) {
                        break
                    }
                    // Any event that is neither a stop, a cancel nor a delta is passed over
                    // without calling the callback.
                    val delta = event as? DragDelta
                    if (delta != null) {
                        callback!!.invoke(delta)
                    }
                    // The channel is read from the node on each pass rather than once, so the
                    // current channel is always the one used.
                    val channel = (fourth as DragNode).eventChannel
                    val next: DragEvent?
                    if (channel != null) {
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

            // Kind 7 wraps the pointer scope in an OrientedDragScope built from the node in third
            // and the axis in fourth. It then runs the inner task held in second with that scope,
            // using this task as the continuation.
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

            // Kind 8 scales the stop velocity by 1.0 and keeps only the part along the axis: y for
            // Vertical, x for any other axis or null. That value goes with the scope to the node's
            // onDragStopped. For example, a velocity of (3, -8) on Vertical passes -8.
            8 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as CoroutineScopeHandle?
                    val onDragStopped = (second as DraggableNode).onDragStopped
                    val velocity = VelocityMath.times(1.0f, (third as DragStopped).velocity)
                    val axis = fourth as Axis?
                    val speed = if (axis == Axis.Vertical) VelocityMath.y(velocity) else VelocityMath.x(velocity)
                    started = true
                    if (onDragStopped.invoke(scope, speed, this) === suspended) return suspended
                }
                unit
            }

            // Kind 9 acts on the command in first by ordinal. 0 collects the upstream in second
            // into the state in third, 1 does nothing, and 2 resets the state to the initial value
            // in fourth. Only the collect can suspend, so a resume just returns Unit.
            9 -> {
                val flowState = third as MutableFlowState
                val command = first as ShareCommand?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return unit
                }
                ResultChecks.throwOnFailure(result)
                when (command!!.ordinal) {
                    0 -> {
                        val upstream = second as FlowSource
                        // first is cleared before suspending; the resume path does not read it.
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

            15 -> runOnMainThread(result)
            16 -> applyWordSelection(result)
            18 -> runGesture(result)
            19 -> runDeferredWork(result)
            else -> throw IllegalStateException("Unknown kind: $kind")
        }
    }

    /**
     * Kind 15 builds a MainTask from the captured target, request, scope and listener. It runs
     * that task through withContext on MainDispatchers.main.immediate and returns Unit once the
     * call finishes.
     */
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

    /**
     * Kind 16 looks up the word range around the current range. When the result differs from the
     * current range, it replaces the registry's selections with one TextSelection for the
     * selectable whose id is held in fourth. A missing finder leaves the range null and nothing
     * changes.
     */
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
            if (finder == null) {
                range = null
            } else {
                val text = textHolder.element as CharSequence
                val current = (rangeHolder.element as TextRangeValue).packed
                started = true
                val wordFinder = finder as WordFinder
                // Empty text or a collapsed current range skips the lookup, so found is null and
                // nothing suspends.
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
            if (!TextRangeValue.equalsPacked(packed, rangeHolder.element)) {
                val selectable = registry.selectables.get(selectableId.element) as Selectable?
                if (selectable != null && selectable.text() === textHolder.element) {
                    val layout = selectable.layoutProvider.get() as TextLayout?
                    if (layout != null) {
                        // The range packs its start in the high 32 bits and its end in the low 32 bits.
                        val start = (packed shr 32).toInt()
                        // For example, packed 0x0000000500000009 gives start 5 and end 9.
                        val end = (packed and 0xffffffffL).toInt()
                        val id = selectableId.element
                        val selection = TextSelection(
                            SelectionAnchor(SharedUtils.directionAt(layout, start), start, selectableId.element),
                            SelectionAnchor(SharedUtils.directionAt(layout, end), end, id),
                            false
                        )
                        // A new single-entry map replaces the registry's earlier subselections
                        // instead of adding to them.
                        val selections = LongKeyMap()
                        selections.set(id, selection)
                        registry.subselections.value = selections
                        controller.onSelectionChange.invoke(selection)
                        // The pending selection is cleared only after the new one has been
                        // published and reported.
                        controller.pendingSelection = null
                    }
                }
            }
        }
        return UnitValue.INSTANCE
    }


    /**
     * Kind 18 creates a PointerTracker for the pointer input and runs a GestureTask with the
     * scope, the tracker and both callbacks through Gestures.awaitEach. It returns Unit once that
     * call finishes.
     */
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
            if (Gestures.awaitEach(pointerInput, gesture, this) === CoroutineMarker.COROUTINE_SUSPENDED) {
                return CoroutineMarker.COROUTINE_SUSPENDED
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Kind 19 stores a snapshot of the work's source in the handle, if there is one, then runs a
     * BlockTask on the work's dispatcher with the job of this task's context. The key is removed
     * from the owner's task table whether the work finishes or throws, so the entry lasts only
     * while the work runs.
     */
    private fun runDeferredWork(result: Any?): Any? {
        val key = fourth as TaskKey?
        val owner = third as TaskOwner
        val work = second as DeferredWork
        if (!started) {
            ResultChecks.throwOnFailure(result)
            val handle = (first as ObjectHolder).element as WorkHandle?
            if (handle != null) {
                // The snapshot is taken only on the first pass, before the work starts; a resume
                // skips it.
                handle.snapshot = CoroutineHelpers.capture(work.source)
            }
        }
        try {
            if (started) {
                ResultChecks.throwOnFailure(result)
            } else {
                started = true
                val step = WorkStep(work, null)
                val job = ContextUtils.jobOf(callContext)
                val outcome = CoroutineBuilders.withContext(work.dispatcher, BlockTask(work, step, job, null, 6), this)
                if (outcome === CoroutineMarker.COROUTINE_SUSPENDED) return CoroutineMarker.COROUTINE_SUSPENDED
            }
        } catch (e: Throwable) {
            // Every Throwable is caught here and rethrown, so removal on failure also covers
            // cancellation.
            owner.tasks().remove(key)
            throw e
        }
        owner.tasks().remove(key)
        return UnitValue.INSTANCE
    }
}
