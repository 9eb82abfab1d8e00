/*
 * Runs SessionListViewModel against a StubServer process over real HTTP. The first test walks the
 * chat lifecycle through the view model's actions and waits on uiState after each one. The second
 * fills the server with more chats than fit on one page and checks that loading keeps a pin stored
 * for a chat beyond that page. The viewModel helper wires every repository around one
 * OpenCodeClient, so the view model and the test's own SessionRepository reach the same server.
 */
package unnamed

import android.app.Application
import dev.opencode.android.api.EventStream
import dev.opencode.android.api.OpenCodeApi
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.repository.ChatRepository
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.repository.IntegrationRepository
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelSelectionRepository
import dev.opencode.android.repository.ProviderRepository
import dev.opencode.android.sessions.ProjectStore
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.StubServer.Companion.await

/** The sessions list against the stand-in server: new chat and temporary chat, list, rename, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionListViewModelTest {
    @Test
    fun createsListsRenamesAndDeletesChats() = StubServer().use { server ->
        val context = RuntimeEnvironment.getApplication()
        val sink = ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }
        val client = OpenCodeClient(sink)
        val vm = viewModel(context, sink, client, SessionRepository(OpenCodeApiClient(client)))
        val state = { vm.uiState.value as SessionListState }
        // No load call comes before this, so the wait covers the view model reaching Ready on its
        // own.
        await { state().takeIf { !it.loading && it.status == LoadStatus.Ready } }

        vm.createChat()
        // A created chat is reported as navigateTo, which holds that chat's id. consumeNavigation
        // clears it, so the next creation can be told apart.
        val first = await { state().navigateTo }
        vm.consumeNavigation()
        vm.setTemporaryMode(true)
        vm.createChat()
        // The takeIf keeps the wait from accepting the first chat's id a second time.
        val temporary = await { state().navigateTo?.takeIf { it != first } }
        // load is called explicitly so that both new chats appear, and the wait holds until
        // exactly two are listed.
        vm.load()
        val listed = await { state().sessions.takeIf { it.size == 2 } }
        // The chat created while temporary mode was on must report isTemporary.
        assertTrue(listed.single { it.id == temporary }.isTemporary())

        // rename and delete take the listed summaries. Each change is confirmed through the list
        // in uiState, not through the server.
        vm.rename(listed.single { it.id == first }, "Renamed chat")
        await { state().sessions.singleOrNull { it.title == "Renamed chat" } }
        vm.delete(listed.single { it.id == temporary })
        assertEquals(listOf(first), await { state().sessions.takeIf { it.size == 1 } }.map { it.id })
    }

    @Test
    fun keepsThePinOfAChatBeyondAFullPage() = StubServer().use { server ->
        val context = RuntimeEnvironment.getApplication()
        val sink = ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }
        val client = OpenCodeClient(sink)
        val repository = SessionRepository(OpenCodeApiClient(client))
        // 201 chats: the oldest (pinned) is beyond the page of 200, which also holds the hidden memory-curator chat.
        val oldest = runBlocking {
            repository.createSession("oldest", null, null, null).also { repeat(199) { i -> repository.createSession("chat $i", null, null, null) } }
        }
        runBlocking { repository.createSession(null, null, null, buildJsonObject { put("memoryCurator", true) }) }
        // The pin is written straight into the pinned_sessions preferences, keyed by the chat id
        // with pin time 1, before the view model exists.
        context.getSharedPreferences("pinned_sessions", 0).edit().putLong(oldest.id, 1L).commit()
        val vm = viewModel(context, sink, client, repository)
        // 199 visible chats means the page of 200 minus the hidden curator chat, so the oldest
        // chat is not among them.
        await { (vm.uiState.value as SessionListState).takeIf { !it.loading && it.sessions.size == 199 } }
        // The pin must still be stored after the load, even though its chat was missing from the
        // listing.
        assertTrue(context.getSharedPreferences("pinned_sessions", 0).contains(oldest.id))
    }

    /**
     * The view model's provider and integration repositories use an OpenCodeApi, while the
     * SessionRepository passed in uses an OpenCodeApiClient; both wrap the same client.
     */
    private fun viewModel(context: Application, sink: ServerEventSink, client: OpenCodeClient, repository: SessionRepository): SessionListViewModel {
        val api = OpenCodeApi(client)
        val selection = ModelSelectionRepository(context)
        val catalog = ModelCatalogRepository(context, ProviderRepository(api), IntegrationRepository(api), selection)
        return SessionListViewModel(repository, ChatRepository(catalog), selection, PinStore(context), sink,
            SessionPreviewStore(context), EventRepository(EventStream(client)), ProjectStore(context))
    }
}
