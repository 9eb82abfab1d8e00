package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.model.PermissionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The small lambdas of ChatComposablesKt that no first-commit class holds (R8 merged each into a numbered kind of a
// shared class; those classes are not in the first commit): written from their call sites, in the plainest form.

/** The chat's callbacks on its screen states: kinds 22 and 23 toggle the flag, the others clear it (close a sheet or dialog). */
class StateSetLambdas(private val state: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        state.value = if (kind.toInt() == 22 || kind.toInt() == 23) !state.value else false
    }
}

/** Opens (kind 2) or closes (kind 1) the model sheet and tells the caller. */
class OpenSheetLambdas(private val callback: () -> Unit, private val sheetOpen: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        sheetOpen.value = kind.toInt() == 2
        callback()
    }
}

/** Closes find-in-chat: the search is off and its query empty. */
class StateToggleLambdas(private val active: MutableState<Boolean>, private val query: MutableState<String>, kind: Byte) : () -> Unit {
    override fun invoke() {
        active.value = false
        query.value = ""
    }
}

/** Kind 16: a picked item goes to onPick. Kind 17: the user's reply to the request goes to onRequestReply with the request. */
class CallbackLambdas(private val callback: Any, private val value: Any?, private val kind: Byte) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?) {
        if (kind.toInt() == 17) (callback as (Any?, Any?) -> Unit)(value, item) else (callback as (Any?) -> Unit)(item)
    }
}

/** Kind 24 starts the voice input through the launcher; kind 23 opens the artifact through the opener. */
class LaunchLambdas(private val target: Any?, private val argument: Any?, private val kind: Byte) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind.toInt() == 24) (target as ActivityLauncher).launch(argument) else (target as (Any?) -> Unit)(argument)
    }
}

/** The spoken-reply marker starts at the reply already there when the chat opens, so it is not read aloud again. */
class InitialValueLambdas(private val lastReplyId: String?, kind: Byte) : () -> Any {
    override fun invoke(): Any = androidx.compose.runtime.mutableStateOf(lastReplyId)
}

/** The voice input's result: its first recognized text goes to the latest onVoiceResult. */
class ResultLambdas(private val latest: State<Any?>, kind: Byte) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        val text = (result as? ActivityResult)?.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull() ?: return
        (latest.value as? (String) -> Unit)?.invoke(text)
    }
}

/** Shuts the speech engine down when the chat leaves the screen. */
class DisposeLambdas(private val speech: TextToSpeechSpeaker, kind: Byte) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {
            speech.tts.shutdown()
        }
    }
}

/** Copies the text to the clipboard and marks it copied. */
class CopyLambdas(private val context: Context, private val text: String, private val copied: MutableState<Boolean>, kind: Byte) : () -> Unit {
    override fun invoke() {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text))
        copied.value = true
    }
}

/** Opens the page a tool call visited. */
class OpenPageLambda(private val openPage: (String) -> Unit, private val url: String, kind: Byte) : () -> Unit {
    override fun invoke() = openPage(url)
}

/** A model picked in the sheet: it is selected and the sheet closes. */
class ModelSelectLambda(private val onSelectModel: (Any?) -> Unit, private val sheetOpen: MutableState<Boolean>, kind: Byte) : (Any?) -> Unit, () -> Unit {
    /** Kind 18: the settings' default model row opens its picker (MultiScreenLambda's default kind). */
    constructor(sheetOpen: MutableState<Boolean>, kind: Byte) : this({}, sheetOpen, kind)

    override fun invoke(option: Any?) {
        onSelectModel(option)
        sheetOpen.value = false
    }

    override fun invoke() {
        sheetOpen.value = true
    }
}

/** Focuses the composer when focusKey asks for it (above 0), shows the keyboard and puts the cursor at the end. */
class FocusLambda(
    private val focusKey: Int, private val keyboard: SoftwareKeyboardController?, private val moveCursorToEnd: MutableState<Boolean>,
    private val focusRequester: androidx.compose.ui.focus.FocusRequester, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (focusKey <= 0) return
        moveCursorToEnd.value = true
        runCatching { focusRequester.requestFocus() }
        keyboard?.show()
    }
}

