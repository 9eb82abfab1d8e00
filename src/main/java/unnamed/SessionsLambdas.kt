/*
 * Holds the sessions screen's Compose pieces: callbacks, slot contents, effects, the swipe handler
 * and the restart lambdas that the ScopeUtils composables are handed. Many classes take a kind
 * byte that picks one of several variants; the branches below show which kinds each class handles.
 * Dialogs and menus share state through MutableState holders (the rename, delete and move targets,
 * the project dialog, menu flags, the closed banner): a click sets the holder, the matching dialog
 * shows while it is non-null, and its confirm or cancel sets it back to null. Each restart class
 * calls its ScopeUtils composable again with the stored arguments and its stored flags with bit 0
 * set.
 */
package unnamed

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.DriveFileMove
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Extension
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Unarchive
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.sessions.ChatProject
import dev.opencode.android.sessions.SessionFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt

// The sessions screen's own lambdas and small types (ScopeUtils.SessionsScreen, SessionListItem, the project
// dialogs, and the list body SessionListContent): no first-commit file holds them under any name, so each is written
// from its callers in its plainest form, one class a role with the kinds its callers make.

/** The sessions list's state under the screen's names: the models label the rows. */
typealias SessionsUiState = SessionListState
/**
 * Each alias is the same type under a second name, so values pass between the two names with no
 * conversion.
 */
typealias SessionGroup = SessionHeader
typealias ComposableBlock = SettingsOptions
typealias ModelInfo = ModelSummary
typealias PinComparator = SessionComparator
typealias PickerListContent = ProjectListContent
typealias DialogLambdas = ContentLambda4

/**
 * models returns the availableModels list itself; nothing is copied or filtered.
 */
val SessionListState.models: List<ModelSummary> get() = availableModels

/**
 * The label is the model's name alone; the provider is not part of it.
 */
fun ModelSummary.label(): String = name

/**
 * These re-expose ChatProject's projectId, projectName and sessionIDs under the shorter names the
 * screen's code reads.
 */
val ChatProject.id: String get() = projectId
val ChatProject.name: String get() = projectName
val ChatProject.sessionIds: List<*> get() = sessionIDs

/** The chats the list leaves out: the memory curator's own sessions. */
fun SessionSummary.isHidden(): Boolean = isMemoryCurator()

/** The third filter chip's chats (SessionFilter.TEMPORARY). */
fun SessionSummary.isRunning(): Boolean = isTemporary()

/**
 * run0, run1 and run2 cast an untyped callback to a Kotlin function of that arity and call it. A
 * null or a function of another arity fails the cast at the call.
 */
@Suppress("UNCHECKED_CAST")
private fun Any?.run0() = (this as () -> Any?).invoke()

@Suppress("UNCHECKED_CAST")
private fun Any?.run1(value: Any?) = (this as (Any?) -> Any?).invoke(value)

@Suppress("UNCHECKED_CAST")
private fun Any?.run2(first: Any?, second: Any?) = (this as (Any?, Any?) -> Any?).invoke(first, second)

/** A composable lambda kept under its key: a slot, a lazy item or a lazy row (rememberComposableLambda). */
class SettingsOptions(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField val content: Any) :
    (Composer, Int) -> Unit, (Any?, Composer, Int) -> Unit, (Any?, Any?, Composer, Int) -> Unit {
    // The arity of the call picks the overload: two arguments for a plain slot, three for a lazy
    // item (with its scope) and four for a lazy row (with scope and index). Each passes content on
    // to Slots with the arguments as they came.
    override fun invoke(composer: Composer, changed: Int) {
        Slots.invoke2(content, composer, changed)
    }

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        Slots.invoke3(content, scope, composer, changed)
    }

    override fun invoke(scope: Any?, index: Any?, composer: Composer, changed: Int) {
        Slots.invoke4(content, scope, index, composer, changed)
    }
}

/** The list body's scope: LazyListScope.item and items under the body's names. */
class LazyListScope(@JvmField val scope: androidx.compose.foundation.lazy.LazyListScope) {
    /**
     * key and contentType are cast to (Int) -> Any and (Int) -> Any?, and itemContent is called
     * for each index with the item scope, the current composer and flags 0. LazyColumn rejects a
     * key used twice within the list, so the key function must give each row a distinct non-null
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    fun items(count: Int, key: Function1<*, *>, contentType: Function1<*, *>, itemContent: Any) =
        scope.items(count, key as (Int) -> Any, contentType as (Int) -> Any?) { index ->
            Slots.invoke4(itemContent, this, index, currentComposer, 0)
        }

    /**
     * a() adds one item under key; its content receives the item scope and flags 0, and mask plays
     * no part in the call.
     */
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(scope: LazyListScope, key: Any?, content: Any, mask: Int) =
            scope.scope.item(key) { Slots.invoke3(content, this, currentComposer, 0) }
    }
}

/** The list's scroll state as the body hands it to its rows. */
class ListScrollState(@JvmField val state: LazyListState)

/** The date groups of unpinned chats, in list order. */
enum class DateBucket(@JvmField val label: Int) {
    /**
     * Each label is a string resource id, which LambdaHolder kind 16 resolves for the group's
     * header.
     */
    TODAY(R.string.sessions_today),
    YESTERDAY(R.string.sessions_yesterday),
    PREVIOUS_7_DAYS(R.string.sessions_previous_7_days),
    OLDER(R.string.sessions_older);

