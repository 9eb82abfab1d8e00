package unnamed;

import dev.opencode.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Bound references of ServerScreenContent, kind picks the method: 4-9 MainActivity's server and settings actions. */
public final class ActivityFunctionReference extends FunctionReferenceBase implements Function0 {
    public final byte kind;

    public ActivityFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = (MainActivity) this.receiver;
        switch (this.kind) {
            case 4:
                activity.stopServerService();
                break;
            case 5:
                activity.restartServerService();
                break;
            case 6:
                activity.rotateServerCredentials();
                break;
            case 7:
                activity.deleteAllData();
                break;
            case 8:
                activity.openBatterySettings();
                break;
            default:
                activity.openDontKillMyApp();
                break;
        }
        return Unit.INSTANCE;
    }
}
