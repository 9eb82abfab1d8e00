/*
 * Future wrapper whose state lives in a DelegateFuture, while the completer is held only through a
 * weak reference so this future does not keep it reachable. Listeners, both get forms, isDone and
 * toString pass straight to the delegate, and cancel additionally clears the completer's links
 * when it still exists.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakCompleterFuture implements ObservableFuture {
    public final DelegateFuture resolvable;
    public final WeakReference completer;

    public WeakCompleterFuture(FutureCompleter completer) {
        // The delegate is created with this wrapper as its constructor argument.
        DelegateFuture resolvable = new DelegateFuture(this);
        this.resolvable = resolvable;
        this.completer = new WeakReference(completer);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.resolvable.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The completer is read before cancelling; if it has already been collected, cancellation
        // still proceeds on the delegate alone.
        FutureCompleter completer = (FutureCompleter) this.completer.get();
        boolean cancelled = this.resolvable.cancel(mayInterruptIfRunning);
        // Only a cancel that succeeds clears the completer's tag and future and sets its
        // cancellationFuture to null; a repeated cancel returning false leaves the completer
        // untouched.
        if (cancelled && completer != null) {
            completer.tag = null;
            completer.future = null;
            completer.cancellationFuture.set(null);
        }
        return cancelled;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.resolvable.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.resolvable.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the delegate's stored value directly and reports cancellation only when it is a
        // CancelledState.
        return this.resolvable.value instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.resolvable.isDone();
    }

    @Override
    public final String toString() {
        return this.resolvable.toString();
    }
}