    companion object {
        /**
         * The wrapper is built once, when the companion is first initialized, from entries in
         * declaration order.
         */
        @JvmField val entriesList = EntriesList(entries)
    }
}

/** A group of the list: the pinned chats (no bucket) or one date bucket, under its key. */
class SessionHeader(@JvmField val label: String, @JvmField val bucket: DateBucket?, @JvmField val sessions: List<Any?>)

/** The project dialog: a new project (holding a chat when one is given), a rename, or a delete to confirm. */
sealed interface ProjectDialogState

/**
 * A null project means create and a non-null one means rename. A non-null session makes the new
 * project hold that chat. The filter row's chip makes (null, null), the picker's new-project entry
 * makes (null, chat), and the project card's rename makes (project, null).
 */
class EditProjectState(@JvmField val project: ChatProject?, @JvmField val session: SessionSummary?) : ProjectDialogState

/**
 * It is also an ActionDialogState keyed by the project's id, so one value serves both dialog
 * types.
 */
class DeleteProjectState(@JvmField val project: ChatProject) : ActionDialogState(project.projectId), ProjectDialogState

/** The clock the list's date groups are read against, ticking once a minute (TickerEffect). */
class TimeState(start: Long) {
    /**
     * Because this is Compose snapshot state, composables that read now() recompose when set()
     * stores a new time.
     */
    private val current = mutableLongStateOf(start)

    fun now(): Long = current.longValue

    fun set(time: Long) {
        current.longValue = time
    }
}

/**
 * The loop runs until its coroutine is cancelled, which happens at the cancellable delay when the
 * effect leaves composition. The first tick comes 60 s after launch, so until then the groups use
 * the start time the TimeState was made with.
 */
class TickerEffect(private val time: TimeState, completion: Any?, kind: Byte) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        while (true) {
            delay(60_000L)
            time.set(System.currentTimeMillis())
        }
    }
}

/** Opens the chat the view model names (a new one), then clears the signal. */
class SessionsLoadEffect(
    private val state: SessionListState, private val consumeNavigation: Action0, private val openChat: Action2, completion: Any?, kind: Byte,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The state is the one captured when the effect was built; with no navigateTo there is nothing
     * to open.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val target = state.navigateTo ?: return
        // The signal is cleared before navigating, so a later run with a fresh state does not open
        // the same chat twice.
        consumeNavigation()
        // true marks the chat as new, which SessionListAction's three-argument invoke turns into
        // the route chat/<id>?fresh=true.
        openChat(target, true)
    }
}

/** Unpinned chats and the base list: newest first. */
class SessionComparators(kind: Byte) : Comparator<Any?> {
    /**
     * b is compared to a, so the larger epoch time sorts first. For example, with a at 1000 and b
     * at 2000 the result is 1, and a goes after b. Elements that are not SessionSummary fail the
     * cast.
     */
    override fun compare(a: Any?, b: Any?): Int =
        TimeUtils.toEpochMillis((b as SessionSummary).updatedAt).compareTo(TimeUtils.toEpochMillis((a as SessionSummary).updatedAt))
}

/** Whether the list is at its top (the new-chat button is expanded there). */
class DerivedLambdas(private val listState: LazyListState, kind: Byte) : () -> Any? {
    /**
     * This is true only while item 0 is the first visible item, even if it is partly scrolled off;
     * the Boolean is returned boxed as Any?.
     */
    override fun invoke(): Any? = listState.firstVisibleItemIndex == 0
}

/**
 * TextFieldValue(text) puts the selection at the start of the text.
 */
object TextValues {
    @JvmStatic fun textState(text: String): TextFieldValue = TextFieldValue(text)

    /**
     * The result is name alone, whatever providerId and label hold.
     */
    @JvmStatic fun modelLabel(name: String, providerId: String, label: String): String = name
}

/** Kind 27: a filter chip's click; 28: the new-chat action. */
class SelectLambdas(private val first: Any?, private val second: Any?, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        // Kind 27 passes second (the chip's value) to the setter in first; any other kind calls
        // second with no arguments and does not read first.
        if (kind.toInt() == 27) first.run1(second) else second.run0()
    }
}

/** A project chip's click: selects the project, or all chats when it is selected already. */
class ProjectSelect(private val onProject: Action1, private val project: ChatProject, private val selected: Boolean) : () -> Unit {
    /**
     * A click on the selected project passes null, which shows all chats; any other click passes
     * that project's id.
     */
    override fun invoke() = onProject(if (selected) null else project.projectId)
}

/** The move-to-project picker's choice: moves the chat and closes the picker. */
class MoveCallback(private val onMove: Action2?, private val session: SessionSummary, private val target: MutableState, kind: Byte) : (Any?) -> Unit {
    override fun invoke(projectId: Any?) {
        // With no onMove the picker still closes. projectId is passed through as the picker gives
        // it, null included.
        onMove?.invoke(session, projectId)
        target.value = null
    }
}

/** Kind 2: the picker's "new project" (a project that will hold the chat); 1: a row's click (closes an open swipe first). */
class SessionCallbacks(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Byte) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Kind 2 opens the project dialog for a new project holding this chat, then clears the
        // picker's holder so the picker closes as the dialog opens.
        if (kind.toInt() == 2) {
            (third as MutableState).value = EditProjectState(null, first as SessionSummary)
            (second as MutableState).value = null
        } else {
            // first is the row's swipe offset, second the coroutine scope and third the open
            // action.
            val offset = first as AnimatableValue
            // A row that is swiped open only animates shut on a click; only a closed row (offset
            // exactly 0) runs the open action.
            if (offset.value != 0f) (second as kotlinx.coroutines.CoroutineScope).launch { offset.animateTo(0f) } else third.run0()
        }
    }
}

