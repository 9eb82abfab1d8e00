package dev.opencode.android.memory

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The background memory curator run, enqueued by MemoryScheduler and MainActivity.onStop. */
class MemoryWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    override suspend fun doWork(): Result {
        get<MemoryCurator>().runPending()
        return Result.success()
    }
}
