/*
 * A VoidCallback whose call does nothing and holds no state.
 */
package unnamed;

public final class EmptyAction implements VoidCallback {
    @Override
    public final void call() {
    }
}
