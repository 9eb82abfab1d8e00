package unnamed;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final byte mode;

    public DispatchingExecutor(byte b) {
        this.mode = b;
    }

    @Override
    public final void execute(Runnable runnable) {
        // mode 0 hands the task to the runtime's executor, any other mode runs it on the calling thread
        switch (this.mode) {
            case 0:
                Scheduler scheduler = AppRuntime.get().scheduler;
                scheduler.executor.execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
