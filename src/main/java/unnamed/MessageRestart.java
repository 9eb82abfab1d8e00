/*
 * Captures every argument of one ChatComposablesKt.MessageItem call so the composition can call it
 * again when that item's scope recomposes. The constructor only stores the arguments. invoke takes
 * the Composer, ignores its second argument, and repeats the call with the same arguments and an
 * adjusted changed mask.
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

/** Runs ChatComposablesKt.MessageItem again when its scope recomposes (kind 0 and 1: the two places it returns from). */
public final class MessageRestart implements Function2 {
    private final ChatMessage message;
    private final Function0 onRetry, onSwitchModel;
    private final Modifier modifier;
    private final Function0 onRegenerate;
    private final Function1 onAttachmentClick, onUserAction;
    private final boolean speaking;
    private final Function0 onSpeak;
    private final boolean showTimestamp;
    /**
     * The caller's changed bit mask. invoke sets its lowest bit before each replay and never
     * changes this stored copy.
     */
    private final int changed;

    public MessageRestart(ChatMessage message, Function0 onRetry, Function0 onSwitchModel, Modifier modifier, Function0 onRegenerate,
            Function1 onAttachmentClick, Function1 onUserAction, boolean speaking, Function0 onSpeak, boolean showTimestamp, int changed, byte kind) {
        this.message = message; this.onRetry = onRetry; this.onSwitchModel = onSwitchModel; this.modifier = modifier;
        this.onRegenerate = onRegenerate; this.onAttachmentClick = onAttachmentClick; this.onUserAction = onUserAction;
        this.speaking = speaking; this.onSpeak = onSpeak; this.showTimestamp = showTimestamp; this.changed = changed;
    }

    public Object invoke(Object composer, Object force) {
        // Compose's restart lambdas use the lowest bit to force the call, so changed | 1 is passed
        // through updateChangedFlags. For example, 0b110 becomes 0b111 before the library adjusts
        // the other flags.
        ChatComposablesKt.MessageItem(message, onRetry, onSwitchModel, modifier, onRegenerate, onAttachmentClick, onUserAction, speaking,
                onSpeak, showTimestamp, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        // Function2 must return an object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
