package unnamed

import dev.opencode.android.OpenCodeApplication
import dev.opencode.android.repository.EventRepository
import kotlinx.coroutines.flow.FlowCollector

/** Flow collectors of several coroutine bodies; kind picks the body and what first and second hold. */
class CollectorFunction(
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            6 -> {
                // The server's events are followed while it runs, in the app's scope.
                val events = first as EventRepository
                if (value is ServerRunning) {
                    events.start((second as OpenCodeApplication).applicationScope)
                } else {
                    events.stop()
                }
            }
        }
    }
}
