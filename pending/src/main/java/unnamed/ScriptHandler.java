/*
 * Contract: execute an expression within a scope, then unwrap its result.
 */
package unnamed;

public interface ScriptHandler {
    Object execute(ExecutionScope scope, Object expression);

    Object unwrap(Object result);
}
