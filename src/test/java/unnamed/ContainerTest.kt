/*
 * Checks the Koin container that KoinSetup configures as the application start uses it. Every
 * listed type must resolve to an instance of exactly that class. The chat view model must take its
 * session id and flag as parameters. The runtime bound as DispatcherSet must follow the ABIs the
 * device reports. The keystore is set up through AndroidKeyStoreStandIn before the container
 * starts. The second test swaps the ABI list for an arm-only one, and it restores the list
 * whatever the outcome.
 */
package unnamed

import android.app.Application
import dev.opencode.android.HostRunner
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.memory.MemoryCurator
import dev.opencode.android.memory.MemorySettings
import dev.opencode.android.memory.MemoryViewModel
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.runtime.InstallViewModel
import dev.opencode.android.runtime.RuntimeInstaller
import dev.opencode.android.runtime.RuntimeLog
import dev.opencode.android.service.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/** The container started as OpenCodeApplication starts it gives every type the start, the service, MainActivity and the screens get. */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class ContainerTest {
    /**
     * Stopping Koin after each test lets the next startKoin run; Koin refuses to start while a
     * container is already running.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun resolvesEachTypeTheProgramGets() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        // createEagerInstances builds the eager singletons inside startKoin, so a failure in any
        // of them fails the test here.
        val koin = startKoin { KoinSetup(app, 17).apply(this); createEagerInstances() }.koin
        val types = listOf(
            // OpenCodeApplication.onCreate, OpenCodeService, MemoryWorker, MainActivity's holders, the receivers
            AppDirectories::class, EventRepository::class, ServerEventSink::class, MemorySettings::class, ChatBridge::class,
            OpencodeConfigStore::class, AgentToolRegistry::class, AgentBrowserService::class, ServerLogFile::class,
            PasswordStore::class, RuntimeInstaller::class, RuntimeLog::class, MemoryCurator::class, ThemeStateHolder::class,
            DriveTokenStore::class, LifecycleSettings::class, BrowserController::class, ChatEventState::class, SessionRepository::class,
            // the screens' view models
            InstallViewModel::class, SessionListViewModel::class, MemoryViewModel::class, ProviderSetupViewModel::class,
            ProviderSettingsViewModel::class, ModelListViewModel::class,
        )
        // The classes are compared for equality, so a binding that yields a subclass or another
        // type fails.
        for (type in types) assertEquals(type, koin.get<Any>(type)::class)
        // The two parameters become the session id and the ephemeral flag, as the next asserts
        // check.
        val chat = koin.get<ChatViewModel> { parametersOf("ses_1", true) }
        assertEquals("ses_1", chat.sessionId)
        assertEquals(true, chat.ephemeral)
        // The chat's preferences must equal the OpenCodeApiClient that the container hands out.
        assertEquals(koin.get<OpenCodeApiClient>(), chat.preferences)
        // The host reports x86_64 and arm64-v8a, as the phones the app is for do.
        assertEquals(RuntimeArtifacts.X86_64_RUNTIME, koin.get<DispatcherSet>())
    }

    @Test
    fun armPhoneGetsTheArmRuntime() {
        val abis = android.os.Build.SUPPORTED_ABIS
        // SUPPORTED_ABIS is a static final field, so it is set by reflection to arm64-v8a alone
        // and restored in finally for the tests that follow.
        ReflectionHelpers.setStaticField(android.os.Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a"))
        try {
            // No createEagerInstances here, so the lookup below builds only what DispatcherSet
            // needs.
            val koin = startKoin { KoinSetup(RuntimeEnvironment.getApplication(), 17).apply(this) }.koin
            // Picked on its own thread: a pick that never ends fails here instead of hanging the run.
            val pick = FutureTask<Any?> { koin.get<DispatcherSet>() }
            // A daemon thread lets the JVM exit even if the lookup never returns; get then gives
            // up after 60 seconds with a TimeoutException.
            Thread(pick).apply { isDaemon = true }.start()
            assertEquals(RuntimeArtifacts.ARM64_RUNTIME, pick.get(60, TimeUnit.SECONDS))
        } finally {
            ReflectionHelpers.setStaticField(android.os.Build::class.java, "SUPPORTED_ABIS", abis)
        }
    }
}
