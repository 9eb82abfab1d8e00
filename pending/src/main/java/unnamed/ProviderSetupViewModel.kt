package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.repository.Repository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProviderSetupViewModel(
    private val repository: ModelProviderRepository,
    private val network: NetworkModule,
    private val tokenStore: TokenStore,
    private val authApi: AuthApiClient,
    private val sessionStore: SessionStore,
    private val appRepository: Repository,
) : ViewModel() {

    companion object {
        private const val MAX_FETCH_RETRIES = 20

        /**
         * Builds one entry per field in field order; a field with no default starts as an empty
         * string.
         */
        fun initialFormValues(fields: List<MethodField>): LinkedHashMap<String, String> {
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
        fun resolveFormValues(fields: List<MethodField>, current: Map<String, String>): LinkedHashMap<String, String> {
            val values = initialFormValues(fields)
            for (field in fields) {
                current[field.key]?.let { values[field.key] = it }
            }
            return values
        }
    }

    private var loadJob: Job? = null
    private var pendingJob: Job? = null
    var oauthJob: Job? = null
        private set
    var formJob: Job? = null
        private set
    var pollJob: Job? = null
        private set
    var isLocked: Boolean = false
        private set
    var pendingSignIn: Pair<String, String>? = null
        private set
    private val _uiState = MutableStateFlow(SheetContent())
    val uiState: StateFlow<SheetContent> = _uiState.asStateFlow()
    private val history = ArrayDeque<SheetContent.Step>()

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

    fun setInput(value: String) = _uiState.update { it.copy(input = value.trim(), error = null) }

    fun setError(message: String) = _uiState.update { it.copy(error = message, isSubmitting = false) }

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
        viewModelScope.launch { authApi.cancelSignIn(providerId, attemptId) }
    }

    fun reset() {
        cancelAllJobs()
        _uiState.update { it.copy(isBusy = false, isFinished = true, shouldClose = true) }
    }

    fun navigateBack() {
        cancelAllJobs()
        val prev = history.removeLastOrNull()
        if (prev == null) {
            // With no history, a non-root step closes the sheet. On CHOOSE, nothing happens.
            if (_uiState.value.step != SheetContent.Step.CHOOSE) {
                _uiState.update { it.copy(isBusy = false, isFinished = true, shouldClose = true) }
            }
            return
        }
        // Going back to one of the listing steps drops the selected provider and method.
        val resetsSelection = prev == SheetContent.Step.CHOOSE ||
            prev == SheetContent.Step.PROVIDERS ||
            prev == SheetContent.Step.CONNECTIONS
        // The method is kept only when returning to a step past METHOD. Form values survive only
        // when returning to FORM itself.
        _uiState.update {
            it.copy(
                step = prev,
                isBusy = false,
                provider = if (resetsSelection) null else it.provider,
                method = if (!resetsSelection && prev != SheetContent.Step.METHOD) it.method else null,
                input = "",
                authUrl = null,
                authInstructions = null,
                authCode = "",
                formValues = if (prev == SheetContent.Step.FORM) it.formValues else emptyMap(),
                error = null,
                isSubmitting = false,
                notice = null,
                authSession = null,
                canGoBack = history.isNotEmpty() || prev != SheetContent.Step.CHOOSE,
            )
        }
    }

    /**
     * Polls the provider list until it contains [providerId], keeping the last known list when a fetch fails.
     */
    suspend fun awaitProvider(providerId: String): List<ProviderEntry> {
        // Starts from the current connections, so a fetch that fails on every try returns that
        // list unchanged.
        var latest = _uiState.value.connections
        // 20 tries with 250 ms between them, about 5 seconds in all. The last list is returned
        // even if the provider never appears.
        for (attempt in 0 until MAX_FETCH_RETRIES) {
            latest = runCatching { network.fetchProviderEntries() }.getOrDefault(latest)
            if (latest.any { it.id == providerId }) return latest
            delay(250L)
        }
        return latest
    }

    /**
     * Fetches the provider list up to three times and returns the connected entries for [providerId].
     */
    suspend fun fetchConnectedEntries(providerId: String): List<ProviderEntry> {
        for (attempt in 0 until 3) {
            val entries = runCatching { network.fetchProviderEntries() }.getOrNull()
            if (entries != null) {
                // Every successful fetch refreshes connections, even when the provider is not yet
                // connected.
                _uiState.update { it.copy(connections = entries) }
                val connected = entries.filter { it.id == providerId && it.connected }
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
            val providers = repository.listProviders()
            _uiState.update { it.copy(isLoading = false, providers = providers) }
        }
        loadJob = job
        return job
    }

    fun navigate(step: SheetContent.Step, autoSelect: Boolean = true, afterPush: (SheetContent) -> SheetContent = { it }) {
        val current = _uiState.value.step
        // The current step is recorded only when moving to a different step with autoSelect set.
        if (autoSelect && current != step) history.addLast(current)
        _uiState.update {
            // afterPush runs after the base fields are set, so it can override them.
            afterPush(
                it.copy(
                    step = step,
                    error = null,
                    isSubmitting = false,
                    notice = null,
                    canGoBack = history.isNotEmpty() || step != SheetContent.Step.CHOOSE,
                )
            )
        }
    }

    fun selectConnection(provider: ProviderDescriptor, autoSelect: Boolean) {
        val methods = provider.supportedMethods()
        if (methods.isEmpty()) {
            setError("This provider does not expose a supported connection method.")
            return
        }
        if (methods.size > 1) {
            navigate(SheetContent.Step.METHOD, autoSelect) { it.copy(provider = provider) }
            return
        }
        handleConnectionMethod(provider, methods.single(), autoSelect)
    }

    fun handleConnectionMethod(provider: ProviderDescriptor, method: ConnectionMethod, autoSelect: Boolean) {
        when (method) {
            is ApiKeyMethod -> navigate(SheetContent.Step.KEY, autoSelect) { it.copy(provider = provider, method = method) }
            is OAuthMethod -> {
                val fields = method.fields
                val defaults = initialFormValues(fields)
                // A form is only needed when some field must be filled in by the user.
                if (fields.any { !it.optional }) {
                    navigate(SheetContent.Step.FORM, autoSelect) {
                        it.copy(provider = provider, method = method, formValues = defaults)
                    }
                    return
                }
                // Storing the defaults lets startOAuth resolve them from the state when no form is
                // shown.
                _uiState.update { it.copy(provider = provider, method = method, formValues = defaults) }
                startOAuth(provider, method, autoSelect)
            }
            else -> setError("This connection method is not supported on Android.")
        }
    }

    fun startOAuth(provider: ProviderDescriptor, method: OAuthMethod, autoSelect: Boolean) {
        // Any earlier attempt and its server-side sign-in are cancelled before a new one starts.
        pendingJob?.cancel()
        oauthJob?.cancel()
        launchPendingSignIn()
        // Skipping navigate when already on OAUTH keeps the current error and notice, which
        // navigate would clear.
        if (_uiState.value.step != SheetContent.Step.OAUTH) {
            navigate(SheetContent.Step.OAUTH, autoSelect)
        }
        val values = resolveFormValues(method.fields, _uiState.value.formValues)
        oauthJob = viewModelScope.launch {
            runCatching { authApi.authorize(provider, method, values) }
                .onFailure { setError(errorMessage(it)) }
        }
    }
}
