/*
 * Compose pieces of the chat screen: the composer's surface, the top bar, the bottom bar with its
 * attach sheet, the body's banners and empty state, the waiting prompts, the message list's items,
 * and the file picker and sessions sheet. The slot classes are function objects built with the
 * caller's MutableState holders and callbacks, and when invoked with a Composer they draw their
 * body through it. Flags that open menus, dialogs, search or the picker belong to the caller;
 * these pieces only flip them or read them. Data comes in as ChatUiState and plain lists, and
 * every user action leaves through a callback or an optional ChatActions handler called with ?.,
 * so a null ChatActions makes those actions do nothing.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ListItem
import dev.opencode.android.chat.FilePick
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.ui.theme.ChatTextSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.koinInject

// The chat screen's slots that ChatComposablesKt.ChatScreen and ChatComposer hand to the scaffold and the composer's
// surface: no first-commit class holds them under these names. Plain forms written from the arguments they are given.
// The body is ChatScreenContent; the banners, the list's items and the turn view it calls are written below.

/** The composer's surface: suggestions, the text field, attach, voice, send or stop. */
class ComposerContent(
    private val config: ComposerConfig?, private val actions: ChatActions?, private val suggestions: List<Any?>?, private val attachments: List<Any?>?,
    private val moveCursorToEnd: MutableState<Boolean>, private val onRemoveAttachment: (Any?) -> Unit, private val onSelectSuggestion: (Any?) -> Unit,
    private val hint: String?, private val onSend: () -> Unit, private val streaming: Boolean, private val canStop: Boolean,
    private val onOpenMenu: () -> Unit, private val focusRequester: FocusRequester, private val displayed: TextValue, private val text: String,
    private val onTextChange: (String) -> Unit, private val enabled: Boolean, private val onStop: () -> Unit, private val onAttach: () -> Unit,
    private val onVoiceInput: (() -> Unit)?, private val fieldValue: MutableState<TextValue>,
) : (Composer, Int) -> Unit {
    /**
     * The flags argument is not read; the whole surface is drawn from the values this object was
     * built with.
     */
    override fun invoke(composer: Composer, flags: Int) = composer.compose { Body() }

    @Composable
    private fun Body() {
        // The system bar and keyboard insets are applied before the 8dp padding, so the column
        // sits above both with 8dp of space inside that.
        Column(Modifier.fillMaxWidth().navigationBarsPadding().imePadding().padding(8.dp)) {
            // The popup of "/" or "@" (ContentLambda4 kind 0), then the attachments' chips (MenuItemsContent kind 1).
            val popup = suggestions?.firstOrNull()
            // Only the first suggestions entry is drawn; with no ChatActions the popup's close
            // action is an empty lambda, so closing it does nothing here.
            if (popup != null) ContentLambda4(0.toByte(), popup, actions?.onCloseSuggestions ?: {}, onSelectSuggestion, false).invoke(currentComposer, 0)
            // The chip row is drawn only when the attachment list is non-null and has at least one
            // entry.
            if (!attachments.isNullOrEmpty()) {
                // The row scrolls sideways, so many attachments stay on one line instead of
                // wrapping.
                Row(Modifier.horizontalScroll(rememberScrollState()), Arrangement.spacedBy(6.dp)) {
                    MenuItemsContent(attachments, onRemoveAttachment, 1.toByte()).invoke(this, currentComposer, 0)
                }
            }
            // Attach, the text field, the optional mic and send or stop sit in one row, centred
            // vertically; the field takes all width the buttons leave.
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onAttach) { Icon(Icons.Filled.Add, stringResource(R.string.chat_attach)) }
                // On each edit the cursor flag is cleared first, so the user's own cursor position
                // is kept, and the full value with its selection is stored in fieldValue.
                OutlinedTextField(
                    displayed.value,
                    { value ->
                        moveCursorToEnd.value = false
                        fieldValue.value = TextValue.of(value)
                        // Only a change of the text itself is reported: tapping inside "hi" to
                        // move the cursor yields the same text "hi", so onTextChange is not
                        // called.
                        if (value.text != text) onTextChange(value.text)
                    },
                    Modifier.weight(1f).focusRequester(focusRequester),
                    placeholder = { Text(hint ?: stringResource(R.string.chat_input_hint)) },
                    maxLines = 6,
                )
                // The mic shows only when a voice handler was given and the text is blank; a draft
                // of two spaces counts as blank, so the mic still shows.
                if (onVoiceInput != null && text.isBlank()) {
                    IconButton(onVoiceInput) { Icon(Icons.Filled.Mic, stringResource(R.string.chat_composer_voice)) }
                }
                // Stop replaces send only when a reply is streaming and can be stopped; streaming
                // without canStop keeps the send button, still subject to its enabled rule.
                if (streaming && canStop) {
                    IconButton(onStop) { Icon(Icons.Filled.Stop, stringResource(R.string.chat_stop)) }
                } else {
                    // Sending needs enabled plus either non-blank text or at least one attachment;
                    // an empty draft with one attached file can be sent, a blank draft with none
                    // cannot.
                    IconButton(onSend, enabled = enabled && (text.isNotBlank() || !attachments.isNullOrEmpty())) { Icon(Icons.AutoMirrored.Filled.Send, stringResource(R.string.chat_send)) }
                }
            }
        }
    }
}

