/*
 * Exposes kotlinx.coroutines' asStateFlow to Java under two names; both return a read-only
 * StateFlow view following the given MutableStateFlow.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/** kotlinx.coroutines' asStateFlow (a read-only view of a MutableStateFlow). */
public final class CoroutineScopeExt {
    public static StateFlow asStateFlow(MutableStateFlow flow) {
        return FlowKt.asStateFlow(flow);
    }

    public static StateFlow asReadOnly(MutableStateFlow flow) {
        return FlowKt.asStateFlow(flow);
    }
}
