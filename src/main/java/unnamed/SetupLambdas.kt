package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The small lambdas ActionStateTask's setup-wizard kinds hand on (their classes stand nowhere else).

/** Kinds 21 and 24: a missing field's name in the "Fill in ..." error; 22: MODELS opened for the OpenCode Go provider. */
class ProviderLambdas(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        22 -> (value as ProviderSetupState).let { state ->
            state.copy(selectedProvider = state.providers.firstOrNull { it.id == "opencode-go" }, providerModels = null)
        }
        else -> (value as FormField).let { it.title ?: it.key }
    }
}

/** Kind 1: the GO step opened for the OpenCode Go provider, with an empty key. */
class ProviderLambda(private val provider: Integration, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as ProviderSetupState).copy(selectedProvider = provider, apiKey = "")
}

/** ActionStateTask kind 25: writes the custom provider of the state it was given (ProviderSetupViewModel.saveCustom). */
class StateSubmitTask(
    private val viewModel: ProviderSetupViewModel,
    private val state: ProviderSetupState,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        viewModel.saveCustom(state)
        return Unit
    }
}

/** Kind 9: a stored credential's remove button hands the credential to the wizard's removeCredential (AccountSignInContent). */
class ActionLambda(private val credential: Any?, private val target: (Any?) -> Any?, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        target(credential)
    }
}
