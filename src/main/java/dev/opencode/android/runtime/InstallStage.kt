/*
 * Coarse phases an installation reports through InstallProgress and InstallUiState.
 */
package dev.opencode.android.runtime

/** High-level install stages. */
enum class InstallStage {
    PREPARING,
    DOWNLOADING,
    UNPACKING_ROOTFS,
    EXTRACTING_RUNTIME,
    ACTIVATING,
    DONE,
}
