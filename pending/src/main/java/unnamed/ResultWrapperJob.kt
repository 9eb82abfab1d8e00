package unnamed

/** Fetches a record; on any failure, asks the handler for a count and wraps the error instead. */
class ResultWrapperJob(private val source: ResultSource, private val handler: ErrorHandler, private val startAndStop: Boolean) : suspend () -> Pair<MetricsRecord, Boolean> {
    override suspend fun invoke(): Pair<MetricsRecord, Boolean> {
        val fd: MetricsRecord = try {
            source.fetch(true, handler) as MetricsRecord
        } catch (t: Throwable) {
            val count = (handler.handle(startAndStop) as Number).toInt()
            FailedMetricsRecord(t, count)
        }
        return Pair(fd, true)
    }
}
