package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountTree
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import dev.opencode.android.R
import unnamed.CommandWrapper
import dev.opencode.android.chat.FilePick
import dev.opencode.android.chat.PromptPick
import dev.opencode.android.memory.MemoryViewModel
import dev.opencode.android.repository.SavedPrompt
import kotlinx.coroutines.flow.MutableStateFlow

// The types, lambdas and plain composables ContentLambda4's kinds hand on to, where no first-commit class holds them
// (written from the kinds that call them, in their plainest form).

@Suppress("UNCHECKED_CAST")
private fun Any?.content(): @Composable () -> Unit = { (this as? (Composer, Int) -> Unit)?.invoke(androidx.compose.runtime.currentComposer, 0) }

/** A composable content slot as ContentLambda4 casts it. */
fun interface ComposableContent : (Composer, Int) -> Unit

/** The chat composer's popup (kind 0): the commands and saved prompts after "/", or the files after "@". */
sealed class ComposerPopup

class CommandsPopup(@JvmField val commands: List<CommandSuggestion>, @JvmField val prompts: List<SavedPrompt>) : ComposerPopup()

class FilesPopup(@JvmField val files: List<FileSuggestion>, @JvmField val loading: Boolean) : ComposerPopup()

/** Kind 19: the popup's rows; a tap hands the pick to onSelect. */
class ListContentLambda(private val popup: ComposerPopup, private val onSelect: (Any?) -> Unit, private val kind: Byte) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (popup) {
            is CommandsPopup -> {
                scope.items(popup.commands) { ListItem(headlineContent = { Text("/" + it.name) }, modifier = Modifier.clickable { onSelect(CommandWrapper(it)) }) }
                scope.items(popup.prompts) { ListItem(headlineContent = { Text(it.title) }, modifier = Modifier.clickable { onSelect(PromptPick(it)) }) }
            }
            is FilesPopup -> scope.items(popup.files) { ListItem(headlineContent = { Text(it.path) }, modifier = Modifier.clickable { onSelect(FilePick(it)) }) }
        }
    }
}

/** Kind 8's selection: the key chosen in a map's list. */
class ItemSelection(@JvmField val key: Any?)

/** Kind 8: one row per map entry; the selected key is marked, a tap hands the key to onSelect. */
class MapItemsLambda(private val map: Map<*, *>, private val selection: ItemSelection?, private val onSelect: (Any?) -> Unit, private val kind: Byte) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(map.entries.toList()) { entry ->
            ListItem(headlineContent = { Text(entry.value.toString()) }, modifier = Modifier.clickable { onSelect(entry.key) },
                trailingContent = if (entry.key == selection?.key) ({ Text("\u2713") }) else null)
        }
    }
}

/** Kind 3's launch model: a fresh chat waits for the id of its session. */
class ChatLaunchModel(@JvmField val state: MutableStateFlow<ChatLaunchState?>)

class ChatLaunchState(@JvmField val pending: Boolean, @JvmField val sessionId: String?) {
    companion object {
        /** Bit 0 of mask keeps pending, bit 1 keeps sessionId. */
        @JvmStatic
        fun copy(state: ChatLaunchState, pending: Boolean, sessionId: String?, mask: Int): ChatLaunchState =
            ChatLaunchState(if (mask and 1 != 0) state.pending else pending, if (mask and 2 != 0) state.sessionId else sessionId)
    }
}

/** Kind 3's navigation: a route opened from a destination only while that destination is the resumed one. */
object NavigationUtils {
    @JvmStatic
    fun navigateTo(entry: NavBackStackEntry, navigator: NavHostController, route: String) {
        if (entry.lifecycle.currentState == Lifecycle.State.RESUMED) navigator.navigate(route)
    }
}

object Navigator {
    @JvmStatic
    fun navigate(navigator: NavHostController, route: String) = navigator.navigate(route)
}

/** Kind 14's entry: the id a key is answered for. */
class PendingEntry(@JvmField val id: String)

/** The item dialogs' states (kinds 19, 26, 27): the text entered and the item chosen. */
class EntryEditorState(@JvmField val text: String)


open class ActionDialogState(@JvmField val value: Any?)

