/*
 * Adapters, mostly static entry points, take a Compose Composer plus changed and mask integers and
 * forward to Compose Foundation, Material 3 and activity calls, filling a null modifier with the
 * empty Modifier and a null shape with a default. Colours cross these calls as packed Long values:
 * Dimens.of stores each Color's bits with toLong, and the private color function turns such a Long
 * back into a Color. Text ranges travel the same way, packed into one Long by
 * LayoutUtils.textRange and unpacked by TextValue. Slot lambdas are invoked with currentComposer
 * and a changed value of 0. Sequence, list and iterator helpers feed find-in-chat, and
 * ComposedScope ties a coroutine scope to a composition slot.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

// Compose calls under the names ChatComposablesKt uses (hand-named library members R8 merged into it): each hands on
// to the real library. The chat's palette (Dimens) reads the Material colour scheme.

private fun color(value: Long): Color = Color(value.toULong())

/**
 * Zero is the marker for no colour: it becomes Color.Unspecified, and any other Long goes through
 * color. IconKt relies on this to fall back to the content colour.
 */
private fun Long.orUnspecified(): Color = if (this == 0L) Color.Unspecified else color(this)

/** The chat's colours, read from the Material colour scheme of the theme around it. */
class Dimens(
    @JvmField val primaryColor: Long,
    @JvmField val accent: Long,
    @JvmField val errorColor: Long,
    @JvmField val mutedText: Long,
    @JvmField val muted: Long,
    @JvmField val outlineColor: Long,
    @JvmField val surfaceColor: Long,
    @JvmField val sheetColor: Long,
    @JvmField val containerColor: Long,
    @JvmField val cardBackground: Long,
    @JvmField val codeBackground: Long,
    @JvmField val textColor: Long,
) {
    companion object {
        /**
         * Two pairs of fields share a scheme colour: mutedText and muted both read
         * onSurfaceVariant, and sheetColor and cardBackground both read surfaceContainerLow. Each
         * colour is stored as the signed Long of its packed bits, which color turns back into the
         * same Color.
         */
        @JvmStatic
        fun of(scheme: ColorScheme): Dimens = Dimens(
            scheme.primary.value.toLong(),
            scheme.tertiary.value.toLong(),
            scheme.error.value.toLong(),
            scheme.onSurfaceVariant.value.toLong(),
            scheme.onSurfaceVariant.value.toLong(),
            scheme.outlineVariant.value.toLong(),
            scheme.surface.value.toLong(),
            scheme.surfaceContainerLow.value.toLong(),
            scheme.surfaceContainerHigh.value.toLong(),
            scheme.surfaceContainerLow.value.toLong(),
            scheme.surfaceContainerHighest.value.toLong(),
            scheme.onSurface.value.toLong(),
        )
    }
}

object UiKit {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /**
     * all is taken in dp: padding(modifier, 12f) pads every side by 12.dp.
     */
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(start, top, end, bottom); the mask's set bits are the sides left at 0 (all given as 0 here). */
    @JvmStatic
    fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /**
     * horizontal pads start and end, vertical pads top and bottom, both in dp.
     */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /**
     * Both picker entry points pass straight to ChatPickers; loadItems maps a query string to the
     * items to show, and the PickerState returned here is the one pickerDialog takes.
     */
    @JvmStatic
    fun rememberPicker(loadItems: (String) -> List<Any?>, composer: Composer, changed: Int): PickerState = ChatPickers.rememberPicker(loadItems, composer, changed)

    @JvmStatic
    fun pickerDialog(query: String?, picker: PickerState, loadItems: (String) -> List<Any?>, onPick: (Any?) -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) =
        ChatPickers.pickerDialog(query, picker, loadItems, onPick, onClose, composer, changed)
}

object ThemeKt {
    /**
     * Both readers read MaterialTheme, which is only available while composing, so they must be
     * called from inside a composition.
     */
    @JvmStatic fun colors(composer: Composer): Dimens = composer.compose { Dimens.of(MaterialTheme.colorScheme) }

    @JvmStatic fun typography(composer: Composer): TypeScale = composer.compose { TypeScale(MaterialTheme.typography) }

