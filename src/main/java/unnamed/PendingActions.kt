package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow

// A pending action and its store as BackupCoroutine kinds 25 and 26 read them, written from those bodies (no other
// first-commit class holds them).

/** The state the pending action and the settings' dialogs are read from (the bodies' merged name for Compose's MutableState). */
interface x12 : MutableState<Any?>

/** An action waiting to run: its id, where it came from, whether it is claimed, and its result once it ran. */
data class PendingAction(
    @JvmField val id: String,
    @JvmField val source: Any?,
    @JvmField val consumed: Boolean = false,
    @JvmField val result: Any? = null,
)

/** A pending action that runs [action] directly. */
class DirectActionSource(@JvmField val action: Any?)

/** The pending action, if any. */
class PendingActionStore {
    @JvmField
    val state = MutableStateFlow<PendingAction?>(null)
}

/** Runs a claimed action. */
fun interface ActionRunner {
    fun execute(action: Any?)
}
