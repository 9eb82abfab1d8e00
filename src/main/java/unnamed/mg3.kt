/*
 * Wraps material3's Surface for callers that hold colours as packed Long values. background turns
 * a scheme's background Color into such a Long, and a turns the Longs back into Color before it
 * calls Surface.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** material3's Surface with its colours as packed longs, as the decompiled bodies pass them. */
object mg3 {
    /** The theme's background colour, packed. */
    @JvmStatic
    fun background(scheme: androidx.compose.material3.ColorScheme): Long = scheme.background.value.toLong()

    @JvmStatic
    @Composable
    fun a(
        modifier: Modifier,
        shape: Shape? = null,
        color: Long,
        contentColor: Long = 0L,
        tonalElevation: Float = 0f,
        shadowElevation: Float = 0f,
        border: BorderStroke? = null,
        content: @Composable () -> Unit,
    ) {
        // Long.toULong keeps the bits as they are, so a Long from background comes back as the
        // same colour.
        val surface = Color(color.toULong())
        // A contentColor of 0L means the default: contentColorFor(surface) picks it from the
        // theme. A null shape becomes RectangleShape, and the elevations are read as dp.
        Surface(
            modifier = modifier,
            shape = shape ?: RectangleShape,
            color = surface,
            contentColor = if (contentColor == 0L) contentColorFor(surface) else Color(contentColor.toULong()),
            tonalElevation = tonalElevation.dp,
            shadowElevation = shadowElevation.dp,
            border = border,
            content = content,
        )
    }
}
