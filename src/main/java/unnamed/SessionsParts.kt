/*
 * Adapts the sessions screen's calls onto Compose, material3 and the Kotlin collections. Callers
 * pass a UiComposer, colours as packed Long values, sizes as Float dp counts and content slots as
 * untyped lambdas. The functions here unwrap the inner Composer, turn the Longs back into Color
 * through their ULong bits, and wrap slots with slot() so that material3 can call them with flags
 * 0. The only state they share is Compose's own slot table. Calls must follow Compose order:
 * startRestartGroup before endRestartGroup, and rememberedValue before updateRememberedValue on
 * the same slot.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconToggleButtonColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Compose, material3 and Kotlin calls under the names the sessions screen (ScopeUtils) calls them by (R8-merged or
// hand-named library members): each hands on to the real library.

typealias Action0 = () -> Unit
/**
 * The one- and two-argument callbacks are typed Any?, so each callee casts its arguments to what
 * it expects.
 */
typealias Action1 = (Any?) -> Unit
typealias Action2 = (Any?, Any?) -> Unit
typealias MutableState = androidx.compose.runtime.MutableState<Any?>
typealias ComputedState = androidx.compose.runtime.State<Any?>
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias Density = androidx.compose.ui.unit.Density
typealias UiModifier = Modifier
typealias SheetStyle = ImageVector
typealias AppTypography = Typography
typealias ValuePair = Pair<Any?, Any?>
typealias AnimatableValue = Animatable<Float, AnimationVector1D>
typealias EmptyMarker = Any
/** The handler a pointerInput runs (newer Compose's PointerInputEventHandler; 1.7 takes a suspend block). */
fun interface PointerInputEventHandler {
    suspend fun invoke(scope: PointerInputScope)
}

/** The composer calls of the sessions screen, on the UiComposer the callers hand over. */
fun UiComposer.startRestartGroup(key: Int) {
    // refresh() runs only after the restart group has been opened on the inner composer.
    composer.startRestartGroup(key)
    refresh()
}

/**
 * A null from the composer stays null, so callers have no scope to register a re-run block on.
 */
fun UiComposer.endRestartGroup(): RestartScope? = composer.endRestartGroup()?.let { RestartScope(it) }

/**
 * changed compares with the slot's previous value by equality, while changedInstance compares by
 * identity; both return true on the first composition.
 */
fun UiComposer.changed(value: Any?): Boolean = composer.changed(value)

fun UiComposer.changedInstance(value: Any?): Boolean = composer.changedInstance(value)

/**
 * The primitive overloads of Composer.changed store the value without boxing it.
 */
fun UiComposer.changedBoolean(value: Boolean): Boolean = composer.changed(value)

fun UiComposer.changedInt(value: Int): Boolean = composer.changed(value)

fun UiComposer.changedLong(value: Long): Boolean = composer.changed(value)

fun UiComposer.changedFloat(value: Float): Boolean = composer.changed(value)

fun UiComposer.rememberedValue(): Any? = composer.rememberedValue()

fun UiComposer.updateRememberedValue(value: Any?) = composer.updateRememberedValue(value)

/**
 * The local argument only selects the overload; each call builds a fresh AppColors from the
 * current MaterialTheme scheme, so iconToggleColors starts null.
 */
fun UiComposer.consume(local: ColorSchemeLocal): AppColors = composer.compose { AppColors.of(MaterialTheme.colorScheme) }

fun UiComposer.consume(local: TypographyLocal): AppTypography = composer.compose { MaterialTheme.typography }

fun UiComposer.consume(local: DensityLocal): Density = composer.compose { LocalDensity.current }

/**
 * Color.value is a ULong, and toLong keeps its bits, so ColorValue.value turns back into the same
 * Color through toULong.
 */
fun UiComposer.consume(local: ContentColorLocal): ColorValue = composer.compose { ColorValue(LocalContentColor.current.value.toLong()) }

