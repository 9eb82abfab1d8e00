package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import dev.opencode.android.api.OpenCodeApi
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.requestSerialized
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.memory.MemoryRepository
import dev.opencode.android.memory.MemorySettings
import dev.opencode.android.memory.MemoryStore
import dev.opencode.android.model.MessageRole
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.PermissionDecision
import dev.opencode.android.repository.ChatRepository
import dev.opencode.android.repository.IntegrationRepository
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelSelectionRepository
import dev.opencode.android.repository.PromptRepository
import dev.opencode.android.repository.ProviderRepository
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.StubServer.Companion.await

/** The chat against the stand-in server, built as the container builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest {
    private val server = StubServer()
    private val context = RuntimeEnvironment.getApplication()
    private val sink = ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }
    private val api = OpenCodeApiClient(OpenCodeClient(sink))
    private val sessions = SessionRepository(api)
    private val prompts = PromptRepository(context)
    private val memory = MemoryRepository(MemoryStore(File(context.filesDir, "memory")), MemorySettings(context), context)
    private val vm = chat(runBlocking { sessions.createSession(null, null, null, null) }.id)

    private fun chat(sessionId: String): ChatViewModel {
        val client = OpenCodeClient(sink)
        val selection = ModelSelectionRepository(context)
        val catalog = ModelCatalogRepository(context, ProviderRepository(OpenCodeApi(client)), IntegrationRepository(OpenCodeApi(client)), selection)
        val files = context.filesDir
        val vm = ChatViewModel(sessionId, false, sessions, ChatRepository(catalog), selection, api, sink, memory, SessionPreviewStore(context),
            ChatLogger(context, File(files, "workspace")), ClipboardService(context), OpenCodeRepository(api), SettingsStore(context),
            FileUploader(ArtifactHistory(File(files, "workspace"), File(files, "artifact-history"))), prompts)
        await { vm.uiState.value.takeIf { it.session != null && it.model != null } }
        return vm
    }

    @After
    fun stop() = server.close()

    private fun send(text: String) {
        vm.applyComposerText(text)
        vm.sendCurrentInput()
    }

    private fun reply(after: ChatMessage? = null) =
        await { vm.uiState.value.messages.lastOrNull { it.role == MessageRole.ASSISTANT && it.completedAt != null && it.id != after?.id } }

    private val ChatMessage.text get() = (parts.last() as TextPart).text

    /** A prompt is sent, the streamed reply shows, the turn runs while the session is busy, and Stop interrupts the next reply. */
    @Test
    fun sendsPromptShowsStreamedReplyAndStops() {
        send("Hello from the chat test")
        val first = reply()
        assertEquals("You said: Hello from the chat test", first.text.lines().first())
        assertEquals("stop", first.finish)
        // The session's status events mark the turn as running (Stop shows) until it goes idle.
        await { vm.uiState.value.takeIf { !it.streaming } }

        send((1..400).joinToString(" ") { "word$it" })
        await { vm.uiState.value.messages.lastOrNull()?.takeIf { it.role == MessageRole.ASSISTANT && it.id != first.id && it.parts.any { part -> part is TextPart } } }
        await { vm.uiState.value.takeIf { it.streaming } }
        vm.viewModelScope.launch { StatusRefreshTask(vm, null, 1)(this) }
        assertEquals("aborted", reply(after = first).finish)
    }

    /** A chat of 120 messages opens on its latest 100; the list's top loads the older page by its cursor. */
    @Test
    fun loadsOlderMessages() {
        val messages = (1..120).map { i ->
            buildJsonObject { put("id", "msg_%03d".format(i)); put("type", "user"); put("time", buildJsonObject { put("created", i) }); put("text", "Note $i") }
        }
        val snapshot = buildJsonObject { put("info", buildJsonObject { put("id", "ses_long"); put("title", "Long chat") }); put("messages", JsonArray(messages)) }
        runBlocking { api.requestSerialized("POST", "/api/experimental/session/import", snapshot, JsonElement.serializer()) }
        val long = chat("ses_long")
        assertEquals("Note 21", await { long.uiState.value.takeIf { it.hasOlder } }.messages.first().bodyText)
        ActionStateTask(0, long, ChatViewModel::class.java, "loadOlder", "loadOlder()V", 0, 1).invoke()
        val all = await { long.uiState.value.takeIf { !it.hasOlder && !it.saving } }.messages
        assertEquals(listOf("Note 1", "Note 120"), listOf(all.first().bodyText, all.last().bodyText))
        assertEquals(120, all.size)
    }

    /** A new chat starts with the default model (the one chosen last, as the settings set it), not the preferred free one. */
    @Test
    fun newChatTakesDefaultModel() {
        runBlocking { ModelSelectionRepository(context).setLastSelected(ModelRef("opencode", "flint-8b-free")) }
        val fresh = chat(runBlocking { sessions.createSession(null, null, null, null) }.id)
        assertEquals("flint-8b-free", await { fresh.uiState.value.model }.modelId)
    }

    /** The agent's permission request shows in the chat and is answered once. */
    @Test
    fun answersPermissionRequest() {
        send("Please run `echo granted` for me")
        val request = await { vm.uiState.value.pendingRequests.firstOrNull() }
        assertEquals("bash", request.action)
        vm.replyRequest(request, PermissionDecision.ONCE)
        assertEquals("Ran `echo granted`: exit code 0.", reply().text.lines().first())
        assertEquals(emptyList<Any>(), vm.uiState.value.pendingRequests)
    }

    /** "Save to memory" keeps the text once memory is on; a rename changes the chat's title. */
    @Test
    fun savesToMemoryAndRenames() {
        memory.setEnabled(false)
        vm.viewModelScope.launch { MemorySaveJob(vm, "I prefer tabs over spaces", null, 1)(this) }
        assertEquals("Memory is off. Turn it on in Settings to save this.", await { vm.uiState.value.hint })
        memory.setEnabled(true)
        vm.viewModelScope.launch { MemorySaveJob(vm, "I prefer tabs over spaces", null, 1)(this) }
        assertEquals("Saved to memory.", await { vm.uiState.value.hint?.takeIf { it.startsWith("Saved") } })
        assertEquals(true, memory.summary().contains("I prefer tabs over spaces"))

        vm.viewModelScope.launch { MemorySaveJob(vm, "Tabs or spaces", null, 2)(this) }
        assertEquals("Tabs or spaces", await { vm.uiState.value.session?.title?.takeIf { it == "Tabs or spaces" } })
    }

    /** Undo with no prompt has nothing to undo; after one it drops the turn and puts the prompt back in the field. */
    @Test
    fun undoesLastTurn() {
        val tools = ChatTools(vm, SessionApi(vm.preferences), RuntimeEnvironment.getApplication())
        tools.undo()
        await { true.takeIf { ShadowToast.showedToast("Nothing to undo") } }
        send("Undo this one")
        reply()
        tools.undo()
        await { true.takeIf { ShadowToast.showedToast("Last change undone") } }
        await { vm.uiState.value.takeIf { it.messages.isEmpty() } }
        assertEquals("Undo this one", vm.uiState.value.input)
    }

    /** An attached file reaches the server under its own name. */
    @Test
    fun sendsAnAttachedFileUnderItsName() {
        val file = File(context.cacheDir, "notes.txt").apply { writeText("a\nb\nc") }
        ActionHandler(1, vm, ChatViewModel::class.java, "attach", "attach(Landroid/net/Uri;)V", 0, 3).invoke(android.net.Uri.fromFile(file))
        await { vm.uiState.value.attachments.singleOrNull() }
        vm.sendCurrentInput()
        assert("Attached: notes.txt" in reply().text.lines()) { reply().text }
    }

    /** "!command" runs in the session's shell; "@" lists workspace files and a pick puts the mention in the text. */
    @Test
    fun runsShellAndMentionsFiles() {
        send("!echo composer-ok")
        await { vm.uiState.value.messages.firstOrNull { it.bodyText?.contains("$ echo composer-ok\ncomposer-ok") == true } }

        File(server.workspace, "notes.txt").writeText("x")
        vm.applyComposerText("look at @no")
        val found = await { vm.uiState.value.composer.panel?.results?.firstOrNull { it.path == "notes.txt" } }
        vm.composerHandlers.onPick(dev.opencode.android.chat.FilePick(found))
        assertEquals("look at @notes.txt ", vm.uiState.value.input)
    }

    /** A shell command the server refuses (its chat was deleted meanwhile) shows the error and gives the text back, without crashing the app. */
    @Test
    fun failedShellCommandShowsErrorWithoutCrash() {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val uncaught = ArrayList<Throwable>()
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            runBlocking { sessions.deleteSession(vm.sessionId) }
            send("!echo gone")
            await { vm.uiState.value.takeIf { it.input == "!echo gone" && it.error != null } }
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
    }

    /** "/" lists the server's commands and the saved prompts; a pick replaces the text; the first "/review" runs as a command and leaves the field empty. */
    @Test
    fun slashSuggestsCommandsAndPromptsAndAPickReplacesTheText() {
        prompts.savePrompt("Tests", "Write the tests first", null)
        vm.applyComposerText("/")
        val shown = await { vm.uiState.value.composer.suggestions?.takeIf { it.commands.isNotEmpty() && it.prompts.isNotEmpty() } }
        vm.composerHandlers.onPick(dev.opencode.android.chat.PromptPick(shown.prompts.single()))
        assertEquals("Write the tests first", vm.uiState.value.input)
        vm.composerHandlers.onPick(CommandWrapper(shown.commands.first { it.name == "review" }))
        assertEquals("/review ", vm.uiState.value.input)
        send("/review the parser")
        assertEquals("You said: Review the uncommitted changes. the parser", reply().text.lines().first())
        await { vm.uiState.value.takeIf { it.input.isEmpty() } }
    }
}
