package unnamed

import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import javax.tools.ToolProvider
import okhttp3.OkHttpClient
import org.junit.Assert.fail

/**
 * The Google sign-in and Drive stand-in (stubs/drive), run as a process on 127.0.0.1, and the OkHttpClient a test gives
 * its DriveAuthManager as transport: it sends the app's requests for Google's hosts to the stand-in's port.
 */
class DriveStandIn : AutoCloseable {
    val port = ServerSocket(0).use { it.localPort }
    private val process: Process

    val client: OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url
        val google = url.host == "oauth2.googleapis.com" || url.host == "www.googleapis.com" || url.host == "accounts.google.com"
        chain.proceed(if (google) chain.request().newBuilder().url(url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build() else chain.request())
    }.build()

    init {
        val testClasses = System.getProperty("java.class.path").split(File.pathSeparator).first { it.trimEnd('/').endsWith("test-classes") }
        var classes = File(testClasses).parentFile.resolve("stub-classes")
        if (!File(classes, "stubs/drive/Main.class").isFile) {
            // Built here until the build compiles stubs/drive next to stubs/server.
            classes = Files.createTempDirectory("drive-stand-in").toFile()
            val sources = File("stubs/drive/src").walkTopDown().filter { it.name.endsWith(".java") }.map { it.path }.toList()
            check(ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.path, *sources.toTypedArray()) == 0)
        }
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(java, "-cp", classes.path, "stubs.drive.Main", "--port", port.toString())
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        val end = System.currentTimeMillis() + 20_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            if (System.currentTimeMillis() > end) fail("the Drive stand-in did not start")
            Thread.sleep(100)
        }
    }

    override fun close() {
        process.destroy()
    }
}