/** The restart scope of a composable: its block re-runs the composable with the changed flags. */
class RestartScope(private val scope: ScopeUpdateScope) {
    /**
     * Reading block always gives null; writing it registers the lambda with updateScope, and a
     * value that is not a (Composer, Int) -> Unit throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    var block: Any?
        get() = null
        set(value) = scope.updateScope(value as (Composer, Int) -> Unit)
}

/** The sentinel a remembered slot holds while empty. */
object ComposerConstants {
    /**
     * rememberedValue() returns this object for a slot that holds nothing yet, so callers compare
     * with === and then store a value with updateRememberedValue.
     */
    @JvmField val Empty: Any = Composer.Empty
}

object ColorSchemeLocal
object TypographyLocal
object DensityLocal
object ContentColorLocal

object ColorSchemes {
    @JvmField val localColorScheme = ColorSchemeLocal

    /**
     * The token is not read: every token gives the scheme's onSurfaceVariant.
     */
    @JvmStatic fun fromToken(colors: AppColors, token: Int): Long = colors.onSurfaceVariant
}

object Typographies {
    @JvmField val localTypography = TypographyLocal
}

object Locals {
    @JvmField val localDensity = DensityLocal
}

object ContentColors {
    @JvmField val localContentColor = ContentColorLocal
}

/** The colour scheme's colours as the packed values the sessions screen passes on. */
class AppColors(
    @JvmField val primary: Long, @JvmField val onPrimary: Long, @JvmField val secondary: Long, @JvmField val onSecondary: Long,
    @JvmField val tertiary: Long, @JvmField val onTertiary: Long, @JvmField val surfaceVariant: Long, @JvmField val onSurfaceVariant: Long,
    @JvmField val surfaceContainer: Long, @JvmField val background: Long, @JvmField val actionBackground: Long,
) {
    /**
     * AppColors.of never sets this field, so it stays null until a caller assigns it.
     */
    @JvmField var iconToggleColors: ToggleColors? = null

    companion object {
        /**
         * Keeps the Color's bits: the colour space sits in the low bits and the channels in the
         * high bits, so a Color rebuilt from the Long is the same colour.
         */
        private fun Color.packed(): Long = value.toLong()

        @JvmStatic
        fun of(scheme: ColorScheme) = AppColors(
            scheme.primary.packed(), scheme.onPrimary.packed(), scheme.secondary.packed(), scheme.onSecondary.packed(),
            scheme.tertiary.packed(), scheme.onTertiary.packed(), scheme.surfaceVariant.packed(), scheme.onSurfaceVariant.packed(),
            scheme.surfaceContainer.packed(), scheme.background.packed(), scheme.secondaryContainer.packed(),
        )
    }
}

/** A packed colour. */
class ColorValue(@JvmField val value: Long) {
    companion object {
        /**
         * Color.Unspecified is the sentinel for "no colour given" and packs differently from
         * Transparent, so callers can tell the two apart by value.
         */
        @JvmField val TransparentColor: Long = Color.Transparent.value.toLong()
        @JvmField val UnspecifiedColor: Long = Color.Unspecified.value.toLong()

        /**
         * Only the alpha changes: for example, withAlpha(0.5f, packed opaque black) gives black at
         * half opacity, with the colour space and channels kept.
         */
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}

/** The icon toggle's colours: container, content, disabled container and content, checked container and content. */
class ToggleColors(
    @JvmField val containerColor: Long, @JvmField val contentColor: Long, @JvmField val disabledContainerColor: Long,
    @JvmField val disabledContentColor: Long, @JvmField val checkedContainerColor: Long, @JvmField val checkedContentColor: Long,
)

object ToggleTokens {
    /**
     * Passed as the alpha to ColorValue.withAlpha: 0.38f keeps 38% of the colour's opacity.
     */
    @JvmField val disabledAlpha = 0.38f
    @JvmField val checkedContentToken = 0
}

/** Layout nodes: the keys a node's properties are set under, the alignments, and the node factory. */
object SharedKeys {
    @JvmField val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
    @JvmField val setLocalMap = LayoutNodes.SET_LOCAL_MAP
    @JvmField val setCompositeKeyHash = LayoutNodes.SET_KEY_HASH
    @JvmField val setModifier = LayoutNodes.SET_MODIFIER
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val center: Alignment = Alignment.Center
}

object ComposerEventKey {
    @JvmField val Constructor = NodeFactories.LAYOUT_NODE
}

object Updaters {
    @JvmStatic
    fun set(setter: Function2<*, *, *>, composer: UiComposer, value: Any?) =
        NodeUpdater.set(setter, composer, if (value is LocalValueMap) value.map else value)

