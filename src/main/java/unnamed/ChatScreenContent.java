/*
 * Compose content lambda for the chat screen body, called with the scaffold's padding, a composer
 * and change flags. It lays out a padded column with these parts, in order: status banners for
 * server down, unavailable model, pending question, notice and error; a weighted box holding
 * either a loading spinner, an empty state with suggestions, or the message list, plus a scroll
 * button; an optional retry line; and the chat turn view. Every callback and state is captured at
 * construction. The list content and scroll action are remembered until their inputs change.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import dev.opencode.android.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * Implements Function3 so it can be passed where a three-argument composable lambda is expected.
 */
public final class ChatScreenContent implements Function3 {

    /**
     * Snapshot read during composition for banners, loading, retry and stickToBottom. It is also a
     * change key for the remembered list content.
     */
    public final ChatUiState uiState;
    public final Function0 onReconnect;
    public final Function0 onModelClick;
    /**
     * showIntro gates the retry line and is also captured by the list content.
     */
    public final boolean showIntro;
    /**
     * When messages.entries is non-empty, the pending-question banner is hidden. The same object
     * is passed to ChatTurnView at the end.
     */
    public final DrawerControl messages;
    public final SessionList listState;
    public final Function0 onStop;
    public final Function0 onClose;
    public final Function0 onRetry;
    /**
     * This list decides between the empty state and the message list. When it is empty, the scroll
     * button is also hidden.
     */
    public final List suggestions;
    public final Function1 onSuggestionClick;
    /**
     * Serves as the nested-scroll connection of the message list.
     */
    public final ScrollFollower retryInfo;
    /**
     * The list's scroll state, which is also a key for the remembered scroll action.
     */
    public final LazyListState scrollPosition;
    public final ChatActions chatStyle;
    public final Function0 onMessageAction;
    public final MutableState inputState;
    public final MutableState focusRequester;
    public final List items;
    public final State scrollController;
    public final Function0 onInputChange;
    public final Function1 onSend;
    public final Function1 onAttach;
    public final TextToSpeechSpeaker inputConfig;
    public final boolean enabled;
    public final String draft;
    public final String placeholder;
    public final CoroutineScope scope;
    /**
     * Passed into the scroll button's DispatchTask together with scope and scrollPosition.
     */
    public final Function1 onSubmit;

