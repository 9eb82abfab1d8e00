package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The server lifecycle settings in the "lifecycle" preferences: start_on_boot and
 * idle_stop_minutes (user_stopped and idle_stopped are read from the same file by their callers).
 */
public final class LifecycleSettings {
    public static final Companion Companion = new Companion();
    public final SharedPreferences prefs;
    public final MutableStateFlow startOnBoot;
    public final MutableStateFlow idleStopMinutes;

    public LifecycleSettings(Context context) {
        this.prefs = context.getSharedPreferences("lifecycle", 0);
        this.startOnBoot = MutableStateFlowFactory.create(prefs.getBoolean("start_on_boot", false));
        this.idleStopMinutes = MutableStateFlowFactory.create(prefs.getInt("idle_stop_minutes", 0));
    }

    public static final class Companion {
    }
}