    @JvmStatic fun reconcile(composer: UiComposer) = NodeUpdater.applyKeyHash(composer)
}

fun ComposeHelpers.setCompositeHash(keyHash: Int, composer: UiComposer, setter: Function2<*, *, *>, same: UiComposer) {
    // The hash is set through the given setter first, and only then does the key-hash step run.
    Updaters.set(setter, composer, keyHash)
    Updaters.reconcile(composer)
}

object Rows {
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: UiComposer, changed: Int): MeasurePolicy =
        LayoutPolicies.rowMeasurePolicy(arrangement, alignment, composer.composer, changed)
}

object Boxes {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        LayoutPolicies.boxMeasurePolicy(alignment, propagateMinConstraints)
}

/** A child that fills its box (BoxScope.matchParentSize). */
class AlignedModifier(alignment: Alignment, matchParentSize: Boolean) : Modifier by Modifier.fillMaxSize()

/**
 * Multiplies by the density's pixels per dp: for example, 16 dp at density 2.75 gives 44 px.
 */
fun Density.toPx(dp: Float): Float = dp * density

object Modifiers {
    /**
     * The empty Modifier, used as the start of a chain.
     */
    @JvmField val base: Modifier = Modifier
}

object Sizing {
    @JvmField val modifier: Modifier = Modifier

    /** heightIn; bit 1 of mask leaves the maximum unbounded. */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(min = min.dp, max = if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else max.dp)

    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /**
     * Starts a new chain from Modifier instead of extending one the caller passes in.
     */
    @JvmStatic fun width(width: Float): Modifier = Modifier.width(width.dp)
}

object Paddings {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = UiKit.clip(modifier, shape)

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun paddingEach(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}

object Defaults {
    @JvmField val rectangleShape: Shape = RectangleShape

    @JvmStatic fun toMillis(time: Long): Long = TimeUtils.toEpochMillis(time)
}

object Clickables {
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = label, onClick = onClick)

    /**
     * With no double-click handler given, a tap runs onClick at once, and a long press runs
     * onLongClick.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun combinedClickable(modifier: Modifier, onLongClick: () -> Unit, onClick: () -> Unit): Modifier =
        modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)
}

object PointerInputs {
    /**
     * Compose cancels the running handler and starts it again whenever key changes from one
     * composition to the next.
     */
    @JvmStatic
    fun pointerInput(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier = modifier.pointerInput(key) { handler.invoke(this) }
}

object Semantics {
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }
}

object Motion {
    /**
     * With reverse set, scrolling runs in the opposite direction, so offset 0 shows the far end of
     * the row.
     */
    @JvmStatic fun horizontalScroll(modifier: Modifier, state: ScrollState, reverse: Boolean): Modifier = modifier.horizontalScroll(state, reverseScrolling = reverse)

    /**
     * The ScrollState is remembered in the caller's current group, so it survives recomposition
     * only while that group is kept.
     */
    @JvmStatic fun rememberScroll(composer: UiComposer): ScrollState = composer.composer.compose { rememberScrollState() }

    /**
     * Each call makes a new Animatable, so callers keep it in a remembered slot or its value and
     * animation restart.
     */
    @JvmStatic fun animatable(initial: Float): AnimatableValue = Animatable(initial)
}

object StateCreation {
    /**
     * Uses the default structural equality policy: writing a value equal to the current one does
     * not trigger recomposition.
     */
    @JvmStatic fun mutableState(value: Any?): MutableState = mutableStateOf(value)
}

object StateFactories {
    /**
     * The result recomputes only when a state read inside calculation changes, and readers
     * recompose only when the result changes.
     */
    @JvmStatic fun derivedState(calculation: () -> Any?): ComputedState = derivedStateOf(calculation)
}

fun ListStates.remember(composer: UiComposer): LazyListState = ListStates.rememberListState(composer.composer)

fun ComposableLambdas.remember(key: Int, block: Any, composer: UiComposer): ComposableBlock = ComposableBlock(key, true, block)

/**
 * The confirm button is required, so slot(...)!! throws NullPointerException when it is null; the
 * other null slots stay null and are not shown.
 */
fun ComposableLambdas.alertDialog(
    onDismiss: () -> Unit, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, title: Any?, text: Any?, shape: Shape?,
    containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: Any?, composer: UiComposer, changed: Int,
    changed1: Int, mask: Int,
) = ComposableLambdas.alertDialog(
    onDismiss, slot(confirmButton)!!, modifier, slot(dismissButton), slot(title), slot(text), shape, containerColor, iconColor, titleColor, textColor,
    properties, composer.composer, changed, changed1, mask,
)

/** A content slot as the Composer-taking calls take it: a composable lambda with or without a receiver. */
fun slot(content: Any?): ((Composer, Int) -> Any?)? =
    if (content == null) null else { composer, changed -> Slots.invoke2(content, composer, changed) }

fun Texts.text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?, letterSpacing: Long,
    textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: androidx.compose.ui.text.TextStyle?,
    composer: UiComposer, changed: Int, changed1: Int, mask: Int,
) = Texts.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer.composer, changed, changed1, mask)

