/*
 * Runs an endless loop on the main pointer pass and reacts only when the event's first change
 * comes from a mouse, so touch and stylus input never change the tooltip.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shows the tooltip while a mouse pointer hovers and dismisses it when the pointer leaves. */
@OptIn(ExperimentalMaterial3Api::class)
internal class MainDispatchLoop(
    private val scope: CoroutineScope,
    private val holder: TooltipState,
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        val pass = PointerEventPass.Main
        while (true) {
            val event = awaitPointerEvent(pass)
            if (event.changes[0].type == PointerType.Mouse) {
                when (event.type) {
                    // show() suspends, so it is launched in the given scope to keep the loop
                    // reading events; dismiss() is called directly.
                    PointerEventType.Enter -> scope.launch { holder.show() }
                    PointerEventType.Exit -> holder.dismiss()
                }
            }
        }
    }
}
