/*
 * Both functions are @JvmStatic composables so Java shims can reach them as plain statics. The
 * dialog fills in material3 defaults for every parameter it does not take, and the saveable value
 * is keyed by the inputs array.
 */
package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

/** Compose calls the Java shims (CloneIcons, AndroidContexts) hand on to, for functions Java cannot call directly. */
object ComposeBridge {
    @JvmStatic
    @Composable
    fun alertDialog(
        onDismissRequest: () -> Unit,
        confirmButton: @Composable () -> Unit,
        modifier: Modifier?,
        dismissButton: (@Composable () -> Unit)?,
        title: (@Composable () -> Unit)?,
        text: (@Composable () -> Unit)?,
    ) {
        // A null modifier becomes the empty Modifier; a null dismiss button, title or text leaves
        // that slot out.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = confirmButton,
            modifier = modifier ?: Modifier,
            dismissButton = dismissButton,
            title = title,
            text = text,
        )
    }

    /**
     * The inputs are spread as rememberSaveable keys: when one changes, init runs again; otherwise
     * the value outlives recomposition and saved-state restore, so it must be storable by the
     * default saver.
     */
    @JvmStatic
    @Composable
    fun rememberSaveableValue(inputs: Array<Any?>, init: () -> Any): Any = rememberSaveable(*inputs, init = init)
}
