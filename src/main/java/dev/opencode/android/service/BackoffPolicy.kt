package dev.opencode.android.service

/** Exponential restart delay with a ceiling. next() returns the delay for the upcoming attempt. */
class BackoffPolicy(private val initialMs: Long, private val maxMs: Long) {
    private var current = initialMs

    fun next(): Long {
        val value = current
        // Doubles for the next call, capped at maxMs: with 500 and 4000, calls return 500, 1000,
        // 2000, 4000, 4000.
        current = minOf(current * 2, maxMs)
        return value
    }

    fun reset() {
        current = initialMs
    }
}
