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

/** J14-J16 against the stand-in server: the setup wizard's three ways to connect, the default model, disconnect. */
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

    @Test
    fun connectsByKeyOAuthAndCustomProviderAndSetsTheDefaultModel() = StubServer(configHome).use { server ->
        // API key: Anthropic offers a key and a code sign-in, so the method step comes first.
        val keyed = setup(server)
        val anthropic = keyed.uiState.value.providers.first { it.id == "anthropic" }
        keyed.selectIntegration(anthropic)
        assertEquals(SetupScreen.METHOD, keyed.uiState.value.step)
        keyed.selectMethod(anthropic.apiKeyMethod()!!)
        keyed.updateKey("sk-ant-test-1234")
        keyed.connectKey()
        val offered = await { keyed.uiState.value.takeIf { it.step == SetupScreen.MODELS && !it.busy } }.providerModels!!
        assertEquals(listOf("haiku", "sonnet"), offered.map { it.id }.sorted())
        keyed.selectModel(offered.first { it.id == "sonnet" })
        assertTrue(keyed.uiState.value.ready)
        assertEquals(ModelRef("anthropic", "sonnet"), await { runBlocking { selection.lastSelectedNow() } })

        // OAuth in the browser: the stand-in's sign-in page completes the attempt, the poll sees it.
        val browser = setup(server)
        browser.chooseOpenCodeAccount()
        val attempt = await { browser.uiState.value.pendingAuthorization }
        URL(attempt.url).readText()
        await { browser.uiState.value.takeIf { it.step == SetupScreen.MODELS } }
        // OAuth with a code: the page shows it, the user pastes it.
        val code = setup(server)
        code.selectIntegration(code.uiState.value.providers.first { it.id == "anthropic" })
        code.selectMethod(anthropic.oauthMethod()!!)
        val codeAttempt = await { code.uiState.value.pendingAuthorization }
        code.updateOAuthCode(Regex("Your code: (\\w+)").find(URL(codeAttempt.url).readText())!!.groupValues[1])
        code.submitOAuthCode()
        await { code.uiState.value.takeIf { it.step == SetupScreen.MODELS } }
        val oauth = runBlocking { IntegrationApi(clients(server).first).listCredentials() }.filter { it.type == "oauth" }
        assertEquals(listOf("opencode", "anthropic"), oauth.map { it.integrationID })

        // A custom OpenAI-compatible provider is written into opencode.json, and the server then lists its models.
        val custom = setup(server)
        custom.openCustom()
        custom.updateCustomName("My LLM")
        custom.updateCustomBaseUrl("http://127.0.0.1:1234/v1")
        custom.updateCustomKey("local-key")
        custom.updateCustomModels("llama-3, qwen\nllama-3")
        custom.saveCustomProvider()
        val models = await { custom.uiState.value.takeIf { it.step == SetupScreen.MODELS && !it.busy } }.providerModels!!
        assertEquals(listOf("llama-3", "qwen"), models.map { it.id })
        val written = Json.parseToJsonElement(File(configHome, "opencode/opencode.json").readText()).jsonObject
        val settings = written["providers"]!!.jsonObject["my-llm"]!!.jsonObject["settings"]!!.jsonObject
        assertEquals("http://127.0.0.1:1234/v1", settings["baseURL"]!!.jsonPrimitive.content)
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
        assertTrue(loaded.sources.first { it.id == "anthropic" }.connected)
        providers.disconnect("anthropic")
        val after = await { providers.state.value.takeIf { it.message != null && !it.loading } }
        assertEquals("Disconnected Anthropic", after.message)
        assertTrue(after.credentials.isEmpty())
        assertTrue(!after.sources.first { it.id == "anthropic" }.connected)
    }
}
