@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0 awaits the handler's accessibility action target with the given delay; any other kind
 * runs ServerSupervisor.supervise. There is a single suspension point, and a resumed call only
 * rethrows a failure.
 */
internal class RetryDelayCall(
    private val owner: Any,
    private val delay: Int,
    completion: Continuation<Any?>?,
    private val kind: Byte
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var started: Boolean = false

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as RetryDelayCall).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RetryDelayCall(owner, delay, completion as Continuation<Any?>, kind)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (started) {
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        if (kind.toInt() == 0) {
            val actions = (owner as AppActionHandler).actions
            // Set before the call so a resumed call returns instead of starting the work again.
            started = true
            if (AccessibilityAction.awaitSuspend(actions.target, delay, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else {
            val gw = owner as ServerSupervisor
            started = true
            if (gw.supervise(delay, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
