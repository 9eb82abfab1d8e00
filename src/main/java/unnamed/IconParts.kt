package unnamed

import androidx.compose.material.icons.outlined.Hub
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Library members under the merged names SettingsContent calls (its inlined Material icons, Text, Icon, sizes,
// strings and the icon caches): each hands on to Compose.

/** ImageVector.Builder. */
class c81(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int) {
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight)

    /** build() */
    fun b(): d81 = d81(builder.build())

    companion object {
        /** addPath(nodes, fill) */
        @JvmStatic
        fun a(builder: c81, nodes: List<PathNode>, fill: dc3) {
            builder.builder.addPath(nodes, fill = fill.brush)
        }
    }
}

/** SolidColor of a packed colour. */
class dc3(color: Long) {
    val brush = SolidColor(Color(color.toULong()))
}

/** Color.Black, packed. */
object n20 {
    @JvmField val b: Long = Color.Black.value.toLong()
}

/** PathFillType.NonZero. */
object zu3 {
    @JvmField val a: Int = 0
}

/** PathBuilder: a holds the nodes; h moveTo, f lineTo, g lineToRelative, e horizontalLineToRelative, m verticalLineTo, n verticalLineToRelative, b curveTo, c curveToRelative, a() close. */
class u41(kind: Byte) {
    @JvmField val a: MutableList<PathNode> = ArrayList()

    fun h(x: Float, y: Float) { a.add(PathNode.MoveTo(x, y)) }

    fun f(x: Float, y: Float) { a.add(PathNode.LineTo(x, y)) }

    fun g(dx: Float, dy: Float) { a.add(PathNode.RelativeLineTo(dx, dy)) }

    fun e(dx: Float) { a.add(PathNode.RelativeHorizontalTo(dx)) }

    fun m(y: Float) { a.add(PathNode.VerticalTo(y)) }

    fun n(dy: Float) { a.add(PathNode.RelativeVerticalTo(dy)) }

    fun b(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { a.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }

    fun c(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { a.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3)) }

    fun a() { a.add(PathNode.Close) }

    /** moveToRelative */
    fun i(dx: Float, dy: Float) { a.add(PathNode.RelativeMoveTo(dx, dy)) }

    /** horizontalLineTo */
    fun d(x: Float) { a.add(PathNode.HorizontalTo(x)) }
}

/** Two lineTo steps of a path (an outlined piece of the Download icon). */
object PathSegments {
    @JvmStatic
    fun append(path: u41, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.f(x1, y1)
        path.f(x2, y2)
    }
}

/** The cached PlayArrow icon, and the icon of a provider row and of the models row (A). */
object ws0 {
    @JvmField var e: d81? = null

    @JvmStatic
    fun A(): ImageVector = androidx.compose.material.icons.Icons.Outlined.Hub
}

/** The cached Download icon, AlertDialog (a), rememberComposableLambda (A) and the creation extras of koinViewModel (i). */
object d31 {
    @JvmField var w0: d81? = null

    /** The cached CloudDownload icon (the Drive restore row). */
    @JvmField var u0: d81? = null

    @JvmStatic
    fun a(
        onDismissRequest: () -> Unit, confirmButton: Function2<*, *, *>, modifier: Modifier?, dismissButton: Function2<*, *, *>?,
        title: Function2<*, *, *>?, text: Function2<*, *, *>?, shape: Any?, containerColor: Long, iconColor: Long, titleColor: Long,
        textColor: Long, properties: Any?, composer: l11, changed: Int, changed1: Int, defaults: Int,
    ) = CloneIcons.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, containerColor, iconColor, titleColor, textColor, properties, composer.composer, changed, changed1, defaults)

    @JvmStatic
    fun A(key: Int, block: Any, composer: l11): Function2<*, *, *> = CloneIcons.composableLambda(key, block, composer.composer)

    @JvmStatic
    fun i(owner: androidx.lifecycle.ViewModelStoreOwner): androidx.lifecycle.viewmodel.CreationExtras = CloneIcons.creationExtras(owner)
}

/** material3's Text. */
object vm3 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = Texts.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, mask)

    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?,
        composer: l11, changed: Int, changed1: Int, mask: Int,
    ) = b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, MergedValue.unwrap(style) as TextStyle?, composer.composer, changed, changed1, mask)

    /** The Text of an AnnotatedString (MarkdownRenderer's paragraphs, headings and quotes); the arguments left at their defaults are not read. */
    @JvmStatic
    fun c(
        text: androidx.compose.ui.text.AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?, onTextLayout: Any?, style: TextStyle,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composer.compose { androidx.compose.material3.Text(text, modifier ?: Modifier, style = style) }
}

/** material3's Icon. */
object u71 {
    @JvmStatic
    fun a(icon: Any, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, mask: Int) =
        Icons.icon(MergedValue.unwrap(icon) as ImageVector, description, modifier, tint, composer, changed, mask)

    /** The same with the composer under its merged name; bit 4 of mask leaves the modifier at its default. */
    @JvmStatic
    fun a(icon: Any, description: String?, modifier: Modifier?, tint: Long, composer: l11, changed: Int, mask: Int) =
        a(icon, description, modifier ?: Modifier, tint, composer.composer, changed, mask)
}
