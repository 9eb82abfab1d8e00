/*
 * Checks that a click on the quick-settings tile toggles the server. With nothing running it asks
 * OpenCodeService to start; once the shared ServerEventSink reports a running server, it asks it
 * to stop. The test registers its own sink in Koin before it creates the tile, so the tile reads
 * the state the test sets. tearDown stops Koin so that the next test can start its own.
 */
package dev.opencode.android.system

import android.app.Application
import dev.opencode.android.service.OpenCodeService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ServerEventSink
import unnamed.ServerRunning

/** The quick-settings tile starts a stopped server and stops a running one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerTileServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val sink = ServerEventSink()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun tileStartsAndStopsTheServer() {
        // The sink is bound as a single, so each lookup of ServerEventSink gets this same
        // instance.
        startKoin { modules(module { single { sink } }) }
        val tile = Robolectric.setupService(ServerTileService::class.java)

        tile.onClick()
        assertEquals(OpenCodeService.ACTION_START_SERVER, shadowOf(context).nextStartedService.action)

        // Port 4096 with a password marks the server as running, so the second click asks for a
        // stop.
        sink.sink.value = ServerRunning(4096, "secret")
        tile.onClick()
        assertEquals(OpenCodeService.ACTION_STOP_SERVER, shadowOf(context).nextStartedService.action)
    }
}
