package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R

/** The fixed pieces of ServerScreenContent's memory notice: its two buttons' labels, its title and its text. */
object q9 {
    @JvmField
    val w: @Composable () -> Unit = { Text(stringResource(R.string.memory_notice_ok)) }

    @JvmField
    val x: @Composable () -> Unit = { Text(stringResource(R.string.memory_notice_off)) }

    @JvmField
    val y: @Composable () -> Unit = { Text(stringResource(R.string.memory_notice_title)) }

    @JvmField
    val z: @Composable () -> Unit = { Text(stringResource(R.string.memory_notice_body)) }
}
