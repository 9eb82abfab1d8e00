package unnamed

import android.content.BroadcastReceiver
import dev.opencode.android.model.PermissionDecision
import dev.opencode.android.system.PermissionReplyReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/**
 * Sends a permission decision taken in a notification (the reply is SuspendActionTask kind 13). The reply has 10 s to
 * reach the server; any failure shows the reply-failed notification. The broadcast is finished on every path.
 */
class DecisionTask(
    private val receiver: PermissionReplyReceiver,
    private val requestId: String,
    private val sessionId: String,
    private val pendingResult: BroadcastReceiver.PendingResult,
    private val decision: PermissionDecision,
    completion: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            try {
                withTimeout(10000L) { SuspendActionTask(receiver, sessionId, requestId, decision, null, 13.toByte()).invoke(null) }
            } catch (e: Throwable) {
                (receiver.notificationHelper.value as AgentNotifier).notifyPermissionFailed(requestId, sessionId)
            }
        } finally {
            pendingResult.finish()
        }
    }
}
