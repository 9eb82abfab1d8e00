/*
 * A composable body with three variants chosen by tag. Tag 0 resolves two view models, collects
 * several state flows, keeps callbacks in the composer's remembered slots and starts three
 * effects. It then draws either the install error screen or a full-size box holding the main
 * screen, the first-run notice dialog and the setup overlay. Tags 1 and 2 each draw one button of
 * that notice dialog; branch 0 creates those instances, passing noticeVisible as their stateRef.
 * Each remembered object is rebuilt only when its keys change or its slot is empty. The order of
 * remember and changed calls on each path must stay the same from one pass to the next.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import dev.opencode.android.MainActivity;
import dev.opencode.android.runtime.InstallUiState;
import dev.opencode.android.runtime.InstallViewModel;
import dev.opencode.android.ui.theme.ThemeMode;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class ServerScreenContent implements Function2 {

    /**
     * Chooses the branch in invoke. 0 draws the full screen; 1 and every other value draw one of
     * the notice-dialog buttons. Branch 0 builds the instances with tags 1 and 2.
     */
    public final byte tag;
    public final MainActivity activity;
    /**
     * Branch 0 reads this as a ThemeMode. Branches 1 and 2 only pass it to ProviderAction and use
     * the State object as a remember key.
     */
    public final State stateRef;

    public ServerScreenContent(MainActivity activity, State stateRef, byte tag) {
        this.tag = tag;
        this.activity = activity;
        this.stateRef = stateRef;
    }

    /**
     * composerObj must be a Composer and flagsObj an Integer; otherwise the casts throw. Each branch
     * runs its body only when shouldExecute accepts the low bit of the mask and whether its low two
     * bits differ from 2. Otherwise it calls composer.skipToGroupEnd() and returns Unit.
     */
    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Object value;
        byte tag = this.tag;

        ActionStateTask action;
        MainActivity activity = this.activity;

        // Returned on every normal exit. Branch 0 replaces it with null when a view model store
        // owner is missing.
        Unit unit = Unit.INSTANCE;
        // rememberedValue() returns this object when a slot holds nothing yet, so each comparison
        // with sentinel detects the first composition at that slot.
        Object sentinel = ComposerSentinels.EMPTY;
        State stateRef = this.stateRef;

        switch (tag) {
            case 0: {
                MainActivity activity1 = this.activity;

                boolean changed;
                boolean sinkChanged;
                boolean result2;

                // This lazy holder is read later, inside the box, after the layout node has been
                // opened.
                Lazy appStateHolder = activity1.appStateHolder;
                Composer composer = (Composer) composerObj;
                Object flagsObj1 = flagsObj;

                int mask = (int) flagsObj1;
                MainActivityCompanion companion = MainActivity.Companion;
                if (ComposerSentinels.shouldExecute(composer, mask & 1, (mask & 3) != 2)) {
                    // Both view model lookups need a store owner. If either is null, the message
                    // is reported and this call returns null instead of Unit.INSTANCE.
                    ViewModelStoreOwner owner = ViewModelStores.current(composer);
                    if (owner != null) {
                        // The extras come from the same owner whose ViewModelStore is passed
                        // alongside them. The cast to InstallViewModel throws if ut0.I returns
                        // another type.
                        CreationExtras extras = CloneIcons.creationExtras(owner);
                        DiScope diScope = KoinScopes.current(composer);
                        InstallViewModel installViewModel = (InstallViewModel) ut0.I(Reflection.getOrCreateKotlinClass(InstallViewModel.class), owner.getViewModelStore(), extras, diScope, null);
                        // installState1 is read at several points below. It is also a key for the
                        // install effect and for the error screen's third action.
                        State installState1 = TextBoundaryFinder.collectAsState(installViewModel.getState(), composer);
                        // The second lookup repeats the first check, so a missing owner is caught
                        // separately for each view model.
                        ViewModelStoreOwner owner1 = ViewModelStores.current(composer);
                        if (owner1 != null) {
                            CreationExtras extras1 = CloneIcons.creationExtras(owner1);
                            DiScope diScope1 = KoinScopes.current(composer);
                            ProviderSetupViewModel providerSetupViewModel = (ProviderSetupViewModel) ut0.I(Reflection.getOrCreateKotlinClass(ProviderSetupViewModel.class), owner1.getViewModelStore(), extras1, diScope1, null);
                            State uiState = TextBoundaryFinder.collectAsState(providerSetupViewModel.getUiState(), composer);
                            // getValue on these kotlin.Lazy holders creates each value on first
                            // use. The casts require a ServerEventSink and a ServerLogFile.
                            State serverEventState2 = TextBoundaryFinder.collectAsState(((ServerEventSink) activity1.serverStateHolder.getValue()).state, composer);
                            State logScopeState = TextBoundaryFinder.collectAsState(((ServerLogFile) activity1.sessionStateHolder.getValue()).logScope, composer);

                            // Remembered with no keys, so the preferences object is fetched only
                            // when the slot is empty. Mode 0 is Context.MODE_PRIVATE.
                            Object prefsObj = composer.rememberedValue();
                            if (prefsObj == sentinel) {
                                prefsObj = activity1.getSharedPreferences("lifecycle", 0);
                                composer.updateRememberedValue(prefsObj);
                            }
                            SharedPreferences lifecycleSharedPreferences = (SharedPreferences) prefsObj;

                            // setupComplete has no inputs. DefaultValueFactory(17) supplies its
                            // first value, and the provider itself is created only once.
                            Object[] noInputs = new Object[0];
                            Object initialValue = composer.rememberedValue();
                            if (initialValue == sentinel) {
                                initialValue = new DefaultValueFactory((byte) 17);
                                composer.updateRememberedValue(initialValue);
                            }
                            MutableState setupComplete = (MutableState) AndroidContexts.viewModel(noInputs, (Function0) initialValue, composer, 0x30);
                            // True only when the current ServerState is a ServerRunning instance;
                            // any other state, including null, gives false.
                            boolean isServerReady = ((ServerState) serverEventState2.getValue()) instanceof ServerRunning;
                            // True when getInstalled() returns non-null. It is passed alongside
                            // the first effect below.
                            boolean hasInstallError2 = ((InstallUiState) installState1.getValue()).getInstalled() != null;

                            State errorState;
                            Object contentObj;
                            // Uses | rather than || so every changed call runs on every pass.
                            // changed records its argument in the slot table, and skipping one
                            // would shift the slots read after it.
                            boolean changed1 = composer.changed(installState1) | composer.changedInstance(lifecycleSharedPreferences) | composer.changedInstance(activity1);
                            Object value3 = composer.rememberedValue();
                            // The stored MultiTaskCoroutine is reused only when none of the three
                            // keys changed and the slot already holds one. Both arms bind
                            // errorState to installState1.
                            if (!changed1 && value3 != sentinel) {
                                errorState = installState1;
                                contentObj = value3;
                            } else {
                                errorState = installState1;
                                contentObj = new MultiTaskCoroutine(lifecycleSharedPreferences, activity1, installState1, null, (byte) 10);
                                composer.updateRememberedValue(contentObj);
                            }
                            Effects.launchedEffect((Function2) contentObj, composer, hasInstallError2);
                            Object value4 = setupComplete.getValue();
                            // getClass() throws NullPointerException here if setupComplete holds
                            // null, before value4 is used as a key.
                            value4.getClass();

                            Boolean isServerReady2 = isServerReady;

                            changed = composer.changed(setupComplete) | composer.changed(isServerReady) | composer.changedInstance(providerSetupViewModel);
                            Object nextValue = composer.rememberedValue();
                            // Example: when isServerReady goes from false to true, changed is true
                            // and a new StatusEffect capturing true replaces the stored one. On a
                            // pass with no key change, the old object is reused.
                            if (changed || nextValue == sentinel) {
                                nextValue = new StatusEffect(isServerReady, providerSetupViewModel, setupComplete, null);
                                composer.updateRememberedValue(nextValue);
                            }
                            Effects.launchedEffectWithKeys(value4, isServerReady2, (Function2) nextValue, composer);

                            Boolean loading = ((ProviderSetupState) uiState.getValue()).ready;
                            // Rebuilt when uiState, setupComplete or the preferences object
                            // changes, so the effect object always holds the current three.
                            boolean changed2 = composer.changed(uiState) | composer.changed(setupComplete) | composer.changedInstance(lifecycleSharedPreferences);
                            Object nextValue3 = composer.rememberedValue();
                            if (changed2 || nextValue3 == sentinel) {
                                nextValue3 = new MultiTaskCoroutine(uiState, setupComplete, lifecycleSharedPreferences, null, (byte) 11);
                                composer.updateRememberedValue(nextValue3);
                            }

                            Effects.launchedEffect((Function2) nextValue3, composer, loading);
                            // This branch is taken while InstallUiState.error is null. It renders
                            // ScreenComponents.renderError with install and retry actions and
                            // returns early, so nothing below runs on that pass. Every X(...) in
                            // this method is closed by endReplaceGroup() on each path, and this return
                            // keeps that by closing group 728906544 first.
                            if (((InstallUiState) errorState.getValue()).getInstalled() == null) {
                                // Reached when getInstalled() returns null. This group's key
                                // differs from the content branch's key, so switching between the
                                // two replaces the slots instead of reusing them.
                                composer.startReplaceGroup(728906544);
                                InstallUiState installUiState = (InstallUiState) errorState.getValue();
                                // install and retry are each keyed only on the installViewModel
                                // instance, so a new view model gets fresh references.
                                sinkChanged = composer.changedInstance(installViewModel);
                                Object value7 = composer.rememberedValue();
                                if (sinkChanged || value7 == sentinel) {
                                    // The name and JVM descriptor strings identify the no-argument
                                    // void method install on installViewModel. The later cast to
                                    // Function0 requires ActionStateTask to implement it.
                                    action = new ActionStateTask(0, installViewModel, InstallViewModel.class, "install", "install()V", 0, (byte) 16);
                                    composer.updateRememberedValue(action);
                                    value7 = action;
                                }
                                Function0 e = (Function0) (FunctionReferenceBase) value7;
                                sinkChanged = composer.changedInstance(installViewModel);
                                Object value9 = composer.rememberedValue();
                                if (sinkChanged || value9 == sentinel) {
                                    action = new ActionStateTask(0, installViewModel, InstallViewModel.class, "retry", "retry()V", 0, (byte) 17);
                                    composer.updateRememberedValue(action);
                                    value9 = action;
                                }

                                Function0 e1 = (Function0) (FunctionReferenceBase) value9;
                                // Rebuilt when the activity or errorState changes; tag 2 selects
                                // the ProviderAction variant used on the error screen.
                                boolean changed3 = composer.changedInstance(activity1) | composer.changed(errorState);
                                Object value10 = composer.rememberedValue();
                                if (changed3 || value10 == sentinel) {
                                    value10 = new ProviderAction(activity1, errorState, (byte) 2);
                                    composer.updateRememberedValue(value10);
                                }
                                ScreenComponents.renderError(installUiState, e, e1, (Function0) value10, composer, 8);
                                composer.endReplaceGroup();
                                return unit;
                            }
                            composer.startReplaceGroup(729473348);
                            // Collected only in this branch. Its value is cast to Boolean when
                            // passed to the screen, so the flow must emit Boolean.
                            State serverState = TextBoundaryFinder.collectAsState(activity1.getSettingsHolder().getRunningFlow(), composer);
                            // changed() is given the current notice_shown preference, so the state
                            // below is recreated whenever that stored flag differs from the last
                            // pass. Example: with notice_shown false, the state starts as true.
                            // After the flag is written true, the next pass sees a change and
                            // remembers a new state holding false.
                            boolean noticeShown = composer.changed(activity1.getSettingsHolder().getPreferences().getBoolean("notice_shown", false));
                            Object value11 = composer.rememberedValue();
                            if (noticeShown || value11 == sentinel) {
                                value11 = TextBoundaryFinder.mutableStateOf(!activity1.getSettingsHolder().getPreferences().getBoolean("notice_shown", false));
                                composer.updateRememberedValue(value11);
                            }
                            MutableState noticeVisible = (MutableState) value11;
                            Modifier modifierCompanion = Modifier.Companion;
                            // The box fills its parent at fraction 1.0 and aligns children
                            // top-start. The false argument is the propagateMinConstraints flag of
                            // maybeCachedBoxMeasurePolicy.
                            Modifier modifier = SizeKt.fillMaxSize(modifierCompanion, 1.0F);
                            MeasurePolicy alignment = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                            // The hash and the composer record are read before startReusableNode() and the node
                            // start below, then handed to uv0.D afterwards.
                            int hashCode = composer.getCompoundKeyHash();
                            CompositionLocalMap composerRecord = composer.getCurrentCompositionLocalMap();
                            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                            ComposeUiNode.Companion.getClass();
                            // A node is created on first insertion and reused on later passes.
                            // This start must be matched by the endNode after all children, with
                            // every child composed in between.
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(ComposeUiNode.Companion.getConstructor());
                            } else {
                                composer.useNode();
                            }
                            uv0.D(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, alignment);
                            uv0.D(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, composerRecord);
                            Integer integer = hashCode;
                            uv0.D(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, integer);
                            uv0.A(composer);
                            uv0.D(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                            // Forces the lazy app state holder to initialise; getClass() throws
                            // NullPointerException if it yields null.
                            Object appState = appStateHolder.getValue();
                            appState.getClass();
                            appState = appStateHolder.getValue();
                            appState.getClass();
                            ServerState serverEvent = (ServerState) serverEventState2.getValue();
                            List log = (List) logScopeState.getValue();
                            // Branch 0 requires stateRef to hold a ThemeMode; the cast throws
                            // otherwise.
                            ThemeMode themeMode = (ThemeMode) this.stateRef.getValue();
                            boolean serverRunning = ((Boolean) serverState.getValue()).booleanValue();
                            // Each activity-bound reference below is keyed only on the activity
                            // instance. It is recreated when a different MainActivity arrives and
                            // reused otherwise, and each carries its own byte argument.
                            sinkChanged = composer.changedInstance(activity1);
                            value = composer.rememberedValue();
                            Object callable41 = value;
                            if (sinkChanged || callable41 == sentinel) {
                                // The strings give the target method name and JVM descriptor, here
                                // requestStartServer with no arguments and no return value.
                                action = new ActionStateTask(0, activity1, MainActivity.class, "requestStartServer", "requestStartServer()V", 0, (byte) 18);
                                composer.updateRememberedValue(action);
                                callable41 = action;
                            }
                            FunctionReferenceBase startServer = (FunctionReferenceBase) callable41;
                            boolean actionsChanged = composer.changedInstance(activity1);
                            value = composer.rememberedValue();
                            Object callable4 = value;
                            if (actionsChanged || callable4 == sentinel) {
                                ActivityFunctionReference stopRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "stopServerService", "stopServerService()V", 0, (byte) 4);
                                composer.updateRememberedValue(stopRef);
                                callable4 = stopRef;
                            }
                            FunctionReferenceBase stopServer = (FunctionReferenceBase) callable4;
                            boolean flag1 = composer.changedInstance(activity1);
                            value = composer.rememberedValue();
                            Object callable5 = value;
                            if (flag1 || callable5 == sentinel) {
                                ActivityFunctionReference restartRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "restartServerService", "restartServerService()V", 0, (byte) 5);
                                composer.updateRememberedValue(restartRef);
                                callable5 = restartRef;
                            }
                            FunctionReferenceBase restartServer = (FunctionReferenceBase) callable5;
                            // themeState comes from another lazy holder, and its reference is
                            // keyed on that holder object rather than on the activity.
                            ThemeStateHolder themeState = (ThemeStateHolder) activity1.themeStateHolder.getValue();
                            boolean flag3 = composer.changedInstance(themeState);
                            value = composer.rememberedValue();
                            Object callable6 = value;
                            if (flag3 || callable6 == sentinel) {
                                // The descriptor shows one ThemeMode parameter, matching the
                                // leading 1. The reference is later used as a Function1.
                                ThemeModeReference themeRef = new ThemeModeReference(1, themeState, ThemeStateHolder.class, "setMode", "setMode(Ldev/opencode/android/ui/theme/ThemeMode;)V", 0, (byte) 2);
                                composer.updateRememberedValue(themeRef);
                                callable6 = themeRef;
                            }
                            FunctionReferenceBase themeModeRef = (FunctionReferenceBase) callable6;
                            boolean flag5 = composer.changedInstance(activity1);
                            value = composer.rememberedValue();
                            Object callable7 = value;
                            if (flag5 || callable7 == sentinel) {
                                ActivityFunctionReference rotationRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "rotateServerCredentials", "rotateServerCredentials()V", 0, (byte) 6);
                                composer.updateRememberedValue(rotationRef);
                                callable7 = rotationRef;
                            }
                            FunctionReferenceBase rotateCredentials = (FunctionReferenceBase) callable7;
                            boolean flag8 = composer.changedInstance(activity1);
                            value = composer.rememberedValue();
                            Object callable8 = value;
                            if (flag8 || callable8 == sentinel) {
                                ActivityFunctionReference clearRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "deleteAllData", "deleteAllData()V", 0, (byte) 7);
                                composer.updateRememberedValue(clearRef);
                                callable8 = clearRef;
                            }
                            FunctionReferenceBase deleteAllData = (FunctionReferenceBase) callable8;
                            boolean flag0 = composer.changedInstance(activity1);
                            value = composer.rememberedValue();
                            Object callable9 = value;
                            if (flag0 || callable9 == sentinel) {
                                ActivityFunctionReference batteryRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "openBatterySettings", "openBatterySettings()V", 0, (byte) 8);
                                composer.updateRememberedValue(batteryRef);
                                callable9 = batteryRef;
                            }
                            FunctionReferenceBase openBattery = (FunctionReferenceBase) callable9;
                            boolean flag2 = composer.changedInstance(activity1);
                            value = composer.rememberedValue();
                            Object callable = value;
                            if (flag2 || callable == sentinel) {
                                ActivityFunctionReference dontKillRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "openDontKillMyApp", "openDontKillMyApp()V", 0, (byte) 9);
                                composer.updateRememberedValue(dontKillRef);
                                callable = dontKillRef;
                            }
                            FunctionReferenceBase openDontKill = (FunctionReferenceBase) callable;
                            // Each stored reference must implement the Function interface it is
                            // cast to here, or the cast throws.
                            Function0 callable10 = (Function0) startServer;
                            Function0 stopServerAction = (Function0) stopServer;
                            Function0 restartServerAction = (Function0) restartServer;
                            boolean flag4 = composer.changedInstance(activity1);
                            Object value12 = composer.rememberedValue();
                            Object callable11 = value12;
                            if (flag4 || callable11 == sentinel) {
                                // Used as a Function2 and keyed on the activity, like the
                                // references above.
                                callable11 = new SessionOpener(activity1, (byte) 1);
                                composer.updateRememberedValue(callable11);
                            }
                            Function2 navigateToSessions = (Function2) callable11;
                            Function1 setThemeMode = (Function1) themeModeRef;
                            result2 = composer.changedInstance(activity1);
                            value = composer.rememberedValue();
                            Object callable32 = value;
                            if (result2 || callable32 == sentinel) {
                                // OpenLinkAction with tag 1, keyed on the activity. It is passed
                                // to the screen as a no-argument action.
                                callable32 = new OpenLinkAction(activity1, (byte) 1);
                                composer.updateRememberedValue(callable32);
                            }
                            Function0 openGitHub = (Function0) callable32;
                            Function0 callable18 = (Function0) rotateCredentials;
                            // Also keyed on the log state object, so a new logScopeState yields a
                            // new ProviderAction with tag 3.
                            boolean flag12 = composer.changedInstance(activity1) | composer.changed(logScopeState);
                            value = composer.rememberedValue();
                            Object callable14 = value;
                            if (flag12 || callable14 == sentinel) {
                                value = new ProviderAction(activity1, logScopeState, (byte) 3);
                                composer.updateRememberedValue(value);
                                callable14 = value;
                            }
                            Function0 openLogs = (Function0) callable14;
                            // Keyed on the view model and setupComplete, the same keys as the
                            // finish action below. SetupStepAction takes tag 1 here.
                            boolean flag13 = composer.changedInstance(providerSetupViewModel) | composer.changed(setupComplete);
                            value = composer.rememberedValue();
                            Object callable15 = value;
                            if (flag13 || callable15 == sentinel) {
                                value = new SetupStepAction(providerSetupViewModel, setupComplete, (byte) 1);
                                composer.updateRememberedValue(value);
                                callable15 = value;
                            }
                            Function0 callable31 = (Function0) callable15;
                            Function0 callable16 = (Function0) deleteAllData;
                            boolean flag14 = composer.changedInstance(providerSetupViewModel) | composer.changed(setupComplete);
                            value = composer.rememberedValue();
                            Object onFinish = value;
                            if (flag14 || onFinish == sentinel) {
                                // SetupFinishAction is passed to the screen as a Function1.
                                value = new SetupFinishAction(providerSetupViewModel, setupComplete);
                                composer.updateRememberedValue(value);
                                onFinish = value;
                            }
                            // The arguments are positional: server state, log, theme mode and
                            // running flag, then the callbacks. Swapping two callbacks of the same
                            // function type still compiles but swaps their behaviour on screen.
                            MapOfEntries.screen(serverEvent, log, themeMode, serverRunning, callable10, stopServerAction, restartServerAction, navigateToSessions, setThemeMode, openGitHub, callable18, openLogs, callable31, callable16, (Function1) onFinish, (Function0) openBattery, (Function0) openDontKill, composer, 0);
                            // The dialog appears only while the notice is visible and setup is not
                            // complete, so it never shows together with the setup overlay.
                            // Example: noticeVisible true and setupComplete true draws no dialog
                            // but does draw the overlay.
                            if (((Boolean) noticeVisible.getValue()).booleanValue() && !((Boolean) setupComplete.getValue()).booleanValue()) {
                                // Both arms open and close a replace group with their own key.
                                // Toggling the dialog therefore swaps whole groups instead of
                                // misaligning the slots inside it.
                                composer.startReplaceGroup(1753365548);
                                value = composer.rememberedValue();
                                Object callable12 = value;
                                // No keys here: DefaultValueFactory(16) is built once and reused
                                // on every later pass.
                                if (callable12 == sentinel) {
                                    // Built once and reused on every later pass, since this slot
                                    // has no keys.
                                    callable12 = new DefaultValueFactory((byte) 16);
                                    composer.updateRememberedValue(callable12);
                                }
                                // Both button lambdas are new ServerScreenContent instances, tags
                                // 1 and 2, sharing noticeVisible as stateRef. Each is wrapped by
                                // composableLambda with its own fixed key.
                                CloneIcons.alertDialog((Function0) callable12, CloneIcons.composableLambda(-1170118663, new ServerScreenContent(activity1, noticeVisible, (byte) 1), composer), null, CloneIcons.composableLambda(-1187406213, new ServerScreenContent(activity1, noticeVisible, (byte) 2), composer), q9.y, q9.z, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 0, 16276);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(1755251030);
                                composer.endReplaceGroup();
                            }
                            // Drawn whenever setupComplete is true, whatever noticeVisible holds.
                            if (((Boolean) setupComplete.getValue()).booleanValue()) {
                                composer.startReplaceGroup(1755426645);
                                // Keyed on uiState and the view model. SetupStepAction gets tag 0
                                // here, against tag 1 for the screen's callback.
                                boolean flag15 = composer.changed(uiState) | composer.changedInstance(providerSetupViewModel);
                                value = composer.rememberedValue();
                                Object onDismiss = value;
                                if (flag15 || onDismiss == sentinel) {
                                    value = new SetupStepAction(providerSetupViewModel, uiState, (byte) 0);
                                    composer.updateRememberedValue(value);
                                    onDismiss = value;
                                }
                                // onDismiss is the back-press callback while this overlay is
                                // composed.
                                BackHandlerKt.BackHandler(false, (Function0) onDismiss, composer, 0, 1);
                                // The background colour comes from the ColorScheme provided under
                                // LocalPrefs.KEY. The content is a ContentLambda4 with tag 11
                                // holding the view model, the activity and uiState.
                                mg3.a(modifierCompanion, null, mg3.background((ColorScheme) composer.consume(LocalPrefs.KEY)), 0L, 0.0F, 0.0F, null, CloneIcons.composableLambda(-639981729, new ContentLambda4(providerSetupViewModel, activity1, uiState, (byte) 11), composer), composer, 0xc00006, 0x7a);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(1759456118);
                                composer.endReplaceGroup();
                            }
                            // endNode() ends the node opened by startReusableNode(), then endReplaceGroup() closes
                            // group 729473348, in that order.
                            composer.endNode();
                            composer.endReplaceGroup();
                            return unit;
                        }
                        // Reached when the second owner lookup returns null.
                        ErrorReporter.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    } else {
                        // Reached when the first owner lookup returns null. The same message is
                        // reported in both cases.
                        ErrorReporter.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    // Reached only when a store owner is missing; the caller gets null rather than
                    // Unit.INSTANCE.
                    unit = null;
                } else {
                    // When shouldExecute refuses, the composer skips this group and keeps what it
                    // drew on the previous pass.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Tag 1 draws a single button whose action is ProviderAction tag 0 over the activity
            // and stateRef.
            case 1: {
                Composer composer1 = (Composer) composerObj;
                Object flagsObj2 = flagsObj;

                int mask1 = (int) flagsObj2;
                MainActivityCompanion companion1 = MainActivity.Companion;
                if (ComposerSentinels.shouldExecute(composer1, mask1 & 1, (mask1 & 3) != 2)) {
                    // Keyed on the activity and on the stateRef object, which is noticeVisible
                    // when branch 0 builds this instance.
                    boolean flag6 = composer1.changedInstance(activity) | composer1.changed(stateRef);
                    Object value14 = composer1.rememberedValue();
                    Object onNavigateToSettings = value14;
                    if (flag6 || onNavigateToSettings == sentinel) {
                        value14 = new ProviderAction(activity, stateRef, (byte) 0);
                        composer1.updateRememberedValue(value14);
                        onNavigateToSettings = value14;
                    }
                    ScreenComponents.renderFab((Function0) onNavigateToSettings, null, false, null, null, null, q9.w, composer1, 0x30000000, 0x1fe);
                } else {
                    composer1.skipToGroupEnd();
                }
                return unit;
            }
            // Every tag other than 0 and 1 lands here; the shown constructor calls pass 2. It has
            // the same shape as tag 1 but uses ProviderAction tag 1 and passes q9.x where tag 1
            // passes q9.w.
            default: {
                Composer composer2 = (Composer) composerObj;
                Object flagsObj3 = flagsObj;

                int mask2 = (int) flagsObj3;
                MainActivityCompanion companion2 = MainActivity.Companion;
                if (ComposerSentinels.shouldExecute(composer2, mask2 & 1, (mask2 & 3) != 2)) {
                    boolean flag7 = composer2.changedInstance(activity) | composer2.changed(stateRef);
                    Object value15 = composer2.rememberedValue();
                    Object onClick = value15;
                    // Rebuilt when the activity or the stateRef object changes, as in tag 1.
                    if (flag7 || onClick == sentinel) {
                        value15 = new ProviderAction(activity, stateRef, (byte) 1);
                        composer2.updateRememberedValue(value15);
                        onClick = value15;
                    }
                    ScreenComponents.renderFab((Function0) onClick, null, false, null, null, null, q9.x, composer2, 0x30000000, 0x1fe);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
