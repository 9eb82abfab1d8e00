/*
 * Drives a step-by-step setup flow through one StateFlow of OnboardingUiState that the UI observes
 * and changes through the public methods. refresh fills the integrations, providers, models and
 * credentials from the repositories. The key, custom-provider and OAuth paths each finish by
 * loading models and moving to the MODELS screen with configured set. OAuth work runs in oauthJob:
 * startOAuth or submitOAuthCode sends a request, then pollOAuth replaces that job with a polling
 * loop. selectModel or skip ends the flow by setting done.
 */
package dev.opencode.android.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.model.CredentialSummary
import dev.opencode.android.model.IntegrationMethod
import dev.opencode.android.model.IntegrationSummary
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.OAuthAttempt
import dev.opencode.android.repository.CustomProviderConfigWriter
import dev.opencode.android.repository.IntegrationRepository
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelPreferences
import dev.opencode.android.repository.ProviderRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The class stores nothing itself. Reads go to the repositories, favorites and the last model go
 * to modelPreferences, and custom providers are written through customProviders.
 */
class OnboardingViewModel(
    private val integrations: IntegrationRepository,
    private val providers: ProviderRepository,
    private val customProviders: CustomProviderConfigWriter,
    private val modelPreferences: ModelPreferences,
    private val catalog: ModelCatalogRepository,
) : ViewModel() {
    /**
     * Every change goes through update with copy, so each method replaces only the fields it names
     * and keeps the rest of the screen state.
     */
    private val _state = MutableStateFlow(OnboardingUiState())
    val state: StateFlow<OnboardingUiState> = _state.asStateFlow()
    /**
     * Only the first call to load runs refresh; later calls return at once, while refresh itself
     * can still be called directly.
     */
    private var started = false
    /**
     * loadJob keeps the latest refresh, and oauthJob keeps the current OAuth start, submit or poll
     * coroutine. back, skip and onCleared cancel oauthJob, and each new OAuth step cancels the one
     * before it.
     */
    private var loadJob: Job? = null
    private var oauthJob: Job? = null

    fun load() {
        if (started) return
        started = true
        refresh()
    }

    fun refresh() {
        // Cancelling the previous load stops an older, slower refresh from writing its results
        // over a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _state.update { it.copy(loading = true, error = null) }
            // The four repository calls run one after another. If any of them throws, none of the
            // loaded lists reach the state, and onFailure only clears loading and sets the error.
            runCatching {
                val itemsValue = integrations.integrations()
                val providersValue = providers.providers()
                val modelsValue = providers.models()
                val credentialsValue = integrations.credentials()
                // Configured once any integration is connected or a non-default provider is enabled.
                val hasActivatedProvider = itemsValue.any { it.isConnected } || providersValue.any { provider ->
                    provider.id != "opencode" && provider.activation == "enabled"
                }
                // Favorites are read from modelPreferences at the same moment, so they arrive in
                // the same update as the lists.
                _state.update {
                    it.copy(
                        loading = false,
                        integrations = itemsValue,
                        providers = providersValue,
                        models = modelsValue,
                        credentials = credentialsValue,
                        favorites = modelPreferences.favorites(),
                        configured = hasActivatedProvider,
                    )
                }
            }.onFailure { error ->
                if (error is CancellationException) throw error
                // Cancellation is rethrown just before this line, so a refresh replaced by a newer
                // one writes no error and leaves loading to the newer run.
                _state.update { it.copy(loading = false, error = error.userMessage()) }
            }
        }
    }

    fun updateSearch(value: String) {
        _state.update { it.copy(searchQuery = value) }
    }

    fun openProviders() {
        _state.update { it.copy(screen = OnboardingScreen.PROVIDERS, error = null) }
    }

    fun openCustom() {
        _state.update { it.copy(screen = OnboardingScreen.CUSTOM, error = null) }
    }

    fun openGo() {
        // The lookup uses only the integrations already in state. If "opencode-go" is absent or
        // has no key method, only the error is set and the screen does not change.
        val go = _state.value.integrations.firstOrNull { it.id == "opencode-go" }
        val method = go?.keyMethod()
        if (go == null || method == null) {
            _state.update { it.copy(error = "OpenCode Go is not available in this runtime.") }
        } else {
            // keyInput is cleared so that a key typed earlier does not carry over into this form.
            _state.update { it.copy(screen = OnboardingScreen.GO, selected = go, keyInput = "", error = null) }
        }
    }

    fun openConnections() {
        _state.update { it.copy(screen = OnboardingScreen.CONNECTIONS, error = null) }
        // Opening the connections screen reloads everything, so the credential list shown is
        // current.
        refresh()
    }

    fun back() {
        // Cancelling first stops any polling loop from writing OAuth messages or errors after the
        // user leaves.
        oauthJob?.cancel()
        // For example, KEY or OAUTH goes back to PROVIDERS, while GO and MODELS go straight to
        // CHOOSE.
        val screen = when (_state.value.screen) {
            OnboardingScreen.PROVIDERS,
            OnboardingScreen.CUSTOM,
            OnboardingScreen.CONNECTIONS -> OnboardingScreen.CHOOSE
            OnboardingScreen.KEY,
            OnboardingScreen.OAUTH -> OnboardingScreen.PROVIDERS
            OnboardingScreen.GO,
            OnboardingScreen.MODELS -> OnboardingScreen.CHOOSE
            OnboardingScreen.CHOOSE -> OnboardingScreen.CHOOSE
        }
        // Clearing selected also makes modelsForSelection return every model afterwards.
        _state.update {
            it.copy(screen = screen, selected = null, oauth = null, oauthInstructions = null, error = null)
        }
    }

    fun selectIntegration(integration: IntegrationSummary) {
        // When an integration offers both kinds, the key method wins over OAuth.
        val key = integration.keyMethod()
        if (key != null) {
            _state.update { it.copy(screen = OnboardingScreen.KEY, selected = integration, keyInput = "", error = null) }
            return
        }
        val oauth = integration.oauthMethod()
        if (oauth != null) {
            startOAuth(integration, oauth)
            return
        }
        _state.update { it.copy(error = "This provider does not expose a supported connection method.") }
    }

    fun chooseOpenCodeAccount() {
        // If no integration has the id "opencode", the first integration offering any OAuth method
        // is used instead.
        val item = _state.value.integrations.firstOrNull { it.id == "opencode" }
            ?: _state.value.integrations.firstOrNull { it.oauthMethod() != null }
        if (item == null) {
            _state.update { it.copy(error = "OpenCode sign-in is not available in this runtime.") }
        } else {
            val oauth = item.oauthMethod()
            if (oauth != null) startOAuth(item, oauth) else _state.update {
                it.copy(error = "This runtime has no OpenCode sign-in method.")
            }
        }
    }

    fun updateKey(value: String) {
        _state.update { it.copy(keyInput = value, error = null) }
    }

    fun connectKey() {
        // The state is read once here, so the coroutine uses the key and the selection as they
        // were at the moment of the call.
        val current = _state.value
        val selected = current.selected ?: return
        if (current.keyInput.isBlank()) {
            _state.update { it.copy(error = "Enter an API key.") }
            return
        }
        // The blank-key check runs before the busy check, so an empty key always shows its error,
        // even while a request is running.
        if (current.busy) return
        viewModelScope.launch {
            _state.update { it.copy(busy = true, error = null) }
            runCatching {
                // The chain runs in order: save the key, read this provider's models, and if none
                // are found, wait 700 ms and read them once more. If any step throws, the later
                // steps are skipped and the flow lands in onFailure.
                integrations.connectKey(selected.id, current.keyInput)
            }.mapCatching {
                val providerModels = providers.models().filter { it.providerID == selected.id }
                if (providerModels.isNotEmpty()) {
                    providerModels
                } else {
                    // Give the runtime a moment to load the new provider's models.
                    delay(700)
                    // For example, if provider "x" returns no models at first but three after the
                    // delay, those three lead to the MODELS screen.
                    providers.models().filter { it.providerID == selected.id }
                }
            }.mapCatching { providerModels ->
                if (providerModels.isEmpty()) {
                    // In this case the key has already been saved, yet the screen stays on KEY and
                    // configured is not set.
                    _state.update {
                        it.copy(
                            busy = false,
                            error = "The key was saved, but no models were returned. Check the key or the provider status.",
                        )
                    }
                } else {
                    // The full model list is fetched again so that the state holds every
                    // provider's models; modelsForSelection narrows them by the selected provider.
                    val allModels = providers.models()
                    _state.update {
                        it.copy(
                            busy = false,
                            models = allModels,
                            screen = OnboardingScreen.MODELS,
                            keyInput = "",
                            configured = true,
                            error = null,
                        )
                    }
                }
            }.onFailure { error ->
                _state.update { it.copy(busy = false, error = error.userMessage()) }
            }
        }
    }

    fun updateOAuthCode(value: String) {
        _state.update { it.copy(oauthCode = value) }
    }

    /**
     * Without a selected integration and an active attempt, the call returns without a message.
     */
    fun submitOAuthCode() {
        val current = _state.value
        val selected = current.selected ?: return
        val oauth = current.oauth ?: return
        if (current.oauthCode.isBlank()) {
            _state.update { it.copy(error = "Paste the code from the browser.") }
            return
        }
        // Cancelling here stops the poll loop that startOAuth began. After the code is accepted,
        // onSuccess starts polling again through pollOAuth.
        oauthJob?.cancel()
        oauthJob = viewModelScope.launch {
            _state.update { it.copy(busy = true, error = null) }
            runCatching {
                integrations.completeOAuth(selected.id, oauth.attemptID, current.oauthCode)
            }.onSuccess {
                _state.update { it.copy(busy = false, oauthInstructions = "Completing sign-in…") }
                pollOAuth(selected, oauth)
            }.onFailure { error ->
                if (error is CancellationException) throw error
                _state.update { it.copy(busy = false, error = error.userMessage()) }
            }
        }
    }

    fun updateCustomName(value: String) {
        _state.update { it.copy(customName = value, error = null) }
    }

    fun updateCustomBaseUrl(value: String) {
        _state.update { it.copy(customBaseUrl = value, error = null) }
    }

    fun updateCustomKey(value: String) {
        _state.update { it.copy(customKey = value, error = null) }
    }

    fun updateCustomModels(value: String) {
        _state.update { it.copy(customModels = value, error = null) }
    }

    /**
     * The four custom fields are passed through exactly as typed. Any exception from addProvider
     * or providers.models becomes the error message.
     */
    fun saveCustomProvider() {
        val current = _state.value
        if (current.busy) return
        viewModelScope.launch {
            _state.update { it.copy(busy = true, error = null) }
            runCatching {
                customProviders.addProvider(
                    current.customName,
                    current.customBaseUrl,
                    current.customKey,
                    current.customModels,
                )
                // A failed catalog refresh does not stop the flow.
                runCatching { catalog.refresh() }
                // This returns every provider's models, unfiltered, and they become the MODELS
                // list.
                providers.models()
            }.onSuccess { providerModels ->
                _state.update {
                    // Only customKey is cleared; the name, base URL and model fields stay as they
                    // were.
                    it.copy(
                        busy = false,
                        models = providerModels,
                        screen = OnboardingScreen.MODELS,
                        customKey = "",
                        configured = true,
                        error = null,
                    )
                }
            }.onFailure { error ->
                _state.update { it.copy(busy = false, error = error.userMessage()) }
            }
        }
    }

    fun selectModel(model: ModelSummary) {
        // The model reference is saved, and the flow is marked done without checking the model
        // against the loaded list.
        modelPreferences.saveLastModel(model.ref())
        _state.update { it.copy(done = true) }
    }

    fun toggleFavorite(model: ModelSummary) {
        modelPreferences.toggleFavorite(model.ref())
        // Favorites are read back after the toggle, so the state matches what modelPreferences
        // stores.
        _state.update { it.copy(favorites = modelPreferences.favorites()) }
    }

    fun skip() {
        oauthJob?.cancel()
        // Skipping sets both flags, so the UI can tell a skipped finish from one where a model was
        // chosen.
        _state.update { it.copy(skipped = true, done = true) }
    }

    fun removeCredential(credential: CredentialSummary) {
        // This coroutine is not tracked by a job and does not set busy. On success, refresh
        // reloads every list, including the credentials.
        viewModelScope.launch {
            runCatching {
                integrations.removeCredential(credential.id)
                // A failed catalog refresh does not stop the flow.
                runCatching { catalog.refresh() }
            }.onSuccess { refresh() }
                .onFailure { error -> _state.update { it.copy(error = error.userMessage()) } }
        }
    }

    fun modelsForSelection(): List<ModelSummary> {
        val current = _state.value
        // With no selected integration, all models are returned; otherwise only those whose
        // providerID matches its id.
        val providerId = current.selected?.id ?: return current.models
        return current.models.filter { it.providerID == providerId }
    }

    /**
     * The screen switches to OAUTH and busy is set before the request. oauth is set to null, so
     * submitOAuthCode returns early until an attempt arrives.
     */
    private fun startOAuth(integration: IntegrationSummary, method: IntegrationMethod.OAuth) {
        oauthJob?.cancel()
        oauthJob = viewModelScope.launch {
            _state.update {
                it.copy(
                    busy = true,
                    selected = integration,
                    screen = OnboardingScreen.OAUTH,
                    oauth = null,
                    oauthInstructions = "Starting sign-in…",
                    error = null,
                )
            }
            runCatching {
                integrations.startOAuth(integration.id, method.id)
            }.onSuccess { attempt ->
                _state.update {
                    it.copy(
                        busy = false,
                        oauth = attempt,
                        oauthInstructions = attempt.instructions.ifBlank { "Waiting for the browser…" },
                    )
                }
                // This call runs inside oauthJob, and pollOAuth cancels that same job before
                // starting the loop. Nothing else follows in this coroutine.
                pollOAuth(integration, attempt)
            }.onFailure { error ->
                if (error is CancellationException) throw error
                _state.update { it.copy(busy = false, error = error.userMessage()) }
            }
        }
    }

    private fun pollOAuth(integration: IntegrationSummary, attempt: dev.opencode.android.model.OAuthAttempt) {
        oauthJob?.cancel()
        oauthJob = viewModelScope.launch {
            // The deadline is 5 × 60,000 = 300,000 ms ahead. With a 2,000 ms wait before each
            // check, that allows about 150 status checks.
            val deadline = System.currentTimeMillis() + 5 * 60_000L
            while (isActive && System.currentTimeMillis() < deadline) {
                delay(2_000)
                // A failed status check does not end the loop. Its message is shown as part of the
                // waiting text and polling goes on until the deadline, while cancellation is
                // rethrown.
                val statusAttempt = runCatching { integrations.oauthStatus(integration.id, attempt.attemptID) }
                val statusError = statusAttempt.exceptionOrNull()
                if (statusError is CancellationException) throw statusError
                if (statusError != null) {
                    _state.update { it.copy(oauthInstructions = "Waiting… (${statusError.userMessage()})") }
                    continue
                }
                val statusResult = statusAttempt.getOrThrow()
                _state.update { it.copy(oauthInstructions = statusResult.message ?: statusResult.status) }
                // Any status other than "complete", "failed" or "expired" simply continues the
                // loop.
                when (statusResult.status) {
                    "complete" -> {
                        // A failed catalog refresh does not stop the flow.
                        runCatching { catalog.refresh() }
                        // Unlike connectKey, the models here are not filtered by provider. The
                        // list is fetched once more after 700 ms only if it is completely empty.
                        val selectedModels = runCatching {
                            var loadedModels = providers.models()
                            if (loadedModels.isEmpty()) {
                                delay(700)
                                loadedModels = providers.models()
                            }
                            loadedModels
                        }.getOrElse { error ->
                            if (error is CancellationException) throw error
                            // Sign-in has finished at this point, so configured is set even though
                            // the models could not be loaded, and the screen stays on OAUTH.
                            _state.update { it.copy(configured = true, oauth = null, error = error.userMessage()) }
                            return@launch
                        }
                        _state.update {
                            it.copy(screen = OnboardingScreen.MODELS, models = selectedModels, configured = true, oauth = null, error = null)
                        }
                        return@launch
                    }
                    "failed", "expired" -> {
                        // Without a server message, the status is used in the text, for example
                        // "Sign-in expired.".
                        _state.update { it.copy(error = statusResult.message ?: "Sign-in ${statusResult.status}.") }
                        return@launch
                    }
                }
            }
            // This runs once the deadline passes without a complete, failed or expired status.
            _state.update { it.copy(error = "Sign-in timed out. Start again when you are ready.") }
        }
    }

    /**
     * When the message is null or blank, the exception's simple class name is used, so an
     * IOException with no message shows "IOException".
     */
    private fun Throwable.userMessage(): String = message?.takeIf { it.isNotBlank() } ?: javaClass.simpleName

    /**
     * Both jobs are cancelled explicitly before the base cleanup runs.
     */
    override fun onCleared() {
        oauthJob?.cancel()
        loadJob?.cancel()
        super.onCleared()
    }
}
