package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Hands each event of the notifier's channel to PermissionNotifier.handleEvent, one after another, as long as the app runs. */
class ChannelObserver(
    private val notifier: PermissionNotifier,
    completion: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (event in notifier.events) {
            // A failed lookup or post costs only this event's notification.
            try {
                notifier.handleEvent(event)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Log.w("OpenCodeApp", "could not post an agent notification", e)
            }
        }
    }
}
