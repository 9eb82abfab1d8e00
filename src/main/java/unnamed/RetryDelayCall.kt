package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Kind 1 runs ServerSupervisor.supervise for the generation in [delay]. Kind 0 (awaiting an action
 * target through a call that stands nowhere, made by nothing) is left out.
 */
internal class RetryDelayCall(
    private val owner: Any,
    private val delay: Int,
    completion: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val gw = owner as ServerSupervisor
        gw.supervise(delay)
    }
}
