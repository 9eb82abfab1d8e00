package dev.opencode.android.runtime

import unnamed.RuntimeInfo

/** UI snapshot of the runtime installation. */
data class InstallUiState(
    val runtimeVersion: String,
    val installed: RuntimeInfo? = null,
    val installing: Boolean = false,
    val stage: InstallStage? = null,
    val fraction: Float? = null,
    val detail: String? = null,
    val error: String? = null,
    val logs: List<String> = emptyList(),
)
