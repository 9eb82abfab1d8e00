/*
 * Runs the runtime install for the install screen and publishes its progress as one InstallUiState
 * flow. The state is seeded from the installer's current runtime and the log's lines, and log
 * updates keep being copied into it. install() marks the state busy and launches installRuntime in
 * viewModelScope, mapping each progress callback into stage, fraction and detail. The run finishes
 * on a DONE callback, on an error message if it ends without a runtime, or on a caught exception
 * turned into readable text.
 */
package dev.opencode.android.runtime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives [RuntimeInstaller], exposing [InstallUiState] for the install screen.
 *
 * All failures (checksum, network, disk) surface as [InstallUiState.error] rather
 * than crashing.
 */
class InstallViewModel(
    private val installer: RuntimeInstaller,
    private val log: RuntimeLog,
) : ViewModel() {

    /**
     * The logs field starts from the log's current snapshot, so the screen shows existing lines
     * before the collector below first runs.
     */
    private val _state = MutableStateFlow(
        InstallUiState(runtimeVersion = "2.2.5", logs = log.lines.value)
    )
    val state: StateFlow<InstallUiState> = _state.asStateFlow()

    init {
        refresh()
        // Every later log emission replaces the logs list in state, for as long as viewModelScope
        // is active.
        viewModelScope.launch {
            log.lines.collect { lines -> _state.update { it.copy(logs = lines) } }
        }
    }

    /** Re-check whether a runtime is currently installed. */
    fun refresh() {
        // Any exception from the check becomes null, so a failed check reads the same as no
        // runtime installed.
        val installed = runCatching { installer.currentRuntime() }.getOrNull()
        _state.update { it.copy(installed = installed) }
    }

    /** Begin (or re-run) the install. No-op while one is in progress. */
    fun install() {
        // A second call while a run is active returns at once, so only one install coroutine
        // starts per run.
        if (_state.value.installing) return
        _state.update {
            it.copy(
                installing = true,
                error = null,
                stage = InstallStage.PREPARING,
                fraction = null,
                detail = null,
            )
        }
        viewModelScope.launch {
            try {
                installer.installRuntime { progress ->
                    _state.update {
                        it.copy(
                            stage = progress.stage,
                            fraction = progress.fraction,
                            detail = progress.detail,
                        )
                    }
                    // A DONE callback re-reads the installed runtime and clears installing, so the
                    // check after the call sees the finished state.
                    if (progress.stage == InstallStage.DONE) {
                        val runtime = installer.currentRuntime()
                        _state.update {
                            it.copy(
                                installing = false,
                                installed = runtime,
                                stage = InstallStage.DONE,
                                fraction = 1f,
                            )
                        }
                    }
                }
                // The flow ended without producing a usable runtime.
                if (_state.value.installing || _state.value.installed == null) {
                    // This covers a run that never reported DONE, or one where currentRuntime()
                    // returned null after DONE.
                    _state.update { it.copy(installing = false, error = "Installation ended without a usable runtime.") }
                }
            } catch (t: Throwable) {
                _state.update { it.copy(installing = false, error = userMessage(t)) }
            }
        }
    }

    /** Retry a failed install. */
    fun retry() = install()

    /**
     * Branches are tested in order and the first match wins; the else branch builds text from the
     * class's simple name and message.
     */
    private fun userMessage(t: Throwable): String = when (t) {
        is ChecksumMismatchException ->
            "A downloaded file failed its SHA-256 check. Nothing was activated; retry."
        is RuntimeNotInstalledException -> "The runtime is incomplete: ${t.message}"
        is java.io.IOException -> "Download or storage error: ${t.message ?: "I/O failure"}"
        else -> "${t.javaClass.simpleName}: ${t.message ?: "unexpected error"}"
    }
}