/** A swipe action's click. */
class ActionClick(private val action: Action0, kind: Byte) : () -> Unit {
    /**
     * Calls the stored action with no arguments on each click.
     */
    override fun invoke() = action()
}

/** The row's offset as the swipe moves it. */
class OffsetLambda(private val offset: AnimatableValue, kind: Byte) : (Density) -> IntOffset {
    /**
     * Only x moves, rounded to whole pixels (12.6 becomes 13). Read through offsetBy, the offset
     * is taken at placement, so a moving swipe relaids the row without recomposing it.
     */
    override fun invoke(density: Density): IntOffset = IntOffset(offset.value.roundToInt(), 0)
}

/** Drags the row sideways to show its actions, and lets it settle open or shut past the threshold. */
class SwipeHandler(
    private val coroutines: kotlinx.coroutines.CoroutineScope, private val offset: AnimatableValue, private val threshold: Float, private val width: Float,
) : PointerInputEventHandler {
    override suspend fun invoke(scope: androidx.compose.ui.input.pointer.PointerInputScope) {
        // Each drag delta is added to the offset and clamped to [0, width], so the row moves only
        // toward positive x and never past width. On release it settles open past the threshold
        // and shut otherwise: with width 200 and threshold 100, 120 goes to 200 and 80 goes to 0.
        scope.detectHorizontalDragGestures(
            onDragEnd = { coroutines.launch { offset.animateTo(if (offset.value > threshold) width else 0f) } },
            onHorizontalDrag = { _, amount -> coroutines.launch { offset.snapTo((offset.value + amount).coerceIn(0f, width)) } },
        )
    }
}

/** The temporary toggle's change. */
class ToggleClick(private val onToggle: Action0, kind: Byte) : (Any?) -> Unit {
    /**
     * The checked value is not read; the toggle flips from the caller's own state.
     */
    override fun invoke(checked: Any?) = onToggle()
}

class SemanticsLabel(private val description: String, kind: Byte) : (Any?) -> Unit {
    /**
     * The receiver is cast to SemanticsPropertyReceiver, so accessibility services read
     * description for the node.
     */
    override fun invoke(receiver: Any?) {
        (receiver as SemanticsPropertyReceiver).contentDescription = description
    }
}

/** The rename dialog's confirm button: renames the chat and closes the dialog. */
class RenameConfirm(
    private val onRename: Action2, private val session: SessionSummary, private val title: MutableState, private val target: MutableState, kind: Byte,
) : (Composer, Int) -> Unit {
    /**
     * Builds the rename dialog's confirm button.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        TextButton({
            // The title is trimmed before renaming, so surrounding spaces never reach onRename;
            // the button is not disabled, and an all-space title arrives as an empty string.
            onRename(session, (title.value as TextFieldValue).text.trim())
            // Clearing the target after the rename call closes the dialog.
            target.value = null
        }) { Text(stringResource(R.string.sessions_save)) }
    }
}

/** A dialog's cancel button. */
class DismissButtonContent(private val onDismiss: Action0, kind: Byte) : (Composer, Int) -> Unit {
    /**
     * The cancel button only calls onDismiss; closing the dialog is left to that callback.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.compose { TextButton(onDismiss) { Text(stringResource(R.string.sessions_cancel)) } }
}

/** Kind 12: a filter chip's label; 13: a project chip's; 15: the delete-project title; 16: the project dialog's title. */
class ChipLabel(private val value: Any?, private val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Text(
            when (kind.toInt()) {
                // This when covers all four SessionFilter values with no else branch, so a new
                // filter stops this from compiling until it has a label.
                12 -> stringResource(
                    when (value as SessionFilter) {
                        SessionFilter.ALL -> R.string.sessions_filter_all
                        SessionFilter.PINNED -> R.string.sessions_filter_pinned
                        SessionFilter.TEMPORARY -> R.string.sessions_temporary_label
                        SessionFilter.ARCHIVED -> R.string.sessions_filter_archived
                    },
                )
                13 -> (value as ChatProject).projectName
                // The title joins the delete label and the project's name with ": ".
                15 -> stringResource(R.string.projects_delete) + ": " + (value as DeleteProjectState).project.projectName
                else -> stringResource(if ((value as EditProjectState?)?.project != null) R.string.projects_rename else R.string.projects_new_ellipsis)
            },
        )
    }
}

/** The project dialog's confirm button: renames the project, or creates it (holding the chat it was opened for). */
class ProjectFormContent(
    private val editState: EditProjectState?, private val renameProject: Action2, private val name: MutableState, private val createProject: Action2,
    private val state: ProjectDialogState, private val onDismiss: Action0,
) : (Composer, Int) -> Unit {
    /**
     * The name is trimmed on every composition, and the same trimmed text decides whether the
     * button is enabled and what is saved.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        val text = (name.value as String).trim()
        TextButton({
            val project = editState?.project
            // A project in the edit state means rename by its id. Otherwise a project is created,
            // holding the chat from the edit state, or no chat when that is null.
            if (project != null) renameProject(project.projectId, text) else createProject(text, editState?.session)
            // The dialog closes after either path; the button is enabled only for a non-empty
            // trimmed name.
            onDismiss()
        }, enabled = text.isNotEmpty()) { Text(stringResource(R.string.sessions_save)) }
    }
}

/** A project's card above its chats: its name and count, and a menu to rename or delete it. */
class ProjectCardContent(
    private val project: ChatProject, private val sessionCount: Int, private val menuOpen: MutableState, private val onOpen: Action0,
    private val onDelete: Action0,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        // The row has a folder icon, a weighted column with the name and chat count, then the menu
        // button.
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Folder, null)
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(project.projectName, style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.projects_chat_count, sessionCount), style = MaterialTheme.typography.bodySmall)
            }
            IconButton({ menuOpen.value = true }) { Icon(Icons.Outlined.MoreVert, stringResource(R.string.projects_actions)) }
            ActionsMenu(menuOpen) {
                // Each item closes the menu before its action, so the dialog it opens does not sit
                // under an open menu.
                DropdownMenuItem({ Text(stringResource(R.string.projects_rename)) }, { menuOpen.value = false; onOpen() })
                DropdownMenuItem({ Text(stringResource(R.string.projects_delete)) }, { menuOpen.value = false; onDelete() })
            }
        }
    }
}