    @JvmStatic
    fun scaffold(
        modifier: Modifier?, topBar: (Composer, Int) -> Any?, bottomBar: (Composer, Int) -> Any?, snackbarHost: Any?, floatingActionButton: Any?,
        fabPosition: Int, containerColor: Long, contentColor: Long, insets: androidx.compose.foundation.layout.WindowInsets,
        content: (Any?, Composer, Int) -> Any?, composer: Composer, changed: Int, mask: Int,
    ) = composer.compose {
        // Scaffold receives modifier (empty when null), the two bars, containerColor converted
        // through color, and the insets; content receives Scaffold's PaddingValues as its first
        // argument, to be applied by the caller.
        androidx.compose.material3.Scaffold(
            modifier ?: Modifier,
            topBar = { topBar(androidx.compose.runtime.currentComposer, 0) },
            bottomBar = { bottomBar(androidx.compose.runtime.currentComposer, 0) },
            containerColor = color(containerColor),
            contentWindowInsets = insets,
        ) { padding -> content(padding, androidx.compose.runtime.currentComposer, 0) }
    }

    @JvmStatic fun swapIcon(): ImageVector = Icons.Filled.SwapHoriz
}

/**
 * fontWeight reaches Texts.text only when it is a FontWeight; any other value, including null,
 * arrives there as null. The UiComposer overload unwraps composer.composer and calls the Composer
 * overload with the same arguments.
 */
object TextKt {
    /** material3's Text (Texts.text); the font style is not passed on. */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = Texts.text(
        text, modifier, color, fontSize, fontWeight as? FontWeight, null, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, mask,
    )

    /** The same, with the chat body's composer wrapper. */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: UiComposer, changed: Int, changed1: Int, mask: Int,
    ) = text(
        text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines,
        minLines, style, composer.composer, changed, changed1, mask,
    )
}

object IconKt {
    /**
     * A tint of 0, or one that maps to Color.Unspecified, falls back to LocalContentColor.current,
     * so the icon takes the surrounding content colour.
     */
    @JvmStatic
    fun icon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int) =
        composer.compose { Icon(icon, description, modifier ?: Modifier, tint.orUnspecified().takeIf { it != Color.Unspecified } ?: androidx.compose.material3.LocalContentColor.current) }
}

object WidgetsKt {
    @JvmStatic fun expandMoreIcon(): ImageVector = Icons.Filled.ExpandMore

    @JvmStatic
    fun iconButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
        content: (Composer, Int) -> Any?, composer: Composer, changed: Int, mask: Int,
    ) = composer.compose {
        // When bit 2 (value 4) of mask is set the button is enabled whatever enabled says;
        // otherwise enabled decides.
        IconButton(onClick, modifier ?: Modifier, enabled = mask and 4 != 0 || enabled) { content(androidx.compose.runtime.currentComposer, 0) }
    }

    /** A text button with an icon before its label. */
    @JvmStatic
    fun iconTextButton(label: String, modifier: Modifier?, onClick: () -> Unit, enabled: Boolean, icon: ImageVector?, composer: Composer, changed: Int, mask: Int) =
        composer.compose {
            // Here bit 3 (value 8) of mask forces the button enabled; otherwise enabled decides.
            TextButton(onClick, modifier ?: Modifier, enabled = mask and 8 != 0 || enabled) {
                // The icon gets 6.dp of end padding to separate it from the label; with a null
                // icon only the label shows.
                if (icon != null) Icon(icon, null, Modifier.padding(end = 6.dp))
                Text(label)
            }
        }

    /**
     * The Compose launcher is remembered inside compose and only a closure over it leaves:
     * ActivityLauncher.launch(input) calls launcher.launch(input).
     */
    @JvmStatic
    fun rememberLauncher(contract: ActivityResultContract<Any?, Any?>, onResult: (Any?) -> Unit, composer: Composer): ActivityLauncher =
        composer.compose { val launcher = rememberLauncherForActivityResult(contract, onResult); ActivityLauncher { launcher.launch(it) } }
}

/** An activity-result launcher as the chat holds it. */
class ActivityLauncher(private val start: (Any?) -> Unit) {
    fun launch(input: Any?) = start(input)
}

