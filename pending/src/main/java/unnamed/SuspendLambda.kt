/*
 * Wraps a byte-tagged choice of state effects as a suspending function of CoroutineScope. The
 * scope argument is never used, and each branch hands the same target and state to a helper.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of three effects against [target] with [state], chosen by [variant].
 */
class StateEffect(
    private val target: EffectTarget,
    private val state: EffectState,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any variant other than 0 or 1, including a negative byte, takes the third branch.
        when (variant.toInt()) {
            0 -> runStateEffect(target, state)
            1 -> runBlockOn(target, StateBlock(state, null))
            else -> {
                // Builds callbacks, actions and a handler that all share the same state, wraps two
                // of them in adapters, and passes everything to runBlockOn as one CallbackBlock.
                val startCallback = StateCallback(state, 0)
                val firstAction = StateAction(state, 0)
                val secondAction = StateAction(state, 1)
                val handler = StateHandler(state, 23)
                val startAdapter = CallbackAdapter(startCallback, 5)
                val actionAdapter = ActionAdapter(firstAction, 26)
                val defaultCallback = DefaultCallback(9)
                runBlockOn(
                    target,
                    CallbackBlock(defaultCallback, startAdapter, handler, secondAction, actionAdapter, null),
                )
            }
        }
    }
}
