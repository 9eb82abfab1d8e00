/*
 * Runs one of several actions with no arguments, chosen by the byte id fixed at construction,
 * after casting the bound receiver to the type that id expects. Ids 0 to 3, 5 and 6 act on
 * ChatViewModel, either rewriting its ui state through a compare-and-set retry loop or handing a
 * task object to dq2.x with its view-model scope. Ids 16 and 17 call InstallViewModel, and 18
 * calls MainActivity. Ids 19 to 28 and the default act on ProviderSetupViewModel: each reads one
 * snapshot of stateFlow, checks it, and then sets an error message, opens a step, rewrites the
 * state, or stores the dq2.x result in formJob.
 */
package unnamed;

import dev.opencode.android.MainActivity;
import dev.opencode.android.model.OAuthAttempt;
import dev.opencode.android.runtime.InstallViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.EmptyList;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionStateTask extends FunctionReferenceBase implements Function0 {
    /**
     * Selects the branch in invoke; only the constructor sets it.
     */
    public final byte $id;

    public ActionStateTask(int arity, Object receiver, Class owner, String name, String signature, int flags, byte id) {
        super(arity, receiver, owner, name, signature, flags);
        this.$id = id;
    }

    @Override
    public final Object invoke() {
        byte id = this.$id;
        // text, oauthMethod and obj are scratch variables shared by the branches; in ids 19 and
        // 20, obj holds a found provider or a selected method and then the OAuth method.
        String text = null;
        ConnectMethod.OAuth oauthMethod = null;
        Object obj = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        // Every branch returns unit. The merged library kinds (7 to 15) and kind 4, whose launched block stands nowhere, are
        // not built.
        switch (id) {
            case 0:
                ChatViewModel chatViewModel = (ChatViewModel) target;
                MutableStateFlow stateFlow = chatViewModel.getUiState();
                // MutableStateFlow.compareAndSet fails if another writer changed the value after
                // getValue, so the copy is rebuilt from the fresh value until it succeeds.
                while (true) {
                    Object value = stateFlow.getValue();
                    // 2097023 equals 2097151 (the low 21 bits set) minus 128, so bit 7 alone is
                    // clear; the argument passed at that position is null.
                    if (stateFlow.compareAndSet(value, ChatState.copy((ChatState) value, false, null, null, false, false, null, null, null, null, false, null, null, null, false, false, null, null, null, null, false, false, 2097023))) {
                        break;
                    }
                }
                return unit;
            case 1:
                ChatViewModel chatViewModel2 = (ChatViewModel) target;
                String selectedSessionId = chatViewModel2.getOlderCursor();
                // A MemorySaveJob is handed to dq2.x only when getOlderCursor returns a value and
                // the state is not saving; otherwise the action does nothing.
                if (selectedSessionId != null && !((ChatState) chatViewModel2.getUiState().getValue()).saving) {
                    dq2.x(ViewModelKt.getViewModelScope(chatViewModel2), null, null, new MemorySaveJob(chatViewModel2, selectedSessionId, null, (byte) 0), 3);
                }
                return unit;
            case 2:
                ChatViewModel chatViewModel3 = (ChatViewModel) target;
                // getClass() throws NullPointerException on a null receiver before any task is
                // built.
                chatViewModel3.getClass();
                dq2.x(ViewModelKt.getViewModelScope(chatViewModel3), null, null, new StatusRefreshTask(chatViewModel3, null, (byte) 1), 3);
                return unit;
            case 3:
                ChatViewModel chatViewModel4 = (ChatViewModel) target;
                chatViewModel4.getClass();
                dq2.x(ViewModelKt.getViewModelScope(chatViewModel4), null, null, new SuspendTaskRunner(chatViewModel4, null, (byte) 3), 3);
                return unit;
            case 5:
                ChatViewModel chatViewModel6 = (ChatViewModel) target;
                ChatState chatState = (ChatState) chatViewModel6.getUiState().getValue();
                // Nothing happens while the state is locked or streaming; the empty branch is that
                // guard.
                if (chatState.locked || chatState.streaming) {
                } else {
                    // lastOrNull gives null for an empty message list, so nothing is applied;
                    // otherwise the last message's text goes to applyComposerText without
                    // trimming.
                    ChatMessage chatMessage = (ChatMessage) CollectionsKt.lastOrNull(chatState.messages);
                    if (chatMessage != null) {
                        chatViewModel6.applyComposerText(ChatViewModel.Companion.textValue(chatMessage));
                    }
                }
                return unit;
            case 6:
                ChatViewModel chatViewModel7 = (ChatViewModel) target;
                MutableStateFlow stateFlow2 = chatViewModel7.getUiState();
                ChatState chatState2 = (ChatState) stateFlow2.getValue();
                if (chatState2.locked || chatState2.streaming) {
                } else {
                    ChatMessage chatMessage2 = (ChatMessage) CollectionsKt.lastOrNull(chatState2.messages);
                    // The last message's text is trimmed, and an empty result stops here without
                    // touching the state.
                    if (chatMessage2 != null && (text = StringsKt.trim(ChatViewModel.Companion.textValue(chatMessage2)).toString()) != null && text.length() != 0) {
                        while (true) {
                            Object value2 = stateFlow2.getValue();
                            String str = text;
                            // 2097119 is 2097151 minus 32, leaving only bit 5 clear, the position
                            // where the trimmed text is passed.
                            if (stateFlow2.compareAndSet(value2, ChatState.copy((ChatState) value2, false, null, null, false, false, str, null, null, null, false, null, null, null, false, false, null, null, null, null, false, false, 2097119))) {
                                // sendCurrentInput runs once, and only after the copy carrying the
                                // text has been stored, because the loop exits right after it.
                                chatViewModel7.sendCurrentInput();
                                break;
                            }
                            text = str;
                        }
                    }
                }
                return unit;
            case 16:
                ((InstallViewModel) target).install();
                return unit;
            case 17:
                ((InstallViewModel) target).retry();
                return unit;
            case 18:
                MainActivity mainActivity = (MainActivity) target;
                MainActivityCompanion companion = MainActivity.Companion;
                mainActivity.startServerWithPermissionCheck();
                return unit;
            case 19:
                ProviderSetupViewModel providerSetupViewModel = (ProviderSetupViewModel) target;
                Iterator it = ((ProviderSetupState) providerSetupViewModel.stateFlow.getValue()).providers.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next = it.next();
                    // Intrinsics.areEqual compares the id with "opencode". Only the first match is used.
                    if (Intrinsics.areEqual(((Integration) next).id, "opencode")) {
                        obj = next;
                        break;
                    }
                }
                // obj is null when no provider matched; otherwise it is replaced by the provider's
                // OAuth method, so the test below is true when either the provider or its OAuth
                // method is absent.
                Integration provider = (Integration) obj;
                if (provider != null) {
                    oauthMethod = provider.oauthMethod();
                    obj = oauthMethod;
                }
                if (provider == null || obj == null) {
                    // A provider list without the id "opencode" leaves provider null and sets this
                    // message.
                    providerSetupViewModel.setError("OpenCode account sign-in is not available in this runtime.");
                } else {
                    providerSetupViewModel.handleConnectionMethod(provider, oauthMethod, true);
                }
                return unit;
            case 20:
                ProviderSetupViewModel providerSetupViewModel2 = (ProviderSetupViewModel) target;
                ProviderSetupState setupState = (ProviderSetupState) providerSetupViewModel2.stateFlow.getValue();
                // Without a selected provider, the branch returns and sets no message.
                Integration selectedProvider = setupState.selectedProvider;
                if (selectedProvider != null) {
                    ConnectMethod method = setupState.selectedMethod;
                    // A selected OAuth method is used first; if the selection is absent or of
                    // another kind, the provider's own oauthMethod() is used, and if there is
                    // neither, the branch returns silently.
                    if (method instanceof ConnectMethod.OAuth) {
                        oauthMethod = (ConnectMethod.OAuth) method;
                        obj = oauthMethod;
                    }
                    if (obj == null) {
                        oauthMethod = selectedProvider.oauthMethod();
                        obj = oauthMethod;
                        if (obj == null) {
                            return unit;
                        }
                    }
                    ProviderSetupViewModel.Companion companion2 = ProviderSetupViewModel.Companion;
                    List list = ((ConnectMethod.OAuth) obj).params;
                    Map map = setupState.fieldValues;
                    companion2.getClass();
                    // When missingFields(params, fieldValues) returns an empty list, OAuth starts;
                    // otherwise g20.P0 joins its entries, with a ProviderLambdas of id 21, into
                    // the Fill in message.
                    List arrayList = companion2.missingFields(list, map);
                    if (arrayList.isEmpty()) {
                        providerSetupViewModel2.startOAuth(selectedProvider, (ConnectMethod.OAuth) obj, true);
                    } else {
                        providerSetupViewModel2.setError("Fill in " + g20.P0(arrayList, null, null, null, new ProviderLambdas((byte) 21), 31) + ".");
                    }
                }
                return unit;
            case 21:
                ProviderSetupViewModel providerSetupViewModel3 = (ProviderSetupViewModel) target;
                ProviderSetupState setupState2 = (ProviderSetupState) providerSetupViewModel3.stateFlow.getValue();
                // Checks run in order and stop at the first failure: busy or no provider return
                // silently, a blank API key or missing fields set an error, and only then is a
                // task started.
                if (setupState2.busy) {
                    return unit;
                }
                Integration provider3 = setupState2.selectedProvider;
                if (provider3 == null) {
                    return unit;
                }
                // step is taken from the same snapshot and later passed into ModelLoadCoroutine.
                SetupScreen step = setupState2.step;
                if (StringsKt.isBlank(setupState2.apiKey)) {
                    providerSetupViewModel3.setError("Enter an API key.");
                    return unit;
                }
                ConnectMethod method2 = setupState2.selectedMethod;
                // The selected method is used when it is an ApiKey, otherwise the provider's
                // apiKeyMethod(); with neither, the field list is empty, so only the API key is
                // required.
                ConnectMethod.ApiKey apiKeyMethod = (method2 instanceof ConnectMethod.ApiKey ? (ConnectMethod.ApiKey) method2 : null);
                if (apiKeyMethod == null) {
                    apiKeyMethod = provider3.apiKeyMethod();
                }
                List list3 = apiKeyMethod != null ? apiKeyMethod.fields : null;
                if (list3 == null) {
                    // Without a FieldKey method, EmptyList.INSTANCE serves as the field list.
                    list3 = EmptyList.INSTANCE;
                }
                ProviderSetupViewModel.Companion companion3 = ProviderSetupViewModel.Companion;
                Map map2 = setupState2.fieldValues;
                companion3.getClass();
                List arrayList2 = companion3.missingFields(list3, map2);
                if (!arrayList2.isEmpty()) {
                    providerSetupViewModel3.setError("Fill in " + g20.P0(arrayList2, null, null, null, new ProviderLambdas((byte) 24), 31) + ".");
                    return unit;
                }
                // The dq2.x result replaces any earlier formJob value.
                providerSetupViewModel3.formJob = dq2.x(ViewModelKt.getViewModelScope(providerSetupViewModel3), null, null, new ModelLoadCoroutine(providerSetupViewModel3, provider3, setupState2, list3, step, null), 3);
                return unit;
            case 22:
                ProviderSetupViewModel providerSetupViewModel4 = (ProviderSetupViewModel) target;
                providerSetupViewModel4.getClass();
                ProviderSetupViewModel.openStep(providerSetupViewModel4, SetupScreen.PROVIDERS, false, null, 6);
                return unit;
            case 23:
                ProviderSetupViewModel providerSetupViewModel5 = (ProviderSetupViewModel) target;
                providerSetupViewModel5.getClass();
                ProviderLambdas callback = new ProviderLambdas((byte) 22);
                // This call passes a ProviderLambdas callback with id 22 and ends with 2 (bit 1
                // only), where the openStep calls without a callback pass 6 (bits 1 and 2).
                ProviderSetupViewModel.openStep(providerSetupViewModel5, SetupScreen.MODELS, false, callback, 2);
                return unit;
            case 24:
                ProviderSetupViewModel providerSetupViewModel6 = (ProviderSetupViewModel) target;
                ProviderSetupState setupState3 = (ProviderSetupState) providerSetupViewModel6.stateFlow.getValue();
                Integration provider4 = setupState3.selectedProvider;
                // A missing provider or pending authorization returns silently; only a blank
                // authCode gets a message.
                if (provider4 == null) {
                    return unit;
                }
                OAuthAttempt authorization = setupState3.pendingAuthorization;
                if (authorization == null) {
                    return unit;
                }
                if (StringsKt.isBlank(setupState3.authCode)) {
                    providerSetupViewModel6.setError("Paste the code from the browser.");
                    return unit;
                }
                // SuspendActionTask gets the provider, the pending authorization and the whole
                // snapshot, with id 12.
                providerSetupViewModel6.formJob = dq2.x(ViewModelKt.getViewModelScope(providerSetupViewModel6), null, null, new SuspendActionTask(providerSetupViewModel6, provider4, authorization, setupState3, null, (byte) 12), 3);
                return unit;
            case 25:
                ProviderSetupViewModel providerSetupViewModel7 = (ProviderSetupViewModel) target;
                ProviderSetupState setupState4 = (ProviderSetupState) providerSetupViewModel7.stateFlow.getValue();
                // A busy state ignores the submit; otherwise the snapshot read above goes to
                // StateSubmitTask.
                if (setupState4.busy) {
                    return unit;
                }
                providerSetupViewModel7.formJob = dq2.x(ViewModelKt.getViewModelScope(providerSetupViewModel7), null, null, new StateSubmitTask(providerSetupViewModel7, setupState4, null), 3);
                return unit;
            case 26:
                ProviderSetupViewModel providerSetupViewModel8 = (ProviderSetupViewModel) target;
                providerSetupViewModel8.getClass();
                ProviderSetupViewModel.openStep(providerSetupViewModel8, SetupScreen.CUSTOM, false, null, 6);
                return unit;
            case 27:
                ProviderSetupViewModel providerSetupViewModel9 = (ProviderSetupViewModel) target;
                // invalidateCatalog runs before the state update, and the copy then passes true as
                // its last value argument.
                providerSetupViewModel9.invalidateCatalog();
                MutableStateFlow stateFlow3 = providerSetupViewModel9.stateFlow;
                while (true) {
                    Object value3 = stateFlow3.getValue();
                    // 536870911 is 2^29 - 1, so bits 0 to 28 are set and every higher bit is
                    // clear.
                    if (stateFlow3.compareAndSet(value3, ProviderSetupState.copy((ProviderSetupState) value3, null, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, false, false, false, true, 536870911))) {
                        break;
                    }
                }
                return unit;
            case 28:
                MutableStateFlow stateFlow4 = ((ProviderSetupViewModel) target).stateFlow;
                while (true) {
                    Object value4 = stateFlow4.getValue();
                    // 1070596095 is 2^30 - 1 minus 3145728, so among bits 0 to 29 only bits 20 and
                    // 21 are clear.
                    if (stateFlow4.compareAndSet(value4, ProviderSetupState.copy((ProviderSetupState) value4, null, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, false, false, false, false, 1070596095))) {
                        break;
                    }
                }
                return unit;
            default:
                // Any id without its own case label reaches this branch, including 4 and 7 to 15,
                // and the receiver is then cast to ProviderSetupViewModel.
                ProviderSetupViewModel providerSetupViewModel10 = (ProviderSetupViewModel) target;
                Iterator it2 = ((ProviderSetupState) providerSetupViewModel10.stateFlow.getValue()).providers.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next2 = it2.next();
                    // Takes the first provider whose id is "opencode-go".
                    if (Intrinsics.areEqual(((Integration) next2).id, "opencode-go")) {
                        obj = next2;
                        break;
                    }
                }
                Integration provider5 = (Integration) obj;
                // oauthMethod is still null here, so both a missing provider and a provider whose
                // apiKeyMethod() returns null lead to the error.
                if ((provider5 != null ? provider5.apiKeyMethod() : oauthMethod) == null) {
                    providerSetupViewModel10.setError("OpenCode Go is not available in this runtime.");
                } else {
                    // The found provider is captured in a ProviderLambda with id 1 and passed to
                    // openStep for the GO step.
                    ProviderLambda lambda = new ProviderLambda(provider5, (byte) 1);
                    ProviderSetupViewModel.openStep(providerSetupViewModel10, SetupScreen.GO, false, lambda, 2);
                }
                return unit;
        }
    }
}
