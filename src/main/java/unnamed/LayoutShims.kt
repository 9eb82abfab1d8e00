package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import dev.opencode.android.R

/** Compose calls ContentLambda4's bodies make with values Java cannot build (dp, packed colours, keyboard types). */
object LayoutShims {
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

    @JvmStatic
    fun onSurfaceVariant(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

    /** KeyboardOptions(keyboardType) as the decompiled body passes it: the type, then the defaults mask. */
    @JvmStatic
    fun keyboardOptions(keyboardType: Int, unused: Int, mask: Int): KeyboardOptions =
        if (keyboardType == 5) KeyboardOptions(keyboardType = KeyboardType.Uri) else KeyboardOptions.Default

    /** material3's Text: the colour packed (0 for the style's own), the font weight and style. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun text(text: String, modifier: Modifier?, color: Long, weight: FontWeight?, style: TextStyle?, composer: Composer) {
        val content: @Composable () -> Unit = {
            Text(text, modifier ?: Modifier, color = if (color == 0L) Color.Unspecified else Color(color.toULong()), fontWeight = weight, style = style ?: LocalTextStyle.current)
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** material3's OutlinedTextField with a label, a visual transformation and keyboard options. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun outlinedTextField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, label: (@Composable () -> Unit)?,
        visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, singleLine: Boolean, composer: Composer,
    ) {
        val content: @Composable () -> Unit = {
            OutlinedTextField(value, onValueChange, modifier ?: Modifier, enabled = enabled, label = label,
                visualTransformation = visualTransformation ?: VisualTransformation.None,
                keyboardOptions = keyboardOptions ?: KeyboardOptions.Default, singleLine = singleLine)
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** The MCP server dialog's field labels (ContentLambda4 kind 1). */
object FieldLabels {
    @JvmField
    val nameLabel: @Composable () -> Unit = { Text(stringResource(R.string.mcp_name)) }

    @JvmField
    val urlLabel: @Composable () -> Unit = { Text(stringResource(R.string.mcp_url)) }

    @JvmField
    val secretLabel: @Composable () -> Unit = { Text(stringResource(R.string.mcp_token)) }
}

/** Sets a state from a callback: kind 0 the size a layout reports, 10-12 the text of a field. */
class StateSetterLambda(private val state: MutableState<Any?>, private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = if (kind.toInt() == 0) (value as LayoutCoordinates).size else value
    }
}
