package unnamed;

import android.content.SharedPreferences;

import dev.opencode.android.MainActivity;

import java.util.List;

/**
 * Content body for three screens chosen by tag: 0 builds the main server screen, 1 and any other
 * value each render one ScreenComponents.renderFab button. Tags 1 and 2 are created by the tag 0
 * dialog, with noticeVisible as stateRef.
 */
public final class ServerScreenContent implements t01 {

    public final byte tag;
    public final MainActivity activity;
    public final x12 stateRef;

    public ServerScreenContent(MainActivity activity, x12 stateRef, byte tag) {
        this.tag = tag;
        this.activity = activity;
        this.stateRef = stateRef;
    }

    /**
     * composerObj must be an l11 and flagsObj an Integer; otherwise the casts throw. Each branch
     * runs its body only when composer.O accepts the low bit of the mask and whether its low two
     * bits differ from 2. Otherwise it calls composer.R() and returns jt3.a.
     */
    @Override
    public final Object g(Object composerObj, Object flagsObj) {
        Object value;
        byte tag = this.tag;

        ActionStateTask action;
        MainActivity activity = this.activity;

        jt3 unit = jt3.a;
        Object sentinel = ComposerSentinels.EMPTY;
        x12 stateRef = this.stateRef;

        switch (tag) {
            case 0: {
                MainActivity activity1 = this.activity;

                boolean changed;
                boolean sinkChanged;
                boolean result2;

                AppStateHolder appStateHolder = activity1.appStateHolder;
                l11 composer = (l11) composerObj;
                Object flagsObj1 = flagsObj;

                int mask = (int) flagsObj1;
                MainActivityCompanion companion = MainActivity.Companion;
                if (composer.O(mask & 1, (mask & 3) != 2)) {
                    // Both view model lookups need a store owner. If either is null, the message
                    // is reported and this call returns null instead of jt3.a.
                    vw3 owner = ViewModelStores.current(composer);
                    if (owner != null) {
                        pc0 extras = CloneIcons.creationExtras(owner);
                        DiScope diScope = KoinScopes.current(composer);
                        InstallViewModel installViewModel = (InstallViewModel) ut0.I(pr2.a(InstallViewModel.class), owner.f(), extras, diScope, null);
                        x12 installState1 = TextBoundaryFinder.collectAsState(installViewModel.state, composer);
                        vw3 owner1 = ViewModelStores.current(composer);
                        if (owner1 != null) {
                            pc0 extras1 = CloneIcons.creationExtras(owner1);
                            DiScope diScope1 = KoinScopes.current(composer);
                            ProviderSetupViewModel providerSetupViewModel = (ProviderSetupViewModel) ut0.I(pr2.a(ProviderSetupViewModel.class), owner1.f(), extras1, diScope1, null);
                            x12 uiState = TextBoundaryFinder.collectAsState(providerSetupViewModel.uiState, composer);
                            gd3 serverEventState2 = TextBoundaryFinder.collectAsState(((ServerEventSink) activity1.serverStateHolder.getValue()).events, composer);
                            x12 logScopeState = TextBoundaryFinder.collectAsState(((ServerLogFile) activity1.sessionStateHolder.getValue()).logScope, composer);

                            // The "lifecycle" preferences are opened in private mode (0) only when
                            // L() yields the EMPTY sentinel. This has no keys, so the stored
                            // instance is reused on every later pass.
                            Object prefsObj = composer.L();
                            if (prefsObj == sentinel) {
                                prefsObj = activity1.getSharedPreferences("lifecycle", 0);
                                composer.h0(prefsObj);
                            }
                            SharedPreferences lifecycleSharedPreferences = (SharedPreferences) prefsObj;

                            // setupComplete has no inputs. DefaultValueProvider(17) supplies its
                            // first value, and the provider itself is created only once.
                            Object[] noInputs = new Object[0];
                            Object initialValue = composer.L();
                            if (initialValue == sentinel) {
                                initialValue = new DefaultValueProvider((byte) 17);
                                composer.h0(initialValue);
                            }
                            x12 setupComplete = (x12) AndroidContexts.viewModel(noInputs, (e01) initialValue, composer, 0x30);
                            boolean isServerReady = ((ServerEvent) serverEventState2.getValue()) instanceof ServerReady;
                            boolean hasInstallError2 = ((InstallUiState) installState1.getValue()).error != null;

                            x12 errorState;
                            Object contentObj;
                            // Every cached object below follows one rule: the instance from L() is
                            // kept unless a key check with f, g or h returns true, or the slot
                            // holds the EMPTY sentinel. In that case a new one is built and stored
                            // with h0. Keys are joined with | rather than ||, so every check runs
                            // on every pass; short-circuiting would skip later checks whenever an
                            // earlier one returned true.
                            boolean changed1 = composer.f(installState1) | composer.h(lifecycleSharedPreferences) | composer.h(activity1);
                            Object value3 = composer.L();
                            if (!changed1 && value3 != sentinel) {
                                errorState = installState1;
                                contentObj = value3;
                            } else {
                                errorState = installState1;
                                contentObj = new MultiTaskCoroutine(lifecycleSharedPreferences, activity1, installState1, null, (byte) 10);
                                composer.h0(contentObj);
                            }
                            // The install effect is keyed by whether an install error is present,
                            // not by the error value itself.
                            Effects.launchedEffect((t01) contentObj, composer, hasInstallError2);
                            Object value4 = setupComplete.getValue();
                            // Throws NullPointerException if setupComplete holds null, before the
                            // value is used as an effect key.
                            value4.getClass();

                            Boolean isServerReady2 = isServerReady;

                            changed = composer.f(setupComplete) | composer.g(isServerReady) | composer.h(providerSetupViewModel);
                            Object nextValue = composer.L();
                            if (changed || nextValue == sentinel) {
                                // StatusEffect captures isServerReady and the view model, so it is
                                // rebuilt whenever the readiness check reports a change.
                                nextValue = new StatusEffect(isServerReady, providerSetupViewModel, setupComplete, null);
                                composer.h0(nextValue);
                            }
                            Effects.launchedEffectWithKeys(value4, isServerReady2, (t01) nextValue, composer);

                            Boolean loading = ((ProviderSetupState) uiState.getValue()).loading;
                            boolean changed2 = composer.f(uiState) | composer.f(setupComplete) | composer.h(lifecycleSharedPreferences);
                            Object nextValue3 = composer.L();
                            if (changed2 || nextValue3 == sentinel) {
                                nextValue3 = new MultiTaskCoroutine(uiState, setupComplete, lifecycleSharedPreferences, null, (byte) 11);
                                composer.h0(nextValue3);
                            }

                            // Keyed only by loading. uiState, setupComplete and the preferences
                            // decide only when the MultiTaskCoroutine instance is rebuilt.
                            Effects.launchedEffect((t01) nextValue3, composer, loading);
                            // This branch is taken while InstallUiState.error is null. It renders
                            // ScreenComponents.renderError with install and retry actions and
                            // returns early, so nothing below runs on that pass. Every X(...) in
                            // this method is closed by p(false) on each path, and this return
                            // keeps that by closing X(728906544) first.
                            if (((InstallUiState) errorState.getValue()).error == null) {
                                composer.X(728906544);
                                InstallUiState installUiState = (InstallUiState) errorState.getValue();
                                sinkChanged = composer.h(installViewModel);
                                Object value7 = composer.L();
                                if (sinkChanged || value7 == sentinel) {
                                    // install and retry are bound references to InstallViewModel
                                    // methods. They are rebuilt only when the installViewModel
                                    // instance changes.
                                    action = new ActionStateTask(0, installViewModel, InstallViewModel.class, "install", "install()V", 0, (byte) 16);
                                    composer.h0(action);
                                    value7 = action;
                                }
                                e01 e = (e01) (FunctionReferenceBase) value7;
                                sinkChanged = composer.h(installViewModel);
                                Object value9 = composer.L();
                                if (sinkChanged || value9 == sentinel) {
                                    action = new ActionStateTask(0, installViewModel, InstallViewModel.class, "retry", "retry()V", 0, (byte) 17);
                                    composer.h0(action);
                                    value9 = action;
                                }

                                e01 e1 = (e01) (FunctionReferenceBase) value9;
                                boolean changed3 = composer.h(activity1) | composer.f(errorState);
                                Object value10 = composer.L();
                                if (changed3 || value10 == sentinel) {
                                    // ProviderAction variant 2 closes over both the activity and
                                    // the install state, so a change in either rebuilds it.
                                    value10 = new ProviderAction(activity1, errorState, (byte) 2);
                                    composer.h0(value10);
                                }
                                ScreenComponents.renderError(installUiState, e, e1, (e01) value10, composer, 8);
                                composer.p(false);
                                return unit;
                            }
                            composer.X(729473348);
                            gd3 serverState = TextBoundaryFinder.collectAsState(activity1.getSettingsHolder().runningFlow, composer);
                            // The visibility state is rebuilt when the check on the stored
                            // notice_shown flag reports a change. It starts as the flag's
                            // negation, so an absent key (default false) shows the notice.
                            boolean noticeShown = composer.g(activity1.getSettingsHolder().preferences.getBoolean("notice_shown", false));
                            Object value11 = composer.L();
                            if (noticeShown || value11 == sentinel) {
                                value11 = TextBoundaryFinder.mutableStateOf(!activity1.getSettingsHolder().preferences.getBoolean("notice_shown", false));
                                composer.h0(value11);
                            }
                            x12 noticeVisible = (x12) value11;
                            ModifierValue modifierCompanion = SizeModifiers.Companion;
                            ModifierValue modifier = modifierCompanion.then(new FillModifier());
                            pu1 alignment = jr.c(ActivityBoundsCalculator.TOP_START, false);
                            // The hash and the composer record are read before a0() and the node
                            // start below, then handed to uv0.D afterwards.
                            int hashCode = Long.hashCode(composer.T);
                            ComposerRecord composerRecord = composer.l();
                            ModifierValue materialized = dq2.z(composer, modifier);
                            m60.c.getClass();
                            composer.a0();
                            if (composer.S) {
                                composer.k(ComposerEventKey.CONSTRUCTOR);
                            } else {
                                composer.k0();
                            }
                            uv0.D(ActivityBoundsCalculator.TEXT_STYLE_12, composer, alignment);
                            uv0.D(ActivityBoundsCalculator.TEXT_STYLE_11, composer, composerRecord);
                            Integer integer = hashCode;
                            uv0.D(ActivityBoundsCalculator.TEXT_STYLE_13, composer, integer);
                            uv0.A(composer);
                            uv0.D(ActivityBoundsCalculator.TEXT_STYLE_10, composer, materialized);
                            AppState appState = (AppState) appStateHolder.getValue();
                            appState.getClass();
                            appState = (AppState) appStateHolder.getValue();
                            appState.getClass();
                            ServerEvent serverEvent = (ServerEvent) serverEventState2.getValue();
                            List log = (List) logScopeState.getValue();
                            // In tag 0, stateRef carries the current ThemeMode.
                            ThemeMode themeMode = (ThemeMode) this.stateRef.getValue();
                            boolean serverRunning = ((Boolean) serverState.getValue()).booleanValue();
                            // The seven MainActivity actions below are each keyed only by the
                            // activity instance. They are reused until the activity itself
                            // changes.
                            sinkChanged = composer.h(activity1);
                            value = composer.L();
                            Object callable41 = value;
                            if (sinkChanged || callable41 == sentinel) {
                                action = new ActionStateTask(0, activity1, MainActivity.class, "requestStartServer", "requestStartServer()V", 0, (byte) 18);
                                composer.h0(action);
                                callable41 = action;
                            }
                            FunctionReferenceBase startServer = (FunctionReferenceBase) callable41;
                            boolean actionsChanged = composer.h(activity1);
                            value = composer.L();
                            Object callable4 = value;
                            if (actionsChanged || callable4 == sentinel) {
                                ActivityFunctionReference stopRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "stopServerService", "stopServerService()V", 0, (byte) 4);
                                composer.h0(stopRef);
                                callable4 = stopRef;
                            }
                            FunctionReferenceBase stopServer = (FunctionReferenceBase) callable4;
                            boolean flag1 = composer.h(activity1);
                            value = composer.L();
                            Object callable5 = value;
                            if (flag1 || callable5 == sentinel) {
                                ActivityFunctionReference restartRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "restartServerService", "restartServerService()V", 0, (byte) 5);
                                composer.h0(restartRef);
                                callable5 = restartRef;
                            }
                            FunctionReferenceBase restartServer = (FunctionReferenceBase) callable5;
                            // setMode is bound to the ThemeStateHolder instance, so it is keyed by
                            // that holder rather than by the activity.
                            ThemeStateHolder themeState = (ThemeStateHolder) activity1.themeStateHolder.getValue();
                            boolean flag3 = composer.h(themeState);
                            value = composer.L();
                            Object callable6 = value;
                            if (flag3 || callable6 == sentinel) {
                                ThemeModeReference themeRef = new ThemeModeReference(1, themeState, ThemeStateHolder.class, "setMode", "setMode(Ldev/opencode/android/ui/theme/ThemeMode;)V", 0, (byte) 2);
                                composer.h0(themeRef);
                                callable6 = themeRef;
                            }
                            FunctionReferenceBase themeModeRef = (FunctionReferenceBase) callable6;
                            boolean flag5 = composer.h(activity1);
                            value = composer.L();
                            Object callable7 = value;
                            if (flag5 || callable7 == sentinel) {
                                ActivityFunctionReference rotationRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "rotateServerCredentials", "rotateServerCredentials()V", 0, (byte) 6);
                                composer.h0(rotationRef);
                                callable7 = rotationRef;
                            }
                            FunctionReferenceBase rotateCredentials = (FunctionReferenceBase) callable7;
                            boolean flag8 = composer.h(activity1);
                            value = composer.L();
                            Object callable8 = value;
                            if (flag8 || callable8 == sentinel) {
                                ActivityFunctionReference clearRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "deleteAllData", "deleteAllData()V", 0, (byte) 7);
                                composer.h0(clearRef);
                                callable8 = clearRef;
                            }
                            FunctionReferenceBase deleteAllData = (FunctionReferenceBase) callable8;
                            boolean flag0 = composer.h(activity1);
                            value = composer.L();
                            Object callable9 = value;
                            if (flag0 || callable9 == sentinel) {
                                ActivityFunctionReference batteryRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "openBatterySettings", "openBatterySettings()V", 0, (byte) 8);
                                composer.h0(batteryRef);
                                callable9 = batteryRef;
                            }
                            FunctionReferenceBase openBattery = (FunctionReferenceBase) callable9;
                            boolean flag2 = composer.h(activity1);
                            value = composer.L();
                            Object callable = value;
                            if (flag2 || callable == sentinel) {
                                ActivityFunctionReference dontKillRef = new ActivityFunctionReference(0, activity1, MainActivity.class, "openDontKillMyApp", "openDontKillMyApp()V", 0, (byte) 9);
                                composer.h0(dontKillRef);
                                callable = dontKillRef;
                            }
                            FunctionReferenceBase openDontKill = (FunctionReferenceBase) callable;
                            e01 callable10 = (e01) startServer;
                            e01 stopServerAction = (e01) stopServer;
                            e01 restartServerAction = (e01) restartServer;
                            boolean flag4 = composer.h(activity1);
                            Object value12 = composer.L();
                            Object callable11 = value12;
                            if (flag4 || callable11 == sentinel) {
                                callable11 = new SessionRoute(activity1, (byte) 1);
                                composer.h0(callable11);
                            }
                            t01 navigateToSessions = (t01) callable11;
                            p01 setThemeMode = (p01) themeModeRef;
                            result2 = composer.h(activity1);
                            value = composer.L();
                            Object callable32 = value;
                            if (result2 || callable32 == sentinel) {
                                callable32 = new OpenLinkAction(activity1, (byte) 1);
                                composer.h0(callable32);
                            }
                            e01 openGitHub = (e01) callable32;
                            e01 callable18 = (e01) rotateCredentials;
                            // openLogs also closes over logScopeState, so a new log scope state
                            // rebuilds it.
                            boolean flag12 = composer.h(activity1) | composer.f(logScopeState);
                            value = composer.L();
                            Object callable14 = value;
                            if (flag12 || callable14 == sentinel) {
                                value = new ProviderAction(activity1, logScopeState, (byte) 3);
                                composer.h0(value);
                                callable14 = value;
                            }
                            e01 openLogs = (e01) callable14;
                            boolean flag13 = composer.h(providerSetupViewModel) | composer.f(setupComplete);
                            value = composer.L();
                            Object callable15 = value;
                            if (flag13 || callable15 == sentinel) {
                                // SetupStepAction variant 1 here and variant 0 further down share
                                // a class but close over different state: setupComplete here,
                                // uiState there.
                                value = new SetupStepAction(providerSetupViewModel, setupComplete, (byte) 1);
                                composer.h0(value);
                                callable15 = value;
                            }
                            e01 callable31 = (e01) callable15;
                            e01 callable16 = (e01) deleteAllData;
                            boolean flag14 = composer.h(providerSetupViewModel) | composer.f(setupComplete);
                            value = composer.L();
                            Object onFinish = value;
                            if (flag14 || onFinish == sentinel) {
                                value = new SetupFinishAction(providerSetupViewModel, setupComplete);
                                composer.h0(value);
                                onFinish = value;
                            }
                            // MapOfEntries.screen takes its handlers by position. Several share
                            // the e01 type, so swapping two of them still compiles but wires the
                            // wrong action.
                            MapOfEntries.screen(serverEvent, log, themeMode, serverRunning, callable10, stopServerAction, restartServerAction, navigateToSessions, setThemeMode, openGitHub, callable18, openLogs, callable31, callable16, (p01) (FunctionReferenceBase) onFinish, (e01) openBattery, (e01) openDontKill, composer, 0);
                            // The notice dialog appears only while noticeVisible is true and setup
                            // is not complete. Both dialog slots get new ServerScreenContent
                            // instances bound to noticeVisible, with tags 1 and 2.
                            if (((Boolean) noticeVisible.getValue()).booleanValue() && !((Boolean) setupComplete.getValue()).booleanValue()) {
                                composer.X(1753365548);
                                value = composer.L();
                                Object callable12 = value;
                                // No keys here: DefaultValueProvider(16) is built once and reused
                                // on every later pass.
                                if (callable12 == sentinel) {
                                    callable12 = new DefaultValueProvider((byte) 16);
                                    composer.h0(callable12);
                                }
                                CloneIcons.alertDialog((e01) callable12, CloneIcons.composableLambda(-1170118663, new ServerScreenContent(activity1, noticeVisible, (byte) 1), composer), null, CloneIcons.composableLambda(-1187406213, new ServerScreenContent(activity1, noticeVisible, (byte) 2), composer), q9.y, q9.z, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 0, 16276);
                                composer.p(false);
                            } else {
                                composer.X(1755251030);
                                composer.p(false);
                            }
                            // Shown only after setup completes. The dismiss action is keyed by
                            // uiState and the view model.
                            if (((Boolean) setupComplete.getValue()).booleanValue()) {
                                composer.X(1755426645);
                                boolean flag15 = composer.f(uiState) | composer.h(providerSetupViewModel);
                                value = composer.L();
                                Object onDismiss = value;
                                if (flag15 || onDismiss == sentinel) {
                                    value = new SetupStepAction(providerSetupViewModel, uiState, (byte) 0);
                                    composer.h0(value);
                                    onDismiss = value;
                                }
                                Effects.visibleEffect(false, (e01) onDismiss, composer, 0, 1);
                                mg3.a(modifierCompanion, null, ((LocalConfig) composer.j(LocalPrefs.KEY)).spacing, 0L, 0.0F, 0.0F, null, CloneIcons.composableLambda(-639981729, new ContentLambda4(providerSetupViewModel, activity1, uiState, (byte) 11), composer), composer, 0xc00006, 0x7a);
                                composer.p(false);
                            } else {
                                composer.X(1759456118);
                                composer.p(false);
                            }
                            // p(true) ends the node opened after a0(), then p(false) closes the
                            // X(729473348) group, in that order.
                            composer.p(true);
                            composer.p(false);
                            return unit;
                        }
                        ErrorReporter.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    } else {
                        ErrorReporter.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    // Reached only when a store owner is missing; the caller gets null rather than
                    // jt3.a.
                    unit = null;
                } else {
                    composer.R();
                }
                return unit;
            }
            // Tag 1 and the default branch differ only in the ProviderAction variant (0 or 1) and
            // the q9 value passed to renderFab.
            case 1: {
                l11 composer1 = (l11) composerObj;
                Object flagsObj2 = flagsObj;

                int mask1 = (int) flagsObj2;
                MainActivityCompanion companion1 = MainActivity.Companion;
                if (composer1.O(mask1 & 1, (mask1 & 3) != 2)) {
                    // The click action is rebuilt when either the activity or stateRef changes,
                    // since ProviderAction closes over both.
                    boolean flag6 = composer1.h(activity) | composer1.f(stateRef);
                    Object value14 = composer1.L();
                    Object onNavigateToSettings = value14;
                    if (flag6 || onNavigateToSettings == sentinel) {
                        value14 = new ProviderAction(activity, stateRef, (byte) 0);
                        composer1.h0(value14);
                        onNavigateToSettings = value14;
                    }
                    ScreenComponents.renderFab((e01) onNavigateToSettings, null, false, null, null, null, q9.w, composer1, 0x30000000, 0x1fe);
                } else {
                    composer1.R();
                }
                return unit;
            }
            // Catches tag 2 and every other tag that is neither 0 nor 1.
            default: {
                l11 composer2 = (l11) composerObj;
                Object flagsObj3 = flagsObj;

                int mask2 = (int) flagsObj3;
                MainActivityCompanion companion2 = MainActivity.Companion;
                if (composer2.O(mask2 & 1, (mask2 & 3) != 2)) {
                    boolean flag7 = composer2.h(activity) | composer2.f(stateRef);
                    Object value15 = composer2.L();
                    Object onClick = value15;
                    if (flag7 || onClick == sentinel) {
                        value15 = new ProviderAction(activity, stateRef, (byte) 1);
                        composer2.h0(value15);
                        onClick = value15;
                    }
                    ScreenComponents.renderFab((e01) onClick, null, false, null, null, null, q9.x, composer2, 0x30000000, 0x1fe);
                } else {
                    composer2.R();
                }
                return unit;
            }
        }
    }
}
