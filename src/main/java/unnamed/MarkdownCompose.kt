/*
 * Java rendering code gets typed access to Compose here. Theme colours come out as longs that hold
 * a Color's ULong value bit for bit, and Color(color.toULong()) turns a long back into the same
 * colour. Sizes go in as dp floats and become Dp for shapes, modifiers and spacing. Only span and
 * text treat a colour of 0 as unset. border, background, divider, withColor and link unpack 0 like
 * any other value, which gives transparent black.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.opencode.android.R

/**
 * The Compose calls of MarkdownRenderer's decompiled bodies that Java cannot make (their Dp, Color and TextUnit
 * parameters give mangled names); colours come packed in longs, sizes as dp floats. Each hands on to the library.
 */
object MarkdownCompose {
    /** The monospace style of code blocks and inline code. */
    @JvmField
    val codeStyle = TextStyle(fontFamily = FontFamily.Monospace, fontSize = 13.sp)

    /**
     * This and typography read MaterialTheme's current values, so they only work inside
     * composition under the theme. Every colour getter below reads the same scheme.
     */
    @JvmStatic
    @Composable
    fun colorScheme(): ColorScheme = MaterialTheme.colorScheme

    @JvmStatic
    @Composable
    fun typography(): Typography = MaterialTheme.typography

    /**
     * The long reinterprets Color.value's bits. An opaque sRGB colour keeps alpha in the top byte,
     * so its long is negative: for example, black packs to 0xFF00000000000000.
     */
    @JvmStatic
    @Composable
    fun primary(): Long = MaterialTheme.colorScheme.primary.value.toLong()

    @JvmStatic
    @Composable
    fun tertiary(): Long = MaterialTheme.colorScheme.tertiary.value.toLong()

    @JvmStatic
    @Composable
    fun error(): Long = MaterialTheme.colorScheme.error.value.toLong()

    @JvmStatic
    @Composable
    fun onSurface(): Long = MaterialTheme.colorScheme.onSurface.value.toLong()

    @JvmStatic
    @Composable
    fun onSurfaceVariant(): Long = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()

    @JvmStatic
    @Composable
    fun outlineVariant(): Long = MaterialTheme.colorScheme.outlineVariant.value.toLong()

    @JvmStatic
    @Composable
    fun surfaceContainerLow(): Long = MaterialTheme.colorScheme.surfaceContainerLow.value.toLong()

    @JvmStatic
    @Composable
    fun surfaceContainerHighest(): Long = MaterialTheme.colorScheme.surfaceContainerHighest.value.toLong()

    /**
     * The radius is in dp, and every corner gets that same radius.
     */
    @JvmStatic
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)

    /**
     * width is in dp. color is a long like those the getters return.
     */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /**
     * The order is start, top, end, bottom, so start and end follow the layout direction.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /**
     * This is the gap in dp between children. The result works as both a Row's and a Column's
     * arrangement.
     */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** style.copy(color = color) */
    @JvmStatic
    fun withColor(style: TextStyle, color: Long): TextStyle = style.copy(color = Color(color.toULong()))

    /** The span of a code token or of inline markup; 0 leaves a colour unset. */
    @JvmStatic
    fun span(color: Long, weight: FontWeight?, italic: Boolean, monospace: Boolean, background: Long): SpanStyle = SpanStyle(
        color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        fontSize = if (monospace) codeStyle.fontSize else androidx.compose.ui.unit.TextUnit.Unspecified,
        fontWeight = weight,
        fontStyle = if (italic) FontStyle.Italic else null,
        fontFamily = if (monospace) FontFamily.Monospace else null,
        background = if (background == 0L) Color.Unspecified else Color(background.toULong()),
    )

    /** An underlined link in the given colour. */
    @JvmStatic
    fun link(url: String, color: Long): LinkAnnotation = LinkAnnotation.Url(url, TextLinkStyles(SpanStyle(color = Color(color.toULong()), textDecoration = TextDecoration.Underline)))

    /**
     * A color of 0 becomes Color.Unspecified. Text then takes its colour from style, or from the
     * current content colour if style sets none.
     */
    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier, color: Long, style: TextStyle) {
        Text(text, modifier, color = if (color == 0L) Color.Unspecified else Color(color.toULong()), style = style)
    }

    /**
     * Colours and links come from the spans and annotations inside text, such as those span and
     * link build. style gives everything else.
     */
    @JvmStatic
    @Composable
    fun annotatedText(text: AnnotatedString, modifier: Modifier, style: TextStyle) {
        Text(text, modifier, style = style)
    }

    @JvmStatic
    @Composable
    fun divider(modifier: Modifier, color: Long) {
        // Unlike text, this never maps 0 to unset, so 0 draws a transparent line instead of the
        // divider's default colour.
        HorizontalDivider(modifier, color = Color(color.toULong()))
    }

    /** The copy button of a code block: a tick while the copied flag is on. */
    @JvmStatic
    @Composable
    fun copyButton(onClick: () -> Unit, copied: MutableState<Boolean>) {
        // The button never sets copied itself. The caller's onClick has to switch the flag for the
        // tick to appear, and switch it back later.
        IconButton(onClick) {
            // Reading copied.value subscribes this content to the state, so any change swaps the
            // icon. Both icons carry the chat_copy_code description.
            Icon(if (copied.value) Icons.Filled.Check else Icons.Outlined.ContentCopy, stringResource(R.string.chat_copy_code))
        }
    }
}
