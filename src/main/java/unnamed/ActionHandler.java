/*
 * Routes UI callbacks to app state holders. The one-argument invoke casts the bound receiver
 * according to kind and forwards the argument to a settings holder, the chat view model or the
 * provider setup view model. Settings kinds write a SharedPreferences flag and then mirror it into
 * the holder's observable state. View-model kinds either launch a job in the view model's
 * coroutine scope or replace its state-flow value through a compare-and-set retry loop, so a
 * change made between the read and the write causes a retry instead of being lost. The no-argument
 * invoke works only on the dialog, and only the second constructor sets it.
 */
package unnamed;

import android.net.Uri;

import dev.opencode.android.MainActivity;
import dev.opencode.android.chat.FilePick;
import dev.opencode.android.chat.PromptPick;
import dev.opencode.android.model.ModelRef;
import dev.opencode.android.model.ModelSummary;
import dev.opencode.android.repository.ModelPreferences;
import dev.opencode.android.repository.PromptRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import dev.opencode.android.chat.ComposerPick;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One class stands in for many bound function references. The kind picks the target, and the type
 * of receiver depends on it. Every branch returns Unit.INSTANCE except 15, which returns the
 * callee's result, and the unreachable suggestion path, which returns null. Kinds 16 (a library
 * listener registry) and 17 (an onError sink no app class has) were merged library references that
 * no app line builds; they are left out.
 */
public final class ActionHandler extends FunctionReferenceBase implements p01, e01 {

    // Selects which bound function this reference stands for.
    public final byte kind;
    /** The dialog a settings row opens (kinds 2 restore, 3 disconnect, 14 the curator model); null for the references. */
    public final MutableState dialog;

