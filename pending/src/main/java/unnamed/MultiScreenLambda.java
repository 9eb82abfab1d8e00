package unnamed;

import android.net.Uri;

import dev.opencode.android.R;

import java.util.Collection;
import java.util.List;

/**
 * One t01 implementation serving several screens. kind picks the branch in g, and each branch
 * casts the five slots using the layout its constructor stored. The slot names carry no fixed
 * meaning: first holds a p01 in most kinds, but a v40 in kind 3 and a SavedStateHolder in kind 2.
 */
public final class MultiScreenLambda implements t01 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind 8: a list, the selected string and three callbacks, read back by case 8 in g.
     */
    public MultiScreenLambda(List third, String fourth, p01 first, e01 second, e01 fifth, int dummy) {
        this.kind = 8;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
    }

    /**
     * Kind 1: the ChatModel goes into fifth and the dismiss callback into fourth, the reverse of
     * kind 8.
     */
    public MultiScreenLambda(List third, ChatModel fifth, p01 first, e01 second, e01 fourth, int dummy) {
        this.kind = 1;
        this.third = third;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    public MultiScreenLambda(String fourth, p01 first, String third, e01 second, e01 fifth, int dummy) {
        this.kind = 4;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
    }

    /**
     * Kind 7: three e01 callbacks are spread over second, fifth and fourth, with the p01 in first.
     */
    public MultiScreenLambda(SavedPermissionsUiState third, e01 second, e01 fifth, p01 first, e01 fourth, int dummy) {
        this.kind = 7;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.first = first;
        this.fourth = fourth;
    }

    public MultiScreenLambda(yy1 third, Store first, v40 fifth, ContentWrapper fourth, e01 second) {
        this.kind = 5;
        this.third = third;
        this.first = first;
        this.fifth = fifth;
        this.fourth = fourth;
        this.second = second;
    }

    public MultiScreenLambda(ProvidersUiState third, e01 second, Store fifth, Store fourth, p01 first) {
        this.kind = 6;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.fourth = fourth;
        this.first = first;
    }

    public MultiScreenLambda(p01 first, ModelInfo third, List fifth, e01 second, Store fourth) {
        this.kind = 9;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Kind 3: four t01 slots plus a v40 in first, passed in this order to uv0.c.
     */
    public MultiScreenLambda(t01 third, t01 second, v40 first, t01 fifth, t01 fourth, int dummy) {
        this.kind = 3;
        this.third = third;
        this.second = second;
        this.first = first;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    /**
     * Used for kinds that have no dedicated constructor, such as 0 and 2. The caller must supply
     * the slot types that the matching case in g casts to, or g throws ClassCastException.
     */
    public MultiScreenLambda(Object third, Object second, Object first, Object fifth, Object fourth, byte kind) {
        this.kind = kind;
        this.third = third;
        this.second = second;
        this.first = first;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        jt3 unit = jt3.a;
        byte kind = this.kind;
        // s60.a is compared with the result of L(). A match means the cached value is built here
        // and stored with h0.
        ya empty = s60.a;
        switch (kind) {
            case 0: {
                Uri uri = (Uri) third;
                e01 onDismiss = (e01) second;
                p01 onAttachUri = (p01) first;
                p01 onInsert = (p01) fifth;
                String text = (String) fourth;
                l11 composer = (l11) composerArg;
                int changed = (Integer) changedArg;
                // The body runs only when O accepts bit 0 and the (changed & 3) != 2 test.
                // Otherwise only R() runs.
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    dev.opencode.android.R();
                } else {
                    // The paste row appears only when a Uri is present. The else branch still
                    // pairs X with p(false), under a different key, so both paths make the same
                    // calls.
                    if (uri != null) {
                        composer.X(275184089);
                        d81 pasteIcon = vf0.l();
                        String title = tv0.x(R.string.chat_attach_paste, composer);
                        String subtitle = tv0.x(R.string.chat_attach_paste_body, composer);
                        // This uses a single | rather than || so that every f/h check runs even
                        // after one returns true. The callback is rebuilt when any check does, or
                        // when the slot still holds the sentinel.
                        boolean invalid = composer.f(onDismiss) | composer.f(onAttachUri) | composer.h(uri);
                        Object value = composer.L();
                        if (invalid || value == empty) {
                            value = new DispatchTask(onAttachUri, uri, onDismiss, (byte) 3);
                            composer.h0(value);
                        }
                        TextComponents.listItem(title, null, subtitle, null, pasteIcon, (e01) value, false, null, composer, 0x0, 0x1ca);
                        TextComponents.spacer(0x0, composer);
                        composer.p(false);
                    } else {
                        composer.X(275560801);
                        composer.p(false);
                    }
                    d81 mentionIcon = vf0.P0;
                    if (mentionIcon == null) {
                        // Lazily builds and caches the "Outlined.AlternateEmail" vector icon
                        c81 builder = new c81("Outlined.AlternateEmail", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = zu3.a;
                        dc3 fill = new dc3(n20.b);
                        u41 path = HashUtils.createPath(12.0f, 1.95f);
                        path.c(-5.52f, 0.0f, -10.0f, 4.48f, -10.0f, 10.0f);
                        path.k(4.48f, 10.0f, 10.0f, 10.0f);
                        path.e(5.0f);
                        path.n(-2.0f);
                        path.e(-5.0f);
                        path.c(-4.34f, 0.0f, -8.0f, -3.66f, -8.0f, -8.0f);
                        path.k(3.66f, -8.0f, 8.0f, -8.0f);
                        path.k(8.0f, 3.66f, 8.0f, 8.0f);
                        path.n(1.43f);
                        path.c(0.0f, 0.79f, -0.71f, 1.57f, -1.5f, 1.57f);
                        path.k(-1.5f, -0.78f, -1.5f, -1.57f);
                        path.n(-1.43f);
                        path.c(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
                        path.k(-5.0f, 2.24f, -5.0f, 5.0f);
                        path.k(2.24f, 5.0f, 5.0f, 5.0f);
                        path.c(1.38f, 0.0f, 2.64f, -0.56f, 3.54f, -1.47f);
                        path.c(0.65f, 0.89f, 1.77f, 1.47f, 2.96f, 1.47f);
                        path.c(1.97f, 0.0f, 3.5f, -1.6f, 3.5f, -3.57f);
                        path.n(-1.43f);
                        path.c(0.0f, -5.52f, -4.48f, -10.0f, -10.0f, -10.0f);
                        path.a();
                        path.h(12.0f, 14.95f);
                        path.c(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f);
                        path.k(1.34f, -3.0f, 3.0f, -3.0f);
                        path.k(3.0f, 1.34f, 3.0f, 3.0f);
                        path.k(-1.34f, 3.0f, -3.0f, 3.0f);
                        path.a();
                        c81.a(builder, path.a, fill);
                        mentionIcon = builder.b();
                        vf0.P0 = mentionIcon;
                    }
                    String title2 = tv0.x(R.string.chat_attach_mention, composer);
                    String subtitle2 = tv0.x(R.string.chat_attach_mention_body, composer);
                    // text is checked because DispatchTask captures it. A new text yields a new
                    // callback.
                    boolean invalid2 = composer.f(onDismiss) | composer.f(onInsert) | composer.f(text);
                    Object value2 = composer.L();
                    if (invalid2 || value2 == empty) {
                        value2 = new DispatchTask(onInsert, text, onDismiss, (byte) 4);
                        composer.h0(value2);
                    }
                    TextComponents.listItem(title2, null, subtitle2, null, mentionIcon, (e01) value2, false, null, composer, 0x0, 0x1ca);
                    // The command and shell rows appear only when ve3.k0(text) holds. Their
                    // leading spacer sits inside this branch, so nothing trails the mention row
                    // when they are skipped.
                    if (ve3.k0(text)) {
                        composer.X(276054290);
                        TextComponents.spacer(0x0, composer);
                        d81 commandIcon = yq.K();
                        String title3 = tv0.x(R.string.chat_attach_command, composer);
                        String subtitle3 = tv0.x(R.string.chat_attach_command_body, composer);
                        // These callbacks capture no text, so only the two callbacks are checked.
                        // The byte argument, 0 here and 1 for shell, is the only difference
                        // between them.
                        boolean invalid3 = composer.f(onDismiss) | composer.f(onInsert);
                        Object value3 = composer.L();
                        if (invalid3 || value3 == empty) {
                            value3 = new InsertLambda(onInsert, onDismiss, (byte) 0);
                            composer.h0(value3);
                        }
                        TextComponents.listItem(title3, null, subtitle3, null, commandIcon, (e01) value3, false, null, composer, 0x0, 0x1ca);
                        TextComponents.spacer(0x0, composer);
                        d81 shellIcon = tv0.q();
                        String title4 = tv0.x(R.string.chat_attach_shell, composer);
                        String subtitle4 = tv0.x(R.string.chat_attach_shell_body, composer);
                        boolean invalid4 = composer.f(onDismiss) | composer.f(onInsert);
                        Object value4 = composer.L();
                        if (invalid4 || value4 == empty) {
                            value4 = new InsertLambda(onInsert, onDismiss, (byte) 1);
                            composer.h0(value4);
                        }
                        TextComponents.listItem(title4, null, subtitle4, null, shellIcon, (e01) value4, false, null, composer, 0x0, 0x1ca);
                        composer.p(false);
                    } else {
                        composer.X(276776001);
                        composer.p(false);
                    }
                }
                return unit;
            }
            case 1: {
                List list = (List) third;
                ChatModel model = (ChatModel) fifth;
                p01 onSelect = (p01) first;
                e01 onConfirm = (e01) second;
                e01 onDismiss = (e01) fourth;
                l11 composer = (l11) composerArg;
                // Only composerArg is used here. changedArg is ignored and a fixed flag value goes
                // through it0.Q, as in kinds 3, 4, 7 and 8.
                ChatComposablesKt.modelList(list, model, onSelect, onConfirm, onDismiss, composer, it0.Q(3073));
                return unit;
            }
            case 2: {
                ItemKey key = (ItemKey) third;
                ItemHandler handler = (ItemHandler) second;
                SavedStateHolder stateHolder = (SavedStateHolder) first;
                Binding persisted = (Binding) fifth;
                ContentBlock content = (ContentBlock) fourth;
                l11 composer = (l11) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    dev.opencode.android.R();
                } else {
                    // Only key and handler are checked. A different persisted with the same key
                    // and handler keeps the earlier ActionLambda.
                    boolean invalid = composer.h(key) | composer.h(handler);
                    Object value = composer.L();
                    if (invalid || value == empty) {
                        value = new ActionLambda(persisted, key, handler, (byte) 12);
                        composer.h0(value);
                    }
                    // The effect is bound before rendering, and both receive the same key.
                    EffectHost.bind(key, (p01) value, composer);
                    MapUtils.render(key, stateHolder, d31.A(-497631156, new ContentLambda(content, key, (byte) 13), composer), composer, 384);
                }
                return unit;
            }
            case 3: {
                t01 content = (t01) third;
                t01 header = (t01) second;
                v40 bar = (v40) first;
                t01 fab = (t01) fifth;
                t01 snackbar = (t01) fourth;
                l11 composer = (l11) composerArg;
                uv0.c(content, header, bar, fab, snackbar, composer, it0.Q(385));
                return unit;
            }
            case 4: {
                String label = (String) fourth;
                p01 onChange = (p01) first;
                String value = (String) third;
                e01 onConfirm = (e01) second;
                e01 onDismiss = (e01) fifth;
                l11 composer = (l11) composerArg;
                TextRows.row(label, onChange, value, onConfirm, onDismiss, composer, it0.Q(1));
                return unit;
            }
            case 5: {
                yy1 modifier = (yy1) third;
                Store store = (Store) first;
                v40 option = (v40) fifth;
                ContentWrapper renderer = (ContentWrapper) fourth;
                e01 onClick = (e01) second;
                l11 composer = (l11) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    dev.opencode.android.R();
                } else {
                    // There is no input check. The StoreLambda is built once, while the slot holds
                    // the sentinel, and is kept afterwards even if store changes.
                    Object value = composer.L();
                    if (value == empty) {
                        value = new StoreLambda(store, (byte) 16);
                        composer.h0(value);
                    }
                    yy1 modified = o52.G(modifier, (p01) value);
                    pu1 measurePolicy = jr.c(o2.h, true);
                    // Long.hashCode folds the 64-bit value into an int as high word XOR low word.
                    // For example, 0x0000000100000002 gives 1 ^ 2 = 3.
                    int compositeKeyHash = Long.hashCode(composer.T);
                    ih2 localMap = composer.l();
                    yy1 materialized = dq2.z(composer, modified);
                    m60.c.getClass();
                    composer.a0();
                    // Exactly one of k(oj1.X) or k0() runs, chosen by S, before the properties are
                    // written.
                    if (composer.S) {
                        composer.k(oj1.X);
                    } else {
                        composer.k0();
                    }
                    // The write order is fixed: measure policy, local map, key hash, then uv0.A,
                    // then the materialized modifier. option draws before renderer, and the block
                    // ends with p(true), unlike the p(false) used elsewhere.
                    uv0.D(o2.F, composer, measurePolicy);
                    uv0.D(o2.E, composer, localMap);
                    Integer keyHash = compositeKeyHash;
                    uv0.D(o2.G, composer, keyHash);
                    uv0.A(composer);
                    uv0.D(o2.D, composer, materialized);
                    option.g(composer, 0x0);
                    renderer.render(onClick, composer, 0x6);
                    composer.p(true);
                }
                return unit;
            }
            case 6: {
                ProvidersUiState state = (ProvidersUiState) third;
                e01 onAdd = (e01) second;
                Store settingsStore = (Store) fifth;
                Store stateStore = (Store) fourth;
                p01 onConnect = (p01) first;
                l11 composer = (l11) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    dev.opencode.android.R();
                } else {
                    composer.X(1477787464);
                    // state.sources is cast without a check. An element of another type fails with
                    // ClassCastException at the loop variable.
                    for (ProviderSource source : (List<ProviderSource>) state.sources) {
                        d81 icon = ws0.A();
                        String name = source.name;
                        boolean configured = source.configured;
                        boolean connected = source.connected;
                        String status;
                        // connected takes precedence over configured. Only when neither holds is
                        // the localized not-connected text used; the other two statuses are fixed
                        // English strings.
                        if (connected) {
                            composer.X(1223936708);
                            composer.p(false);
                            status = "Connected";
                        } else if (configured) {
                            composer.X(983300260);
                            composer.p(false);
                            status = "Configured on this device";
                        } else {
                            status = HashUtils.rememberStatus(composer, -1669041558, R.string.providers_not_connected, composer, false);
                        }
                        v40 trailing;
                        // For trailing content, a connected source gets ContentLambda4 with both
                        // stores. A source that canConnect and is not configured gets a connect
                        // action using onConnect. Any other source gets none.
                        if (connected) {
                            composer.X(-200472145);
                            trailing = d31.A(-924318789, new ContentLambda4(settingsStore, stateStore, source, (byte) 18), composer);
                            composer.p(false);
                        } else if (source.canConnect && !configured) {
                            composer.X(-199834506);
                            trailing = d31.A(-1215280078, new ContentLambda(onConnect, source, (byte) 29), composer);
                            composer.p(false);
                        } else {
                            composer.X(-199434173);
                            composer.p(false);
                            trailing = null;
                        }
                        TextComponents.listItem(name, null, status, null, icon, null, false, trailing, composer, 0x0, 0xea);
                        TextComponents.spacer(0x0, composer);
                    }
                    composer.p(false);
                    d81 addIcon = t04.V();
                    // The title depends on whether sources is empty. This row always renders and
                    // always carries onAdd.
                    TextComponents.listItem(state.sources.isEmpty() ? "No provider keys connected" : "Add a provider", null,
                            "OpenAI, Anthropic, OpenRouter and more", null, addIcon, onAdd, false, null, composer, 0x180, 0x1ca);
                }
                return unit;
            }
            case 7: {
                SavedPermissionsUiState model = (SavedPermissionsUiState) third;
                e01 onFirst = (e01) second;
                e01 onSecond = (e01) fifth;
                p01 onChange = (p01) first;
                e01 onThird = (e01) fourth;
                l11 composer = (l11) composerArg;
                PermissionsScreen.render(model, onFirst, onSecond, onChange, onThird, composer, it0.Q(1));
                return unit;
            }
            case 8: {
                List list = (List) third;
                String selected = (String) fourth;
                p01 onSelect = (p01) first;
                e01 onConfirm = (e01) second;
                e01 onDismiss = (e01) fifth;
                l11 composer = (l11) composerArg;
                CoroutineUtils.styleWide(list, selected, onSelect, onConfirm, onDismiss, composer, it0.Q(24577));
                return unit;
            }
            default: {
                p01 onDefaultModel = (p01) first;
                ModelInfo defaultModel = (ModelInfo) third;
                // fifth is cast to List, so any other Collection throws ClassCastException, even
                // though only isEmpty is used.
                Collection models = (List) fifth;
                e01 onModelsClick = (e01) second;
                Store store = (Store) fourth;
                l11 composer = (l11) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.O(1 & changed, (changed & 3) != 2)) {
                    dev.opencode.android.R();
                } else {
                    // The default model row appears only when onDefaultModel is non-null. The
                    // models row below always appears.
                    if (onDefaultModel != null) {
                        composer.X(1411689645);
                        d81 icon = yq.J();
                        String title = tv0.x(R.string.settings_default_model, composer);
                        String subtitle;
                        // subtitle stays null when there is no defaultModel or when
                        // ModelLabels.format returns null. In either case the none string resource
                        // is used.
                        if (defaultModel != null) {
                            subtitle = ModelLabels.format(defaultModel.providerName, defaultModel.modelId, defaultModel.displayName());
                        } else {
                            subtitle = null;
                        }
                        if (subtitle == null) {
                            subtitle = HashUtils.rememberStatus(composer, 1569569989, R.string.settings_default_model_none, composer, false);
                        } else {
                            composer.X(1569565711);
                            composer.p(false);
                        }
                        e01 onClick = null;
                        // onClick stays null for an empty models list. Otherwise a
                        // ModelSelectLambda on store is built once and then reused.
                        if (!models.isEmpty()) {
                            composer.X(1412155575);
                            Object value = composer.L();
                            if (value == empty) {
                                value = new ModelSelectLambda(store, (byte) 18);
                                composer.h0(value);
                            }
                            onClick = (e01) value;
                            composer.p(false);
                        } else {
                            composer.X(1412250125);
                            composer.p(false);
                        }
                        TextComponents.listItem(title, null, subtitle, null, icon, onClick, false, null, composer, 0x0, 0x1ca);
                        TextComponents.spacer(0x0, composer);
                        composer.p(false);
                    } else {
                        composer.X(1412400785);
                        composer.p(false);
                    }
                    d81 modelsIcon = ws0.A();
                    String title2 = tv0.x(R.string.settings_models_row, composer);
                    String subtitle2 = tv0.x(R.string.settings_models_row_body, composer);
                    TextComponents.listItem(title2, null, subtitle2, null, modelsIcon, onModelsClick, false, null, composer, 0x0, 0x1ca);
                }
                return unit;
            }
        }
    }
}
