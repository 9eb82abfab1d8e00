/*
 * Runnable whose first run hands payload to target.handle; runs after a successful one do nothing.
 */
package unnamed;

public final class RunOnceTask implements Runnable {
    public final RunTarget target;
    public final Payload payload;
    public boolean hasRun;

    public RunOnceTask(RunTarget onceType, Payload payload) {
        payload.getClass();
        this.target = onceType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (!this.hasRun) {
            RunTarget onceType = this.target;
            Payload payload = this.payload;
            onceType.handle(payload);
            // hasRun is set only after handle returns, so a throwing handle is retried on the next
            // run.
            this.hasRun = true;
        }
    }
}