/** Kinds 26 (0 is kind 27's): the dialog's confirm hands its value on and closes it. */
class DialogButtonLambda(private val onConfirm: (Any?) -> Unit, private val dialog: Any, private val close: Any, private val kind: Byte) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind.toInt() == 3) {
            // The sessions list's delete: the chat, then the dialog's target cleared.
            onConfirm(dialog)
            (close as MutableState<Any?>).value = null
        } else {
            onConfirm((dialog as ActionDialogState).value)
            (close as () -> Unit)()
        }
    }
}

/** Kind 20's click: opens the prompt. */
class PromptClickLambda(private val prompt: SavedPrompt, private val openState: MutableState<Any?>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        openState.value = prompt
    }
}

/** Kind 20's trailing actions: the prompt's menu. */
class PromptActionsLambda(private val menuState: MutableState<Any?>, private val prompt: SavedPrompt, private val kind: Byte) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { IconButton(onClick = { menuState.value = prompt }) { Icon(Icons.Outlined.MoreVert, null) } }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** Kind 13's top bar actions: the memory export. */
class MemoryActionsLambda(private val memory: MemoryViewModel, private val kind: Byte) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { IconButton(onClick = { memory.export() }) { Icon(Icons.Outlined.IosShare, null) } }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** Kind 4's row click: exports the artifact in the format; the share action passes true. */
class ExportClickLambda(private val onExport: (Any?, Any?) -> Unit, private val format: Any, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        onExport(format, false)
    }
}

/** Kind 4's trailing row content: a progress circle while this format exports, else its share button. */
class ExportActionsLambda(
    private val exporting: Any?, private val format: Any, private val isPdf: Boolean, private val onExport: (Any?, Any?) -> Unit,
    private val shareLabel: String,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (exporting == format) {
                androidx.compose.material3.CircularProgressIndicator()
            } else if (exporting == null) {
                IconButton(onClick = { onExport(format, true) }) { Icon(Icons.Outlined.IosShare, shareLabel) }
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** The restart targets of kinds 5, 6, 9, 10 and the default sheet, in their plainest form. */
class ContainerTransition

class PanelInsets(@JvmField val padding: Float)

class PanelStyle

class SurfaceShape(@JvmField val shape: androidx.compose.ui.graphics.Shape)

object PanelComposables {
    @JvmStatic
    @Composable
    fun panel(header: ComposableContent?, modifier: Modifier, content: ComposableContent) {
        Column(modifier) {
            header.content()()
            content.content()()
        }
    }

    @JvmStatic
    fun promptIcon(): ImageVector = Icons.Outlined.Description
}

object PanelLayouts {
    @JvmStatic
    @Composable
    fun panelLayout(insets: PanelInsets, style: PanelStyle, content: ComposableContent) {
        Box(Modifier.padding(insets.padding.dp)) { content.content()() }
    }
}

object SheetComposables {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun sheet(sheet: SheetState, onDismiss: () -> Unit, onConfirm: () -> Unit) {
        ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheet) {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.onboarding_connect)) }
        }
    }
}

/** The static helpers ContentLambda4's kinds call (R8 merged them into these holders). */
object SharedComposables {
    @JvmStatic
    @Composable
    fun animatedContainer(modifier: Modifier, transition: ContainerTransition, content: ComposableContent) {
        Box(modifier) { content.content()() }
    }

    @JvmStatic
    fun diagramIcon(): ImageVector = Icons.Outlined.AccountTree

    @JvmField
    val closeIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Close, stringResource(R.string.chat_close)) }

    @JvmField
    val buttonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.sessions_save)) }
}

object Errors {
    @JvmStatic
    fun noSuchElement(message: String): Nothing = throw NoSuchElementException(message)
}

/** kotlin's line iterator over a text (lineSequence). */
class LineIterator(text: CharSequence) : Iterator<String> by text.lineSequence().iterator()

/** The icons kind 4 builds once and keeps. */
object TextIcons {
    @JvmField
    var textFields: ImageVector? = null
}

object ImageIcons {
    @JvmField
    var image: ImageVector? = null

    @JvmField
    var pictureAsPdf: ImageVector? = null
}

