// Library cases of SuspendTaskRunner left out of the build (merged library code; the real library holds it)
package unnamed

import androidx.compose.runtime.withFrameMillis

/**
 * Runs one of several suspending tasks, picked by [kind], on the two captured values.
 */
class SuspendTaskRunner(
    private val kind: Byte,
    private var receiver: Any?,
    private val argument: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Passes the given scope straight through to invokeSuspend, so calling the object and calling
     * invokeSuspend behave the same.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = invokeSuspend(scope)

    suspend fun invokeSuspend(scope: CoroutineScope): Any? {
        // Each kind casts its captured values to the types that kind expects, so a mismatched pair
        // fails with a ClassCastException; any kind not listed throws IllegalStateException
        // through error.
        return when (kind.toInt()) {
            1 -> forwardState(receiver as FlowOwner, argument as StateListener)
            6 -> blinkCursor(receiver as Job?, argument as CursorBlinkState)
            7 -> applyUpdate(receiver as BackingStore, argument as StoreUpdate)
            10 -> animateLoader(scope, argument as LoaderAnimation)
            12 -> countDownAndRun(argument as QueueWorker)
            else -> error("Unknown task kind: $kind")
        }
    }

    private suspend fun forwardState(owner: FlowOwner, listener: StateListener) {
        // The empty block only suspends until the next frame is produced, so the state flow is
        // read after that frame rather than immediately.
        withFrameMillis { }
        // When the owner has no flow, the task ends without collecting anything.
        val flow = owner.stateFlow() ?: return
        flow.collect(ForwardingCollector(listener, 1))
    }

    private suspend fun blinkCursor(previous: Job?, cursor: CursorBlinkState) {
        // The earlier blink job is cancelled and awaited first, so two loops never write the same
        // alpha at once.
        previous?.cancelAndJoin()
        try {
            cursor.alpha.floatValue = 1.0f
            // When animation is off, the cursor stays fully visible until cancellation, and the
            // finally block then hides it.
            if (!cursor.animate) {
                awaitCancellation()
            }
            // One cycle lasts 1000 ms: 500 ms visible, then 500 ms hidden.
            while (true) {
                delay(500L)
                cursor.alpha.floatValue = 0.0f
                delay(500L)
                cursor.alpha.floatValue = 1.0f
            }
        } finally {
            // This runs on cancellation as well, so a stopped blinker always leaves the cursor
            // hidden.
            cursor.alpha.floatValue = 0.0f
        }
    }

    private suspend fun applyUpdate(store: BackingStore, update: StoreUpdate): Any? {
        when (val current = store.cache.currentState()) {
            is DataState -> {
                return store.coordinator()
                    .lock(WriteTransformTask(store, null, update.callerContext, update.transform))
            }
            is ReadErrorState, is UninitializedState -> {
                // The error is rethrown only when the state has changed since update.lastState;
                // otherwise InitTask runs and control falls through to the locked write below.
                if (current !== update.lastState) {
                    throw (current as ReadErrorState).error
                }
                runSuspending(InitTask(store))
            }
            is ClosedState -> throw current.error
            is InvalidState -> error(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
        }
        return store.coordinator()
            .lock(WriteTransformTask(store, null, update.callerContext, update.transform))
    }

    private suspend fun animateLoader(scope: CoroutineScope, animation: LoaderAnimation): Any? {
        try {
            // Each pass waits on receive for the next request, so the loop checks for cancellation
            // only between requests.
            while (scope.coroutineContext.isActive) {
                val request = animation.requests.receive()
                // Both step sizes are converted through the density again for every request, so a
                // density change applies from the next request on.
                val stepSize = animation.density.toPixels(6.0f)
                val minStep = animation.density.toPixels(1.0f)
                animation.step(animation.target, request, stepSize, minStep)
            }
        } finally {
            // Runs on every exit, including cancellation, so runner never keeps pointing at a
            // finished loop.
            animation.runner = null
        }
        return Unit
    }

    private suspend fun countDownAndRun(worker: QueueWorker): Any? {
        check(worker.pending.count.get() > 0)
        // Handles one queued item per outstanding count until the count reaches zero.
        do {
            worker.scope.coroutineContext.ensureActive()
            val item = worker.queue.receive()
            worker.action(item)
        } while (worker.pending.count.decrementAndGet() != 0)
        return Unit
    }
}
