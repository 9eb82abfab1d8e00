/*
 * Wraps a MutableStateFlow in kotlinx.coroutines' asStateFlow, which gives callers a read-only
 * StateFlow view of it.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/** kotlinx.coroutines' asStateFlow(). */
public final class StateManagers {
    public static StateFlow asStateFlow(MutableStateFlow flow) {
        return FlowKt.asStateFlow(flow);
    }
}
