package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

/** The swipe-to-reveal offset of a session row, dispatched on [kind]: 0 settles after a drag, 1 follows the drag. */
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
                @Suppress("UNCHECKED_CAST")
                val anim = target as Animatable<Float, AnimationVector1D>
                // With first 50 and second 120, a value of -60 settles to -120 and -30 settles to
                // 0.
                val goal = if (anim.value < -first) -second else 0f
                anim.animateTo(goal, spring())
            }
            else -> {
                // Kind 1: follows a drag.
                @Suppress("UNCHECKED_CAST")
                val anim = target as Animatable<Float, AnimationVector1D>
                // Stays within -second to 0; value -100 plus first -40 with second 120 clamps to
                // -120.
                val newValue = (anim.value + first).coerceIn(-second, 0f)
                anim.snapTo(newValue)
            }
        }
    }
}
