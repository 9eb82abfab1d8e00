package unnamed

import dev.opencode.android.service.OpenCodeService
import java.util.concurrent.CancellationException

class CredentialRotationLambda(
    private val service: OpenCodeService,
    completion: ya0?,
    private val kind: Byte,
) : rg3(2, completion), t01 {
    @JvmField
    var started = false

    override fun g(o: Any?, o1: Any?): Any? {
        val lambda = q(o1 as ya0, o) as CredentialRotationLambda
        // Kind 0 always reports COROUTINE_SUSPENDED from g, whatever t returns.
        if (kind.toInt() == 0) {
            // This variant collects forever and never completes normally.
            lambda.t(jt3.a)
            return hc0.COROUTINE_SUSPENDED
        }
        return lambda.t(jt3.a)
    }

    override fun q(ya: ya0?, o: Any?): ya0 {
        return when (kind.toInt()) {
            0 -> CredentialRotationLambda(service, ya, 0)
            1 -> CredentialRotationLambda(service, ya, 1)
            else -> CredentialRotationLambda(service, ya, 2)
        }
    }

    override fun t(o: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                // A resume of kind 0 never returns; it throws whatever ld2.d(o) gives.
                if (started) {
                    throw ld2.d(o)
                }
                uv0.E(o)
                val updates = service.getServerState().b
                val collector = l3(service, 8)
                // started is set before subscribing so a later resume takes the branch above.
                started = true
                updates.f.a(collector, this)
                return hc0.COROUTINE_SUSPENDED
            }

            1 -> {
                if (started) {
                    uv0.E(o)
                    return jt3.a
                }
                uv0.E(o)
                started = true
                // Kind 1 returns jt3.a whether service.d completes at once or after resuming.
                if (service.d(this) === hc0.COROUTINE_SUSPENDED) {
                    return hc0.COROUTINE_SUSPENDED
                }
                return jt3.a
            }

            else -> {
                // started is read once: false runs the rotation steps, true only checks the
                // resumed result before supervisor.b().
                val resumed = started
                if (!resumed) {
                    uv0.E(o)
                }
                // Any failure other than cancellation stops the service.
                try {
                    if (resumed) {
                        uv0.E(o)
                    } else {
                        (service.k.value as d43).e()
                        // supervisor.c() comes before the 500L wait in yq.C, and supervisor.b()
                        // only after it; the failure path also calls c() without b().
                        service.supervisor.c()
                        started = true
                        if (yq.C(500L, this) === hc0.COROUTINE_SUSPENDED) {
                            return hc0.COROUTINE_SUSPENDED
                        }
                    }
                    service.supervisor.b()
                    return jt3.a
                } catch (se: CancellationException) {
                    throw se
                } catch (re: Throwable) {
                    service.getLogger().b("credential rotation failed", re)
                    service.supervisor.c()
                    // The error state is published before the service leaves the foreground and
                    // stops, so observers see why it stopped.
                    service.getServerState().a.k(null, e43("Credential rotation failed"))
                    service.foreground = false
                    // 1 is STOP_FOREGROUND_REMOVE, so the notification is removed along with
                    // foreground status.
                    service.stopForeground(1)
                    service.stopSelf()
                    return jt3.a
                }
            }
        }
    }
}
