package unnamed;

import dev.opencode.android.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/** MainActivity's lazy holders (Koin inject): kind picks the type fetched from the container. */
public final class StateHolderInitializer implements Function0<Object> {
    public final MainActivity activity;
    public final byte kind;

    public StateHolderInitializer(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Class type;
        switch (this.kind) {
            case 2:
                type = ThemeStateHolder.class;
                break;
            case 3:
                type = DriveTokenStore.class;
                break;
            case 4:
                type = LifecycleSettings.class;
                break;
            case 5:
                type = BrowserController.class;
                break;
            case 7:
                type = ServerEventSink.class;
                break;
            case 9:
                type = dev.opencode.android.memory.MemorySettings.class;
                break;
            case 13:
                type = ServerLogFile.class;
                break;
            // 14. Holders 6, 8, 10, 11 and 12 are read by ServerScreenContent (6) and the delete-all
            // task only; their types come in with those readers.
            default:
                type = ChatEventState.class;
                break;
        }
        return this.activity.getKoin().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }
}
