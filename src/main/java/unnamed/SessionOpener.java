package unnamed;

import dev.opencode.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Opens a session's chat the way a notification does (ServerScreenContent hands it to the main screen): posts a
 * SessionRoute for the id to the activity's route channel, which the navigation opens (MultiTaskCoroutine kind 8).
 */
public final class SessionOpener implements Function2 {
    public final MainActivity activity;
    public final byte kind;

    public SessionOpener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object sessionId, Object fresh) {
        ChatEventState holder = (ChatEventState) this.activity.intentChannelHolder.getValue();
        holder.events.setValue(new ChatEvent(holder.counter.incrementAndGet(), new SessionRoute((String) sessionId), false, null));
        return Unit.INSTANCE;
    }
}
