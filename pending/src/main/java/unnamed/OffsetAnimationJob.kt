package unnamed

import kotlinx.coroutines.CoroutineScope

/** Three offset jobs sharing one class, dispatched on [kind]. */
class OffsetAnimationJob(
    private val target: Any?,
    private val first: Float,
    private val second: Float,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // Settles to the open offset once dragged past the threshold, otherwise back to zero.
                val anim = target as Animatable<Float, AnimationVector1D>
                // With first 50 and second 120, a value of -60 settles to -120 and -30 settles to
                // 0.
                val goal = if (anim.value < -first) -second else 0f
                anim.animateTo(goal, defaultSpring())
            }
            1 -> {
                val anim = target as Animatable<Float, AnimationVector1D>
                // Stays within -second to 0; value -100 plus first -40 with second 120 clamps to
                // -120.
                val newValue = MathUtils.clamp(anim.value + first, -second, 0f)
                anim.snapTo(newValue)
            }
            else -> {
                // Any kind besides 0 and 1 needs a SizeHolder target.
                val host = target as SizeHolder
                // Both floats packed into one long: first in the high 32 bits, second in the low 32 bits.
                val packedOffset = (java.lang.Float.floatToRawIntBits(first).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL)
                ScrollActions.scrollBy(host.scrollState, packedOffset)
            }
        }
    }
}
