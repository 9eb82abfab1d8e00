package unnamed

import dev.opencode.android.runtime.InstallProgress

/** Receives the runtime installer's progress. */
fun interface ProgressReporter {
    suspend fun report(progress: InstallProgress)
}
