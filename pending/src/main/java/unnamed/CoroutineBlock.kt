// Library cases of CoroutineBlock left out of the build (merged library code; the real library holds it)
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The only constructor sets kind to 6, so emit always takes the else branch for objects built
 * here, while branches 0, 1, 3, 4 and 5 read state, scope and block as other types. For kind 6,
 * state is the context passed in, scope is the value computed from it by threadContextElements,
 * and block forwards each value to the downstream collector.
 */
class CoroutineBlock : FlowCollector<Any?> {

    private val kind: Int
    private val state: Any?
    private val scope: Any?
    private val block: Any?

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        this.kind = 6
        this.state = context
        // This is computed once at construction, so every emit passes the same value to
        // withContextUndispatched instead of deriving it again from the context.
        this.scope = threadContextElements(context)
        // Wrapping downstream.emit in a suspend lambda lets the else branch call it under the
        // stored context.
        val emitBlock: suspend (Any?) -> Unit = { downstream.emit(it) }
        this.block = emitBlock
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                // Cancels the previous job before starting one for the new value.
                val previous = state as Ref.ObjectRef<Job?>
                val job = previous.element
                if (job != null) {
                    job.cancel(ChildCancelledException())
                    // Joining after cancel waits until the old job has finished, so at most one
                    // transform launched through this ref runs at a time.
                    job.join()
                }
                val launchScope = scope as CoroutineScope
                // The UNDISPATCHED start runs transform in the caller's thread up to its first
                // suspension before emit returns.
                val transform = block as suspend (Any?) -> Any?
                previous.element = launchScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    transform(value)
                }
            }

            1 -> {
                // True recomputes the flag from the function currently held in block, applied to
                // the source's current value and the state value. False stores false without
                // calling that function.
                val enabled = value as Boolean
                val inputs = scope as ConditionInputs
                (state as MutableState<Boolean>).value = if (enabled) {
                    ((block as State<*>).value as (Any?, Any?) -> Any?)(
                        inputs.source.current(),
                        inputs.state.value,
                    ) as Boolean
                } else {
                    false
                }
            }

            3 -> {
                val interaction = value as Interaction
                val interactions = state as ArrayList<Interaction>
                // The list holds the interactions still active, and each end event removes its
                // matching start. For example, Press p, then Hover h, then Release p leaves [h].
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
                // This is null once every interaction has ended, and animateTo then receives null.
                // The launch is not awaited, so emit returns before the animation does.
                val latest = interactions.lastOrNull()
                val animator = block as InteractionAnimator
                (scope as CoroutineScope).launch {
                    animator.animateTo(latest)
                }
            }

            4 -> {
                // Drops values while the predicate holds, then passes everything on.
                val downstream = scope as FlowCollector<Any?>
                val passed = state as Ref.BooleanRef
                // Once set, the flag is never cleared, and the predicate is not called again. With
                // the predicate x < 3 and the values 1, 2, 5, 1, only 5 and 1 go downstream.
                if (passed.element) {
                    downstream.emit(value)
                } else if (!((block as suspend (Any?) -> Any?)(value) as Boolean)) {
                    passed.element = true
                    downstream.emit(value)
                }
            }

            5 -> {
                val downstream = state as FlowCollector<Any?>
                // The emitted value itself is ignored here. Each emission runs the query again and
                // forwards its result.
                val result = runQuery(scope as AppDatabase, true, block as QueryCallable)
                downstream.emit(result)
            }

            else -> {
                withContextUndispatched(state as CoroutineContext, value, scope, block as suspend (Any?) -> Unit)
            }
        }
    }

}
