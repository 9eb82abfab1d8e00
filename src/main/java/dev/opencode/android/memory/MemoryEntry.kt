/*
 * Holds one stored note: its id, text, topic, and created and updated strings.
 */
package dev.opencode.android.memory

data class MemoryEntry(val id: String, val text: String, val topic: String, val created: String, val updated: String)
