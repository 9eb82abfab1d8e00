package unnamed;

import dev.opencode.android.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs one of many argument-free actions chosen by $id against the receiver held in g. Each id
 * casts g to its own type, so an id must be paired with a receiver of that type or the cast
 * throws.
 */
public final class ActionStateTask extends e11 implements e01 {
    public final byte $id;

    public ActionStateTask(int arity, Object receiver, Class owner, String name, String signature, int flags, byte id) {
        super(arity, receiver, owner, name, signature, flags);
        this.$id = id;
    }

    @Override
    public final Object a() {
        byte id = this.$id;
        String text = null;
        OAuthMethod oauthMethod = null;
        Object obj = null;
        jt3 unit = jt3.a;
        Object target = this.g;
        // Every branch returns unit except 13 and 15, which return the result of their call.
        switch (id) {
            case 0:
                ChatViewModel chatViewModel = (ChatViewModel) target;
                jd3 stateFlow = chatViewModel.uiState;
                // Re-reads the state and rebuilds the copy until i returns true for the value just
                // read. The other state updates below use the same loop.
                while (true) {
                    Object value = stateFlow.getValue();
                    if (stateFlow.i(value, ChatState.copy((ChatState) value, false, null, null, false, false, null, null, null, null, false, null, null, null, false, false, null, null, null, null, false, false, 2097023))) {
                        break;
                    }
                }
                return unit;
            case 1:
                ChatViewModel chatViewModel2 = (ChatViewModel) target;
                String selectedSessionId = chatViewModel2.sessionTitle;
                // A save starts only when sessionTitle is set and the state is not already saving,
                // so a second call during a save launches nothing.
                if (selectedSessionId != null && !((ChatState) chatViewModel2.uiState.getValue()).saving) {
                    dq2.x(ow3.a(chatViewModel2), null, null, new MemorySaveJob(chatViewModel2, selectedSessionId, null, (byte) 0), 3);
                }
                return unit;
            case 2:
                ChatViewModel chatViewModel3 = (ChatViewModel) target;
                // getClass throws NullPointerException on a null receiver before any job is
                // launched.
                chatViewModel3.getClass();
                dq2.x(ow3.a(chatViewModel3), null, null, new StatusRefreshTask(chatViewModel3, null, (byte) 1), 3);
                return unit;
            case 3:
                ChatViewModel chatViewModel4 = (ChatViewModel) target;
                chatViewModel4.getClass();
                dq2.x(ow3.a(chatViewModel4), null, null, new SuspendTaskRunner(chatViewModel4, null, (byte) 3), 3);
                return unit;
            case 4:
                ChatViewModel chatViewModel5 = (ChatViewModel) target;
                chatViewModel5.getClass();
                dq2.x(ow3.a(chatViewModel5), null, null, new SuspendLambdaTask(chatViewModel5, null, (byte) 14), 3);
                return unit;
            case 5:
                ChatViewModel chatViewModel6 = (ChatViewModel) target;
                ChatState chatState = (ChatState) chatViewModel6.uiState.getValue();
                // Does nothing while sending or streaming. With no messages, lastOrNull yields
                // null and nothing changes.
                if (chatState.sending || chatState.streaming) {
                } else {
                    ChatMessage chatMessage = (ChatMessage) MessageUtils.lastOrNull(chatState.messages);
                    if (chatMessage != null) {
                        chatViewModel6.applyComposerText(MessageUtils.textOf(chatMessage));
                    }
                }
                return unit;
            case 6:
                ChatViewModel chatViewModel7 = (ChatViewModel) target;
                jd3 stateFlow2 = chatViewModel7.uiState;
                ChatState chatState2 = (ChatState) stateFlow2.getValue();
                if (chatState2.sending || chatState2.streaming) {
                } else {
                    ChatMessage chatMessage2 = (ChatMessage) MessageUtils.lastOrNull(chatState2.messages);
                    // Skips when there is no last message or its D0 text is empty.
                    if (chatMessage2 != null && (text = ve3.D0(MessageUtils.textOf(chatMessage2)).toString()) != null && text.length() != 0) {
                        while (true) {
                            Object value2 = stateFlow2.getValue();
                            String str = text;
                            if (stateFlow2.i(value2, ChatState.copy((ChatState) value2, false, null, null, false, false, str, null, null, null, false, null, null, null, false, false, null, null, null, null, false, false, 2097119))) {
                                // submitInput is called only after i has returned true for the
                                // copy holding the text.
                                chatViewModel7.submitInput();
                                break;
                            }
                            text = str;
                        }
                    }
                }
                return unit;
            case 7:
                ((wd0) target).f();
                return unit;
            case 8:
                ((wd0) target).f();
                return unit;
            case 9:
                ((wd0) target).f();
                return unit;
            case 10:
                // g may be null. e(null) is called only on an existing job.
                jf1 job = ((wd0) target).g;
                if (job != null) {
                    job.e(null);
                }
                return unit;
            case 11:
                ((wd0) target).f();
                return unit;
            case 12:
                ((wd0) target).f();
                return unit;
            case 13:
                return ((dk3) target).A0();
            case 14:
                ix0 invalidationManager = (ix0) target;
                r12 targetNodes = invalidationManager.c;
                r12 eventNodes = invalidationManager.d;
                nx0 focusOwner = invalidationManager.a;
                ay0 activeTarget = focusOwner.f();
                vx0 inactive = vx0.Inactive;
                if (activeTarget == null) {
                    // walk the occupied slots of the scatter set, eight control bytes per word
                    Object[] objArr = eventNodes.b;
                    long[] jArr = eventNodes.a;
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i = 0;
                        while (true) {
                            long j = jArr[i];
                            // Skips the word only when every byte has bit 7 set and bit 0 clear
                            // (mask 0x8080808080808080).
                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                // Eight slots per word, except the word where i equals length:
                                // (~0) >>> 31 is 1 there, which gives seven.
                                int i2 = 8 - ((~(i - length)) >>> 31);
                                for (int i3 = 0; i3 < i2; i3++) {
                                    // Only control bytes below 128 are visited. The element index
                                    // is i * 8 + i3, e.g. word 2, byte 5 is index 21.
                                    if ((255 & j) < 128) {
                                        ((bx0) objArr[(i << 3) + i3]).c0(inactive);
                                    }
                                    j >>= 8;
                                }
                                // A partial word is always the last one, so the walk ends there.
                                if (i2 != 8) {
                                    break;
                                }
                            }
                            if (i == length) {
                                break;
                            }
                            i++;
                        }
                    }
                } else if (activeTarget.s) {
                    // Y0 runs on activeTarget only when it is in targetNodes. Its X0 state is read
                    // after that.
                    if (targetNodes.c(activeTarget)) {
                        activeTarget.Y0();
                    }
                    vx0 focusState = activeTarget.X0();
                    if (!activeTarget.f.s) {
                        u91.b("visitAncestors called on an unattached node");
                    }
                    xy1 node = activeTarget.f;
                    oj1 layoutNode = ar.N(activeTarget);
                    int depth = 0;
                    while (layoutNode != null) {
                        // 5120 is 1024 | 4096. A layout node whose kind set has neither bit is
                        // passed over without walking its node chain, and each node with bit 1024
                        // raises depth.
                        if ((layoutNode.K.f.i & 5120) != 0) {
                            while (node != null) {
                                int kindSet = node.h;
                                if ((kindSet & 5120) != 0) {
                                    if ((kindSet & 1024) != 0) {
                                        depth++;
                                    }
                                    if ((node instanceof bx0) && eventNodes.c(node)) {
                                        // Event nodes met while depth is at most 1 take
                                        // activeTarget's state. Those farther up become
                                        // ActiveParent.
                                        if (depth <= 1) {
                                            ((bx0) node).c0(focusState);
                                        } else {
                                            ((bx0) node).c0(vx0.ActiveParent);
                                        }
                                        // Removing the node keeps the sweep below from resetting
                                        // it to Inactive.
                                        eventNodes.l(node);
                                    }
                                }
                                node = node.j;
                            }
                        }
                        // Climbs to the parent layout node and continues from its K.e node. The
                        // loop ends when u() returns null.
                        layoutNode = layoutNode.u();
                        u52 nodes;
                        node = (layoutNode == null || (nodes = layoutNode.K) == null) ? null : nodes.e;
                    }
                    // Same walk as above: every event node still left in the set is set Inactive.
                    Object[] objArr2 = eventNodes.b;
                    long[] jArr2 = eventNodes.a;
                    int length2 = jArr2.length - 2;
                    if (length2 >= 0) {
                        int i6 = 0;
                        while (true) {
                            long j2 = jArr2[i6];
                            if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i7 = 8 - ((~(i6 - length2)) >>> 31);
                                for (int i8 = 0; i8 < i7; i8++) {
                                    if ((255 & j2) < 128) {
                                        ((bx0) objArr2[(i6 << 3) + i8]).c0(inactive);
                                    }
                                    j2 >>= 8;
                                }
                                if (i7 != 8) {
                                    break;
                                }
                            }
                            if (i6 == length2) {
                                break;
                            }
                            i6++;
                        }
                    }
                }
                // focusOwner.c() runs when there is no active target or focusOwner.c is Inactive.
                if (focusOwner.f() == null || focusOwner.c.X0() == inactive) {
                    focusOwner.c();
                }
                // Both sets are emptied and e cleared on every path, so the next run starts from
                // empty sets.
                targetNodes.b();
                eventNodes.b();
                invalidationManager.e = false;
                return unit;
            case 15:
                return ay0.a1(((fy0) target).A);
            case 16:
                ((nb1) target).e();
                return unit;
            case 17:
                ((nb1) target).e();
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
                    // ie1.m compares the id with "opencode". Only the first match is used.
                    if (ie1.m(((ProviderInfo) next).id, "opencode")) {
                        obj = next;
                        break;
                    }
                }
                ProviderInfo provider = (ProviderInfo) obj;
                if (provider != null) {
                    oauthMethod = provider.oauthMethod();
                    obj = oauthMethod;
                }
                // obj is null here when the provider has no oauth method, so both cases give the
                // same error.
                if (provider == null || obj == null) {
                    providerSetupViewModel.setError("OpenCode account sign-in is not available in this runtime.");
                } else {
                    providerSetupViewModel.handleConnectionMethod(provider, oauthMethod, true);
                }
                return unit;
            case 20:
                ProviderSetupViewModel providerSetupViewModel2 = (ProviderSetupViewModel) target;
                ProviderSetupState setupState = (ProviderSetupState) providerSetupViewModel2.stateFlow.getValue();
                ProviderInfo selectedProvider = setupState.selectedProvider;
                if (selectedProvider != null) {
                    AuthMethod method = setupState.selectedMethod;
                    if (method instanceof OAuthMethod) {
                        oauthMethod = (OAuthMethod) method;
                        obj = oauthMethod;
                    }
                    // A selected OAuthMethod wins. Otherwise the provider's own oauth method is
                    // used, and with neither the call returns unit and nothing changes.
                    if (obj == null) {
                        oauthMethod = selectedProvider.oauthMethod();
                        obj = oauthMethod;
                        if (obj == null) {
                            return unit;
                        }
                    }
                    ProviderHelper companion2 = ProviderSetupViewModel.Companion;
                    List list = ((OAuthMethod) obj).fields;
                    Map map = setupState.fieldValues;
                    companion2.getClass();
                    ArrayList arrayList = ProviderHelper.missingFields(list, map);
                    // OAuth starts only when missingFields returns no entries. Otherwise the error
                    // lists them joined by P0.
                    if (arrayList.isEmpty()) {
                        providerSetupViewModel2.startOAuth(selectedProvider, (OAuthMethod) obj, true);
                    } else {
                        providerSetupViewModel2.setError("Fill in " + g20.P0(arrayList, null, null, null, new ProviderLambdas((byte) 21), 31) + ".");
                    }
                }
                return unit;
            case 21:
                ProviderSetupViewModel providerSetupViewModel3 = (ProviderSetupViewModel) target;
                ProviderSetupState setupState2 = (ProviderSetupState) providerSetupViewModel3.stateFlow.getValue();
                // Checks run in order: busy, no provider, k0 on apiKey, missing fields. The first
                // that fails returns without launching a job.
                if (setupState2.busy) {
                    return unit;
                }
                ProviderInfo provider3 = setupState2.selectedProvider;
                if (provider3 == null) {
                    return unit;
                }
                SetupStep step = setupState2.step;
                if (ve3.k0(setupState2.apiKey)) {
                    providerSetupViewModel3.setError("Enter an API key.");
                    return unit;
                }
                AuthMethod method2 = setupState2.selectedMethod;
                FieldKey apiKeyMethod = (method2 instanceof FieldKey ? (FieldKey) method2 : null);
                if (apiKeyMethod == null) {
                    apiKeyMethod = provider3.apiKeyMethod();
                }
                List list3 = apiKeyMethod != null ? apiKeyMethod.fields : null;
                if (list3 == null) {
                    // Without a FieldKey method, kp0.f serves as the field list.
                    list3 = kp0.f;
                }
                ProviderHelper companion3 = ProviderSetupViewModel.Companion;
                Map map2 = setupState2.fieldValues;
                companion3.getClass();
                ArrayList arrayList2 = ProviderHelper.missingFields(list3, map2);
                if (!arrayList2.isEmpty()) {
                    providerSetupViewModel3.setError("Fill in " + g20.P0(arrayList2, null, null, null, new ProviderLambdas((byte) 24), 31) + ".");
                    return unit;
                }
                // The launched job is kept in formJob. step and setupState2 are the values read at
                // the top of this branch.
                providerSetupViewModel3.formJob = dq2.x(ow3.a(providerSetupViewModel3), null, null, new ModelLoadCoroutine(providerSetupViewModel3, provider3, setupState2, list3, step, null), 3);
                return unit;
            case 22:
                ProviderSetupViewModel providerSetupViewModel4 = (ProviderSetupViewModel) target;
                providerSetupViewModel4.getClass();
                ProviderSetupViewModel.openStep(providerSetupViewModel4, SetupStep.PROVIDERS, false, null, 6);
                return unit;
            case 23:
                ProviderSetupViewModel providerSetupViewModel5 = (ProviderSetupViewModel) target;
                providerSetupViewModel5.getClass();
                ProviderLambdas callback = new ProviderLambdas((byte) 22);
                ProviderSetupViewModel.openStep(providerSetupViewModel5, SetupStep.MODELS, false, callback, 2);
                return unit;
            case 24:
                ProviderSetupViewModel providerSetupViewModel6 = (ProviderSetupViewModel) target;
                ProviderSetupState setupState3 = (ProviderSetupState) providerSetupViewModel6.stateFlow.getValue();
                ProviderInfo provider4 = setupState3.selectedProvider;
                if (provider4 == null) {
                    return unit;
                }
                PendingAuthorization authorization = setupState3.pendingAuthorization;
                // Needs both a selected provider and a pendingAuthorization. Either missing
                // returns before the auth code is checked.
                if (authorization == null) {
                    return unit;
                }
                if (ve3.k0(setupState3.authCode)) {
                    providerSetupViewModel6.setError("Paste the code from the browser.");
                    return unit;
                }
                providerSetupViewModel6.formJob = dq2.x(ow3.a(providerSetupViewModel6), null, null, new SuspendActionTask(providerSetupViewModel6, provider4, authorization, setupState3, null, (byte) 12), 3);
                return unit;
            case 25:
                ProviderSetupViewModel providerSetupViewModel7 = (ProviderSetupViewModel) target;
                ProviderSetupState setupState4 = (ProviderSetupState) providerSetupViewModel7.stateFlow.getValue();
                // A busy state ignores the call. Otherwise the state read here is handed to the
                // job.
                if (setupState4.busy) {
                    return unit;
                }
                providerSetupViewModel7.formJob = dq2.x(ow3.a(providerSetupViewModel7), null, null, new StateSubmitTask(providerSetupViewModel7, setupState4, null), 3);
                return unit;
            case 26:
                ProviderSetupViewModel providerSetupViewModel8 = (ProviderSetupViewModel) target;
                providerSetupViewModel8.getClass();
                ProviderSetupViewModel.openStep(providerSetupViewModel8, SetupStep.CUSTOM, false, null, 6);
                return unit;
            case 27:
                ProviderSetupViewModel providerSetupViewModel9 = (ProviderSetupViewModel) target;
                providerSetupViewModel9.repositoryCache.e();
                jd3 stateFlow3 = providerSetupViewModel9.stateFlow;
                while (true) {
                    Object value3 = stateFlow3.getValue();
                    if (stateFlow3.i(value3, ProviderSetupState.copy((ProviderSetupState) value3, null, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, false, false, false, true, 536870911))) {
                        break;
                    }
                }
                return unit;
            case 28:
                jd3 stateFlow4 = ((ProviderSetupViewModel) target).stateFlow;
                while (true) {
                    Object value4 = stateFlow4.getValue();
                    if (stateFlow4.i(value4, ProviderSetupState.copy((ProviderSetupState) value4, null, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, false, false, false, false, 1070596095))) {
                        break;
                    }
                }
                return unit;
            default:
                // Handles id 29 and every higher id.
                ProviderSetupViewModel providerSetupViewModel10 = (ProviderSetupViewModel) target;
                Iterator it2 = ((ProviderSetupState) providerSetupViewModel10.stateFlow.getValue()).providers.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next2 = it2.next();
                    if (ie1.m(((ProviderInfo) next2).id, "opencode-go")) {
                        obj = next2;
                        break;
                    }
                }
                ProviderInfo provider5 = (ProviderInfo) obj;
                // oauthMethod is still null on this path, so a missing provider gives the same
                // error as a provider without apiKeyMethod.
                if ((provider5 != null ? provider5.apiKeyMethod() : oauthMethod) == null) {
                    providerSetupViewModel10.setError("OpenCode Go is not available in this runtime.");
                } else {
                    ProviderLambda lambda = new ProviderLambda(provider5, (byte) 1);
                    ProviderSetupViewModel.openStep(providerSetupViewModel10, SetupStep.GO, false, lambda, 2);
                }
                return unit;
        }
    }
}
