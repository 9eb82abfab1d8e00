/*
 * A ScopeState that only carries the final ScopeHandle given at construction.
 */
package unnamed;

public final class ScopeHolder extends ScopeState {
    public final ScopeHandle delegate;

    public ScopeHolder(ScopeHandle delegate) {
        this.delegate = delegate;
    }
}
