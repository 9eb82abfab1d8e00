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
                type = ChatEventSource.class;
                break;
            default:
                type = ChatEventState.class;
                break;
        }
        return this.activity.getKoin().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }
}
