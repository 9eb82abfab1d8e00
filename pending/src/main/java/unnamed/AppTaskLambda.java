// Library cases of AppTaskLambda left out of the build (merged library code; the real library holds it)
package unnamed;

/**
 * Four more cases of the same stateIndex dispatch: 5 hands a task slot's pending work to a newly
 * launched job, 6 compares sort keys, 7 attaches a lifecycle observer, and 13 runs a block and
 * waits for its outcome on the current dispatcher.
 */
public final class AppTaskLambda extends SuspendLambda2 implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // As in the other cases, invoke builds a fresh copy with the first argument as its
        // firstArg and starts that copy with Unit.
        switch (this.stateIndex) {
            case 5:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
            case 6:
                return ((AppTaskLambda) create((Continuation) obj2, (SortItem) obj)).invokeSuspend(unit);
            case 7:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each case keeps the captured secondArg and stores the incoming scope or item in the new
        // copy's firstArg.
        switch (this.stateIndex) {
            case 5:
                AppTaskLambda appTaskLambda = new AppTaskLambda((TaskSlot) this.secondArg, continuation, (byte) 5);
                appTaskLambda.firstArg = obj;
                return appTaskLambda;
            case 6:
                AppTaskLambda appTaskLambda2 = new AppTaskLambda((SortItem) this.secondArg, continuation, (byte) 6);
                appTaskLambda2.firstArg = obj;
                return appTaskLambda2;
            case 7:
                AppTaskLambda appTaskLambda3 = new AppTaskLambda((LifecycleBinding) this.secondArg, continuation, (byte) 7);
                appTaskLambda3.firstArg = obj;
                return appTaskLambda3;
            case 13:
                AppTaskLambda appTaskLambda7 = new AppTaskLambda((Function2) this.secondArg, continuation, (byte) 13);
                appTaskLambda7.firstArg = obj;
                return appTaskLambda7;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object result = null;
            switch (this.stateIndex) {
                case 5:
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.firstArg;
                    TaskSlot taskSlot = (TaskSlot) this.secondArg;
                    // getAndSet(null) takes the pending handle and empties the slot in one atomic
                    // step, so the handle reaches exactly one runner.
                    TaskHandle taskHandle = (TaskHandle) taskSlot.pending.getAndSet(null);
                    AtomicReference atomicReference = taskSlot.pending;
                    ContextJob launch = Coroutines.launch(coroutineScope, null, null, new SuspendTaskRunner(taskHandle, taskSlot, null, (byte) 6), 3);
                    boolean stored = true;
                    // Stores the new job only while the slot is still empty. A failed
                    // compareAndSet while the slot reads null retries. A non-null value means
                    // another job was stored first, and the result is false.
                    while (!atomicReference.compareAndSet(null, launch)) {
                        if (atomicReference.get() != null) {
                            stored = false;
                            break;
                        }
                    }
                    return Boolean.valueOf(stored);
                case 6:
                    SortItem sortItem = (SortItem) this.firstArg;
                    ResultKt.throwOnFailure(obj);
                    // True only for a keyed item whose key is at most the captured item's key.
                    // Keys 3 against 5 give true, 7 against 5 give false, and an unkeyed item
                    // gives false.
                    return Boolean.valueOf(sortItem instanceof SortKeyed && !(((SortKeyed) sortItem).key > ((SortKeyed) ((SortItem) this.secondArg)).key));
                case 7:
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.firstArg;
                    LifecycleBinding lifecycleBinding = (LifecycleBinding) this.secondArg;
                    LifecycleRegistry lifecycleRegistry = lifecycleBinding.registry;
                    // Any state ordered at or after INITIALIZED gets the observer. Earlier states
                    // cancel the scope's context instead.
                    if (lifecycleRegistry.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycleRegistry.addObserver(lifecycleBinding);
                    } else {
                        AppFunctions.cancel(coroutineScope2.getCoroutineContext(), null);
                    }
                    return Unit.INSTANCE;
                case 13:
                    ResultKt.throwOnFailure(obj);
                    CoroutineContext coroutineContext = ((CoroutineScope) this.firstArg).getCoroutineContext();
                    ActivityBoundsCalculator interceptorKey = ActivityBoundsCalculator.MODE_11;
                    // Calling getClass() on the element throws NullPointerException when the
                    // context has no dispatcher under this key, before anything is started.
                    CoroutineContext.Element element = coroutineContext.get(interceptorKey);
                    element.getClass();
                    CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) element;
                    Job newNoopHandler = ScopeUtils.newNoopHandler();
                    CoroutineStart start = CoroutineStart.UNDISPATCHED;
                    ContinuationTask task = new ContinuationTask(newNoopHandler, (Function2) this.secondArg, null, (byte) 8);
                    CoroutineContext newContext = MutableStateFlowFactory.newCoroutineContext(EmptyContextHolder.CONTEXT, coroutineDispatcher, true);
                    DefaultScheduler defaultScheduler = DispatcherHolder.DEFAULT;
                    // The default scheduler is added only when the new context has no dispatcher
                    // of its own.
                    CoroutineContext jobContext = newContext != defaultScheduler && newContext.get(interceptorKey) == null ? newContext.plus(defaultScheduler) : newContext;
                    ContextJob contextJob = new ContextJob(jobContext, true);
                    contextJob.start(start, contextJob, task);
                    // While the handler job is unfinished, the result comes from waiting on it
                    // through withContext on the captured dispatcher. An InterruptedException
                    // restarts the wait.
                    while (newNoopHandler.getState() instanceof Incomplete) {
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            result = CoreFunctions.withContext(coroutineDispatcher, new JoinBlock(newNoopHandler, null, (byte) 14));
                        } catch (InterruptedException unused4) {
                            continue;
                        }
                        return result;
                    }
                    // A finished handler either rethrows its failure cause or has its value
                    // unwrapped as the result.
                    Object state = newNoopHandler.getState();
                    if (!(state instanceof Incomplete)) {
                        if (state instanceof ExceptionResult) {
                            throw ((ExceptionResult) state).cause;
                        }
                        result = ScopeUtils.colorInverseOnSurface(state);
                    } else {
                        ErrorReporter.reportError("This job has not completed yet");
                    }
                    return result;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
}
