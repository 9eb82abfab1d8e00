/*
 * Fields result and label carry state between calls, and t is the entry point on resumption.
 */
package unnamed;

// Continuation state for BrowserController.snapshot.
public final class SuspendResultWrapper extends za0 {
    public Object result;
    public final BrowserController controller;
    public int label;

    public SuspendResultWrapper(BrowserController controller, za0 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.snapshot(null, this);
    }
}
