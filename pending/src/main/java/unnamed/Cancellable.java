/*
 * Declares two operations with no arguments, execute and cancel, and gives neither a default body.
 */
package unnamed;

public interface Cancellable {
    void execute();
    void cancel();
}
