/*
 * Suspending block in two kinds: kind 0 runs a w3 block through ar.y, and kind 1 updates host and
 * state with value, sets current.value and may then await host.F. started is set before the single
 * suspension, so a resume skips to the end.
 */
package unnamed

class DragSettleLambda(
    private val host: e03,
    private val value: Any?,
    private val state: cq3,
    completion: ya0?,
    private val kind: Byte,
) : rg3(1, completion), p01 {
    @JvmField
    var started = false

    override fun j(o: Any?): Any? {
        return if (kind.toInt() == 0) {
            DragSettleLambda(host, value, state, o as ya0, 0).t(jt3.a)
        } else {
            DragSettleLambda(host, value, state, o as ya0, 1).t(jt3.a)
        }
    }

    override fun t(o: Any?): Any? {
        if (kind.toInt() == 0) {
            uv0.E(o)
            if (!started) {
                val block = w3(host, value, state, null)
                started = true
                if (ar.y(block, this) === hc0.COROUTINE_SUSPENDED) {
                    return hc0.COROUTINE_SUSPENDED
                }
            }
            return jt3.a
        }
        uv0.E(o)
        if (!started) {
            host.w()
            val current = host.b
            host.m = Long.MIN_VALUE
            host.C(0.0f)
            // Checked in order: -4 if value matches host.c.value, -5 if it matches the current
            // value before that is overwritten below, otherwise -3.
            val target = when (value) {
                host.c.value -> -4.0f
                current.value -> -5.0f
                else -> -3.0f
            }
            state.q(value)
            state.n(0L)
            current.value = value
            host.C(0.0f)
            host.q(value)
            state.j(target)
            // Only the -3 case suspends; every path still reaches state.i.
            if (target == -3.0f) {
                started = true
                if (host.F(this) === hc0.COROUTINE_SUSPENDED) {
                    return hc0.COROUTINE_SUSPENDED
                }
            }
        }
        state.i()
        return jt3.a
    }
}
