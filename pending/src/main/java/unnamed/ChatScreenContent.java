package unnamed;

import dev.opencode.android.R;

import java.util.List;

/**
 * Sheet body composable: a column of status banners, the message area (spinner, empty state or
 * list) with a scroll button, an optional retry line, then the turn view.
 */
public final class ChatScreenContent implements ComposableFunction3 {

    public final ChatState uiState;
    public final ActionCallback onReconnect;
    public final ActionCallback onModelClick;
    public final boolean showIntro;
    public final MessageBuffer messages;
    public final ChatListState listState;
    public final ActionCallback onStop;
    public final ActionCallback onClose;
    public final ActionCallback onRetry;
    public final List suggestions;
    public final SheetContent onSuggestionClick;
    public final ScrollHolder retryInfo;
    public final SheetState scrollPosition;
    public final ChatStyle chatStyle;
    public final ActionCallback onMessageAction;
    public final ValueHolder inputState;
    public final ValueHolder focusRequester;
    public final List items;
    public final ScrollController scrollController;
    public final ActionCallback onInputChange;
    public final SheetContent onSend;
    public final SheetContent onAttach;
    public final TextToSpeechSpeaker inputConfig;
    public final boolean enabled;
    public final String draft;
    public final String placeholder;
    public final CoroutineScope scope;
    public final SheetContent onSubmit;