/** A drop-down menu of actions, open while [menu] holds true. */
@Composable
private fun ActionsMenu(menu: MutableState, items: @Composable () -> Unit) {
    // The menu is open only when the holder is exactly true; null or any other value counts as
    // closed. Dismissing stores false, and the Box anchors the drop-down to where it is placed.
    Box { DropdownMenu(menu.value == true, { menu.value = false }) { items() } }
}

/** The sessions screen's top bar: its title, the models link while none is set up, and the temporary-chat toggle. */
class SessionsTopBar(
    private val state: SessionListState, private val setTemporaryMode: Action1, private val onOpenSetup: Action0, private val bannerClosed: MutableState,
    kind: Byte,
) : (Composer, Int) -> Unit {
    /**
     * Composes the top bar each time the slot runs.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.compose { Bar() }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Bar() {
        TopAppBar(
            title = { Text(stringResource(if (state.temporary) R.string.sessions_temporary else R.string.app_name)) },
            actions = {
                if (state.modelMissing) IconButton(onOpenSetup) { Icon(Icons.Outlined.Extension, stringResource(R.string.sessions_connect_models)) }
                ScopeUtils.TemporaryChatToggle(0, {
                    // The closed banner is reset before flipping the mode, so the temporary-chat
                    // notice (which LambdaHolder's close sets to true) shows again after each
                    // switch.
                    bannerClosed.value = false
                    setTemporaryMode(!state.temporary)
                }, UiComposer(currentComposer), state.temporary)
            },
        )
    }
}

/** The screen's body: the search field with the settings button, then the list (SessionListContent). */
class SessionsBody(
    private val state: SessionListState, private val updateSearch: Action1, private val sessionList: List<*>, private val load: Action0,
    private val listState: LazyListState, private val setFilter: Action1?, private val selectProject: Action1?, private val togglePin: Action1?,
    private val toggleArchive: Action1?, private val openSettings: Action0, private val clearMessage: Action0, private val startServer: Action0,
    private val hasTemporary: Boolean, private val project: ChatProject?, private val newChat: Action0, private val groups: List<*>,
    private val modelLabels: Map<*, *>, private val projectBySession: Map<*, *>, private val openChat: Action2, private val bannerClosed: MutableState,
    private val projectDialog: MutableState, private val time: TimeState, private val renameTarget: MutableState,
    private val deleteTarget: MutableState, private val moveTarget: MutableState,
) : (Any?, Composer, Int) -> Unit {
    /**
     * The padding comes from the enclosing scaffold and is cast to PaddingValues.
     */
    override fun invoke(padding: Any?, composer: Composer, changed: Int) = composer.compose { Body(padding as PaddingValues) }

    @Composable
    private fun Body(padding: PaddingValues) {
        Column(Modifier.fillMaxSize().padding(padding)) {
            Row(Modifier.padding(start = 16.dp, end = 4.dp, top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    state.searchQuery, { updateSearch(it) }, Modifier.weight(1f),
                    label = { Text(stringResource(R.string.sessions_search)) }, singleLine = true,
                )
                IconButton(openSettings) { Icon(Icons.Filled.Settings, stringResource(R.string.sessions_settings)) }
            }
            // The list content is rebuilt on every composition. Null callbacks are replaced with
            // lambdas that do nothing, so the rows never need null checks.
            val content = SessionListContent(
                state, sessionList, hasTemporary, project, groups, startServer, load, clearMessage, openSettings, bannerClosed, setFilter ?: {},
                selectProject ?: {}, projectDialog, newChat, projectBySession, openChat, togglePin ?: {}, toggleArchive ?: {}, ListScrollState(listState), modelLabels,
                renameTarget, deleteTarget, moveTarget,
            )
            // The foundation scope is wrapped in the local LazyListScope adapter, which maps item
            // and items onto it.
            LazyColumn(Modifier.fillMaxSize(), listState) { content.invoke(LazyListScope(this)) }
        }
    }
}

/** Kinds 0 and 1: the server banner (above the chats, or alone); 2: the empty list; 4: a load error; 5: a message; no kind: an empty project. */
class SessionBannerContent private constructor(private val kind: Int, private val action: Action0, private val state: SessionListState) :
    (Any?, Composer, Int) -> Unit {
    /**
     * The kind byte is widened to Int; kinds 0 and 1 both draw the server banner.
     */
    constructor(kind: Byte, action: Action0, state: SessionListState) : this(kind.toInt(), action, state)

    /**
     * With no kind given, the value is 3, which takes the else branch and adds the empty-project
     * text above the action; kind 2 shows only the action button.
     */
    constructor(action: Action0, state: SessionListState) : this(3, action, state)

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            // Starting shows the progress form and Failed shows the crashed form; Stopped and
            // Ready set neither flag.
            0, 1 -> ScopeUtils.ServerStatusBanner(
                state.status == LoadStatus.Starting, state.status == LoadStatus.Failed, action, Modifier, UiComposer(composer), 0,
            )
            // A null error shows as an empty line next to the retry button, which runs the same
            // action.
            4 -> composer.compose { Notice(state.error.orEmpty(), R.string.sessions_retry) }
            // A message gets the cancel label on its button, which also runs action.
            5 -> composer.compose { Notice(state.message.orEmpty(), R.string.sessions_cancel) }
            else -> composer.compose {
                Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (kind == 3) Text(stringResource(R.string.projects_empty), color = MaterialTheme.colorScheme.onSurfaceVariant)
                    TextButton(action) { Text(stringResource(R.string.sessions_empty_action)) }
                }
            }
        }
    }

    @Composable
    private fun Notice(text: String, actionLabel: Int) {
        // The text takes the remaining width in the error colour, and the button keeps its natural
        // size at the end.
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f), color = MaterialTheme.colorScheme.error)
            TextButton(action) { Text(stringResource(actionLabel)) }
        }
    }
}

