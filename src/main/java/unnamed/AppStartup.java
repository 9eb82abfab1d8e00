package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** The application's start helpers: createJob is kotlinx.coroutines' SupervisorJob(). */
public final class AppStartup {
    public static CompletableJob createJob() {
        return SupervisorKt.SupervisorJob(null);
    }
}
