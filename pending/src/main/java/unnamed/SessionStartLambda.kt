/*
 * Five suspending blocks for owner, selected by kind, which q copies into every new instance.
 * Kinds 0 and 2 attach xy collectors to owner.g.c and owner.h.b, kind 1 awaits owner.w, and kinds
 * 3 and 4 await owner.f. started records that the single suspension point was reached.
 */
package unnamed

class SessionStartLambda(
    private val owner: qz,
    completion: ya0?,
    private val kind: Byte,
) : rg3(2, completion),
    t01 {
    @JvmField
    var started = false

    override fun g(o: Any?, o1: Any?): Any? {
        val lambda = q(o1 as ya0, o) as SessionStartLambda
        // For kinds 0 and 2 the value from t is discarded, and the caller always sees suspension.
        return when (kind.toInt()) {
            0, 2 -> {
                // These variants collect forever and never complete normally.
                lambda.t(jt3.a)
                hc0.COROUTINE_SUSPENDED
            }

            else -> lambda.t(jt3.a)
        }
    }

    override fun q(ya: ya0?, o: Any?): ya0 {
        return when (kind.toInt()) {
            0 -> SessionStartLambda(owner, ya, 0)
            1 -> SessionStartLambda(owner, ya, 1)
            2 -> SessionStartLambda(owner, ya, 2)
            3 -> SessionStartLambda(owner, ya, 3)
            else -> SessionStartLambda(owner, ya, 4)
        }
    }

    override fun t(o: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                if (started) {
                    // A resume after collection has started throws whatever ld2.d builds from o.
                    throw ld2.d(o)
                }
                uv0.E(o)
                val flow = owner.g.c
                val collector = xy(owner, 0)
                started = true
                flow.f.a(collector, this)
                return hc0.COROUTINE_SUSPENDED
            }

            1 -> {
                if (started) {
                    uv0.E(o)
                    return jt3.a
                }
                uv0.E(o)
                started = true
                // The result of owner.w is not checked; this always suspends, and a later resume
                // returns jt3.a.
                owner.w(this)
                return hc0.COROUTINE_SUSPENDED
            }

            2 -> {
                if (started) {
                    throw ld2.d(o)
                }
                uv0.E(o)
                val flow = owner.h.b
                val collector = xy(owner, 1)
                started = true
                flow.f.a(collector, this)
                return hc0.COROUTINE_SUSPENDED
            }

            else -> {
                if (started) {
                    uv0.E(o)
                    return jt3.a
                }
                uv0.E(o)
                started = true
                // Unlike kind 1, this finishes at once when owner.f does not suspend.
                if (owner.f(this) === hc0.COROUTINE_SUSPENDED) {
                    return hc0.COROUTINE_SUSPENDED
                }
                return jt3.a
            }
        }
    }
}
