/*
 * Starts Koin with test AppDirectories, an OpenCodeApiClient on the running StubServer and the
 * app's dataModule, so ZipExportJob can resolve its dependencies. The test seeds one artifact and
 * one memory file on disk and one chat on the server. It runs the export into an in-memory stream
 * and unzips every entry into a map. It then checks the returned manifest, the reported phases,
 * the entry names and contents, and manifest.json.
 */
package unnamed

import android.app.Application
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** "Export all data" writes the chats (JSON and Markdown), artifacts, memory files and the manifest into one zip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZipExportJobTest {
    /**
     * Koin is global, and startKoin fails if Koin is already running, so it is stopped after each
     * test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun exportsChatsArtifactsMemoryAndManifest() = StubServer().use { server ->
        val context = RuntimeEnvironment.getApplication()
        val sink = ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }
        startKoin {
            androidContext(context)
            modules(module {
                single { AppDirectories(context.filesDir, RuntimeArtifacts.X86_64_RUNTIME) }
                single { OpenCodeApiClient(OpenCodeClient(sink)) }
            }, dataModule)
        }
        val koin = GlobalContext.get()
        val dirs = koin.get<AppDirectories>()
        // The artifact sits in its own folder and is named index.html. The export names it after
        // that folder, so it is expected at artifacts/clock/clock.html.
        File(dirs.workspaceDir, "artifacts/clock/index.html").apply { parentFile!!.mkdirs() }.writeText("<p>clock</p>")
        File(dirs.memoryDir, "facts.md").apply { parentFile!!.mkdirs() }.writeText("- likes tea")
        runBlocking { SessionRepository(koin.get()).createSession("Trip plans", null, null, null) }

        val out = ByteArrayOutputStream()
        val phases = ArrayList<ExportPhase>()
        // The settings callback receives each progress update, and only its phase is kept, in
        // order.
        val manifest = runBlocking { ZipExportJob(out, true, koin.get(), ExportSettings { phases += it.phase }).execute() }

        val entries = LinkedHashMap<String, String>()
        ZipInputStream(out.toByteArray().inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entries[it.name] = zip.readBytes().decodeToString() }
        }
        assertEquals(listOf(1, 1, 1), listOf(manifest.chatCount, manifest.artifactCount, manifest.memoryFileCount))
        assertTrue(manifest.errors.isEmpty())
        // CHATS is reported twice for the one chat, then ARTIFACTS and MEMORY once each.
        assertEquals(listOf(ExportPhase.CHATS, ExportPhase.CHATS, ExportPhase.ARTIFACTS, ExportPhase.MEMORY), phases)
        val markdown = entries.entries.single { it.key.startsWith("chats/") && it.key.endsWith(".md") }.value
        assertTrue(markdown.startsWith("# Trip plans"))
        // The JSON file name holds the title slug trip-plans between underscores.
        assertTrue(entries.keys.any { it.startsWith("chats/") && it.contains("_trip-plans_") && it.endsWith(".json") })
        assertEquals("<p>clock</p>", entries["artifacts/clock/clock.html"])
        assertEquals("- likes tea", entries["memory/facts.md"])
        val written = Json.parseToJsonElement(entries.getValue("manifest.json")).jsonObject
        assertEquals("opencode-android-export", written.getValue("format").jsonPrimitive.content)
        // The count is compared as primitive content, so a numeric 1 reads as "1".
        assertEquals("1", written.getValue("counts").jsonObject.getValue("chats").jsonPrimitive.content)
    }
}
