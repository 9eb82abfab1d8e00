/*
 * Reruns the chat screen composable with the exact arguments it was first called with when its
 * recompose scope is invalidated. The constructor stores each argument in a final field, and
 * invoke passes all of them back in the same order together with the composer that the runtime
 * supplies. No field is changed after construction, so every rerun sees the same state, callbacks
 * and flags; only the composer and the changed flags differ between calls.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

/** Runs ChatComposablesKt.ChatScreen again with the same arguments when its scope recomposes. */
public final class ChatScreenRestart implements Function2 {
    /**
     * Each field mirrors one ChatScreen parameter; a parameter added there must be added to the
     * fields, the constructor and the call in invoke, in matching order.
     */
    private final ChatUiState state;
    private final Function0 onBack, onOpenSessions, onRetry;
    private final Function1 onSend, onPick, onSelectModel;
    private final Function0 onOpenModels, onModelsDismissed;
    private final Function2 onRequestReply;
    private final Function1 onRename;
    private final Function0 onDelete, onLoadMore, onCopyAll, onShare;
    private final Function1 onScrolled;
    private final Function0 onSearchClosed;
    private final Function1 loadPickerItems, onAttachmentsChanged;
    private final ChatActions actions;
    private final DrawerControl drawer;
    private final SessionList sessions;
    private final Function1 onSessionSelected, onOpenArtifact;
    private final Function0 onEditMessage;
    private final Function1 onOpenLink;
    private final boolean keepScreenOn, showTimestamps, autoSpeak;
    private final Function1 onSettings;
    /**
     * The changed bits of the first call, kept so a rerun can report how its arguments compare.
     */
    private final int changed;

    public ChatScreenRestart(ChatUiState state, Function0 onBack, Function0 onOpenSessions, Function0 onRetry, Function1 onSend, Function1 onPick,
            Function1 onSelectModel, Function0 onOpenModels, Function0 onModelsDismissed, Function2 onRequestReply, Function1 onRename,
            Function0 onDelete, Function0 onLoadMore, Function0 onCopyAll, Function0 onShare, Function1 onScrolled, Function0 onSearchClosed,
            Function1 loadPickerItems, Function1 onAttachmentsChanged, ChatActions actions, DrawerControl drawer, SessionList sessions,
            Function1 onSessionSelected, Function1 onOpenArtifact, Function0 onEditMessage, Function1 onOpenLink, boolean keepScreenOn,
            boolean showTimestamps, boolean autoSpeak, Function1 onSettings, int changed) {
        // Plain assignments, one per field; nothing is copied or checked, so null callbacks or
        // lists reach ChatScreen as they were given.
        this.state = state; this.onBack = onBack; this.onOpenSessions = onOpenSessions; this.onRetry = onRetry; this.onSend = onSend;
        this.onPick = onPick; this.onSelectModel = onSelectModel; this.onOpenModels = onOpenModels; this.onModelsDismissed = onModelsDismissed;
        this.onRequestReply = onRequestReply; this.onRename = onRename; this.onDelete = onDelete; this.onLoadMore = onLoadMore;
        this.onCopyAll = onCopyAll; this.onShare = onShare; this.onScrolled = onScrolled; this.onSearchClosed = onSearchClosed;
        this.loadPickerItems = loadPickerItems; this.onAttachmentsChanged = onAttachmentsChanged; this.actions = actions; this.drawer = drawer;
        this.sessions = sessions; this.onSessionSelected = onSessionSelected; this.onOpenArtifact = onOpenArtifact;
        this.onEditMessage = onEditMessage; this.onOpenLink = onOpenLink; this.keepScreenOn = keepScreenOn;
        this.showTimestamps = showTimestamps; this.autoSpeak = autoSpeak; this.onSettings = onSettings; this.changed = changed;
    }

    /**
     * The first argument is cast to Composer; the second is not read, since the stored flags
     * already carry what the rerun needs.
     */
    public Object invoke(Object composer, Object force) {
        // Bit 0 is set on the stored flags, which Compose reads as a forced recomposition, and
        // updateChangedFlags rewrites them for the restarted call.
        ChatComposablesKt.ChatScreen(state, onBack, onOpenSessions, onRetry, onSend, onPick, onSelectModel, onOpenModels, onModelsDismissed,
                onRequestReply, onRename, onDelete, onLoadMore, onCopyAll, onShare, onScrolled, onSearchClosed, loadPickerItems,
                onAttachmentsChanged, actions, drawer, sessions, onSessionSelected, onOpenArtifact, onEditMessage, onOpenLink, keepScreenOn,
                showTimestamps, autoSpeak, onSettings, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        // Function2 must return an object, so Unit stands for the composable's lack of a result.
        return Unit.INSTANCE;
    }
}
