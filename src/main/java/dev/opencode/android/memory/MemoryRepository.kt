/*
 * Wraps the note store with the enabled setting and keeps per-session state in private shared
 * preferences. Adds, updates and the summary are refused while memory is disabled, but deletes and
 * export still reach the store. Per-session keys record whether the summary was already injected
 * and which message was processed last.
 */
package dev.opencode.android.memory

import android.content.Context

class MemoryRepository(private val store: MemoryStore, private val settings: MemorySettings, context: Context) {
    private val prefs = context.getSharedPreferences("memory_state", Context.MODE_PRIVATE)
    fun isEnabled() = settings.enabled; fun snapshot() = store.snapshot(); fun setEnabled(enabled: Boolean) { settings.enabled = enabled }
    fun markNoticeShown() { settings.noticeShown = true }; fun noticeShown() = settings.noticeShown
    fun summary(maxChars: Int = 6000) = if (settings.enabled) store.summary(maxChars) else ""
    /**
     * Returns null when memory is disabled, when the session is temporary, when the summary was
     * already injected or when the summary is blank. A blank summary leaves the flag unset, so a
     * later call can still inject.
     */
    fun promptPrefix(sessionID: String, temporary: Boolean): String? {
        if (!settings.enabled || temporary) return null
        // The memory summary is injected at most once per session
        val key = "injected_$sessionID"; if (prefs.getBoolean(key, false)) return null
        val text = store.summary(); if (text.isBlank()) return null; prefs.edit().putBoolean(key, true).apply()
        return buildString { append("The user has chosen to keep these durable notes on this device.\nUse them only when relevant; do not mention that you have a memory file.\n<memory>\n"); append(text); append("\n</memory>\n") }
    }
    fun markInjected(sessionID: String) = prefs.edit().putBoolean("injected_$sessionID", true).apply()
    fun lastProcessed(sessionID: String) = prefs.getString("last_$sessionID", null); fun markProcessed(sessionID: String, messageID: String) = prefs.edit().putString("last_$sessionID", messageID).apply()
    /**
     * Removes both keys for the session, so the next promptPrefix call for it can inject the
     * summary again.
     */
    fun clearSession(sessionID: String) = prefs.edit().remove("last_$sessionID").remove("injected_$sessionID").apply()
    fun deleteAll() = store.deleteAll()
    fun addFact(text: String, topic: String) = if (settings.enabled) store.add(text, topic) else null
    /**
     * Short-circuits to false while memory is disabled, so store.update is never called then.
     */
    fun updateFact(id: String, text: String) = settings.enabled && store.update(id, text)
    fun deleteFact(id: String) = store.delete(id); fun export() = store.export()
}
