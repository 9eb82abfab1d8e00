package dev.opencode.android.service

import kotlin.collections.ArrayDeque

/** Sliding window of unexpected-exit timestamps; trips the breaker at `threshold` crashes within `windowMs`. */
class CrashWindow(private val threshold: Int, private val windowMs: Long) {
    private val times = ArrayDeque<Long>()

    fun record(nowMs: Long): Boolean {
        // Expired timestamps are dropped before adding the new one, so only exits within windowMs
        // of now count toward the threshold.
        while (times.isNotEmpty() && nowMs - times.first() > windowMs) times.removeFirst()
        times.addLast(nowMs)
        return times.size >= threshold
    }

    fun reset() {
        times.clear()
    }
}