object EffectsKt {
    /**
     * BackHandler intercepts system back only while enabled is true, calling onBack instead of the
     * default back handling.
     */
    @JvmStatic
    fun backHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) = composer.compose { BackHandler(enabled, onBack) }

    /**
     * width stays a Float here; BorderModifier turns it into dp and the Long colour into a Color.
     */
    @JvmStatic fun borderStroke(width: Float, color: Long): Border = Border(width, SolidColor(color))

    /**
     * DisposableEffect runs effect on entry and, when key changes or the call leaves composition,
     * disposes the previous result before running it again.
     */
    @JvmStatic
    fun disposableEffect(key: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, composer: Composer) =
        composer.compose { DisposableEffect(key, effect) }

    @JvmStatic
    fun disposableEffect2(key1: Any?, key2: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, composer: Composer) =
        composer.compose { DisposableEffect(key1, key2, effect) }

    /**
     * block precedes key in this signature; LaunchedEffect cancels the running block and starts it
     * again whenever key changes, and cancels it when the call leaves composition.
     */
    @JvmStatic
    fun launchedEffect(block: suspend CoroutineScope.() -> Unit, composer: Composer, key: Any?) = composer.compose { LaunchedEffect(key, block) }

    /**
     * The two-key form restarts the block when either key changes.
     */
    @JvmStatic
    fun launchedEffect2(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
        composer.compose { LaunchedEffect(key1, key2, block) }

    /** rememberCoroutineScope's scope, for the slot its caller remembers it in (the caller asks only on the first composition). */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic fun rememberScope(composer: Composer): CoroutineScope = ComposedScope(composer.applyCoroutineContext)
}

/** A coroutine scope held in a composition's slot: a child of its effect context, cancelled when the slot is forgotten. */
class ComposedScope(context: CoroutineContext) : CoroutineScope, RememberObserver {
    /**
     * Job(context[Job]) makes a new job that is a child of the effect context's job: cancelling
     * the composition's job cancels this scope, while cancelling this scope leaves the parent
     * running. With no job in context the new job has no parent.
     */
    override val coroutineContext: CoroutineContext = context + Job(context[Job])

    /**
     * Nothing starts on remembering; coroutines run only once callers launch into the scope.
     */
    override fun onRemembered() = Unit

    /**
     * Forgetting the slot, as when the call leaves composition, cancels the scope's job and the
     * coroutines launched in it.
     */
    override fun onForgotten() = coroutineContext.cancel()

    /**
     * Abandoned means remembered during a composition that was then discarded; the scope is
     * cancelled the same way.
     */
    override fun onAbandoned() = coroutineContext.cancel()
}

object RowKt {
    /**
     * AnimatedVisibility animates content in with enter and out with exit as visible changes;
     * content gets the AnimatedVisibilityScope as its first argument.
     */
    @JvmStatic
    fun animatedVisibility(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition, exit: ExitTransition, label: String?,
        content: (Any?, Composer, Int) -> Any?, composer: Composer, changed: Int, mask: Int,
    ) = composer.compose { AnimatedVisibility(visible, modifier ?: Modifier, enter, exit) { content(this, androidx.compose.runtime.currentComposer, 0) } }

    /**
     * Bit 0 (value 1) of mask forces the clickable on; otherwise enabled decides whether clicks
     * reach onClick.
     */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = label, onClick = onClick)

    /**
     * Both cast the end element to ChatMessage: an empty list gives null, and an element of
     * another type throws ClassCastException.
     */
    @JvmStatic fun firstItem(list: List<Any?>): ChatMessage? = list.firstOrNull() as ChatMessage?

    @JvmStatic fun lastItem(list: List<Any?>): ChatMessage? = list.lastOrNull() as ChatMessage?

    @JvmStatic fun <T> listOf(items: Array<T>): List<T> = items.toList()
}

object ChatWidgets {
    @JvmStatic
    fun sessionSheet(
        shown: Boolean, onClose: () -> Unit, drawer: DrawerControl?, sessions: SessionList?, title: String?, messages: List<Any?>, busy: Boolean,
        onSessionSelected: (Any?) -> Unit, composer: Composer, changed: Int,
    ) = ChatPickers.sessionSheet(shown, onClose, drawer, sessions, title, messages, busy, onSessionSelected, composer, changed)

