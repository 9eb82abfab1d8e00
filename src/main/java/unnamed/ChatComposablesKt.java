package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;

import dev.opencode.android.R;
import dev.opencode.android.model.MessageRole;
import dev.opencode.android.model.PermissionRequest;
import dev.opencode.android.model.ToolStatus;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;

/**
 * Holds only static members, so callers reach everything through the class name; the composable
 * methods receive the Composer they write into as an explicit argument rather than through any
 * shared field.
 */
public abstract class ChatComposablesKt {
    /** Tool input keys, in order of preference, whose value summarizes a tool call. */
    public static final List summaryKeys = RowKt.listOf(new String[]{"command", "filePath", "path", "pattern", "url",
            "description", "query", "file"});
    /**
     * Shared formatter that ToolCall uses to re-encode tool input before showing it in a
     * CodeBlock; its settings come from the configuration lambda passed to JsonSerializers.create
     * in the static block below.
     */
    public static final kotlinx.serialization.json.Json json;

    static {
        // Built once during class initialization, so every ToolCall shares one configured
        // formatter instead of creating one per recomposition.
        UtilLambdas jsonConfig = new UtilLambdas((byte) 18);
        json = JsonSerializers.create(JsonFormat.instance, jsonConfig);
    }

    /**
     * Renders the message input bar. The caller owns the text and hears of edits through
     * onTextChange, while this method keeps its own remembered field value so cursor and selection
     * survive recomposition; it also prepares an optional speech-recognition launcher and a focus
     * effect keyed on focusKey, then hands all of it to ComposerContent inside a surface.
     */
    public static final void ChatComposer(String text, boolean enabled, boolean streaming, boolean canStop,
            List attachments, String hint, Function0 onSend, Function1 onTextChange, Function0 onStop,
            Function0 onAttach, Function1 onRemoveAttachment, Function0 onOpenMenu,
            Function1 onSelectSuggestion, ComposerConfig config, ChatActions actions, int focusKey,
            List suggestions, Composer composer, int changed) {
        // Opens the restart group that endRestartGroup closes at the end; both the executing
        // branch and the skip branch must reach that close so the composer's group structure stays
        // balanced.
        composer.startRestartGroup(380348831);
        // Bit pairs per parameter record whether it changed since the last composition.
        int flags = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(enabled) ? 32 : 16)
                | (composer.changed(streaming) ? 256 : 128) | (composer.changed(canStop) ? 2048 : 1024)
                | (composer.changed(attachments) ? 16384 : 8192);
        // Each parameter owns a three-bit slot in which 4 means changed since the last composition
        // and 2 means unchanged, so the hint, sixth in line, uses 131072 versus 65536.
        int flagsWithHint = flags | (composer.changed(hint) ? 131072 : 65536);
        int lowFlags = flagsWithHint | (composer.changedInstance(onSend) ? 1048576 : 524288)
                | (composer.changedInstance(onTextChange) ? 8388608 : 4194304)
                | (composer.changedInstance(onStop) ? 67108864 : 33554432)
                | (composer.changedInstance(onAttach) ? 536870912 : 268435456);
        // highFlags starts a second mask for the remaining parameters, restarting slot positions
        // from the lowest bits; the actions slot uses the same 16384-changed, 8192-unchanged pair,
        // only written with its test inverted.
        int highFlags = 0x30 | (composer.changedInstance(onRemoveAttachment) ? 4 : 2)
                | (composer.changedInstance(onSelectSuggestion) ? 256 : 128) | (composer.changed(config) ? 2048 : 1024)
                | (!composer.changed(actions) ? 8192 : 16384) | (composer.changed(focusKey) ? 131072 : 65536)
                | (composer.changed(suggestions) ? 1048576 : 524288);
        // Hands shouldExecute the low force bit and whether any slot in either mask differs from
        // its all-unchanged pattern; when the body is not run, the else branch skips to the group
        // end and the UI emitted last time stays in place.
        if (ComposerSentinels.shouldExecute(composer, lowFlags & 1,
                (lowFlags & 0x12492493) != 306783378 || (highFlags & 0x92493) != 599186)) {
            // The defaults block has no default parameters to evaluate; it is opened and closed so
            // the composer sees the same group sequence on every run.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // Calling getClass on onVoiceResult throws a NullPointerException right away if
            // actions carries no voice callback, instead of failing later inside the
            // activity-result handler.
            Function1 onVoiceResult = actions.onVoiceResult;
            onVoiceResult.getClass();
            // This replace group wraps the speech setup because its two endings differ in what
            // they remember; both branches close it before the focus state below is read.
            composer.startReplaceGroup(-1126419038);
            Context context = (Context) composer.consume(AndroidLocals.context);
            String prompt = StringResourcesKt.stringResource(R.string.chat_composer_voice_prompt, composer);
            // The recognition intent is cached in the slot table and rebuilt only when the
            // localized prompt string changes, so ordinary recompositions reuse the same Intent
            // instance.
            boolean promptChanged = composer.changed(prompt);
            Object intentValue = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (promptChanged || intentValue == empty) {
                // Free-form speech recognition returning a single result
                Intent speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intentValue = speechIntent;
                speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                speechIntent.putExtra("android.speech.extra.PROMPT", prompt);
                speechIntent.putExtra("android.speech.extra.MAX_RESULTS", 1);
                composer.updateRememberedValue(intentValue);
            }
            Intent intent = (Intent) intentValue;
            // resolveActivity asks the package manager whether any installed activity handles
            // speech recognition; caching the answer per intent keeps that lookup out of every
            // recomposition, and a null answer turns voice input off further down.
            boolean intentChanged = composer.changed(intent);
            Object resolvableValue = composer.rememberedValue();
            if (intentChanged || resolvableValue == empty) {
                resolvableValue = intent.resolveActivity(context.getPackageManager()) != null;
                composer.updateRememberedValue(resolvableValue);
            }
            boolean canRecognize = (Boolean) resolvableValue;
            // rememberUpdatedState lets the result lambda remembered below call the newest
            // onVoiceResult, even though that lambda is only rebuilt when the state holder itself
            // changes.
            MutableState latestVoiceResult = ComposeStates.rememberUpdatedState(onVoiceResult, composer);
            ActivityContracts contract = new ActivityContracts((byte) 2);
            boolean latestChanged = composer.changed(latestVoiceResult);
            Object resultValue = composer.rememberedValue();
            if (latestChanged || resultValue == empty) {
                resultValue = new ResultLambdas(latestVoiceResult, (byte) 9);
                composer.updateRememberedValue(resultValue);
            }
            // The launcher is registered with the activity-result contract built above; results go
            // to the remembered ResultLambdas, which reaches the callback through
            // latestVoiceResult.
            ActivityLauncher launcher = WidgetsKt.rememberLauncher(contract, (Function1) resultValue, composer);
            Function0 onVoiceInput;
            // Without a recognizer onVoiceInput stays null and no launch lambda is remembered;
            // ComposerContent receives that null.
            if (!canRecognize) {
                composer.endReplaceGroup();
                onVoiceInput = null;
            } else {
                // The non-short-circuit | makes both changedInstance calls run every time; these
                // calls read and store values in the composer's slots, so skipping one on some
                // runs would shift the slots read after it.
                boolean launchChanged = composer.changedInstance(launcher) | composer.changedInstance(intent);
                Object launchValue = composer.rememberedValue();
                if (launchChanged || launchValue == empty) {
                    launchValue = new LaunchLambdas(launcher, intent, (byte) 24);
                    composer.updateRememberedValue(launchValue);
                }
                onVoiceInput = (Function0) launchValue;
                composer.endReplaceGroup();
            }
            // The FocusRequester is created once and kept for the life of this composition, so the
            // focus effect and ComposerContent receive the same instance.
            Object focusValue = composer.rememberedValue();
            if (focusValue == empty) {
                focusValue = new FocusRequester();
                composer.updateRememberedValue(focusValue);
            }
            FocusRequester focusRequest = (FocusRequester) focusValue;
            SoftwareKeyboardController keyboard = (SoftwareKeyboardController) composer.consume(PlatformLocals.keyboardController);
            // The field value is seeded only on first composition, with the caret collapsed at the
            // end of the initial text: for text "hi" the selection range is 2..2.
            Object fieldStateValue = composer.rememberedValue();
            if (fieldStateValue == empty) {
                int length;
                fieldStateValue = ComposeStates.mutableStateOf(
                        new TextValue(4, LayoutUtils.textRange(length = text.length(), length), text));
                composer.updateRememberedValue(fieldStateValue);
            }
            MutableState fieldValue = (MutableState) fieldStateValue;
            // moveCursorToEnd starts false; it is handed to FocusLambda and to ComposerContent,
            // and decides below whether text changed from outside puts the caret at its end.
            Object moveCursorValue = composer.rememberedValue();
            if (moveCursorValue == empty) {
                moveCursorValue = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(moveCursorValue);
            }
            MutableState moveCursorToEnd = (MutableState) moveCursorValue;
            int length;
            // Chooses what the field shows. If the remembered value already holds the caller's
            // text it is shown as is, keeping cursor and selection. Otherwise the caller changed
            // the text from outside: with moveCursorToEnd set, a fresh value places the caret at
            // the end (replacing "hello" by "hello world" gives caret 11); without it, withText
            // puts the new text into the remembered value.
            TextValue displayed = CommonKt.areEqual(((TextValue) fieldValue.getValue()).annotated.text, text)
                    ? (TextValue) fieldValue.getValue()
                    : ((Boolean) moveCursorToEnd.getValue()).booleanValue()
                    ? new TextValue(4, LayoutUtils.textRange(length = text.length(), length), text)
                    : TextValue.withText((TextValue) fieldValue.getValue(), text);
            Integer focusKeyBoxed = focusKey;
            // (highFlags & 0x70000) == 131072 is true when focusKey's slot reads changed (131072)
            // rather than unchanged (65536); that or a new keyboard controller forces a fresh
            // effect lambda.
            boolean focusChanged = (highFlags & 0x70000) == 131072 | composer.changed(keyboard);
            Object focusEffect = composer.rememberedValue();
            if (focusChanged || focusEffect == empty) {
                focusEffect = new FocusLambda(focusKey, keyboard, moveCursorToEnd, focusRequest, null);
                composer.updateRememberedValue(focusEffect);
            }
            // The effect is keyed on the boxed focusKey, so bumping focusKey from the caller
            // restarts FocusLambda, which gets the keyboard controller, the moveCursorToEnd flag
            // and the focus requester.
            EffectsKt.launchedEffect((Function2) focusEffect, composer, focusKeyBoxed);
            // The surface takes its colour from LocalDimens; everything interactive lives in the
            // ComposerContent lambda, which receives both the displayed value and the raw
            // fieldValue state along with all callbacks.
            SurfaceKt.surface(null, null, ((Dimens) composer.consume(LocalDimens.current)).surfaceColor, 0L, 0.0F, 0.0F,
                    null,
                    ComposableLambdas.composableLambda(-1508177564,
                    new ComposerContent(config, actions, suggestions, attachments, moveCursorToEnd, onRemoveAttachment,
                    onSelectSuggestion, hint, onSend, streaming, canStop, onOpenMenu, focusRequest, displayed, text,
                    onTextChange, enabled, onStop, onAttach, onVoiceInput, fieldValue), composer), composer,
                    12804096, 75);
        } else {
            // Skipping keeps the UI from the previous run and touches no remembered value.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is no scope to restart; otherwise the scope gets
        // a ChatComposerRestart that calls ChatComposer again with the same arguments and the
        // original change mask.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ChatComposerRestart(text, enabled, streaming, canStop, attachments, hint, onSend,
                    onTextChange, onStop, onAttach, onRemoveAttachment, onOpenMenu, onSelectSuggestion, config, actions,
                    focusKey, suggestions, changed));
        }
    }

    /**
     * Top-level chat screen. It keeps the local overlay flags (sessions sheet, model sheet, rename
     * and delete dialogs, menu, picker, search), derives the lists of messages shown and searched,
     * wires the screen-on, text-to-speech and auto-scroll effects, and builds a scaffold whose top
     * bar, bottom bar and content lambdas receive those pieces; the session sheet follows the
     * scaffold, and the model sheet, picker dialog, permission sheet and rename and delete dialogs
     * are composed after it only while their flags are set.
     */
    public static final void ChatScreen(ChatUiState state, Function0 onBack, Function0 onOpenSessions,
            Function0 onRetry, Function1 onSend, Function1 onPick, Function1 onSelectModel,
            Function0 onOpenModels, Function0 onModelsDismissed, Function2 onRequestReply,
            Function1 onRename, Function0 onDelete, Function0 onLoadMore, Function0 onCopyAll,
            Function0 onShare, Function1 onScrolled, Function0 onSearchClosed,
            Function1 loadPickerItems, Function1 onAttachmentsChanged, ChatActions actions,
            DrawerControl drawer, SessionList sessions, Function1 onSessionSelected,
            Function1 onOpenArtifact, Function0 onEditMessage, Function1 onOpenLink,
            boolean keepScreenOn, boolean showTimestamps, boolean autoSpeak, Function1 onSettings,
            Composer composer, int changed) {
        // Each getClass call throws a NullPointerException at once for a null argument, before any
        // group is opened, so a bad call never leaves the composer with an unclosed group.
        state.getClass();
        boolean stickToBottom = state.stickToBottom;
        Iterable allMessages = state.messages;
        SessionSummary session = state.session;
        onBack.getClass();
        onOpenSessions.getClass();
        onRetry.getClass();
        onPick.getClass();
        onSelectModel.getClass();
        onOpenModels.getClass();
        onModelsDismissed.getClass();
        onRequestReply.getClass();
        onRename.getClass();
        onDelete.getClass();
        onLoadMore.getClass();
        onCopyAll.getClass();
        onShare.getClass();
        onScrolled.getClass();
        onSearchClosed.getClass();
        loadPickerItems.getClass();
        onAttachmentsChanged.getClass();
        composer.startRestartGroup(-1336854900);
        // Ten slots fit in one int: lowMask covers state through onRequestReply, midMask onRename
        // through actions, and highMask drawer through onSettings, each parameter taking the
        // 4-changed or 2-unchanged pair shifted three bits further than the one before.
        int mask1 = changed | (composer.changedInstance(state) ? 4 : 2);
        int mask2 = mask1 | (composer.changedInstance(onBack) ? 32 : 16);
        int mask3 = mask2 | (composer.changedInstance(onOpenSessions) ? 256 : 128);
        int mask4 = mask3 | (composer.changedInstance(onRetry) ? 2048 : 1024);
        int mask5 = mask4 | (composer.changedInstance(onSend) ? 16384 : 8192);
        int mask6 = mask5 | (composer.changedInstance(onPick) ? 131072 : 65536);
        int mask7 = mask6 | (composer.changedInstance(onSelectModel) ? 1048576 : 524288);
        int mask8 = mask7 | (composer.changedInstance(onOpenModels) ? 8388608 : 4194304);
        int mask9 = mask8 | (composer.changedInstance(onModelsDismissed) ? 67108864 : 33554432);
        int lowMask = mask9 | (composer.changedInstance(onRequestReply) ? 536870912 : 268435456);
        int midMask = (composer.changedInstance(onRename) ? 4 : 2) | (composer.changedInstance(onDelete) ? 32 : 16)
                | (composer.changedInstance(onLoadMore) ? 256 : 128) | (composer.changedInstance(onCopyAll) ? 2048 : 1024)
                | (composer.changedInstance(onShare) ? 16384 : 8192)
                | (composer.changedInstance(onScrolled) ? 131072 : 65536)
                | (composer.changedInstance(onSearchClosed) ? 1048576 : 524288)
                | (composer.changedInstance(loadPickerItems) ? 8388608 : 4194304)
                | (composer.changedInstance(onAttachmentsChanged) ? 67108864 : 33554432)
                | (composer.changed(actions) ? 536870912 : 268435456);
        int highMask = 8 | (composer.changedInstance(drawer) ? 4 : 2) | (!composer.changed(sessions) ? 16 : 32)
                | (composer.changedInstance(onSessionSelected) ? 256 : 128)
                | (composer.changedInstance(onOpenArtifact) ? 2048 : 1024)
                | (composer.changedInstance(onEditMessage) ? 16384 : 8192)
                | (composer.changedInstance(onOpenLink) ? 131072 : 65536)
                | (composer.changed(keepScreenOn) ? 1048576 : 524288)
                | (composer.changed(showTimestamps) ? 8388608 : 4194304)
                | (composer.changed(autoSpeak) ? 67108864 : 33554432)
                | (composer.changedInstance(onSettings) ? 536870912 : 268435456);
        // The body runs unless shouldExecute sees no force bit and all three masks match their
        // all-unchanged pattern.
        if (ComposerSentinels.shouldExecute(composer, lowMask & 1,
                (lowMask & 0x12492493) != 306783378 || (midMask & 0x12492493) != 306783378
                || (highMask & 0x12492493) != 306783378)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // Five plain remembered flags, all false at first, record which overlay is open;
            // unlike the search state below, which uses rememberSaveable, they start over when the
            // screen leaves composition.
            Object sessionsOpenValue = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (sessionsOpenValue == empty) {
                sessionsOpenValue = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(sessionsOpenValue);
            }
            MutableState sessionsOpen = (MutableState) sessionsOpenValue;
            Object modelSheetValue = composer.rememberedValue();
            if (modelSheetValue == empty) {
                modelSheetValue = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(modelSheetValue);
            }
            MutableState modelSheetOpen = (MutableState) modelSheetValue;
            Object renameValue = composer.rememberedValue();
            if (renameValue == empty) {
                renameValue = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(renameValue);
            }
            MutableState renameOpen = (MutableState) renameValue;
            Object deleteValue = composer.rememberedValue();
            if (deleteValue == empty) {
                deleteValue = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(deleteValue);
            }
            MutableState deleteOpen = (MutableState) deleteValue;
            Object menuValue = composer.rememberedValue();
            if (menuValue == empty) {
                menuValue = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(menuValue);
            }
            MutableState menuOpen = (MutableState) menuValue;
            // The screen-level back handler is enabled only while no model sheet, rename dialog,
            // delete dialog or menu is open, so only then do back presses reach onBack; lowMask &
            // 0x70 forwards onBack's change slot to backHandler.
            EffectsKt.backHandler(!(Boolean) modelSheetOpen.getValue() && !(Boolean) renameOpen.getValue()
                    && !(Boolean) deleteOpen.getValue() && !(Boolean) menuOpen.getValue(), onBack, composer,
                    lowMask & 0x70, 0);
            // rememberSaveable with an empty inputs array is never reset by input changes, so the
            // search-active flag and, below, the query survive configuration changes and
            // saved-state restoration.
            Object[] searchInputs = new Object[0];
            Object searchInit = composer.rememberedValue();
            if (searchInit == empty) {
                searchInit = new SaveableDefaults((byte) 0);
                composer.updateRememberedValue(searchInit);
            }
            MutableState searchActive = (MutableState) SaveableKt.rememberSaveable(searchInputs,
                    (Function0) searchInit, composer, 48);
            Object[] queryInputs = new Object[0];
            Object queryInit = composer.rememberedValue();
            if (queryInit == empty) {
                queryInit = new SaveableDefaults((byte) 1);
                composer.updateRememberedValue(queryInit);
            }
            MutableState searchQuery = (MutableState) SaveableKt.rememberSaveable(queryInputs,
                    (Function0) queryInit, composer, 48);
            // closeSearch is rebuilt whenever either state holder changes, so it always writes to
            // the current active flag and query states.
            boolean searchChanged = composer.changed(searchActive) | composer.changed(searchQuery);
            Object closeSearchValue = composer.rememberedValue();
            if (searchChanged || closeSearchValue == empty) {
                closeSearchValue = new StateToggleLambdas(searchActive, searchQuery, (byte) 1);
                composer.updateRememberedValue(closeSearchValue);
            }
            Function0 closeSearch = (Function0) closeSearchValue;
            // A second handler, enabled only while search is active, runs closeSearch; the
            // screen-level handler above does not look at the search flag.
            EffectsKt.backHandler((Boolean) searchActive.getValue(), closeSearch, composer, 0, 0);
            // (lowMask & 0x1c00000) == 8388608 means onOpenModels' slot reads changed; a new
            // onOpenModels instance therefore rebuilds openModelSheet, which pairs that callback
            // with the modelSheetOpen flag.
            int openModelsChanged = (lowMask & 0x1c00000) == 8388608 ? 1 : 0;
            Object openModelsValue = composer.rememberedValue();
            if (openModelsChanged != 0 || openModelsValue == empty) {
                openModelsValue = new OpenSheetLambdas(onOpenModels, modelSheetOpen, (byte) 2);
                composer.updateRememberedValue(openModelsValue);
            }
            Function0 openModelSheet = (Function0) openModelsValue;
            LazyListState listState = ListStates.rememberListState(composer);
            // The coroutine scope is remembered once, so jobs launched from the content lambda
            // stay tied to this composition.
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = EffectsKt.rememberScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            // midMask >> 21 & 0xe moves loadPickerItems' slot (bits 22 to 24, values 4194304 or
            // 8388608) down to bits 1 to 3, the first-slot position rememberPicker reads.
            PickerState picker = UiKit.rememberPicker(loadPickerItems, composer, midMask >> 21 & 0xe);
            Object pickerOpenValue = composer.rememberedValue();
            if (pickerOpenValue == empty) {
                pickerOpenValue = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(pickerOpenValue);
            }
            MutableState pickerOpen = (MutableState) pickerOpenValue;
            // The picker's position starts at 0; it is passed to the bottom bar and paired with
            // onPick when the picker dialog's selection callback is built.
            Object pickerIndexValue = composer.rememberedValue();
            if (pickerIndexValue == empty) {
                pickerIndexValue = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(pickerIndexValue);
            }
            MutableIntState pickerIndex = (MutableIntState) pickerIndexValue;
            // Recomputed only when state.messages changes by equality: duplicates are dropped
            // keeping the first message seen for each id, then isVisibleMessage removes hidden
            // entries. For ids [a, b, a] the result keeps the first a and b, in that order.
            boolean messagesChanged = composer.changed(allMessages);
            Object visibleValue = composer.rememberedValue();
            if (messagesChanged || visibleValue == empty) {
                // Drop repeated ids, then keep only messages worth showing
                HashSet seenIds = new HashSet<>();
                ArrayList uniqueMessages = new ArrayList<>();
                for (Object message : allMessages) {
                    if (seenIds.add(((ChatMessage) message).id)) {
                        uniqueMessages.add(message);
                    }
                }
                ArrayList shown = new ArrayList<>();
                int uniqueCount = uniqueMessages.size();
                int index = 0;
                while (index < uniqueCount) {
                    Object message = uniqueMessages.get(index);
                    index++;
                    if (isVisibleMessage((ChatMessage) message)) {
                        shown.add(message);
                    }
                }
                composer.updateRememberedValue(shown);
                visibleValue = shown;
            }
            List visibleMessages = (List) visibleValue;
            boolean searching = (Boolean) searchActive.getValue();
            String query = (String) searchQuery.getValue();
            boolean listChanged = composer.changed(visibleMessages);
            // The filtered list depends on the search flag, the visible list and the query; each
            // changed call runs unconditionally thanks to |, keeping slot reads aligned between
            // runs.
            boolean filterChanged = composer.changed(searching) | listChanged | composer.changed(query);
            Object filteredValue = composer.rememberedValue();
            if (filterChanged || filteredValue == empty) {
                visibleMessages.getClass();
                // ReversedList presents the visible messages newest first; when no search applies,
                // this view itself is remembered and shown.
                ReversedList reversed = new ReversedList(visibleMessages);
                // Searching applies only when search is active and the query is not blank; an
                // active search with an empty or whitespace-only query shows the whole reversed
                // list.
                if ((Boolean) searchActive.getValue() && !StringHelpers.isBlank((String) searchQuery.getValue())) {
                    ArrayList matches = new ArrayList<>();
                    filteredValue = matches;
                    // The loop takes the reversed iterator's backing ListIterator and steps it
                    // with previous(), walking the original list from its end, so matches come out
                    // newest first, the same order as the unfiltered view.
                    Iterator iterator = reversed.iterator();
                    while (true) {
                        ListIterator backing = (ListIterator) ((ReversedIterator) iterator).delegate;
                        if (!backing.hasPrevious()) {
                            break;
                        }
                        Object candidate = backing.previous();
                        ChatMessage candidateMessage = (ChatMessage) candidate;
                        String rawQuery = (String) searchQuery.getValue();
                        candidateMessage.getClass();
                        rawQuery.getClass();
                        // The query is trimmed for every candidate: "  foo " becomes "foo" and
                        // matches any search text of the message that contains foo in any letter
                        // case, because contains is called with ignoreCase true.
                        String needle = StringHelpers.trim(rawQuery).toString();
                        int matched;
                        // matched becomes 1 when the needle is empty or any string produced lazily
                        // by SearchTextsLambda contains it; the sequence is abandoned at the first
                        // hit, and exhausting it yields 0.
                        matchCheck: {
                            if (needle.length() != 0) {
                                SequenceIterator searchTexts = SequenceBuilders.iterator(
                                        new SearchTextsLambda(candidateMessage, null));
                                do {
                                    if (!searchTexts.hasNext()) {
                                        matched = 0;
                                        break matchCheck;
                                    }
                                } while (!StringHelpers.contains((String) searchTexts.next(), needle, true));
                            }
                            matched = 1;
                        }
                        if (matched != 0) {
                            matches.add(candidate);
                        }
                    }
                } else {
                    filteredValue = reversed;
                }
                composer.updateRememberedValue(filteredValue);
            }
            List shownMessages = (List) filteredValue;
            // busy is true while the state reports loading or generating; it drives the screen-on
            // effect and is handed to both bars, the content and the session sheet.
            boolean busy;
            if (!state.loading && !state.generating) {
                busy = false;
            } else {
                busy = true;
            }
            View view = (View) composer.consume(AndroidLocals.view);
            boolean screenOn;
            // screenOn is true only when the keepScreenOn setting is on and the chat is busy; an
            // idle chat always gives false.
            if (keepScreenOn && busy) {
                screenOn = true;
            } else {
                screenOn = false;
            }
            Boolean screenOnKey = screenOn;
            // The disposable effect is keyed on the view and screenOn, so each flip of screenOn
            // disposes the previous ProcessorFunction effect and starts a new one carrying the
            // current value.
            boolean viewChanged = composer.changedInstance(view) | composer.changed(screenOn);
            Object screenOnEffect = composer.rememberedValue();
            if (viewChanged || screenOnEffect == empty) {
                screenOnEffect = new ProcessorFunction(view, screenOn, (byte) 1);
                composer.updateRememberedValue(screenOnEffect);
            }
            EffectsKt.disposableEffect2(view, screenOnKey, (Function1) screenOnEffect, composer);
            // The ids of the oldest and newest visible messages are cached per list and become
            // null for an empty list; the content lambda receives both.
            boolean firstChanged = composer.changed(visibleMessages);
            Object firstIdValue = composer.rememberedValue();
            if (firstChanged || firstIdValue == empty) {
                ChatMessage first = RowKt.firstItem(visibleMessages);
                if (first != null) {
                    firstIdValue = first.id;
                } else {
                    firstIdValue = null;
                }
                composer.updateRememberedValue(firstIdValue);
            }
            String firstId = (String) firstIdValue;
            boolean lastChanged = composer.changed(visibleMessages);
            Object lastIdValue = composer.rememberedValue();
            if (lastChanged || lastIdValue == empty) {
                ChatMessage last = RowKt.lastItem(visibleMessages);
                if (last != null) {
                    lastIdValue = last.id;
                } else {
                    lastIdValue = null;
                }
                composer.updateRememberedValue(lastIdValue);
            }
            String lastId = (String) lastIdValue;
            Context context = (Context) composer.consume(AndroidLocals.context);
            // The TextToSpeechSpeaker is created once with the current Context; the disposable
            // effect keyed on the speaker hands it to DisposeLambdas, whose dispose step runs when
            // this screen leaves composition.
            Object speechValue = composer.rememberedValue();
            if (speechValue == empty) {
                speechValue = new TextToSpeechSpeaker(context);
                composer.updateRememberedValue(speechValue);
            }
            TextToSpeechSpeaker speech = (TextToSpeechSpeaker) speechValue;
            boolean speechChanged = composer.changedInstance(speech);
            Object disposeSpeech = composer.rememberedValue();
            if (speechChanged || disposeSpeech == empty) {
                disposeSpeech = new DisposeLambdas(speech, (byte) 19);
                composer.updateRememberedValue(disposeSpeech);
            }
            EffectsKt.disposableEffect(speech, (Function1) disposeSpeech, composer);
            // speakingState follows the speaker's state flow, so each emission recomposes whatever
            // reads this state in the content lambda.
            State speakingState = ComposeStates.collectAsState(speech.stateFlow, composer);
            boolean replyChanged = composer.changed(visibleMessages);
            Object lastReplyValue = composer.rememberedValue();
            if (replyChanged || lastReplyValue == empty) {
                // Latest assistant message that has finished
                ListIterator iterator = visibleMessages.listIterator(visibleMessages.size());
                Object found;
                ChatMessage candidate;
                // Walks backwards from the end and stops at the first assistant message with
                // completedAt or finish set: for [user, finished assistant, streaming assistant]
                // it picks the middle one, and it yields null when no assistant message has
                // finished.
                do {
                    if (!iterator.hasPrevious()) {
                        found = null;
                        break;
                    }
                    found = iterator.previous();
                    candidate = (ChatMessage) found;
                } while (candidate.role != MessageRole.ASSISTANT
                        || candidate.completedAt == null && candidate.finish == null);
                ChatMessage reply = (ChatMessage) found;
                if (reply != null) {
                    lastReplyValue = reply.id;
                } else {
                    lastReplyValue = null;
                }
                composer.updateRememberedValue(lastReplyValue);
            }
            String lastReplyId = (String) lastReplyValue;
            Object[] spokenInputs = new Object[0];
            // rememberSaveable calls its initializer only when no value is saved, so the
            // InitialValueLambdas built from lastReplyId matters only on first composition; later
            // rebuilds of it leave spokenReplyId unchanged.
            boolean lastReplyChanged = composer.changed(lastReplyId);
            Object spokenInit = composer.rememberedValue();
            if (lastReplyChanged || spokenInit == empty) {
                spokenInit = new InitialValueLambdas(lastReplyId, (byte) 3);
                composer.updateRememberedValue(spokenInit);
            }
            MutableState spokenReplyId = (MutableState) SaveableKt.rememberSaveable(spokenInputs,
                    (Function0) spokenInit, composer, 0);
            Boolean autoSpeakKey = autoSpeak;
            // (highMask & 0xe000000) == 67108864 tests autoSpeak's slot for changed; a change in
            // that flag, the spoken-id state, the latest reply id, the visible list or the speaker
            // rebuilds AutoSpeakLambda.
            boolean speakChanged = (highMask & 0xe000000) == 67108864 | composer.changed(spokenReplyId)
                    | composer.changed(lastReplyId) | composer.changedInstance(visibleMessages)
                    | composer.changedInstance(speech);
            Object speakEffect = composer.rememberedValue();
            if (speakChanged || speakEffect == empty) {
                TextToSpeechSpeaker speechRef;
                speakEffect = new AutoSpeakLambda(autoSpeak, lastReplyId, visibleMessages, spokenReplyId,
                        speechRef = speech, null);
                speech = speechRef;
                composer.updateRememberedValue(speakEffect);
            }
            // The effect is keyed only on lastReplyId and autoSpeak, so it restarts when a newer
            // reply finishes or the setting flips, not on every other change to the message list.
            EffectsKt.launchedEffect2(lastReplyId, autoSpeakKey, (Function2) speakEffect, composer);
            // stickToBottom and onScrolled pass through rememberUpdatedState, so the
            // ScrollFollower, rebuilt only when listState changes, always reads their latest
            // values.
            MutableState stickState = ComposeStates.rememberUpdatedState(stickToBottom, composer);
            // midMask >> 15 is kept for the picker dialog's flags further down.
            int midShifted = midMask >> 15;
            MutableState scrolledCallback = ComposeStates.rememberUpdatedState(onScrolled, composer);
            boolean listStateChanged = composer.changed(listState);
            Object followerValue = composer.rememberedValue();
            if (listStateChanged || followerValue == empty) {
                followerValue = new ScrollFollower(listState, stickState, scrolledCallback);
                composer.updateRememberedValue(followerValue);
            }
            ScrollFollower follower = (ScrollFollower) followerValue;
            // Keys of the auto-scroll effect: the message count, the last message's parts and
            // stickToBottom; the parts are compared with changed, so new content in the last
            // message reruns it even when the count stays the same.
            Integer messageCount = visibleMessages.size();
            ChatMessage lastMessage = (ChatMessage) CollectionHelpers.lastOrNull(visibleMessages);
            List lastParts = lastMessage != null ? lastMessage.parts : null;
            Boolean stickKey = stickToBottom;
            // (lowMask & 0xe) == 4 is state's slot reading changed; the scroll lambda is rebuilt
            // when the state, the visible list or listState changes, and otherwise the remembered
            // one is reused with the current list and listState.
            boolean scrollKeysChanged = ((lowMask & 0xe) == 4 | composer.changedInstance(state))
                    | composer.changedInstance(visibleMessages) | composer.changed(listState);
            Object rememberedTask = composer.rememberedValue();
            LazyListState stateForScroll;
            List messagesForScroll;
            Object scrollTaskValue;
            if (!scrollKeysChanged && rememberedTask != empty) {
                stateForScroll = listState;
                messagesForScroll = visibleMessages;
                scrollTaskValue = rememberedTask;
            } else {
                scrollTaskValue = new ScrollEffectLambdas(state, messagesForScroll = visibleMessages,
                        stateForScroll = listState, null, (byte) 12);
                composer.updateRememberedValue(scrollTaskValue);
            }
            Function2 scrollTask = (Function2) scrollTaskValue;
            // buildContext captures this composition's context; the remembered EffectTask pairs it
            // with scrollTask and is replaced whenever any of the three keys changes.
            CompositionContext effectContext = composer.buildContext();
            boolean effectKeysChanged = composer.changed(messageCount) | composer.changed(lastParts)
                    | composer.changed(stickKey);
            Object effectValue = composer.rememberedValue();
            if (effectKeysChanged || effectValue == empty) {
                effectValue = new EffectTask(effectContext, scrollTask);
                composer.updateRememberedValue(effectValue);
            }
            EffectTask scrollEffect = (EffectTask) effectValue;
            // Finds the option matching both the selection's modelId and providerId by a linear
            // scan; the result is null when nothing is selected or the selected model is absent
            // from state.models.
            ModelSelection selection = state.selectedModel;
            ModelOption currentModel;
            if (selection != null) {
                Iterator modelIterator = state.models.iterator();
                while (true) {
                    Object candidateModel;
                    if (modelIterator.hasNext()) {
                        candidateModel = modelIterator.next();
                        ModelOption option = (ModelOption) candidateModel;
                        if (!Intrinsics.areEqual(option.modelId, selection.modelId)
                                || !Intrinsics.areEqual(option.providerId, selection.providerId)) {
                            continue;
                        }
                    } else {
                        candidateModel = null;
                    }
                    currentModel = (ModelOption) candidateModel;
                    break;
                }
            } else {
                currentModel = null;
            }
            // The label comes from the matched option's name, model id and free flag; without a
            // match it is built from the selection's provider and model ids with the free flag
            // false, and without a selection it falls back to the localized pick-model string.
            // Each branch has its own replace-group key so the composer keeps their slots apart.
            String modelLabel;
            if (currentModel != null) {
                composer.startReplaceGroup(993833172);
                composer.endReplaceGroup();
                modelLabel = TextFormatting.modelLabel(currentModel.name, currentModel.modelId, currentModel.isFree());
            } else {
                composer.startReplaceGroup(993947035);
                ModelSelection fallbackSelection = state.selectedModel;
                if (fallbackSelection != null) {
                    modelLabel = TextFormatting.modelLabel(fallbackSelection.providerId, fallbackSelection.modelId,
                            false);
                } else {
                    modelLabel = null;
                }
                if (modelLabel == null) {
                    modelLabel = ComposeHelpers.groupString(composer, -522123948, R.string.chat_pick_model, composer,
                            false);
                } else {
                    composer.startReplaceGroup(-522126521);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            long surfaceColor = ((Dimens) composer.consume(LocalDimens.current)).surfaceColor;
            ContentInsets insets = new ContentInsets(0);
            MutableState sessionsVisible;
            MutableState deleteVisible;
            MutableState queryState;
            Function0 openModels;
            MutableState searchState;
            boolean busyFlag;
            MutableState pickerVisible;
            MutableIntState pickerPosition;
            boolean busyNow;
            // The scaffold gets three lambdas: ChatTopBarContent with the menu, search, rename,
            // delete and sessions flags; ChatBottomBarContent with the model label, picker flags
            // and send callbacks; and ChatScreenContent with the shown messages, scroll follower,
            // speaker and timestamp setting. Locals assigned inside these argument lists, such as
            // searchState and pickerVisible, are reused by the overlays composed after the
            // scaffold.
            ThemeKt.scaffold(null,
                    ComposableLambdas.composableLambda(1925299272,
                    new ChatTopBarContent(state, busyFlag = busy, onBack, menuOpen, openModels = openModelSheet,
                    sessions, onSettings, autoSpeak, searchState = searchActive, sessionsVisible = sessionsOpen,
                    renameOpen, deleteVisible = deleteOpen, queryState = searchQuery, shownMessages, closeSearch,
                    onSearchClosed), composer),
                    ComposableLambdas.composableLambda(271361767,
                    new ChatBottomBarContent(drawer, busyFlag, state, modelLabel, openModels, onPick, onOpenSessions,
                    onRetry, onSend, onAttachmentsChanged, actions, sessions, pickerVisible = pickerOpen,
                    pickerPosition = pickerIndex), composer),
                    null, null, 0, surfaceColor, 0L, insets,
                    ComposableLambdas.composableLambda(-1341340579,
                    new ChatScreenContent(state, onLoadMore, openModels, busyNow = busyFlag, drawer, sessions, onRetry,
                    onShare, onCopyAll, messagesForScroll, onPick, follower, stateForScroll, actions, onEditMessage,
                    searchState, queryState, shownMessages, speakingState, onModelsDismissed, onOpenArtifact,
                    onOpenLink, speech, showTimestamps, firstId, lastId, scope, onScrolled), composer),
                    composer, 805306800, 185);
            // The session sheet's flags are built from highMask: shifting left by 6 moves drawer's
            // slot (bits 1 to 3) into 0x380 and sessions' slot (bits 4 to 6) into 0x1c00, and
            // shifting left by 15 moves onSessionSelected's slot (bits 7 to 9) into 0x1c00000.
            boolean sessionsShown = (Boolean) sessionsVisible.getValue();
            Object closeSessionsValue = composer.rememberedValue();
            if (closeSessionsValue == empty) {
                // The close lambda captures only the sessions flag, so it is remembered once
                // without keys.
                closeSessionsValue = new StateSetLambdas(sessionsVisible, (byte) 24);
                composer.updateRememberedValue(closeSessionsValue);
            }
            Function0 closeSessions = (Function0) closeSessionsValue;
            String sessionTitle = session != null ? session.title : null;
            List messageList = state.messages;
            int highShifted = highMask << 6;
            ChatWidgets.sessionSheet(sessionsShown, closeSessions, drawer, sessions, sessionTitle, messageList, busyNow,
                    onSessionSelected, composer,
                    highShifted & 0x1c00 | (highShifted & 0x380 | 0x230) | highMask << 15 & 0x1c00000);
            // The picker dialog exists only while pickerVisible is true; hiding it removes its
            // group, so its remembered callbacks are forgotten and built again when it reopens.
            if ((Boolean) pickerVisible.getValue()) {
                composer.startReplaceGroup(1018093400);
                String pickerValue = state.pickerValue;
                // (lowMask & 0x70000) == 131072 means onPick's slot reads changed; onPickItem then
                // pairs the new onPick with pickerPosition.
                int pickChanged = (lowMask & 0x70000) == 131072 ? 1 : 0;
                Object onPickValue = composer.rememberedValue();
                if (pickChanged != 0 || onPickValue == empty) {
                    onPickValue = new CallbackLambdas(onPick, pickerPosition, (byte) 16);
                    composer.updateRememberedValue(onPickValue);
                }
                Function1 onPickItem = (Function1) onPickValue;
                Object closePickerValue = composer.rememberedValue();
                if (closePickerValue == empty) {
                    closePickerValue = new StateSetLambdas(pickerVisible, (byte) 14);
                    composer.updateRememberedValue(closePickerValue);
                }
                // midShifted & 0x380 is loadPickerItems' slot moved from bits 22 to 24 down to
                // bits 7 to 9, the third slot, matching loadPickerItems' place as pickerDialog's
                // third argument.
                UiKit.pickerDialog(pickerValue, picker, loadPickerItems, onPickItem, (Function0) closePickerValue,
                        composer, 0x6000 | midShifted & 0x380);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1018398998);
                composer.endReplaceGroup();
            }
            // alwaysTrue is set to true in both branches and only feeds the request-change test
            // below.
            boolean alwaysTrue;
            if ((Boolean) modelSheetOpen.getValue()) {
                composer.startReplaceGroup(1018432385);
                List models = state.models;
                ModelSelection currentSelection = state.selectedModel;
                // (lowMask & 0x380000) == 1048576 tests onSelectModel's slot; a new onSelectModel
                // rebuilds the selection lambda, which also receives the model-sheet flag.
                int selectChanged = (lowMask & 0x380000) == 1048576 ? 1 : 0;
                Object onSelectValue = composer.rememberedValue();
                MutableState modelSheetState;
                if (selectChanged == 0 && onSelectValue != empty) {
                    modelSheetState = modelSheetOpen;
                } else {
                    onSelectValue = new ModelSelectLambda(onSelectModel, modelSheetState = modelSheetOpen, (byte) 0);
                    composer.updateRememberedValue(onSelectValue);
                }
                Function1 onSelect = (Function1) onSelectValue;
                Object closeSheetValue = composer.rememberedValue();
                if (closeSheetValue == empty) {
                    closeSheetValue = new StateSetLambdas(modelSheetState, (byte) 15);
                    composer.updateRememberedValue(closeSheetValue);
                }
                Function0 closeSheet = (Function0) closeSheetValue;
                // (lowMask & 0xe000000) == 67108864 tests onModelsDismissed's slot in the same way
                // before pairing it with the sheet flag.
                int dismissedChanged = (lowMask & 0xe000000) == 67108864 ? 1 : 0;
                Object onDismissedValue = composer.rememberedValue();
                if (dismissedChanged != 0 || onDismissedValue == empty) {
                    onDismissedValue = new OpenSheetLambdas(onModelsDismissed, modelSheetState, (byte) 1);
                    composer.updateRememberedValue(onDismissedValue);
                }
                Function0 onDismissed = (Function0) onDismissedValue;
                alwaysTrue = true;
                ModelSheet(models, currentSelection, onSelect, closeSheet, onDismissed, composer, 3072);
                composer.endReplaceGroup();
            } else {
                alwaysTrue = true;
                composer.startReplaceGroup(1018790838);
                composer.endReplaceGroup();
            }
            // Only the first pending permission request is shown; the sheet for the next one
            // appears once the state no longer lists the first.
            PermissionRequest request = (PermissionRequest) CollectionHelpers.firstOrNull(state.pendingRequests);
            if (request == null) {
                composer.startReplaceGroup(1018834640);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1018834641);
                // (lowMask & 0x70000000) == 536870912 is onRequestReply's slot reading changed; a
                // new request instance also rebuilds the reply callback, so it answers the request
                // now shown.
                boolean requestChanged = ((lowMask & 0x70000000) != 536870912 ? false : alwaysTrue)
                        | composer.changedInstance(request);
                Object onReplyValue = composer.rememberedValue();
                if (requestChanged || onReplyValue == empty) {
                    onReplyValue = new CallbackLambdas(onRequestReply, request, (byte) 17);
                    composer.updateRememberedValue(onReplyValue);
                }
                RequestSheet(request, (Function1) onReplyValue, composer, 8);
                composer.endReplaceGroup();
            }
            // The title field state is keyed on the session id and lives inside this replace
            // group, so closing the dialog drops it and reopening starts again from the session's
            // current title; a new session id while open also resets it.
            if ((Boolean) renameOpen.getValue()) {
                composer.startReplaceGroup(1019046898);
                boolean idChanged = composer.changed(session != null ? session.id : null);
                Object titleValue = composer.rememberedValue();
                if (idChanged || titleValue == empty) {
                    titleValue = ComposeStates.mutableStateOf(
                            TextFormatting.initialFieldValue(session != null ? session.title : null));
                    composer.updateRememberedValue(titleValue);
                }
                MutableState titleState = (MutableState) titleValue;
                Object closeRenameValue = composer.rememberedValue();
                MutableState renameState;
                if (closeRenameValue == empty) {
                    closeRenameValue = new StateSetLambdas(renameState = renameOpen, (byte) 16);
                    composer.updateRememberedValue(closeRenameValue);
                } else {
                    renameState = renameOpen;
                }
                // Dismissal goes through closeRenameValue; the confirm content receives onRename
                // with the edited title state and the open flag, and the text-field content
                // receives the title state.
                ComposableLambdas.alertDialog((Function0) closeRenameValue,
                        ComposableLambdas.composableLambda(-744473055,
                        new DialogContentLambdas(onRename, titleState, renameState, (byte) 7), composer), null,
                        ComposableLambdas.composableLambda(-216431325,
                        new StateContentLambdas(renameState, (byte) 4), composer), ComposableLambdas.renameTitle,
                        ComposableLambdas.composableLambda(575631270,
                        new StateContentLambdas(titleState, (byte) 5), composer), null, 0L, 0L, 0L, 0L, null,
                        composer, 1772598, 0, 16276);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1020034806);
                composer.endReplaceGroup();
            }
            // The delete confirmation mirrors the rename dialog, pairing onDelete with the delete
            // flag in its confirm button; only the dismiss lambda is remembered.
            if ((Boolean) deleteVisible.getValue()) {
                composer.startReplaceGroup(1020083383);
                Object closeDeleteValue = composer.rememberedValue();
                MutableState deleteState;
                if (closeDeleteValue == empty) {
                    closeDeleteValue = new StateSetLambdas(deleteState = deleteVisible, (byte) 18);
                    composer.updateRememberedValue(closeDeleteValue);
                } else {
                    deleteState = deleteVisible;
                }
                ComposableLambdas.alertDialog((Function0) closeDeleteValue,
                        ComposableLambdas.composableLambda(-432366848,
                        new ConfirmButtonLambda(onDelete, deleteState, (byte) 0), composer), null,
                        ComposableLambdas.composableLambda(95674882,
                        new StateContentLambdas(deleteState, (byte) 6), composer), ComposableLambdas.deleteTitle,
                        ComposableLambdas.deleteText, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 0, 16276);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1020912726);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // On restart ChatScreenRestart calls ChatScreen again with every argument and the original
        // change mask.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ChatScreenRestart(state, onBack, onOpenSessions, onRetry, onSend, onPick,
                    onSelectModel, onOpenModels, onModelsDismissed, onRequestReply, onRename, onDelete, onLoadMore,
                    onCopyAll, onShare, onScrolled, onSearchClosed, loadPickerItems, onAttachmentsChanged, actions,
                    drawer, sessions, onSessionSelected, onOpenArtifact, onEditMessage, onOpenLink, keepScreenOn,
                    showTimestamps, autoSpeak, onSettings, changed));
        }
    }

    /**
     * Writes isVisible into the given state holder; every composable reading that state recomposes
     * with the new value.
     */
    public static final void setAccessibilityEnabled(MutableState state, boolean isVisible) {
        state.setValue(isVisible);
    }

    /**
     * Shows a string in a rounded, scrollable, selectable box that fills the width, grows to at
     * most 240 tall and uses the code background colour; ToolCall uses it for both tool input and
     * tool output.
     */
    public static final void CodeBlock(String code, Composer composer, int changed) {
        composer.startRestartGroup(-414921752);
        int dirty = (composer.changed(code) ? 4 : 2) | changed;
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 3) != 2)) {
            Shape shape = Shapes.rounded(8.0F);
            // The order of the modifier chain matters: height limit and clip come first so the
            // background is drawn inside the 8-radius shape, the scroll wraps the background so it
            // stays fixed, and the padding sits innermost so it moves with the scrolled text.
            Modifier modifier = UiKit.padding(ScrollHelpers.scroll(ChatWidgets.background(
                    UiKit.clip(SizeModifiers.heightIn(SizeModifiers.fillWidth, 0.0F, 240.0F, 1), shape),
                    ((Dimens) composer.consume(LocalDimens.current)).codeBackground, CommonValues.rectangleShape),
                    ScrollHelpers.rememberScrollState(composer), true), 8.0F);
            // Emits one layout node: a new node is created while the composer is inserting,
            // otherwise the existing node is reused, and then measure policy, composition locals,
            // compound key hash and modifier are set in that order. The same sequence recurs for
            // each row, column and box in this class, and each endNode closes it.
            MeasurePolicy boxPolicy = BoxKt.boxPolicy(LayoutNodeOps.topStart, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materialize(composer, modifier);
            m60.c.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(LayoutNodeOps.setMeasurePolicy, composer, boxPolicy);
            NodeUpdates.set(LayoutNodeOps.setLocals, composer, locals);
            Integer keyHashBoxed = keyHash;
            NodeUpdates.set(LayoutNodeOps.setKeyHash, composer, keyHashBoxed);
            NodeUpdates.init(composer);
            NodeUpdates.set(LayoutNodeOps.setModifier, composer, materialized);
            // The selection container lets the user select and copy the text that TextLambdas
            // renders from code.
            SelectionKt.selectionContainer(null,
                    ComposableLambdas.composableLambda(-1412116257, new TextLambdas(code, (byte) 7), composer),
                    composer, 48, 1);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextLambdas(code, changed, (byte) 8));
        }
    }

    /**
     * Icon button that copies text, followed by a localized copied label while the copied flag is
     * true. CopyLambdas gets the context, text and flag; the launched effect keyed on the flag
     * lets CopiedResetLambda act on every flip.
     */
    public static final void CopyButton(String text, Composer composer, int changed) {
        composer.startRestartGroup(944067455);
        int dirty = changed | (composer.changed(text) ? 4 : 2);
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composer.consume(AndroidLocals.context);
            Object copiedValue = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (copiedValue == empty) {
                copiedValue = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(copiedValue);
            }
            MutableState copied = (MutableState) copiedValue;
            // Reading copied here makes its current value the effect key; booleanValue() unboxes
            // it and would throw on null.
            Boolean copiedKey = (Boolean) copied.getValue();
            copiedKey.booleanValue();
            Object resetValue = composer.rememberedValue();
            if (resetValue == empty) {
                resetValue = new CopiedResetLambda(copied, null, (byte) 0);
                composer.updateRememberedValue(resetValue);
            }
            EffectsKt.launchedEffect((Function2) resetValue, composer, copiedKey);
            Alignment.Vertical centerVertically = LayoutNodeOps.centerVertically;
            MeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier base = EmptyModifier.instance;
            Modifier materialized = Materializer.materialize(composer, base);
            m60.c.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(LayoutNodeOps.setMeasurePolicy, composer, rowPolicy);
            NodeUpdates.set(LayoutNodeOps.setLocals, composer, locals);
            Integer keyHashBoxed = keyHash;
            NodeUpdates.set(LayoutNodeOps.setKeyHash, composer, keyHashBoxed);
            NodeUpdates.init(composer);
            NodeUpdates.set(LayoutNodeOps.setModifier, composer, materialized);
            // (dirty & 0xe) == 4 is text's slot reading changed; a new text or a new context
            // rebuilds the copy action, so it copies the current text.
            boolean copyChanged = (dirty & 0xe) == 4 | composer.changedInstance(context);
            Object copyValue = composer.rememberedValue();
            if (copyChanged || copyValue == empty) {
                copyValue = new CopyLambdas(context, text, copied, (byte) 2);
                composer.updateRememberedValue(copyValue);
            }
            WidgetsKt.iconButton((Function0) copyValue, SizeModifiers.size(base, 48.0F), false, null, null,
                    ComposableLambdas.composableLambda(-400895231, new StateContentLambdas(copied, (byte) 7), composer),
                    composer, 1572864, 60);
            // The label exists only while the flag is true; the separate replace-group keys keep
            // the shown and hidden layouts apart in the slot table.
            if ((Boolean) copied.getValue()) {
                composer.startReplaceGroup(531831318);
                String copiedLabel = StringResourcesKt.stringResource(R.string.chat_copied, composer);
                TextStyle labelStyle = ((Typography) composer.consume(LocalTypeScale.current)).getBodyMedium();
                TextKt.text(copiedLabel, null, ((Dimens) composer.consume(LocalDimens.current)).primaryColor, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(532034399);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextLambdas(text, changed, (byte) 9));
        }
    }

    /**
     * Shows a button that fades in and out with visible; its content, built by ButtonLambdas,
     * calls onClick.
     */
    public static final void FadeInOutButton(int changed, Function0 onClick, Composer composer,
            Modifier modifier, boolean visible) {
        composer.startRestartGroup(326194421);
        int dirty = (composer.changed(visible) ? 4 : 2) | changed | (composer.changedInstance(onClick) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128);
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 0x93) != 146)) {
            // dirty & 0xe carries visible's slot and dirty >> 3 & 0x70 moves modifier's slot from
            // bits 7 to 9 down to bits 4 to 6, matching visible and modifier as
            // animatedVisibility's first two arguments.
            RowKt.animatedVisibility(visible, modifier, Fades.fadeIn(null, 3), Fades.fadeOut(null, 3), null,
                    ComposableLambdas.composableLambda(1778593741, new ButtonLambdas(onClick, (byte) 4), composer),
                    composer, dirty & 0xe | 0x30d80 | dirty >> 3 & 0x70, 16);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FadeButtonRestart(changed, onClick, modifier, visible));
        }
    }

    /**
     * Renders one chat message. User messages are delegated whole to UserMessage; every other
     * message becomes a column of its parts (text, reasoning, tool calls), a working indicator
     * while nothing is shown yet, an error display, and, once finished with copyable text, a row
     * of copy, share, regenerate and speak actions plus a timestamp and usage line.
     */
    public static final void MessageItem(ChatMessage message, Function0 onRetry, Function0 onSwitchModel,
            Modifier modifier, Function0 onRegenerate, Function1 onAttachmentClick,
            Function1 onUserAction, boolean speaking, Function0 onSpeak, boolean showTimestamp,
            Composer composer, int changed) {
        Alignment.Vertical centerVertically = LayoutNodeOps.centerVertically;
        Function2 setModifier = LayoutNodeOps.setModifier;
        Function2 setKeyHash = LayoutNodeOps.setKeyHash;
        Function2 setLocals = LayoutNodeOps.setLocals;
        Function2 setMeasurePolicy = LayoutNodeOps.setMeasurePolicy;
        // These fields are read before the restart group opens, so a null message throws before
        // the composer is touched.
        String error = message.error;
        String fallbackText = message.bodyText;
        Long completedAt = message.completedAt;
        MessageRole role = message.role;
        composer.startRestartGroup(-965621375);
        int dirty = changed | (composer.changed(message) ? 4 : 2) | (composer.changedInstance(onRetry) ? 32 : 16)
                | (composer.changedInstance(onSwitchModel) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024)
                | (composer.changedInstance(onRegenerate) ? 16384 : 8192)
                | (composer.changedInstance(onAttachmentClick) ? 131072 : 65536)
                | (composer.changedInstance(onUserAction) ? 1048576 : 524288)
                | (composer.changed(speaking) ? 8388608 : 4194304)
                | (composer.changedInstance(onSpeak) ? 67108864 : 33554432)
                | (composer.changed(showTimestamp) ? 536870912 : 268435456);
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 0x12492493) != 306783378)) {
            List parts = message.parts;
            // User messages take this branch only; it closes its replace group, ends the restart
            // group itself and returns, registering a restart lambda with its own variant byte.
            if (role == MessageRole.USER) {
                composer.startReplaceGroup(864976673);
                // The flags are remapped for UserMessage: dirty & 0xe keeps message's slot, dirty
                // >> 6 & 0x70 moves modifier (bits 10 to 12) to bits 4 to 6, shifting by 9 moves
                // onAttachmentClick (bits 16 to 18) into 0x380 and onUserAction (bits 19 to 21)
                // into 0x1c00, and dirty >> 15 & 0xe000 moves showTimestamp (bits 28 to 30) to
                // bits 13 to 15.
                int shifted = dirty >> 9;
                UserMessage(message, modifier, onAttachmentClick, onUserAction, showTimestamp, composer,
                        dirty & 0xe | dirty >> 6 & 0x70 | shifted & 0x380 | shifted & 0x1c00 | dirty >> 15 & 0xe000);
                composer.endReplaceGroup();
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new MessageRestart(message, onRetry, onSwitchModel, modifier, onRegenerate,
                            onAttachmentClick, onUserAction, speaking, onSpeak, showTimestamp, changed, (byte) 0));
                    return;
                }
                return;
            }
            composer.startReplaceGroup(865068929);
            composer.endReplaceGroup();
            boolean finished;
            // A message counts as finished when either completedAt or finish is set; this flag
            // gates the working indicator, the action row and the spinners inside ToolCall.
            if (completedAt == null && message.finish == null) {
                finished = false;
            } else {
                finished = true;
            }
            // texts holds the text of every TextPart, blank ones included; it is used only to tell
            // whether the message has any TextPart at all.
            ArrayList textParts = new ArrayList<>();
            for (Object part : parts) {
                if (part instanceof TextPart) {
                    textParts.add(part);
                }
            }
            ArrayList texts = new ArrayList<>(CollectionSizes.sizeOrDefault(textParts, 10));
            int textCount = textParts.size();
            int index = 0;
            while (index < textCount) {
                Object part = textParts.get(index);
                index++;
                texts.add(((TextPart) part).text);
            }
            // copyableText joins the trimmed, non-empty text parts, or falls back to the trimmed
            // body, and feeds the copy and share buttons.
            String copyText = copyableText(message);
            // hasContent becomes 1 on the first non-blank TextPart, non-blank ReasoningPart or any
            // ToolCallPart; UnknownParts are skipped. With no such part it still becomes 1 when
            // bodyText is non-blank, so parts [blank reasoning, unknown] with a null body give 0.
            int hasContent;
            contentCheck: {
                contentFound: {
                    if (!parts.isEmpty()) {
                        for (Object part : (List<Object>) parts) {
                            if (part instanceof TextPart) {
                                if (!StringHelpers.isBlank(((TextPart) part).text)) {
                                    break contentFound;
                                }
                            } else {
                                if (!(part instanceof ReasoningPart)) {
                                    if (part instanceof ToolCallPart) {
                                        break contentFound;
                                    }
                                    if (part instanceof UnknownPart) {
                                        continue;
                                    }
                                    MiscLambda.noWhenBranchMatched();
                                    return;
                                }
                                if (!StringHelpers.isBlank(((ReasoningPart) part).text)) {
                                    break contentFound;
                                }
                            }
                        }
                    }
                    if (fallbackText == null || StringHelpers.isBlank(fallbackText)) {
                        hasContent = 0;
                        break contentCheck;
                    }
                }
                hasContent = 1;
            }
            // The column fills the width of the supplied modifier and spaces its children 8 apart.
            Modifier fullWidth = modifier.then(SizeModifiers.fillWidth);
            Iterable partList = parts;
            MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(
                    new SpacedArrangement(8.0F, true, new ArrangementAlignment((byte) 4)), LayoutNodeOps.start, composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materialize(composer, fullWidth);
            m60.c.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = NodeFactories.layoutNode;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdates.set(setLocals, composer, locals);
            NodeUpdates.set(setKeyHash, composer, keyHash);
            NodeUpdates.init(composer);
            NodeUpdates.set(setModifier, composer, materialized);
            // The body text is shown only when the message has no TextPart at all and the body is
            // non-blank, so a message carrying both never shows the same reply twice.
            if (texts.isEmpty() && fallbackText != null && !StringHelpers.isBlank(fallbackText)) {
                composer.startReplaceGroup(2137684266);
                SelectionKt.selectionContainer(null,
                        ComposableLambdas.composableLambda(-1120419763, new ContentRenderer(message, (byte) 0), composer),
                        composer, 48, 1);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2137758263);
                composer.endReplaceGroup();
            }
            // Each part type gets its own replace-group key so the composer can match parts of the
            // same type across runs; blank text and blank reasoning emit nothing, and tool calls
            // receive the message's finished flag.
            composer.startReplaceGroup(-900870068);
            for (Object part : (Iterable<Object>) partList) {
                if (part instanceof TextPart) {
                    composer.startReplaceGroup(1560760826);
                    TextPart textPart = (TextPart) part;
                    if (!StringHelpers.isBlank(textPart.text)) {
                        composer.startReplaceGroup(1138972260);
                        SelectionKt.selectionContainer(null, ComposableLambdas.composableLambda(-1758692814,
                                new PartLambdas(textPart, (byte) 8), composer), composer, 48, 1);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1139054906);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                    continue;
                }
                if (part instanceof ReasoningPart) {
                    composer.startReplaceGroup(1560765893);
                    String reasoning = ((ReasoningPart) part).text;
                    if (!StringHelpers.isBlank(reasoning)) {
                        composer.startReplaceGroup(1139129337);
                        ReasoningBlock(reasoning, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1139191802);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                    continue;
                }
                if (part instanceof ToolCallPart) {
                    composer.startReplaceGroup(1560770230);
                    ToolCall((ToolCallPart) part, finished, composer, 8);
                    composer.endReplaceGroup();
                    continue;
                }
                if (part instanceof UnknownPart) {
                    composer.startReplaceGroup(1560775628);
                    composer.endReplaceGroup();
                    continue;
                }
                composer.startReplaceGroup(1560759553);
                composer.endReplaceGroup();
                MiscLambda.noWhenBranchMatched();
                return;
            }
            composer.endReplaceGroup();
            Modifier base = EmptyModifier.instance;
            // The working row appears only while the message is unfinished, nothing visible has
            // arrived yet and there is no error; the first visible part or an error hides it.
            if (!finished && hasContent == 0 && error == null) {
                composer.startReplaceGroup(2138448447);
                MeasurePolicy rowPolicy = RowPolicies.rowPolicy(
                        new SpacedArrangement(8.0F, true, new ArrangementAlignment((byte) 4)), centerVertically, composer, 48);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = Materializer.materialize(composer, base);
                m60.c.getClass();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
                NodeUpdates.set(setLocals, composer, rowLocals);
                NodeUpdates.set(setKeyHash, composer, rowKeyHash);
                NodeUpdates.init(composer);
                NodeUpdates.set(setModifier, composer, rowMaterialized);
                ProgressKt.spinner(SizeModifiers.size(base, 14.0F), 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                String workingLabel = StringResourcesKt.stringResource(R.string.chat_working, composer);
                TextStyle workingStyle = ((Typography) composer.consume(LocalTypeScale.current)).getBodySmall();
                TextKt.text(workingLabel, null, ((Dimens) composer.consume(LocalDimens.current)).mutedText, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, workingStyle, composer, 0, 0, 131066);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2139004215);
                composer.endReplaceGroup();
            }
            if (error == null) {
                composer.startReplaceGroup(2139046343);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2139046344);
                String errorKind = message.errorType;
                if (CommonValues.sameKind(message.errorType, errorKind)) {
                    composer.startReplaceGroup(857275624);
                    // ErrorCard receives the error, its retry-after value and both callbacks;
                    // dirty << 3 & 0x1f80 moves onRetry's slot (bits 4 to 6) and onSwitchModel's
                    // slot (bits 7 to 9) up one slot each, to ErrorCard's third and fourth slots.
                    ErrorCard(error, message.errorRetryAfterMs, onRetry, onSwitchModel, composer, dirty << 3 & 0x1f80);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(857567427);
                    TextStyle errorStyle = ((Typography) composer.consume(LocalTypeScale.current)).getBodySmall();
                    TextKt.text(error, null, ((Dimens) composer.consume(LocalDimens.current)).errorColor, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, errorStyle, composer, 0, 0, 131066);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            // The action row appears only for finished messages with something to copy; a finished
            // message whose text is all blank shows no row.
            if (finished && !StringHelpers.isBlank(copyText)) {
                composer.startReplaceGroup(2139728065);
                MeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = Materializer.materialize(composer, base);
                m60.c.getClass();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
                NodeUpdates.set(setLocals, composer, rowLocals);
                NodeUpdates.set(setKeyHash, composer, rowKeyHash);
                NodeUpdates.init(composer);
                NodeUpdates.set(setModifier, composer, rowMaterialized);
                CopyButton(copyText, composer, 0);
                ShareButton(copyText, composer, 0);
                if (onRegenerate != null && role == MessageRole.ASSISTANT) {
                    composer.startReplaceGroup(-664714169);
                    // dirty >> 12 & 0xe moves onRegenerate's slot from bits 13 to 15 down to bits
                    // 1 to 3, the slot of iconButton's first argument; regeneration is offered for
                    // assistant messages only.
                    WidgetsKt.iconButton(onRegenerate, SizeModifiers.size(base, 48.0F), false, null, null,
                            ComposableLambdas.regenerateIcon, composer, dirty >> 12 & 0xe | 0x180000, 60);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-664246162);
                    composer.endReplaceGroup();
                }
                // dirty >> 24 & 0xe moves onSpeak's slot (bits 25 to 27) to bits 1 to 3 in the
                // same way, and the icon content gets the speaking flag.
                if (onSpeak != null) {
                    composer.startReplaceGroup(-664182581);
                    WidgetsKt.iconButton(onSpeak, SizeModifiers.size(base, 48.0F), false, null, null,
                            ComposableLambdas.composableLambda(-1462447932, new IconLambdas((byte) 1, speaking),
                            composer), composer, dirty >> 24 & 0xe | 0x180000, 60);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-663380146);
                    composer.endReplaceGroup();
                }
                // The weighted spacer takes the free width, pushing the metadata text to the end
                // of the row.
                LayoutUtils.spacer(composer, new WeightModifier(1.0F, true));
                // With timestamps on, the time of completion is shown, falling back to createdAt
                // while completedAt is null.
                String timestamp = showTimestamp
                        ? formatTimestamp(completedAt != null ? completedAt.longValue() : message.createdAt) : null;
                long outputTokens = message.outputTokens;
                long inputTokens = message.inputTokens;
                String usage;
                // Usage is omitted when neither token count is positive; otherwise it reads as the
                // formatted input count, " in · ", the output count and " out", followed by the
                // cost suffix when there is one.
                if (inputTokens <= 0L && outputTokens <= 0L) {
                    usage = null;
                } else {
                    Number cost = message.cost;
                    String costSuffix;
                    if (cost != null) {
                        // Only a positive cost is shown; zero, negative or absent costs leave the
                        // suffix out.
                        if (!(cost.doubleValue() > 0.0)) {
                            cost = null;
                        }
                        if (cost != null) {
                            double amount = cost.doubleValue();
                            String formattedCost;
                            // Costs under 0.01 are printed with four decimals in Locale.ROOT, so
                            // 0.0042 becomes "$0.0042" with a dot in every locale; larger amounts
                            // go through formatCurrency with the device locale.
                            if (amount < 0.01) {
                                formattedCost = "$".concat(String.format(Locale.ROOT, "%.4f",
                                        Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1)));
                            } else {
                                Locale locale = Locale.getDefault();
                                locale.getClass();
                                formattedCost = ChatWidgets.formatCurrency(amount, locale);
                            }
                            costSuffix = " \u00b7 ".concat(formattedCost);
                        } else {
                            costSuffix = null;
                        }
                    } else {
                        costSuffix = null;
                    }
                    String costText = costSuffix == null ? "" : costSuffix;
                    usage = ChatWidgets.formatTokens(inputTokens) + " in \u00b7 " + ChatWidgets.formatTokens(outputTokens)
                            + " out" + costText;
                }
                // listOfNotNull keeps timestamp and usage that are present; with both null the
                // list is empty and no meta text is emitted, otherwise they are joined with " · ".
                ArrayList metaParts = ArrayHelpers.listOfNotNull(new String[]{timestamp, usage});
                if (metaParts.isEmpty()) {
                    metaParts = null;
                }
                if (metaParts == null) {
                    composer.startReplaceGroup(-663128334);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-663128333);
                    String metaLine = CollectionHelpers.joinToString(metaParts, " \u00b7 ", null, null, null, 62);
                    TextStyle metaStyle = ((Typography) composer.consume(LocalTypeScale.current)).getLabelSmall();
                    TextKt.text(metaLine, null, ((Dimens) composer.consume(LocalDimens.current)).mutedText, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, metaStyle, composer, 0, 0, 131066);
                    composer.endReplaceGroup();
                }
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2141778839);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MessageRestart(message, onRetry, onSwitchModel, modifier, onRegenerate,
                    onAttachmentClick, onUserAction, speaking, onSpeak, showTimestamp, changed, (byte) 1));
        }
    }

    /**
     * Alert dialog listing models grouped by category, with a selection callback and a dismiss
     * action; the grouped map is remembered and rebuilt only when the models list changes.
     */
    public static final void ModelPickerDialog(List models, ModelOption current, Function1 onSelect,
            Function0 onDismiss, Composer composer, int changed) {
        models.getClass();
        onSelect.getClass();
        onDismiss.getClass();
        composer.startRestartGroup(-1694580980);
        int dirty;
        // A nonzero value under mask 6 means the caller already knows this argument's change
        // state, so no comparison is made; otherwise bit 8 chooses identity comparison with
        // changedInstance over equality with changed. The same pattern repeats for each following
        // parameter.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(models) : composer.changedInstance(models)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composer.changed(current) : composer.changedInstance(current)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onSelect) ? 256 : 128;
        }
        int fullDirty = (changed & 0xc00) == 0 ? dirty | (composer.changedInstance(onDismiss) ? 2048 : 1024) : dirty;
        int index = 0;
        if (ComposerSentinels.shouldExecute(composer, fullDirty & 1, (fullDirty & 0x493) != 1170)) {
            // The groups are rebuilt when models' slot reads changed (4), or when bit 8 is set and
            // changed(models) reports a difference; otherwise the remembered map is reused.
            int listChanged = (fullDirty & 0xe) != 4 && ((fullDirty & 8) == 0 || !composer.changed(models)) ? 0 : 1;
            Object groupedValue = composer.rememberedValue();
            if (listChanged != 0 || groupedValue == ComposerSentinels.EMPTY) {
                // Unique provider/model pairs, grouped by category title
                HashSet seenKeys = new HashSet<>();
                ArrayList uniqueModels = new ArrayList<>();
                Iterator iterator = models.iterator();
                while (iterator.hasNext()) {
                    Object next;
                    Object item = next = iterator.next();
                    ModelOption option = (ModelOption) next;
                    // The key joins model id and provider id with a slash, so one model id offered
                    // by two providers stays as two entries while a repeated pair keeps only its
                    // first occurrence.
                    if (seenKeys.add(option.modelId + "/" + option.providerId)) {
                        uniqueModels.add(item);
                    }
                }
                // LinkedHashMap keeps groups in the order their first model appears: options [A
                // free, B api key, C free] yield "Free models" with [A, C], then "API key
                // providers" with [B].
                LinkedHashMap groups = new LinkedHashMap<>();
                int size = uniqueModels.size();
                while (index < size) {
                    Object model = uniqueModels.get(index);
                    index++;
                    String title = categoryTitle(((ModelOption) model).category);
                    Object bucket = groups.get(title);
                    if (bucket == null) {
                        bucket = new ArrayList<>();
                        groups.put(title, bucket);
                    }
                    ((List) bucket).add(model);
                }
                composer.updateRememberedValue(groups);
                groupedValue = groups;
            }
            Map groups = (Map) groupedValue;
            // fullDirty >> 9 & 0xe moves onDismiss' slot (bits 10 to 12) down to bits 1 to 3,
            // matching onDismiss as alertDialog's first argument; the content lambda receives the
            // groups, current model and onSelect.
            ComposableLambdas.alertDialog(onDismiss,
                    ComposableLambdas.composableLambda(-413660220, new DismissLambdas(onDismiss, (byte) 1), composer),
                    null, null, ComposableLambdas.modelPickerTitle,
                    ComposableLambdas.composableLambda(308388255,
                    new DialogContentLambdas((byte) 8, groups, current, onSelect, false), composer), null, 0L, 0L, 0L,
                    0L, null, composer, fullDirty >> 9 & 0xe | 0x1b0030, 0, 16284);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FourArgRestart(models, current, onSelect, onDismiss, changed));
        }
    }

    /**
     * Clickable chip showing the current model label followed by a switch icon; the whole chip
     * calls onClick.
     */
    public static final void ModelChip(String label, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(1016711376);
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 0x13) != 18)) {
            Modifier base = EmptyModifier.instance;
            // The chip is clipped to a circle shape before the click modifier, so the touch
            // feedback follows the rounded outline, and it keeps a minimum height of 36.
            Modifier chipModifier = UiKit.paddingSides(RowKt.clickable(
                    UiKit.clip(SizeModifiers.heightIn(base, 36.0F, 0.0F, 2), Shapes.circle), false, null, onClick, 15),
                    12.0F, 0.0F, 8.0F, 0.0F, 10);
            Alignment.Vertical centerVertically = LayoutNodeOps.centerVertically;
            MeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materialize(composer, chipModifier);
            m60.c.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(LayoutNodeOps.setMeasurePolicy, composer, rowPolicy);
            NodeUpdates.set(LayoutNodeOps.setLocals, composer, locals);
            Integer keyHashBoxed = keyHash;
            NodeUpdates.set(LayoutNodeOps.setKeyHash, composer, keyHashBoxed);
            NodeUpdates.init(composer);
            NodeUpdates.set(LayoutNodeOps.setModifier, composer, materialized);
            TextStyle labelStyle = ((Typography) composer.consume(LocalTypeScale.current)).getLabelLarge();
            ProvidableCompositionLocal colorsLocal = LocalDimens.current;
            long labelColor = ((Dimens) composer.consume(colorsLocal)).mutedText;
            // The label is limited to a width of 220 so long model names cannot push the icon out
            // of the chip.
            TextKt.text(label, SizeModifiers.widthIn(base, 0.0F, 220.0F, 1), labelColor, 0L, null, null, 0L, null, 0L,
                    2, false, 1, 0, labelStyle, composer, dirty & 0xe | 0x30, 24960, 110584);
            ImageVector swapIcon = ThemeKt.swapIcon();
            String switchLabel = StringResourcesKt.stringResource(R.string.chat_switch_model, composer);
            long iconTint = ((Dimens) composer.consume(colorsLocal)).mutedText;
            IconKt.icon(swapIcon, switchLabel, SizeModifiers.size(base, 18.0F), iconTint, composer, 384, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ChipRestart(label, onClick, changed));
        }
    }

    /**
     * Bottom sheet for choosing a model, with a search field; unique models are remembered per
     * list, while filtering by the remembered query and grouping by category are redone on every
     * run so typing updates the list at once.
     */
    public static final void ModelSheet(List models, ModelSelection selection, Function1 onSelect,
            Function0 onDismiss, Function0 onDismissed, Composer composer, int changed) {
        composer.startRestartGroup(1101506968);
        int dirty = changed | (composer.changed(models) ? 4 : 2) | (composer.changed(selection) ? 32 : 16)
                | (composer.changedInstance(onSelect) ? 256 : 128) | (composer.changedInstance(onDismissed) ? 16384 : 8192);
        int index = 0;
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 0x2493) != 9362)) {
            Object queryValue = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (queryValue == empty) {
                queryValue = ComposeStates.mutableStateOf("");
                composer.updateRememberedValue(queryValue);
            }
            MutableState query = (MutableState) queryValue;
            // (dirty & 0xe) != 4 means models' slot did not read changed; only then is the
            // remembered unique list kept.
            int listChanged = (dirty & 0xe) != 4 ? 0 : 1;
            Object uniqueValue = composer.rememberedValue();
            if (listChanged != 0 || uniqueValue == empty) {
                HashSet seenKeys = new HashSet<>();
                ArrayList uniqueModels = new ArrayList<>();
                uniqueValue = uniqueModels;
                Iterator iterator = models.iterator();
                while (iterator.hasNext()) {
                    Object next;
                    Object item = next = iterator.next();
                    ModelOption option = (ModelOption) next;
                    if (seenKeys.add(option.modelId + "/" + option.providerId)) {
                        uniqueModels.add(item);
                    }
                }
                composer.updateRememberedValue(uniqueValue);
            }
            Iterable uniqueModels = (List) uniqueValue;
            // A blank query keeps every model; otherwise a model stays when its name or its model
            // id contains the raw query ignoring case, so "mini" keeps a model named "Tiny Mini".
            ArrayList matching = new ArrayList<>();
            for (Object model : uniqueModels) {
                Object candidate;
                Object item = candidate = model;
                ModelOption option = (ModelOption) candidate;
                if (!StringHelpers.isBlank((String) query.getValue())
                        && !StringHelpers.contains(option.name, (String) query.getValue(), true)
                        && !StringHelpers.contains(option.modelId, (String) query.getValue(), true)) {
                    continue;
                }
                matching.add(item);
            }
            // Grouping keeps first-appearance order of categories, as in ModelPickerDialog, but
            // over the filtered list, so a category with no match disappears from the sheet.
            LinkedHashMap groups = new LinkedHashMap<>();
            int size = matching.size();
            while (index < size) {
                Object model = matching.get(index);
                index++;
                String title = categoryTitle(((ModelOption) model).category);
                Object bucket = groups.get(title);
                if (bucket == null) {
                    bucket = new ArrayList<>();
                    groups.put(title, bucket);
                }
                ((List) bucket).add(model);
            }
            // The sheet's content receives the grouped map, onDismissed, the current selection,
            // onSelect and the query state.
            SheetKt.bottomSheet(onDismiss, null, SheetKt.rememberSheetState(composer, 6, 2), 0.0F, false, null,
                    ((Dimens) composer.consume(LocalDimens.current)).sheetColor, 0L, 0L, null, null, null,
                    ComposableLambdas.composableLambda(-1660566150,
                    new ModelListContent(groups, onDismissed, selection, onSelect, query), composer), composer, 6,
                    8122);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MultiScreenLambda(models, selection, onSelect, onDismiss, onDismissed, changed));
        }
    }

    /**
     * Shows a dialog for one permission request; the content built by RequestLambdas gets the
     * request and onReply.
     */
    public static final void RequestSheet(PermissionRequest request, Function1 onReply, Composer composer,
            int changed) {
        composer.startRestartGroup(374113577);
        int dirty = (composer.changedInstance(request) ? 4 : 2) | changed | (composer.changedInstance(onReply) ? 32 : 16);
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 0x13) != 18)) {
            // The dialog's dismiss lambda has no keys and is remembered once; replies go only
            // through onReply in the content.
            Object dismissValue = composer.rememberedValue();
            if (dismissValue == ComposerSentinels.EMPTY) {
                dismissValue = new SaveableDefaults((byte) 2);
                composer.updateRememberedValue(dismissValue);
            }
            SheetDialogs.show((Function0) dismissValue, null, new DialogProps(4),
                    ComposableLambdas.composableLambda(1141925475, new RequestLambdas(request, onReply, (byte) 1),
                    composer), composer, 3462, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RequestLambdas(request, onReply, changed));
        }
    }

    /**
     * Full-width card with 12-radius corners in the container colour; ErrorCardContent shows the
     * message and retry-after value and offers onRetry and onSwitchModel.
     */
    public static final void ErrorCard(String message, Long detail, Function0 onRetry, Function0 onSwitchModel,
            Composer composer, int changed) {
        composer.startRestartGroup(-1489145217);
        int dirty;
        // Same caller-known slot pattern as ModelPickerDialog: each parameter is compared only
        // when the caller left its slot at zero.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(detail) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onRetry) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onSwitchModel) ? 2048 : 1024;
        }
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 0x493) != 1170)) {
            long containerColor = ((Dimens) composer.consume(LocalDimens.current)).containerColor;
            Shape shape = Shapes.rounded(12.0F);
            SurfaceKt.surface(SizeModifiers.fillWidth, shape, containerColor, 0L, 0.0F, 0.0F, null,
                    ComposableLambdas.composableLambda(-498251046,
                    new ErrorCardContent(message, detail, onRetry, onSwitchModel, (byte) 7), composer), composer,
                    12582918, 120);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FourArgRestart(message, detail, onRetry, onSwitchModel, changed));
        }
    }

    /**
     * Collapsible card for reasoning text: a clickable header with a label and a rotating chevron
     * toggles a remembered flag, and the text itself is composed only while expanded.
     */
    public static final void ReasoningBlock(String text, Composer composer, int changed) {
        composer.startRestartGroup(456736507);
        int dirty = changed | (composer.changed(text) ? 4 : 2);
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 3) != 2)) {
            Object[] inputs = new Object[0];
            Object expandedInit = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (expandedInit == empty) {
                expandedInit = new SaveableDefaults((byte) 3);
                composer.updateRememberedValue(expandedInit);
            }
            // The expanded flag uses rememberSaveable, so it survives configuration changes; empty
            // inputs mean nothing resets it while this block stays composed.
            MutableState expanded = (MutableState) SaveableKt.rememberSaveable(inputs, (Function0) expandedInit,
                    composer, 48);
            // The chevron animates to 180 when expanded and back to 0 when collapsed; the label
            // string identifies the animation.
            State chevronRotation = Animations.animateFloat(
                    ((Boolean) expanded.getValue()).booleanValue() ? 180.0F : 0.0F, null, "reasoning-chevron", composer,
                    3072, 22);
            Shape shape = Shapes.rounded(12.0F);
            Border border = cardBorder(composer);
            Modifier fillWidth = SizeModifiers.fillWidth;
            Modifier clipped = UiKit.clip(fillWidth, shape);
            float borderWidth = border.width;
            SolidColor borderBrush = border.brush;
            Modifier bordered = clipped.then(new BorderModifier(borderWidth, borderBrush, shape));
            ProvidableCompositionLocal colorsLocal = LocalDimens.current;
            Modifier cardModifier = ChatWidgets.background(bordered,
                    ((Dimens) composer.consume(colorsLocal)).cardBackground, CommonValues.rectangleShape);
            MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, LayoutNodeOps.start, composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materialize(composer, cardModifier);
            m60.c.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = NodeFactories.layoutNode;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = LayoutNodeOps.setMeasurePolicy;
            NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocals = LayoutNodeOps.setLocals;
            NodeUpdates.set(setLocals, composer, locals);
            Integer keyHashBoxed = keyHash;
            Function2 setKeyHash = LayoutNodeOps.setKeyHash;
            NodeUpdates.set(setKeyHash, composer, keyHashBoxed);
            NodeUpdates.init(composer);
            Function2 setModifier = LayoutNodeOps.setModifier;
            NodeUpdates.set(setModifier, composer, materialized);
            boolean expandedChanged = composer.changed(expanded);
            Object toggleValue = composer.rememberedValue();
            if (expandedChanged || toggleValue == empty) {
                toggleValue = new StateSetLambdas(expanded, (byte) 22);
                composer.updateRememberedValue(toggleValue);
            }
            // The header row is clickable over the full width and at least 48 tall, giving a
            // comfortable touch target for toggling.
            Modifier headerModifier = UiKit.paddingSymmetric(
                    SizeModifiers.heightIn(RowKt.clickable(fillWidth, false, null, (Function0) toggleValue, 15),
                    48.0F, 0.0F, 2), 12.0F, 0.0F, 2);
            Alignment.Vertical centerVertically = LayoutNodeOps.centerVertically;
            MeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = Materializer.materialize(composer, headerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdates.set(setLocals, composer, rowLocals);
            ComposeHelpers.applyCompoundKey(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, rowMaterialized);
            String thinkingLabel = StringResourcesKt.stringResource(R.string.chat_thinking, composer);
            TextStyle labelStyle = ((Typography) composer.consume(LocalTypeScale.current)).getLabelLarge();
            long labelColor = ((Dimens) composer.consume(colorsLocal)).mutedText;
            // The label takes all remaining width through its weight, which keeps the chevron at
            // the end of the header.
            TextKt.text(thinkingLabel, new WeightModifier(1.0F, true), labelColor, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, labelStyle, composer, 0, 0, 131064);
            ImageVector chevron = WidgetsKt.expandMoreIcon();
            long chevronTint = ((Dimens) composer.consume(colorsLocal)).mutedText;
            IconKt.icon(chevron, null, GraphicsKt.rotate(SizeModifiers.size(EmptyModifier.instance, 20.0F),
                    ((Number) chevronRotation.getValue()).floatValue()), chevronTint, composer, 48, 0);
            composer.endNode();
            // While collapsed no text node exists at all, so long reasoning costs nothing until
            // opened.
            if ((Boolean) expanded.getValue()) {
                composer.startReplaceGroup(634419034);
                SelectionKt.selectionContainer(null,
                        ComposableLambdas.composableLambda(1835376047, new TextLambdas(text, (byte) 13), composer),
                        composer, 48, 1);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(634779409);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextLambdas(text, changed, (byte) 14));
        }
    }

    /**
     * Icon button that shares text; DispatchTask gets the text, context and localized share title.
     */
    public static final void ShareButton(String text, Composer composer, int changed) {
        composer.startRestartGroup(197612017);
        int dirty = (composer.changed(text) ? 4 : 2) | changed;
        boolean notChanged = false;
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composer.consume(AndroidLocals.context);
            String shareTitle = StringResourcesKt.stringResource(R.string.chat_share_reply, composer);
            // (dirty & 0xe) == 4 is text's slot reading changed; the share action is rebuilt when
            // the text, context or title changes, so it shares the current text.
            boolean textChanged = (dirty & 0xe) == 4 ? true : notChanged;
            boolean keysChanged = composer.changedInstance(context) | textChanged | composer.changed(shareTitle);
            Object shareValue = composer.rememberedValue();
            if (keysChanged || shareValue == ComposerSentinels.EMPTY) {
                shareValue = new DispatchTask(text, context, shareTitle, (byte) 12);
                composer.updateRememberedValue(shareValue);
            }
            WidgetsKt.iconButton((Function0) shareValue, SizeModifiers.size(EmptyModifier.instance, 48.0F), false,
                    null, null,
                    ComposableLambdas.composableLambda(2094319891, new TextLambdas(shareTitle, (byte) 11), composer),
                    composer, 1572864, 60);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextLambdas(text, changed, (byte) 12));
        }
    }

    /**
     * Card for one tool call: a clickable header with a status indicator, tool name, one-line
     * summary and chevron, optional buttons to open an artifact or a page, and, when expanded, the
     * formatted input, the joined output and any error text.
     */
    public static final void ToolCall(ToolCallPart part, boolean finished, Composer composer, int changed) {
        composer.startRestartGroup(807330629);
        int dirty = changed | (composer.changedInstance(part) ? 4 : 2) | (composer.changed(finished) ? 32 : 16);
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 0x13) != 18)) {
            Object[] toolId = {part.id};
            String toolName = part.toolName;
            Collection outputLines = part.content;
            ToolStatus status = part.status;
            kotlinx.serialization.json.JsonElement input = part.input;
            Object expandedInit = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (expandedInit == empty) {
                expandedInit = new SaveableDefaults((byte) 4);
                composer.updateRememberedValue(expandedInit);
            }
            // The tool id is the rememberSaveable input, so a part with a different id starts with
            // a fresh expanded flag instead of inheriting another call's state.
            MutableState expanded = (MutableState) SaveableKt.rememberSaveable(toolId, (Function0) expandedInit,
                    composer, 48);
            State chevronRotation = Animations.animateFloat(
                    ((Boolean) expanded.getValue()).booleanValue() ? 180.0F : 0.0F, null, "tool-chevron", composer,
                    3072, 22);
            Shape shape = Shapes.rounded(12.0F);
            Border border = cardBorder(composer);
            // The summary is recomputed only when the input changes; toolSummary may return null,
            // which is shown as an empty string.
            boolean inputChanged = composer.changed(input);
            Object summaryValue = composer.rememberedValue();
            if (inputChanged || summaryValue == empty) {
                summaryValue = toolSummary(input);
                composer.updateRememberedValue(summaryValue);
            }
            String summary = (String) summaryValue;
            // The spinner shows only for running or streaming tools inside an unfinished message;
            // once the message is finished a still-running status falls through to the neutral
            // ring icon.
            int spinning = !finished && (status == ToolStatus.RUNNING || status == ToolStatus.STREAMING) ? 1 : 0;
            Modifier fillWidth = SizeModifiers.fillWidth;
            Modifier clipped = UiKit.clip(fillWidth, shape);
            float borderWidth = border.width;
            SolidColor borderBrush = border.brush;
            Modifier cardModifier = ChatWidgets.background(
                    clipped.then(new BorderModifier(borderWidth, borderBrush, shape)),
                    ThemeKt.colors(composer).cardBackground, CommonValues.rectangleShape);
            Alignment.Horizontal start = LayoutNodeOps.start;
            MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, start, composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materialize(composer, cardModifier);
            m60.c.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = NodeFactories.layoutNode;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = LayoutNodeOps.setMeasurePolicy;
            NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocals = LayoutNodeOps.setLocals;
            NodeUpdates.set(setLocals, composer, locals);
            Integer keyHashBoxed = keyHash;
            Function2 setKeyHash = LayoutNodeOps.setKeyHash;
            NodeUpdates.set(setKeyHash, composer, keyHashBoxed);
            NodeUpdates.init(composer);
            Function2 setModifier = LayoutNodeOps.setModifier;
            NodeUpdates.set(setModifier, composer, materialized);
            boolean expandedChanged = composer.changed(expanded);
            Object toggleValue = composer.rememberedValue();
            if (expandedChanged || toggleValue == empty) {
                toggleValue = new StateSetLambdas(expanded, (byte) 23);
                composer.updateRememberedValue(toggleValue);
            }
            Modifier headerModifier = UiKit.paddingSymmetric(
                    SizeModifiers.heightIn(RowKt.clickable(fillWidth, false, null, (Function0) toggleValue, 15),
                    48.0F, 0.0F, 2), 12.0F, 0.0F, 2);
            Alignment.Vertical centerVertically = LayoutNodeOps.centerVertically;
            MeasurePolicy rowPolicy = RowPolicies.rowPolicy(
                    new SpacedArrangement(8.0F, true, new ArrangementAlignment((byte) 4)), centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = Materializer.materialize(composer, headerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdates.set(setLocals, composer, rowLocals);
            ComposeHelpers.applyCompoundKey(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, rowMaterialized);
            Modifier base = EmptyModifier.instance;
            Modifier statusBoxModifier = SizeModifiers.size(base, 16.0F);
            MeasurePolicy boxPolicy = BoxKt.boxPolicy(LayoutNodeOps.center, false);
            int boxKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = Materializer.materialize(composer, statusBoxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, boxPolicy);
            NodeUpdates.set(setLocals, composer, boxLocals);
            ComposeHelpers.applyCompoundKey(boxKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, boxMaterialized);
            ToolStatus completed = ToolStatus.COMPLETED;
            State expandedState;
            if (spinning != 0) {
                composer.startReplaceGroup(-1037524742);
                Modifier spinnerModifier = SizeModifiers.size(base, 14.0F);
                expandedState = expanded;
                ProgressKt.spinner(spinnerModifier, 0L, 2.0F, 0L, 0, 0.0F, composer, 390, 58);
                composer.endReplaceGroup();
            } else {
                expandedState = expanded;
                // Completed shows the done icon in the primary colour, error shows the error icon
                // in the error colour, and any other status shows the ring icon.
                if (status == completed) {
                    composer.startReplaceGroup(-2098284477);
                    ImageVector doneIcon = ScrollHelpers.doneIcon();
                    String doneLabel = StringResourcesKt.stringResource(R.string.chat_tool_done, composer);
                    long doneTint = ThemeKt.colors(composer).primaryColor;
                    IconKt.icon(doneIcon, doneLabel, SizeModifiers.size(base, 16.0F), doneTint, composer, 384, 0);
                    composer.endReplaceGroup();
                } else if (status == ToolStatus.ERROR) {
                    composer.startReplaceGroup(-2097948995);
                    ImageVector errorIcon = ScrollHelpers.errorIcon();
                    String errorLabel = StringResourcesKt.stringResource(R.string.chat_tool_error, composer);
                    long errorTint = ThemeKt.colors(composer).errorColor;
                    IconKt.icon(errorIcon, errorLabel, SizeModifiers.size(base, 16.0F), errorTint, composer, 384, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-2097635058);
                    ImageVector radioIcon = GraphicsKt.radioUncheckedIcon;
                    // The ring icon is built on first use and stored in a static field, so later
                    // cards reuse the same ImageVector.
                    if (radioIcon == null) {
                        // Built once and cached: an outlined ring of radius 10 centred in 24x24
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.RadioButtonUnchecked", 24.0F, 24.0F, 24.0F,
                                24.0F, 0L, 0, false, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidColor brush = new SolidColor(Colors.black);
                        PathBuilder path = ComposeHelpers.pathBuilder(12.0F, 2.0F);
                        path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                        path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                        path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                        path.close();
                        path.moveTo(12.0F, 20.0F);
                        path.curveToRelative(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                        path.reflectiveCurveToRelative(3.58F, -8.0F, 8.0F, -8.0F);
                        path.reflectiveCurveToRelative(8.0F, 3.58F, 8.0F, 8.0F);
                        path.reflectiveCurveToRelative(-3.58F, 8.0F, -8.0F, 8.0F);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, brush);
                        radioIcon = builder.build();
                        GraphicsKt.radioUncheckedIcon = radioIcon;
                    }
                    long pendingTint = ThemeKt.colors(composer).mutedText;
                    IconKt.icon(radioIcon, null, SizeModifiers.size(base, 14.0F), pendingTint, composer, 432, 0);
                    composer.endReplaceGroup();
                }
            }
            composer.endNode();
            // A blank tool name is shown as "tool", so the header never has an empty name.
            String displayName = StringHelpers.isBlank(toolName) ? "tool" : toolName;
            TextStyle nameStyle = TextLook.copyOf(BaseStyles.label, 0L, 0L, FontWeights.semiBold, null, 0L, 0L, null,
                    16777211);
            long nameColor = ThemeKt.colors(composer).textColor;
            // The name is limited to a width of 120, leaving the weighted summary the rest of the
            // row.
            TextKt.text(displayName, SizeModifiers.widthIn(base, 0.0F, 120.0F, 1), nameColor, 0L, null, null, 0L, null,
                    0L, 2, false, 1, 0, nameStyle, composer, 48, 24960, 110584);
            String summaryText = summary == null ? "" : summary;
            TextStyle summaryStyle = ThemeKt.typography(composer).bodySmall;
            long summaryColor = ThemeKt.colors(composer).mutedText;
            TextKt.text(summaryText, new WeightModifier(1.0F, true), summaryColor, 0L, null, null, 0L, null, 0L, 2,
                    false, 1, 0, summaryStyle, composer, 0, 24960, 110584);
            ImageVector chevron = WidgetsKt.expandMoreIcon();
            long chevronTint = ThemeKt.colors(composer).mutedText;
            IconKt.icon(chevron, null, GraphicsKt.rotate(SizeModifiers.size(base, 20.0F),
                    ((Number) chevronRotation.getValue()).floatValue()), chevronTint, composer, 48, 0);
            composer.endNode();
            // Both openers come from composition locals and may be null; when null the matching
            // button is omitted.
            Function1 openArtifact = (Function1) composer.consume(Artifacts.localOpener);
            boolean artifactKeysChanged = composer.changed(input) | composer.changed(status.ordinal());
            Object artifactValue = composer.rememberedValue();
            if (artifactKeysChanged || artifactValue == empty) {
                artifactValue = (ArtifactRef) CollectionHelpers.lastOrNull(Artifacts.artifactsOf(part));
                composer.updateRememberedValue(artifactValue);
            }
            ArtifactRef artifact = (ArtifactRef) artifactValue;
            // The artifact button needs an opener, at least one artifact from the part and a
            // completed status; artifactsOf may yield several, and the last one is used.
            if (openArtifact != null && artifact != null && status == completed) {
                composer.startReplaceGroup(1902236553);
                String openLabel = StringResourcesKt.stringResourceArgs(R.string.artifacts_open,
                        new Object[]{Artifacts.displayName(artifact.file)}, composer);
                ImageVector fileIcon = MoreIcons.fileIcon();
                Modifier buttonModifier = UiKit.paddingSides(base, 12.0F, 0.0F, 12.0F, 12.0F, 2);
                boolean openChanged = composer.changed(openArtifact) | composer.changedInstance(artifact);
                Object openValue = composer.rememberedValue();
                if (openChanged || openValue == empty) {
                    openValue = new LaunchLambdas(openArtifact, artifact, (byte) 23);
                    composer.updateRememberedValue(openValue);
                }
                WidgetsKt.iconTextButton(openLabel, buttonModifier, (Function0) openValue, false, fileIcon,
                        composer, 0, 8);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1902552071);
                composer.endReplaceGroup();
            }
            Function1 openPage = (Function1) composer.consume(PageLinks.localOpener);
            boolean pageKeysChanged = composer.changed(toolName) | composer.changed(input);
            Object pageValue = composer.rememberedValue();
            if (pageKeysChanged || pageValue == empty) {
                pageValue = PageLinks.pageUrlOf(part);
                composer.updateRememberedValue(pageValue);
            }
            String pageUrl = (String) pageValue;
            // The page button appears when an opener is present and pageUrlOf finds a URL for this
            // part; the lambda is rebuilt when the opener or URL changes.
            if (openPage != null && pageUrl != null) {
                composer.startReplaceGroup(1902743341);
                String pageLabel = StringResourcesKt.stringResource(R.string.chat_open_page, composer);
                ImageVector pageIcon = ComposeStates.openPageIcon();
                Modifier pageModifier = UiKit.paddingSides(base, 12.0F, 0.0F, 12.0F, 12.0F, 2);
                boolean pageChanged = composer.changed(openPage) | composer.changed(pageUrl);
                Object openPageValue = composer.rememberedValue();
                if (pageChanged || openPageValue == empty) {
                    openPageValue = new OpenPageLambda(openPage, pageUrl, (byte) 2);
                    composer.updateRememberedValue(openPageValue);
                }
                WidgetsKt.iconTextButton(pageLabel, pageModifier, (Function0) openPageValue, false, pageIcon,
                        composer, 0, 8);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1903024263);
                composer.endReplaceGroup();
            }
            // The details column is composed only while expanded, so formatting of input and
            // output happens only for opened cards.
            if ((Boolean) expandedState.getValue()) {
                composer.startReplaceGroup(1903093579);
                Modifier detailsModifier = UiKit.paddingSides(base, 12.0F, 0.0F, 12.0F, 12.0F, 2);
                MeasurePolicy detailsPolicy = ColumnPolicies.columnPolicy(
                        new SpacedArrangement(4.0F, true, new ArrangementAlignment((byte) 4)), start, composer, 0);
                int detailsKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap detailsLocals = composer.getCurrentCompositionLocalMap();
                Modifier detailsMaterialized = Materializer.materialize(composer, detailsModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, composer, detailsPolicy);
                NodeUpdates.set(setLocals, composer, detailsLocals);
                ComposeHelpers.applyCompoundKey(detailsKeyHash, composer, setKeyHash, composer);
                NodeUpdates.set(setModifier, composer, detailsMaterialized);
                // A null input emits nothing here; only the output and error sections follow.
                if (input == null) {
                    composer.startReplaceGroup(864622219);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(864622220);
                    String inputLabel = StringResourcesKt.stringResource(R.string.chat_tool_input, composer);
                    TextStyle inputStyle = ThemeKt.typography(composer).labelSmall;
                    TextKt.text(inputLabel, null, ThemeKt.colors(composer).mutedText, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, inputStyle, composer, 0, 0, 131066);
                    boolean inputValueChanged = composer.changed(input);
                    Object inputText = composer.rememberedValue();
                    if (inputValueChanged || inputText == empty) {
                        // A string input holding JSON is parsed so it can be shown formatted
                        KSerializer serializer;
                        // A string input is parsed as JSON so that JSON carried inside a string is
                        // re-encoded with the shared json formatter and cut to 4000 characters; a
                        // string that fails to parse is shown as its raw content, and any other
                        // element is encoded and cut directly.
                        if (input instanceof kotlinx.serialization.json.JsonPrimitive) {
                            kotlinx.serialization.json.JsonPrimitive primitive =
                                    (kotlinx.serialization.json.JsonPrimitive) input;
                            if (primitive.isString()) {
                                Object parsed;
                                try {
                                    parsed = JsonFormat.instance.parseToJsonElement(
                                            ((kotlinx.serialization.json.JsonPrimitive) input).getContent());
                                } catch (Throwable failure) {
                                    parsed = new FailureResult(failure);
                                }
                                // A parse failure is wrapped in FailureResult and mapped to null,
                                // so the raw-content branch handles it.
                                input = (kotlinx.serialization.json.JsonElement) (parsed instanceof FailureResult
                                        ? null : parsed);
                                if (input == null) {
                                    inputText = primitive.getContent();
                                } else {
                                    serializer = (KSerializer) kotlinx.serialization.json.JsonElement.Companion
                                            .serializer();
                                    inputText = StringHelpers.take(4000, json.encodeToString(serializer, input));
                                }
                            } else {
                                serializer = (KSerializer) kotlinx.serialization.json.JsonElement.Companion.serializer();
                                inputText = StringHelpers.take(4000, json.encodeToString(serializer, input));
                            }
                        } else {
                            serializer = (KSerializer) kotlinx.serialization.json.JsonElement.Companion.serializer();
                            inputText = StringHelpers.take(4000, json.encodeToString(serializer, input));
                        }
                        composer.updateRememberedValue(inputText);
                    }
                    CodeBlock((String) inputText, composer, 0);
                    composer.endReplaceGroup();
                }
                // With no output lines the output label and block are left out entirely.
                if (!outputLines.isEmpty()) {
                    composer.startReplaceGroup(865041402);
                    String outputLabel = StringResourcesKt.stringResource(R.string.chat_tool_output, composer);
                    TextStyle outputStyle = ((Typography) composer.consume(LocalTypeScale.current)).getLabelSmall();
                    long outputColor = ((Dimens) composer.consume(LocalDimens.current)).mutedText;
                    TextKt.text(outputLabel, UiKit.paddingSides(base, 0.0F, 4.0F, 0.0F, 0.0F, 13), outputColor, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, outputStyle, composer, 0, 0, 131064);
                    String truncatedNote = StringResourcesKt.stringResource(R.string.chat_tool_output_truncated,
                            composer);
                    boolean outputChanged = composer.changed(outputLines);
                    Object outputText = composer.rememberedValue();
                    if (outputChanged || outputText == empty) {
                        truncatedNote.getClass();
                        // Lines are joined with newlines through the UtilLambdas transform and
                        // trailing whitespace is trimmed before the length check.
                        String joined = StringHelpers.trimEnd(CollectionHelpers.joinToString(outputLines, "\n", null,
                                null, new UtilLambdas((byte) 16), 30)).toString();
                        // Output over 4000 characters is cut to 4000, trimmed at its end and
                        // followed by a newline and the localized truncation note; a
                        // 5000-character output shows its first 4000 characters and then the note.
                        if (joined.length() > 4000) {
                            outputText = StringHelpers.trimEnd(StringHelpers.take(4000, joined)).toString() + "\n"
                                    + truncatedNote;
                        } else {
                            outputText = joined;
                        }
                        composer.updateRememberedValue(outputText);
                    }
                    CodeBlock((String) outputText, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(865568030);
                    composer.endReplaceGroup();
                }
                // Error text is shown only inside the expanded details, in the error colour.
                String errorText = part.error;
                if (errorText == null) {
                    composer.startReplaceGroup(865604206);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(865604207);
                    TextStyle errorStyle = ((Typography) composer.consume(LocalTypeScale.current)).getBodySmall();
                    TextKt.text(errorText, null, ((Dimens) composer.consume(LocalDimens.current)).errorColor, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, errorStyle, composer, 0, 0, 131066);
                    composer.endReplaceGroup();
                }
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1904535079);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ToolCallRestart(part, finished, changed, (byte) 1));
        }
    }

    /**
     * Full-width container for a user message; UserBubbleContent receives the message, timestamp
     * setting and both callbacks.
     */
    public static final void UserMessage(ChatMessage message, Modifier modifier, Function1 onAttachmentClick,
            Function1 onUserAction, boolean showTimestamp, Composer composer, int changed) {
        composer.startRestartGroup(-1046842900);
        int dirty;
        // Same caller-known slot pattern as ModelPickerDialog: bit 8 selects identity comparison
        // for message, and each later parameter is compared only when its slot in changed is zero.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(message) : composer.changedInstance(message)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onAttachmentClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onUserAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(showTimestamp) ? 16384 : 8192;
        }
        if (ComposerSentinels.shouldExecute(composer, dirty & 1, (dirty & 0x2493) != 9362)) {
            CommonKt.constrainedBox(modifier.then(SizeModifiers.fillWidth), null,
                    ComposableLambdas.composableLambda(-1940978622,
                    new UserBubbleContent(message, showTimestamp, onUserAction, onAttachmentClick), composer),
                    composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new UserMessageRestart(message, modifier, onAttachmentClick, onUserAction, showTimestamp,
                    changed));
        }
    }

    /**
     * A stroke of width 1 in the outline colour at 60% alpha, shared by the reasoning and
     * tool-call cards so both are outlined alike.
     */
    public static final Border cardBorder(Composer composer) {
        return EffectsKt.borderStroke(1.0F,
                Colors.withAlpha(0.6F, ((Dimens) composer.consume(LocalDimens.current)).outlineColor));
    }

    /**
     * Formats an epoch-millisecond time in the device zone and locale, choosing the pattern by how
     * recent it is; the day comparison uses local dates, so a time just before local midnight
     * yesterday already shows its day and month.
     */
    public static String formatTimestamp(long millis) {
        long currentTimeMillis = System.currentTimeMillis();
        ZoneId id = ZoneId.systemDefault();
        id.getClass();
        Locale locale = Locale.getDefault();
        locale.getClass();
        ZonedDateTime time = Instant.ofEpochMilli(millis).atZone(id);
        LocalDate today = Instant.ofEpochMilli(currentTimeMillis).atZone(id).toLocalDate();
        // Same local day as now gives "HH:mm", same year gives "d MMM, HH:mm", and anything older
        // adds the year as "d MMM yyyy, HH:mm".
        String formatted = time.format(DateTimeFormatter.ofPattern(Intrinsics.areEqual(time.toLocalDate(), today)
                ? "HH:mm"
                : time.getYear() == today.getYear() ? "d MMM, HH:mm" : "d MMM yyyy, HH:mm", locale));
        formatted.getClass();
        return formatted;
    }

    /**
     * Decides which messages ChatScreen lists: roles with ordinal 0 or 1 are always visible, while
     * ordinals 2 and 3 are visible only with a non-blank bodyText.
     */
    public static final boolean isVisibleMessage(ChatMessage message) {
        message.getClass();
        int ordinal = message.role.ordinal();
        // A message with role ordinal 2 or 3 and a null or whitespace-only body is dropped, which
        // hides such entries instead of rendering an empty bubble.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2 && ordinal != 3) {
                MiscLambda.noWhenBranchMatched();
                return false;
            }
            String text = message.bodyText;
            return text != null && !StringHelpers.isBlank(text);
        }
        return true;
    }

    /**
     * Builds the text offered for copying and sharing: every TextPart is trimmed, empty results
     * are dropped and the rest are joined with a blank line, so parts [" Hi ", "  ", "there"] give
     * "Hi\n\nthere".
     */
    public static final String copyableText(ChatMessage message) {
        Iterable parts = message.parts;
        ArrayList textParts = new ArrayList<>();
        for (Object part : parts) {
            if (part instanceof TextPart) {
                textParts.add(part);
            }
        }
        ArrayList trimmed = new ArrayList<>(CollectionSizes.sizeOrDefault(textParts, 10));
        int size = textParts.size();
        int nonEmptyIndex = 0;
        int index = 0;
        while (index < size) {
            Object part = textParts.get(index);
            index++;
            trimmed.add(StringHelpers.trim(((TextPart) part).text).toString());
        }
        ArrayList nonEmpty = new ArrayList<>();
        int trimmedSize = trimmed.size();
        while (nonEmptyIndex < trimmedSize) {
            Object text = trimmed.get(nonEmptyIndex);
            nonEmptyIndex++;
            if (((String) text).length() > 0) {
                nonEmpty.add(text);
            }
        }
        // Only when no TextPart yields text is the body used, trimmed; a null body yields the
        // empty string, which hides the action row in MessageItem.
        if (!nonEmpty.isEmpty()) {
            return CollectionHelpers.joinToString(nonEmpty, "\n\n", null, null, null, 62);
        }
        String text = message.bodyText;
        String trimmedText;
        if (text != null) {
            trimmedText = StringHelpers.trim(text).toString();
        } else {
            trimmedText = null;
        }
        return trimmedText == null ? "" : trimmedText;
    }

    /**
     * Maps the category by ordinal to a fixed English group title that also serves as the grouping
     * key in the model lists; ordinals beyond 3 reach noWhenBranchMatched.
     */
    public static final String categoryTitle(ModelCategory category) {
        int ordinal = category.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return "Custom endpoints";
                    }
                    MiscLambda.noWhenBranchMatched();
                    return null;
                }
                return "API key providers";
            }
            return "OpenCode Go";
        }
        return "Free models";
    }

    /**
     * Derives a one-line summary of a tool's input: from a JSON object directly, or from a string
     * that parses to a JSON object; any other input, a parse failure or a non-object result gives
     * null.
     */
    public static final String toolSummary(kotlinx.serialization.json.JsonElement input) {
        kotlinx.serialization.json.JsonObject object;
        if (input instanceof kotlinx.serialization.json.JsonObject) {
            object = (kotlinx.serialization.json.JsonObject) input;
        } else if (input instanceof kotlinx.serialization.json.JsonPrimitive
                && ((kotlinx.serialization.json.JsonPrimitive) input).isString()) {
            Object parsed;
            try {
                kotlinx.serialization.json.JsonElement element = JsonFormat.instance.parseToJsonElement(
                        ((kotlinx.serialization.json.JsonPrimitive) input).getContent());
                if (element instanceof kotlinx.serialization.json.JsonObject) {
                    parsed = (kotlinx.serialization.json.JsonObject) element;
                } else {
                    parsed = null;
                }
            } catch (Throwable failure) {
                parsed = new FailureResult(failure);
            }
            // A parse failure arrives as FailureResult and becomes null, the same as a string that
            // parses to something other than an object.
            object = (kotlinx.serialization.json.JsonObject) (parsed instanceof FailureResult ? null : parsed);
        } else {
            object = null;
        }
        if (object != null) {
            // First non-blank string value among the summary keys
            Iterator iterator = summaryKeys.iterator();
            String value;
            // For each key in order the entry counts only if it is a string primitive with
            // non-blank content; a missing key, a number, an object or a blank string moves on to
            // the next key, so {"command": "  ", "path": "src/a.kt"} yields "src/a.kt", and
            // running out of keys gives null.
            do {
                if (!iterator.hasNext()) {
                    value = null;
                    break;
                }
                Object entry = object.get((String) iterator.next());
                kotlinx.serialization.json.JsonPrimitive primitive;
                if (entry instanceof kotlinx.serialization.json.JsonPrimitive) {
                    primitive = (kotlinx.serialization.json.JsonPrimitive) entry;
                } else {
                    primitive = null;
                }
                if (primitive != null) {
                    if (!primitive.isString()) {
                        primitive = null;
                    }
                    if (primitive != null) {
                        value = primitive.getContent();
                        if (value != null && !StringHelpers.isBlank(value)) {
                            continue;
                        }
                    }
                }
                value = null;
            } while (value == null);
            if (value == null) {
                return null;
            }
            // The chosen value goes through LineSequence, the mapping lambda and the filtering
            // lambda, is joined with single spaces and is cut to 200 characters, so even a very
            // long command yields a summary of at most 200 characters.
            LineSequence lines = new LineSequence(value, (byte) 3);
            UtilLambdas lineMapper = new UtilLambdas((byte) 14);
            MappedSequence mapped = new MappedSequence(lines, lineMapper, (byte) 1);
            UtilLambdas lineFilter = new UtilLambdas((byte) 15);
            return StringHelpers.take(200, SequenceHelpers.joinToString(new FilteredSequence(mapped, true, lineFilter),
                    " "));
        }
        return null;
    }
}
