/*
 * Restart lambda for UserMessage. It holds the message, the modifier, both callbacks, the
 * timestamp flag and the changed flags from the last call, and Compose invokes it with a composer
 * to run UserMessage again with exactly those values.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

/** Runs ChatComposablesKt.UserMessage again when its scope recomposes. */
public final class UserMessageRestart implements Function2 {
    private final ChatMessage message;
    private final Modifier modifier;
    /**
     * Held as given and passed back unchanged on every restart.
     */
    private final Function1 onAttachmentClick, onUserAction;
    private final boolean showTimestamp;
    private final int changed;

    public UserMessageRestart(ChatMessage message, Modifier modifier, Function1 onAttachmentClick, Function1 onUserAction, boolean showTimestamp,
            int changed) {
        this.message = message; this.modifier = modifier; this.onAttachmentClick = onAttachmentClick; this.onUserAction = onUserAction;
        this.showTimestamp = showTimestamp; this.changed = changed;
    }

    public Object invoke(Object composer, Object force) {
        // Bit 0 is set so that UserMessage recomposes its body instead of skipping it as
        // unchanged.
        ChatComposablesKt.UserMessage(message, modifier, onAttachmentClick, onUserAction, showTimestamp, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