/** The chat's top bar: back, the title, find in chat, and the menu (model, rename, delete, and the changes sheet and chat tools through onSettings). */
class ChatTopBarContent(
    private val state: ChatUiState, private val busy: Boolean, private val onBack: () -> Unit, private val menuOpen: MutableState<Boolean>,
    private val openModels: () -> Unit, private val sessions: SessionList?, private val onSettings: (Any?) -> Unit, private val autoSpeak: Boolean,
    private val searchActive: MutableState<Boolean>, private val sessionsOpen: MutableState<Boolean>, private val renameOpen: MutableState<Boolean>,
    private val deleteOpen: MutableState<Boolean>, private val searchQuery: MutableState<String>, private val shownMessages: List<Any?>,
    private val closeSearch: () -> Unit, private val onSearchClosed: () -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * The flags argument is not read; the bar is drawn from the values this object was built with.
     */
    override fun invoke(composer: Composer, flags: Int) = composer.compose { Bar() }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Bar() {
        // The title slot swaps between the find field and the session title on searchActive, which
        // the caller owns.
        TopAppBar(
            title = {
                if (searchActive.value) {
                    // Each keystroke writes searchQuery directly; the bar keeps no copy of the
                    // query.
                    OutlinedTextField(searchQuery.value, { searchQuery.value = it }, singleLine = true, placeholder = { Text(stringResource(R.string.chat_find_hint)) })
                } else {
                    // A missing session or title shows an empty line; a long title is cut to one
                    // line.
                    Text(state.session?.title.orEmpty(), maxLines = 1)
                }
            },
            navigationIcon = { IconButton(onBack) { SettingsBackIcon() } },
            actions = {
                if (searchActive.value) {
                    // The bar changes no state itself when search closes: closeSearch runs first,
                    // then onSearchClosed.
                    IconButton({ closeSearch(); onSearchClosed() }) { Icon(Icons.Filled.Close, stringResource(R.string.chat_find_close)) }
                } else {
                    // Opening search only sets the flag; the next recomposition turns the title
                    // into the find field and this button into close.
                    IconButton({ searchActive.value = true }) { Icon(Icons.Filled.Search, stringResource(R.string.chat_find_hint)) }
                }
                IconButton({ menuOpen.value = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.chat_more)) }
                DropdownMenu(menuOpen.value, { menuOpen.value = false }) {
                    // Every menu item closes the menu before acting, so the menu is gone when a
                    // sheet or dialog opens.
                    DropdownMenuItem({ Text(stringResource(R.string.chat_pick_model)) }, { menuOpen.value = false; openModels() })
                    // Rename and delete only raise the caller's flags; their dialogs are drawn
                    // wherever those flags are read.
                    DropdownMenuItem({ Text(stringResource(R.string.chat_rename)) }, { menuOpen.value = false; renameOpen.value = true })
                    DropdownMenuItem({ Text(stringResource(R.string.sessions_delete)) }, { menuOpen.value = false; deleteOpen.value = true })
                    // The changes view goes out through the same onSettings channel as the tools,
                    // marked by DiffScope.DEFAULT instead of a ChatTool.
                    DropdownMenuItem({ Text(stringResource(R.string.chat_tools_diff)) }, { menuOpen.value = false; onSettings(DiffScope.DEFAULT) })
                    // One item per ChatTool entry in declaration order, each labelled by the
                    // string resource the entry names and passed itself to onSettings.
                    for (tool in ChatTool.entries) DropdownMenuItem({ Text(stringResource(tool.label)) }, { menuOpen.value = false; onSettings(tool) })
                }
            },
        )
    }
}