/** The banner while no model is set up: a link to set one up. */
class ModelBannerContent(private val onClick: Action0, kind: Byte) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose {
        TextButton(onClick, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.sessions_connect_models)) }
    }
}

/** Kind 15: a project's search found nothing (look in all chats); 16: a group's header; 17: the temporary-chat notice. */
class LambdaHolder(private val value: Any?, private val kind: Byte) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose {
        when (kind.toInt()) {
            // The value is the project selector; passing null selects no project, so the search
            // runs over all chats.
            15 -> TextButton({ value.run1(null) }, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.projects_all)) }
            16 -> {
                // The pinned group has no bucket, so its header falls back to the pinned filter's
                // label.
                val bucket = (value as SessionHeader).bucket
                Text(
                    stringResource(bucket?.label ?: R.string.sessions_filter_pinned),
                    Modifier.padding(start = 16.dp, top = 12.dp, bottom = 4.dp),
                    color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge,
                )
            }
            else -> Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.VisibilityOff, null)
                Text(stringResource(R.string.sessions_temporary_notice), Modifier.weight(1f).padding(horizontal = 12.dp))
                // The value here is the closed-banner holder; setting it to true hides the notice
                // until the top bar's toggle resets it.
                IconButton({ (value as MutableState).value = true }) { Icon(Icons.Outlined.Close, stringResource(R.string.sessions_cancel)) }
            }
        }
    }
}

/** A filter that shows no chats: back to all of them. */
class EmptyFilterContent(private val state: SessionListState, private val setFilter: Action1, kind: Byte) : (Any?, Composer, Int) -> Unit {
    /**
     * Composes a single button that resets the filter to ALL.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose {
        TextButton({ setFilter(SessionFilter.ALL) }, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.sessions_filter_all)) }
    }
}

/** The filter chips, the project chips and "new project" (SessionFilterRow). */
class FilterBar(
    private val state: SessionListState, private val showPinned: Boolean, private val showTemporary: Boolean, private val setFilter: Action1,
    private val project: ChatProject?, private val selectProject: Action1, private val projectDialog: MutableState,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose {
        Box(Modifier.padding(horizontal = 16.dp)) {
            // The new-project chip opens the project dialog with neither project nor chat, so the
            // project starts empty.
            ScopeUtils.SessionFilterRow(
                state.filter, showPinned, showTemporary, setFilter, state.projects, state.selectedProjectId, selectProject,
                { projectDialog.value = EditProjectState(null, null) }, UiComposer(currentComposer), 0,
            )
        }
    }
}

/** The selected project's card: rename or delete it through the project dialog. */
class ProjectHeaderContent(private val project: ChatProject, private val sessions: List<*>, private val projectDialog: MutableState, kind: Byte) :
    (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Only chats present in the given list count. A project holding 3 ids of which 2 are in
        // the list shows 2. The count is worked out before composing, on each invoke.
        val count = sessions.count { project.sessionIDs.contains((it as SessionSummary).id) }
        composer.compose { Box(Modifier.padding(horizontal = 16.dp)) {
            ScopeUtils.ProjectCard(
                project, count, { projectDialog.value = EditProjectState(project, null) }, { projectDialog.value = DeleteProjectState(project) },
                UiComposer(currentComposer), 0,
            )
        } }
    }
}

/** The key of a row: its chat's id. */
class ItemKeyLambda(private val key: (Any?) -> Any?, private val sessions: List<*>, kind: Byte) : (Int) -> Any {
    /**
     * The key function is applied to the chat at index and must not give null, or !! throws. With
     * ToolCallOptions kind 15, the key of each row is its session id.
     */
    override fun invoke(index: Int): Any = key(sessions[index])!!
}

class ItemTypeLambda(private val sessions: List<*>, kind: Byte) : (Int) -> Any? {
    /**
     * Every row returns null as its content type, so all rows share one content type.
     */
    override fun invoke(index: Int): Any? = null
}