    /**
     * The colour argument is a packed Long, converted with color before Modifier.background fills
     * the shape with it.
     */
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color(color), shape)

    /**
     * The amount is formatted in US dollars with the locale's symbol placement and grouping: 12.5
     * with Locale.US gives "$12.50".
     */
    @JvmStatic fun formatCurrency(amount: Double, locale: java.util.Locale): String = java.text.NumberFormat.getCurrencyInstance(locale).apply { currency = java.util.Currency.getInstance("USD") }.format(amount)

    /** A token count in thousands or millions ("1.2k"). */
    @JvmStatic
    fun formatTokens(count: Long): String = when {
        // At or above a million: 1_500_000 gives "1.5M". Locale.ROOT keeps the decimal separator a
        // dot whatever the device locale.
        count >= 1_000_000 -> String.format(java.util.Locale.ROOT, "%.1fM", count / 1_000_000.0)
        // From 1_000 up: 1_234 gives "1.2k"; below that, negative counts included, the plain
        // number is returned, so 999 gives "999".
        count >= 1_000 -> String.format(java.util.Locale.ROOT, "%.1fk", count / 1_000.0)
        else -> count.toString()
    }
}

object Shapes {
    @JvmField val circle: Shape = CircleShape

    /**
     * radius is in dp and applies to all four corners.
     */
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

object SelectionKt {
    /**
     * Text inside content becomes selectable and copyable as one selection area; a null modifier
     * becomes the empty Modifier.
     */
    @JvmStatic
    fun selectionContainer(modifier: Modifier?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, mask: Int) =
        composer.compose { SelectionContainer(modifier ?: Modifier) { content(androidx.compose.runtime.currentComposer, 0) } }
}

object ScrollHelpers {
    @JvmStatic fun doneIcon(): ImageVector = Icons.Filled.CheckCircle

    @JvmStatic fun errorIcon(): ImageVector = Icons.Filled.Error

    /**
     * rememberScrollState keeps the offset across recompositions and saves it across configuration
     * changes.
     */
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = composer.compose { rememberScrollState() }

    /** A horizontal scroll (the code block scrolls sideways); reverse is not used. */
    @JvmStatic fun scroll(modifier: Modifier, state: ScrollState, horizontal: Boolean): Modifier =
        if (horizontal) modifier.horizontalScroll(state) else modifier.verticalScroll(state)
}

object GraphicsKt {
    /** The outlined ring ToolCall builds once and keeps here. */
    @JvmField var radioUncheckedIcon: ImageVector? = null

    /**
     * degrees turn clockwise around the centre of the element.
     */
    @JvmStatic fun rotate(modifier: Modifier, degrees: Float): Modifier = modifier.rotate(degrees)
}

object CommonValues {
    @JvmField val rectangleShape: Shape = RectangleShape

    /**
     * Plain equality with null handled: two nulls count as the same kind, one null against a value
     * does not.
     */
    @JvmStatic fun sameKind(a: Any?, b: Any?): Boolean = a == b
}

object SurfaceKt {
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, mask: Int,
    ) = composer.compose {
        // A null shape becomes RectangleShape and color is converted from its packed Long; border,
        // when given, is drawn along shape.
        Surface(modifier ?: Modifier, shape ?: RectangleShape, color(color), border = border) { content(androidx.compose.runtime.currentComposer, 0) }
    }
}

object ProgressKt {
    /**
     * The indeterminate CircularProgressIndicator; strokeWidth is taken in dp.
     */
    @JvmStatic
    fun spinner(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, cap: Int, gap: Float, composer: Composer, changed: Int, mask: Int) =
        composer.compose { CircularProgressIndicator(modifier ?: Modifier, strokeWidth = strokeWidth.dp) }
}

object BoxKt {
    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        Layouts.boxMeasurePolicy(alignment, propagateMinConstraints)
}

object Animations {
    /**
     * The returned State moves toward target over time whenever target changes, starting at the
     * first target with no animation; label names the animation for tooling.
     */
    @JvmStatic
    fun animateFloat(target: Float, spec: Any?, label: String, composer: Composer, changed: Int, mask: Int): State<Float> =
        composer.compose { animateFloatAsState(target, label = label) }
}

