package unnamed

import android.app.Application
import dev.opencode.android.api.OpenCodeApi
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.model.ModelRef
import dev.opencode.android.repository.ChatRepository
import dev.opencode.android.repository.IntegrationRepository
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelPreferences
import dev.opencode.android.repository.ModelSelectionRepository
import dev.opencode.android.repository.ProviderRepository
import java.io.File
import java.net.URL
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.StubServer.Companion.await

/**
 * Against the stand-in server: the setup wizard's three ways to connect, the default model, disconnect. The
 * wizard's buttons and fields call the view model through ActionStateTask and ActionHandler, as ContentLambda4 binds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProviderSetupTest {
    private val context = RuntimeEnvironment.getApplication()
    private val configHome = Files.createTempDirectory("config").toFile()
    private val selection = ModelSelectionRepository(context)

    private fun clients(server: StubServer): Pair<OpenCodeApiClient, OpenCodeClient> {
        val client = OpenCodeClient(ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) })
        return OpenCodeApiClient(client) to client
    }

    private fun setup(server: StubServer): ProviderSetupViewModel {
        val (api, client) = clients(server)
        val catalog = ModelCatalogRepository(context, ProviderRepository(OpenCodeApi(client)), IntegrationRepository(OpenCodeApi(client)), selection)
        return ProviderSetupViewModel(IntegrationApi(api), ModelProviderRepository(api), OpencodeConfigStore(configHome),
            ModelPreferences(context), selection, ChatRepository(catalog)).apply {
            loadProviders()
            await<ProviderSetupState> { uiState.value.takeIf { !it.loading && it.providers.isNotEmpty() } }
        }
    }

    private fun ProviderSetupViewModel.tap(kind: Int) {
        ActionStateTask(0, this, ProviderSetupViewModel::class.java, "", "", 0, kind.toByte()).invoke()
    }

    private fun ProviderSetupViewModel.enter(kind: Int, value: Any) {
        ActionHandler(1, this, ProviderSetupViewModel::class.java, "", "", 0, kind.toByte()).invoke(value)
    }

    @Test
    fun connectsByKeyOAuthAndCustomProviderAndSetsTheDefaultModel() = StubServer(configHome).use { server ->
        // API key: Anthropic offers a key and a code sign-in, so the method step comes first.
        val keyed = setup(server)
        val anthropic = keyed.uiState.value.providers.first { it.id == "anthropic" }
        keyed.enter(18, anthropic)
        assertEquals(SetupScreen.METHOD, keyed.uiState.value.step)
        keyed.enter(19, anthropic.apiKeyMethod()!!)
        keyed.enter(20, "sk-ant-test-1234")
        keyed.tap(21)
        val offered = await { keyed.uiState.value.takeIf { it.step == SetupScreen.MODELS && !it.busy } }.providerModels!!
        assertEquals(listOf("haiku", "sonnet"), offered.map { it.id }.sorted())
        keyed.enter(28, offered.first { it.id == "sonnet" })
        assertTrue(keyed.uiState.value.ready)
        assertEquals(ModelRef("anthropic", "sonnet"), await { runBlocking { selection.lastSelectedNow() } })

        // OAuth in the browser: the stand-in's sign-in page completes the attempt, the poll sees it.
        val browser = setup(server)
        browser.tap(19)
        val attempt = await { browser.uiState.value.pendingAuthorization }
        URL(attempt.url).readText()
        await { browser.uiState.value.takeIf { it.step == SetupScreen.MODELS } }
        // OAuth with a code: the page shows it, the user pastes it.
        val code = setup(server)
        code.enter(18, code.uiState.value.providers.first { it.id == "anthropic" })
        code.enter(19, anthropic.oauthMethod()!!)
        val codeAttempt = await { code.uiState.value.pendingAuthorization }
        code.enter(23, Regex("Your code: (\\w+)").find(URL(codeAttempt.url).readText())!!.groupValues[1])
        code.tap(24)
        await { code.uiState.value.takeIf { it.step == SetupScreen.MODELS } }
        val oauth = runBlocking { IntegrationApi(clients(server).first).listCredentials() }.filter { it.type == "oauth" }
        assertEquals(listOf("opencode", "anthropic"), oauth.map { it.integrationID })

        // A custom OpenAI-compatible provider is written into opencode.json, and the server then lists its models.
        val custom = setup(server)
        custom.tap(26)
        custom.enter(24, "My LLM")
        custom.enter(25, "http://127.0.0.1:1234/v1")
        custom.enter(26, "local-key")
        custom.enter(27, "llama-3, qwen\nllama-3")
        custom.tap(25)
        val models = await { custom.uiState.value.takeIf { it.step == SetupScreen.MODELS && !it.busy } }.providerModels!!
        assertEquals(listOf("llama-3", "qwen"), models.map { it.id })
        val written = Json.parseToJsonElement(File(configHome, "opencode/opencode.json").readText()).jsonObject
        val settings = written["providers"]!!.jsonObject["my-llm"]!!.jsonObject["settings"]!!.jsonObject
        assertEquals("http://127.0.0.1:1234/v1", settings["baseURL"]!!.jsonPrimitive.content)
    }

    @Test
    fun goingBackDuringASignInShowsNoError() = StubServer(configHome).use { server ->
        val wizard = setup(server)
        wizard.tap(19)
        wizard.back()
        await { wizard.oauthJob?.takeIf { it.isCompleted } }
        assertEquals(null, wizard.uiState.value.error)
    }

    @Test
    fun refusesAnEmptyApiKey() = StubServer(configHome).use { server ->
        val wizard = setup(server)
        val anthropic = wizard.uiState.value.providers.first { it.id == "anthropic" }
        wizard.enter(18, anthropic)
        wizard.enter(19, anthropic.apiKeyMethod()!!)
        wizard.enter(20, "   ")
        wizard.tap(21)
        assertEquals("Enter an API key.", wizard.uiState.value.error)
        assertEquals(SetupScreen.KEY, wizard.uiState.value.step)
        assertTrue(wizard.formJob == null && runBlocking { IntegrationApi(clients(server).first).listCredentials() }.isEmpty())
    }

    @Test
    fun disconnectsAProviderAndListsModels() = StubServer(configHome).use { server ->
        val (api, client) = clients(server)
        runBlocking { IntegrationApi(api).connectKey("anthropic", "sk-ant-test-1234", LinkedHashMap()) }
        val catalog = ModelCatalogRepository(context, ProviderRepository(OpenCodeApi(client)), IntegrationRepository(OpenCodeApi(client)), selection)
        val models = ModelListViewModel(ChatRepository(catalog))
        assertTrue(await { models.state.value.takeIf { !it.loading } }.models.any { it.providerID == "anthropic" })

        val providers = ProviderSettingsViewModel(context, IntegrationApi(api), ModelProviderRepository(api))
        providers.load()
        val loaded = await { providers.state.value.takeIf { !it.loading } }
        assertTrue((loaded.sources as List<dev.opencode.android.providers.ProviderSource>).first { it.id == "anthropic" }.connected)
        providers.disconnect("anthropic")
        val after = await { providers.state.value.takeIf { it.message != null && !it.loading } }
        assertEquals("Disconnected Anthropic", after.message)
        assertTrue(after.credentials.isEmpty())
        assertTrue(!(after.sources as List<dev.opencode.android.providers.ProviderSource>).first { it.id == "anthropic" }.connected)
    }
}