/**
 * A null modifier becomes the empty Modifier.
 */
fun Icons.icon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: UiComposer, changed: Int, mask: Int) =
    Icons.icon(icon, description, modifier ?: Modifier, tint, composer.composer, changed, mask)

/**
 * FontWeight.Bold is weight 700.
 */
val FontWeights.bold: FontWeight get() = FontWeight.Bold

object Resources {
    /**
     * The string is read in the caller's composition, so it follows changes of configuration such
     * as locale.
     */
    @JvmStatic fun string(id: Int, composer: UiComposer): String = ComposeResources.stringResource(id, composer.composer)
}

object Surfaces {
    /** material3's Surface; a null shape is the rectangle. */
    @JvmStatic
    fun surface(
        modifier: Modifier, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: Any?,
        content: Any, composer: UiComposer, changed: Int, mask: Int,
    ) = composer.composer.compose {
        // The local color shadows the packed parameter and holds the same colour as a Color.
        val color = Color(color.toULong())
        // The content colour comes from contentColorFor on the container colour, which gives the
        // theme's matching "on" colour, or the current LocalContentColor for a colour outside the
        // scheme; the content slot must not be null.
        Surface(modifier, shape ?: RectangleShape, color, androidx.compose.material3.contentColorFor(color)) { slot(content)!!(currentComposer, 0) }
    }
}

object Scaffolds {
    @JvmStatic
    fun scaffold(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int, containerColor: Long,
        contentColor: Long, contentWindowInsets: Any?, content: Any, composer: UiComposer, changed: Int, mask: Int,
    ) = composer.composer.compose {
        // A null topBar or floatingActionButton slot gives an empty slot, so the bar or button
        // takes no space.
        Scaffold(
            modifier ?: Modifier,
            topBar = { slot(topBar)?.invoke(currentComposer, 0) },
            floatingActionButton = { slot(floatingActionButton)?.invoke(currentComposer, 0) },
            containerColor = Color(containerColor.toULong()),
        ) { padding -> Slots.invoke3(content, padding, currentComposer, 0) }
    }
}

object Chips {
    @JvmStatic
    fun filterChip(
        selected: Boolean, onClick: () -> Unit, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?, trailingIcon: Any?, shape: Any?,
        colors: Any?, border: Any?, composer: UiComposer, changed: Int, mask: Int,
    ) = composer.composer.compose {
        // A null leadingIcon passes null, so the chip lays out with no icon space; the label slot
        // must not be null.
        FilterChip(
            selected, onClick, { slot(label)!!(currentComposer, 0) }, modifier ?: Modifier,
            leadingIcon = slot(leadingIcon)?.let { { it(currentComposer, 0) } },
        )
    }

    @JvmStatic
    fun assistChip(
        onClick: () -> Unit, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?, trailingIcon: Any?, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, composer: UiComposer, changed: Int, mask: Int,
    ) = composer.composer.compose {
        AssistChip(onClick, { slot(label)!!(currentComposer, 0) }, modifier ?: Modifier, leadingIcon = slot(leadingIcon)?.let { { it(currentComposer, 0) } })
    }
}

/** What a status banner says: information, or an error with an action. */
enum class BannerKind { Info, Error }

