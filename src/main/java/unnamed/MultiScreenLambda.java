/*
 * Packs five untyped slots and a kind byte into one t01 whose g method renders a different screen
 * piece per kind. These are the chat attach rows, two model pickers, a text row, the provider
 * list, the saved-permissions screen and the settings model rows. Each typed constructor fixes its
 * kind and places its arguments into slots in its own order, and the matching switch case casts
 * them back. The byte constructor takes kind from the caller. Kind 9, and any kind without a case
 * of its own, falls to the default branch, and every branch returns Unit.INSTANCE.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AlternateEmailKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;

import dev.opencode.android.R;
import dev.opencode.android.model.ModelSummary;
import dev.opencode.android.providers.ProviderSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class MultiScreenLambda implements t01 {
    /**
     * kind selects the switch case in g. The typed constructors set 8, 1, 4, 7, 6 and 9.
     */
    public final byte kind;
    /**
     * The five slots hold different types per kind. A slot may only be cast in the case that
     * matches the constructor that filled it; elsewhere the cast throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The trailing int is never read. It separates this kind 8 shape, whose String goes to fourth,
     * from kind 1, whose ModelSelection goes to fifth.
     */
    public MultiScreenLambda(List third, String fourth, Function1 first, Function0 second, Function0 fifth, int dummy) {
        this.kind = 8;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
    }

    public MultiScreenLambda(List third, ModelSelection fifth, Function1 first, Function0 second, Function0 fourth, int dummy) {
        this.kind = 1;
        this.third = third;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Kind 4 puts the label in fourth and the current value in third, which matches the casts in
     * case 4.
     */
    public MultiScreenLambda(String fourth, Function1 first, String third, Function0 second, Function0 fifth, int dummy) {
        this.kind = 4;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
    }

    /**
     * Kind 7 keeps its three Function0 callbacks in second, fifth and fourth, and case 7 passes
     * them on in that order.
     */
    public MultiScreenLambda(SavedPermissionsUiState third, Function0 second, Function0 fifth, Function1 first, Function0 fourth, int dummy) {
        this.kind = 7;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.first = first;
        this.fourth = fourth;
    }


    /**
     * Kind 6 takes no dummy int because its parameter types already differ from every other
     * constructor.
     */
    public MultiScreenLambda(ProvidersUiState third, Function0 second, MutableState fifth, MutableState fourth, Function1 first) {
        this.kind = 6;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.fourth = fourth;
        this.first = first;
    }

    /**
     * Kind 9 stores the default-model callback in first. The default branch skips the
     * default-model row when that slot is null.
     */
    public MultiScreenLambda(Function1 first, ModelSummary third, List fifth, Function0 second, MutableState fourth) {
        this.kind = 9;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
        this.second = second;
        this.fourth = fourth;
    }


    /**
     * The byte parameter becomes kind directly, unlike the unread int of the typed constructors.
     * It is the only constructor here that can produce kind 0.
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
        Object unit = Unit.INSTANCE;
        byte kind = this.kind;
        // Each value read back through composer.L is compared with empty by identity, which tells
        // an unfilled slot from a cached lambda.
        Object empty = s60.a;
        switch (kind) {
            case 0: {
                Uri uri = (Uri) third;
                Function0 onDismiss = (Function0) second;
                Function1 onAttachUri = (Function1) first;
                Function1 onInsert = (Function1) fifth;
                String text = (String) fourth;
                l11 composer = (l11) composerArg;
                int changed = (Integer) changedArg;
                // With changed equal to 2, bit 0 is 0 and the low two bits equal 2, so composer.O
                // receives 0 and false. When it returns false, only composer.R runs and no row is
                // emitted.
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    composer.R();
                } else {
                    // The paste row exists only when a Uri is given. Each branch makes one
                    // composer.X call with its own constant, then one composer.p(false) call.
                    if (uri != null) {
                        composer.X(275184089);
                        ImageVector pasteIcon = vf0.l();
                        String title = tv0.x(R.string.chat_attach_paste, composer);
                        String subtitle = tv0.x(R.string.chat_attach_paste_body, composer);
                        // Bitwise | runs all three checks even after one returns true. The
                        // DispatchTask is rebuilt whenever any value it captures is flagged.
                        boolean invalid = composer.f(onDismiss) | composer.f(onAttachUri) | composer.h(uri);
                        Object value = composer.L();
                        if (invalid || value == empty) {
                            // This DispatchTask captures onAttachUri, uri and onDismiss with byte
                            // 3. The mention row below reuses the class with byte 4.
                            value = new DispatchTask(onAttachUri, uri, onDismiss, (byte) 3);
                            composer.h0(value);
                        }
                        TextComponents.listItem(title, null, subtitle, null, pasteIcon, (Function0) value, false, null, composer, 0x0, 0x1ca);
                        TextComponents.spacer(0x0, composer);
                        composer.p(false);
                    } else {
                        composer.X(275560801);
                        composer.p(false);
                    }
                    // The mention icon comes directly from the material icons library, so no field
                    // caches it here.
                    ImageVector mentionIcon = AlternateEmailKt.getAlternateEmail(Icons.Outlined.INSTANCE);
                    String title2 = tv0.x(R.string.chat_attach_mention, composer);
                    String subtitle2 = tv0.x(R.string.chat_attach_mention_body, composer);
                    // text joins the check because the mention DispatchTask captures it, so a
                    // changed text rebuilds that action.
                    boolean invalid2 = composer.f(onDismiss) | composer.f(onInsert) | composer.f(text);
                    Object value2 = composer.L();
                    if (invalid2 || value2 == empty) {
                        value2 = new DispatchTask(onInsert, text, onDismiss, (byte) 4);
                        composer.h0(value2);
                    }
                    TextComponents.listItem(title2, null, subtitle2, null, mentionIcon, (Function0) value2, false, null, composer, 0x0, 0x1ca);
                    // The command and shell rows appear only when StringsKt.isBlank(text) holds. Their
                    // leading spacer sits inside this branch, so nothing trails the mention row
                    // when they are skipped.
                    if (StringsKt.isBlank(text)) {
                        composer.X(276054290);
                        TextComponents.spacer(0x0, composer);
                        ImageVector commandIcon = yq.K();
                        String title3 = tv0.x(R.string.chat_attach_command, composer);
                        String subtitle3 = tv0.x(R.string.chat_attach_command_body, composer);
                        // Only onDismiss and onInsert are checked, since InsertLambda captures
                        // nothing else. Bytes 0 and 1 tell the command lambda from the shell
                        // lambda.
                        boolean invalid3 = composer.f(onDismiss) | composer.f(onInsert);
                        Object value3 = composer.L();
                        if (invalid3 || value3 == empty) {
                            value3 = new InsertLambda(onInsert, onDismiss, (byte) 0);
                            composer.h0(value3);
                        }
                        TextComponents.listItem(title3, null, subtitle3, null, commandIcon, (Function0) value3, false, null, composer, 0x0, 0x1ca);
                        TextComponents.spacer(0x0, composer);
                        ImageVector shellIcon = tv0.q();
                        String title4 = tv0.x(R.string.chat_attach_shell, composer);
                        String subtitle4 = tv0.x(R.string.chat_attach_shell_body, composer);
                        boolean invalid4 = composer.f(onDismiss) | composer.f(onInsert);
                        Object value4 = composer.L();
                        if (invalid4 || value4 == empty) {
                            value4 = new InsertLambda(onInsert, onDismiss, (byte) 1);
                            composer.h0(value4);
                        }
                        TextComponents.listItem(title4, null, subtitle4, null, shellIcon, (Function0) value4, false, null, composer, 0x0, 0x1ca);
                        composer.p(false);
                    } else {
                        composer.X(276776001);
                        composer.p(false);
                    }
                }
                return unit;
            }
            case 1: {
                // Case 1 ignores changedArg. It passes composer.composer, not the l11 itself, to
                // ModelSheet together with it0.Q(3073).
                List list = (List) third;
                ModelSelection model = (ModelSelection) fifth;
                Function1 onSelect = (Function1) first;
                Function0 onConfirm = (Function0) second;
                Function0 onDismiss = (Function0) fourth;
                l11 composer = (l11) composerArg;
                ChatComposablesKt.ModelSheet(list, model, onSelect, onConfirm, onDismiss, composer.composer, it0.Q(3073));
                return unit;
            }
            case 4: {
                String label = (String) fourth;
                Function1 onChange = (Function1) first;
                String value = (String) third;
                Function0 onConfirm = (Function0) second;
                Function0 onDismiss = (Function0) fifth;
                l11 composer = (l11) composerArg;
                // Case 4 forwards the label, onChange, the value and both callbacks to
                // TextRows.row in that order, with flags from it0.Q(1).
                TextRows.row(label, onChange, value, onConfirm, onDismiss, composer, it0.Q(1));
                return unit;
            }
            case 6: {
                ProvidersUiState state = (ProvidersUiState) third;
                Function0 onAdd = (Function0) second;
                MutableState settingsStore = (MutableState) fifth;
                MutableState stateStore = (MutableState) fourth;
                Function1 onConnect = (Function1) first;
                l11 composer = (l11) composerArg;
                int changed = (Integer) changedArg;
                // This case is gated like case 0: when composer.O returns false, no part of the
                // provider list is emitted.
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    composer.R();
                } else {
                    composer.X(1477787464);
                    // state.sources is cast unchecked to a ProviderSource list. Each source yields
                    // one row followed by a spacer, so the last spacer sits directly above the add
                    // row.
                    for (ProviderSource source : (List<ProviderSource>) state.sources) {
                        ImageVector icon = ws0.A();
                        String name = source.name;
                        boolean configured = source.configured;
                        boolean connected = source.connected;
                        String status;
                        // connected takes precedence over configured. A source with both set shows
                        // Connected, one with only configured shows the device text, and one with
                        // neither shows the providers_not_connected string.
                        if (connected) {
                            composer.X(1223936708);
                            composer.p(false);
                            status = "Connected";
                        } else if (configured) {
                            composer.X(983300260);
                            composer.p(false);
                            status = "Configured on this device";
                        } else {
                            // HashUtils.rememberStatus receives the composer twice, a group
                            // constant and the string id. Its result fills status just as the
                            // literals do.
                            status = HashUtils.rememberStatus(composer, -1669041558, R.string.providers_not_connected, composer, false);
                        }
                        Function2 trailing;
                        // Trailing content follows the same precedence. A connected source gets a
                        // ContentLambda4 over both MutableState stores, and an unconfigured source
                        // with canConnect gets a ContentLambda holding onConnect. For example,
                        // configured true and connected false gives null.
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
                    // This single p(false) after the loop matches the one composer.X before it,
                    // whatever the number of sources, zero included.
                    composer.p(false);
                    ImageVector addIcon = t04.V();
                    // An empty source list labels this row No provider keys connected, and any
                    // other list labels it Add a provider. onAdd is passed as its action in both
                    // cases.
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
                l11 composer = (l11) composerArg;
                // Case 7 passes composer.composer and it0.Q(1). The Function0 slots go in second,
                // fifth, fourth order around onChange.
                ScreenBindings.SavedPermissionsScreen(model, onFirst, onSecond, onChange, onThird, composer.composer, it0.Q(1));
                return unit;
            }
            case 8: {
                List list = (List) third;
                String selected = (String) fourth;
                Function1 onSelect = (Function1) first;
                Function0 onConfirm = (Function0) second;
                Function0 onDismiss = (Function0) fifth;
                l11 composer = (l11) composerArg;
                // Case 8 forwards the list, the selected String and three callbacks to
                // CoroutineUtils.styleWide, with flags from it0.Q(24577).
                CoroutineUtils.styleWide(list, selected, onSelect, onConfirm, onDismiss, composer, it0.Q(24577));
                return unit;
            }
            default: {
                Function1 onDefaultModel = (Function1) first;
                ModelSummary defaultModel = (ModelSummary) third;
                // fifth is cast to List, but the code below uses only its isEmpty result, through
                // Collection.
                Collection models = (List) fifth;
                Function0 onModelsClick = (Function0) second;
                MutableState store = (MutableState) fourth;
                l11 composer = (l11) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.O(1 & changed, (changed & 3) != 2)) {
                    composer.R();
                } else {
                    // A null onDefaultModel drops the default-model row and its spacer, so only
                    // the models row renders.
                    if (onDefaultModel != null) {
                        composer.X(1411689645);
                        ImageVector icon = yq.J();
                        String title = tv0.x(R.string.settings_default_model, composer);
                        String subtitle;
                        // The subtitle is ModelLabels.format of the provider id, id and name. If
                        // defaultModel is null or format returns null, the
                        // settings_default_model_none string is used instead.
                        if (defaultModel != null) {
                            subtitle = ModelLabels.format(defaultModel.getProviderID(), defaultModel.getId(), defaultModel.getName());
                        } else {
                            subtitle = null;
                        }
                        if (subtitle == null) {
                            subtitle = HashUtils.rememberStatus(composer, 1569569989, R.string.settings_default_model_none, composer, false);
                        } else {
                            composer.X(1569565711);
                            composer.p(false);
                        }
                        Function0 onClick = null;
                        // With no models the row gets a null click action. Otherwise a
                        // ModelSelectLambda over store is cached once, guarded only by the empty
                        // check, and reused on later passes.
                        if (!models.isEmpty()) {
                            composer.X(1412155575);
                            Object value = composer.L();
                            if (value == empty) {
                                value = new ModelSelectLambda(store, (byte) 18);
                                composer.h0(value);
                            }
                            onClick = (Function0) value;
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
                    // Every pass that is not skipped emits the models row, after the optional
                    // default-model row, with onModelsClick as its action.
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
