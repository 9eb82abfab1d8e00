/*
 * Collects the notifier store's event stream and turns five event types into the notifier's own
 * events: permission asked, permission replied, session idle, execution failed and session
 * deleted. Each converted event is sent to notifier.events in arrival order, and every other event
 * is dropped.
 */
package unnamed

import dev.opencode.android.model.OpenCodeEvent
import kotlinx.coroutines.CoroutineScope

/** Watches the server's events and queues the ones the notifier acts on. */
class NotifierWatcher(
    private val notifier: PermissionNotifier,
    completion: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect does not return until the flow completes, so the watcher runs as long as its
        // coroutine does.
        notifier.store.events.collect { event ->
            val permissionEvent = when (event) {
                is OpenCodeEvent.PermissionAsked -> PermissionRequested(event.request)
                is OpenCodeEvent.PermissionReplied -> PermissionResolved(event.requestID)
                is OpenCodeEvent.SessionIdle -> RunCheck(event.sessionID, false, null)
                is OpenCodeEvent.ExecutionFailed -> RunCheck(event.sessionID, true, event.message)
                is OpenCodeEvent.SessionDeleted -> RunCancelled(event.sessionID)
                else -> null
            }
            // Idle and failed sessions both become RunCheck, told apart by the flag. Idle gives
            // false with no message, and a failure gives true with the failure's message.
            if (permissionEvent != null) {
                // send is awaited before the next event is taken, which keeps the forwarded events
                // in the store's order.
                notifier.events.send(permissionEvent)
            }
        }
    }
}
