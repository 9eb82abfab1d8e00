package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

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
     * Shorter constructors null the leading slots; each kind reads only the slots it needs.
     */
    constructor(fourthArg: Any?, kind: Byte) : this(null, null, null, fourthArg, kind)

    constructor(thirdArg: Any?, fourthArg: Any?, kind: Byte) : this(null, null, thirdArg, fourthArg, kind)

    constructor(secondArg: Any?, thirdArg: Any?, fourthArg: Any?, kind: Byte) :
        this(null, secondArg, thirdArg, fourthArg, kind)

    override suspend fun invoke(input: Any?): Any? {
        // kind picks the branch. Kind 7 (the setup wizard's provider state) is built; the merged library kinds (3 to 6,
        // 8, 10, 12 to 14 and the rest) and the app kinds whose types stand nowhere in the build (0 page capture,
        // 1 diagram to SVG, 2 send, 9 provider rows, 11 runtime call) are not.
        return when (kind.toInt()) {
            7 -> updateProviderState(fourthArg as ProviderSetupViewModel)
            else -> Unit
        }
    }

    private suspend fun updateProviderState(
        viewModel: ProviderSetupViewModel,
    ): Any? {
        val configClient = viewModel.repository
        val repository = viewModel.integrations
        val state = viewModel.uiState
        state.update { it.copy(loading = true, error = null, loadFailed = false) }
        try {
            val providers = repository.listIntegrations()
            val configs = configClient.fetchProviders()
            val presets = configClient.fetchModels()
            val authEntries = repository.listCredentials()
            // Connected providers count, and so does any enabled config except "opencode".
            val hasActiveProvider = providers.any { it.connections.isNotEmpty() } ||
                configs.any { it.id != "opencode" && it.activation == "enabled" }
            // update can run this lambda more than once under contention, so favorites are read
            // each time.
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
}
