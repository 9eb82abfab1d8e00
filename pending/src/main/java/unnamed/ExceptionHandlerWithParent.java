/*
 * Extends ak0 with a bf1 parent accessor and a canHandle test per throwable.
 */
package unnamed;

public abstract interface ExceptionHandlerWithParent extends ak0 {
    public abstract bf1 getParent();

    public abstract boolean canHandle(Throwable th);
}
