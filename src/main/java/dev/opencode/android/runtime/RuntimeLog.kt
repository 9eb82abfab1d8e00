/*
 * Keeps the most recent 1000 timestamped log lines in memory and republishes a fresh snapshot list
 * through a StateFlow after every add or clear, while also writing each line to Logcat. A single
 * lock guards the deque and the flow update so concurrent callers see a consistently trimmed
 * buffer, and the time formatter is held per thread because SimpleDateFormat is not thread-safe.
 */
package dev.opencode.android.runtime

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory ring buffer of runtime log lines, exposed as a StateFlow for
 * the UI. Also forwards to Logcat so `adb logcat -s OpenCodeRuntime` keeps
 * working.
 */
class RuntimeLog {

    private val buffer = ArrayDeque<String>()
    private val lock = Any()
    private val _lines = MutableStateFlow<List<String>>(emptyList())
    val lines: StateFlow<List<String>> = _lines.asStateFlow()

    fun add(message: String) {
        val timestamped = "${timeFormat.get()!!.format(Date())} $message"
        Log.i(TAG, timestamped)
        synchronized(lock) {
            buffer.addLast(timestamped)
            while (buffer.size > MAX_LINES) {
                buffer.removeFirst()
            }
            // toList copies the deque, so collectors get a snapshot that later adds cannot mutate,
            // and assigning a new list triggers emission.
            _lines.value = buffer.toList()
        }
    }

    fun add(message: String, throwable: Throwable) {
        add(message)
        // Only the first 20 stack trace lines are kept, each indented and timestamped as its own
        // entry.
        throwable.stackTraceToString().lineSequence().take(20).forEach {
            add("  $it")
        }
    }

    fun clear() {
        synchronized(lock) {
            buffer.clear()
            _lines.value = emptyList()
        }
    }

    private companion object {
        const val TAG = "OpenCodeRuntime"
        const val MAX_LINES = 1000
        val timeFormat = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat =
                SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
        }
    }
}
