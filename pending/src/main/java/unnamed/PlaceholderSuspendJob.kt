package unnamed

/** A suspend job whose body always fails with a NullPointerException. */
class PlaceholderSuspendJob : suspend () -> Unit {
    override suspend fun invoke() {
        // Every call throws, so callers must expect the exception.
        throw NullPointerException()
    }
}
