package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// The pieces of the sessions list's new-chat button (ContentLambda4 kind 25) that its lambdas hand on to.

/** Kind 24: the button's label text. */
class TextLambda(private val label: String, private val kind: Byte) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(label) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** Kind 14: the new-chat button's icon; 18: the settings top bar's actions (ContentLambda4 kind 28), none of its own. */
class IconLambda(private val state: Any?, private val kind: Byte) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { if (kind.toInt() == 14) Icon(Icons.Filled.Add, null) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** Kind 0: the button reads out its label. */
class SemanticsLambda(private val label: String, private val state: SessionListState, private val kind: Byte) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = label
    }
}

/** material3's ExtendedFloatingActionButton with its colours as packed longs, as ContentLambda4 passes them. */
object FabComposables {
    @JvmStatic
    fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()

    @JvmStatic
    fun onPrimary(scheme: ColorScheme): Long = scheme.onPrimary.value.toLong()

    /** The shape and elevation stay at their defaults; the flags after the composer are the caller's. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun extendedFab(
        text: @Composable () -> Unit, icon: @Composable () -> Unit, onClick: () -> Unit, modifier: Modifier,
        expanded: Boolean, shape: Any?, containerColor: Long, contentColor: Long, elevation: Any?, composer: Composer, changed: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            ExtendedFloatingActionButton(
                text = text,
                icon = icon,
                onClick = onClick,
                modifier = modifier,
                expanded = expanded,
                containerColor = Color(containerColor.toULong()),
                contentColor = Color(contentColor.toULong()),
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