/**
 * The chat's bottom bar: the model chip and the composer over the view model's text and attachments (ChatUiState); a
 * change, a pick, a send and an attachment go to the destination's handlers (ChatActions, onPick, onSend,
 * onAttachmentsChanged).
 */
class ChatBottomBarContent(
    private val drawer: DrawerControl?, private val busy: Boolean, private val state: ChatUiState, private val modelLabel: String,
    private val openModels: () -> Unit, private val onPick: (Any?) -> Unit, private val onOpenSessions: () -> Unit, private val onRetry: () -> Unit,
    private val onSend: (String) -> Unit, private val onAttachmentsChanged: (Any?) -> Unit, private val actions: ChatActions?,
    private val sessions: SessionList?, private val pickerOpen: MutableState<Boolean>, private val pickerIndex: MutableIntState,
) : (Composer, Int) -> Unit {
    /**
     * The flags argument is not read; the bar is drawn from the values this object was built with.
     */
    override fun invoke(composer: Composer, flags: Int) = composer.compose { Bar() }

    @Composable
    private fun Bar() {
        // Whether the attach sheet is open is remembered here rather than by the caller, so it
        // survives recomposition of this bar only.
        var attachOpen by remember { mutableStateOf(false) }
        // Text from voice input and from the attach sheet goes to ChatActions.onVoiceResult;
        // without ChatActions or that handler it is dropped.
        val onText: (String) -> Unit = { text -> actions?.onVoiceResult?.invoke(text) }
        Column(Modifier.fillMaxWidth()) {
            // The model chip sits above the composer, inset 12dp from the start and 4dp from the
            // top.
            Box(Modifier.padding(start = 12.dp, top = 4.dp)) { ChatComposablesKt.ModelChip(modelLabel, openModels, currentComposer, 0) }
            // Send passes state.input from the ChatUiState this bar was built with; stop goes to
            // ChatActions.onStop and attach only opens the sheet below.
            ChatComposablesKt.ChatComposer(
                state.input, !state.loading, busy, busy, state.attachments, null,
                { onSend(state.input) }, { text: Any? -> onText(text as String) }, { actions?.onStop?.invoke() }, { attachOpen = true },
                onAttachmentsChanged, onOpenSessions, onPick, null, actions, 0, state.suggestions,
                currentComposer, 0,
            )
        }
        // Inserted text goes through onText, and text ending in "@" also opens the file picker:
        // inserting "see @" sends "see @" on and sets pickerOpen.
        if (attachOpen) AttachSheet(state.input, { attachOpen = false }, { text -> onText(text); if (text.endsWith("@")) pickerOpen.value = true })
    }

    /**
     * The attach menu: a document (OpenDocument) or a camera photo (DispatchTask kind 5, its result the photo's Uri), then
     * MultiScreenLambda kind 0: paste what the clipboard holds, mention a file, a command or a shell line.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun AttachSheet(draft: String, onDismiss: () -> Unit, onInsert: (String) -> Unit) {
        // The clipboard is read once, when the sheet is first drawn: its first item's Uri, or null
        // when the clip is missing, empty or holds no Uri.
        val context = LocalContext.current
        val clip = remember { (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri }
        // photo holds the Uri the camera writes to; the camera launch sets it before TakePicture
        // runs, and the result handler reads it back.
        val photo = remember { mutableStateOf<Uri?>(null) }
        // A cancelled document pick yields a null Uri: nothing is attached, but the sheet is still
        // dismissed.
        val document = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> if (uri != null) onAttachmentsChanged(uri); onDismiss() }
        // A photo is attached only when the camera reports success and a Uri was set; the sheet is
        // dismissed either way.
        val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken -> if (taken) photo.value?.let(onAttachmentsChanged); onDismiss() }
        // Dismissing the sheet by swipe or outside tap calls the same onDismiss that clears
        // attachOpen.
        ModalBottomSheet(onDismiss) {
            val onAttachUri: (Any?) -> Unit = { uri -> onAttachmentsChanged(uri) }
            // The insert action receives Any? and casts it to String, so anything that calls it
            // must pass a String.
            val insert: (Any?) -> Unit = { text -> onInsert(text as String) }
            Column(Modifier.padding(bottom = 24.dp)) {
                ListItem({ Text(stringResource(R.string.chat_attach_file)) }, Modifier.clickable { document.launch(arrayOf("*/*")) })
                ListItem({ Text(stringResource(R.string.chat_attach_camera)) }, Modifier.clickable { DispatchTask(context, camera, photo, 5.toByte()).invoke() })
                // The current draft is handed on alongside the clipboard Uri, so the insert items
                // are built with the text already typed.
                MultiScreenLambda(clip, onDismiss, onAttachUri, insert, draft, 0.toByte()).invoke(currentComposer, 0)
            }
        }
    }
}

