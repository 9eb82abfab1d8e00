/*
 * Runs a fling on the coroutine context held by observer.c, using only the velocity component that
 * matches the observer's orientation. It then writes the value the fling returns back into
 * pollStatus.f along that same axis.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Flings along the scroll orientation and stores the velocity left after the fling in pollStatus.
suspend fun scrollFling(
    observer: rz2,
    pollStatus: mr2,
    velocity: Long,
    decay: pz2,
) {
    val holder = vl1(observer, decay, 1)
    val flingBehavior = observer.c
    // This is read before the suspending fling, so the write at the end builds on this earlier
    // value.
    val before = pollStatus.f
    val v = observer.e(if (observer.d == rd2.Horizontal) nv3.b(velocity) else nv3.c(velocity))
    @Suppress("UNCHECKED_CAST")
    val left = withContext(
        flingBehavior.b,
        fg0(v, flingBehavior, holder, null) as suspend CoroutineScope.() -> Float,
    )
    val delta = observer.e(left)
    pollStatus.f = if (observer.d == rd2.Horizontal) {
        nv3.a(before, delta, 0.0f, 2)
    } else {
        nv3.a(before, 0.0f, delta, 1)
    }
}
