package unnamed

import dev.opencode.android.model.CredentialSummary
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.OAuthAttempt

// The first-run setup wizard's screens, the steps other screens open it at, and its state (ProviderSetupViewModel).

/** The wizard's screens (the older layer's OnboardingScreen, with the connect-method and form steps). */
enum class SetupScreen { CHOOSE, PROVIDERS, METHOD, KEY, FORM, OAUTH, CUSTOM, MODELS, CONNECTIONS, GO }

/** Where MainActivity.applySetupStep opens the wizard. */
sealed class SetupStep

object SetupStepWelcome : SetupStep()

object SetupStepConnections : SetupStep()

object SetupStepProviders : SetupStep()

object SetupStepGo : SetupStep()

object SetupStepCustom : SetupStep()

/** Opens the providers list with one provider chosen (ContinuationTask kind 1 selects it once the list is loaded). */
data class SetupStepError(@JvmField val providerId: String) : SetupStep()

/** The wizard's state. The decompiled callers copy it with 29 values and a mask of 30 bits (field 26 is never set there). */
data class ProviderSetupState(
    @JvmField val step: SetupScreen = SetupScreen.CHOOSE,
    @JvmField val loading: Boolean = true,
    @JvmField val busy: Boolean = false,
    /** The integrations (providers that can be connected), with their connect methods and connections. */
    @JvmField val providers: List<Integration> = emptyList(),
    @JvmField val providerConfigs: List<ProviderSummary> = emptyList(),
    @JvmField val models: List<ModelSummary> = emptyList(),
    @JvmField val credentials: List<CredentialSummary> = emptyList(),
    @JvmField val favorites: Set<String> = emptySet(),
    @JvmField val search: String = "",
    @JvmField val selectedProvider: Integration? = null,
    @JvmField val selectedMethod: ConnectMethod? = null,
    @JvmField val apiKey: String = "",
    @JvmField val customName: String = "",
    @JvmField val customBaseUrl: String = "",
    @JvmField val customKey: String = "",
    @JvmField val customModels: String = "",
    @JvmField val pendingAuthorization: OAuthAttempt? = null,
    @JvmField val status: String? = null,
    @JvmField val authCode: String = "",
    @JvmField val fieldValues: Map<String, String> = emptyMap(),
    @JvmField val error: String? = null,
    @JvmField val noModelsReturned: Boolean = false,
    /** The models the MODELS screen offers after a connect (null: every model). */
    @JvmField val providerModels: List<ModelSummary>? = null,
    @JvmField val notice: String? = null,
    @JvmField val selectedModel: ModelRef? = null,
    /** Some provider besides the free one is connected or enabled. */
    @JvmField val configured: Boolean = false,
    @JvmField val loadFailed: Boolean = false,
    @JvmField val canGoBack: Boolean = false,
    @JvmField val skipped: Boolean = false,
    /** Setup is finished: the sheet closes (MultiTaskCoroutine kind 11). */
    @JvmField val ready: Boolean = false,
) {
    /** The integrations under the name MainActivity reads. */
    @JvmField val connections: List<Integration> = providers

    companion object {
        /** The copy the decompiled Java callers make: bit i of mask set keeps field i+1; values 26..29 are fields 27..30. */
        @JvmStatic
        fun copy(
            s: ProviderSetupState, step: SetupScreen?, loading: Boolean, busy: Boolean, providers: List<Integration>?,
            providerConfigs: List<ProviderSummary>?, models: List<ModelSummary>?, credentials: List<CredentialSummary>?,
            favorites: Set<String>?, search: String?, selectedProvider: Integration?, selectedMethod: ConnectMethod?,
            apiKey: String?, customName: String?, customBaseUrl: String?, customKey: String?, customModels: String?,
            pendingAuthorization: OAuthAttempt?, status: String?, authCode: String?, fieldValues: Map<String, String>?,
            error: String?, noModelsReturned: Boolean, providerModels: List<ModelSummary>?, notice: String?,
            selectedModel: ModelRef?, loadFailed: Boolean, canGoBack: Boolean, skipped: Boolean, ready: Boolean, mask: Int,
        ): ProviderSetupState {
            fun keep(field: Int) = mask and (1 shl (field - 1)) != 0
            return ProviderSetupState(
                if (keep(1)) s.step else step!!,
                if (keep(2)) s.loading else loading,
                if (keep(3)) s.busy else busy,
                if (keep(4)) s.providers else providers!!,
                if (keep(5)) s.providerConfigs else providerConfigs!!,
                if (keep(6)) s.models else models!!,
                if (keep(7)) s.credentials else credentials!!,
                if (keep(8)) s.favorites else favorites!!,
                if (keep(9)) s.search else search!!,
                if (keep(10)) s.selectedProvider else selectedProvider,
                if (keep(11)) s.selectedMethod else selectedMethod,
                if (keep(12)) s.apiKey else apiKey!!,
                if (keep(13)) s.customName else customName!!,
                if (keep(14)) s.customBaseUrl else customBaseUrl!!,
                if (keep(15)) s.customKey else customKey!!,
                if (keep(16)) s.customModels else customModels!!,
                if (keep(17)) s.pendingAuthorization else pendingAuthorization,
                if (keep(18)) s.status else status,
                if (keep(19)) s.authCode else authCode!!,
                if (keep(20)) s.fieldValues else fieldValues!!,
                if (keep(21)) s.error else error,
                if (keep(22)) s.noModelsReturned else noModelsReturned,
                if (keep(23)) s.providerModels else providerModels,
                if (keep(24)) s.notice else notice,
                if (keep(25)) s.selectedModel else selectedModel,
                s.configured,
                if (keep(27)) s.loadFailed else loadFailed,
                if (keep(28)) s.canGoBack else canGoBack,
                if (keep(29)) s.skipped else skipped,
                if (keep(30)) s.ready else ready,
            )
        }

        /** The same copy under the name MainActivity calls. */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(
            s: ProviderSetupState, step: SetupScreen?, loading: Boolean, busy: Boolean, providers: List<Integration>?,
            providerConfigs: List<ProviderSummary>?, models: List<ModelSummary>?, credentials: List<CredentialSummary>?,
            favorites: Set<String>?, search: String?, selectedProvider: Integration?, selectedMethod: ConnectMethod?,
            apiKey: String?, customName: String?, customBaseUrl: String?, customKey: String?, customModels: String?,
            pendingAuthorization: OAuthAttempt?, status: String?, authCode: String?, fieldValues: Map<String, String>?,
            error: String?, noModelsReturned: Boolean, providerModels: List<ModelSummary>?, notice: String?,
            selectedModel: ModelRef?, loadFailed: Boolean, canGoBack: Boolean, skipped: Boolean, ready: Boolean, mask: Int,
        ): ProviderSetupState = copy(
            s, step, loading, busy, providers, providerConfigs, models, credentials, favorites, search, selectedProvider,
            selectedMethod, apiKey, customName, customBaseUrl, customKey, customModels, pendingAuthorization, status, authCode,
            fieldValues, error, noModelsReturned, providerModels, notice, selectedModel, loadFailed, canGoBack, skipped, ready, mask,
        )
    }
}

/** The methods the app can connect with: API key and OAuth. */
fun Integration.supportedMethods(): List<ConnectMethod> = methods.filter { it is ConnectMethod.ApiKey || it is ConnectMethod.OAuth }
