package unnamed

/** Emits START while there are subscribers; otherwise STOP, and after waiting forever, a cache reset. */
class ReplayCacheTimeoutJob(
    private val policy: SharingPolicy,
) : suspend (CommandCollector, Int) -> Unit {

    override suspend fun invoke(collector: CommandCollector, count: Int) {
        // Any positive count emits START; zero or below runs the stop sequence.
        if (count > 0) {
            collector.emit(FlowStep.START)
        } else {
            Delays.delayCoroutine(0L)
            collector.emit(FlowStep.STOP)
            // The reset follows only after this longest possible wait.
            Delays.delayCoroutine(Long.MAX_VALUE)
            collector.emit(FlowStep.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
