/*
 * Checks ServerSupervisor's restart loop with a launcher whose proot is a shell script that prints
 * crashed and exits with status 3. launcher writes the installed runtime under a temporary root,
 * points nativeLibraryDir at that script and two empty libraries, and builds a RuntimeInstaller
 * whose downloader and rootfs source do no work. The supervisor runs on Dispatchers.Default while
 * a watcher records each ServerLaunching state it sees. Once attempt 2 appears, the test stops
 * everything and checks the recorded delays, the final state and the shared log.
 */
package dev.opencode.android.service

import android.app.Application
import dev.opencode.android.runtime.InstalledManifest
import dev.opencode.android.runtime.RootfsSource
import dev.opencode.android.runtime.RuntimeDownloader
import dev.opencode.android.runtime.RuntimeInstaller
import dev.opencode.android.runtime.RuntimeLog
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AppDirectories
import unnamed.DispatcherSet
import unnamed.PasswordStore
import unnamed.ServerEnvironment
import unnamed.ServerEventSink
import unnamed.ServerLauncher
import unnamed.ServerLaunching
import unnamed.ServerLogFile
import unnamed.ServerStopped
import unnamed.ServerSupervisor

/** A server process that dies is started again by the supervisor, with a doubling backoff. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerSupervisorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = Files.createTempDirectory("server").toFile()
    private val release = DispatcherSet("x86_64", emptyList(), "", 0L, "opencode-sha", 4L, "rootfs.tgz", "rootfs-sha", 0L, "lib/ld-musl-x86_64.so.1")

    // An installed runtime as the installer leaves it, and native libraries whose proot exits at once.
    private fun launcher(log: ServerLogFile): ServerLauncher {
        val version = File(root, "runtime/2.2.5")
        for (path in listOf("rootfs/bin/sh", "rootfs/usr/bin/git", "rootfs/lib/ld-musl-x86_64.so.1", "rootfs/etc/ssl/certs/ca-certificates.crt")) {
            File(version, path).apply { parentFile!!.mkdirs() }.writeText("x")
        }
        File(version, "opencode").writeText("bin\n")
        File(version, "installed.json").writeText(Json.encodeToString(InstalledManifest.serializer(), InstalledManifest("opencode-sha", "rootfs-sha", 0L)))
        File(root, "runtime/current").writeText("2.2.5\n")
        val lib = File(root, "lib").apply { mkdirs() }
        // setExecutable lets the script run; its output must later show up in the log as a line
        // ending in crashed.
        File(lib, "libproot.so").apply { writeText("#!/bin/sh\necho crashed\nexit 3\n") }.setExecutable(true)
        File(lib, "libloader.so").writeText("")
        File(lib, "libtalloc.so.2.so").writeText("")
        context.applicationInfo.nativeLibraryDir = lib.absolutePath

        AndroidKeyStoreStandIn.install()
        val directories = AppDirectories(root, release)
        // The downloader returns the destination untouched and the rootfs source is empty, so an
        // install attempt here changes nothing.
        val installer = RuntimeInstaller(directories, release, RuntimeDownloader { _, _, d, _ -> d }, RootfsSource { _, _ -> }, RuntimeLog())
        // The supervisor gets the same log, so lines from both end up in the list checked at the
        // end.
        return ServerLauncher(ServerEnvironment(context, directories, RuntimeLog()), installer, PasswordStore(context), log)
    }

    @Test
    fun crashedServerIsRestartedWithBackoff() = runBlocking {
        val sink = ServerEventSink()
        val log = ServerLogFile(File(root, "logs"))
        val scope = CoroutineScope(Dispatchers.Default)
        val supervisor = ServerSupervisor(scope, sink, log, launcher(log), ServerHealthClient(), LoopbackGuard())
        val retries = mutableListOf<ServerLaunching>()
        // Started before supervisor.start so the first retry state is not missed.
        val watcher = launch(Dispatchers.Default) { sink.state.collect { if (it is ServerLaunching) retries += it } }

        supervisor.start()
        // The retry delays expected are 1000 ms and then 2000 ms, each double the one before; 20
        // seconds covers those waits and the launches.
        withTimeout(20_000L) { sink.state.first { it is ServerLaunching && it.attempt == 2 } }
        supervisor.stop()
        watcher.cancel()

        assertEquals(listOf(1000L, 2000L), retries.take(2).map { it.delayMs })
        assertEquals(ServerStopped, sink.state.value)
        val lines = log.logScope.value as List<*>
        // Each launch logs a starting line, so two or more show that the process was started
        // again.
        assertTrue(lines.count { (it as String).contains("starting opencode serve") } >= 2)
        assertTrue(lines.any { (it as String).endsWith(" crashed") })
    }
}
