package unnamed

import android.content.Intent
import androidx.work.WorkManager
import dev.opencode.android.MainActivity
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.service.OpenCodeService
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Delete all data (MainActivity.deleteAllData): stops the server, the memory work and the event stream, clears the
 * server log, then wipes the app's files, caches and preferences and the Drive tokens, and ends the process. These are
 * SuspendTaskRunner kind 8 and AppTaskLambda kind 9, which R8 merged into those classes; they stand here until those
 * classes build.
 */
class DataWipe(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each teardown step catches its own failure so the remaining steps still run.
        try {
            activity.stopService(Intent(activity, OpenCodeService::class.java).setAction("dev.opencode.android.action.STOP_SERVER"))
        } catch (e: Throwable) {
        }
        WorkManager.getInstance(activity).cancelUniqueWork("memory-curator-periodic")
        WorkManager.getInstance(activity).cancelUniqueWork("memory-curator-idle")
        try {
            GlobalContext.get().get<EventRepository>().stop()
        } catch (e: Throwable) {
        }
        val log = activity.sessionStateHolder.value as ServerLogFile
        // The log is cleared while holding its lock, so other users of that lock never see it half cleared.
        synchronized(log.lock) {
            log.buffer.clear()
            log.logChannel.value = emptyList<String>()
            try {
                log.logFile.delete()
            } catch (e: Throwable) {
            }
            try {
                log.rotatedLogFile.delete()
            } catch (e: Throwable) {
            }
        }
        delay(700L)
        withContext(Dispatchers.IO) {
            try {
                activity.filesDir.deleteRecursively()
            } catch (e: Throwable) {
            }
            try {
                activity.cacheDir.deleteRecursively()
            } catch (e: Throwable) {
            }
            // Only the preferences files listed here are cleared; commit() writes each one before the next.
            for (name in listOf("settings", "memory_settings", "memory_state", "appearance", "server_secret", "model_preferences", "model_selection", "session_previews", "chat_projects", "model_catalog_cache", "lifecycle", "saved_prompts", "agent_settings", "pinned_sessions", "agent_preferences")) {
                try {
                    activity.getSharedPreferences(name, 0).edit().clear().commit()
                } catch (e: Throwable) {
                }
            }
            runCatching { (activity.updateStateHolder.value as DriveTokenStore).clearAll() }
        }
        activity.finishAffinity()
        // Ends the process right away. Work not finished by this point does not run.
        exitProcess(0)
    }
}