    public ChatScreenContent(ChatState chatState, ActionCallback actionCallback, ActionCallback actionCallback2, boolean z, MessageBuffer messageBuffer, ChatListState chatListState,
                             ActionCallback actionCallback3, ActionCallback actionCallback4, ActionCallback actionCallback5, List list, SheetContent sheetContent, ScrollHolder scrollHolder, SheetState sheetState,
                             ChatStyle style, ActionCallback actionCallback6, ValueHolder valueHolder, ValueHolder valueHolder2, List items, ValueHolder valueHolder3, ActionCallback actionCallback7,
                             SheetContent sheetContent2, SheetContent sheetContent3, TextToSpeechSpeaker textToSpeechSpeaker, boolean z2, String str, String str2, CoroutineScope coroutineScope,
                             SheetContent sheetContent4) {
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
        SheetScope sheetScope = (SheetScope) obj;
        Composer composer = (Composer) obj2;
        int flags = (Integer) obj3;
        sheetScope.getClass();
        // When bits 2 and 4 are both clear, nothing is known about sheetScope. The composer is
        // asked, and 4 (changed) or 2 (unchanged) is recorded.
        if ((flags & 6) == 0) {
            flags |= composer.changed(sheetScope) ? 4 : 2;
        }
        // The body may be skipped only when flags & 0x13 equals 18, meaning scope unchanged, bit
        // 16 set and bit 1 clear. For example, 18 may skip, while 19 and 20 always run.
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            FillModifier fill = LayoutKt.fillMax;
            ModifierValue columnModifier = ModifierFactoryKt.applyScope(fill, sheetScope);
            ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, ComposeKeys.columnAlignment, composer, 0);
            // The key hash and locals are captured before the node starts, then applied to it
            // below.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            ComposerRecord locals = composer.currentLocals();
            ModifierValue materialized = Coroutines.materialize(composer, columnModifier);
            MaterialTheme.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = ComposerEventKey.nodeFactory;
            // The first composition inserts a new node. Later passes reuse the existing one.
            if (inserting) {
                composer.insertNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
            ResultKt.applySetter(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = ComposeKeys.setLocals;
            ResultKt.applySetter(setLocals, composer, locals);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeKeys.setKeyHash;
            ResultKt.applySetter(setKeyHash, composer, keyHash);
            // initNode runs between the key hash and the modifier, the same order used for the
            // nested boxes below.
            ResultKt.initNode(composer);
            NodeSetter setModifier = ComposeKeys.setModifier;
            ResultKt.applySetter(setModifier, composer, materialized);
            ChatState state = this.uiState;
            boolean serverDown = state.serverDown;
            RetryStatus retryStatus = state.retryStatus;
            boolean loading = state.loading;
            Severity error = Severity.Error;
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Both branches open a group with its own key. Toggling the banner then swaps one
            // group without shifting the groups after it.
            if (serverDown) {
                composer.startGroup(-885076604);
                String title = StringResourcesKt.stringResource(R.string.chat_server_down, composer);
                String action = StringResourcesKt.stringResource(R.string.chat_start_server, composer);
                HeaderKt.banner(title, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), error, action, this.onReconnect, null, false, composer, 384, 96);
                composer.endGroup(false);
            } else {
                composer.startGroup(-884713873);
                composer.endGroup(false);
            }
            boolean modelUnavailable = state.modelUnavailable;
            ActionCallback onModelClick = this.onModelClick;
            if (modelUnavailable) {
                composer.startGroup(-884645456);
                String title = StringResourcesKt.stringResource(R.string.chat_model_unavailable, composer);
                String action = StringResourcesKt.stringResource(R.string.chat_pick_model, composer);
                HeaderKt.banner(title, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), null, action, onModelClick, null, false, composer, 0, 100);
                composer.endGroup(false);
            } else {
                composer.startGroup(-884325009);
                composer.endGroup(false);
            }
            String question = state.pendingQuestion;
            MessageBuffer messages = this.messages;
            // The question banner appears only while no message entries exist. Any entry hides it,
            // even if a question is still pending.
            if (question == null || !messages.entries.isEmpty()) {
                question = null;
            }
            if (question == null) {
                composer.startGroup(-884157579);
                composer.endGroup(false);
            } else {
                composer.startGroup(-884157578);
                String title;
                // A blank question uses the untitled string instead of formatting blank text into
                // the title.
                if (StringUtils.isBlank(question)) {
                    title = HashUtils.groupedString(composer, -1660115858, R.string.chat_question_untitled, composer, false);
                } else {
                    composer.startGroup(-1660015728);
                    title = StringResourcesKt.formattedString(R.string.chat_question, new Object[]{question}, composer);
                    composer.endGroup(false);
                }
                String action = StringResourcesKt.stringResource(R.string.chat_stop, composer);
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
                HeaderKt.banner(errorMessage, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), error, action, this.onRetry, null, false, composer, 384, 96);
                composer.endGroup(false);
            }
            FloatFlagElement weightMod = new FloatFlagElement(1.0F, true);
            LayoutPolicy boxPolicy = BoxLayout.measurePolicy(ComposeKeys.contentAlignment, false);
            int boxHash = Long.hashCode(composer.compoundKeyHash);
            ComposerRecord boxLocals = composer.currentLocals();
            ModifierValue boxModifier = Coroutines.materialize(composer, weightMod);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.insertNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ResultKt.applySetter(setMeasurePolicy, composer, boxPolicy);
            ResultKt.applySetter(setLocals, composer, boxLocals);
            // Same setter order as the column: measure policy, locals, key hash, modifier.
            HashUtils.applyKeyHash(boxHash, composer, setKeyHash, composer);
            ResultKt.applySetter(setModifier, composer, boxModifier);
            boolean showIntro = this.showIntro;
            ChatListState listState = this.listState;
            List suggestions = this.suggestions;
            SheetState scrollPosition = this.scrollPosition;
            ComposerMarker empty = ComposerSentinels.EMPTY;
            // Priority order is spinner while loading, then the empty state when suggestions is
            // empty, otherwise the message list. The choice depends on suggestions, not on the
            // message buffer.
            if (loading) {
                composer.startGroup(-949486496);
                LayoutPolicy loadingPolicy = BoxLayout.measurePolicy(ComposeKeys.loadingAlignment, false);
                int loadingHash = Long.hashCode(composer.compoundKeyHash);
                ComposerRecord loadingLocals = composer.currentLocals();
                ModifierValue loadingModifier = Coroutines.materialize(composer, fill);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.insertNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ResultKt.applySetter(setMeasurePolicy, composer, loadingPolicy);
                ResultKt.applySetter(setLocals, composer, loadingLocals);
                HashUtils.applyKeyHash(loadingHash, composer, setKeyHash, composer);
                ResultKt.applySetter(setModifier, composer, loadingModifier);
                SpinnerKt.spinner(null, ((Dimens) composer.consume(LocalDimens.current)).accent, 0.0F, 0L, 0, 0.0F, composer, 0, 61);
                // The first endGroup closes the spinner's box node, the second its group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else if (suggestions.isEmpty()) {
                composer.startGroup(631175685);
                // The empty state offers four fixed suggestion strings. Picking one calls
                // onSuggestionClick.
                HeaderKt.emptyState(StringResourcesKt.stringResource(R.string.chat_empty_title, composer), StringResourcesKt.stringResource(R.string.chat_empty_body, composer), fill,
                        RowKt.listOf(new String[]{StringResourcesKt.stringResource(R.string.chat_suggestion_summarize, composer),
                        StringResourcesKt.stringResource(R.string.chat_suggestion_component, composer), StringResourcesKt.stringResource(R.string.chat_suggestion_error, composer),
                        StringResourcesKt.stringResource(R.string.chat_suggestion_plan, composer)}), this.onSuggestionClick, null, null, composer, 384, 96);
                composer.endGroup(false);
            } else {
                composer.startGroup(632006857);
                ModifierValue listModifier = CloneIcons.withScroll(fill, this.retryInfo, null);
                PaddingValues element = new PaddingValues(16.0F, 8.0F, 16.0F, 12.0F);
                ValueHolder inputState = this.inputState;
                // All captured values are checked with |, not ||, so every changed call runs. A
                // value added to the row constructor must also be added to this chain.
                boolean changed = composer.changed(inputState);
                ValueHolder focusRequester = this.focusRequester;
                changed = changed | composer.changed(focusRequester);
                List items = this.items;
                changed = changed | composer.changedInstance(items) | composer.changedInstance(state) | composer.changedInstance(listState);
                ScrollController scrollController = this.scrollController;
                changed = changed | composer.changed(scrollController) | composer.changed(onModelClick);
                ActionCallback onInputChange = this.onInputChange;
                changed = changed | composer.changed(onInputChange);
                SheetContent onSend = this.onSend;
                changed = changed | composer.changed(onSend);
                SheetContent onAttach = this.onAttach;
                changed = changed | composer.changed(onAttach);
                TextToSpeechSpeaker inputConfig = this.inputConfig;
                changed = changed | composer.changedInstance(inputConfig);
                boolean enabled = this.enabled;
                changed = changed | composer.changedBoolean(enabled);
                String draft = this.draft;
                changed = changed | composer.changed(draft);
                String placeholder = this.placeholder;
                changed = changed | composer.changed(placeholder) | composer.changedBoolean(showIntro);
                ChatStyle chatStyle = this.chatStyle;
                changed = changed | composer.changedInstance(chatStyle);
                ActionCallback onMessageAction = this.onMessageAction;
                changed = changed | composer.changed(onMessageAction);
                Object content = composer.rememberedValue();
                // Rebuilds when any input changed, and on first composition, when nothing has been
                // remembered yet.
                if (changed || content == empty) {
                    content = new row(items, state, inputState, focusRequester, listState, onModelClick, onInputChange,
                            onSend, onAttach, inputConfig, enabled, draft, placeholder, showIntro, chatStyle,
                            scrollController, onMessageAction);
                    composer.updateRememberedValue(content);
                }
                SheetContent listContent = (SheetContent) content;
                SheetKt.messageList(3072, 496, null, null, null, null, listContent, composer, scrollPosition, listModifier,
                        element, true, false);
                composer.endGroup(false);
            }
            // The scroll button shows only when the list is on screen (not loading, suggestions
            // present) and the view is not at the bottom.
            boolean showScrollButton = !state.atBottom && !suggestions.isEmpty() && !loading;
            CoroutineScope scope = this.scope;
            // Same remember rule as the list content: the action is rebuilt when scope,
            // scrollPosition or onSubmit changes.
            boolean submitChanged = composer.changedInstance(scope) | composer.changed(scrollPosition);
            SheetContent onSubmit = this.onSubmit;
            submitChanged = submitChanged | composer.changed(onSubmit);
            Object submitAction = composer.rememberedValue();
            if (submitChanged || submitAction == empty) {
                submitAction = new DispatchTask((byte) 10, scope, scrollPosition, onSubmit, false);
                composer.updateRememberedValue(submitAction);
            }
            ActionCallback scrollAction = (ActionCallback) submitAction;
            AlignmentValue bottom = ComposeKeys.bottomAlignment;
            ChatComposablesKt.iconButton(0, scrollAction, composer, ModifierFactoryKt.paddingWithMask(BoxScopes.INSTANCE.align(modifier, bottom), 0.0F, 0.0F, 0.0F, 8.0F, 7), showScrollButton);
            // Closes the box node holding the message area and the scroll button.
            composer.endGroup(true);
            // The retry line needs both showIntro and a non-null retryStatus.
            if (showIntro && retryStatus != null) {
                composer.startGroup(-876115930);
                Number attempt = retryStatus.attempt;
                String retryText;
                // With no attempt number, retryText stays null and the plain retrying string is
                // used below.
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
                TextAppearance textStyle = ((ThemeColors) composer.consume(LocalThemeColors.current)).smallText;
                long color = ((Dimens) composer.consume(LocalDimens.current)).muted;
                TextKt.text(retryText, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), color, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, textStyle, composer, 0, 24960,
                        110584);
                composer.endGroup(false);
            } else {
                composer.startGroup(-875553745);
                composer.endGroup(false);
            }
            // The turn view is always drawn last, whatever the loading or banner state.
            OidResolver.ChatTurnView(messages, listState, ModifierFactoryKt.padding(modifier, 16.0F, 4.0F), composer, 8);
            composer.endGroup(true);
        } else {
            // Nothing changed, so the whole group is reused as is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