object Fades {
    /**
     * Both use Compose's default fade, taking alpha from 0 on enter and to 0 on exit.
     */
    @JvmStatic fun fadeIn(spec: Any?, mask: Int): EnterTransition = fadeIn()

    @JvmStatic fun fadeOut(spec: Any?, mask: Int): ExitTransition = fadeOut()
}

object ListStates {
    /**
     * rememberLazyListState keeps the list's scroll position across recompositions and saves it
     * across configuration changes.
     */
    @JvmStatic fun rememberListState(composer: Composer): LazyListState = composer.compose { rememberLazyListState() }
}

/** The chat's colour palette as a composition local: computed from the Material colour scheme around it. */
object LocalDimens {
    /**
     * With no provider around it, the default is computed from whatever ColorLocals.LOCAL_COLORS
     * holds at the reading point, so a nested theme changes the palette without providing this
     * local again. That value must be a ColorScheme or the cast throws.
     */
    @JvmField
    val current: androidx.compose.runtime.ProvidableCompositionLocal<Dimens> =
        androidx.compose.runtime.compositionLocalWithComputedDefaultOf { Dimens.of(ColorLocals.LOCAL_COLORS.currentValue as ColorScheme) }
}

/** The chat's text styles, read from the Material typography. */
class TypeScale(typography: Typography) {
    @JvmField val bodyMedium: TextStyle = typography.bodyMedium
    @JvmField val bodySmall: TextStyle = typography.bodySmall
    @JvmField val labelSmall: TextStyle = typography.labelSmall
    @JvmField val labelMedium: TextStyle = typography.labelMedium
}

/** A card's border: its width and solid colour. */
class Border(@JvmField val width: Float, @JvmField val brush: SolidColor)

/** Modifier.border with a card's border. */
class BorderModifier(width: Float, brush: SolidColor, shape: Shape) : Modifier by Modifier.border(width.dp, color(brush.color), shape)

/** RowScope's weight(weight, fill) as a modifier of its own. */
class WeightModifier(weight: Float, fill: Boolean) : Modifier by RowWeights.weight(weight, fill)

/** The scaffold's content insets: none (the chat pads itself). */
class ContentInsets(kind: Int) : androidx.compose.foundation.layout.WindowInsets by androidx.compose.foundation.layout.WindowInsets(0, 0, 0, 0)

/** A text field's value: the text, its selection (start and end packed as LayoutUtils.textRange does) and the field value Compose edits. */
class TextValue(mask: Int, selection: Long, text: String) {
    /**
     * selection holds start in its high 32 bits and end in its low 32: with 0x0000000300000007,
     * selection shr 32 gives 3 and toInt keeps 7, so the field starts with 3..7 selected.
     */
    @JvmField val value: androidx.compose.ui.text.input.TextFieldValue =
        androidx.compose.ui.text.input.TextFieldValue(text, androidx.compose.ui.text.TextRange((selection shr 32).toInt(), selection.toInt()))
    @JvmField val annotated: AnnotatedText = AnnotatedText(text)

    companion object {
        /** The same selection (kept inside the new text) with another text. */
        @JvmStatic
        fun withText(old: TextValue, text: String): TextValue {
            // Both ends are clamped to the new length so the range stays inside the text:
            // selection 5..9 with a six-character text becomes 5..6, and an empty text gives 0..0.
            val start = old.value.selection.start.coerceIn(0, text.length)
            val end = old.value.selection.end.coerceIn(0, text.length)
            // The clamped ends are packed again so the constructor's unpacking gives them back
            // unchanged.
            return TextValue(0, LayoutUtils.textRange(start, end), text)
        }

        // Only text and selection carry over; the constructor builds a fresh TextFieldValue from
        // them, so value's composition range is not kept.
        @JvmStatic
        fun of(value: androidx.compose.ui.text.input.TextFieldValue): TextValue =
            TextValue(0, LayoutUtils.textRange(value.selection.start, value.selection.end), value.text)
    }
}

/** The text of a field's value. */
class AnnotatedText(@JvmField val text: String)

object LayoutUtils {
    /**
     * The end is masked to 32 bits so a negative end cannot overwrite the start's bits;
     * textRange(3, 7) is 3 shl 32 or 7, which is 12884901895.
     */
    @JvmStatic fun textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    /**
     * Spacer takes only the modifier, so its size comes entirely from it.
     */
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = composer.compose { androidx.compose.foundation.layout.Spacer(modifier) }
}

