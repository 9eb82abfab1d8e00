/*
 * Describes the changes that can be made to stored notes: add with a topic that defaults to
 * profile, delete by id, or update by id.
 */
package dev.opencode.android.memory

sealed interface MemoryOperation {
    data class Add(val text: String, val topic: String = "profile") : MemoryOperation
    data class Delete(val id: String) : MemoryOperation
    data class Update(val id: String, val text: String) : MemoryOperation
}