/** "Copied" shows for two seconds. */
class CopiedResetLambda(private val copied: MutableState<Boolean>, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (copied.value) {
            delay(2000)
            copied.value = false
        }
    }
}

/** Reads a new reply aloud once when auto-speak is on. */
class AutoSpeakLambda(
    private val autoSpeak: Boolean, private val lastReplyId: String?, private val messages: List<Any?>, private val spokenReplyId: MutableState<String?>,
    private val speech: TextToSpeechSpeaker, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!autoSpeak || lastReplyId == null || spokenReplyId.value == lastReplyId) return
        val reply = messages.firstOrNull { (it as ChatMessage).id == lastReplyId } as ChatMessage? ?: return
        if (reply.completedAt == null) return
        spokenReplyId.value = lastReplyId
        speech.speak(reply.id, ChatComposablesKt.copyableText(reply))
    }
}

/** Keeps the newest message in view while the list sticks to the bottom (the list runs newest first). */
class ScrollEffectLambdas(
    private val state: ChatUiState, private val messages: List<Any?>, private val listState: LazyListState, completion: Any?, kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.stickToBottom && messages.isNotEmpty()) listState.scrollToItem(0)
    }
}

/** Follows the user's scrolling: when they scroll the list, onScrolled hears whether it is at the newest message. */
class ScrollFollower(
    private val listState: LazyListState, private val stickToBottom: State<Boolean>, private val onScrolled: State<(Boolean) -> Unit>,
) : NestedScrollConnection {
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.UserInput) {
            val atNewest = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
            if (atNewest != stickToBottom.value) onScrolled.value(atNewest)
        }
        return Offset.Zero
    }
}

/** Runs a LaunchedEffect's task in the composition's effect context while remembered. */
class EffectTask(context: androidx.compose.runtime.CompositionContext, private val task: suspend CoroutineScope.() -> Unit) :
    androidx.compose.runtime.RememberObserver {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    private val scope = CoroutineScope(context.effectCoroutineContext)
    private var job: kotlinx.coroutines.Job? = null

    override fun onRemembered() {
        job?.cancel()
        job = scope.launch(block = task)
    }

    override fun onForgotten() {
        job?.cancel()
        job = null
    }

    override fun onAbandoned() {
        job?.cancel()
        job = null
    }
}

/** A composable piece of the chat: kinds 7 and 13 draw code and reasoning text, 11 the share icon. The three-argument form reruns CodeBlock (8), CopyButton (9), ShareButton (12) or ReasoningBlock (14). */
class TextLambdas(private val value: Any?, private val changed: Int, private val kind: Byte) : (Composer, Int) -> Unit {
    constructor(text: String, kind: Byte) : this(text, 0, kind)

    /** The sessions screen's dialog kinds over their state (SessionsDialogs): 15, 17 cancel, 16 the title field, 18 the project name. */
    constructor(state: androidx.compose.runtime.MutableState<Any?>, kind: Byte) : this(state, 0, kind)

    private val text: String get() = value as String

    override fun invoke(composer: Composer, flags: Int) {
        val force = changed or 1
        when (kind.toInt()) {
            8 -> ChatComposablesKt.CodeBlock(text, composer, force)
            9 -> ChatComposablesKt.CopyButton(text, composer, force)
            12 -> ChatComposablesKt.ShareButton(text, composer, force)
            14 -> ChatComposablesKt.ReasoningBlock(text, composer, force)
            15, 16, 17, 18 -> SessionsDialogs.piece(value, kind.toInt(), composer)
            else -> composer.compose { TextPiece(text, kind.toInt()) }
        }
    }
}

