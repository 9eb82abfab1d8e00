/*
 * Collects server log lines and keeps them in three places. Each add() stamps the line with the
 * wall-clock time, mirrors it to Logcat, appends it to a size-rotated file and keeps the newest
 * 1000 in memory. A fresh list copy is published through the lines StateFlow. File writes, buffer
 * changes and clear() share one lock, so concurrent calls do not interleave.
 */
package dev.opencode.android.service

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory ring buffer (last [MAX_LINES]) of server log lines, mirrored to Logcat under [TAG]
 * and appended to a ~1 MB rolling file (`server.log`, with a single `server.log.1` backup).
 */
class ServerLog(logDir: File) {
    private val buffer = ArrayDeque<String>()
    private val file = File(logDir, "server.log")
    private val rotated = File(logDir, "server.log.1")
    private val lock = Any()

    private val _lines = MutableStateFlow<List<String>>(emptyList())
    val lines: StateFlow<List<String>> = _lines.asStateFlow()

    init {
        logDir.mkdirs()
    }

    fun add(line: String) {
        val clean = line.replace("\r", "")
        // SimpleDateFormat is not thread-safe, so each thread formats with its own instance from
        // the ThreadLocal.
        val stamped = "${timeFormat.get()!!.format(Date())} $clean"
        Log.i(TAG, stamped)
        synchronized(lock) {
            rotateIfNeeded()
            // A failed disk write is swallowed, so the line still reaches Logcat and the in-memory
            // buffer.
            runCatching { file.appendText("$stamped\n") }
            buffer.addLast(stamped)
            while (buffer.size > MAX_LINES) buffer.removeFirst()
            _lines.value = buffer.toList()
        }
    }

    fun add(message: String, throwable: Throwable) {
        add(message)
        // Only the first 20 stack-trace lines are kept, each indented by two spaces. Each line is
        // its own add() call, so lines from other threads may interleave with them.
        for (line in throwable.stackTraceToString().lineSequence().take(20)) {
            add("  $line")
        }
    }

    fun clear() {
        synchronized(lock) {
            buffer.clear()
            _lines.value = emptyList()
            runCatching { file.delete() }
            runCatching { rotated.delete() }
        }
    }

    fun logFile(): File = file

    /** Rotate once the file reaches ~1 MB, keeping one previous file (server.log.1). */
    private fun rotateIfNeeded() {
        if (file.length() < MAX_FILE_BYTES) return
        rotated.delete()
        file.renameTo(rotated)
    }

    private companion object {
        const val TAG = "OpenCodeServer"
        const val MAX_LINES = 1_000
        const val MAX_FILE_BYTES = 1_000_000L

        val timeFormat = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue() = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
        }
    }
}
