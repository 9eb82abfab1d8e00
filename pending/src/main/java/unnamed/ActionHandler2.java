/*
 * Contract for handling a named action, given a callback and a continuation, and returning an
 * untyped result.
 */
package unnamed;

public interface ActionHandler2 {
    Object handle(String action, Callback callback, ContinuationBase continuation);
}