@androidx.compose.runtime.Composable
private fun TextPiece(text: String, kind: Int) {
    when (kind) {
        7 -> Text(text, style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace))
        11 -> Icon(Icons.Filled.Share, text)
        else -> Text(text, Modifier.padding(start = 12.dp, end = 12.dp, bottom = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/** The rename and delete dialogs' cancel buttons (4, 6), the rename field (5) and the copy icon (7). */
class StateContentLambdas(private val state: MutableState<Any?>, private val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = composer.compose {
        when (kind.toInt()) {
            5 -> OutlinedTextField(state.value as TextFieldValue, { state.value = it }, singleLine = true, keyboardOptions = KeyboardOptions.Default)
            7 -> Icon(if (state.value == true) Icons.Filled.Check else Icons.Filled.ContentCopy, stringResource(R.string.chat_copy_code))
            else -> TextButton({ state.value = false }) { Text(stringResource(R.string.prompts_cancel)) }
        }
    }
}

/** Kind 7: the rename dialog's save button. Kind 8: the model picker's list, grouped by category, the current model marked. */
class DialogContentLambdas private constructor(private val kind: Byte, private val args: List<Any?>) : (Composer, Int) -> Unit {
    constructor(onRename: (String) -> Unit, titleState: MutableState<TextFieldValue>, renameState: MutableState<Boolean>, kind: Byte) :
        this(kind, listOf(onRename, titleState, renameState))

    constructor(kind: Byte, groups: Map<String, List<ModelOption>>, current: ModelOption?, onSelect: (ModelOption) -> Unit, unused: Boolean) :
        this(kind, listOf(groups, current, onSelect))

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) = composer.compose {
        if (kind.toInt() == 7) {
            val onRename = args[0] as (String) -> Unit
            val title = args[1] as MutableState<TextFieldValue>
            val open = args[2] as MutableState<Boolean>
            TextButton({ onRename(title.value.text.trim()); open.value = false }, enabled = title.value.text.isNotBlank()) { Text(stringResource(R.string.sessions_save)) }
        } else {
            val groups = args[0] as Map<String, List<ModelOption>>
            val current = args[1] as ModelOption?
            val onSelect = args[2] as (ModelOption) -> Unit
            ModelRows(groups, current?.providerId, current?.modelId, onSelect, Modifier.verticalScroll(rememberScrollState()))
        }
    }
}

@androidx.compose.runtime.Composable
internal fun ModelRows(groups: Map<String, List<ModelOption>>, providerId: String?, modelId: String?, onSelect: (ModelOption) -> Unit, modifier: Modifier) {
    Column(modifier) {
        for ((title, models) in groups) {
            Text(title, Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
            for (model in models) {
                Row(Modifier.fillMaxWidth().clickable { onSelect(model) }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(model.providerId == providerId && model.modelId == modelId, { onSelect(model) })
                    Column {
                        Text(model.name)
                        Text(model.providerId, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            }
        }
    }
}

/** The model sheet's body: a search field and the grouped models. */
class ModelListContent(
    private val groups: Map<String, List<ModelOption>>, private val onDismissed: () -> Unit, private val selection: ModelSelection?,
    private val onSelect: (ModelOption) -> Unit, private val query: MutableState<String>,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, flags: Int) = composer.compose {
        Column(Modifier.padding(horizontal = 16.dp)) {
            OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), singleLine = true, placeholder = { Text(stringResource(R.string.chat_search_models)) })
            ModelRows(groups, selection?.providerId, selection?.modelId, onSelect, Modifier.padding(bottom = 24.dp).verticalScroll(rememberScrollState()))
        }
    }
}

/** The delete dialog's confirm button. */
class ConfirmButtonLambda(private val onDelete: () -> Unit, private val deleteState: MutableState<Boolean>, kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = composer.compose {
        TextButton({ deleteState.value = false; onDelete() }) { Text(stringResource(R.string.sessions_delete), color = MaterialTheme.colorScheme.error) }
    }
}

/** The model picker's close button. */
class DismissLambdas private constructor(
    private val onDismiss: (() -> Unit)?, private val state: androidx.compose.runtime.MutableState<Any?>?, private val kind: Byte,
) : (Composer, Int) -> Unit, () -> Unit, kotlin.jvm.internal.FunctionBase<Unit> {
    constructor(onDismiss: () -> Unit, kind: Byte) : this(onDismiss, null, kind)

    /** Kind 1 is called as a composable (two arguments), the others as a tap: a cast to a function type asks the arity. */
    override val arity: Int get() = if (kind.toInt() == 1) 2 else 0

    /** The sessions screen's kinds over a state: 3 opens a row's menu; 8-11 close the rename, move, project and delete dialogs. */
    constructor(state: androidx.compose.runtime.MutableState<Any?>, kind: Byte) : this(null, state, kind)

    override fun invoke(composer: Composer, flags: Int) = composer.compose { TextButton(onDismiss!!) { Text(stringResource(R.string.chat_close)) } }

    override fun invoke() {
        state!!.value = if (kind.toInt() == 3) true else null
    }
}

/** The jump-to-newest button. */
class ButtonLambdas(private val onClick: () -> Unit, kind: Byte) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, flags: Int) = composer.compose {
        SmallFloatingActionButton(onClick) { Icon(Icons.Filled.ArrowDownward, null) }
    }
}

/** The read-aloud button's icon: stop while speaking. */
class IconLambdas(kind: Byte, private val speaking: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = composer.compose { Icon(if (speaking) Icons.Filled.Stop else Icons.Filled.VolumeUp, null) }
}

/** A reply's text part, rendered as Markdown. */
class PartLambdas(private val part: TextPart, kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = MarkdownRenderer.markdownBlocks(part.text, Modifier, 0L, composer, 0)
}

/** The error card's body: the message, the retry delay when known, retry and switch-model buttons. */
class ErrorCardContent(
    private val message: String, private val detail: Long?, private val onRetry: () -> Unit, private val onSwitchModel: () -> Unit, kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = composer.compose {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(message, color = MaterialTheme.colorScheme.onErrorContainer, style = MaterialTheme.typography.bodyMedium)
            if (detail != null) Text(stringResource(R.string.chat_retrying, ((detail + 999) / 1000).toInt()), style = MaterialTheme.typography.bodySmall)
            Row {
                TextButton(onRetry) { Text(stringResource(R.string.chat_retry)) }
                TextButton(onSwitchModel) { Text(stringResource(R.string.chat_switch_model)) }
            }
        }
    }
}

