package unnamed;

import android.content.Context;

import dev.opencode.android.memory.MemoryScheduler;
import dev.opencode.android.memory.MemorySettings;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** The application's start helpers: createJob is kotlinx.coroutines' SupervisorJob(); install schedules the periodic memory work. */
public final class AppStartup {
    public static CompletableJob createJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static void install(Context context, MemorySettings settings) {
        MemoryScheduler.INSTANCE.schedulePeriodic(context, settings);
    }
}
