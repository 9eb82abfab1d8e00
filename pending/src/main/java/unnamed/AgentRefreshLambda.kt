/*
 * Suspending block that refreshes the agent state in controller.i. It awaits three controller.a
 * calls in order, keeping their results in agents, secondaryList and selected across suspensions.
 * It may then switch once to the agent stored under "last_agent", and finally merges everything
 * into the state with a compare-and-set loop. label names the step to resume at.
 */
package unnamed

class AgentRefreshLambda(
    private val controller: PromptSessionController,
    private val restoreLastAgent: Boolean,
    completion: ya0?,
) : rg3(2, completion), t01 {
    @JvmField
    var agents: List<*>? = null
    @JvmField
    var secondaryList: List<*>? = null
    @JvmField
    var selected: Any? = null
    @JvmField
    var lastAgent: String? = null
    @JvmField
    var label: Byte = 0

    override fun g(o: Any?, o1: Any?): Any? {
        return (q(o1 as ya0, o) as AgentRefreshLambda).t(jt3.a)
    }

    override fun q(ya: ya0?, o: Any?): ya0 {
        return AgentRefreshLambda(controller, restoreLastAgent, ya)
    }

    override fun t(o: Any?): Any? {
        val stateFlow = controller.i
        // A label outside 0..4 cannot come from this block's own steps.
        if (label.toInt() !in 0..4) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        var result = o
        uv0.E(result)
        // Each step sets the next label before suspending and falls through when it does not
        // suspend, so a resume lands in the following step with result holding the awaited value.
        if (label.toInt() == 0) {
            label = 1
            result = controller.a(y60(controller, null, 1), this)
            if (result === hc0.COROUTINE_SUSPENDED) {
                return result
            }
        }
        if (label.toInt() == 1) {
            agents = result as List<*>?
            label = 2
            result = controller.a(y60(controller, null, 2), this)
            if (result === hc0.COROUTINE_SUSPENDED) {
                return result
            }
        }
        if (label.toInt() == 2) {
            secondaryList = result as List<*>?
            label = 3
            result = controller.a(y60(controller, null, 3), this)
            if (result === hc0.COROUTINE_SUSPENDED) {
                return result
            }
        }
        if (label.toInt() == 3) {
            selected = result
            // When the first call returned null, the agent list already in the state decides
            // whether the stored agent is offered.
            val available: List<*>? = agents ?: (stateFlow.value as m70).a
            val stored = controller.e.a.getString("last_agent", null)
            val candidate = if (stored == null || ve3.k0(stored)) null else stored
            // Switches back to the last used agent once, if it is still offered.
            if (restoreLastAgent && !controller.o && candidate != null && candidate != selected &&
                available != null && !available.isEmpty() &&
                available!!.any { (it as r5).a == candidate }
            ) {
                // Set before the call, so later runs skip the restore while o stays true.
                controller.o = true
                lastAgent = candidate
                label = 4
                result = controller.a(q7(controller, candidate, null, 3), this)
                if (result === hc0.COROUTINE_SUSPENDED) {
                    return result
                }
            }
        }
        if (label.toInt() == 4) {
            // Only a non-null result from the switch makes the restored name the selection; null
            // keeps the earlier one.
            if (result != null) {
                selected = lastAgent
            }
        }
        // Retries until stateFlow.i replaces exactly the value read, so a concurrent update is not
        // lost; any null field keeps the state's current a, b or c.
        while (true) {
            val current = stateFlow.value
            val agentState = current as m70
            val updated = m70.a(
                agentState,
                agents ?: agentState.a,
                selected as String? ?: agentState.b,
                secondaryList ?: agentState.c,
                null,
                8,
            )
            if (stateFlow.i(current, updated)) break
        }
        return jt3.a
    }
}
