/*
 * Runs a clone command in a remote workspace shell, polls its output and session status, and
 * mirrors progress into the view model's shell state. Any error other than cancellation becomes
 * the shell's error message, and finish runs after either a normal return or a handled error.
 */
package unnamed

import dev.opencode.android.api.WorkspaceShellInfoDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class CloneWorkspaceShellJob(
    private val api: WorkspaceRemoteSource,
    private val workspaceRoot: String,
    private val repoUrl: String,
    private val sessionId: String,
    private val store: WorkspaceViewModel,
    private val targetName: String,
) {
    suspend fun run() {
        try {
            clone()
        } catch (error: CancellationException) {
            // Cancellation is rethrown rather than recorded as a clone error, which also skips
            // finish.
            throw error
        } catch (error: Throwable) {
            store.state.update { it.copy(shell = it.shell?.copy(error = error.message ?: "Clone failed")) }
        }
        store.finish()
    }

    private suspend fun clone() {
        val command = ShellNames.build(workspaceRoot, repoUrl)
        val info = api.createShell(command, sessionId, 600_000) as WorkspaceShellInfoDto

        store.state.update { it.copy(shell = it.shell?.copy(id = info.id)) }

        var current = info
        var offset = 0L

        while (true) {
            val output = api.readShellOutput(info.id, offset)
            if (output.output.isNotEmpty()) appendOutput(output.output)
            // offset only grows, so a cursor behind the current offset neither redraws nor moves
            // it back.
            val redraw = output.cursor > offset
            offset = maxOf(offset, output.cursor)

            val status = current
            // While the shell is running, status is refreshed every 700 ms. A non-running status
            // with new output loops again without delay to drain output before the final state is
            // written.
            if (status.status == "running" || redraw) {
                if (status.status == "running") {
                    delay(700)
                    current = api.getShellSession(info.id)
                }
            } else {
                store.state.update {
                    it.copy(shell = it.shell?.copy(status = status.status, exitCode = status.exit?.toInt()))
                }
                // Only status exited with exit code 0 reaches the success message.
                if (status.status != "exited" || status.exit?.toInt() != 0) return
                store.state.update { it.copy(message = "Cloned into $targetName") }
                return
            }
        }
    }

    private fun appendOutput(text: String) {
        store.state.update {
            val shell = it.shell ?: return@update it
            val merged = shell.output + text
            // takeLast keeps only the last 65,536 characters of the accumulated output.
            it.copy(shell = shell.copy(output = merged.takeLast(65_536)))
        }
    }
}
