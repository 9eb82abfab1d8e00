package unnamed

import dev.opencode.android.model.ModelSource
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.PermissionRequest

// The chat screen's own types that no first-commit class holds, written from ChatComposablesKt's reads of them.

/** What ChatComposablesKt.ChatScreen draws: ChatViewModel's ChatState as the screen reads it. */
class ChatUiState(
    @JvmField val session: SessionSummary?,
    @JvmField val messages: List<ChatMessage>,
    @JvmField val stickToBottom: Boolean,
    @JvmField val loading: Boolean,
    @JvmField val generating: Boolean,
    @JvmField val models: List<ModelOption>,
    @JvmField val selectedModel: ModelSelection?,
    @JvmField val pendingRequests: List<PermissionRequest>,
    /** The text the file picker starts from (null: the picker is closed). */
    @JvmField val pickerValue: String?,
    @JvmField val errorMessage: String?,
    /** The server is stopped or crashed: the body offers to start it. */
    @JvmField val serverDown: Boolean = false,
    /** No model is chosen for the chat: the body offers the model sheet. */
    @JvmField val modelUnavailable: Boolean = false,
    /** The question the agent waits on, while no prompt is queued ("" for an untitled one). */
    @JvmField val pendingQuestion: String? = null,
    /** A notice the user can close (the view model's hint). */
    @JvmField val notice: String? = null,
    /** The server's restart attempt while it comes back. */
    @JvmField val retryStatus: RetryStatus? = null,
    /** Older messages wait on the server: the list's top loads them. */
    @JvmField val hasOlder: Boolean = false,
    /** The composer's text, the files attached to the next prompt and its open popup (none or one ComposerPopup). */
    @JvmField val input: String = "",
    @JvmField val attachments: List<Attachment> = emptyList(),
    @JvmField val suggestions: List<ComposerPopup> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun of(state: ChatState, server: ServerState, question: FormInfo?): ChatUiState = ChatUiState(
            state.session,
            state.messages,
            state.stickToBottom,
            state.connecting,
            state.busy || state.streaming,
            state.models.map { ModelOption.of(it) },
            state.model?.let { ModelSelection(it.providerID, it.id) },
            state.pendingRequests,
            null,
            state.error,
            server is ServerStopped || server is ServerCrashed,
            !state.connecting && !state.awaitingModel && state.model == null,
            question?.let { it.title.orEmpty() },
            state.hint,
            (server as? ServerLaunching)?.let { RetryStatus(it.attempt) },
            state.hasOlder,
            state.input,
            state.attachments,
            listOfNotNull(popup(state)),
        )

        /** The commands and saved prompts after "/", else the files of an @ mention while the text still ends in one. */
        private fun popup(state: ChatState): ComposerPopup? {
            state.composer.suggestions?.let { return CommandsPopup(it.commands, it.prompts) }
            val panel = state.composer.panel ?: return null
            return if (parseTrigger(state.input) is MentionTrigger) FilesPopup(panel.results, panel.loading) else null
        }
    }
}

/** A retry in progress: its attempt number, when known. */
class RetryStatus(@JvmField val attempt: Int?)

/** Which group of the model picker a model is listed in. */
enum class ModelCategory { FREE, GO, API_KEY, CUSTOM }

/** A model the picker offers. */
class ModelOption(
    @JvmField val providerId: String,
    @JvmField val modelId: String,
    @JvmField val name: String,
    @JvmField val category: ModelCategory,
) {
    fun isFree(): Boolean = category == ModelCategory.FREE

    companion object {
        @JvmStatic
        fun of(model: ModelSummary): ModelOption = ModelOption(
            model.providerID,
            model.id,
            model.name,
            when {
                model.isFree -> ModelCategory.FREE
                model.source == ModelSource.OPENCODE_GO -> ModelCategory.GO
                model.source == ModelSource.PROVIDER -> ModelCategory.API_KEY
                else -> ModelCategory.CUSTOM
            },
        )
    }
}

/** The chat's chosen model. */
class ModelSelection(@JvmField val providerId: String, @JvmField val modelId: String)

/**
 * What the chat's composer hands back to the screen: its text as typed or spoken (ActionHandler kind 2); Stop; the list's
 * top loads the older page; the popup's close.
 */
class ChatActions(
    @JvmField val onVoiceResult: (String) -> Unit, @JvmField val onStop: () -> Unit, @JvmField val onLoadOlder: () -> Unit = {},
    @JvmField val onCloseSuggestions: () -> Unit = {},
)

/** The composer's settings. */
class ComposerConfig(@JvmField val sendOnEnter: Boolean)

/** The prompts waiting in the session's inbox for the running turn (ChatScreenContent lists them under the messages). */
class DrawerControl(@JvmField val entries: List<InboxItem>)

/** The sessions the drawer lists. */
class SessionList(@JvmField val sessions: List<SessionSummary>)

/** The file picker's items for its query. */
class PickerState(@JvmField val items: androidx.compose.runtime.MutableState<List<Any?>>)
