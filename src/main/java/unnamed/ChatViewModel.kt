/*
 * Holds the state of one chat screen in a single state flow and keeps it in step with the server.
 * Server history arrives through loadMessages, which merges it with locally built messages kept in
 * messagesById. rebuildMessages then decides, message by message, whether the local or the server
 * copy is shown. Server events collected in restartObserving and a four-second poll in
 * pollBusyState both trigger reloads, and the poll settles a turn after two idle answers in a row.
 * Typed text flows through applyComposerText into the composer controller, and sendCurrentInput
 * routes it to a shell command, a slash command or an ordinary send.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.api.ApiFailure
import dev.opencode.android.api.EventStream
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.StreamEvent
import dev.opencode.android.chat.ComposerPick
import dev.opencode.android.memory.MemoryRepository
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.OpenCodeEvent
import dev.opencode.android.model.PermissionDecision
import dev.opencode.android.model.PermissionRequest
import dev.opencode.android.repository.ModelSelectionRepository
import dev.opencode.android.repository.ChatRepository
import dev.opencode.android.repository.PromptRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Properties declared with val are kept for the life of the view model; clipboardService,
 * openCodeRepository and inboxRepositoryV2 are only handed to the composer controller below.
 */
class ChatViewModel internal constructor(
    val sessionId: String,
    val ephemeral: Boolean,
    val sessionRepository: SessionRepository,
    val modelRepository: ChatRepository,
    val promptSender: ModelSelectionRepository,
    val preferences: OpenCodeApiClient,
    val systemIntegration: ServerEventSink,
    val settings: MemoryRepository,
    val previewPersistence: SessionPreviewStore,
    val crashLogger: ChatLogger,
    clipboardService: ClipboardService,
    openCodeRepository: OpenCodeRepository,
    inboxRepositoryV2: SettingsStore,
    val blobDownloader: FileUploader,
    val messageStore: PromptRepository,
) : ViewModel() {
    /**
     * The screen starts as connecting with nothing loaded and stuck to the bottom; loadSession
     * clears connecting whether the session loads or fails.
     */
    val uiState = MutableStateFlow(
        ChatState(
            connecting = true,
            session = null,
            messages = emptyList(),
            busy = false,
            locked = false,
            input = "",
            error = null,
            hint = null,
            model = null,
            awaitingModel = false,
            models = emptyList(),
            pendingRequests = emptyList(),
            fileSuggestions = emptyList(),
            streaming = false,
            stickToBottom = true,
            attachments = emptyList(),
            queuedInput = null,
            lastSend = null,
            composer = ComposerUiState(),
            hasOlder = false,
            false,
        ),
    )
    /**
     * Read-only view for the UI; all writes in this class go through uiState.update.
     */
    val stateFlow = uiState.asStateFlow()

    /**
     * The last fetched page merged with localMessages and normalized by withUserAppearance;
     * replaced only when a fetch succeeds, so a failed reload keeps the previous list.
     */
    var serverMessages: List<ChatMessage> = emptyList()
    /**
     * mergeLocal puts these in front of each fetched page for ids the page lacks; while this list
     * is non-empty, loadMessages leaves olderCursor unchanged.
     */
    var localMessages: List<ChatMessage> = emptyList()
    /**
     * Locally built messages keyed by id; insertion order matters because rebuildMessages appends
     * leftover entries in this order after the server messages.
     */
    val messagesById = LinkedHashMap<String, ChatMessage>()
    /**
     * A null cursor makes hasOlder false after each successful loadMessages.
     */
    var olderCursor: String? = null
    var commandRunning = false
    /**
     * Held so restartObserving can cancel the previous event collector before starting a new one.
     */
    var observeJob: Job? = null
    var pollJob: Job? = null

    /**
     * The controller reads the input lazily from uiState, and its pick, error and submit callbacks
     * lead back into this view model, so both sides share one input field.
     */
    val composer = PromptSessionController(
        scope = viewModelScope,
        sessionId = sessionId,
        sessionRepository = sessionRepository,
        api = preferences,
        settings = inboxRepositoryV2,
        provider = openCodeRepository,
        pendingShellLauncher = clipboardService,
        savedPrompts = messageStore,
        input = { uiState.value.input },
        onPick = { pickSuggestion(it) },
        onError = { error -> uiState.update { it.copy(error = error.messageText()) } },
        onSubmit = { sendCurrentInput() },
    )

    /**
     * The composer mirror is started first so that no composer state is missed; the four loaders
     * after restartObserving run concurrently, so resolveModel may finish before or after the
     * session loads.
     */
    init {
        // Copies every composer state into ChatState.composer, so the UI reads a single flow.
        viewModelScope.launch { composer.uiState.collect { composerState -> uiState.update { it.copy(composer = composerState) } } }
        restartObserving()
        viewModelScope.launch { loadSession() }
        viewModelScope.launch { resolveModel() }
        viewModelScope.launch { loadFileSuggestions() }
        // pollBusyState loops until viewModelScope is cancelled.
        viewModelScope.launch { pollBusyState() }
    }

    /**
     * Callbacks the UI binds to the composer; onSelect forwards the node id to the controller
     * unchanged.
     */
    val composerHandlers = ComposerActions(
        onInputChange = { applyComposerText(it) },
        onPick = ::pickSuggestion,
        onSend = { sendCurrentInput() },
        onSelect = { composer.selectNode(nodeId = it) },
        onEditLast = ::editLast,
        onRetryLast = ::retryLast,
    )

    /**
     * Keeps the current model if the loaded options still contain it; otherwise loads options,
     * lets pickModel choose, and stores the choice on the session and as the last selection. For
     * example, with X selected but only Y offered, Y is stored and the hint reads that the
     * previous model is unavailable and Y is used.
     */
    suspend fun resolveModel(): ModelRef? {
        val selected = uiState.value.model
        if (selected != null) {
            // Both providerId and modelId must match; an empty models list never matches, so the
            // first call always goes on to load options.
            if (uiState.value.models.any { it.providerId == selected.providerId && it.modelId == selected.modelId }) return selected
        }
        // Never substitute a fallback while the restored selection is still in flight.
        if (selected == null && uiState.value.awaitingModel) return null
        val result = try {
            modelRepository.loadModelOptions()
        } catch (error: Throwable) {
            Result.failure(error)
        }
        // A failed load falls back to the models already in state.
        val models = result.getOrElse { uiState.value.models }
        // When pickModel finds nothing, the function returns null and leaves state untouched.
        val option = modelRepository.pickModel(models = models, selected = selected) ?: return null
        sessionRepository.setSessionModel(sessionId, option.toRef())
        promptSender.setSessionModel(sessionId, option.toRef())
        promptSender.setLastSelected(option.toRef())
        uiState.update {
            it.copy(
                model = option.toRef(),
                awaitingModel = false,
                models = models,
                hint = if (selected != null) "The previous model is unavailable; using ${option.name}." else null,
            )
        }
        return option.toRef()
    }

    /** Opens the chat: the session, then its history. */
    suspend fun loadSession() {
        // If the session cannot be fetched, the error is shown and neither history nor permission
        // requests are loaded.
        try {
            val session = sessionRepository.getSession(sessionId)
            uiState.update { it.copy(session = session, connecting = false) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            uiState.update { it.copy(connecting = false, error = e.messageText()) }
            return
        }
        // false clears busy once the history has loaded.
        loadMessages(false)
        loadRequests()
    }

    /** The permission requests of this session that wait for an answer. */
    suspend fun loadRequests() {
        // A failed fetch leaves the current list as it was.
        val requests = runCatching { sessionRepository.listPermissions(sessionId) }.getOrNull() ?: return
        uiState.update { it.copy(pendingRequests = requests) }
    }

    /** Answers a permission request: once, always or reject. */
    fun replyRequest(request: PermissionRequest, decision: PermissionDecision) {
        // The request leaves the list only after the server accepts the reply; on failure it stays
        // listed and the error is shown.
        viewModelScope.launch {
            try {
                sessionRepository.replyPermission(sessionId, request.id, decision)
                uiState.update { state -> state.copy(pendingRequests = state.pendingRequests.filter { it.id != request.id }) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                uiState.update { it.copy(error = e.messageText()) }
            }
        }
    }

    /**
     * Called when the poll has seen the session idle twice. It first clears busy, the queued input
     * and lastSend, then waits 250 ms before reloading.
     */
    suspend fun settleIdleTurn() {
        uiState.update { it.copy(busy = false, queuedInput = null, lastSend = null) }
        delay(250L)
        loadMessages(false)
        // Clears busy again because loadMessages returns early on error without touching busy, and
        // busy may have been set during the wait.
        uiState.update { it.copy(busy = false) }
        downloadArtifacts()
        loadFileSuggestions()
    }

    /**
     * Placeholder for a message that receives parts before any local copy exists, stamped with the
     * current time and the model selected at that moment.
     */
    fun createAssistantMessage(messageId: String): ChatMessage {
        return ChatMessage(
            id = messageId,
            role = Role.ASSISTANT,
            createdAt = System.currentTimeMillis(),
            model = uiState.value.model,
        )
    }

    fun restartObserving() {
        observeJob?.cancel()
        // Every session event triggers a full reload. The previous collector is cancelled first so
        // events are not handled twice. The session's status marks the turn as running: busy until idle.
        observeJob = viewModelScope.launch {
            // Events for other sessions are ignored; each matching event reloads both history and
            // requests.
            EventStream(preferences.client).stream().collect {
                if (it is StreamEvent.Event && it.event.sessionId == sessionId) {
                    val event = it.event
                    // Any status other than "busy" sets streaming to false.
                    if (event is OpenCodeEvent.SessionStatus) uiState.update { state -> state.copy(streaming = event.status == "busy") }
                    if (event is OpenCodeEvent.SessionIdle) uiState.update { state -> state.copy(streaming = false) }
                    // true keeps busy unchanged, so a reload in the middle of a turn does not end
                    // it.
                    loadMessages(true)
                    loadRequests()
                }
            }
        }
    }

    /** Puts a picked suggestion into the text (ActionHandler kind 14). */
    fun pickSuggestion(pick: ComposerPick) {
        ActionHandler(1, this, ChatViewModel::class.java, "pickSuggestion", "pickSuggestion(Ldev/opencode/android/chat/ComposerPick;)V", 0, 14).invoke(pick)
    }

    /**
     * Puts the text of the last user message into the composer without sending; nothing happens
     * when there is no user message.
     */
    fun editLast() {
        val last = uiState.value.messages.lastOrNull { it.role == Role.USER } ?: return
        applyComposerText(last.textValue())
    }

    /**
     * The text is parsed again by sendCurrentInput, so a retried "!" or "/" text runs as a command
     * again.
     */
    fun retryLast() {
        val last = uiState.value.messages.lastOrNull { it.role == Role.USER } ?: return
        applyComposerText(last.textValue())
        sendCurrentInput()
    }

    /**
     * Renames only a session whose title is blank, "New chat" or "Untitled session", compared
     * case-insensitively. For example, the text "\n  Fix the build  \nmore" gives the title "Fix
     * the build"; titles are cut to 60 characters.
     */
    suspend fun generateTitle(text: String) {
        val session = uiState.value.session ?: return
        val current = session.title.trim()
        if (current.isNotEmpty() && !current.equals("New chat", ignoreCase = true) && !current.equals(
                "Untitled session",
                ignoreCase = true
            )
        ) return
        val titlePart = text.lineSequence().map { it.trim() }.firstOrNull { it.isNotEmpty() }
        val titled = titlePart?.take(60) ?: return
        // onFailure is inline, so this return leaves generateTitle and a failed rename keeps the
        // old title in state.
        runCatching { sessionRepository.renameSession(sessionId, titled) }.onFailure { return }
        uiState.update { current -> current.copy(session = current.session?.copy(title = titled)) }
    }

    fun rebuildMessages() {
        uiState.update { current ->
            // Show the local copy of an assistant turn only while neither copy has finished.
            val list = ArrayList(
                serverMessages.map { message ->
                    val local = messagesById[message.id] ?: return@map message
                    // Once the server copy has a completion time or finish, it wins; a local copy
                    // replaces it only if that copy is an assistant message that has not finished
                    // either, otherwise the server copy is shown.
                    when {
                        message.completedAt != null || message.finish != null -> message
                        local.role != Role.ASSISTANT -> message
                        local.completedAt == null && local.finish == null -> local
                        else -> message
                    }
                },
            )
            // Ids already placed, so that a local message is never listed twice.
            val known = list.map { message -> message.id }.toHashSet()
            // Append local messages the server list lacks, except user turns the server already echoes.
            val pending = messagesById.values.filter { it.id !in known }.filter { local ->
                local.role != Role.USER || serverMessages.none { server -> isEchoOf(server, local) }
            }
            // Leftovers follow all server messages, in messagesById order.
            list += pending
            current.copy(messages = list)
        }
    }

    /**
     * Fetches the newest 100 messages, merges and normalizes them, drops local copies the server
     * has caught up with, rebuilds the list and saves a preview. keepBusy true leaves busy alone;
     * on failure the error is shown and nothing else changes.
     */
    suspend fun loadMessages(keepBusy: Boolean) {
        val merged = try {
            val page = sessionRepository.fetchLatestMessages(sessionId, 100)
            if (localMessages.isEmpty()) olderCursor = page.cursor
            mergeLocal(page.items)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            uiState.update { it.copy(error = e.messageText()) }
            return
        }
        serverMessages = merged.map { it.withUserAppearance() }
        uiState.update { it.copy(hasOlder = olderCursor != null) }
        val byId = merged.associateBy { it.id }
        val kept = LinkedHashMap<String, ChatMessage>()
        for ((id, local) in messagesById) {
            val server = byId[id]
            // Local user messages go once the server has the same id or an echo of them.
            if (local.role == Role.USER) {
                if (server != null) continue
                if (serverMessages.any { isEchoOf(it, local) }) continue
            } else if (server != null && (local.role != Role.ASSISTANT || server.completedAt != null || server.finish != null)) {
                continue
            }
            kept[id] = local
        }
        messagesById.clear()
        messagesById.putAll(kept)
        rebuildMessages()
        rememberPreview(uiState.value.messages)
        // Runs only after a successful fetch, because the failure path returns earlier.
        uiState.update { it.copy(busy = if (keepBusy) it.busy else false) }
    }

    suspend fun loadFileSuggestions() {
        // A failed fetch keeps the previous suggestions; each text is normalized before it is
        // shown.
        val items = runCatching { sessionRepository.getSessionInbox(sessionId) }.getOrNull() ?: return
        uiState.update { current ->
            current.copy(fileSuggestions = items.map { it.copy(text = it.text.normalizeFileText()) })
        }
    }

    /** Sends the command; once the server has answered, the field and the chips clear as after a prompt. */
    suspend fun PromptSessionController.runSlashCommand(command: SlashInvocation, attachments: List<Attachment>) {
        try {
            sendCommand(command, attachments)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            // The receiver is the controller, which has its own uiState, so the qualifier picks
            // this view model's state; on failure the input and attachments are kept for another
            // try.
            this@ChatViewModel.uiState.update { it.copy(error = ChatViewModel.errorMessage(cause)) }
            return
        }
        this@ChatViewModel.uiState.update { it.copy(input = "", attachments = emptyList(), error = null, stickToBottom = true) }
    }

    suspend fun runShellCommand(command: ShellCommand, input: String) {
        // The input is cleared at once, and a concurrent reload shows output while the command
        // runs; the finally block cancels that reload whichever way the command ends.
        commandRunning = true
        uiState.update { it.copy(input = "", stickToBottom = true) }
        val job = viewModelScope.launch { loadMessages(true) }
        try {
            try {
                composer.sendShell(command)
            } catch (timeout: ApiFailure.Timeout) {
                // A timeout is not treated as an error: the hint is shown and a separate reload is
                // started.
                uiState.update { it.copy(hint = "The command is still running; its output appears when it finishes.") }
                // This reload is a separate job, so the finally block does not cancel it.
                viewModelScope.launch { loadMessages(true) }
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (error: Throwable) {
                // Give the command text back if nothing was typed meanwhile.
                uiState.update { (if (it.input.isEmpty()) it.copy(input = input) else it).copy(error = error.messageText()) }
                return
            }
        } finally {
            job.cancel()
        }
        // Not reached when the command fails, because the function returns early.
        loadMessages(true)
    }

    fun sendCurrentInput() {
        // Examples: "!ls -la" becomes ShellCommand("ls -la"); "/review main" becomes
        // SlashInvocation("review", "main") when review is a known command; "/unknown" and a bare
        // "!" are sent as plain text.
        val text = uiState.value.input.trim()
        val attachments = uiState.value.attachments
        // Nothing is sent when there is neither text nor an attachment, or while the chat is
        // locked.
        if (text.isEmpty() && attachments.isEmpty() || uiState.value.locked) return
        val composerState = composer.uiState
        if (text.trimStart().startsWith("/") && composerState.value.commands.isEmpty()) {
            composer.loadCommands(text)
        }
        // Reads whatever commands the composer holds at this moment.
        val commandNames = composerState.value.commands.map { it.name }.toSet()
        val trimmed = text.trim()
        val action: InputAction = if (trimmed.startsWith("!")) {
            val command = trimmed.substring(1).trim()
            if (command.isNotEmpty()) ShellCommand(command) else NoAction
        } else if (trimmed.startsWith("/")) {
            // The command name runs from after the slash to the first whitespace, or to the end of
            // the text.
            var end = trimmed.indexOfFirst { it.isWhitespace() }
            if (end < 0) end = trimmed.length
            val name = trimmed.substring(1, end)
            if (name.isNotEmpty() && name in commandNames) {
                SlashInvocation(name, trimmed.substring(end).trim())
            } else {
                NoAction
            }
        } else {
            NoAction
        }
        // Commands run in a coroutine, so this function returns at once.
        if (action != NoAction) {
            composer.cancelPending()
            viewModelScope.launch {
                when (action) {
                    is ShellCommand -> runShellCommand(action, text)
                    is SlashInvocation -> composer.runSlashCommand(action, attachments)
                    else -> Unit
                }
            }
            return
        }
        composer.cancelPending()
        // While a turn is busy, plain text is sent with mode "steer"; otherwise the mode is null.
        val mode = if (uiState.value.busy) "steer" else null
        sendMessageAction(text, attachments, SendOptions(mode))
    }

    /**
     * Nothing happens when no artifacts are found; download failures are ignored, and the download
     * runs on the IO dispatcher.
     */
    suspend fun downloadArtifacts() {
        val items = ArtifactUtils.collectArtifacts(uiState.value.messages) as List<ArtifactRef>
        if (items.isEmpty()) return
        runCatching { withContext(Dispatchers.IO) { blobDownloader.download(blobs = items) } }
    }

    /**
     * The text is always stored first; then the trigger parsed from it decides whether a command
     * filter, a file search or cancelPending follows.
     */
    fun applyComposerText(text: String) {
        uiState.update { it.copy(input = text) }
        val composerState = composer.uiState
        val trigger = parseTrigger(text)
        var active = composer.activeTrigger
        // Drop the active trigger when the text now starts a different one.
        if (active != null &&
            !(active is CommandTrigger && trigger is CommandTrigger) &&
            !(active is MentionTrigger && trigger is MentionTrigger && active.anchor == trigger.anchor)
        ) {
            composer.activeTrigger = null
            active = null
        }
        // A search starts only for a trigger with no active one left; when a trigger is still
        // active, or the text has none, control reaches cancelPending.
        if (trigger != null && active == null) {
            when (trigger) {
                is CommandTrigger -> {
                    composer.searchJob?.cancel()
                    if (composerState.value.commands.isEmpty()) {
                        composer.loadCommands(text)
                    }
                    composer.filter(trigger.query)
                }
                is MentionTrigger -> {
                    val results = (composerState.value.panel as? MentionPanel)?.results ?: emptyList()
                    // The mention panel opens at once with the previous results, while a new
                    // search replaces any running one.
                    composerState.update { it.copy(panel = MentionPanel(trigger.query, trigger.anchor, results, true)) }
                    composer.searchJob?.cancel()
                    composer.searchJob = composer.scope.launch { composer.searchFiles(trigger) }
                }
            }
            return
        }
        composer.cancelPending()
    }

    /**
     * Matches a part by its class and its position in the list. For example, with parts [text "a",
     * reasoning "b"], a reasoning delta for index 1 with append gives "bc"; without a match, the
     * new part is added at the end.
     */
    fun applyPartDelta(
        messageId: String,
        index: Int,
        text: String,
        append: Boolean,
        createPart: (String, Int) -> MessagePart,
    ) {
        val existing = messagesById[messageId]
        val parts = (existing?.parts ?: emptyList<MessagePart>()) as List<MessagePart>
        // Built with empty text only to compare its class.
        val probe = createPart("", index)
        val position = parts.indexOfFirst { part ->
            part.javaClass == probe.javaClass &&
                (if (part is TextPart) parts.indexOf(part) == index else part is ReasoningPart && parts.indexOf(part) == index)
        }
        val previousText = when (val previous = parts.getOrNull(position)) {
            is TextPart -> previous.text
            is ReasoningPart -> previous.text
            else -> ""
        }
        val newText = if (append) previousText + text else text
        val updated: List<MessagePart> = if (position >= 0) {
            ArrayList(parts).also { it[position] = createPart(newText, index) }
        } else {
            parts + createPart(newText, index)
        }
        // A message not yet held locally is created here, so deltas may arrive before any other
        // event for it.
        messagesById[messageId] = (existing ?: createAssistantMessage(messageId)).copy(parts = updated)
        rebuildMessages()
    }

    fun rememberPreview(messages: List<ChatMessage>) {
        // Uses the last message with non-blank text; nothing is saved when there is none.
        val last = messages.lastOrNull { it.textValue().isNotBlank() }
        val text = last?.textValue()
        if (text != null && text.isNotBlank()) {
            previewPersistence.savePreview(sessionId, text)
        }
    }

    fun completeTool(messageId: String, callId: String, state: ToolState, output: String?, attachments: List<SourcePart>) {
        // An unknown message or call id is ignored.
        val message = messagesById[messageId] ?: return
        val parts = message.parts.toMutableList()
        val position = parts.indexOfFirst { it is ToolPart && it.callId == callId }
        if (position < 0) return
        val part = parts[position] as ToolPart
        // An empty new attachment list keeps the attachments the part already had; the tool name
        // and input are kept, and the state and output are replaced.
        val files = if (attachments.isEmpty()) part.attachments else attachments
        parts[position] = ToolPart(part.callId, part.tool, state, part.input, files, output)
        messagesById[messageId] = message.copy(parts = parts)
        rebuildMessages()
    }

    fun upsertTool(
        messageId: String,
        callId: String,
        tool: String,
        input: kotlinx.serialization.json.JsonElement?,
        state: ToolState,
    ) {
        // Creates the message when needed; a new call id is appended, and an existing one is
        // replaced in place.
        val message = messagesById[messageId] ?: createAssistantMessage(messageId)
        val parts = message.parts.toMutableList()
        val position = parts.indexOfFirst { it is ToolPart && it.callId == callId }
        val existing = parts.getOrNull(position) as? ToolPart
        // A blank tool name or a null input keeps the existing value; attachments and output are
        // always carried over.
        val name = if (tool.isBlank()) existing?.tool ?: "" else tool
        val part = ToolPart(
            callId,
            name,
            state,
            input ?: existing?.input,
            existing?.attachments ?: emptyList(),
            existing?.output,
        )
        if (position >= 0) {
            parts[position] = part
        } else {
            parts.add(part)
        }
        messagesById[messageId] = message.copy(parts = parts)
        rebuildMessages()
    }

    // Settles the turn once the server has reported the session idle on two polls in a row.
    suspend fun pollBusyState() {
        var idlePolls = 0
        while (true) {
            delay(4000L)
            val state = uiState.value
            // Polls only while busy and not locked, streaming or connecting; any other state
            // resets the count.
            if (!state.busy || state.locked || state.streaming || state.connecting) {
                idlePolls = 0
                continue
            }
            try {
                val busySessions = sessionRepository.getActiveSessionIds()
                idlePolls = if (busySessions.contains(sessionId)) 0 else idlePolls + 1
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // A failed request neither counts nor resets the count.
                continue
            }
            // Busy is checked again because it may have changed during the request. For example,
            // two idle answers in a row settle the turn after about eight seconds.
            if (idlePolls >= 2 && uiState.value.busy) {
                idlePolls = 0
                settleIdleTurn()
            }
        }
    }

    /**
     * Local messages whose ids are missing from the page come first, then the page in its own
     * order.
     */
    fun mergeLocal(messages: List<ChatMessage>): List<ChatMessage> {
        val ids = HashSet<String>()
        for (message in messages) {
            ids.add(message.id)
        }
        return localMessages.filter { it.id !in ids } + messages
    }

    /** The memory notes to put in front of the first prompt of a chat (none in a temporary chat). */
    fun pendingReplyPrefix(session: SessionSummary): String? = settings.promptPrefix(sessionId, session.isTemporary())

    /** Asks the server whether this session still runs; busy follows the answer. */
    suspend fun pollSession() {
        // busy follows membership of sessionId in the returned set.
        val busy = sessionId in sessionRepository.getActiveSessionIds()
        uiState.update { it.copy(busy = busy) }
    }

    companion object {
        @JvmStatic
        fun errorMessage(error: Throwable): String = error.messageText()

        @JvmStatic
        fun normalize(message: ChatMessage): ChatMessage = message.withUserAppearance()

        /**
         * Uses bodyText if it is not blank, else the text of the last text part, else the name of
         * the first attachment when that is a file, else an empty string.
         */
        fun ChatMessage.textValue(): String {
            return bodyText?.takeIf(String::isNotBlank)
                ?: parts.filterIsInstance<TextPart>().lastOrNull()?.text
                ?: (attachments.firstOrNull() as? FileAttachment)?.name.orEmpty()
        }

        /**
         * Falls back to the class's simple name when the message is null or blank.
         */
        fun Throwable.messageText(): String {
            return this.message?.takeIf(String::isNotBlank) ?: javaClass.simpleName
        }

        fun ChatMessage.withUserAppearance(): ChatMessage {
            // Only user messages with bodyText are normalized; the same instance is returned when
            // nothing changes.
            val normalized = bodyText?.takeIf { role == Role.USER }?.normalizeFileText() ?: return this
            return if (normalized == bodyText) this else copy(bodyText = normalized)
        }
    }
}
