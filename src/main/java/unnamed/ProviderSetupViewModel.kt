package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.api.delete
import dev.opencode.android.api.post
import dev.opencode.android.model.CredentialSummary
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.OAuthAttempt
import dev.opencode.android.repository.ChatRepository
import dev.opencode.android.repository.ModelPreferences
import dev.opencode.android.repository.ModelSelectionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The first-run setup wizard (ContentLambda4 calls it OnboardingViewModel, SuspendActionTask IntegrationAuthViewModel). */
class ProviderSetupViewModel(
    @JvmField val integrations: IntegrationApi,
    @JvmField val repository: ModelProviderRepository,
    private val configStore: OpencodeConfigStore,
    @JvmField val favoritesStore: ModelPreferences,
    @JvmField val modelSelection: ModelSelectionRepository,
    @JvmField val catalog: ChatRepository,
) : ViewModel() {

    companion object {
        private const val MAX_FETCH_RETRIES = 20

        /**
         * Builds one entry per field in field order; a field with no default starts as an empty
         * string.
         */
        fun initialFormValues(fields: List<FormField>): LinkedHashMap<String, String> {
            val values = LinkedHashMap<String, String>()
            for (field in fields) {
                values[field.key] = field.defaultValue.orEmpty()
            }
            return values
        }

        /**
         * Only keys of the given fields survive. Values typed by the user override defaults, and
         * keys in current that no field declares are dropped.
         */
        fun resolveFormValues(fields: List<FormField>, current: Map<String, String>): LinkedHashMap<String, String> {
            val values = initialFormValues(fields)
            for (field in fields) {
                current[field.key]?.let { values[field.key] = it }
            }
            return values
        }

        /** The required fields of a form that have no value yet (ActionStateTask cases 20 and 21). */
        fun missingFields(fields: List<FormField>, values: Map<String, String>): List<FormField> =
            fields.filter { it.required && !it.hidden && it.matches(values) && values[it.key].isNullOrBlank() }

        /** The form values sent with a connect (ModelLoadCoroutine). */
        fun buildOptions(fields: List<FormField>, values: Map<String, String>): LinkedHashMap<String, String> =
            resolveFormValues(fields, values)

        fun describeError(t: Throwable): String =
            t.message?.takeIf { it.isNotBlank() } ?: t::class.java.simpleName

        /** navigate as the decompiled callers make it: bit 1 of mask leaves autoSelect at its default, bit 2 afterPush. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun openStep(viewModel: ProviderSetupViewModel, step: SetupScreen, autoSelect: Boolean, afterPush: Function1<*, *>?, mask: Int) {
            val push = if (mask and 4 != 0 || afterPush == null) { state: ProviderSetupState -> state } else afterPush as (ProviderSetupState) -> ProviderSetupState
            viewModel.navigate(step, if (mask and 2 != 0) true else autoSelect, push)
        }
    }

    private var loadJob: Job? = null
    private var pendingJob: Job? = null
    var oauthJob: Job? = null
        private set
    @JvmField var formJob: Job? = null
    @JvmField var pollJob: Job? = null
    @JvmField var isLocked: Boolean = false
    var pendingSignIn: Pair<String, String>? = null
    @JvmField val stateFlow = MutableStateFlow(ProviderSetupState())
    private val _uiState = stateFlow
    val uiState: MutableStateFlow<ProviderSetupState> get() = stateFlow
    @JvmField val backStack = ArrayDeque<SetupScreen>()
    private val history = backStack

    /**
     * Only these two jobs are cancelled here. The sign-in cancel goes through viewModelScope,
     * which is already being cancelled at this point.
     */
    override fun onCleared() {
        pendingJob?.cancel(); loadJob?.cancel()
    }

    /**
     * A blank or missing message falls back to the exception's simple class name, so the user
     * never sees an empty error.
     */
    fun errorMessage(t: Throwable): String =
        t.message?.takeIf { it.isNotBlank() } ?: t::class.java.simpleName

    fun setInput(value: String) = _uiState.update { it.copy(apiKey = value.trim(), error = null) }

    fun setError(message: String) = _uiState.update { it.copy(error = message, busy = false) }

    fun showError(message: String) = setError(message)

    /**
     * loadJob is left running, so the provider list can still finish loading while a flow is
     * abandoned.
     */
    fun cancelAllJobs() {
        pendingJob?.cancel(); oauthJob?.cancel(); formJob?.cancel(); pollJob?.cancel()
        launchPendingSignIn()
    }

    fun launchPendingSignIn() {
        val (providerId, attemptId) = pendingSignIn ?: return
        // Cleared before launching, so each attempt is cancelled at most once even when several
        // paths call this.
        pendingSignIn = null
        viewModelScope.launch { cancelSignIn(providerId, attemptId) }
    }

    fun reset() {
        cancelAllJobs()
        _uiState.update { it.copy(busy = false, skipped = true, ready = true) }
    }

    fun navigateBack() {
        cancelAllJobs()
        val prev = history.removeLastOrNull()
        if (prev == null) {
            // With no history, a non-root step closes the sheet. On CHOOSE, nothing happens.
            if (_uiState.value.step != SetupScreen.CHOOSE) {
                _uiState.update { it.copy(busy = false, skipped = true, ready = true) }
            }
            return
        }
        // Going back to one of the listing steps drops the selected provider and method.
        val resetsSelection = prev == SetupScreen.CHOOSE ||
            prev == SetupScreen.PROVIDERS ||
            prev == SetupScreen.CONNECTIONS
        // The method is kept only when returning to a step past METHOD. Form values survive only
        // when returning to FORM itself.
        _uiState.update {
            it.copy(
                step = prev,
                busy = false,
                selectedProvider = if (resetsSelection) null else it.selectedProvider,
                selectedMethod = if (!resetsSelection && prev != SetupScreen.METHOD) it.selectedMethod else null,
                apiKey = "",
                pendingAuthorization = null,
                status = null,
                authCode = "",
                fieldValues = if (prev == SetupScreen.FORM) it.fieldValues else emptyMap(),
                error = null,
                noModelsReturned = false,
                notice = null,
                providerModels = null,
                canGoBack = history.isNotEmpty() || prev != SetupScreen.CHOOSE,
            )
        }
    }

    /**
     * Polls the provider list until it contains [providerId], keeping the last known list when a fetch fails.
     */
    suspend fun awaitProvider(providerId: String): List<Integration> {
        // Starts from the current connections, so a fetch that fails on every try returns that
        // list unchanged.
        var latest = _uiState.value.providers
        // 20 tries with 250 ms between them, about 5 seconds in all. The last list is returned
        // even if the provider never appears.
        for (attempt in 0 until MAX_FETCH_RETRIES) {
            latest = runCatching { integrations.listIntegrations() }.getOrDefault(latest)
            if (latest.any { it.id == providerId }) return latest
            delay(250L)
        }
        return latest
    }

    /**
     * Fetches the provider list up to three times and returns the connected entries for [providerId].
     */
    suspend fun fetchConnectedEntries(providerId: String): List<Integration> {
        for (attempt in 0 until 3) {
            val entries = runCatching { integrations.listIntegrations() }.getOrNull()
            if (entries != null) {
                // Every successful fetch refreshes connections, even when the provider is not yet
                // connected.
                _uiState.update { it.copy(providers = entries) }
                val connected = entries.filter { it.id == providerId && it.connections.isNotEmpty() }
                if (connected.isNotEmpty()) return connected
            }
            if (attempt < 2) {
                // Waits 700 ms, then 1400 ms. There is no wait after the third try.
                delay((attempt + 1) * 700L)
            }
        }
        return emptyList()
    }

    fun loadProviders(): Job {
        // Cancelling the earlier load keeps an older, slower response from overwriting a newer
        // list.
        loadJob?.cancel()
        val job = viewModelScope.launch {
            refresh()
        }
        loadJob = job
        return job
    }

    fun navigate(step: SetupScreen, autoSelect: Boolean = true, afterPush: (ProviderSetupState) -> ProviderSetupState = { it }) {
        val current = _uiState.value.step
        // The current step is recorded only when moving to a different step with autoSelect set.
        if (autoSelect && current != step) history.addLast(current)
        _uiState.update {
            // afterPush runs after the base fields are set, so it can override them.
            afterPush(
                it.copy(
                    step = step,
                    error = null,
                    busy = false,
                    notice = null,
                    canGoBack = history.isNotEmpty() || step != SetupScreen.CHOOSE,
                )
            )
        }
    }

    fun selectProvider(provider: Integration, autoSelect: Boolean) {
        val methods = provider.supportedMethods()
        if (methods.isEmpty()) {
            setError("This provider does not expose a supported connection method.")
            return
        }
        if (methods.size > 1) {
            navigate(SetupScreen.METHOD, autoSelect) { it.copy(selectedProvider = provider) }
            return
        }
        handleConnectionMethod(provider, methods.single(), autoSelect)
    }

    fun handleConnectionMethod(provider: Integration, method: ConnectMethod, autoSelect: Boolean) {
        when (method) {
            is ConnectMethod.ApiKey -> navigate(SetupScreen.KEY, autoSelect) { it.copy(selectedProvider = provider, selectedMethod = method) }
            is ConnectMethod.OAuth -> {
                val fields = method.params
                val defaults = initialFormValues(fields)
                // A form is only needed when some field must be filled in by the user.
                if (fields.any { it.required }) {
                    navigate(SetupScreen.FORM, autoSelect) {
                        it.copy(selectedProvider = provider, selectedMethod = method, fieldValues = defaults)
                    }
                    return
                }
                // Storing the defaults lets startOAuth resolve them from the state when no form is
                // shown.
                _uiState.update { it.copy(selectedProvider = provider, selectedMethod = method, fieldValues = defaults) }
                startOAuth(provider, method, autoSelect)
            }
            else -> setError("This connection method is not supported on Android.")
        }
    }

    fun startOAuth(provider: Integration, method: ConnectMethod.OAuth, autoSelect: Boolean) {
        // Any earlier attempt and its server-side sign-in are cancelled before a new one starts.
        pendingJob?.cancel()
        oauthJob?.cancel()
        launchPendingSignIn()
        // Skipping navigate when already on OAUTH keeps the current error and notice, which
        // navigate would clear.
        if (_uiState.value.step != SetupScreen.OAUTH) {
            navigate(SetupScreen.OAUTH, autoSelect)
        }
        val values = resolveFormValues(method.params, _uiState.value.fieldValues)
        oauthJob = viewModelScope.launch {
            runCatching { authorize(provider, method, values) }
                .onFailure { if (it !is CancellationException) setError(errorMessage(it)) }
        }
    }


    /** Loads the integrations, provider configs, models, credentials and favourites (CoroutineTask kind 7). */
    suspend fun refresh() {
        CoroutineTask(this, 7.toByte()).invoke(null)
    }

    /** The models of one provider; read once more after 700 ms while the runtime loads a new provider. */
    suspend fun loadModels(providerId: String): List<ModelSummary> {
        var models = repository.fetchModels()
        if (models.none { it.providerID == providerId }) {
            delay(700)
            models = repository.fetchModels()
        }
        stateFlow.update { it.copy(models = models) }
        return models.filter { it.providerID == providerId }
    }

    fun clearModels() = stateFlow.update { it.copy(providerModels = null) }

    /** The first loaded model of a provider (ContinuationTask kind 1 preselects it for OpenCode Go). */
    fun defaultModelOf(provider: Integration?): ModelRef? =
        provider?.let { p -> stateFlow.value.models.firstOrNull { it.providerID == p.id }?.ref() }

    /** Reloads the model catalog the chats pick from (its cache is what they read); a failure other than cancellation is ignored. */
    suspend fun notifyChanged() {
        runCatching { catalog.fetchModels() }.onFailure { if (it is CancellationException) throw it }
    }

    /** Starts an OAuth sign-in and, while the OAUTH step is shown, polls it (SuspendActionTask kind 11). */
    private suspend fun authorize(provider: Integration, method: ConnectMethod.OAuth, options: LinkedHashMap<String, String>?) {
        val uiState = stateFlow
        uiState.update {
            it.copy(busy = true, selectedProvider = provider, selectedMethod = method, pendingAuthorization = null,
                status = "Starting sign-in\u2026", authCode = "", error = null)
        }
        try {
            val session = integrations.startOAuth(provider.id, method.id, options)
            // pendingSignIn is recorded before the step is checked, so both branches see it.
            pendingSignIn = provider.id to session.attemptID
            if (uiState.value.step != SetupScreen.OAUTH) {
                loadProviders()
            } else {
                uiState.update { it.copy(pendingAuthorization = session, status = "Waiting for the browser\u2026") }
                // Any earlier poll job is cancelled so that only one poll runs per view model.
                pollJob?.cancel(null)
                pollJob = viewModelScope.launch { pollSignIn(session, provider) }
            }
        } catch (e: CancellationException) {
            uiState.update { it.copy(busy = false) }
            throw e
        } catch (e: Throwable) {
            showError(describeError(e))
        }
        uiState.update { it.copy(busy = false) }
    }

    /** Cancels a sign-in on the server (SuspendActionTask kind 10); any failure is ignored. */
    private suspend fun cancelSignIn(integrationId: String, authId: String) {
        try {
            integrations.http.post("/api/integration/" + integrationId + "/connect/oauth/" + authId, null)
        } catch (e: Throwable) {
            // Failures are ignored.
        }
    }

    fun cancelSignIn() = launchPendingSignIn()

    /** Sends the code the browser showed, then polls until the sign-in completes (SuspendActionTask kind 12). */
    private suspend fun completeSignIn(provider: Integration, session: OAuthAttempt, state: ProviderSetupState) {
        stateFlow.update { it.copy(busy = true, error = null) }
        try {
            // The code the user typed is trimmed before it is sent.
            integrations.completeOAuth(provider.id, session.attemptID, state.authCode.trim())
            // Polling restarts only while the OAUTH step is shown; the status text becomes the
            // completing message.
            if (stateFlow.value.step == SetupScreen.OAUTH) {
                stateFlow.update { it.copy(status = "Completing sign-in\u2026") }
                pollJob?.cancel(null)
                pollJob = viewModelScope.launch { pollSignIn(session, provider) }
            }
        } catch (e: CancellationException) {
            stateFlow.update { it.copy(busy = false) }
            throw e
        } catch (e: Throwable) {
            showError(describeError(e))
        }
        stateFlow.update { it.copy(busy = false) }
    }

    // The wizard's actions (the bound references of ContentLambda4's onboarding content).

    fun openConnections() {
        navigate(SetupScreen.CONNECTIONS, false)
        // The connections list is reloaded each time it is opened, so removals and new connections
        // show up.
        loadProviders()
    }

    fun skip() = reset()

    fun back() = navigateBack()

    fun updateSearch(value: String) = stateFlow.update { it.copy(search = value) }

    fun updateFormField(key: String, value: String) = stateFlow.update { it.copy(fieldValues = it.fieldValues + (key to value), error = null) }

    fun removeCredential(credential: CredentialSummary) {
        viewModelScope.launch {
            try {
                integrations.http.delete("/api/credential/" + credential.id)
                notifyChanged()
                refresh()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                setError(describeError(e))
            }
        }
    }

    /** Writes the custom OpenAI-compatible provider of setupState into opencode.json, then offers its models (ActionStateTask kind 25). */
    suspend fun saveCustom(setupState: ProviderSetupState) {
        stateFlow.update { it.copy(busy = true, error = null) }
        try {
            // SyncCoroutine label 2 checks the form and writes the provider; it answers the provider's id.
            val providerId = withContext(
                Dispatchers.IO,
                SyncCoroutine(setupState.customName, setupState.customBaseUrl, configStore, setupState.customModels, setupState.customKey, null, 2.toByte())
                    as suspend CoroutineScope.() -> String,
            )
            notifyChanged()
            refresh()
            val models = loadModels(providerId)
            // The key field is cleared on success, while name, URL and model text stay.
            navigate(SetupScreen.MODELS, false) { it.copy(providerModels = models, customKey = "") }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            setError(describeError(e))
        }
        stateFlow.update { it.copy(busy = false) }
    }

    /** Reloads the model catalog in the background (ActionStateTask kind 27, when setup is done). */
    fun invalidateCatalog() {
        viewModelScope.launch { notifyChanged() }
    }
}
