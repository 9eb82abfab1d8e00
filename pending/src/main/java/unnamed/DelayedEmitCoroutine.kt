/*
 * Waits the given total delay in two steps, then completes the owner's job, if one exists, with a
 * failure carrying that delay.
 */
package unnamed

class DelayedEmitCoroutine(
    private val delayMillis: Long,
    private val owner: SessionHolder,
) {

    suspend fun run() {
        val total = delayMillis
        // The last 8 ms are awaited separately.
        Delays.delay(total - 8L)
        Delays.delay(8L)

        val job = owner.job
        if (job != null) {
            job.complete(Failure(DelayedError(total)))
        }
    }
}