object CommonKt {
    /**
     * Kotlin equality: equals on first, with null equal only to null.
     */
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** BoxWithConstraints around content (the user bubble reads the width it may take). */
    @JvmStatic
    fun constrainedBox(modifier: Modifier, alignment: Alignment?, content: (Any?, Composer, Int) -> Any?, composer: Composer, changed: Int) =
        composer.compose {
            // A null alignment falls back to TopStart; content receives the
            // BoxWithConstraintsScope, so the incoming maxWidth and other constraints can be read
            // inside it.
            androidx.compose.foundation.layout.BoxWithConstraints(modifier, alignment ?: Alignment.TopStart) {
                content(this, androidx.compose.runtime.currentComposer, 0)
            }
        }
}

object JsonFormat {
    /**
     * Json's default configuration: strict parsing, so unknown keys and lenient syntax fail
     * decoding.
     */
    @JvmField val instance: kotlinx.serialization.json.Json = kotlinx.serialization.json.Json
}

object BaseStyles {
    /**
     * Read from a freshly built Material Typography, so it holds Material's default label style
     * regardless of any theme in composition.
     */
    @JvmField val label: TextStyle = Typography().labelMedium
}

object TextLook {
    /** TextStyle.copy with the weight given (the other arguments are at their defaults in the chat's call). */
    @JvmStatic
    fun copyOf(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long, background: Long,
               textDecoration: Any?, mask: Int): TextStyle = style.copy(fontWeight = fontWeight)
}

object ArrayHelpers {
    /**
     * Null items are dropped in order; the result is a new mutable ArrayList, empty for an empty
     * or all-null array.
     */
    @JvmStatic fun <T : Any> listOfNotNull(items: Array<T?>): ArrayList<T> = ArrayList(items.filterNotNull())
}

object SequenceHelpers {
    /**
     * Each item goes through toString, so a null item appears as "null" between separators.
     */
    @JvmStatic fun joinToString(sequence: Sequence<Any?>, separator: String): String = sequence.joinToString(separator)
}

/**
 * The sequence is lazy: texts are produced only as the returned iterator advances, so a consumer
 * that stops early never builds the remaining texts.
 */
object SequenceBuilders {
    /** The texts a message is searched in, one by one. */
    @JvmStatic fun iterator(texts: SearchTextsLambda): SequenceIterator = SequenceIterator(texts.texts().iterator())
}

/**
 * Pure delegation: it yields exactly what source yields, in the same order.
 */
class SequenceIterator(private val source: Iterator<String>) : Iterator<String> by source

/** The texts of a message that find-in-chat looks through: its body, its text and reasoning parts, its tool names and outputs. */
class SearchTextsLambda(private val message: ChatMessage, completion: Any?) {
    /**
     * sequence runs this block lazily, resuming it at each yield, so each call to texts starts a
     * fresh walk of message.
     */
    fun texts(): Sequence<String> = sequence {
        // The body comes first when present; a null body is skipped rather than yielded as empty.
        message.bodyText?.let { yield(it) }
        // A null parts list counts as empty. Only text, reasoning and tool-call parts contribute;
        // a tool call yields its name, then the text of each content item whose text is not null.
        for (part in message.parts.orEmpty()) {
            when (part) {
                is TextPart -> yield(part.text)
                is ReasoningPart -> yield(part.text)
                is ToolCallPart -> { yield(part.toolName); part.content.forEach { source -> source.text?.let { yield(it) } } }
            }
        }
    }
}

/** The items of source (a sequence, or an iterator such as LineSequence) mapped. */
class MappedSequence(private val source: Any, private val mapper: (Any?) -> Any?, kind: Byte) : Sequence<Any?> {
    /**
     * An iterator source is wrapped with asSequence, which can be walked only once, so iterator()
     * on such a MappedSequence works a single time; a sequence source can be walked again. Any
     * other source type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> =
        (if (source is Iterator<*>) (source as Iterator<Any?>).asSequence() else source as Sequence<Any?>).map(mapper).iterator()
}

/** The items of source for which predicate gives sendWhen. */
class FilteredSequence(private val source: Sequence<Any?>, private val sendWhen: Boolean, private val predicate: (Any?) -> Boolean) : Sequence<Any?> {
    /**
     * When sendWhen is false the test is inverted: with predicate isBlank and sendWhen false, only
     * non-blank items pass.
     */
    override fun iterator(): Iterator<Any?> = source.filter { predicate(it) == sendWhen }.iterator()
}

/** A list read back to front; its iterator walks the backing list's iterator with previous(). */
class ReversedList(private val list: List<Any?>) : AbstractList<Any?>() {
    override val size: Int get() = list.size

