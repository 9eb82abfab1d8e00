package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Switches the flag back off 1.5 seconds after it was switched on.
internal suspend fun hideAfterDelay(visibleState: MutableState<Boolean>) {
    // Already off: returns at once without waiting.
    if (!visibleState.value) return
    delay(1500L)
    visibleState.value = false
}

/** The effect MarkdownRenderer.codeBlock launches whenever its copied flag changes. */
class HideAfterDelay(private val visibleState: MutableState<Boolean>, continuation: Continuation<*>?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = hideAfterDelay(visibleState)
}
