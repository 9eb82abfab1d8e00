package unnamed;

import android.net.Uri;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AddKt;
import androidx.compose.material.icons.outlined.AlternateEmailKt;
import androidx.compose.material.icons.outlined.CodeKt;
import androidx.compose.material.icons.outlined.ContentPasteKt;
import androidx.compose.material.icons.outlined.SmartToyKt;
import androidx.compose.material.icons.outlined.StarKt;
import androidx.compose.material.icons.outlined.TerminalKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import dev.opencode.android.providers.ProviderSource;

import dev.opencode.android.R;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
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
                        ImageVector pasteIcon = ContentPasteKt.getContentPaste(Icons.Outlined.INSTANCE);
                        String title = StringResources_androidKt.stringResource(R.string.chat_attach_paste, composer, 0);
                        String subtitle = StringResources_androidKt.stringResource(R.string.chat_attach_paste_body, composer, 0);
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
                    String title2 = StringResources_androidKt.stringResource(R.string.chat_attach_mention, composer, 0);
                    String subtitle2 = StringResources_androidKt.stringResource(R.string.chat_attach_mention_body, composer, 0);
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
                        ImageVector commandIcon = CodeKt.getCode(Icons.Outlined.INSTANCE);
                        String title3 = StringResources_androidKt.stringResource(R.string.chat_attach_command, composer, 0);
                        String subtitle3 = StringResources_androidKt.stringResource(R.string.chat_attach_command_body, composer, 0);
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
                        ImageVector shellIcon = TerminalKt.getTerminal(Icons.Outlined.INSTANCE);
                        String title4 = StringResources_androidKt.stringResource(R.string.chat_attach_shell, composer, 0);
                        String subtitle4 = StringResources_androidKt.stringResource(R.string.chat_attach_shell_body, composer, 0);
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
                ChatComposablesKt.modelList(list, model, onSelect, onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
                return unit;
            }
            case 4: {
                String label = (String) fourth;
                Function1 onChange = (Function1) first;
                String value = (String) third;
                Function0 onConfirm = (Function0) second;
                Function0 onDismiss = (Function0) fifth;
                Composer composer = (Composer) composerArg;
                TextRows.row(label, onChange, value, onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1));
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
                        ImageVector icon = SmartToyKt.getSmartToy(Icons.Outlined.INSTANCE);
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
                            trailing = ComposableLambdaKt.rememberComposableLambda(-924318789, true, new ContentLambda4(settingsStore, stateStore, source, (byte) 18), composer);
                            composer.endReplaceGroup();
                        } else if (source.canConnect && !configured) {
                            composer.startReplaceGroup(-199834506);
                            trailing = ComposableLambdaKt.rememberComposableLambda(-1215280078, true, new ContentLambda(onConnect, source, (byte) 29), composer);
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
                    ImageVector addIcon = AddKt.getAdd(Icons.Outlined.INSTANCE);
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
                ScreenBindings.SavedPermissionsScreen(model, onFirst, onSecond, onChange, onThird, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 8: {
                List list = (List) third;
                String selected = (String) fourth;
                Function1 onSelect = (Function1) first;
                Function0 onConfirm = (Function0) second;
                Function0 onDismiss = (Function0) fifth;
                Composer composer = (Composer) composerArg;
                CoroutineUtils.styleWide(list, selected, onSelect, onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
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
                        ImageVector icon = StarKt.getStar(Icons.Outlined.INSTANCE);
                        String title = StringResources_androidKt.stringResource(R.string.settings_default_model, composer, 0);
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
                    ImageVector modelsIcon = SmartToyKt.getSmartToy(Icons.Outlined.INSTANCE);
                    String title2 = StringResources_androidKt.stringResource(R.string.settings_models_row, composer, 0);
                    String subtitle2 = StringResources_androidKt.stringResource(R.string.settings_models_row_body, composer, 0);
                    TextComponents.listItem(title2, null, subtitle2, null, modelsIcon, onModelsClick, false, null, composer, 0x0, 0x1ca);
                }
                return unit;
            }
        }
    }
}