    public ChatScreenContent(ChatUiState chatState, Function0 actionCallback, Function0 actionCallback2, boolean z, DrawerControl messageBuffer, SessionList chatListState,
                             Function0 actionCallback3, Function0 actionCallback4, Function0 actionCallback5, List list, Function1 sheetContent, ScrollFollower scrollHolder, LazyListState sheetState,
                             ChatActions style, Function0 actionCallback6, MutableState valueHolder, MutableState valueHolder2, List items, State valueHolder3, Function0 actionCallback7,
                             Function1 sheetContent2, Function1 sheetContent3, TextToSpeechSpeaker textToSpeechSpeaker, boolean z2, String str, String str2, CoroutineScope coroutineScope,
                             Function1 sheetContent4) {
        this.uiState = chatState;
        this.onReconnect = actionCallback;
        this.onModelClick = actionCallback2;
        this.showIntro = z;
        this.messages = messageBuffer;
        this.listState = chatListState;
        this.onStop = actionCallback3;
        this.onClose = actionCallback4;
        this.onRetry = actionCallback5;
        this.suggestions = list;
        this.onSuggestionClick = sheetContent;
        this.retryInfo = scrollHolder;
        this.scrollPosition = sheetState;
        this.chatStyle = style;
        this.onMessageAction = actionCallback6;
        this.inputState = valueHolder;
        this.focusRequester = valueHolder2;
        this.items = items;
        this.scrollController = valueHolder3;
        this.onInputChange = actionCallback7;
        this.onSend = sheetContent2;
        this.onAttach = sheetContent3;
        this.inputConfig = textToSpeechSpeaker;
        this.enabled = z2;
        this.draft = str;
        this.placeholder = str2;
        this.scope = coroutineScope;
        this.onSubmit = sheetContent4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments arrive untyped: the padding values, the raw composer (wrapped for helper
        // calls) and the change bitmask.
        androidx.compose.foundation.layout.PaddingValues sheetScope = (androidx.compose.foundation.layout.PaddingValues) obj;
        Composer composer = new Composer((androidx.compose.runtime.Composer) obj2);
        int flags = (Integer) obj3;
        // The padding is required; a null value throws here before anything is composed.
        sheetScope.getClass();
        // Bits 1 and 2 (mask 6) carry the padding's change state. When both are zero the composer
        // is asked, setting 4 if it changed and 2 if not. For example, flags 0 with changed
        // padding becomes 4.
        if ((flags & 6) == 0) {
            flags |= composer.changed(sheetScope) ? 4 : 2;
        }
        // Passes the low bit and whether (flags & 0x13) differs from 18. For example, flags 18
        // (padding unchanged) lets shouldExecute skip, while flags 20 gives 16 != 18 and forces
        // execution.
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            Modifier fill = SizeModifiers.fillSize;
            Modifier columnModifier = PaddingKt.padding(fill, sheetScope);
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, LayoutNodeOps.start, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.composer.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materialize(composer.composer, columnModifier);
            m60.c.getClass();
            // The outer column node is emitted by hand: open a reusable node, insert or reuse it,
            // then apply the measure policy, locals, key hash and modifier. The matching close is
            // the last endGroup(true).
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = NodeFactories.layoutNode;
            // A new layout node is inserted only when this slot is composed for the first time. On
            // recomposition the existing node is reused and the setters update it.
            if (inserting) {
                composer.insertNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = LayoutNodeOps.setMeasurePolicy;
            ResultKt.applySetter(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocals = LayoutNodeOps.setLocals;
            ResultKt.applySetter(setLocals, composer, locals);
            Integer keyHash = hashCode;
            Function2 setKeyHash = LayoutNodeOps.setKeyHash;
            ResultKt.applySetter(setKeyHash, composer, keyHash);
            ResultKt.initNode(composer);
            Function2 setModifier = LayoutNodeOps.setModifier;
            ResultKt.applySetter(setModifier, composer, materialized);
            ChatUiState state = this.uiState;
            boolean serverDown = state.serverDown;
            RetryStatus retryStatus = state.retryStatus;
            boolean loading = state.loading;
            Severity error = Severity.Error;
            Modifier modifier = Modifier.Companion;
            // Each banner branch opens a group with its own key even when empty, so the slot table
            // stays aligned whether the banner shows or not.
            if (serverDown) {
                composer.startGroup(-885076604);
                String title = StringResourcesKt.stringResource(R.string.chat_server_down, composer);
                String action = StringResourcesKt.stringResource(R.string.chat_start_server, composer);
                // The server-down banner uses Error severity, and its action calls onReconnect.
                HeaderKt.banner(title, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), error, action, this.onReconnect, null, false, composer, 384, 96);
                composer.endGroup(false);
            } else {
                composer.startGroup(-884713873);
                composer.endGroup(false);
            }
            boolean modelUnavailable = state.modelUnavailable;
            Function0 onModelClick = this.onModelClick;
            if (modelUnavailable) {
                composer.startGroup(-884645456);
                String title = StringResourcesKt.stringResource(R.string.chat_model_unavailable, composer);
                String action = StringResourcesKt.stringResource(R.string.chat_pick_model, composer);
                // The model banner passes no severity, and its action calls onModelClick.
                HeaderKt.banner(title, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), null, action, onModelClick, null, false, composer, 0, 100);
                composer.endGroup(false);
            } else {
                composer.startGroup(-884325009);
                composer.endGroup(false);
            }
            String question = state.pendingQuestion;
            DrawerControl messages = this.messages;
            // The question banner appears only when a question exists and the buffer has no
            // entries. For example, a question with three buffered entries shows nothing.
            if (question == null || !messages.entries.isEmpty()) {
                question = null;
            }
            if (question == null) {
                composer.startGroup(-884157579);
                composer.endGroup(false);
            } else {
                composer.startGroup(-884157578);
                String title;
                // A blank question falls back to the untitled string; otherwise the question is
                // formatted into chat_question.
                if (StringUtils.isBlank(question)) {
                    title = HashUtils.groupedString(composer, -1660115858, R.string.chat_question_untitled, composer, false);
                } else {
                    composer.startGroup(-1660015728);
                    title = StringResourcesKt.formattedString(R.string.chat_question, new Object[]{question}, composer);
                    composer.endGroup(false);
                }
                String action = StringResourcesKt.stringResource(R.string.chat_stop, composer);
                // Shown with Warning severity; its action calls onStop.
                HeaderKt.banner(title, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), Severity.Warning, action, this.onStop, null, false, composer, 384, 96);
                composer.endGroup(false);
            }
            String notice = state.notice;
            if (notice == null) {
                composer.startGroup(-883572857);
                composer.endGroup(false);
            } else {
                composer.startGroup(-883572856);
                String action = StringResourcesKt.stringResource(R.string.chat_close, composer);
                // The notice text itself is the banner title, and its action calls onClose.
                HeaderKt.banner(notice, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), null, action, this.onClose, null, false, composer, 0, 100);
                composer.endGroup(false);
            }
            String errorMessage = state.errorMessage;
            if (errorMessage == null) {
                composer.startGroup(-883221689);
                composer.endGroup(false);
            } else {
                composer.startGroup(-883221688);
                String action = StringResourcesKt.stringResource(R.string.chat_retry, composer);
                // The error banner reuses Error severity, and its action calls onRetry.
                HeaderKt.banner(errorMessage, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), error, action, this.onRetry, null, false, composer, 384, 96);
                composer.endGroup(false);
            }
            // Weight 1 makes this box fill the column height left after the banners and the
            // content below it.
            Modifier weightMod = new WeightModifier(1.0F, true);
            MeasurePolicy boxPolicy = BoxKt.boxPolicy(LayoutNodeOps.topStart, false);
            int boxHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap boxLocals = composer.composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = Materializer.materialize(composer.composer, weightMod);
            composer.startReusableNode();
            if (composer.composer.getInserting()) {
                composer.insertNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ResultKt.applySetter(setMeasurePolicy, composer, boxPolicy);
            ResultKt.applySetter(setLocals, composer, boxLocals);
            // applyKeyHash does the same job as the separate key-hash setter used for the outer
            // column.
            HashUtils.applyKeyHash(boxHash, composer, setKeyHash, composer);
            ResultKt.applySetter(setModifier, composer, boxModifier);
            boolean showIntro = this.showIntro;
            SessionList listState = this.listState;
            List suggestions = this.suggestions;
            LazyListState scrollPosition = this.scrollPosition;
            Object empty = ComposerSentinels.EMPTY;
            // Body priority: loading wins; otherwise an empty suggestions list shows the empty
            // state; otherwise the message list is shown.
            if (loading) {
                composer.startGroup(-949486496);
                MeasurePolicy loadingPolicy = BoxKt.boxPolicy(LayoutNodeOps.center, false);
                int loadingHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap loadingLocals = composer.composer.getCurrentCompositionLocalMap();
                Modifier loadingModifier = Materializer.materialize(composer.composer, fill);
                composer.startReusableNode();
                if (composer.composer.getInserting()) {
                    composer.insertNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ResultKt.applySetter(setMeasurePolicy, composer, loadingPolicy);
                ResultKt.applySetter(setLocals, composer, loadingLocals);
                HashUtils.applyKeyHash(loadingHash, composer, setKeyHash, composer);
                ResultKt.applySetter(setModifier, composer, loadingModifier);
                // The spinner takes its tint from the accent value in LocalDimens.
                SpinnerKt.spinner(null, ((Dimens) composer.consume(LocalDimens.current)).accent, 0.0F, 0L, 0, 0.0F, composer, 0, 61);
                // endGroup(true) closes the centered spinner box node, and endGroup(false) closes
                // the loading group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else if (suggestions.isEmpty()) {
                composer.startGroup(631175685);
                // The empty state lists four fixed suggestion strings. Tapping one calls
                // onSuggestionClick.
                HeaderKt.emptyState(StringResourcesKt.stringResource(R.string.chat_empty_title, composer), StringResourcesKt.stringResource(R.string.chat_empty_body, composer), fill,
                        RowKt.listOf(new String[]{StringResourcesKt.stringResource(R.string.chat_suggestion_summarize, composer),
                        StringResourcesKt.stringResource(R.string.chat_suggestion_component, composer), StringResourcesKt.stringResource(R.string.chat_suggestion_error, composer),
                        StringResourcesKt.stringResource(R.string.chat_suggestion_plan, composer)}), this.onSuggestionClick, null, null, composer, 384, 96);
                composer.endGroup(false);
            } else {
                composer.startGroup(632006857);
                // The list joins nested scrolling through retryInfo and gets 16, 8, 16, 12 dp
                // content padding.
                Modifier listModifier = NestedScrollModifierKt.nestedScroll(fill, this.retryInfo, null);
                PaddingValues element = new PaddingValues(16.0F, 8.0F, 16.0F, 12.0F);
                MutableState inputState = this.inputState;
                // Every value captured by the list content is checked for changes. Any change, or
                // an empty remembered slot, rebuilds the row lambda, so the list never keeps stale
                // callbacks or state.
                boolean changed = composer.changed(inputState);
                MutableState focusRequester = this.focusRequester;
                changed = changed | composer.changed(focusRequester);
                List items = this.items;
                changed = changed | composer.changedInstance(items) | composer.changedInstance(state) | composer.changedInstance(listState);
                State scrollController = this.scrollController;
                changed = changed | composer.changed(scrollController) | composer.changed(onModelClick);
                Function0 onInputChange = this.onInputChange;
                changed = changed | composer.changed(onInputChange);
                Function1 onSend = this.onSend;
                changed = changed | composer.changed(onSend);
                Function1 onAttach = this.onAttach;
                changed = changed | composer.changed(onAttach);
                TextToSpeechSpeaker inputConfig = this.inputConfig;
                changed = changed | composer.changedInstance(inputConfig);
                boolean enabled = this.enabled;
                changed = changed | composer.changedBoolean(enabled);
                String draft = this.draft;
                changed = changed | composer.changed(draft);
                String placeholder = this.placeholder;
                changed = changed | composer.changed(placeholder) | composer.changedBoolean(showIntro);
                ChatActions chatStyle = this.chatStyle;
                changed = changed | composer.changedInstance(chatStyle);
                Function0 onMessageAction = this.onMessageAction;
                changed = changed | composer.changed(onMessageAction);
                Object content = composer.rememberedValue();
                if (changed || content == empty) {
                    content = new row(items, state, inputState, focusRequester, listState, onModelClick, onInputChange,
                            onSend, onAttach, inputConfig, enabled, draft, placeholder, showIntro, chatStyle,
                            scrollController, onMessageAction);
                    composer.updateRememberedValue(content);
                }
                Function1 listContent = (Function1) content;
                // The list receives its scroll state, the nested-scroll modifier, the padding and
                // the remembered content.
                SheetKt.messageList(3072, 496, null, null, null, null, listContent, composer, scrollPosition, listModifier,
                        element, true, false);
                composer.endGroup(false);
            }
            // The button shows only when the view is not pinned to the bottom, the list has items
            // and nothing is loading. For example, stickToBottom false, three suggestions and
            // loading false give true.
            boolean showScrollButton = !state.stickToBottom && !suggestions.isEmpty() && !loading;
            CoroutineScope scope = this.scope;
            // The DispatchTask is rebuilt only when scope, scrollPosition or onSubmit changes, so
            // the button keeps a stable click action across recompositions.
            boolean submitChanged = composer.changedInstance(scope) | composer.changed(scrollPosition);
            Function1 onSubmit = this.onSubmit;
            submitChanged = submitChanged | composer.changed(onSubmit);
            Object submitAction = composer.rememberedValue();
            if (submitChanged || submitAction == empty) {
                submitAction = new DispatchTask((byte) 10, scope, scrollPosition, onSubmit, false);
                composer.updateRememberedValue(submitAction);
            }
            Function0 scrollAction = (Function0) submitAction;
            Alignment bottom = Alignment.Companion.getBottomCenter();
            // The button is aligned bottom-center inside the box, with 8 dp of bottom padding.
            ChatComposablesKt.FadeInOutButton(0, scrollAction, composer.composer, ModifierFactoryKt.padding(BoxScopeInstance.INSTANCE.align(modifier, bottom), 0.0F, 0.0F, 0.0F, 8.0F, 7), showScrollButton);
            // Closes the weighted box node that was opened for the body content.
            composer.endGroup(true);
            // The retry line needs both showIntro and a non-null retry status.
            if (showIntro && retryStatus != null) {
                composer.startGroup(-876115930);
                Number attempt = retryStatus.attempt;
                String retryText;
                // With an attempt number, the text includes it. Without one, retryText stays null
                // and the plain retrying string is used below. The empty groups keep the slot
                // layout the same for both branches.
                if (attempt == null) {
                    composer.startGroup(-876027364);
                    composer.endGroup(false);
                    retryText = null;
                } else {
                    composer.startGroup(-876027363);
                    retryText = StringResourcesKt.formattedString(R.string.chat_retrying, new Object[]{attempt.intValue()}, composer);
                    composer.endGroup(false);
                }
                if (retryText == null) {
                    retryText = HashUtils.groupedString(composer, 248838207, R.string.chat_retrying_plain, composer, false);
                } else {
                    composer.startGroup(248835324);
                    composer.endGroup(false);
                }
                // The retry line uses the theme's small text style and the muted color from
                // LocalDimens.
                TextStyle textStyle = ((ThemeColors) composer.consume(LocalThemeColors.INSTANCE)).smallText;
                long color = ((Dimens) composer.consume(LocalDimens.current)).muted;
                TextKt.text(retryText, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), color, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, textStyle, composer, 0, 24960,
                        110584);
                composer.endGroup(false);
            } else {
                composer.startGroup(-875553745);
                composer.endGroup(false);
            }
            // The turn view is drawn last, below the weighted box, and receives the message buffer
            // and session list.
            OidResolver.ChatTurnView(messages, listState, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), composer, 8);
            // Closes the outer column node opened at the start.
            composer.endGroup(true);
        } else {
            // With nothing changed, the emitted nodes are left untouched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