object CodeIcons {
    @JvmField
    var code: ImageVector? = null
}

object Colors {
    @JvmField
    val black: Long = Color.Black.value.toLong()

    /** The colour with another alpha. */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** A solid fill colour, packed, as kind 4's icons are filled. */
class SolidColor(@JvmField val color: Long)

/** The path builder kind 4's icons are drawn with: each call adds a node. */
class PathBuilder(kind: Byte) {
    @JvmField
    val nodes = ArrayList<PathNode>()

    fun moveTo(x: Float, y: Float) { nodes.add(PathNode.MoveTo(x, y)) }
    fun moveToRelative(dx: Float, dy: Float) { nodes.add(PathNode.RelativeMoveTo(dx, dy)) }
    fun lineTo(x: Float, y: Float) { nodes.add(PathNode.LineTo(x, y)) }
    fun lineToRelative(dx: Float, dy: Float) { nodes.add(PathNode.RelativeLineTo(dx, dy)) }
    fun horizontalLineTo(x: Float) { nodes.add(PathNode.HorizontalTo(x)) }
    fun horizontalLineToRelative(dx: Float) { nodes.add(PathNode.RelativeHorizontalTo(dx)) }
    fun verticalLineTo(y: Float) { nodes.add(PathNode.VerticalTo(y)) }
    fun verticalLineToRelative(dy: Float) { nodes.add(PathNode.RelativeVerticalTo(dy)) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { nodes.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        nodes.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3))
    }
    fun close() { nodes.add(PathNode.Close) }
    fun reflectiveCurveTo(x2: Float, y2: Float, x3: Float, y3: Float) { nodes.add(PathNode.ReflectiveCurveTo(x2, y2, x3, y3)) }
    fun reflectiveCurveToRelative(dx2: Float, dy2: Float, dx3: Float, dy3: Float) { nodes.add(PathNode.RelativeReflectiveCurveTo(dx2, dy2, dx3, dy3)) }
}

/** ImageVector.Builder as kind 4 calls it: name, sizes, viewport, tint, blend mode, auto-mirror, defaults mask. */
class ImageVectorBuilder(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean,
    mask: Int,
) {
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<PathNode>, fill: SolidColor) {
            builder.builder.addPath(nodes, fill = androidx.compose.ui.graphics.SolidColor(Color(fill.color.toULong())))
        }
    }
}

object VectorDefaults {
    @JvmField
    val defaultFillType: Int = 0
}

object ComposeHelpers {
    /** A path starting with moveTo(x, y) (ChatComposablesKt's radio ring). */
    @JvmStatic
    fun pathBuilder(x: Float, y: Float): PathBuilder = PathBuilder(0).apply { moveTo(x, y) }

    /** Sets the layout node's compound key hash (R8's outline of the `if inserting or hash changed` update). */
    @JvmStatic
    fun applyCompoundKey(keyHash: Int, composer: Composer, setKeyHash: kotlin.jvm.functions.Function2<Any?, Any?, Unit>, same: Composer) {
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            composer.updateRememberedValue(keyHash)
            @Suppress("UNCHECKED_CAST")
            composer.apply(keyHash, setKeyHash as Any?.(Int) -> Unit)
        }
    }

    /** A string read in its own replace group. */
    @JvmStatic
    fun groupString(composer: Composer, key: Int, id: Int, same: Composer, unused: Boolean): String =
        ComposeResources.stringForKey(composer, key, id, same, unused)

    /** moveTo, then a relative horizontal and a relative vertical line. */
    @JvmStatic
    fun moveThenLines(path: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        path.moveTo(x, y)
        path.horizontalLineToRelative(dx)
        path.verticalLineToRelative(dy)
    }
}

object MiscLambda {
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object StringUtils {
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}

/** The button labels of kinds 7, 18, 24, 26 and 27; the chat's dialog titles and its composable-lambda and dialog calls. */
object ComposableLambdas {
    /** rememberComposableLambda: a composable lambda kept across recompositions under key. */
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda =
        composer.compose { androidx.compose.runtime.internal.rememberComposableLambda(key, true, block) }

