/*
 * Runs OpenCodeService under Robolectric against a real child process. A runtime tree is written
 * under filesDir, the proot libraries are linked from stubs/proot into a temporary
 * nativeLibraryDir, and Koin is started with serverModule plus this test's Context, release and
 * LifecycleSettings. The test watches ServerEventSink's state and pings the server with the port
 * and password that state reports. One test rotates credentials and then stops the service; the
 * other turns on idle stop and moves the main looper's clock past it.
 */
package dev.opencode.android.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import dev.opencode.android.runtime.InstalledManifest
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DispatcherSet
import unnamed.LifecycleSettings
import unnamed.ServerEventSink
import unnamed.ServerRunning
import unnamed.ServerStopped
import unnamed.serverModule

/** The service starts the stand-in server through proot, it answers the health check, rotation restarts it with a new password, and stop stops it; an idle stop chosen while it runs stops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenCodeServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val release = DispatcherSet("x86_64", emptyList(), "", 0L, "opencode-sha", 4L, "rootfs.tgz", "rootfs-sha", 0L, "lib/ld-musl-x86_64.so.1")

    @After
    fun tearDown() {
        // Koin is global; if it were not stopped here, the next test's startKoin would fail
        // because an application is already started.
        stopKoin()
    }

    /** Starts the service over the installed runtime as the installer leaves it, until the server runs. */
    private fun startService(): Pair<OpenCodeService, ServerEventSink> = runBlocking {
        // The installed runtime as the installer leaves it; proot and its libraries are the stand-ins of stubs/proot.
        val version = File(context.filesDir, "runtime/2.2.5")
        for (path in listOf("rootfs/bin/sh", "rootfs/usr/bin/git", "rootfs/lib/ld-musl-x86_64.so.1", "rootfs/etc/ssl/certs/ca-certificates.crt")) {
            File(version, path).apply { parentFile!!.mkdirs() }.writeText("x")
        }
        File(version, "opencode").writeText("bin\n")
        // The manifest's two digest strings are the same ones the release field of this test
        // carries.
        File(version, "installed.json").writeText(Json.encodeToString(InstalledManifest.serializer(), InstalledManifest("opencode-sha", "rootfs-sha", 0L)))
        File(context.filesDir, "runtime/current").writeText("2.2.5\n")
        val lib = Files.createTempDirectory("lib").toFile()
        for (name in listOf("libproot.so", "libloader.so", "libtalloc.so.2.so")) {
            // absoluteFile turns the path under user.dir into a fixed link target, so the links
            // resolve from the temporary directory.
            Files.createSymbolicLink(File(lib, name).toPath(), File(System.getProperty("user.dir"), "stubs/proot/$name").absoluteFile.toPath())
        }
        context.applicationInfo.nativeLibraryDir = lib.absolutePath
        // Installed before Koin builds anything, so keystore use in the graph reaches the
        // in-memory provider.
        AndroidKeyStoreStandIn.install()
        val koin = startKoin { modules(serverModule, module { single<android.content.Context> { context }; single { release }; single { LifecycleSettings(get()) } }) }.koin
        val sink = koin.get<ServerEventSink>()

        val service = Robolectric.buildService(OpenCodeService::class.java, Intent(OpenCodeService.ACTION_START_SERVER)).create().startCommand(0, 1).get()
        withTimeout(60_000L) { sink.state.first { it is ServerRunning } }
        service to sink
    }

    @Test
    fun serviceRunsTheServerUntilStopped() = runBlocking {
        val (service, sink) = startService()
        val running = sink.state.value as ServerRunning
        assertTrue(ServerHealthClient().ping(running.port, running.password))

        // Rotation drops the stored password and restarts the server, which comes back with another one.
        service.onStartCommand(Intent(OpenCodeService.ACTION_ROTATE_CREDENTIALS), 0, 2)
        withTimeout(60_000L) {
            // Keeps looping while the state is not running (null) or still shows the old password.
            while ((sink.state.value as? ServerRunning)?.password.let { it == null || it == running.password }) {
                // The main looper is paused, so its clock is moved on by hand for main-thread
                // work; the real sleep lets the process and background threads make progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
        }
        val rotated = sink.state.value as ServerRunning
        assertTrue(ServerHealthClient().ping(rotated.port, rotated.password))

        service.onStartCommand(Intent(OpenCodeService.ACTION_STOP_SERVER), 0, 3)
        // The stopped state is expected as soon as onStartCommand returns, even before the process
        // has gone.
        assertEquals(ServerStopped, sink.state.value)
        assertTrue(context.getSharedPreferences("lifecycle", 0).getBoolean("user_stopped", false))
        // Polls every 200 ms until the old port stops answering, which shows the process has
        // ended.
        withTimeout(15_000L) { while (ServerHealthClient().ping(rotated.port, rotated.password)) Thread.sleep(200) }
    }

    @Test
    fun idleStopChosenWhileRunningStopsTheServer() {
        val (_, sink) = startService()
        // The settings' idle-stop option while the server runs, with the app in the background.
        val settings = GlobalContext.get().get<LifecycleSettings>()
        settings.prefs.edit().putInt("idle_stop_minutes", 15).apply()
        (settings.idleStopMinutes as MutableStateFlow<Any?>).value = 15
        // With 15 minutes chosen, 14 minutes of main-looper time must leave the server running,
        // and 16 in total must stop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertTrue(sink.state.value is ServerRunning)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(ServerStopped, sink.state.value)
        assertTrue(settings.prefs.getBoolean("idle_stopped", false))
    }
}