/** The user's message: a bubble at the end of the row (ContentRenderer kind 1), its time below when shown. */
class UserBubbleContent(
    private val message: ChatMessage, private val showTimestamp: Boolean, private val onUserAction: (Any?) -> Unit, private val onAttachmentClick: (Any?) -> Unit,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, flags: Int) = composer.compose {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
            androidx.compose.material3.Surface(
                shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
                modifier = Modifier.padding(start = 48.dp).clickable { onUserAction(message) },
            ) { ContentRenderer(message, 1.toByte()).invoke(currentComposer, 0) }
            if (showTimestamp) Text(ChatComposablesKt.formatTimestamp(message.createdAt), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** Runs RequestSheet again (the three-argument form), or draws the request's answers (kind 1): once, always, deny. */
class RequestLambdas(private val request: PermissionRequest, private val onReply: (String) -> Unit, private val changed: Int, private val kind: Byte) : (Composer, Int) -> Unit {
    constructor(request: PermissionRequest, onReply: (String) -> Unit, kind: Byte) : this(request, onReply, 0, kind)

    constructor(request: PermissionRequest, onReply: (String) -> Unit, changed: Int) : this(request, onReply, changed, 0.toByte())

    override fun invoke(composer: Composer, flags: Int) {
        if (kind.toInt() != 1) {
            ChatComposablesKt.RequestSheet(request, onReply, composer, changed or 1)
            return
        }
        composer.compose {
            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.chat_permission_title), style = MaterialTheme.typography.titleMedium)
                Text(request.message ?: request.action, style = MaterialTheme.typography.bodyMedium)
                for (resource in request.resources) {
                    Text(resource, style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace))
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton({ onReply("reject") }) { Text(stringResource(R.string.chat_permission_deny)) }
                    TextButton({ onReply("always") }) { Text(stringResource(R.string.chat_permission_allow_always)) }
                    TextButton({ onReply("once") }) { Text(stringResource(R.string.chat_permission_allow_once)) }
                }
            }
        }
    }
}

/** A failed parse's exception (kotlin's Result.Failure). */
class FailureResult(@JvmField val exception: Throwable)
