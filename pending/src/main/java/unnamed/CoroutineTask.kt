// Library cases of CoroutineTask left out of the build (merged library code; the real library holds it)
            3 -> processEvents(input as CoroutineScope, fourthArg as EventProcessor)
            4 -> shareValues(
                firstArg as SharingPolicy,
                secondArg as Flow<Float>,
                thirdArg as MutableStateFlow<Float>,
                fourthArg as Float?
            )
            /**
             * The value runFrameLoop returns is discarded, and COROUTINE_SUSPENDED is returned for
             * kind 5 in its place.
             */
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
            8 -> classifyText(thirdArg as TextClassifierHolder, fourthArg as suspend (Any?) -> Any?)
            10 -> runLocked(thirdArg as Mutex, fourthArg as SyncJob)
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
    /**
     * Handles one event per pass while the scope is active. A StartEvent begins a run, the guarded
     * step may overwrite current.element, and whatever it leaves there decides the outcome:
     * FinishEvent completes, CancelEvent resets, anything else leaves the processor as it is.
     * Events that are not StartEvent are dropped.
     */
    private suspend fun processEvents(scope: CoroutineScope, processor: EventProcessor) {
        while (scope.isActive) {
            // The holder is shared with SuspendStep so the guarded step can write the outcome back
            // into it for the check that follows.
            val current = Ref.ObjectRef<ProcessorEvent?>()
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
                    // Cancellation inside the guarded step resets the processor and is not
                    // rethrown; the loop's isActive check then decides whether another event is
                    // read.
                    processor.reset()
                }
            }
        }
    }

    /**
     * Picks how collection into the shared state flow starts. The eager policy collects at once,
     * the lazy policy waits for the first subscriber, and any other policy turns the subscription
     * count into commands that drive the collection.
     */
    private suspend fun shareValues(
        started: SharingPolicy,
        upstream: Flow<Float>,
        shared: MutableStateFlow<Float>,
        initialValue: Float?,
    ) {
        // The policies are compared by identity, so only the exact shared instances select these
        // two branches.
        if (started === SharingModes.eagerly) {
            upstream.collect(shared)
            return
        }
        if (started !== SharingModes.lazily) {
            val subscriptions = shared.subscriptionCount
            // Commands come from the policy applied to subscriptionCount and are filtered and
            // de-duplicated before being handed on.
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
            // The step captures upstream, shared and initialValue, so each command can start or
            // stop collecting into the same state flow.
            SuspendTools.collectLatest(commands, SuspendStep(upstream, shared, initialValue, null, 9))
            return
        }
        // Lazy start: wait for the first subscriber before collecting.
        AsyncOps.first(shared.subscriptionCount, CountPredicate(2, null))
        upstream.collect(shared)
    }

    /**
     * remaining starts at 1 and is shared with every frame callback. When a frame leaves it at 0,
     * the loop waits for ResumeCheck to pass on the scope's snapshot flow before asking for
     * another frame. The blocker check is the loop's only exit.
     */
    private suspend fun runFrameLoop(scope: CoroutineScope, state: MotionState, spec: MotionSpec): Any? {
        val remaining = Ref.FloatRef()
        remaining.element = 1.0f
        while (true) {
            val onFrame = FrameCallback(state, spec, remaining, scope, 6)
            // A blocker element in the context stops the loop before any frame is awaited.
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

    /**
     * If a different slide is showing, the clip transition runs under the mutator, but only when
     * there is an active clip. If the same slide is showing, progress animates back to 0 over a
     * share of the clip's length. For example, 300,000,000 ns gives 300 ms, and a fraction of 0.5
     * gives a 150 ms tween.
     */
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
            // Integer division turns nanoseconds into whole milliseconds and drops the remainder.
            val durationMillis = (clip.durationNanos.value as Number).toLong() / 1000000L
            val start = progress.fraction()
            val spec = CoroutineUtils.tween((progress.fraction() * durationMillis).toInt(), 6, null)
            AsyncOps.animate(start, 0.0f, 0.0f, spec, OffsetUpdater(scope, controller, slide, 15))
        }
        return Unit
    }

    private suspend fun classifyText(
        holder: TextClassifierHolder,
        action: suspend (Any?) -> Any?,
    ): Any? {
        // Under the mutex, a live classifier is reused; otherwise a load gets 300 ms and yields
        // null on timeout.
        val classifier = holder.mutex.withLock {
            val current = holder.classifier
            if (current != null && !current.isDestroyed) {
                current
            } else {
                withTimeoutOrNull(
                    300L.toDuration(DurationUnit.MILLISECONDS),
                    ClassifierLoader(holder, null, 8)
                )
            }
        }
        // The action gets 200 ms with whatever classifier was found, possibly null, and a timeout
        // returns null.
        return withTimeoutOrNull(
            200L.toDuration(DurationUnit.MILLISECONDS),
            BoundTask(classifier, action, null, 8)
        )
    }

    private suspend fun runLocked(mutex: Mutex, job: SyncJob) {
        // coroutineScope waits for every child of the step, so the mutex is held until all of that
        // work ends.
        mutex.withLock {
            coroutineScope(ScopedStep(job, null, 1))
        }
    }

    /**
     * The new entry is installed before the previous job is cancelled and joined, so the earlier
     * run has finished before block starts. The factory runs before that cancellation.
     */
    private suspend fun replaceJob(
        scope: CoroutineScope,
        factory: (CoroutineScope) -> Any?,
        current: AtomicReference<RunningEntry?>,
        block: suspend (Any?) -> Any?,
    ): Any? {
        val entry = RunningEntry(scope.coroutineContext.job, factory(scope))
        val previous = current.getAndSet(entry)
        if (previous != null) {
            previous.job.cancelAndJoin()
        }
        // compareAndSet against this entry keeps a newer entry installed by another call from
        // being cleared.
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
                // The target is read fresh once each item arrives, so a change takes effect on the
                // next write.
                val item = writer.queue.receive()
                val target = writer.target
                writer.write(target, item)
            }
        } finally {
            // Clearing the job in finally covers a normal end, cancellation and a failed receive
            // or write.
            writer.job = null
        }
        return Unit
    }

    /**
     * The Nothing return means this only ends by throwing, so the finally block always undoes the
     * counts. A count going 0 to 1 or 1 to 0 marks the counts as changed. For example, ids [3, 5]
     * with counts 0 and 2 become 1 and 3, and only table 3 sets changed. A repeated id is counted
     * twice.
     */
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
                if ((refCounts.counts as LongArray)[id]++ == 0L) {
                    refCounts.changed = true
                    added = true
                }
            }
        }
        // The sync on the database context runs only when some table gained its first observer;
        // removals below just set the flag.
        if (added) {
            val context = CoroutineUtils.databaseContext(observer.database)
            CoroutineUtils.withContextOf(context, ObserverSync(observer, null, 27))
        }
        try {
            observer.invalidations.collect(
                TableChangeCollector(Ref.ObjectRef<Any?>(), collector, tableNames, tableIds)
            )
        } finally {
            (refCounts.lock as ReentrantLock).withLock {
                for (id in tableIds) {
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
        // A null ForegroundInfo throws before any notification work starts.
        val info = WorkerFutures.awaitResult(worker.foregroundInfoFuture(), worker) as ForegroundDetails?
            ?: throw IllegalStateException(
                "Worker was marked important ($workerClassName) but did not provide ForegroundInfo"
            )
        WorkLogger.get().debug(ForegroundRunner.TAG, "Updating notification for $workerClassName")
        val executor = updater.taskExecutor.serialExecutor as TaskQueue
        // The update task goes through the serial executor, and awaiting the future suspends until
        // it has finished.
        val future = FutureSupport.launch(
            ExecutorCallback(
                executor,
                ForegroundUpdateTask(updater, worker.parameters.id, info, context, 8),
                0
            )
        )
        return future.await()
    }