/** Kind 15: a chat's id. */
class ToolCallOptions(kind: Byte) : (Any?) -> Any? {
    /**
     * Returns the chat's id; a value that is not a SessionSummary fails the cast.
     */
    override fun invoke(session: Any?): Any? = (session as SessionSummary).id
}

/** One chat's row in a group (SessionListItem) with its actions. */
class SessionHeaderItem(
    private val sessions: List<*>, private val state: SessionListState, private val header: SessionHeader, private val projectBySession: Map<*, *>,
    private val openChat: Action2, private val togglePin: Action1, private val toggleArchive: Action1, private val listState: ListScrollState,
    private val modelLabels: Map<*, *>, private val project: ChatProject?, private val renameTarget: MutableState,
    private val deleteTarget: MutableState, private val moveTarget: MutableState,
) : (Any?, Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Any?, composer: Composer, changed: Int) {
        // index arrives as Any? and indexes this group's own list, not the whole screen's list.
        val session = sessions[index as Int] as SessionSummary
        // The model label is looked up under "providerID/id", so provider p and model m give the
        // key "p/m". A missing entry or a chat with no model shows no label.
        val model = session.model
        // openChat gets false, the path for an existing chat. The project name is shown only while
        // no project is selected, so rows inside a project view do not repeat it. A null title
        // shows as empty.
        ScopeUtils.SessionListItem(
            session, session.title ?: "", session.updatedAt, { openChat(session.id, false) }, { togglePin(session) }, { toggleArchive(session) },
            state.pinnedIds.containsKey(session.id), model?.let { modelLabels["${it.providerID}/${it.id}"] as String? },
            { renameTarget.value = session }, (projectBySession[session.id] as ChatProject?)?.projectName?.takeIf { project == null },
            { moveTarget.value = session }, session.isArchived(), { deleteTarget.value = session }, UiComposer(composer), 0,
        )
    }
}

/**
 * A chat's row (kind 0, the content drawn over the swipe actions: avatar, title, details, and its menu on a long press), or the
 * restart of SessionListItem (kind 1).
 */
class SessionItemLambda private constructor(private val args: Array<Any?>, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * The two constructors store their arguments in different orders, so an index means one thing
     * in Row (kind 0) and another in the restart branch (kind 1). Any change to one order has to
     * be matched by its readers.
     */
    constructor(
        session: SessionSummary, title: String, modelLabel: String?, projectName: String?, pinned: Boolean, timestamp: Long, menuState: MutableState,
        onRename: Action0, onMove: Action0, onDelete: Action0, onPin: Action0, onArchive: Action0, archived: Boolean,
    ) : this(arrayOf(session, title, modelLabel, projectName, pinned, timestamp, menuState, onRename, onMove, onDelete, onPin, onArchive, archived), 0)

    constructor(
        session: SessionSummary, title: String, timestamp: Long, onClick: Action0, onLeadingAction: Action0, onTrailingAction: Action0, pinned: Boolean,
        modelLabel: String?, onRename: Action0, projectName: String?, onMove: Action0, archived: Boolean, onDelete: Action0, changed: Int,
    ) : this(
        arrayOf(session, title, timestamp, onClick, onLeadingAction, onTrailingAction, pinned, modelLabel, onRename, projectName, onMove, archived, onDelete, changed),
        1,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val a = args
        // The restart calls SessionListItem again with the stored arguments and their flags with
        // bit 0 set; it does not compose Row.
        if (kind == 1) {
            ScopeUtils.SessionListItem(
                a[0] as SessionSummary, a[1] as String, a[2] as Long, a[3] as Action0, a[4] as Action0, a[5] as Action0, a[6] as Boolean,
                a[7] as String?, a[8] as Action0, a[9] as String?, a[10] as Action0, a[11] as Boolean, a[12] as Action0, UiComposer(composer),
                (a[13] as Int) or 1,
            )
            return
        }
        composer.compose { Row(a) }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Row(a: Array<Any?>) {
        // Index layout of the kind-0 constructor: 0 session, 1 title, 2 model label, 3 project
        // name, 4 pinned, 5 timestamp, 6 menu state, 7 rename, 8 move, 9 delete, 10 pin, 11
        // archive, 12 archived.
        val session = a[0] as SessionSummary
        val title = a[1] as String
        val menu = a[6] as MutableState
        val pinned = a[4] as Boolean
        val archived = a[12] as Boolean
        // listOfNotNull drops a missing project or model label, so details read "project · model ·
        // time" with only the parts present. The time is formatted as a short date and time in the
        // default locale and time zone.
        val details = listOfNotNull(a[3] as String?, a[2] as String?, DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(TimeUtils.toEpochMillis(a[5] as Long))))
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // The avatar is drawn from the title and marks temporary chats.
            ScopeUtils.SessionAvatar(title, session.isTemporary(), Modifier, UiComposer(currentComposer), 0)
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
                Text(details.joinToString(" · "), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The pin icon appears only on pinned rows and carries the pinned label for
            // accessibility.
            if (pinned) Icon(Icons.Filled.PushPin, stringResource(R.string.sessions_filter_pinned), Modifier.padding(start = 4.dp))
            ActionsMenu(menu) {
                // The menu reads actions from indexes 7, 10, 11, 8 and 9 of the kind-0 layout. The
                // pin and archive items swap their label, and for archive also the icon, with the
                // row's current pinned and archived state.
                MenuRow(Icons.Outlined.Edit, R.string.sessions_rename, menu, a[7])
                MenuRow(Icons.Outlined.PushPin, if (pinned) R.string.sessions_unpin else R.string.sessions_pin, menu, a[10])
                MenuRow(if (archived) Icons.Outlined.Unarchive else Icons.Outlined.Archive, if (archived) R.string.sessions_unarchive else R.string.sessions_archive, menu, a[11])
                MenuRow(Icons.AutoMirrored.Outlined.DriveFileMove, R.string.sessions_move, menu, a[8])
                MenuRow(Icons.Outlined.Delete, R.string.sessions_delete, menu, a[9])
            }
        }
    }

    @Composable
    private fun MenuRow(icon: ImageVector, label: Int, menu: MutableState, action: Any?) {
        // The menu closes before the action runs; an action that is not a no-argument function
        // fails the cast.
        DropdownMenuItem({ Text(stringResource(label)) }, { menu.value = false; action.run0() }, leadingIcon = { Icon(icon, null) })
    }
}

