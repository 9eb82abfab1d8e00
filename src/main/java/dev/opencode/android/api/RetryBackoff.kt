/*
 * Yields retry delays that start at initialMs and double per call up to maxMs until reset.
 */
package dev.opencode.android.api

class RetryBackoff(
    private val initialMs: Long,
    private val maxMs: Long,
) {
    private var current = initialMs

    fun next(): Long {
        val delay = current
        current = (current * 2).coerceAtMost(maxMs)
        return delay
    }

    fun reset() {
        current = initialMs
    }
}
