package unnamed;

import android.net.Uri;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AlternateEmailKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;

import dev.opencode.android.providers.ProviderSource;

import dev.opencode.android.R;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * (The icons vf0, yq, tv0, ws0, t04, the strings tv0.x, the lambdas d31.A and the flags it0.Q are the obfuscated
 * Compose helpers; small classes of those names handing on to the library keep these lines once this comes in.)
 *
 * One t01 implementation serving several screens. kind picks the branch in g, and each branch
 * casts the five slots using the layout its constructor stored. The slot names carry no fixed
 * meaning: first holds a Function1 in most kinds, but a Function2 in kind 3 and a SavedStateHolder in kind 2.
 */
public final class MultiScreenLambda implements Function2 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind 8: a list, the selected string and three callbacks, read back by case 8 in g.
     */
    public MultiScreenLambda(List third, String fourth, Function1 first, Function0 second, Function0 fifth, int dummy) {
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
    public MultiScreenLambda(List third, ChatModel fifth, Function1 first, Function0 second, Function0 fourth, int dummy) {
        this.kind = 1;
        this.third = third;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    public MultiScreenLambda(String fourth, Function1 first, String third, Function0 second, Function0 fifth, int dummy) {
        this.kind = 4;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
    }

    /**
     * Kind 7: three Function0 callbacks are spread over second, fifth and fourth, with the Function1 in first.
     */
    public MultiScreenLambda(SavedPermissionsUiState third, Function0 second, Function0 fifth, Function1 first, Function0 fourth, int dummy) {
        this.kind = 7;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.first = first;
        this.fourth = fourth;
    }

    public MultiScreenLambda(ProvidersUiState third, Function0 second, MutableState fifth, MutableState fourth, Function1 first) {
        this.kind = 6;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.fourth = fourth;
        this.first = first;
    }

    public MultiScreenLambda(Function1 first, ModelInfo third, List fifth, Function0 second, MutableState fourth) {
        this.kind = 9;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
        this.second = second;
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
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        byte kind = this.kind;
        // ComposerSentinels.EMPTY is compared with the remembered value. A match means the cached value is
        // built here and remembered.
        Object empty = ComposerSentinels.EMPTY;
        switch (kind) {
            case 0: {
                Uri uri = (Uri) third;
                Function0 onDismiss = (Function0) second;
                Function1 onAttachUri = (Function1) first;
                Function1 onInsert = (Function1) fifth;
                String text = (String) fourth;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The body runs only when O accepts bit 0 and the (changed & 3) != 2 test.
                // Otherwise only R() runs.
                if (!ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // The paste row appears only when a Uri is present. The else branch still
                    // pairs X with p(false), under a different key, so both paths make the same
                    // calls.
                    if (uri != null) {
                        composer.startReplaceGroup(275184089);
                        ImageVector pasteIcon = vf0.l();
                        String title = tv0.x(R.string.chat_attach_paste, composer);
                        String subtitle = tv0.x(R.string.chat_attach_paste_body, composer);
                        // This uses a single | rather than || so that every f/h check runs even
                        // after one returns true. The callback is rebuilt when any check does, or
                        // when the slot still holds the sentinel.
                        boolean invalid = composer.changed(onDismiss) | composer.changed(onAttachUri) | composer.changedInstance(uri);
                        Object value = composer.rememberedValue();
                        if (invalid || value == empty) {
                            value = new DispatchTask(onAttachUri, uri, onDismiss, (byte) 3);
                            composer.updateRememberedValue(value);
                        }
                        TextComponents.listItem(title, null, subtitle, null, pasteIcon, (Function0) value, false, null, composer, 0x0, 0x1ca);
                        TextComponents.spacer(composer, 0x0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(275560801);
                        composer.endReplaceGroup();
                    }
                    ImageVector mentionIcon = AlternateEmailKt.getAlternateEmail(Icons.Outlined.INSTANCE);
                    String title2 = tv0.x(R.string.chat_attach_mention, composer);
                    String subtitle2 = tv0.x(R.string.chat_attach_mention_body, composer);
                    // text is checked because DispatchTask captures it. A new text yields a new
                    // callback.
                    boolean invalid2 = composer.changed(onDismiss) | composer.changed(onInsert) | composer.changed(text);
                    Object value2 = composer.rememberedValue();
                    if (invalid2 || value2 == empty) {
                        value2 = new DispatchTask(onInsert, text, onDismiss, (byte) 4);
                        composer.updateRememberedValue(value2);
                    }
                    TextComponents.listItem(title2, null, subtitle2, null, mentionIcon, (Function0) value2, false, null, composer, 0x0, 0x1ca);
                    // The command and shell rows appear only when ve3.k0(text) holds. Their
                    // leading spacer sits inside this branch, so nothing trails the mention row
                    // when they are skipped.
                    if (ve3.k0(text)) {
                        composer.startReplaceGroup(276054290);
                        TextComponents.spacer(composer, 0x0);
                        ImageVector commandIcon = yq.K();
                        String title3 = tv0.x(R.string.chat_attach_command, composer);
                        String subtitle3 = tv0.x(R.string.chat_attach_command_body, composer);
                        // These callbacks capture no text, so only the two callbacks are checked.
                        // The byte argument, 0 here and 1 for shell, is the only difference
                        // between them.
                        boolean invalid3 = composer.changed(onDismiss) | composer.changed(onInsert);
                        Object value3 = composer.rememberedValue();
                        if (invalid3 || value3 == empty) {
                            value3 = new InsertLambda(onInsert, onDismiss, (byte) 0);
                            composer.updateRememberedValue(value3);
                        }
                        TextComponents.listItem(title3, null, subtitle3, null, commandIcon, (Function0) value3, false, null, composer, 0x0, 0x1ca);
                        TextComponents.spacer(composer, 0x0);
                        ImageVector shellIcon = tv0.q();
                        String title4 = tv0.x(R.string.chat_attach_shell, composer);
                        String subtitle4 = tv0.x(R.string.chat_attach_shell_body, composer);
                        boolean invalid4 = composer.changed(onDismiss) | composer.changed(onInsert);
                        Object value4 = composer.rememberedValue();
                        if (invalid4 || value4 == empty) {
                            value4 = new InsertLambda(onInsert, onDismiss, (byte) 1);
                            composer.updateRememberedValue(value4);
                        }
                        TextComponents.listItem(title4, null, subtitle4, null, shellIcon, (Function0) value4, false, null, composer, 0x0, 0x1ca);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(276776001);
                        composer.endReplaceGroup();
                    }
                }
                return unit;
            }
            case 1: {
                List list = (List) third;
                ChatModel model = (ChatModel) fifth;
                Function1 onSelect = (Function1) first;
                Function0 onConfirm = (Function0) second;
                Function0 onDismiss = (Function0) fourth;
                Composer composer = (Composer) composerArg;
                // Only composerArg is used here. changedArg is ignored and a fixed flag value goes
                // through it0.Q, as in kinds 3, 4, 7 and 8.
                ChatComposablesKt.modelList(list, model, onSelect, onConfirm, onDismiss, composer, it0.Q(3073));
                return unit;
            }
            case 4: {
                String label = (String) fourth;
                Function1 onChange = (Function1) first;
                String value = (String) third;
                Function0 onConfirm = (Function0) second;
                Function0 onDismiss = (Function0) fifth;
                Composer composer = (Composer) composerArg;
                TextRows.row(label, onChange, value, onConfirm, onDismiss, composer, it0.Q(1));
                return unit;
            }
            case 6: {
                ProvidersUiState state = (ProvidersUiState) third;
                Function0 onAdd = (Function0) second;
                MutableState settingsStore = (MutableState) fifth;
                MutableState stateStore = (MutableState) fourth;
                Function1 onConnect = (Function1) first;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (!ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(1477787464);
                    // state.sources is cast without a check. An element of another type fails with
                    // ClassCastException at the loop variable.
                    for (ProviderSource source : (List<ProviderSource>) state.sources) {
                        ImageVector icon = ws0.A();
                        String name = source.name;
                        boolean configured = source.configured;
                        boolean connected = source.connected;
                        String status;
                        // connected takes precedence over configured. Only when neither holds is
                        // the localized not-connected text used; the other two statuses are fixed
                        // English strings.
                        if (connected) {
                            composer.startReplaceGroup(1223936708);
                            composer.endReplaceGroup();
                            status = "Connected";
                        } else if (configured) {
                            composer.startReplaceGroup(983300260);
                            composer.endReplaceGroup();
                            status = "Configured on this device";
                        } else {
                            status = HashUtils.rememberStatus(composer, -1669041558, R.string.providers_not_connected, composer, false);
                        }
                        Function2 trailing;
                        // For trailing content, a connected source gets ContentLambda4 with both
                        // stores. A source that canConnect and is not configured gets a connect
                        // action using onConnect. Any other source gets none.
                        if (connected) {
                            composer.startReplaceGroup(-200472145);
                            trailing = d31.A(-924318789, new ContentLambda4(settingsStore, stateStore, source, (byte) 18), composer);
                            composer.endReplaceGroup();
                        } else if (source.canConnect && !configured) {
                            composer.startReplaceGroup(-199834506);
                            trailing = d31.A(-1215280078, new ContentLambda(onConnect, source, (byte) 29), composer);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-199434173);
                            composer.endReplaceGroup();
                            trailing = null;
                        }
                        TextComponents.listItem(name, null, status, null, icon, null, false, trailing, composer, 0x0, 0xea);
                        TextComponents.spacer(composer, 0x0);
                    }
                    composer.endReplaceGroup();
                    ImageVector addIcon = t04.V();
                    // The title depends on whether sources is empty. This row always renders and
                    // always carries onAdd.
                    TextComponents.listItem(state.sources.isEmpty() ? "No provider keys connected" : "Add a provider", null,
                            "OpenAI, Anthropic, OpenRouter and more", null, addIcon, onAdd, false, null, composer, 0x180, 0x1ca);
                }
                return unit;
            }
            case 7: {
                SavedPermissionsUiState model = (SavedPermissionsUiState) third;
                Function0 onFirst = (Function0) second;
                Function0 onSecond = (Function0) fifth;
                Function1 onChange = (Function1) first;
                Function0 onThird = (Function0) fourth;
                Composer composer = (Composer) composerArg;
                ScreenBindings.SavedPermissionsScreen(model, onFirst, onSecond, onChange, onThird, composer, it0.Q(1));
                return unit;
            }
            case 8: {
                List list = (List) third;
                String selected = (String) fourth;
                Function1 onSelect = (Function1) first;
                Function0 onConfirm = (Function0) second;
                Function0 onDismiss = (Function0) fifth;
                Composer composer = (Composer) composerArg;
                CoroutineUtils.styleWide(list, selected, onSelect, onConfirm, onDismiss, composer, it0.Q(24577));
                return unit;
            }
            default: {
                Function1 onDefaultModel = (Function1) first;
                ModelInfo defaultModel = (ModelInfo) third;
                // fifth is cast to List, so any other Collection throws ClassCastException, even
                // though only isEmpty is used.
                Collection models = (List) fifth;
                Function0 onModelsClick = (Function0) second;
                MutableState store = (MutableState) fourth;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (!ComposerSentinels.shouldExecute(composer, 1 & changed, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // The default model row appears only when onDefaultModel is non-null. The
                    // models row below always appears.
                    if (onDefaultModel != null) {
                        composer.startReplaceGroup(1411689645);
                        ImageVector icon = yq.J();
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
                            composer.startReplaceGroup(1569565711);
                            composer.endReplaceGroup();
                        }
                        Function0 onClick = null;
                        // onClick stays null for an empty models list. Otherwise a
                        // ModelSelectLambda on store is built once and then reused.
                        if (!models.isEmpty()) {
                            composer.startReplaceGroup(1412155575);
                            Object value = composer.rememberedValue();
                            if (value == empty) {
                                value = new ModelSelectLambda(store, (byte) 18);
                                composer.updateRememberedValue(value);
                            }
                            onClick = (Function0) value;
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1412250125);
                            composer.endReplaceGroup();
                        }
                        TextComponents.listItem(title, null, subtitle, null, icon, onClick, false, null, composer, 0x0, 0x1ca);
                        TextComponents.spacer(composer, 0x0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1412400785);
                        composer.endReplaceGroup();
                    }
                    ImageVector modelsIcon = ws0.A();
                    String title2 = tv0.x(R.string.settings_models_row, composer);
                    String subtitle2 = tv0.x(R.string.settings_models_row_body, composer);
                    TextComponents.listItem(title2, null, subtitle2, null, modelsIcon, onModelsClick, false, null, composer, 0x0, 0x1ca);
                }
                return unit;
            }
        }
    }
}

/*
// Library cases of MultiScreenLambda left out of the build (merged library code; the real library holds it):
// kinds 2, 3 and 5 with their constructors, and the inlined builder of the Outlined.AlternateEmail icon (case 0).

    public MultiScreenLambda(yy1 third, Store first, v40 fifth, ContentWrapper fourth, e01 second) {
        this.kind = 5;
        this.third = third;
        this.first = first;
        this.fifth = fifth;
        this.fourth = fourth;
        this.second = second;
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
*/
