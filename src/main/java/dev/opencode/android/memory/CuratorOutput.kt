/*
 * Result of parsing curator text: nothing to do, a list of memory operations, or an invalid reply
 * with its reason.
 */
package dev.opencode.android.memory

internal sealed interface CuratorOutput {
    data object Empty : CuratorOutput
    data class Operations(val operations: List<MemoryOperation>) : CuratorOutput
    data class Invalid(val reason: String) : CuratorOutput
}
