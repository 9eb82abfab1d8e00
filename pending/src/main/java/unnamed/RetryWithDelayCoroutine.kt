/*
 * Obtains a count, waits for the owner to become ready, and reports any failure with that count.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun retryWithDelay(owner: TaskRunner): Unit {
    val retries = if (owner.config.mode != ExecutionMode.BACKGROUND) owner.counter().next()
                 else withContext(owner.environment.dispatcher, CountTask(owner, null, null))
    try {
        owner.ready.await()
    } catch (e: Throwable) {
        // The failure is rethrown after reporting, so callers still see it.
        owner.failures.report(TaskFailure(e, retries))
        throw e
    }
}