    /** material3's AlertDialog with the chat's slots (the icon slot is unused). */
    @JvmStatic
    fun alertDialog(
        onDismiss: () -> Unit, confirmButton: (Composer, Int) -> Any?, modifier: Modifier?, dismissButton: ((Composer, Int) -> Any?)?,
        title: ((Composer, Int) -> Any?)?, text: ((Composer, Int) -> Any?)?, shape: androidx.compose.ui.graphics.Shape?, containerColor: Long,
        iconColor: Long, titleColor: Long, textColor: Long, properties: Any?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composer.compose {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { confirmButton(androidx.compose.runtime.currentComposer, 0) },
            modifier = modifier ?: Modifier,
            dismissButton = dismissButton?.let { { it(androidx.compose.runtime.currentComposer, 0) } },
            title = title?.let { { it(androidx.compose.runtime.currentComposer, 0) } },
            text = text?.let { { it(androidx.compose.runtime.currentComposer, 0) } },
        )
    }

    @JvmField val renameTitle: @Composable () -> Unit = { Text(stringResource(R.string.chat_rename)) }

    @JvmField val deleteTitle: @Composable () -> Unit = { Text(stringResource(R.string.sessions_delete_title)) }

    @JvmField val deleteText: @Composable () -> Unit = { Text(stringResource(R.string.sessions_delete_body)) }

    @JvmField val modelPickerTitle: @Composable () -> Unit = { Text(stringResource(R.string.chat_pick_model)) }

    @JvmField val regenerateIcon: @Composable () -> Unit = { Icon(androidx.compose.material.icons.Icons.Filled.Refresh, stringResource(R.string.chat_retry)) }

    @JvmField
    val primaryButtonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.sessions_save)) }

    /** Kind 18's label: a connected provider row's Disconnect (ChatOnboardingContent slot 17). */
    @JvmField
    val secondaryButtonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        ChatOnboardingContent(17.toByte()).invoke(SettingsScope(this), unnamed.Composer(androidx.compose.runtime.currentComposer), 0)
    }
}


/** The top bar of kinds 13 and 28: the title, back, the actions, a progress line while busy. */
object TopBars {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun topBar(title: String, onBack: () -> Unit, actions: Any?, busy: Boolean) {
        Column {
            androidx.compose.material3.TopAppBar(
                title = { Text(title) },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
                actions = { actions.content()() },
            )
            if (busy) androidx.compose.material3.LinearProgressIndicator(Modifier.padding(horizontal = 0.dp))
        }
    }
}



object ComposeUtils {
    @JvmField
    var articleIcon: ImageVector? = null

    @JvmField
    val primaryButtonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.sessions_delete)) }

    @JvmField
    val secondaryButtonLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.sessions_delete)) }
}

/** The composables ContentLambda4's Java shims hand on to. */
object ContentComposables {
    @JvmStatic
    @Composable
    fun textButton(onClick: () -> Unit, enabled: Boolean, content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) {
        TextButton(onClick = onClick, enabled = enabled, content = content)
    }

    @JvmStatic
    @Composable
    fun listItem(headline: String, supporting: String?, icon: ImageVector?, onClick: (() -> Unit)?, trailing: Any?) {
        ListItem(
            headlineContent = { Text(headline) },
            supportingContent = supporting?.let { { Text(it, maxLines = 2) } },
            leadingContent = icon?.let { { Icon(it, null) } },
            trailingContent = trailing?.let { it.content() },
            modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
        )
    }

    @JvmStatic
    @Composable
    fun iconButton(onClick: () -> Unit, modifier: Modifier, content: Any?) {
        IconButton(onClick = onClick, modifier = modifier) { content.content()() }
    }

    @JvmStatic
    @Composable
    fun divider() = androidx.compose.material3.HorizontalDivider()

    @JvmStatic
    @Composable
    fun circular(modifier: Modifier, strokeWidth: Float) = androidx.compose.material3.CircularProgressIndicator(modifier, strokeWidth = strokeWidth.dp)

    @JvmStatic
    @Composable
    fun lazyColumn(modifier: Modifier, content: (LazyListScope) -> Unit) {
        androidx.compose.foundation.lazy.LazyColumn(modifier) { content(this) }
    }
}
