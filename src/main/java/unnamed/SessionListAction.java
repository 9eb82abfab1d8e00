package unnamed;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The sessions destination's own callbacks (SessionListContent2), kind picks the action: 3 opens a chat (a fresh
 * one on the chat route, an existing one through the activity's routes), 6 starts a new chat, 12 refreshes the
 * list, 16 opens the model setup.
 */
public final class SessionListAction implements Function0, Function1, Function2 {
    public final byte kind;
    public final Object receiver;
    public final Object second;

    public SessionListAction(Object receiver, Object second, byte kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 6) {
            ((SessionListViewModel) this.receiver).createChat();
        } else {
            ((Function0) this.receiver).invoke();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object force) {
        ((SessionListViewModel) this.receiver).refresh((Boolean) force);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object sessionId, Object fresh) {
        if ((Boolean) fresh) {
            ((NavHostController) this.receiver).navigate("chat/" + sessionId + "?fresh=true", null, null);
        } else {
            ((Function2) this.second).invoke(sessionId, false);
        }
        return Unit.INSTANCE;
    }
}
