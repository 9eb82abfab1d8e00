package unnamed

import dev.opencode.android.service.OpenCodeService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The blocks OpenCodeService launches; kind 0 collects the server state into the notification, kind 1
 * runs the startup, kind 2 rotates the credentials.
 */
class CredentialRotationLambda(
    private val service: OpenCodeService,
    completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                val updates = service.serverState.state
                // This variant collects forever and never completes normally.
                updates.collect { service.showState(it) }
            }

            1 -> {
                service.runStartup()
            }

            else -> {
                // Any failure other than cancellation stops the service.
                try {
                    service.passwordStore.clear()
                    // supervisor.stop() comes before the 500 ms wait, and supervisor.start() only
                    // after it; the failure path also calls stop() without start().
                    service.supervisor.stop()
                    delay(500L)
                    service.supervisor.start()
                } catch (se: CancellationException) {
                    throw se
                } catch (re: Throwable) {
                    service.logger.logError("credential rotation failed", re)
                    service.supervisor.stop()
                    // The error state is published before the service leaves the foreground and
                    // stops, so observers see why it stopped.
                    service.serverState.sink.value = ServerCrashed("Credential rotation failed")
                    service.foreground = false
                    // 1 is STOP_FOREGROUND_REMOVE, so the notification is removed along with
                    // foreground status.
                    service.stopForeground(1)
                    service.stopSelf()
                }
            }
        }
    }
}
