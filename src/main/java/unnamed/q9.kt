package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The ComposableSingletons holder ServerScreenContent reads: the memory notice's two buttons' labels
 * (DialogContentLambda kinds 15 and 16), its title and its text (ChatScreenLambda 19 and 20).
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

    /** Modifier.padding(horizontal, vertical) under its merged name (the memory card). */
    @JvmStatic
    fun C(modifier: Modifier, horizontal: Float, vertical: Float): yy1 = yy1(modifier.padding(horizontal.dp, vertical.dp))

    /** The Archive icon (the settings' export-all row). */
    @JvmStatic
    fun x(): d81 = d81(Icons.Outlined.Archive)

    @JvmField
    val y: @Composable () -> Unit = { ChatScreenLambda(19).invoke(currentComposer, 0) }

    @JvmField
    val z: @Composable () -> Unit = { ChatScreenLambda(20).invoke(currentComposer, 0) }
}
