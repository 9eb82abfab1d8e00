package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import dev.opencode.android.R
import dev.opencode.android.model.MessageRole
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The chat's tools that the first commit builds and no file starts: the menu's rows, and the calls between them
// and their bodies (SessionApi.compact/revert reported through ActionContinuation kind 11, PageLoader kind 2,
// ContinuationTask kind 12, ActionHandler kinds 6 and 7). Written from those bodies.

/** The chat menu's tools; the top bar hands the one picked to ChatScreen's onSettings. */
enum class ChatTool(@JvmField val label: Int) {
    COMPACT(R.string.chat_tools_compact),
    UNDO(R.string.chat_tools_undo),
    USAGE(R.string.chat_tools_usage),
    SAVE_FILE(R.string.chat_tools_save),
    SAVE_MEMORY(R.string.chat_tools_save_memory),
    SAVE_PROMPT(R.string.chat_tools_save_prompt),
}

/** Compact and undo, whose result ActionContinuation kind 11 shows (a toast, then the chat reloads), and saving a reply. */
class ChatTools(private val viewModel: ChatViewModel, private val api: SessionApi, private val context: Context) {
    private val host = ActionHost { viewModel.viewModelScope.launch { viewModel.loadSession() } }

    fun compact() = report {
        api.compact(viewModel.sessionId)
        ActionStatus(null, ResultCode.COMPACT_STARTED)
    }

    /** Reverts the last turn; its prompt goes back into the composer. */
    fun undo() = report {
        val reverted = api.revert(viewModel.sessionId) ?: return@report ActionStatus(null, ResultCode.NOTHING_TO_UNDO)
        reverted.prompt?.let(viewModel::applyComposerText)
        ActionStatus(null, ResultCode.UNDONE)
    }

    /** The last reply's text, if it has any. */
    fun lastReply(): String? = lastText(MessageRole.ASSISTANT)

    /** The last prompt's text, if it has any. */
    fun lastPrompt(): String? = lastText(MessageRole.USER)

    private fun lastText(role: MessageRole) =
        viewModel.uiState.value.messages.lastOrNull { it.role == role }?.let { ChatComposablesKt.copyableText(it) }?.takeIf { it.isNotBlank() }

    /** Writes the last reply to the document the picker gave. */
    fun saveReply(uri: Uri) {
        val text = lastReply() ?: return
        viewModel.viewModelScope.launch { ContinuationTask(context, uri, text, null, 12)(this) }
    }

    private fun report(call: suspend () -> ActionStatus) = viewModel.viewModelScope.launch {
        val status = try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ActionStatus(ChatViewModel.errorMessage(e), null)
        }
        (ActionContinuation(status, context, host, context.resources, null, 11.toByte()) as suspend CoroutineScope.() -> Any?).invoke(this)
    }
}

/**
 * The handler of the chat menu's tools: compact, undo, the context and cost dialog (PageLoader kind 2 through [forms]),
 * save the last reply to a file (the picker, then ContinuationTask kind 12) or to memory ([saveMemory], ActionHandler
 * kind 6), save the last prompt to the library ([savePrompt], kind 7).
 */
@Composable
fun rememberChatTools(viewModel: ChatViewModel, api: SessionApi, forms: LoaderState, saveMemory: (String) -> Any?, savePrompt: (String) -> Any?): (ChatTool) -> Unit {
    val context = LocalContext.current
    val tools = remember(viewModel) { ChatTools(viewModel, api, context) }
    val usageOpen = remember { mutableStateOf(false) }
    val saveFile = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/markdown")) { uri -> uri?.let(tools::saveReply) }
    if (usageOpen.value) UsageDialog(forms) { usageOpen.value = false }
    return { tool ->
        when (tool) {
            ChatTool.COMPACT -> tools.compact()
            ChatTool.UNDO -> tools.undo()
            ChatTool.USAGE -> {
                forms.scope.launch { PageLoader(forms, 2).invoke(this) }
                usageOpen.value = true
            }
            ChatTool.SAVE_FILE -> if (tools.lastReply() != null) saveFile.launch("reply.md")
            ChatTool.SAVE_MEMORY -> tools.lastReply()?.let(saveMemory)
            ChatTool.SAVE_PROMPT -> tools.lastPrompt()?.let(savePrompt)
        }
    }
}

/** The chat's context and cost (SessionApi.sessionInfo): context used of the model's window, tokens, cost and model. */
@Composable
private fun UsageDialog(forms: LoaderState, onDismiss: () -> Unit) {
    val state = forms.state.collectAsState().value
    AlertDialog(
        onDismiss,
        { TextButton(onDismiss) { Text(stringResource(R.string.chat_close)) } },
        title = { Text(stringResource(R.string.chat_tools_usage)) },
        text = {
            val info = state.submitResult
            if (info == null) {
                if (state.loading) CircularProgressIndicator()
                return@AlertDialog
            }
            val tokens = ChatWidgets::formatTokens
            val context = info.contextTokens?.let { used ->
                tokens(used) + (info.contextLimit?.let { " / " + tokens(it.toLong()) + " (" + used * 100 / it + "%)" } ?: "")
            } ?: "—"
            // Costs under one cent show four decimals, as a reply's usage line does.
            val cost = if (info.cost < 0.01) "$" + String.format(Locale.ROOT, "%.4f", info.cost) else ChatWidgets.formatCurrency(info.cost, Locale.getDefault())
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                UsageRow(R.string.chat_tools_usage_context, context)
                UsageRow(R.string.feat_agent_usage_tokens, listOf(info.inputTokens, info.outputTokens, info.reasoningTokens).joinToString(" / ", transform = tokens))
                UsageRow(R.string.feat_agent_usage_cache, tokens(info.cacheReadTokens) + " / " + tokens(info.cacheWriteTokens))
                UsageRow(R.string.feat_agent_usage_cost, cost)
                info.model?.let { UsageRow(R.string.chat_tools_usage_model, it.providerID + "/" + it.id) }
            }
        },
    )
}

@Composable
private fun UsageRow(label: Int, value: String) = Column {
    Text(stringResource(label))
    Text(value)
}
