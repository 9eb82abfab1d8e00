// Library parts of ScopeUtils left out of the build (merged library code; the real library holds it): material3 tokens, JobSupport symbols, savers, icons, node, input and coroutine helpers, AbstractResolvableFuture.SynchronizedHelper; also two app members that nothing calls: DetailScaffold (its top bar and body lambdas stand nowhere) and errorMessage (its UnsupportedEndpointException stands nowhere)
import android.content.res.TypedArray
import android.graphics.Matrix
import android.graphics.Rect
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
/**
 * Combines a companion of shared tokens, marker objects, savers, cached icon vectors and static
 * helpers with open instance methods that update a future's listeners, value and waiters. The
 * three compare-and-set methods lock on the future object itself, so their check and their write
 * happen under one monitor. putNext and putThread write waiter fields with no lock.
 */
abstract class ScopeUtils {
    companion object {
        @JvmField
        var cachedTriple: TripleHolder? = null

        @JvmField
        var spareIconCache: SheetStyle? = null

        @JvmField
        val defaultMarker = DefaultMarker(0.toByte())

        @JvmField
        val sharedCallback = SharedCallback(19.toByte())


        /**
         * A bare Any carries nothing but its identity, so this object can only serve as a lock or
         * as a unique reference.
         */
        @JvmField
        val monitor = Any()

        /**
         * Outline, selection and disabled tokens. The outline is drawn 1.0 wide. The disabled
         * outline and the disabled label share the OnSurface token and differ only in opacity, 0.1
         * versus 0.38.
         */
        @JvmField
        val outlineColor = ColorToken.OutlineVariant

        @JvmField
        val outlineWidth = 1.0f

        @JvmField
        val selectedContainerColor = ColorToken.SecondaryContainer

        @JvmField
        val disabledOutlineColor = ColorToken.OnSurface

        @JvmField
        val disabledOutlineOpacity = 0.1f

        @JvmField
        val disabledLabelColor = disabledOutlineColor

        @JvmField
        val disabledLabelOpacity = 0.38f

        @JvmField
        val selectedLabelColor = ColorToken.OnSecondaryContainer

        /**
         * Five marker objects built alike except for their name strings. Each is its own instance,
         * so no two of them are ever the same reference.
         */
        @JvmField
        val COMPLETING_ALREADY = Symbol("COMPLETING_ALREADY", 2.toByte())

        @JvmField
        val COMPLETING_WAITING_CHILDREN = Symbol("COMPLETING_WAITING_CHILDREN", 2.toByte())

        @JvmField
        val COMPLETING_RETRY = Symbol("COMPLETING_RETRY", 2.toByte())

        @JvmField
        val TOO_LATE_TO_CANCEL = Symbol("TOO_LATE_TO_CANCEL", 2.toByte())

        @JvmField
        val SEALED = Symbol("SEALED", 2.toByte())

        /**
         * Two empty job states that differ only in their flag: false for EMPTY_NEW and true for
         * EMPTY_ACTIVE.
         */
        @JvmField
        val EMPTY_NEW = EmptyJobState(false)

        @JvmField
        val EMPTY_ACTIVE = EmptyJobState(true)

        /**
         * A single shared TripleHolder whose three parts are all null.
         */
        @JvmField
        val EMPTY_TRIPLE = TripleHolder(null, null, null, 14.toByte())

        /**
         * Tooltip tokens: an inverse-surface container with inverse-on-surface content, the
         * extra-small corner shape and the small body text style.
         */
        @JvmField
        val tooltipContainerColor = ColorToken.InverseSurface

        @JvmField
        val tooltipShape = ShapeToken.CornerExtraSmall

        @JvmField
        val tooltipContentColor = ColorToken.InverseOnSurface

        @JvmField
        val tooltipTextStyle = TypographyToken.BodySmall

        /**
         * Resolves through disabledLabelColor and disabledOutlineColor to ColorToken.OnSurface, so
         * all four disabled color fields name one token. The chain reads fields declared above it,
         * so those fields must stay earlier in the companion.
         */
        @JvmField
        val disabledColor = disabledLabelColor

        @JvmField
        val disabledIconColor = disabledColor

        /**
         * Icon tokens: 20 for the size, Primary when selected and OnSurfaceVariant when
         * unselected. disabledIconColor above is the same OnSurface token.
         */
        @JvmField
        val iconSize = 20.0f

        @JvmField
        val selectedIconColor = ColorToken.Primary

        @JvmField
        val unselectedIconColor = ColorToken.OnSurfaceVariant

        /**
         * A zero-length array has no elements that could change, so this one instance can stand
         * for every empty stack trace.
         */
        @JvmField
        val EMPTY_STACK_TRACE = arrayOfNulls<StackTraceElement>(0)

        /**
         * Nine savers, each pairing a SaveLambda with a second lambda, told apart by the bytes
         * they pass. The first and the ninth take a RestoreLambda as their second part; the other
         * seven take a second SaveLambda with the next byte.
         */
        @JvmField
        val firstSaver = StateSaver(SaveLambda(14.toByte()), RestoreLambda(1.toByte()))

        @JvmField
        val secondSaver = StateSaver(SaveLambda(15.toByte()), SaveLambda(16.toByte()))

        @JvmField
        val thirdSaver = StateSaver(SaveLambda(17.toByte()), SaveLambda(18.toByte()))

        @JvmField
        val fourthSaver = StateSaver(SaveLambda(19.toByte()), SaveLambda(20.toByte()))

        @JvmField
        val fifthSaver = StateSaver(SaveLambda(21.toByte()), SaveLambda(22.toByte()))

        @JvmField
        val sixthSaver = StateSaver(SaveLambda(23.toByte()), SaveLambda(24.toByte()))

        @JvmField
        val seventhSaver = StateSaver(SaveLambda(25.toByte()), SaveLambda(26.toByte()))

        @JvmField
        val eighthSaver = StateSaver(SaveLambda(27.toByte()), SaveLambda(28.toByte()))

        @JvmField
        val ninthSaver = StateSaver(SaveLambda(29.toByte()), RestoreLambda(0.toByte()))

        /**
         * Holds the built close icon after the first outlinedCloseIcon call and is null until
         * then.
         */
        @JvmField
        var closeIconValue: SheetStyle? = null

        /**
         * Builds the outlined close vector on first use and keeps it in closeIconValue, so later
         * calls return that same instance without rebuilding it.
         */
        @JvmStatic
        fun outlinedCloseIcon(): SheetStyle {
            val c = closeIconValue
            if (c != null) return c

            val builder = ImageVectorBuilder("Outlined.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidColorBrush(ColorValue.BlackColor)
            val path = VectorPathBuilder(1.toByte())
            // Eleven points trace the outline of two bars crossing at (12, 12). Each arm ends at
            // corners 1.41 in from the 5-to-19 box, such as (19, 6.41) and (17.59, 5). The inner
            // notches, such as (12, 10.59), sit 1.41 from the center.
            path.moveTo(19.0f, 6.41f)
            path.lineTo(17.59f, 5.0f)
            path.lineTo(12.0f, 10.59f)
            path.lineTo(6.41f, 5.0f)
            path.lineTo(5.0f, 6.41f)
            path.lineTo(10.59f, 12.0f)
            path.lineTo(5.0f, 17.59f)
            path.lineTo(6.41f, 19.0f)
            path.lineTo(12.0f, 13.41f)
            path.lineTo(17.59f, 19.0f)
            path.lineTo(19.0f, 17.59f)
            // The outline is completed by MiscUtils.finishPath with the points (13.41, 12) and
            // (19, 6.41), the second being the start point. This happens before the segments are
            // handed to the builder.
            MiscUtils.finishPath(path, 13.41f, 12.0f, 19.0f, 6.41f)
            ImageVectorBuilder.addPath(builder, path.segments, fill)
            // build() runs only on a cache miss. also() stores the result before it is returned.
            return builder.build().also { closeIconValue = it }
        }

        @JvmField
        var copyIconValue: SheetStyle? = null

        /**
         * Builds the outlined copy vector once and caches it in copyIconValue, the same lazy
         * pattern as outlinedCloseIcon. The path has three subpaths: an L-shaped strip, an outer
         * rounded rectangle and an inner rectangle.
         */
        @JvmStatic
        fun contentCopyIcon(): SheetStyle {
            val c = copyIconValue
            if (c != null) return c

            val builder = ImageVectorBuilder("Outlined.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidColorBrush(ColorValue.BlackColor)
            val path = VectorPathBuilder(1.toByte())
            // First subpath: from (16, 1) left to (4, 1), a rounded corner to (2, 3), down to (2,
            // 17), across to (4, 17), up to (4, 3), right to (16, 3) and back to the start. Both
            // arms are 2 wide.
            path.moveTo(16.0f, 1.0f)
            path.lineTo(4.0f, 1.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(14.0f)
            path.horizontalLineToRelative(2.0f)
            path.lineTo(4.0f, 3.0f)
            path.horizontalLineToRelative(12.0f)
            path.lineTo(16.0f, 1.0f)
            path.close()
            // Second subpath: a rectangle from x 6 to 21 and y 5 to 23, with corners rounded by 2.
            // It is traced leftward along the top, down the left side, rightward along the bottom
            // and up the right side.
            path.moveTo(19.0f, 5.0f)
            path.lineTo(8.0f, 5.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(14.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(11.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.lineTo(21.0f, 7.0f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.close()
            // Third subpath: the rectangle from (8, 7) to (19, 21), traced in the opposite turning
            // direction to the second. That leaves it a hole under either even-odd or nonzero
            // fill, and the frame around it is 2 wide on every side.
            path.moveTo(19.0f, 21.0f)
            path.lineTo(8.0f, 21.0f)
            path.lineTo(8.0f, 7.0f)
            path.horizontalLineToRelative(11.0f)
            path.verticalLineToRelative(14.0f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.segments, fill)
            return builder.build().also { copyIconValue = it }
        }

        @JvmField
        var cableIconCache: SheetStyle? = null

        /**
         * Builds the outlined cable vector once and caches it in cableIconCache. The single closed
         * path mixes absolute and relative commands, so each step's end point depends on every
         * earlier one, and reordering the steps changes the shape.
         */
        @JvmStatic
        fun cableIcon(): SheetStyle {
            val c = cableIconCache
            if (c != null) return c

            val builder = ImageVectorBuilder("Outlined.Cable", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidColorBrush(ColorValue.BlackColor)
            val path = VectorPathBuilder(1.toByte())
            // Traced from (20, 5): up to (20, 4), a corner to (19, 3), left to (17, 3), a corner
            // to (16, 4), down to (16, 5), left to (15, 5), then down 4 to (15, 9).
            path.moveTo(20.0f, 5.0f)
            path.verticalLineTo(4.0f)
            path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            path.horizontalLineToRelative(-2.0f)
            path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            path.verticalLineToRelative(1.0f)
            path.horizontalLineToRelative(-1.0f)
            path.verticalLineToRelative(4.0f)
            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
            path.horizontalLineToRelative(1.0f)
            path.verticalLineToRelative(7.0f)
            path.curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
            // A reflective curve takes its first control point as the mirror of the previous
            // curve's second control point about the current point. Worked: the curve before ends
            // at (15, 19) with second control (16.1, 19), so this one starts with control (13.9,
            // 19) and ends at (13, 17).
            path.reflectiveCurveToRelative(-2.0f, -0.9f, -2.0f, -2.0f)
            path.verticalLineTo(7.0f)
            path.curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f)
            path.reflectiveCurveTo(5.0f, 4.79f, 5.0f, 7.0f)
            path.verticalLineToRelative(7.0f)
            path.horizontalLineTo(4.0f)
            path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            path.verticalLineToRelative(4.0f)
            path.horizontalLineToRelative(1.0f)
            path.verticalLineToRelative(1.0f)
            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
            path.horizontalLineToRelative(2.0f)
            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            path.verticalLineToRelative(-1.0f)
            path.horizontalLineToRelative(1.0f)
            path.verticalLineToRelative(-4.0f)
            path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            path.horizontalLineTo(7.0f)
            path.verticalLineTo(7.0f)
            path.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
            path.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
            path.verticalLineToRelative(10.0f)
            path.curveToRelative(0.0f, 2.21f, 1.79f, 4.0f, 4.0f, 4.0f)
            path.reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f)
            path.verticalLineToRelative(-7.0f)
            path.horizontalLineToRelative(1.0f)
            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            path.verticalLineTo(5.0f)
            path.horizontalLineTo(20.0f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.segments, fill)
            return builder.build().also { cableIconCache = it }
        }

        /**
         * Reads the job stored under SharedKeys.jobKey in the scope's context and reports whether
         * it is active. A scope whose context holds no job counts as active.
         */
        @JvmStatic
        fun isScopeActive(gc: CoroutineScope): Boolean {
            val bf = gc.coroutineContext().get(SharedKeys.jobKey) as Check?
            if (bf != null) {
                return bf.isActive()
            }
            return true
        }

        /**
         * Reinterprets the upper 32 bits as a float. Worked: 0x3F800000_00000003 yields 1.0f. The
         * lower bits, read by the two bit tests below, do not affect the result.
         */
        @JvmStatic
        fun unpackFirstFloat(l: Long): Float = Float.fromBits((l shr 32).toInt())

        /**
         * These test bit 0 and bit 1 of the packed value, the two flags comparePacked orders by.
         */
        @JvmStatic
        fun isFirstBitSet(l: Long): Boolean = (l and 1L) != 0L

        @JvmStatic
        fun isSecondBitSet(l: Long): Boolean = (l and 2L) != 0L

        /**
         * Orders two packed values. A value with bit 0 set sorts before one without it. Otherwise
         * the floats decide in ascending order, except that when both floats are non-negative and
         * only one value has bit 1 set, that value sorts first whatever the floats say.
         */
        @JvmStatic
        fun comparePacked(l: Long, l1: Long): Int {
            val z = isFirstBitSet(l)
            if (z != isFirstBitSet(l1)) {
                return if (z) -1 else 1
            }
            // signum turns the difference into -1, 0 or 1. A NaN difference becomes 0 after toInt,
            // so such a pair compares equal at this step.
            val i = Math.signum(unpackFirstFloat(l) - unpackFirstFloat(l1)).toInt()
            if (Math.min(unpackFirstFloat(l), unpackFirstFloat(l1)) < 0f) return i
            if (isSecondBitSet(l) == isSecondBitSet(l1)) return i
            // Worked: l holds 5.0 with bit 1 set and l1 holds 2.0 without it, both with bit 0
            // clear. i is 1 and the minimum, 2.0, is not negative. The bit 1 flags differ, so -1
            // is returned and l sorts first.
            return if (isSecondBitSet(l)) -1 else 1
        }

        @JvmStatic
        fun arrayIterator(os: Array<Any?>): ArrayIterator = ArrayIterator(os, 1.toByte())

        /**
         * Returns the last element cast to ModifierNode, or null for a null or empty list. An
         * element of any other type makes the cast throw.
         */
        @JvmStatic
        fun lastOrNull(z: ObjectList?): ModifierNode? {
            return if (z != null && z.size != 0) z.get(z.size - 1) as ModifierNode else null
        }

        /**
         * Stores the text around the cursor in the editor info for input methods. From API 30 the
         * platform call does the work. Below that, the text is cut to at most 2048 characters
         * around the selection and written to the extras by setSurroundingText.
         */
        @JvmStatic
        fun setInitialSurroundingText(info: EditorInfo, sequence: CharSequence?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                EditorInfoApi30.setInitialSurroundingText(info, sequence)
            } else {
                // Below API 30 a null sequence throws here, so callers on older devices must pass
                // text.
                sequence!!

                val n = info.initialSelStart
                val n2 = info.initialSelEnd
                // The selection is normalized so that n3 is the smaller offset and n4 the larger.
                // A reversed selection such as 8..3 becomes 3..8.
                val n3 = if (n > n2) n2 else n
                val n4 = if (n <= n2) n2 else n
                val n5 = sequence.length
                // A selection reaching outside the text stores no text and offsets 0 and 0.
                if (n3 < 0 || n4 > n5) {
                    setSurroundingText(info, null, 0, 0)
                } else if ((info.inputType and 4095).let {
                        it == 129 || it == 225 || it == 18
                    }) {
                    setSurroundingText(info, null, 0, 0)
                } else if (n5 <= 2048) {
                    setSurroundingText(info, sequence, n3, n4)
                } else {
                    // Longer text shares a budget of 2048 characters. The selection counts toward
                    // it only when it is 1024 characters or fewer. Up to 80 percent of what
                    // remains is reserved for text before the selection; the text after it gets
                    // the rest of that share, and the text before then takes whatever is left.
                    val n6 = n4 - n3
                    val b = n6 <= 1024
                    val n7 = if (b) n6 else 0
                    val n8 = sequence.length - n4
                    val n9 = 2048 - n7
                    // Worked: length 5000, selection 3000..3010. Then n7 = 10, n9 = 2038 and 80
                    // percent of n9 is 1630, so min = min(1990, 408) = 408, min2 = min(3000, 1630)
                    // = 1630 and n10 = 1370. The kept slice is 1370..3418, exactly 2048
                    // characters.
                    var min = Math.min(n8, n9 - Math.min(n3, (n9 * 0.8).toInt()))
                    var min2 = Math.min(n3, n9 - min)
                    var n10 = n3 - min2

                    // If the cut starts on the second half of a surrogate pair, the start moves
                    // one character right so no half pair is kept, and the before-count shrinks to
                    // match.
                    if (Character.isLowSurrogate(sequence[n10])) {
                        ++n10
                        --min2
                    }
                    // Likewise, a cut that ends just after the first half of a pair drops that
                    // half.
                    if (Character.isHighSurrogate(sequence[n4 + min - 1])) {
                        --min
                    }
                    // A selection too long to keep is dropped and the text on both sides joined.
                    val subSequence = if (!b) {
                        TextUtils.concat(
                            sequence.subSequence(n10, n10 + min2),
                            sequence.subSequence(n4, n4 + min)
                        )
                    } else {
                        sequence.subSequence(n10, n10 + min2 + n7 + min)
                    }
                    // Offsets are rebased on the slice: in the worked case the selection becomes
                    // 1630..1640. A dropped selection collapses to a cursor at min2.
                    setSurroundingText(info, subSequence, min2, min2 + n7)
                }
            }
        }

        /**
         * Writes the text and the selection head and end under three extras keys, creating the
         * Bundle when the info has none. A null text is stored as null, together with the given
         * offsets.
         */
        @JvmStatic
        fun setSurroundingText(info: EditorInfo, sequence: CharSequence?, i: Int, i1: Int) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            // The text is copied into a SpannableStringBuilder, so later edits to the caller's
            // sequence do not reach the stored value.
            val packageName = if (sequence != null) SpannableStringBuilder(sequence) else null
            info.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                packageName
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                i
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                i1
            )
        }

        /**
         * Starts from the node's own coordinator. When that coordinator's tail is this node and
         * NodeKindChecks.includes(i) holds, the coordinator it wraps is returned instead. Both
         * lookups use !!, so a missing coordinator or a missing wrapped coordinator throws.
         */
        @JvmStatic
        fun coordinatorFor(ih: MeasurePolicy, i: Int): LayoutCoordinatesImpl {
            val m = (ih as ModifierNode).node.coordinator!!

            if (m.tail() !== ih || !NodeKindChecks.includes(i)) {
                return m
            }

            val y1 = m.wrapped!!
            return y1
        }

        /**
         * Checks attachment twice: once for the node and once for the coordinator chosen with kind
         * 2. Each failure is reported through Errors.illegalState with its own message.
         */
        @JvmStatic
        fun requireCoordinates(ih: MeasurePolicy): LayoutCoordinatesImpl {
            if (!(ih as ModifierNode).node.isAttached) {
                Errors.illegalState("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
            }

            val y1 = coordinatorFor(ih, 2)
            if (!y1.tail().isAttached) {
                Errors.illegalState("LayoutCoordinates is not attached.")
            }

            return y1
        }

        /**
         * Returns the layout node of the node's coordinator, and throws the built illegal-state
         * error when the node has no coordinator.
         */
        @JvmStatic
        fun requireLayoutNode(ih: MeasurePolicy): ComposerEventKey {
            val k = (ih as ModifierNode).node.coordinator
                ?: throw ComposeHelpers.illegalStateError("Cannot obtain node coordinator. Is the Modifier.Node attached?")
            return k.layoutNode
        }

        /**
         * Goes through requireLayoutNode, so it throws both for a node without a coordinator and
         * for a layout node without an owner.
         */
        @JvmStatic
        fun requireOwner(ih: MeasurePolicy): Owner =
            requireLayoutNode(ih).owner ?: throw ComposeHelpers.illegalStateError("This node does not have an owner.")

        @JvmStatic
        fun setFlag(x: MutableState, z: Boolean) {
            x.value = z
        }

        /**
         * A StateProducer is replaced by its value. Any other object, null included, is returned
         * as it is.
         */
        @JvmStatic
        fun unwrapValue(o: Any?): Any? {
            val n: StateProducer? = o as? StateProducer
            return if (n != null) n.value else o
        }

        /**
         * Reads the 3 by 3 platform matrix into fs and spreads it over a 4 by 4 layout stored by
         * columns, with the z row and column left as in the identity. fs must hold at least 16
         * floats, because entries up to index 15 are written.
         */
        @JvmStatic
        fun readFromMatrix(matrix: Matrix, fs: FloatArray) {
            matrix.getValues(fs)

            val f = fs[0]
            val f2 = fs[1]
            val f3 = fs[2]
            val f4 = fs[3]
            val f5 = fs[4]
            val f6 = fs[5]
            val f7 = fs[6]
            val f8 = fs[7]
            val f9 = fs[8]

            // Worked: a translation by (tx, ty) reads as 1, 0, tx, 0, 1, ty, 0, 0, 1, and ends
            // with tx at index 12 and ty at index 13, the translation column of a column-stored 4
            // by 4.
            fs[0] = f
            fs[1] = f4
            fs[2] = 0.0f
            fs[3] = f7
            fs[4] = f2
            fs[5] = f5
            fs[6] = 0.0f
            fs[7] = f8
            fs[8] = 0.0f
            fs[9] = 0.0f
            fs[10] = 1.0f
            fs[11] = 0.0f
            fs[12] = f3
            fs[13] = f6
            fs[14] = 0.0f
            fs[15] = f9
        }

        /**
         * The inverse of readFromMatrix: it picks the nine entries that map back to 3 by 3,
         * dropping the z row and column, loads them into the platform matrix and then restores fs.
         * A round trip through both functions gives back the same matrix values.
         */
        @JvmStatic
        fun applyToMatrix(matrix: Matrix, fs: FloatArray) {
            val f = fs[0]
            val f2 = fs[1]
            val f3 = fs[2]
            val f4 = fs[3]
            val f5 = fs[4]
            val f6 = fs[5]
            val f7 = fs[6]
            val f8 = fs[7]
            val f9 = fs[8]
            val f10 = fs[12]
            val f11 = fs[13]
            val f12 = fs[15]

            // fs doubles as scratch space: its first nine slots hold the 3 by 3 in row order only
            // long enough for setValues.
            fs[0] = f
            fs[1] = f5
            fs[2] = f10
            fs[3] = f2
            fs[4] = f6
            fs[5] = f11
            fs[6] = f4
            fs[7] = f8
            fs[8] = f12

            matrix.setValues(fs)

            // The first nine entries are put back from the saved locals, so the caller's 4 by 4
            // array is unchanged on return.
            fs[0] = f
            fs[1] = f2
            fs[2] = f3
            fs[3] = f4
            fs[4] = f5
            fs[5] = f6
            fs[6] = f7
            fs[7] = f8
            fs[8] = f9
        }

        /**
         * Wraps handler in a proxy that implements only c and is built with this class's loader,
         * and returns null when there is no handler. The proxy API accepts interfaces only, so
         * passing a class that is not an interface makes newProxyInstance throw.
         */
        @JvmStatic
        fun createProxy(c: Class<*>, handler: InvocationHandler?): Any? {
            handler ?: return null
            return c.cast(
                Proxy.newProxyInstance(
                    ScopeUtils::class.java.classLoader,
                    arrayOf(c),
                    handler
                )
            )
        }

        @JvmStatic
        fun requestAutofill(ih: MeasurePolicy) {
            val oj = requireLayoutNode(ih)
            if (!oj.isDeactivated) {
                // Nothing happens when the layout node is deactivated, when the owner has no
                // autofill manager, when the registry has no node for this semantics id, or when
                // that node's status is -4.
                val autofillManager2 = (OwnerLookup.ownerOf(oj) as SettingsStore).autofillManager2 ?: return

                // The rectangle is the manager's shared temporary and is overwritten on each call.
                val k: Rect = autofillManager2.tempRect
                val i = autofillManager2.registry
                val g = oj.semanticsId
                val oj2 = i.nodesById.get(g) as ComposerEventKey? ?: return
                if (oj2.status != -4) {
                    val c = i.bounds
                    val d = i.indexOf(oj2)
                    // Bounds are kept as two longs starting at the node's index, each packing two
                    // ints with the high half first. Worked: l = (10 shl 32) or 20 and l2 = (110
                    // shl 32) or 70 give left 10, top 20, right 110, bottom 70.
                    val tmp = c.values as LongArray
                    val l = tmp[d]
                    val l2 = tmp[d + 1]
                    k.set(
                        (l shr 32).toInt(), // left
                        l.toInt(),          // top
                        (l2 shr 32).toInt(), // right
                        l2.toInt()          // bottom
                    )
                    val f = autofillManager2.managerHolder
                    val h = autofillManager2.view
                    val g2 = oj.semanticsId
                    f.manager().requestAutofill(h, g2, k)
                }
            }
        }

        /**
         * Runs block with the thread context updated for countOrElement, and restores the previous
         * state on every way out: a normal result, a thrown exception or a resumption after
         * suspension. Label 0 is the first entry and label 1 the re-entry after block suspended.
         * The value, context and state are kept in the frame between the two.
         */
        @JvmStatic
        fun runInContext(
            context: ScopeContext,
            value: Any?,
            countOrElement: Any?,
            block: Action2?,
            continuation: ContinuationRef
        ): Any? {
            val frame: ContinuationFrame
            // A frame passed back in carries the sign bit on its label. The bit is cleared and the
            // frame reused; any other continuation is wrapped in a new frame.
            if (continuation is ContinuationFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                frame = continuation
                frame.label = frame.label - Int.MIN_VALUE
            } else {
                frame = ContinuationFrame(continuation)
            }
            var result = frame.result
            var currentContext = context
            val savedState: Any?
            when (frame.label) {
                0 -> {
                    Updaters.throwOnFailure(result)
                    // restoreContext needs the state returned here later, so it is saved into the
                    // frame before block can suspend.
                    savedState = SharedUi.updateContext(currentContext, countOrElement)
                    try {
                        frame.savedValue = value
                        frame.savedContext = currentContext
                        frame.savedState = savedState
                        // The label moves to 1 before the call, so a resumption lands in the
                        // second branch instead of running block again.
                        frame.label = 1
                        val completion = UndispatchedCompletion(frame, currentContext)
                        if (block == null) {
                            result = CoroutineStarts.invokeWrapped(block, value, completion)
                        } else {
                            SharedUi.checkArity(2, block)
                            result = block.invoke(value, completion)
                        }
                    } catch (e: Throwable) {
                        // A failure thrown synchronously restores the context before being
                        // rethrown.
                        SharedUi.restoreContext(currentContext, savedState)
                        throw e
                    }
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    // On suspension the context stays updated. It is restored in the label 1
                    // branch when the frame resumes.
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Resumption takes the saved context and state from the frame. A failed result
                // restores them and rethrows.
                1 -> {
                    savedState = frame.savedState
                    currentContext = frame.savedContext
                    try {
                        Updaters.throwOnFailure(result)
                    } catch (e: Throwable) {
                        SharedUi.restoreContext(currentContext, savedState)
                        throw e
                    }
                }
                else -> {
                    // Any other label reports an illegal state and returns null.
                    MiscLambdas.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // The success paths of both labels share this restore.
            SharedUi.restoreContext(currentContext, savedState)
            return result
        }

        /**
         * Builds a scaffold with a top bar over title, onBack, the scroll flag, the actions,
         * onPrimary and busy, and a body over the list state and the remaining arguments. It
         * records which arguments changed so that an unchanged call can skip.
         */
        @JvmStatic
        fun DetailScaffold(
            title: String,
            onBack: Action0,
            onPrimary: Action0,
            busy: Boolean,
            subtitle: String?,
            status: String?,
            onSecondary: Action0,
            secondaryEnabled: Boolean,
            confirmLabel: String,
            cancelLabel: String,
            icon: SheetStyle?,
            iconLabel: String?,
            actions: Action2?,
            onEvent: Action1,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(937796514)
            var dirty: Int
            // Each argument owns three bits in dirty. If the caller already set any of a slot's
            // bits in changed, the comparison is skipped. Otherwise the composer compares the
            // value and sets the slot's changed mark or unchanged mark, 4 or 2, shifted left by
            // three bits per slot.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val unchangedBit = 16
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onBack)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onPrimary)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(busy)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(subtitle)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changed(status)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSecondary)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(secondaryEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.changed(confirmLabel)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changed(cancelLabel)) 536870912 else 268435456)
            }
            // icon and iconLabel are compared on every call, and their marks go into dirty1 on top
            // of whatever changed1 already carries.
            var dirty1 = changed1 or (if (composer.changed(icon)) 4 else 2) or
                (if (composer.changed(iconLabel)) 32 else unchangedBit)
            // Bit 0x1000 of defaults means the caller left actions at its default. The slot is
            // then marked 0x180 without a comparison, and the default, Buttons.emptyActions, is
            // filled in only when the body runs.
            val actionsDefaulted = defaults and 0x1000
            var currentActions: Action2?
            if (actionsDefaulted != 0) {
                dirty1 = dirty1 or 0x180
                currentActions = actions
            } else if ((changed1 and 0x180) == 0) {
                currentActions = actions
                dirty1 = dirty1 or (if (composer.changedInstance(actions)) 256 else 128)
            } else {
                currentActions = actions
            }
            val dirty2 = dirty1 or (if (composer.changedInstance(onEvent)) 2048 else 1024)
            // The body may be skipped only when all ten dirty slots and the four dirty2 slots
            // carry their unchanged marks. 306783378 is the sum 2 + 16 + 128 and so on up to
            // 268435456, and 1170 is 2 + 16 + 128 + 1024.
            if (composer.shouldExecute(
                    dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (dirty2 and 0x493) != 1170
                )
            ) {
                if (actionsDefaulted != 0) {
                    currentActions = Buttons.emptyActions
                }
                val listState = ListStates.remember(composer)
                // The derived scroll state is built over listState once and kept in this slot for
                // the life of the group.
                var remembered = composer.rememberedValue()
                if (remembered === ComposerConstants.Empty) {
                    remembered = StateFactories.derivedState(DerivedLambdas(listState, 0.toByte()))
                    composer.updateRememberedValue(remembered)
                }
                val scrolled = remembered as ComputedState
                val background = (composer.consume(ColorSchemes.localColorScheme) as AppColors).background
                // The top bar and body are wrapped through ComposableLambdas.remember under fixed
                // keys and handed to the scaffold together with the theme background.
                Scaffolds.scaffold(
                    null,
                    ComposableLambdas.remember(
                        -397831330,
                        TopBarContent(title, onBack, scrolled, currentActions, onPrimary, busy),
                        composer
                    ),
                    null, null, null, 0, background, 0L, null,
                    ComposableLambdas.remember(
                        -1123928333,
                        DetailBodyContent(
                            listState, subtitle, onPrimary, status, onSecondary, iconLabel, busy,
                            secondaryEnabled, confirmLabel, cancelLabel, icon, onEvent
                        ),
                        composer
                    ),
                    composer, 805306416, 445
                )
            } else {
                composer.skipToGroupEnd()
            }
            // When a restart scope exists, it gets a block holding every argument and the three
            // flag words, so this call can be repeated on its own.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = DetailScaffoldRestart(
                    title, onBack, onPrimary, busy, subtitle, status, onSecondary, secondaryEnabled,
                    confirmLabel, cancelLabel, icon, iconLabel, currentActions, onEvent, changed, changed1, defaults
                )
            }
        }

        /**
         * A JobImpl built with true and attached to no parent through initParentJob(null).
         */
        @JvmStatic
        fun createJob(): JobImpl {
            val job = JobImpl(true)
            job.initParentJob(null)
            return job
        }

        /**
         * Wraps the context in a scope, adding a fresh job from Jobs.newJob() when the context
         * holds nothing under jobKey. A context that already has a job is used unchanged.
         */
        @JvmStatic
        fun scopeFor(context: ScopeContext): ContextScope {
            return ContextScope(
                if (context.get(SharedKeys.jobKey) == null) context.plus(Jobs.newJob()) else context
            )
        }

        /**
         * Appends the head node of each child layout node to list, from the last child to the
         * first, so the first child ends up at the end of the list.
         */
        @JvmStatic
        fun addChildHeads(list: ObjectList, node: ModifierNode) {
            val children = requireLayoutNode(node).children()
            var i = children.size - 1
            val content = children.content
            // The loop runs only when the child count fits within the backing content array;
            // otherwise nothing is added.
            if (i < content.size) {
                while (i >= 0) {
                    list.add((content[i] as ComposerEventKey).nodes.head)
                    i--
                }
            }
        }

        /**
         * Turns an error into display text. It checks, in order: the unsupported-endpoint case
         * when checkUnsupported is set, any IllegalStateException, a non-blank message, and
         * finally the exception's simple class name.
         */
        @JvmStatic
        fun errorMessage(e: Throwable, checkUnsupported: Boolean): String {
            if (checkUnsupported && e is UnsupportedEndpointException) {
                return "This opencode version does not offer this yet."
            }
            // IllegalStateException is matched before the message is read, so its own message is
            // never returned.
            if (e is IllegalStateException) {
                return "The local server is not running."
            }
            // Worked: RuntimeException("  ") has a blank message, which becomes null, so the
            // result is RuntimeException.
            var message = e.message
            if (message != null) {
                if (StringChecks.isBlank(message)) {
                    message = null
                }
                if (message != null) {
                    return message
                }
            }
            return e.javaClass.simpleName
        }

        /**
         * Looks only when bit 2 of kindSet is set. The node itself is returned if it is a
         * LayoutNodeModifier. A delegating node has its delegate chain searched: the search steps
         * into nested delegating nodes whose kindSet also has bit 2, and otherwise moves on to
         * each node's child. null means nothing was found.
         */
        @JvmStatic
        fun asLayoutModifierNode(node: ModifierNode): LayoutNodeModifier? {
            if ((node.kindSet and 2) != 0) {
                if (node is LayoutNodeModifier) {
                    return node
                }
                if (node is DelegatingModifierNode) {
                    var current = node.delegate
                    while (current != null) {
                        if (current is LayoutNodeModifier) {
                            return current
                        }
                        if (current is DelegatingModifierNode && (current.kindSet and 2) != 0) {
                            current = current.delegate
                            continue
                        }
                        current = current.child
                    }
                }
            }
            return null
        }

        /**
         * Cancels the job in the scope's context with the given cause. A scope without a job goes
         * to MiscLambdas.illegalStateFor instead, with a message naming the scope.
         */
        @JvmStatic
        fun cancelScope(scope: CoroutineScope, e: CancellationException?) {
            val job = scope.coroutineContext().get(SharedKeys.jobKey) as Check?
            if (job != null) {
                job.cancel(e)
                return
            }
            MiscLambdas.illegalStateFor(scope, "Scope cannot be cancelled because it does not have a job: ")
        }

        /**
         * With a cause, the close goes through MiscUtils.closeResource, and any exception it
         * throws is attached to cause as suppressed and not rethrown. A null closeable does
         * nothing.
         */
        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause != null) {
                    try {
                        MiscUtils.closeResource(closeable)
                        return
                    } catch (e1: Throwable) {
                        SessionsLambdas.addSuppressed(cause, e1)
                        return
                    }
                }
                if (closeable is AutoCloseable) {
                    // Without a cause, the resource is closed directly, and any exception from
                    // close reaches the caller.
                    closeable.close()
                } else if (closeable is ExecutorService) {
                    val service = closeable as ExecutorService
                    if (service !== ForkJoinPool.commonPool()) {
                        var terminated = service.isTerminated
                        if (!terminated) {
                            service.shutdown()
                            var interrupted = 0
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e1: InterruptedException) {
                                    if (interrupted == 0) {
                                        service.shutdownNow()
                                        interrupted = 1
                                    }
                                }
                            }
                            if (interrupted != 0) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                } else if (closeable is TypedArray) {
                    (closeable as TypedArray).recycle()
                } else if (closeable is MediaMetadataRetriever) {
                    (closeable as MediaMetadataRetriever).release()
                } else {
                    if (closeable !is MediaDrm) {
                        throw IllegalArgumentException()
                    }
                    (closeable as MediaDrm).release()
                }
            }
        }

        /**
         * Creates a ScopeCoroutine over the caller's continuation and its context. block is then
         * started undispatched with that coroutine as both receiver and completion, and the result
         * is whatever startUndispatched returns.
         */
        @JvmStatic
        fun runScoped(block: Action2, continuation: ContinuationRef): Any? {
            val coroutine = ScopeCoroutine(continuation, continuation.context())
            return Undispatched.startUndispatched(coroutine, true, coroutine, block)
        }
    }

    /**
     * putNext and putThread write waiter fields directly, with no lock.
     */
    open fun putNext(waiter: WaiterNode, next: WaiterNode?) {
        waiter.next = next
    }

    open fun putThread(waiter: WaiterNode, thread: Thread?) {
        waiter.thread = thread
    }

    /**
     * Each compare-and-set locks the future and compares the current field by reference with
     * expect. It writes update only on a match, and returns false when another value was found.
     */
    open fun casListeners(future: FutureState, expect: ListenerNode?, update: ListenerNode?): Boolean {
        synchronized(future) {
            if (future.listeners !== expect) {
                return false
            }
            future.listeners = update
        }
        return true
    }

    /**
     * Worked: with value null, casValue(f, null, x) stores x and returns true. A later casValue(f,
     * null, y) then finds x, leaves it in place and returns false.
     */
    open fun casValue(future: FutureState, expect: Any?, update: Any?): Boolean {
        synchronized(future) {
            if (future.value !== expect) {
                return false
            }
            future.value = update
        }
        return true
    }

    /**
     * Same locking and reference comparison as casValue, applied to the waiters field.
     */
    open fun casWaiters(future: FutureState, expect: WaiterNode?, update: WaiterNode?): Boolean {
        synchronized(future) {
            if (future.waiters !== expect) {
                return false
            }
            future.waiters = update
        }
        return true
    }
}
