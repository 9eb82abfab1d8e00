/*
 * Adapts a CancellableJob to the CleanableHandler interface by passing each accept call, with its
 * token and trigger unchanged, to the wrapped job.
 */
package unnamed;

public final class DelegatingHandler implements CleanableHandler {
    public final CancellableJob delegate;

    public DelegatingHandler(CancellableJob delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(PointerCleanable token, int trigger) {
        delegate.accept(token, trigger);
    }
}
