/*
 * Moves a seekable transition to a starting fraction, then suspends until its animation completes.
 * When from and to differ, the state is reset and the animation is retargeted to from at play time
 * zero. When they are equal, retargeting is skipped, and the function returns early if the value
 * is already settled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun animateValueCoroutine(
    from: Any?,
    to: Any?,
    scrollState: TransitionSeekState,
    animatable: SeekableAnimation,
    initialValue: Float,
    scope: CoroutineScope
): Unit {
    if (from != to) {
        scrollState.resetAnimation()
    } else {
        scrollState.pendingAnimation = null
        // Already settled on the requested value
        if (scrollState.currentValue.value == from) return
    }
    val needReset = from == to
    if (!needReset) {
        animatable.updateTarget(from)
        animatable.setPlayTimeNanos(0L)
        scrollState.targetValue.value = from
        animatable.seekFraction(initialValue)
    }
    scrollState.applyFraction(initialValue)
    // Frames are launched only while the frame clock runs; otherwise the last frame time is
    // cleared.
    if (scrollState.frameClock.isRunning()) {
        scope.launch(block = FrameTask(scrollState, null, 16))
    } else {
        scrollState.lastFrameTime = Long.MIN_VALUE
    }
    scrollState.awaitAnimation()
    scrollState.finish()
}