    /**
     * Used for the bound references. The arity, receiver, owner class, name and JVM signature go
     * to the base class, and dialog is left null.
     */
    public ActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
        this.dialog = null;
    }

    public ActionHandler(MutableState dialog, byte kind) {
        // Describes a one-argument reference to MutableState.setValue whose receiver is the dialog
        // itself, so the dialog is recorded both as the base receiver and in the dialog field.
        super(1, dialog, MutableState.class, "setValue", "setValue(Ljava/lang/Object;)V", 0);
        this.kind = kind;
        this.dialog = dialog;
    }

    /** A tap on the row shows its dialog. */
    @Override
    public final Object invoke() {
        // Sets the dialog state to true. This needs an instance made by the dialog constructor,
        // because the other constructor leaves dialog null.
        dialog.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        // Each case casts this.receiver to the type its kind was built with. A receiver or an
        // argument of another type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                // Unboxing a null Boolean throws NullPointerException before any preference is
                // written.
                Boolean bool = (Boolean) value;
                boolean enabled = bool;
                ThemeStateHolder settingsHolder = (ThemeStateHolder) this.receiver;
                // The preference is written first with apply, which stores it asynchronously, and
                // the observable state is then set to the same value. Kinds 1 and 8 follow the
                // same pattern for their own keys.
                settingsHolder.prefs.edit().putBoolean("keep_screen_on", enabled).apply();
                settingsHolder.keepScreenOn.setValue(bool);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Boolean bool2 = (Boolean) value;
                boolean enabled2 = bool2;
                ThemeStateHolder settingsHolder2 = (ThemeStateHolder) this.receiver;
                settingsHolder2.prefs.edit().putBoolean("message_times", enabled2).apply();
                settingsHolder2.messageTimes.setValue(bool2);
                return UnitValue.INSTANCE;
            }
            case 2: {
                String str = (String) value;
                // getClass() throws NullPointerException on a null argument, so a null string
                // never reaches the view model. The later cases use the same guard.
                str.getClass();
                ((ChatViewModel) this.receiver).applyComposerText(str);
                return UnitValue.INSTANCE;
            }
            case 3: {
                Uri uri = (Uri) value;
                uri.getClass();
                ChatViewModel chatViewModel = (ChatViewModel) this.receiver;
                chatViewModel.getClass();
                // Handles the picked URI in a job launched in the view model's scope. The call
                // returns at once and the work runs asynchronously. Kind 12 launches the same job.
                JobLauncher.launch(ViewModelScopes.scopeOf(chatViewModel), null, null, new ChatUriJob(chatViewModel, uri, null, (byte) 1), 3);
                return UnitValue.INSTANCE;
            }
            case 4: {
                String str2 = (String) value;
                str2.getClass();
                ChatViewModel chatViewModel = (ChatViewModel) this.receiver;
                chatViewModel.getClass();
                // Hands the raw string to MemorySaveJob variant 2. Unlike kind 6, the string is
                // neither trimmed nor capped in length here.
                JobLauncher.launch(ViewModelScopes.scopeOf(chatViewModel), null, null, new MemorySaveJob(chatViewModel, str2, null, (byte) 2), 3);
                return UnitValue.INSTANCE;
            }
            case 5: {
                boolean zBooleanValue = ((Boolean) value).booleanValue();
                MutableStateFlow stateFlow = ((ChatViewModel) this.receiver).getUiState();
                // Compare-and-set retry: read the current state, build a copy with the new flag,
                // and publish it only if the state is still the one that was read. Otherwise loop
                // with the fresh value.
                while (true) {
                    Object value2 = stateFlow.getValue();
                    if (stateFlow.compareAndSet(value2, ChatState.copy((ChatState) value2, false, null, null, false, false, null, null, null, null, false, null, null, null, false, zBooleanValue, null, null, null, null, false, false, 2080767))) {
                        break;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                String str3 = (String) value;
                str3.getClass();
                ChatViewModel chatViewModel = (ChatViewModel) this.receiver;
                chatViewModel.getClass();
                // Trims the text and keeps at most its first 1000 characters. "  note  " becomes
                // "note", and a 1500-character note is cut to 1000.
                String strC0 = StringUtils2.take(1000, StringUtils2.trim(str3).toString());
                // Text that is empty after trimming launches nothing.
                if (strC0.length() != 0) {
                    JobLauncher.launch(ViewModelScopes.scopeOf(chatViewModel), null, null, new MemorySaveJob(chatViewModel, strC0, null, (byte) 1), 3);
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                String str4 = (String) value;
                str4.getClass();
                ChatViewModel chatViewModel2 = (ChatViewModel) this.receiver;
                chatViewModel2.getClass();
                // Blank text is ignored: nothing is saved and the state stays unchanged.
                if (!StringUtils2.isBlank(str4)) {
                    PromptRepository promptRepository = chatViewModel2.getMessageStore();
                    promptRepository.savePrompt("", str4, null);
                    MutableStateFlow stateFlow2 = chatViewModel2.getUiState();
                    while (true) {
                        Object value3 = stateFlow2.getValue();
                        // After the prompt is saved, the confirmation message is written into the
                        // UI state through the same retry loop.
                        if (stateFlow2.compareAndSet(value3, ChatState.copy((ChatState) value3, false, null, null, false, false, null, null, "Saved to prompts. Type / to reuse it.", null, false, null, null, null, false, false, null, null, null, null, false, false, 2097023))) {
                            break;
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                Boolean bool3 = (Boolean) value;
                boolean enabled3 = bool3;
                ThemeStateHolder settingsHolder3 = (ThemeStateHolder) this.receiver;
                settingsHolder3.prefs.edit().putBoolean("auto_read_aloud", enabled3).apply();
                settingsHolder3.autoReadAloud.setValue(bool3);
                return UnitValue.INSTANCE;
            }
            case 9: {
                String str5 = (String) value;
                str5.getClass();
                ChatViewModel chatViewModel3 = (ChatViewModel) this.receiver;
                chatViewModel3.getClass();
                // Passes the string to TextActionJob variant 1 in the view model's scope without
                // waiting for it.
                JobLauncher.launch(ViewModelScopes.scopeOf(chatViewModel3), null, null, new TextActionJob(chatViewModel3, str5, null, (byte) 1), 3);
                return UnitValue.INSTANCE;
            }
            case 10: {
                String str6 = (String) value;
                str6.getClass();
                ((ChatViewModel) this.receiver).applyComposerText(str6);
                return UnitValue.INSTANCE;
            }
            case 11: {
                ModelSummary modelItem = (ModelSummary) value;
                modelItem.getClass();
                ChatViewModel chatViewModel4 = (ChatViewModel) this.receiver;
                chatViewModel4.getClass();
                // Launches SuspendTaskRunner variant 4 with the picked model. Nothing in the UI
                // state changes here.
                JobLauncher.launch(ViewModelScopes.scopeOf(chatViewModel4), null, null, new SuspendTaskRunner(chatViewModel4, modelItem, null, (byte) 4), 3);
                return UnitValue.INSTANCE;
            }
            case 12: {
                Uri uri2 = (Uri) value;
                uri2.getClass();
                ChatViewModel chatViewModel = (ChatViewModel) this.receiver;
                chatViewModel.getClass();
                JobLauncher.launch(ViewModelScopes.scopeOf(chatViewModel), null, null, new ChatUriJob(chatViewModel, uri2, null, (byte) 1), 3);
                return UnitValue.INSTANCE;
            }
            case 13: {
                String str7 = (String) value;
                str7.getClass();
                ChatViewModel chatViewModel5 = (ChatViewModel) this.receiver;
                chatViewModel5.getClass();
                MutableStateFlow stateFlow3 = chatViewModel5.getUiState();
                while (true) {
                    Object value4 = stateFlow3.getValue();
                    ChatState chatState = (ChatState) value4;
                    Iterable iterable = chatState.attachments;
                    // The filtered list is rebuilt from the fresh state on every retry, so an
                    // attachment added concurrently is kept unless its id matches.
                    ArrayList arrayList = new ArrayList();
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        // An attachment is dropped when Objects2.m returns true for its id and the
                        // given id. All others keep their order.
                        if (!Objects2.m(((Attachment) next).id, str7)) {
                            arrayList.add(next);
                        }
                    }
                    if (stateFlow3.compareAndSet(value4, ChatState.copy(chatState, false, null, null, false, false, null, null, null, null, false, null, null, null, false, false, arrayList, null, null, null, false, false, 2064383))) {
                        break;
                    }
                }
                // The follow-up job runs on the IO dispatcher and starts only after the filtered
                // attachment list has been published.
                CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();
                JobLauncher.launch(ViewModelScopes.scopeOf(chatViewModel5), backgroundDispatcher, null, new ProfileFetchCoroutine(chatViewModel5, str7, null, (byte) 1), 2);
                return UnitValue.INSTANCE;
            }
            case 14: {
                String strConcat;
                ComposerPick suggestion = (ComposerPick) value;
                suggestion.getClass();
                ChatViewModel chatViewModel6 = (ChatViewModel) this.receiver;
                chatViewModel6.getClass();
                PromptSessionController promptSessionController = chatViewModel6.getComposer();
                // The composer input is read once from the chat state, and the composed text is
                // built from this snapshot.
                String str8 = ((ChatState) chatViewModel6.getUiState().getValue()).input;
                promptSessionController.getClass();
                // A command suggestion gives a slash, the command name and a space. A command
                // named help gives "/help ".
                if (suggestion instanceof CommandWrapper) {
                    String str9 = ((CommandWrapper) suggestion).command.name;
                    str9.getClass();
                    strConcat = "/" + str9 + " ";
                } else if (suggestion instanceof PromptPick) {
                    // A prompt suggestion replaces the whole input with the prompt's text.
                    strConcat = ((PromptPick) suggestion).getPrompt().text;
                } else {
                    if (!(suggestion instanceof FilePick)) {
                        // Any other suggestion type is reported, and the method returns null
                        // without touching the input.
                        ErrorReporter.report("An operation is not implemented.");
                        return null;
                    }
                    MentionPanel activeTrigger = ((ComposerUiState) promptSessionController.getUiState().getValue()).panel;
                    int length;
                    // The insertion point is the anchor of the open mention panel when there is
                    // one.
                    if (activeTrigger != null) {
                        length = activeTrigger.getAnchor();
                    } else {
                        // Fall back to the mention being typed, else the end of the text.
                        ComposerTrigger token = ChatTypesKt.parseTrigger(str8);
                        MentionTrigger mentionToken = token instanceof MentionTrigger ? (MentionTrigger) token : null;
                        length = mentionToken != null ? mentionToken.getAnchor() : str8.length();
                    }
                    FileSuggestion fileRef = ((FilePick) suggestion).getFile();
                    String str10 = fileRef.path;
                    boolean z = fileRef.isDirectory;
                    str10.getClass();
                    // Clamps the anchor into 0..input length so substring cannot throw. An anchor
                    // of 12 on a 5-character input becomes 5.
                    int iR = RangesKt.coerceIn(length, 0, str8.length());
                    String strConcat2 = "@".concat(str10);
                    // HashUtils.concat receives three pieces: the input before the anchor, "@"
                    // plus the path, and then a space for files or an empty string for
                    // directories. Example: input "see @sr" with anchor 4 keeps "see ", followed
                    // by "@a.txt" and " " for the file a.txt.
                    strConcat = HashUtils.concat(str8.substring(0, iR), strConcat2, z ? "" : " ");
                }
                // Each handled suggestion type ends here, and the composed string replaces the
                // composer text.
                chatViewModel6.applyComposerText(strConcat);
                return UnitValue.INSTANCE;
            }
            case 15: {
                Continuation resumeContext = (Continuation) value;
                // The continuation goes straight to accessToken, and its return value is handed
                // back unchanged, which is why this case does not return the unit value.
                return ((DriveAuthManager) this.receiver).accessToken(resumeContext);
            }
            case 18: {
                Integration providerInfo = (Integration) value;
                providerInfo.getClass();
                ProviderSetupViewModel providerSetupViewModel = (ProviderSetupViewModel) this.receiver;
                providerSetupViewModel.getClass();
                // Selects the tapped provider, with true as the second argument.
                providerSetupViewModel.selectProvider(providerInfo, true);
                return UnitValue.INSTANCE;
            }
            case 19: {
                ConnectMethod connectionMethod = (ConnectMethod) value;
                connectionMethod.getClass();
                ProviderSetupViewModel providerSetupViewModel = (ProviderSetupViewModel) this.receiver;
                providerSetupViewModel.getClass();
                Integration selectedProvider = ((ProviderSetupState) providerSetupViewModel.stateFlow.getValue()).selectedProvider;
                // With no provider selected, the chosen connection method is ignored.
                if (selectedProvider != null) {
                    providerSetupViewModel.handleConnectionMethod(selectedProvider, connectionMethod, true);
                }
                return UnitValue.INSTANCE;
            }
            case 20: {
                String str11 = (String) value;
                str11.getClass();
                ((ProviderSetupViewModel) this.receiver).setInput(str11);
                return UnitValue.INSTANCE;
            }
            case 21: {
                String str12 = (String) value;
                str12.getClass();
                MainActivity activity = (MainActivity) this.receiver;
                MainActivityCompanion companion = MainActivity.Companion;
                // Opens the string through the bound activity's openUrl.
                activity.openUrl(str12);
                return UnitValue.INSTANCE;
            }
            case 22: {
                String str13 = (String) value;
                str13.getClass();
                ProviderSetupViewModel providerSetupViewModel2 = (ProviderSetupViewModel) this.receiver;
                providerSetupViewModel2.getClass();
                // Submissions are ignored while the state reports loading. Otherwise the launched
                // job is kept in formJob.
                if (!((ProviderSetupState) providerSetupViewModel2.stateFlow.getValue()).loading) {
                    providerSetupViewModel2.formJob = JobLauncher.launch(ViewModelScopes.scopeOf(providerSetupViewModel2), null, null, new TextActionJob(providerSetupViewModel2, str13, null, (byte) 11), 3);
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                String str14 = (String) value;
                str14.getClass();
                ProviderSetupViewModel providerSetupViewModel3 = (ProviderSetupViewModel) this.receiver;
                providerSetupViewModel3.getClass();
                MutableStateFlow stateFlow4 = providerSetupViewModel3.stateFlow;
                while (true) {
                    Object value5 = stateFlow4.getValue();
                    // Kinds 23 through 27 each store the typed string in a different field of the
                    // provider setup state through the same compare-and-set retry. Only the
                    // argument position of the string in copy differs between them.
                    if (stateFlow4.compareAndSet(value5, ProviderSetupState.copy((ProviderSetupState) value5, null, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, str14, null, null, false, null, null, null, false, false, false, false, 1073479679))) {
                        break;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                String str15 = (String) value;
                str15.getClass();
                ProviderSetupViewModel providerSetupViewModel4 = (ProviderSetupViewModel) this.receiver;
                providerSetupViewModel4.getClass();
                MutableStateFlow stateFlow5 = providerSetupViewModel4.stateFlow;
                while (true) {
                    Object value6 = stateFlow5.getValue();
                    if (stateFlow5.compareAndSet(value6, ProviderSetupState.copy((ProviderSetupState) value6, null, false, false, null, null, null, null, null, null, null, null, null, str15, null, null, null, null, null, null, null, null, false, null, null, null, false, false, false, false, 1072689151))) {
                        break;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                String str16 = (String) value;
                str16.getClass();
                ProviderSetupViewModel providerSetupViewModel5 = (ProviderSetupViewModel) this.receiver;
                providerSetupViewModel5.getClass();
                MutableStateFlow stateFlow6 = providerSetupViewModel5.stateFlow;
                while (true) {
                    Object value7 = stateFlow6.getValue();
                    if (stateFlow6.compareAndSet(value7, ProviderSetupState.copy((ProviderSetupState) value7, null, false, false, null, null, null, null, null, null, null, null, null, null, str16, null, null, null, null, null, null, null, false, null, null, null, false, false, false, false, 1072685055))) {
                        break;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 26: {
                String str17 = (String) value;
                str17.getClass();
                ProviderSetupViewModel providerSetupViewModel6 = (ProviderSetupViewModel) this.receiver;
                providerSetupViewModel6.getClass();
                MutableStateFlow stateFlow7 = providerSetupViewModel6.stateFlow;
                while (true) {
                    Object value8 = stateFlow7.getValue();
                    if (stateFlow7.compareAndSet(value8, ProviderSetupState.copy((ProviderSetupState) value8, null, false, false, null, null, null, null, null, null, null, null, null, null, null, str17, null, null, null, null, null, null, false, null, null, null, false, false, false, false, 1072676863))) {
                        break;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 27: {
                String str18 = (String) value;
                str18.getClass();
                ProviderSetupViewModel providerSetupViewModel7 = (ProviderSetupViewModel) this.receiver;
                providerSetupViewModel7.getClass();
                MutableStateFlow stateFlow8 = providerSetupViewModel7.stateFlow;
                while (true) {
                    Object value9 = stateFlow8.getValue();
                    if (stateFlow8.compareAndSet(value9, ProviderSetupState.copy((ProviderSetupState) value9, null, false, false, null, null, null, null, null, null, null, null, null, null, null, null, str18, null, null, null, null, null, false, null, null, null, false, false, false, false, 1072660479))) {
                        break;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 28: {
                ModelSummary modelItem2 = (ModelSummary) value;
                modelItem2.getClass();
                ProviderSetupViewModel providerSetupViewModel8 = (ProviderSetupViewModel) this.receiver;
                providerSetupViewModel8.getClass();
                // The model job is launched first, and then the state records the model's
                // reference and sets a flag to true. The job may still be running when the state
                // changes.
                JobLauncher.launch(ViewModelScopes.scopeOf(providerSetupViewModel8), null, null, new ContinuationTask(providerSetupViewModel8, modelItem2, null, (byte) 2), 3);
                MutableStateFlow stateFlow9 = providerSetupViewModel8.stateFlow;
                while (true) {
                    Object value10 = stateFlow9.getValue();
                    if (stateFlow9.compareAndSet(value10, ProviderSetupState.copy((ProviderSetupState) value10, null, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, ChatTypesKt.toRef(modelItem2), false, false, false, true, 520093695))) {
                        break;
                    }
                }
                return UnitValue.INSTANCE;
            }
            default: {
                ModelSummary modelItem3 = (ModelSummary) value;
                modelItem3.getClass();
                ProviderSetupViewModel providerSetupViewModel9 = (ProviderSetupViewModel) this.receiver;
                providerSetupViewModel9.getClass();
                ModelPreferences favoritesStore = providerSetupViewModel9.favoritesStore;
                // A favorite is identified by the string form of the model's reference from
                // ChatTypesKt.toRef.
                ModelRef chatModelB = ChatTypesKt.toRef(modelItem3);
                // Works on a new mutable set built from the stored favorites, so the set that
                // favorites() returned is not edited in place.
                Set setJ1 = CollectionsKt.toMutableSet((Iterable) favoritesStore.favorites());
                String string = chatModelB.toString();
                // Toggle: add when absent, remove when already a favorite.
                if (!setJ1.add(string)) {
                    // Example: with stored favorites {X}, toggling X makes add return false, so X
                    // is removed and an empty set is saved. Toggling Y instead saves {X, Y}.
                    setJ1.remove(string);
                }
                // The updated set is written under the "favorites" key with apply. The state then
                // re-reads favoritesStore.favorites() instead of using the local set.
                favoritesStore.prefs.edit().putStringSet("favorites", setJ1).apply();
                MutableStateFlow stateFlow10 = providerSetupViewModel9.stateFlow;
                while (true) {
                    Object value11 = stateFlow10.getValue();
                    if (stateFlow10.compareAndSet(value11, ProviderSetupState.copy((ProviderSetupState) value11, null, false, false, null, null, null, null, favoritesStore.favorites(), null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, false, false, false, false, 1073741695))) {
                        break;
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
