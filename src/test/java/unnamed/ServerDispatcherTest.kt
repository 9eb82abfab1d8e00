/*
 * Checks two parts of ServerDispatcher. Given a running process and the password, it copies the
 * process output into server.log under a ServerLogFile, replaces the password with <redacted>, and
 * writes a line containing "server output closed" once the output ends. Its readParentPid reads a
 * pid's parent from /proc and gives null for init and for unknown pids.
 */
package unnamed

import android.app.Application
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The server process handle logs the server's output without its password and finds the guest's parent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerDispatcherTest {
    /**
     * Each test instance gets its own temporary directory, which holds the log and the pid-file
     * path.
     */
    private val root = Files.createTempDirectory("handle").toFile()

    @Test
    fun outputIsLoggedWithThePasswordRedacted() {
        val log = ServerLogFile(root)
        val process = ProcessBuilder("sh", "-c", "echo 'listening with s3cret-pass'").redirectErrorStream(true).start()
        ServerDispatcher(process, "s3cret-pass", log, File(root, "server.pid"))
        val file = File(root, "server.log")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 seconds, because the constructor may return before the
        // output is drained. Waiting for the closing line ensures the echoed line is in the file
        // before it is read.
        while (!(file.exists() && file.readText().contains("server output closed"))) {
            check(System.currentTimeMillis() < deadline) { "the output was not drained" }
            Thread.sleep(50)
        }
        val text = file.readText()
        assertTrue(text, text.contains("listening with <redacted>"))
        assertFalse(text.contains("s3cret-pass"))
    }

    @Test
    fun parentPidComesFromProcStatusAndNeverNamesInit() {
        val self = ProcessHandle.current()
        // The JVM's own parent pid from ProcessHandle is the value readParentPid must match.
        assertEquals(self.parent().get().pid().toInt(), ServerDispatcher.readParentPid(self.pid().toInt()))
        // Pid 1 has PPid 0, and a pid without a /proc entry has no status at all.
        assertNull(ServerDispatcher.readParentPid(1))
        assertNull(ServerDispatcher.readParentPid(Int.MAX_VALUE))
    }
}
