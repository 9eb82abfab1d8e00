/*
 * Runs one of several suspend bodies chosen by the kind byte, reading its inputs from the argument
 * slots filled by the constructors. Kind 0 draws the capturer's web view into a scaled-down PNG
 * and returns it Base64-encoded with the view's description, all while holding the capturer's
 * mutex. Kinds 7 and 9 set a view model's state flow to loading, fetch integrations, provider
 * configs, models and credentials in sequence, then write the combined result back, or an error if
 * a fetch fails. Cancellation is rethrown instead of being recorded as an error, and every other
 * kind returns Unit.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import dev.opencode.android.providers.ProviderSource
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * Suspend block whose behaviour is selected by [kind]; the argument slots hold the captured values.
 */
class CoroutineTask(
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private var fourthArg: Any?,
    private val kind: Byte,
) : suspend (Any?) -> Any? {

    /**
     * The shorter constructors fill slots from the end and leave the leading ones null. invoke
     * reads each kind from fixed slots, so a kind needs a constructor that fills the slots it
     * reads.
     */
    constructor(fourthArg: Any?, kind: Byte) : this(null, null, null, fourthArg, kind)

    constructor(thirdArg: Any?, fourthArg: Any?, kind: Byte) : this(null, null, thirdArg, fourthArg, kind)

    constructor(secondArg: Any?, thirdArg: Any?, fourthArg: Any?, kind: Byte) :
        this(null, secondArg, thirdArg, fourthArg, kind)

    /**
     * Kind 0 reads the capturer from thirdArg, which is the slot this constructor fills.
     */
    constructor(capturer: PageCapturer) : this(null, null, capturer, null, 0)

    override suspend fun invoke(input: Any?): Any? {
        // kind picks the branch. Kinds 0 (page capture), 7 (the setup wizard's provider state) and 9 (provider rows)
        // are built; the merged library kinds (3 to 6, 8, 10, 12 to 14 and the rest) and the app kinds whose types
        // stand nowhere in the build (1 diagram to SVG, 2 send, 11 runtime call) are not.
        return when (kind.toInt()) {
            0 -> captureSnapshot(thirdArg as PageCapturer)
            7 -> updateProviderState(fourthArg as ProviderSetupViewModel)
            9 -> loadProviders(fourthArg as ProviderSettingsViewModel)
            else -> Unit
        }
    }

    private suspend fun captureSnapshot(capturer: PageCapturer): PageCapture =
        capturer.mutex.withLock {
            val view = capturer.webView()
            capturer.layoutForCapture(view)
            // Raising each size to at least 1 keeps the scale divisions finite for a view that has
            // not been laid out.
            val width = view.width.coerceAtLeast(1).toFloat()
            val height = view.height.coerceAtLeast(1).toFloat()
            // Scale down to fit 1280x1600 without ever scaling up.
            val scale = Math.min(1280.0f / width, Math.min(1600.0f / height, 1.0f))
            // A 2560x1600 view gets scale min(0.5, min(1.0, 1.0)) = 0.5 and a 1280x800 bitmap. An
            // 800x600 view stays at scale 1.
            val bitmap = Bitmap.createBitmap(
                (width * scale).toInt().coerceAtLeast(1),
                (height * scale).toInt().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Scaling the canvas lets the view draw at its own size into the smaller bitmap.
            canvas.scale(scale, scale)
            view.draw(canvas)
            val bytes = ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
                stream.toByteArray()
            }
            // The bitmap is recycled only after its bytes have been copied into the array.
            bitmap.recycle()
            val details = capturer.describe(view)
            PageCapture(details, Base64.getEncoder().encodeToString(bytes))
        }

    private suspend fun updateProviderState(
        viewModel: ProviderSetupViewModel,
    ): Any? {
        val configClient = viewModel.repository
        val repository = viewModel.integrations
        val state = viewModel.uiState
        // Loading is set and stale errors are cleared before any fetch, so a failure below always
        // replaces them.
        state.update { it.copy(loading = true, error = null, loadFailed = false) }
        try {
            val providers = repository.listIntegrations()
            val configs = configClient.fetchProviders()
            val presets = configClient.fetchModels()
            val authEntries = repository.listCredentials()
            // Configured is true when any integration has a connection, or any config other than
            // the excluded id is enabled.
            val hasActiveProvider = providers.any { it.connections.isNotEmpty() } ||
                configs.any { it.id != "opencode" && it.activation == "enabled" }
            // update may run this lambda again on contention, so favorites() can be called more
            // than once.
            state.update { current ->
                val favoriteIds = viewModel.favoritesStore.favorites()
                // Keep the selection, refreshed from the new list when it is still present.
                val selected = current.selectedProvider?.let { previous ->
                    providers.firstOrNull { it.id == previous.id } ?: previous
                }
                current.copy(
                    loading = false,
                    providers = providers,
                    providerConfigs = configs,
                    models = presets,
                    credentials = authEntries,
                    favorites = favoriteIds,
                    selectedProvider = selected,
                    configured = hasActiveProvider
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it is never shown as a load error.
            throw e
        } catch (e: Throwable) {
            state.update {
                it.copy(
                    loading = false,
                    error = ProviderSetupViewModel.describeError(e),
                    loadFailed = true
                )
            }
        }
        return Unit
    }

    private suspend fun loadProviders(
        viewModel: ProviderSettingsViewModel,
    ): Any? {
        val repository = viewModel.integrations
        val state = viewModel.state
        state.update { it.copy(loading = true, error = null) }
        try {
            val providers = repository.listIntegrations()
            val configs = viewModel.models.fetchProviders()
            val models = viewModel.models.fetchModels()
            val authEntries = repository.listCredentials()
            val authIds = authEntries.map { it.integrationID }.toSet()
            val providersById = providers.associateBy { it.id }
            // These two ids never get a row, but the second one is still looked up below for
            // goConnected.
            val visible = configs.filter { it.id != "opencode" && it.id != "opencode-go" }
            // Custom providers are standalone OpenAI-compatible entries.
            val (custom, standard) = visible.partition { config ->
                config.integrationID == null && config.id != "opencode" && config.id != "opencode-go" &&
                    config.packageName?.contains("openai-compatible") == true
            }
            // The row id is integrationID when it is set, otherwise the config id. A row is
            // disabled only when the provider is absent or has no connections and its config is
            // disabled. Example: a provider with a connection, a config that is not enabled and no
            // key gives true for both enabled and connected.
            val rows = standard.map { config ->
                val id = config.integrationID ?: config.id
                val provider = providersById[id]
                val name = provider?.name ?: config.name
                val enabled = !((provider == null || provider.connections.isEmpty()) && config.activation == "disabled")
                val hasAuth = authIds.contains(id)
                // The row shows connected when it is enabled and holds a key, a connection or an enabled config.
                val connected = provider != null && provider.connections.isNotEmpty() || config.activation == "enabled"
                // A key this app holds makes the row "configured"; the wizard connects a provider by key or sign-in.
                val canConnect = provider != null && provider.methods.any { it is ConnectMethod.ApiKey || it is ConnectMethod.OAuth }
                ProviderSource(id, name, enabled && (connected || hasAuth), "provider", hasAuth, canConnect)
            }.sortedBy { it.name.lowercase() }
            val customRows = custom.map { config ->
                ProviderSource(config.id, config.name, config.activation != "disabled", "custom")
            }.sortedBy { it.name.lowercase() }
            state.update { current ->
                val freeCount = models.count { it.isFree }
                val goProvider = providersById["opencode-go"]
                current.copy(
                    loading = false,
                    freeCount = freeCount,
                    goConnected = goProvider != null && goProvider.connections.isNotEmpty(),
                    sources = rows,
                    customSources = customRows,
                    credentials = authEntries
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // When the exception has no message, a fixed text is shown instead.
            state.update { it.copy(loading = false, error = e.message ?: "Could not load providers.") }
        }
        return Unit
    }
}