/** The restarts of the screen's composables: each runs its composable again with the same arguments. */
class DrawerActionRowRestart(private val icon: SheetStyle, private val label: String, private val selected: Boolean, private val onClick: Action0, private val changed: Int) :
    (Composer, Int) -> Unit {
    /**
     * The flags the runtime passes are not used; the stored changed is sent again with bit 0 set,
     * which is the pattern every restart below follows.
     */
    override fun invoke(composer: Composer, flags: Int) = ScopeUtils.DrawerActionRow(icon, label, selected, onClick, UiComposer(composer), changed or 1)
}

class ProjectPickerRestart(
    private val projects: List<*>?, private val currentProjectId: String?, private val onSelect: Action1, private val onCreate: Action0, private val onDismiss: Action0,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) =
        ScopeUtils.ProjectPickerDialog(projects, currentProjectId, onSelect, onCreate, onDismiss, UiComposer(composer), changed or 1)
}

class ProjectDialogRestart(
    private val state: ProjectDialogState, private val onRename: Action2, private val onCreate: Action2, private val onDelete: Action1, private val onDismiss: Action0,
    private val changed: Int, kind: Byte,
) : (Composer, Int) -> Unit {
    /**
     * The callbacks are passed on in the same order the dialog was first called with.
     */
    override fun invoke(composer: Composer, flags: Int) = ScopeUtils.ProjectDialog(state, onRename, onCreate, onDelete, onDismiss, UiComposer(composer), changed or 1)
}

class ProjectCardRestart(private val project: ChatProject, private val sessionCount: Int, private val onOpen: Action0, private val onDelete: Action0, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = ScopeUtils.ProjectCard(project, sessionCount, onOpen, onDelete, UiComposer(composer), changed or 1)
}

class StatusBannerRestart(
    private val starting: Boolean, private val crashed: Boolean, private val onStart: Action0, private val modifier: UiModifier, private val changed: Int, kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = ScopeUtils.ServerStatusBanner(starting, crashed, onStart, modifier, UiComposer(composer), changed or 1)
}

class AvatarRestart(private val title: String, private val temporary: Boolean, private val modifier: UiModifier, private val changed: Int, kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = ScopeUtils.SessionAvatar(title, temporary, modifier, UiComposer(composer), changed or 1)
}

class FilterRowRestart(
    private val filter: SessionFilter?, private val showPinned: Boolean, private val showActive: Boolean, private val onFilter: Action1, private val projects: List<*>,
    private val selectedProjectId: String?, private val onProject: Action1, private val onNewProject: Action0, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = ScopeUtils.SessionFilterRow(
        filter, showPinned, showActive, onFilter, projects, selectedProjectId, onProject, onNewProject, UiComposer(composer), changed or 1,
    )
}

class ToggleRestart(private val temporary: Boolean, private val onToggle: Action0, private val changed: Int, kind: Byte) : (Composer, Int) -> Unit {
    /**
     * TemporaryChatToggle takes its flags as the first argument, which matches the order
     * SessionsTopBar uses in its own call.
     */
    override fun invoke(composer: Composer, flags: Int) = ScopeUtils.TemporaryChatToggle(changed or 1, onToggle, UiComposer(composer), temporary)
}

class SessionsScreenRestart(
    private val state: SessionListState, private val onRefresh: Action2, private val onOpenDrawer: Action0, private val onNewSession: Action0,
    private val onOpenSettings: Action0, private val onOpenSession: Action1, private val onStartServer: Action0, private val onSelectFilter: Action1,
    private val onRenameSession: Action2, private val onDeleteSession: Action1, private val onNewProject: Action0, private val onToggleTemporary: Action0,
    private val onReload: Action0, private val onPinSession: Action1?, private val onArchiveSession: Action1?, private val onShareSession: Action1?,
    private val onRenameProject: Action2?, private val onCreateProject: Action2?, private val onDeleteProject: Action1?, private val onMoveSession: Action2?,
    private val onSelectProject: Action1?, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * All twenty-one callbacks are passed back in constructor order; the nullable ones pass null
     * on unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) = ScopeUtils.SessionsScreen(
        state, onRefresh, onOpenDrawer, onNewSession, onOpenSettings, onOpenSession, onStartServer, onSelectFilter, onRenameSession, onDeleteSession,
        onNewProject, onToggleTemporary, onReload, onPinSession, onArchiveSession, onShareSession, onRenameProject, onCreateProject, onDeleteProject,
        onMoveSession, onSelectProject, UiComposer(composer), changed or 1,
    )
}

