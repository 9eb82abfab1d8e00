/*
 * Declares a context element that handles exceptions raised within an execution context.
 */
package unnamed;

public interface ContextExceptionHandler extends ContextElement {
    void handleException(ExecContext context, Throwable exception) throws Throwable;
}
