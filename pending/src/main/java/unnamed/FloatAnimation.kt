/*
 * Returns start unchanged when its magnitude is at most 1. Otherwise it runs an animation from
 * start through us0.h, with a block that is given the remaining and last refs, and returns
 * whatever remaining holds afterwards.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class FloatAnimation(private val start: Float, private val owner: gg0, private val target: vl1) {
    suspend fun run(): Float {
        var m = start
        // E.g. start 0.5 returns 0.5 at once, while start 3 runs the animation.
        if (abs(m) > 1f) {
            val remaining = Ref.FloatRef()
            remaining.element = m
            val last = Ref.FloatRef()
            val anim = k93.e(m, 28)
            try {
                val block = rj(last, target, remaining, owner, 5.toByte())
                us0.h(anim, wf0(owner.a, ar.b0, anim.g.value, anim.h), Long.MIN_VALUE, block)
            } catch (e: CancellationException) {
                // On cancellation the result is read back from the animation state
                remaining.element = (anim.f.b.j(anim.h) as Number).toFloat()
            }
            m = remaining.element
        }
        return m
    }
}
