/*
 * Java callers get two ways to merge a job and a dispatcher into one CoroutineContext, and a way
 * to draw the main screen. screen passes its server state, log, theme, flags and callbacks
 * straight to MainScaffold inside the caller's composition and returns nothing.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import dev.opencode.android.ui.theme.ThemeMode;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Joining coroutine context elements (each hands on to CoroutineContext.plus), and the main screen. */
public final class MapOfEntries {
    /**
     * CoroutineContext.plus makes the result: an element of dispatcher replaces any element of job
     * that has the same key. plus below gives exactly the same result.
     */
    public static CoroutineContext createScope(CoroutineContext job, CoroutineContext dispatcher) {
        return job.plus(dispatcher);
    }
    public static CoroutineContext plus(CoroutineContext job, CoroutineContext dispatcher) {
        return job.plus(dispatcher);
    }

    /** The main screen once a runtime is installed (ServerScreenContent): hands on to MainScaffold. */
    public static void screen(ServerState server, List log, ThemeMode themeMode, boolean memoryEnabled, Function0 onStartServer, Function0 onStopServer, Function0 onRestartServer, Function2 openSession, Function1 onThemeMode, Function0 onOpenIssues, Function0 onRotateCredentials, Function0 onCopyLogs, Function0 onOpenSetup, Function0 onDeleteAllData, Function1 onSetupStep, Function0 onOpenBatterySettings, Function0 onOpenDontKillMyApp, Composer composer, int changed) {
        // Arguments go across in the order they arrive, and the two trailing ints are always 0,
        // whatever changed holds.
        MainScaffoldKt.MainScaffold(server, log, themeMode, memoryEnabled, onStartServer, onStopServer, onRestartServer, openSession, onThemeMode, onOpenIssues, onRotateCredentials, onCopyLogs, onOpenSetup, onDeleteAllData, onSetupStep, onOpenBatterySettings, onOpenDontKillMyApp, composer, 0, 0);
    }
}
