/*
 * Signals cancellation with the fixed message "Anchored drag finished"; fillInStackTrace installs
 * StackTraces.EMPTY_STACK_TRACE instead of capturing frames, so throwing it stays cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AnchoredDragFinishedException extends CancellationException {
    public AnchoredDragFinishedException() {
        super("Anchored drag finished");
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(StackTraces.EMPTY_STACK_TRACE);
        return this;
    }
}
