/*
 * Suspending block that sends one target to owner.y.a.e: kind 0 uses 1 or 0 from owner.v, and kind
 * 1 uses owner.B.g() divided by owner.Y0().
 */
package unnamed

class ProgressSuspendLambda(
    private val owner: bp2,
    completion: ya0?,
    private val kind: Byte,
) : rg3(2, completion), t01 {
    @JvmField
    var started = false

    override fun g(o: Any?, o1: Any?): Any? {
        return (q(o1 as ya0, o) as ProgressSuspendLambda).t(jt3.a)
    }

    override fun q(ya: ya0?, o: Any?): ya0 {
        return if (kind.toInt() == 0) {
            ProgressSuspendLambda(owner, ya, 0)
        } else {
            ProgressSuspendLambda(owner, ya, 1)
        }
    }

    override fun t(o: Any?): Any? {
        uv0.E(o)
        if (!started) {
            val target: Float
            if (kind.toInt() == 0) {
                target = if (owner.v) 1.0f else 0.0f
            } else {
                // Kind 1 does nothing while this flag is true.
                if (owner.y.a.d.value as Boolean) {
                    return jt3.a
                }
                target = owner.B.g() / owner.Y0()
            }
            // Set before suspending, so the resume returns without calling e again.
            started = true
            if (owner.y.a.e(this, target) === hc0.COROUTINE_SUSPENDED) {
                return hc0.COROUTINE_SUSPENDED
            }
        }
        return jt3.a
    }
}
