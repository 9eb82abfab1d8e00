/*
 * Lifecycle observer that ties a coroutine job to a pair of start and stop events. On the start
 * event it launches a CoroutineTask in scope and stores the job in jobHolder. On the stop event it
 * cancels any stored job and clears the holder. On ON_DESTROY it completes onDestroyCallback with
 * Unit.
 */
package unnamed;

public final class LifecycleObserverHandler implements EventHandler {
    public final LifecycleEvent startEvent;
    public final ArtifactBuffer jobHolder;
    public final CoroutineScope scope;
    public final LifecycleEvent stopEvent;
    public final CancellableJob onDestroyCallback;
    public final TaskSource source;
    public final TaskContext context;

    public LifecycleObserverHandler(LifecycleEvent startEvent, ArtifactBuffer jobHolder, CoroutineScope scope, LifecycleEvent stopEvent,
                                    CancellableJob onDestroyCallback, TaskSource source, TaskContext context) {
        this.startEvent = startEvent;
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.stopEvent = stopEvent;
        this.onDestroyCallback = onDestroyCallback;
        this.source = source;
        this.context = context;
    }

    @Override
    public final void dispatch(EventOwner owner, LifecycleEvent event) {
        LifecycleEvent start = this.startEvent;
        ArtifactBuffer jobHolder = this.jobHolder;
        if (event == start) {
            TaskContext context = this.context;
            TaskSource source = this.source;
            Object coroutineTask = new CoroutineTask(source, context, null, (byte) 10);
            jobHolder.value = Launcher.launch(this.scope, null, null, (CoroutineTask) coroutineTask, 3);
            // Returning early means the start event never reaches the stop or destroy checks
            // below, even when the same event is also configured as stopEvent or is ON_DESTROY.
            return;
        }
        if (event == this.stopEvent) {
            RunningJob job = (RunningJob) jobHolder.value;
            if (job != null) {
                job.cancel(null);
            }
            // With the holder cleared, a repeated stop event finds null and cancels nothing.
            jobHolder.value = null;
        }
        // This check is independent of the stop branch, so when stopEvent is ON_DESTROY a single
        // call both cancels the job and completes the callback.
        if (event == LifecycleEvent.ON_DESTROY) {
            (this.onDestroyCallback).complete(Unit.INSTANCE);
        }
    }
}
