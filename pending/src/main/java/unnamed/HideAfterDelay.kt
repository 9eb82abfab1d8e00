package unnamed

import kotlinx.coroutines.delay

// Switches the flag back off 1.5 seconds after it was switched on.
internal suspend fun hideAfterDelay(visibleState: x12<Boolean>) {
    // Already off: returns at once without waiting.
    if (!visibleState.value) return
    delay(1500L)
    visibleState.value = false
}
