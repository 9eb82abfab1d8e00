/*
 * Holds an immutable view of the memory screen: its settings, entries, available models and total
 * size, plus optional error and message texts. The defaults describe a screen that is still
 * loading.
 */
package dev.opencode.android.memory

import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSummary

public data class MemoryUiState(
    val loading: Boolean = true,
    val enabled: Boolean = true,
    val wifiOnly: Boolean = false,
    val chargingOnly: Boolean = false,
    val curatorModel: ModelRef? = null,
    val entries: List<MemoryEntry> = emptyList(),
    val models: List<ModelSummary> = emptyList(),
    val totalBytes: Long = 0L,
    val error: String? = null,
    val message: String? = null
)
