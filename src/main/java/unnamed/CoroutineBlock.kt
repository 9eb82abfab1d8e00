package unnamed

import dev.opencode.android.api.EventStream
import dev.opencode.android.api.StreamEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector's behaviour depends on kind. state, scope and block hold differently typed values
 * for each kind and are cast in emit, so a wrong combination fails there with a
 * ClassCastException. Kind 2 is the event stream's collector of one connection; the merged
 * library kinds are left out.
 */
class CoroutineBlock : FlowCollector<Any?> {

    constructor(state: Any?, scope: Any?, block: Any?, kind: Byte) {
        this.kind = kind
        this.state = state
        this.scope = scope
        this.block = block
    }

    val state: Any?
    val scope: Any?
    val block: Any?
    val kind: Byte

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            2 -> {
                val event = value as StreamEvent
                val downstream = block as FlowCollector<Any?>
                if (event is StreamEvent.Connected) {
                    // Each successful connection restarts the delay from its first step.
                    (state as EventStream).backoff.reset()
                    val connectedBefore = scope as Ref.BooleanRef
                    // Only the first connection emits false, and later ones emit true, so
                    // downstream can tell a reconnect apart.
                    if (connectedBefore.element) {
                        downstream.emit(StreamEvent.Connected(true))
                    } else {
                        connectedBefore.element = true
                        downstream.emit(StreamEvent.Connected(false))
                    }
                } else {
                    downstream.emit(event)
                }
            }
        }
    }

}
