/*
 * Schedules background runs of MemoryWorker through WorkManager under two unique names: a periodic
 * job every 15 minutes and a one-shot job delayed five minutes. Both jobs use the same network and
 * charging constraints, built from settings. When memory is disabled, the periodic path cancels
 * both jobs, while the idle path only returns.
 */
package dev.opencode.android.memory

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object MemoryScheduler {
    private const val PERIODIC = "memory-curator-periodic"; private const val IDLE = "memory-curator-idle"
    fun schedulePeriodic(context: Context, settings: MemorySettings) {
        val work = WorkManager.getInstance(context)
        if (!settings.enabled) { work.cancelUniqueWork(PERIODIC); work.cancelUniqueWork(IDLE); return }
        val request = PeriodicWorkRequestBuilder<MemoryWorker>(15, TimeUnit.MINUTES).setConstraints(constraints(settings)).build()
        // UPDATE keeps an existing pending periodic job under this name and applies the new
        // request's constraints to it.
        work.enqueueUniquePeriodicWork(PERIODIC, ExistingPeriodicWorkPolicy.UPDATE, request)
    }
    fun scheduleAfterIdle(context: Context, settings: MemorySettings) {
        if (!settings.enabled) return
        val request = OneTimeWorkRequestBuilder<MemoryWorker>().setInitialDelay(5, TimeUnit.MINUTES).setConstraints(constraints(settings)).build()
        // REPLACE cancels any pending idle run, so each call restarts the five-minute delay.
        WorkManager.getInstance(context).enqueueUniqueWork(IDLE, ExistingWorkPolicy.REPLACE, request)
    }
    fun cancel(context: Context) { WorkManager.getInstance(context).cancelUniqueWork(PERIODIC); WorkManager.getInstance(context).cancelUniqueWork(IDLE) }
    /**
     * When wifiOnly is set, an unmetered network is required. Otherwise any connection will do.
     */
    private fun constraints(settings: MemorySettings) = Constraints.Builder().setRequiredNetworkType(if (settings.wifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED).setRequiresCharging(settings.chargingOnly).build()
}