    /**
     * Index 0 is the backing list's last element: for [a, b, c], get(0) is c and get(2) is a.
     */
    override fun get(index: Int): Any? = list[list.size - 1 - index]

    /**
     * The list iterator starts at list.size, after the last element, so the first previous()
     * returns the last item.
     */
    override fun iterator(): Iterator<Any?> = ReversedIterator(list.listIterator(list.size))
}

/**
 * Forward iteration mapped onto a ListIterator walked backwards: hasNext asks hasPrevious and next
 * calls previous.
 */
class ReversedIterator(@JvmField val delegate: ListIterator<Any?>) : Iterator<Any?> {
    override fun hasNext(): Boolean = delegate.hasPrevious()

    override fun next(): Any? = delegate.previous()
}

object MoreIcons {
    @JvmStatic fun fileIcon(): ImageVector = Icons.Filled.Description
}

/** The tool-call artifacts: the opener the chat screen provides, the artifact files a tool call wrote. */
object Artifacts {
    /**
     * A static local with a null default: reading it outside a provider gives null. Changing a
     * provided value recomposes the whole subtree under the provider.
     */
    @JvmField val localOpener = androidx.compose.runtime.staticCompositionLocalOf<((Any?) -> Unit)?> { null }

    /**
     * The list is whatever ArtifactUtils.parseArtifactToolCall returns for part.
     */
    @JvmStatic fun artifactsOf(part: ToolCallPart): List<Any?> = ArtifactUtils.parseArtifactToolCall(part)

    /**
     * The text after the last '/': "out/report.md" gives "report.md", a path without '/' is
     * returned whole, and a trailing '/' gives an empty name.
     */
    @JvmStatic fun displayName(path: String): String = path.substringAfterLast('/')
}

/** The page a browser tool call visited (its "url" input), and the opener the chat screen provides. */
object PageLinks {
    /**
     * As with the artifact opener, reading this local outside a provider gives null.
     */
    @JvmField val localOpener = androidx.compose.runtime.staticCompositionLocalOf<((String) -> Unit)?> { null }

    @JvmStatic
    fun pageUrlOf(part: ToolCallPart): String? =
        ((part.input as? kotlinx.serialization.json.JsonObject)?.get("url") as? kotlinx.serialization.json.JsonPrimitive)?.content
            ?.takeIf { it.startsWith("http://") || it.startsWith("https://") }
}

object SheetKt {
    /** The chat body's message list: a LazyColumn over state with the given padding (reversed: the list starts at the bottom). */
    @JvmStatic
    fun messageList(
        changed: Int, mask: Int, verticalArrangement: Any?, horizontalAlignment: Any?, flingBehavior: Any?, overscroll: Any?,
        content: (androidx.compose.foundation.lazy.LazyListScope) -> Unit, composer: UiComposer, state: LazyListState, modifier: Modifier,
        contentPadding: androidx.compose.foundation.layout.PaddingValues, reverseLayout: Boolean, unused: Boolean,
    ) = composer.composer.compose {
        // Items are spaced 8.dp apart and grouped at the bottom when the layout is reversed, so a
        // short list sits at the bottom of the viewport; otherwise they group at the top.
        androidx.compose.foundation.lazy.LazyColumn(
            modifier, state, contentPadding, reverseLayout,
            androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp, if (reverseLayout) Alignment.Bottom else Alignment.Top), content = content,
        )
    }

