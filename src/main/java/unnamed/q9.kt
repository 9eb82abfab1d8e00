package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R

/**
 * The fixed pieces of ServerScreenContent's memory notice: its two buttons' labels (DialogContentLambda kinds 15 and
 * 16), its title and its text.
 */
object q9 {
    @JvmField
    val w: @Composable () -> Unit = { DialogContentLambda(15).invoke(null, currentComposer, 0) }

    @JvmField
    val x: @Composable () -> Unit = { DialogContentLambda(16).invoke(null, currentComposer, 0) }

    /** Modifier.padding(start, top, end, bottom) under its merged name (SettingsContent's button labels). */
    @JvmStatic
    fun F(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        ModifierExtensions.padding(modifier, start, top, end, bottom, mask)

    @JvmField
    val y: @Composable () -> Unit = { Text(stringResource(R.string.memory_notice_title)) }

    @JvmField
    val z: @Composable () -> Unit = { Text(stringResource(R.string.memory_notice_body)) }
}
