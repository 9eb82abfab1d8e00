/*
 * Runs the memory curator end to end against a StubServer. A chat whose prompt holds a JSON
 * operations list is created and answered, then a MemoryWorker is enqueued through WorkManager; it
 * must succeed and leave exactly that fact in the store. The curator is registered in Koin, built
 * from the same session repository, settings, store and event sink the test uses. Two smaller
 * tests check that MemoryAgentInstaller leaves a commented config file unchanged, and that
 * CuratorParser drops malformed operations while keeping valid ones.
 */
package dev.opencode.android.memory

import android.app.Application
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import dev.opencode.android.api.OpenCodeApi
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.model.MessageRole
import dev.opencode.android.repository.IntegrationRepository
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelSelectionRepository
import dev.opencode.android.repository.ProviderRepository
import dev.opencode.android.repository.SessionRepository
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ServerEventSink
import unnamed.ServerRunning
import unnamed.StubServer
import unnamed.StubServer.Companion.await

/** The curator's run through WorkManager, after a chat whose reply holds memory operations, stores the fact once the curator's reply has finished. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemoryWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Closed in stop, together with Koin, so no server or container carries over to the next test.
     */
    private val server = StubServer()

    @After
    fun stop() {
        server.close()
        stopKoin()
    }

    @Test
    fun workerStoresTheFactsOfAChat() {
        // The sink holds the stub's port and password; both the client and the curator are given
        // it.
        val sink = ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }
        val api = OpenCodeApi(OpenCodeClient(sink))
        val sessions = SessionRepository(api)
        val settings = MemorySettings(context)
        // Uses the same caps and fixed date as the store tests.
        val store = MemoryStore(Files.createTempDirectory("memory").toFile(), 51200L, 16384L, { "2025-01-02" })
        val catalog = ModelCatalogRepository(context, ProviderRepository(api), IntegrationRepository(api), ModelSelectionRepository(context))
        val curator = MemoryCurator(sessions, catalog, settings, MemoryRepository(store, settings, context),
            MemoryAgentInstaller(Files.createTempDirectory("config").toFile()), sink)
        // The worker is built by WorkManager, not handed the curator, so the curator must be in
        // Koin before the work is enqueued.
        startKoin { modules(module { single { curator } }) }
        runBlocking {
            val chat = sessions.create()
            // The prompt text is itself curator JSON: one add operation with topic preferences.
            sessions.prompt(chat.id, "{\"operations\": [{\"op\": \"add\", \"text\": \"Drinks green tea\", \"topic\": \"preferences\"}]}")
            // Waits for an assistant message with a finish value, so the chat holds a completed
            // reply before the worker reads it.
            await { runBlocking { sessions.messages(chat.id) }.firstOrNull { it.role == MessageRole.ASSISTANT && it.finish != null } }
        }

        // On the phone WorkManager's startup provider does this before the app runs.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val request = OneTimeWorkRequestBuilder<MemoryWorker>().build()
        WorkManager.getInstance(context).enqueue(request)
        // The lambda yields a value only when the work has finished, whether it succeeded, failed
        // or was cancelled; the next assertion then requires SUCCEEDED.
        await { WorkManager.getInstance(context).getWorkInfoById(request.id).get()?.state?.takeIf { it.isFinished } }

        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(request.id).get()!!.state)
        assertEquals(listOf("Drinks green tea" to "preferences"), store.snapshot().entries.map { it.text to it.topic })
    }

    @Test
    fun curatorInstallLeavesAConfigItCannotParseAsItWas() {
        val home = Files.createTempDirectory("config").toFile()
        // The // comment is not allowed in strict JSON, which is what makes this file unparseable.
        val text = "{\n  // my providers\n  \"provider\": {\"anthropic\": {}}\n}"
        val config = File(home, "opencode/opencode.json").apply { parentFile!!.mkdirs(); writeText(text) }
        // runCatching lets install throw; only the file's content is checked.
        runCatching { runBlocking { MemoryAgentInstaller(home).install(null) } }
        assertEquals(text, config.readText())
    }

    @Test
    fun curatorKeepsTheEntriesItCanRead() {
        // The null topic becomes profile. The add whose text is a list and the delete whose id is
        // an object are dropped, and the delete with a string id is kept.
        val parsed = CuratorParser.parse("""{"operations": [{"op": "add", "text": "Drinks tea", "topic": null},
            {"op": "delete", "id": {"n": 1}}, {"op": "add", "text": ["x"]}, {"op": "delete", "id": "m1"}]}""")
        assertEquals(CuratorOutput.Operations(listOf(MemoryOperation.Add("Drinks tea", "profile"), MemoryOperation.Delete("m1"))), parsed)
    }
}
