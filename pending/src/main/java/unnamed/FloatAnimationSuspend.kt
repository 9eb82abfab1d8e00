/*
 * Suspend block of four arguments that animates a float toward a target measured by a Layout.
 * invoke copies the scope, layout and input into a fresh instance and starts it. On first entry
 * the block measures the target, reads the start value and the spec, and calls animateFloat with
 * an AnimationCallback over a shared FloatRef. A later resume only rethrows a failure, and a NaN
 * target ends the block at once without animating.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

internal class FloatAnimationSuspend(
    private val owner: AnimationOwner,
    private val offset: Float,
    completion: Continuation<Any?>?
) : SuspendLambda(4, completion), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * True once animateFloat has been called, so a resume skips measuring and only checks the
     * result.
     */
    private var started: Boolean = false
    private var scope: AnimationScope? = null
    private var layout: Layout? = null
    private var input: Any? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val s = p1 as AnimationScope
        val l = p2 as Layout
        val c = FloatAnimationSuspend(owner, offset, p4 as Continuation<Any?>)
        c.scope = s
        c.layout = l
        c.input = p3
        return c.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (started) {
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val s = scope
            val l = layout!!
            val p3 = input

            val target = l.measure(p3)
            if (!target.isNaN()) {
                // A NaN current value falls back to 0f; for example, current NaN with target 120f
                // animates from 0f to 120f.
                val start = owner.current.value.takeIf { !it.isNaN() } ?: 0f
                // Holder handed to the callback together with the scope, seeded with the start
                // value.
                val ref = Ref.FloatRef()
                ref.element = start
                val c = (owner.dispatcher.value as AnimationConfig).spec
                val callback = AnimationCallback(s, ref, 0)

                // Cleared before the call so the instance stops holding scope and layout while the
                // animation runs.
                scope = null
                layout = null
                started = true

                if (animateFloat(start, target, offset, c, callback, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        return Unit
    }
}
