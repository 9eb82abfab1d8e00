/*
 * Re-runs the ChatComposer composable with the exact arguments captured at construction, whenever
 * the Compose runtime invokes this object as the scope's restart lambda. The constructor keeps
 * every parameter unchanged. invoke hands them back together with the Composer the runtime
 * supplies and the saved changed mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

/** Runs ChatComposablesKt.ChatComposer again with the same arguments when its scope recomposes. */
public final class ChatComposerRestart implements Function2 {
    private final String text;
    private final boolean enabled, streaming, canStop;
    private final List attachments;
    private final String hint;
    private final Function0 onSend;
    private final Function1 onTextChange;
    private final Function0 onStop, onAttach;
    private final Function1 onRemoveAttachment;
    private final Function0 onOpenMenu;
    private final Function1 onSelectSuggestion;
    private final ComposerConfig config;
    private final ChatActions actions;
    private final int focusKey;
    private final List suggestions;
    /**
     * Changed-flag bitmask of the call that created this restart lambda. invoke reuses it rather
     * than recomputing it.
     */
    private final int changed;

    public ChatComposerRestart(String text, boolean enabled, boolean streaming, boolean canStop, List attachments, String hint, Function0 onSend,
            Function1 onTextChange, Function0 onStop, Function0 onAttach, Function1 onRemoveAttachment, Function0 onOpenMenu,
            Function1 onSelectSuggestion, ComposerConfig config, ChatActions actions, int focusKey, List suggestions, int changed) {
        this.text = text; this.enabled = enabled; this.streaming = streaming; this.canStop = canStop; this.attachments = attachments;
        this.hint = hint; this.onSend = onSend; this.onTextChange = onTextChange; this.onStop = onStop; this.onAttach = onAttach;
        this.onRemoveAttachment = onRemoveAttachment; this.onOpenMenu = onOpenMenu; this.onSelectSuggestion = onSelectSuggestion;
        this.config = config; this.actions = actions; this.focusKey = focusKey; this.suggestions = suggestions; this.changed = changed;
    }

    public Object invoke(Object composer, Object force) {
        // ORing in 1 sets the lowest bit, which Compose's changed-flag convention reads as forcing
        // the body to run. updateChangedFlags then adjusts the remaining bits before the mask is
        // passed on.
        ChatComposablesKt.ChatComposer(text, enabled, streaming, canStop, attachments, hint, onSend, onTextChange, onStop, onAttach,
                onRemoveAttachment, onOpenMenu, onSelectSuggestion, config, actions, focusKey, suggestions, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        // A Unit-returning Kotlin function type must yield Unit.INSTANCE rather than null.
        return Unit.INSTANCE;
    }
}
