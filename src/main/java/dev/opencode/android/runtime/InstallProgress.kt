package dev.opencode.android.runtime

/** Progress event emitted during installation. */
data class InstallProgress(
    val stage: InstallStage,
    /** Progress fraction for the current stage, or null when indeterminate. */
    val fraction: Float? = null,
    /** Short human-readable detail. */
    val detail: String? = null,
)
