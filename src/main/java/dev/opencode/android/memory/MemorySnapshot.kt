package dev.opencode.android.memory

/** Snapshot da memória. files agrupa as entradas por arquivo. */
public data class MemorySnapshot(
    val entries: List<MemoryEntry>,
    val totalBytes: Long,
    val files: Map<String, List<MemoryEntry>>
)