    /**
     * rememberModalBottomSheetState keeps the sheet's expansion state across recompositions, with
     * its options left at their defaults.
     */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @JvmStatic
    fun rememberSheetState(composer: Composer, changed: Int, mask: Int): androidx.compose.material3.SheetState =
        composer.compose { androidx.compose.material3.rememberModalBottomSheetState() }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @JvmStatic
    fun bottomSheet(
        onDismiss: () -> Unit, modifier: Modifier?, sheetState: androidx.compose.material3.SheetState, maxWidth: Float, gesturesEnabled: Boolean,
        shape: Shape?, containerColor: Long, contentColor: Long, scrimColor: Long, dragHandle: Any?, windowInsets: Any?, properties: Any?,
        content: (Any?, Composer, Int) -> Any?, composer: Composer, changed: Int, mask: Int,
    ) = composer.compose {
        // ModalBottomSheet calls onDismiss when the user swipes it away or taps the scrim; content
        // receives its ColumnScope.
        androidx.compose.material3.ModalBottomSheet(onDismiss, modifier ?: Modifier, sheetState, containerColor = color(containerColor)) {
            content(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/** A dialog's properties (kind 4: the platform's default width). */
class DialogProps(kind: Int) {
    /**
     * Default DialogProperties: dismissed on back press and on an outside click, with the
     * platform's default width.
     */
    @JvmField val properties = androidx.compose.ui.window.DialogProperties()
}

object SheetDialogs {
    @JvmStatic
    fun show(onDismiss: () -> Unit, modifier: Modifier?, props: DialogProps, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, mask: Int) =
        composer.compose {
            // Dialog shows content in a window of its own and draws no background, so the Surface
            // supplies a 16.dp rounded background in the theme's surface colour.
            androidx.compose.ui.window.Dialog(onDismiss, props.properties) {
                Surface(shape = RoundedCornerShape(16.dp)) { content(androidx.compose.runtime.currentComposer, 0) }
            }
        }
}

/**
 * RowScopeInstance is internal to Compose Foundation, hence the suppressions; it provides
 * Modifier.weight outside a RowScope lambda. The weight takes effect only on a direct child of a
 * Row.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
private object RowWeights {
    fun weight(weight: Float, fill: Boolean): Modifier = with(androidx.compose.foundation.layout.RowScopeInstance) { Modifier.weight(weight, fill) }
}

/**
 * In initialFieldValue a null title gives an empty field with the cursor at 0; TextRange(n) is a
 * collapsed cursor at n.
 */
object TextFormatting {
    /** The model chip's label: the model's name (a free model's name says so already). */
    @JvmStatic fun modelLabel(name: String, modelId: String, free: Boolean): String = name

    /** The rename field's first value: the title with the cursor at its end. */
    @JvmStatic
    fun initialFieldValue(title: String?): androidx.compose.ui.text.input.TextFieldValue =
        androidx.compose.ui.text.input.TextFieldValue(title.orEmpty(), androidx.compose.ui.text.TextRange(title.orEmpty().length))
}

/** rememberSaveable's first values of ChatComposablesKt (kinds 0, 3, 4: a closed flag; 1: an empty query) and the request sheet's dismiss (2: nothing, the request waits for an answer). */
class SaveableDefaults(private val kind: Byte) : () -> Any {
    /**
     * Each call builds a new value, so each rememberSaveable slot using it gets its own state.
     */
    override fun invoke(): Any = when (kind.toInt()) {
        // kind 1: the empty query text.
        1 -> androidx.compose.runtime.mutableStateOf("")
        // kind 2: Unit, for a dismiss callback whose call changes nothing; any other kind, 0, 3
        // and 4 included, gives a false flag.
        2 -> Unit
        else -> androidx.compose.runtime.mutableStateOf(false)
    }
}

/** The activity-result contract of the voice input (kind 2: start an activity for its result). */
class ActivityContracts(kind: Byte) : ActivityResultContract<Any?, Any?>() {
    /**
     * Launching and result parsing are both delegated to StartActivityForResult.
     */
    private val contract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()

    /**
     * input must be an Intent, which is launched as it is; any other value throws
     * ClassCastException.
     */
    override fun createIntent(context: android.content.Context, input: Any?): android.content.Intent = contract.createIntent(context, input as android.content.Intent)

    /**
     * The result is an ActivityResult holding resultCode and the returned Intent, which may be
     * null.
     */
    override fun parseResult(resultCode: Int, intent: android.content.Intent?): Any? = contract.parseResult(resultCode, intent)
}
