package unnamed

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The Compose calls of the chat's decompiled bodies that Java cannot make (Dp and Color parameters give mangled
 * names); colours come packed in longs, sizes as dp floats. Each hands on to the library.
 */
object ChatCompose {
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** A message part's text (the joiner of a user message's text parts). */
    @JvmStatic
    fun partText(): (Any?) -> CharSequence = { (it as TextPart).text }

    /** Selectable body text. */
    @JvmStatic
    @Composable
    fun selectableText(text: String) {
        SelectionContainer { Text(text, style = MaterialTheme.typography.bodyLarge) }
    }

    /** One line (or [maxLines]) of text in a colour, cut with an ellipsis. */
    @JvmStatic
    @Composable
    fun text(text: String, color: Long, maxLines: Int, style: TextStyle) {
        Text(text, color = Color(color.toULong()), maxLines = maxLines, overflow = TextOverflow.Ellipsis, style = style)
    }

    /**
     * A chip: a composer suggestion (no [detail]), or an attachment with its type and a remove icon described by
     * [removeLabel].
     */
    @JvmStatic
    @Composable
    fun chip(onClick: () -> Unit, text: String, detail: String?, removeLabel: String?) {
        AssistChip(
            onClick = onClick,
            label = { Text(if (detail == null) text else "$text · $detail", maxLines = 1, overflow = TextOverflow.Ellipsis) },
            modifier = Modifier.heightIn(min = 48.dp),
            trailingIcon = removeLabel?.let { { Icon(Icons.Outlined.Close, contentDescription = it) } },
        )
    }

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** Text in a colour (0: the current content colour). */
    @JvmStatic
    @Composable
    fun plainText(text: String, color: Long) {
        Text(text, color = if (color == 0L) Color.Unspecified else Color(color.toULong()))
    }

    /** An icon in a tint (0: the current content colour). */
    @JvmStatic
    @Composable
    fun icon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long) {
        Icon(icon, description, modifier ?: Modifier, if (tint == 0L) LocalContentColor.current else Color(tint.toULong()))
    }

    /** A small spinner: [padding] around, [size] across, lines [stroke] wide. */
    @JvmStatic
    @Composable
    fun spinner(padding: Float, size: Float, stroke: Float) {
        CircularProgressIndicator(Modifier.padding(padding.dp).size(size.dp), strokeWidth = stroke.dp)
    }
}
