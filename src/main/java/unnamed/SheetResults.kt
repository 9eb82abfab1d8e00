package unnamed

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

// The values DispatchTask's sheet and dialog callbacks read (kinds 2, 11, 13, 25, 28 and the default toggle).

/** A sheet's chosen action; its value goes to the sheet's callback. */
class ActionResult(@JvmField val value: Any?)

/** A dialog's result; its value goes to the dialog's callback. */
class ResultValue(@JvmField val value: Any?)

/** A session row's start and finish actions. */
class Session(@JvmField val startAction: () -> Unit, @JvmField val finishAction: () -> Unit)

/** A switch row: its callback receives the inverse of [checked]. */
class ToggleItem(@JvmField val checked: Boolean)

/** Drops a pending form by its id. */
fun interface Remover {
    fun remove(id: String)
}

/** The answer of a form; [cancelled] when it was dismissed. */
class FormResult(@JvmField val cancelled: Boolean)

object ChatScroll {
    /** The scroll-to-newest button (DispatchTask kind 10): back to the newest message, then following it again. */
    @JvmStatic
    fun scrollToNewest(list: LazyListState, onScrolled: (Any?) -> Any?): suspend CoroutineScope.() -> Unit = {
        list.animateScrollToItem(0)
        onScrolled(true)
    }
}

/** One choice of a picker; its value goes to the picker's callback (SwitchingTask label 19). */
class ChoiceItem(@JvmField val value: Any?)

/** The keep-screen-on effect's disposer (ProcessorFunction kind 1): the screen may sleep again. */
class ScreenOnFunction(private val view: android.view.View, private val kind: Byte) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        view.keepScreenOn = false
    }
}