object SharedUi {
    @JvmStatic
    fun statusBanner(
        text: String, modifier: Modifier?, kind: BannerKind, action: String?, onAction: (() -> Unit)?, title: String?, compact: Boolean,
        composer: UiComposer, changed: Int, mask: Int,
    ) = composer.composer.compose {
        // Error kinds map to Severity.Error and every other kind to Severity.Info.
        TextComponents.StatusBanner(text, modifier, if (kind == BannerKind.Error) Severity.Error else Severity.Info, title)
        // The action button is shown only when both its text and its handler are given, and it
        // goes after the banner with 16 dp of side padding.
        if (action != null && onAction != null) {
            androidx.compose.material3.TextButton(onAction, Modifier.padding(horizontal = 16.dp)) { androidx.compose.material3.Text(action) }
        }
    }

    @JvmStatic
    fun iconToggleButton(
        checked: Boolean, onCheckedChange: (Any?) -> Unit, modifier: Modifier, enabled: Boolean, colors: ToggleColors, interactionSource: Any?,
        composer: UiComposer, changed: Int,
    ) = composer.composer.compose {
        // Turns each packed Long back into its Color through the ULong bits.
        fun c(v: Long) = Color(v.toULong())
        // The checked state and colours come from the caller, the icon is the same for every
        // state, and the new Boolean reaches onCheckedChange as Any?.
        androidx.compose.material3.IconToggleButton(
            checked, { onCheckedChange(it) }, modifier,
            colors = IconToggleButtonColors(
                c(colors.containerColor), c(colors.contentColor), c(colors.disabledContainerColor), c(colors.disabledContentColor),
                c(colors.checkedContainerColor), c(colors.checkedContentColor),
            ),
        ) { androidx.compose.material3.Icon(IconLibrary.temporaryIcon(), null) }
    }
}

object IconLibrary {
    /**
     * The outlined VisibilityOff icon from the material icons library.
     */
    @JvmStatic fun temporaryIcon(): ImageVector = androidx.compose.material.icons.Icons.Outlined.VisibilityOff
}

object CollectionOps {
    /**
     * The sort is stable, so items that compare equal keep their order; a comparator that cannot
     * take the items throws ClassCastException when it compares them.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun sortedWith(items: Iterable<*>, comparator: Comparator<*>): List<Any?> = (items as Iterable<Any?>).sortedWith(comparator as Comparator<Any?>)

    /**
     * The set keeps the first occurrence of each duplicate and iterates in first-seen order.
     */
    @JvmStatic fun toSet(items: Iterable<*>): Set<Any?> = items.toSet()
}

object CollectionAdds {
    /**
     * Returns true only when target changed, for example false when a set already held every item.
     */
    @JvmStatic fun addAll(target: MutableCollection<Any?>, items: Iterable<Any?>): Boolean = target.addAll(items)
}

object MapOps {
    /**
     * Pads the capacity so the map holds size entries without growing: for example, 2 gives 3, and
     * 9 gives 9 + 3 = 12.
     */
    @JvmStatic fun mapCapacity(size: Int): Int = if (size < 3) size + 1 else size + size / 3

    /**
     * For a repeated key, the later pair's value wins; an element that is not a Pair throws
     * ClassCastException while the map is built.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun toMap(pairs: Iterable<Any?>): Map<Any?, Any?> = (pairs as Iterable<Pair<Any?, Any?>>).toMap()
}

/** An iterator over a list's entries. */
class ArrayIterator(items: Any?, kind: Byte) : Iterator<Any?> {
    /**
     * items must be Iterable, or construction throws ClassCastException; kind is not read.
     */
    private val iterator: Iterator<Any?> = (items as Iterable<*>).iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): Any? = iterator.next()
}

/** An enum's entries, iterated by an ArrayIterator. */
class EntriesList(private val items: List<Any?>) : List<Any?> by items {
    /**
     * Only iteration goes through ArrayIterator; size, get and every other List call go straight
     * to items.
     */
    override fun iterator(): ArrayIterator = ArrayIterator(items, 0)
}

class MiscLambdas(kind: Byte) {
    companion object {
        /**
         * Returns Nothing, so a caller can use it in expression position as the branch for an
         * unmatched when value.
         */
        @JvmStatic fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
    }
}

object ComposeScopes {
    /** The scope for the slot its caller remembers it in (as the chat's). */
    @JvmStatic fun rememberScope(composer: Composer): kotlinx.coroutines.CoroutineScope = EffectsKt.rememberScope(composer)
}
