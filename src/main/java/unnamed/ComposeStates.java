/*
 * Wraps Compose runtime state builders with fixed arguments for Java callers. It provides a
 * structural-equality mutable state, a remembered latest value, a StateFlow collected as State,
 * and the filled open-in-browser icon.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

/** Compose runtime's state builders as the chat calls them. */
public final class ComposeStates {
    public static MutableState mutableStateOf(Object value) {
        // With structural equality, writing a value equal by equals() to the current one does not
        // invalidate readers.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static MutableState rememberUpdatedState(Object value, Composer composer) {
        return (MutableState) SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    public static State collectAsState(StateFlow flow, Composer composer) {
        // The empty context keeps collection in the composition's own coroutine context.
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }

    /** The open-page button's icon. */
    public static androidx.compose.ui.graphics.vector.ImageVector openPageIcon() {
        return androidx.compose.material.icons.filled.OpenInBrowserKt.getOpenInBrowser(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
