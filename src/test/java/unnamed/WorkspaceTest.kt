/*
 * Starts one StubServer per test instance, closes it after each test, and builds
 * WorkspaceViewModel on it with the server's workspace directory as the local folder. The test
 * creates src/notes.txt on disk. It then follows the view model from the root listing into src,
 * reads the file through readText, deletes it, and checks the disk.
 */
package unnamed

import android.app.Application
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.StubServer.Companion.await

/** The workspace screen's view model against the stand-in server, whose workspace is the device's workspace folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkspaceTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /** The workspace lists, a folder opens, a file in it reads and is deleted. */
    @Test
    fun listsOpensReadsAndDeletes() {
        File(server.workspace, "src").mkdirs()
        File(server.workspace, "src/notes.txt").writeText("hello workspace\n")
        val sink = ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }
        val api = OpenCodeApiClient(OpenCodeClient(sink))
        val vm = WorkspaceViewModel(RuntimeEnvironment.getApplication(), WorkspaceRemoteSource(api, WorkspacePaths()), api, server.workspace)

        vm.load()
        val root = await { vm.state.value.entries.takeIf { it.isNotEmpty() } }
        // Each entry holds a path relative to the workspace, a directory flag and a size; the
        // folder's size is 0.
        assertEquals(listOf(WorkspaceFileEntry("src", true, 0L)), root)

        vm.openFolder("src")
        val file = await { vm.state.value.entries.firstOrNull() }
        // 16 is the byte length of "hello workspace\n": 15 characters plus the newline.
        assertEquals(WorkspaceFileEntry("src/notes.txt", false, 16L), file)
        assertEquals("hello workspace\n", runBlocking { vm.readText(file) })

        vm.delete(file)
        // The wait needs both a message and an empty folder listing, so it holds until the delete
        // has gone through.
        await { vm.state.value.takeIf { it.message != null && it.entries.isEmpty() } }
        assertFalse(File(server.workspace, "src/notes.txt").exists())
    }
}