/** The screen's fixed slots (ScopeUtils' composable-lambda fields): icons, titles, texts and labels. */
class IconContent(private val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Icon(
            when (kind.toInt()) {
                21 -> Icons.Outlined.Archive
                22 -> Icons.Outlined.VisibilityOff
                23 -> Icons.Outlined.PushPin
                else -> Icons.Outlined.Folder
            },
            null,
        )
    }
}

class TitleContent(kind: Byte) : (Composer, Int) -> Unit {
    /**
     * The kind is not read; every instance shows the move title.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.compose { Text(stringResource(R.string.sessions_move)) }
}

/** Kind 0: "new project"; 1: the picker's confirm slot, empty (a choice moves the chat). */
class LabelContent(private val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        // Any kind other than 0 composes nothing, so the slot is empty.
        if (kind.toInt() == 0) Text(stringResource(R.string.projects_new_ellipsis))
    }
}

/** The row menu's icons: 26 rename, 27 move, 28 delete, 29 share. */
class MenuContent(private val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Icon(
            when (kind.toInt()) {
                26 -> Icons.Outlined.Edit
                27 -> Icons.AutoMirrored.Outlined.DriveFileMove
                28 -> Icons.Outlined.Delete
                else -> Icons.Outlined.Share
            },
            null,
        )
    }
}

class TrailingContent(kind: Byte) : (Composer, Int) -> Unit {
    /**
     * The kind is not read; every instance shows the add icon.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.compose { Icon(Icons.Filled.Add, null) }
}

/** Kind 19: the delete-project text; 20, 21, 22: the rename title, delete title and text; 23, 24: the swipe actions' labels; 25-29 the menu's. */
class ItemContent(private val kind: Byte) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose {
        // Kind 24, kind 29 and any kind not listed fall to the archive label.
        when (kind.toInt()) {
            19 -> Text(stringResource(R.string.projects_delete_body))
            20 -> Text(stringResource(R.string.sessions_rename))
            21 -> Text(stringResource(R.string.sessions_delete_title))
            22 -> Text(stringResource(R.string.sessions_delete_body))
            23 -> Text(stringResource(R.string.sessions_pin))
            25 -> Text(stringResource(R.string.sessions_rename))
            26 -> Text(stringResource(R.string.sessions_move))
            27 -> Text(stringResource(R.string.sessions_delete))
            28 -> Text(stringResource(R.string.sessions_share))
            else -> Text(stringResource(R.string.sessions_archive))
        }
    }
}

/** The screen's slots under the names its composables read them by. */
object SessionsLambdas {
    /**
     * Each field is the same object as the ScopeUtils field it names, read once when
     * SessionsLambdas is first used.
     */
    @JvmField val archivedFilterIcon = ScopeUtils.lambda305182497
    @JvmField val activeFilterIcon = ScopeUtils.lambdaNeg1098472684
    @JvmField val pinnedFilterIcon = ScopeUtils.lambdaNeg1402241624
    @JvmField val projectChipIcon = ScopeUtils.lambda607794274
    @JvmField val pickerTitle = ScopeUtils.lambdaNeg1302841322
    @JvmField val deleteProjectText = ScopeUtils.lambda1409045444
    @JvmField val newProjectLabel = ScopeUtils.lambda1995654451
    @JvmField val renameTitle = ScopeUtils.lambdaNeg390099178
    @JvmField val deleteTitle = ScopeUtils.lambdaNeg367392823
    @JvmField val deleteText = ScopeUtils.lambda1183611522
    @JvmField val leadingActionContent = ScopeUtils.lambda402554766
    @JvmField val trailingActionContent = ScopeUtils.lambda2083927045
    @JvmField val pickerConfirmButton = ScopeUtils.lambdaNeg981474640
    @JvmField val newProjectIcon = ScopeUtils.lambda868657245

    /**
     * Passes the composer and modifier to ModifierMaterializer and returns its result unchanged.
     */
    @JvmStatic fun materialize(composer: UiComposer, modifier: Modifier): Modifier = ModifierMaterializer.materialize(composer, modifier)

    /**
     * The offset must be a (Density) -> IntOffset, which OffsetLambda is. It is called inside the
     * offset modifier's lambda, so its value is read at placement rather than during composition.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun offsetBy(modifier: Modifier, offset: Action1): Modifier = modifier.offset { (offset as (Density) -> IntOffset)(this) }

    /** The list's loading row. */
    @JvmField
    val loadingItem: (Any?, Composer, Int) -> Unit = { _, composer, _ ->
        composer.compose { Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
    }
}

/** TextLambdas' sessions kinds: 15, 17 the rename and delete dialogs' cancel; 16 the chat title field; 18 the project name field. */
object SessionsDialogs {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun piece(value: Any?, kind: Int, composer: Composer) = composer.compose {
        // value must be the dialog's MutableState; a value of another type fails the cast.
        val state = value as MutableState
        when (kind) {
            // The rename field holds a TextFieldValue, the type RenameConfirm reads .text from
            // when it saves.
            16 -> OutlinedTextField(state.value as TextFieldValue, { state.value = it }, singleLine = true)
            // The project name field holds a plain String, the type ProjectFormContent trims and
            // saves.
            18 -> OutlinedTextField(
                state.value as String, { state.value = it }, label = { Text(stringResource(R.string.projects_name)) }, singleLine = true,
            )
            else -> TextButton({ state.value = null }) { Text(stringResource(R.string.sessions_cancel)) }
        }
    }
}