/** The chat body's banners and empty state (ChatScreenContent). */
object HeaderKt {
    /** A line of text with one action button, coloured by severity (null: a plain notice). */
    @JvmStatic
    fun banner(
        title: String, modifier: Modifier?, severity: Severity?, action: String?, onAction: (() -> Unit)?, icon: Any?, dense: Boolean,
        composer: UiComposer, changed: Int, mask: Int,
    ) = composer.composer.compose {
        // The banner's colour comes from the theme in use when it is drawn, so it follows light
        // and dark schemes.
        val scheme = MaterialTheme.colorScheme
        // Errors use the error container, warnings the tertiary container, and both Info and a
        // null severity the same neutral high surface.
        val container = when (severity) {
            Severity.Error -> scheme.errorContainer
            Severity.Warning -> scheme.tertiaryContainer
            Severity.Info, null -> scheme.surfaceContainerHigh
        }
        Surface((modifier ?: Modifier).fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = container) {
            // The end padding is smaller than the start so the text button's own inner padding
            // lines up with the edge.
            Row(Modifier.padding(start = 12.dp, end = 4.dp, top = 4.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The title takes all width the button leaves, so a long message wraps instead of
                // pushing the button out.
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                // The button is drawn only when both its label and its handler are given; either
                // one missing leaves a plain line of text.
                if (action != null && onAction != null) TextButton(onAction) { Text(action) }
            }
        }
    }

    /** A header row of a list: its content, padded as a row. */
    @JvmStatic
    fun renderHeader(modifier: Modifier?, content: (Composer, Int) -> Any?, composer: UiComposer, changed: Int) = composer.composer.compose {
        // The content is drawn full width with 8dp on each side and called with flags 0.
        Box((modifier ?: Modifier).fillMaxWidth().padding(horizontal = 8.dp)) { content(currentComposer, 0) }
    }

    /** The title and body of an empty chat, and the suggestions it offers (a picked one goes to onSuggestion). */
    @JvmStatic
    fun emptyState(
        title: String, body: String, modifier: Modifier?, suggestions: List<String>, onSuggestion: (Any?) -> Unit, icon: Any?, action: Any?,
        composer: UiComposer, changed: Int, mask: Int,
    ) = composer.composer.compose {
        // The column centres its children across, stacks them in the middle of its height, and
        // keeps 8dp between them inside 24dp padding.
        Column((modifier ?: Modifier).padding(24.dp), Arrangement.spacedBy(8.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(body, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Each suggestion becomes one chip that hands its own string to onSuggestion; an empty
            // list shows only the title and body.
            for (suggestion in suggestions) SuggestionChip({ onSuggestion(suggestion) }, { Text(suggestion) })
        }
    }
}

/** The prompts waiting in the session's inbox for the running turn, under the messages (ChatScreenContent draws it last). */
object OidResolver {
    @JvmStatic
    fun ChatTurnView(queue: DrawerControl, sessions: SessionList?, modifier: Modifier, composer: UiComposer, changed: Int) = composer.composer.compose {
        // With no waiting prompts nothing is drawn, not even an empty column, so the list gains no
        // extra space.
        if (queue.entries.isNotEmpty()) {
            Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                for (entry in queue.entries) {
                    // Each waiting prompt is cut to two lines in small muted text, in the order
                    // the queue holds them.
                    Text(entry.text, maxLines = 2, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}

/** Padding in dp, as the chat body gives its list. */
class PaddingValues(start: Float, top: Float, end: Float, bottom: Float) :
    androidx.compose.foundation.layout.PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/**
 * The message list's items (ChatScreenContent remembers it): the shown messages, newest first; the newest reply can be
 * run again while nothing is busy, a user message is edited from its bubble, and a reply is read aloud.
 */
class row(
    private val messages: List<Any?>, private val state: ChatUiState, searchActive: MutableState<Boolean>, searchQuery: MutableState<String>,
    sessions: SessionList?, private val onSwitchModel: () -> Unit, private val onRetry: () -> Unit, private val onOpenArtifact: (Any?) -> Unit,
    onOpenLink: (Any?) -> Unit, private val speech: TextToSpeechSpeaker, private val showTimestamps: Boolean, firstId: String?,
    private val lastId: String?, private val busy: Boolean, private val actions: ChatActions?, private val speakingState: State<Any?>,
    private val onEditLast: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Adds one item per shown message to the list, then an optional loader item at the end.
     */
    override fun invoke(scope: LazyListScope) {
        // Items are keyed by message id so each keeps its state when the list changes; every
        // element must be a ChatMessage, and the lazy list rejects two messages with the same id.
        scope.items(messages, key = { (it as ChatMessage).id }) { item ->
            val message = item as ChatMessage
            // The messages' text at the chat text size (ThemeStateHolder.textSize).
            @Suppress("UNCHECKED_CAST") val size = (koinInject<ThemeStateHolder>().textSize as StateFlow<ChatTextSize>).collectAsState().value
            val density = LocalDensity.current
            // Only the font scale is multiplied, so text grows while dp sizes stay: a system scale
            // of 1.0 and a chat size scale of 1.2 give 1.2.
            CompositionLocalProvider(LocalDensity provides Density(density.density, density.fontScale * size.scale)) {
                // Retry is offered only on the message whose id equals lastId and only while
                // nothing is busy; any other message gets null, and speaking is shown where the
                // speaking id matches.
                ChatComposablesKt.MessageItem(
                    message, onRetry, onSwitchModel, Modifier.fillMaxWidth(), if (message.id == lastId && !busy) onRetry else null,
                    { artifact: Any? -> onOpenArtifact(artifact) }, { _: Any? -> onEditLast() }, speakingState.value == message.id,
                    { speech.speak(message.id, ChatComposablesKt.copyableText(message)) }, showTimestamps, currentComposer, 0,
                )
            }
        }
        // The list is drawn newest first, so its last item is its top: shown while older messages wait, it loads them.
        if (state.hasOlder) scope.item(key = "older") {
            // Keyed on the list size, the load runs once each time the count changes, so after
            // older messages arrive and the loader is still shown another page is asked for.
            LaunchedEffect(messages.size) { actions?.onLoadOlder?.invoke() }
            Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(24.dp)) }
        }
    }
}

/** The file picker (UiKit.rememberPicker / pickerDialog): the items loadItems gives for the query, one picked. */
object ChatPickers {
    /**
     * loadItems is not called here; the picker starts with an empty list that pickerDialog fills.
     */
    @JvmStatic
    fun rememberPicker(loadItems: (String) -> List<Any?>, composer: Composer, changed: Int): PickerState =
        composer.compose { remember { PickerState(mutableStateOf(emptyList())) } }

    @JvmStatic
    fun pickerDialog(query: String?, picker: PickerState, loadItems: (String) -> List<Any?>, onPick: (Any?) -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) =
        composer.compose {
            // The query seeds the field once; a later query value does not reset what the user has
            // typed, because remember has no key.
            var text by remember { mutableStateOf(query.orEmpty()) }
            // Each time this body recomposes, loadItems is called with the current field text and
            // its result replaces the picker's items.
            picker.items.value = loadItems(text)
            AlertDialog(
                onDismissRequest = onClose,
                confirmButton = { TextButton(onClose) { Text(stringResource(R.string.chat_close)) } },
                title = { OutlinedTextField(text, { text = it }, singleLine = true) },
                text = {
                    LazyColumn {
                        // A FilePick shows its file's path; any other item, or a FilePick without
                        // a file, shows its toString.
                        items(picker.items.value) { item ->
                            TextButton({ onPick(item); onClose() }) { Text((item as? FilePick)?.file?.path ?: item.toString()) }
                        }
                    }
                },
            )
        }

    /** The sessions drawer as a sheet: the chats to switch to. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun sessionSheet(
        shown: Boolean, onClose: () -> Unit, drawer: DrawerControl?, sessions: SessionList?, title: String?, messages: List<Any?>, busy: Boolean,
        onSessionSelected: (Any?) -> Unit, composer: Composer, changed: Int,
    ) = composer.compose {
        // Nothing is drawn while the sheet is hidden or no session list was given.
        if (shown && sessions != null) {
            ModalBottomSheet(onClose) {
                LazyColumn(Modifier.padding(bottom = 24.dp)) {
                    // Picking a chat reports it first and then closes the sheet.
                    items(sessions.sessions) { session ->
                        TextButton({ onSessionSelected(session); onClose() }, Modifier.fillMaxWidth()) { Text(session.title, Modifier.fillMaxWidth()) }
                    }
                }
            }
        }
    }
}
