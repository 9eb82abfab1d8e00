package unnamed

import android.os.Looper
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The agent-server stand-in (stubs/server, built into stub-classes next to the test classes), run as a process on 127.0.0.1. */
class StubServer(configHome: File? = null) : AutoCloseable {
    val port = ServerSocket(0).use { it.localPort }
    val password = "test-password"
    /** The stand-in's workspace (its working directory). */
    val workspace: File = Files.createTempDirectory("workspace").toFile()
    private val process: Process

    init {
        val testClasses = System.getProperty("java.class.path").split(File.pathSeparator).first { it.trimEnd('/').endsWith("test-classes") }
        val classes = File(testClasses).parentFile.resolve("stub-classes")
        val java = File(System.getProperty("java.home"), "bin/java").path
        val command = listOf(java, "-cp", classes.path, "stubs.server.Main", "serve", "--hostname", "127.0.0.1", "--port", port.toString())
        process = ProcessBuilder(command).directory(workspace).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).apply {
                environment()["OPENCODE_SERVER_PASSWORD"] = password
                // The config directory holding opencode/opencode.json, as the app's runtime binds it.
                if (configHome != null) environment()["XDG_CONFIG_HOME"] = configHome.path
            }.start()
        val end = System.currentTimeMillis() + 20_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            if (System.currentTimeMillis() > end) fail("the stand-in server did not start")
            Thread.sleep(100)
        }
    }

    override fun close() {
        process.destroy()
    }

    companion object {
        /** Runs the main looper (view-model coroutines resume there) until [value] gives a result. */
        fun <T> await(value: () -> T?): T {
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                value()?.let { return it }
                Thread.sleep(20)
            }
            fail("timed out")
            throw IllegalStateException()
        }
    }
}
