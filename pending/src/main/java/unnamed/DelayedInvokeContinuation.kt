/*
 * Runs a two-step suspend block. It first waits Delays.DEFAULT through ChatUtils.delayCoroutine,
 * then calls step.perform with the request, and finally records the request in the store. invoke
 * builds a fresh instance through create and starts it. invokeSuspend resumes at the label held in
 * state, so each suspension point returns COROUTINE_SUSPENDED and the next resume continues just
 * after it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class DelayedInvokeContinuation(
    private val step: Step,
    private val request: Request,
    private val store: Store,
    completion: Continuation<Any?>?,
    private val kind: Byte
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Resume label: 0 before the delay, 1 once the delay has suspended, 2 once perform has
     * suspended; any other value throws.
     */
    var state: Byte = 0

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DelayedInvokeContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DelayedInvokeContinuation(step, request, store, completion as Continuation<Any?>, kind)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val s = COROUTINE_SUSPENDED
        when (state.toInt()) {
            0 -> {
                result.getOrThrow()
                // Set before the call so that a resume after a suspended delay lands in case 1 and
                // goes on to perform.
                state = 1
                if (ChatUtils.delayCoroutine(Delays.DEFAULT, this) === s) return s
            }
            1 -> result.getOrThrow()
            2 -> {
                result.getOrThrow()
                // Kind 0 writes store.last and any other kind writes store.lastAlternate, the same
                // choice made on the non-suspending path below.
                if (kind.toInt() == 0) store.last = request else store.lastAlternate = request
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Set before perform so that its resume goes to case 2, which only stores the request.
        state = 2
        if (step.perform(request, this) === s) return s
        if (kind.toInt() == 0) store.last = request else store.lastAlternate = request
        return Unit
    }
}
