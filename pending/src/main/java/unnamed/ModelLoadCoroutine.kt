@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Phases: 0 starts, 1 resumes after fetchModels, 2 after the refresh, 3 after loadModels, 4 after
 * the model selection. isSaving is set at the start and cleared on every exit, including
 * cancellation.
 */
internal class ModelLoadCoroutine(
    private val owner: ProviderSetupViewModel,
    private val key: ProviderSetupKey,
    private val hasKey: ProviderSetupTarget,
    private val models: List<Any>,
    private val request: ProviderRequest,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var phase: Byte = 0
    private var scope: CoroutineScope? = null
    private var repo: ModelInfo? = null
    private var tab: Boolean = false

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ModelLoadCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val c = ModelLoadCoroutine(owner, key, hasKey, models, request, completion as Continuation<Any?>)
        c.scope = value as CoroutineScope
        return c
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val scope = this.scope
        val entry = phase.toInt()
        val s = COROUTINE_SUSPENDED
        when (entry) {
            0 -> {
                result.getOrThrow()
                owner.repository.update {
                    it.copy(isSaving = true, statusMessage = null, hasStatus = false, statusDetail = null)
                }
            }
            // Resumed calls skip the initial state reset and carry on from their phase.
            1, 2, 3, 4 -> Unit
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            run body@{
                val isGo: Boolean
                val selected: ModelInfo?
                if (entry == 4) {
                    isGo = tab
                    selected = repo
                    // a failed selection is ignored
                    try {
                        result.getOrThrow()
                    } catch (t: Throwable) {
                    }
                } else {
                    if (entry == 0) {
                        val map = ProviderSetupViewModel.buildOptions(models, hasKey.extras)
                        // The scope is stored again before each suspension so it survives the
                        // resume.
                        this.scope = scope
                        phase = 1
                        if (owner.authApi.fetchModels(key.id, hasKey.key, map, this) === s) return s
                    } else if (entry == 1) {
                        // A failed fetch propagates to the outer catch and becomes the error
                        // message.
                        result.getOrThrow()
                    }
                    // a failed refresh is ignored
                    if (entry <= 1) {
                        // Refresh failures are dropped, whether thrown here or delivered on
                        // resume.
                        try {
                            this.scope = scope
                            phase = 2
                            if (owner.modelRepository.refresh(this) === s) return s
                        } catch (t: Throwable) {
                        }
                    } else if (entry == 2) {
                        try {
                            result.getOrThrow()
                        } catch (t: Throwable) {
                        }
                    }
                    val loaded: Any?
                    if (entry <= 2) {
                        owner.modelRepository.notifyChanged()
                        owner.clearModels()
                        this.scope = scope
                        phase = 3
                        loaded = owner.loadModels(key.id, this)
                        if (loaded === s) return s
                    } else {
                        loaded = result.getOrThrow()
                    }
                    val list = loaded as List<*>
                    // A request that changed while models were loading discards this result;
                    // nothing is navigated and only isSaving is cleared.
                    if (owner.repository.value.request != request) return@body
                    if (list.isEmpty()) {
                        owner.setError("The key was saved, but no models were returned. Check the key or the provider status.")
                        // An empty list clears the key and sets noModelsReturned instead of
                        // navigating.
                        owner.repository.update { it.copy(key = "", noModelsReturned = true) }
                        return@body
                    }
                    // Only the "opencode-go" provider preselects a model, the first one returned;
                    // other providers navigate with no selection.
                    isGo = key.id == "opencode-go"
                    selected = if (isGo) list.firstOrNull() as ModelInfo? else null
                    if (selected != null) {
                        try {
                            val selection = owner.modelSelection
                            val choice = ModelInfo.selectionOf(selected)
                            // The scope is no longer needed; selected and isGo move into fields so
                            // they survive the suspension in select.
                            this.scope = null
                            repo = selected
                            tab = isGo
                            phase = 4
                            if (selection.select(choice, this) === s) return s
                        } catch (t: Throwable) {
                        }
                    }
                }
                // Runs even when the selection failed, because that failure is ignored.
                if (selected != null) owner.modelRepository.notifyChanged()
                owner.navigate(ProviderRequest.MODELS, false, ModelsArgs(key, selected, isGo))
            }
        } catch (e: CancellationException) {
            // Cancellation clears isSaving and is rethrown instead of being shown as an error.
            owner.repository.update { it.copy(isSaving = false) }
            throw e
        } catch (e: Throwable) {
            // If setError itself throws, isSaving is still cleared before rethrowing.
            try {
                owner.setError(ProviderSetupViewModel.describeError(e))
            } catch (t: Throwable) {
                owner.repository.update { it.copy(isSaving = false) }
                throw t
            }
        }
        owner.repository.update { it.copy(isSaving = false) }
        return Unit
    }
}
