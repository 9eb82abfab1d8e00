/*
 * Logs a failed unfinished-work check, waits attempt × 30000 ms capped at maxBackoffMillis
 * (attempt 3 gives 90000 ms), then returns true.
 */
package unnamed

class UnfinishedWorkChecker {
    suspend operator fun invoke(scope: CoroutineScope2, cause: Throwable, attempt: Long): Boolean {
        val backoff = minOf(attempt * 30_000L, UnfinishedWork.maxBackoffMillis.toLong())
        WorkLogger.get()
            .error(UnfinishedWork.tag, "Cannot check for unfinished work", cause)
        ChatUtils.delayCoroutine(backoff)
        return true
    }
}
