package unnamed;

import java.util.List;

/**
 * Content body that collects three view models and the preference states held in its fields. It
 * builds callbacks that are kept between passes and hands everything to
 * GithubReleaseApiKt.showSettings in one positional call.
 */
public final class SessionSettingsContent implements v01 {
    public final gd3 refreshState;
    public final e01 onBack;
    public final o32 navController;
    public final UiPreferences uiPreferences;
    public final BooleanSetting toggleSetting;
    public final MinutesSetting minutesSetting;
    public final ToolSettings toolSettings;
    public final ServerEvent navigator;
    public final List items;
    public final ThemeMode theme;
    public final boolean isCompact;
    public final e01 onRetry;
    public final e01 onCancel;
    public final e01 onAction;
    public final e01 onReset;
    public final t01 contentSlot;
    public final p01 onLoad;
    public final e01 onSave;
    public final e01 onToggle;
    public final e01 onOpen;
    public final e01 onClose;
    /**
     * These states are read with getValue() on every call of p, so each pass passes on their
     * values at that moment.
     */
    public final gd3 sessionLoadState;
    public final gd3 chatTextSizeState;
    public final gd3 pureBlackState;
    public final gd3 keepScreenOnState;
    public final gd3 messageTimesState;
    public final gd3 toggleState;
    public final gd3 minutesState;
    public final gd3 toolSettingsState;

    public SessionSettingsContent(
            gd3 refreshState,
            e01 onBack,
            o32 navController,
            UiPreferences uiPreferences,
            BooleanSetting toggleSetting,
            MinutesSetting minutesSetting,
            ToolSettings toolSettings,
            ServerEvent navigator,
            List items,
            ThemeMode theme,
            boolean isCompact,
            e01 onRetry,
            e01 onCancel,
            e01 onAction,
            e01 onReset,
            t01 contentSlot,
            p01 onLoad,
            e01 onSave,
            e01 onToggle,
            e01 onOpen,
            e01 onClose,
            gd3 sessionLoadState,
            gd3 chatTextSizeState,
            gd3 pureBlackState,
            gd3 keepScreenOnState,
            gd3 messageTimesState,
            gd3 toggleState,
            gd3 minutesState,
            gd3 toolSettingsState) {
        this.refreshState = refreshState;
        this.onBack = onBack;
        this.navController = navController;
        this.uiPreferences = uiPreferences;
        this.toggleSetting = toggleSetting;
        this.minutesSetting = minutesSetting;
        this.toolSettings = toolSettings;
        this.navigator = navigator;
        this.items = items;
        this.theme = theme;
        this.isCompact = isCompact;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onAction = onAction;
        this.onReset = onReset;
        this.contentSlot = contentSlot;
        this.onLoad = onLoad;
        this.onSave = onSave;
        this.onToggle = onToggle;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.sessionLoadState = sessionLoadState;
        this.chatTextSizeState = chatTextSizeState;
        this.pureBlackState = pureBlackState;
        this.keepScreenOnState = keepScreenOnState;
        this.messageTimesState = messageTimesState;
        this.toggleState = toggleState;
        this.minutesState = minutesState;
        this.toolSettingsState = toolSettingsState;
    }

    /**
     * Returns jt3.a when both qp1.a lookups give an owner. It returns null on every other path:
     * either lookup returning null, or the error re-read coming back null.
     */
    @Override
    public final Object p(Object p1, Object p2, Object p3, Object p4) {
        cf contentScope = (cf) p1;
        t22 viewModelStoreOwner = (t22) p2;
        l11 composerImpl = (l11) p3;
        ((Integer) p4).getClass();
        contentScope.getClass();
        viewModelStoreOwner.getClass();
        boolean changed = composerImpl.f(viewModelStoreOwner);
        Object rememberedValue = composerImpl.L();
        o32 navController = this.navController;
        ya empty = s60.a;
        // Pattern used throughout: a value is rebuilt only when its input check is true or L()
        // returned s60.a. Otherwise the earlier value is reused.
        if (changed || rememberedValue == empty) {
            rememberedValue = navController.a("sessions");
            composerImpl.h0(rememberedValue);
        }
        // SessionListViewModel is resolved against this "sessions" owner, not against
        // viewModelStoreOwner, so it is the instance tied to that entry.
        t22 owner = (t22) rememberedValue;
        pc0 extras = d31.i(owner);
        hy2 koinScope = ei1.a(composerImpl);
        SessionListViewModel viewModel = (SessionListViewModel) ut0.I(pr2.a(SessionListViewModel.class), owner.f(),
                extras, koinScope, null);
        gd3 collectAsState = qv0.t(viewModel.uiState, composerImpl);
        Object rememberedValue2 = composerImpl.L();
        gd3 refreshState = this.refreshState;
        // There is no input check here, so the refresh value is captured only when the slot is
        // empty. For example, if refreshState first held 3, initialRefresh stays 3 while
        // refreshKey follows later values such as 4 and 5.
        if (rememberedValue2 == empty) {
            rememberedValue2 = t04.F(refreshState);
            composerImpl.h0(rememberedValue2);
        }
        int initialRefresh = ((Number) rememberedValue2).intValue();
        // refreshKey is read fresh each pass and keys he1.i. PageEffect gets both the captured
        // initialRefresh and refreshState itself.
        Integer refreshKey = t04.F(refreshState);
        // Uses | rather than ||, so both checks run every pass. With || the second check would be
        // skipped whenever the first is true.
        boolean changed2 = composerImpl.f(refreshState) | composerImpl.h(viewModel);
        Object rememberedValue3 = composerImpl.L();
        if (changed2 || rememberedValue3 == empty) {
            PageEffect pageEffect = new PageEffect(initialRefresh, viewModel, refreshState, null, (byte) 1);
            composerImpl.h0(pageEffect);
            rememberedValue3 = pageEffect;
        }
        he1.i((t01) rememberedValue3, composerImpl, refreshKey);
        // The backup and provider view models come from the owner returned by qp1.a, not from the
        // "sessions" owner. A null owner ends p with j71.p and null.
        vw3 current = qp1.a(composerImpl);
        if (current != null) {
            pc0 extras2 = d31.i(current);
            hy2 koinScope2 = ei1.a(composerImpl);
            BackupViewModel viewModel2 = (BackupViewModel) ut0.I(pr2.a(BackupViewModel.class), current.f(), extras2,
                    koinScope2, null);
            e01 onBack = this.onBack;
            onBack.getClass();
            x12 collectAsState2 = qv0.t(viewModel2.uiState, composerImpl);
            // The export launcher is created for the "application/zip" content type, with
            // ExportAction bound to viewModel2.
            l2 contentType = new l2("application/zip");
            boolean changed4 = composerImpl.h(viewModel2);
            Object rememberedValue4 = composerImpl.L();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new ExportAction(viewModel2, (byte) 0);
                composerImpl.h0(rememberedValue4);
            }
            ds1 launcher = gr3.N0(contentType, (p01) rememberedValue4, composerImpl);
            boolean changed5 = composerImpl.h(launcher);
            Object rememberedValue5 = composerImpl.L();
            // Rebuilt whenever launcher changes, so launchExport never wraps an older launcher.
            if (changed5 || rememberedValue5 == empty) {
                rememberedValue5 = new LauncherAction(launcher, (byte) 0);
                composerImpl.h0(rememberedValue5);
            }
            e01 launchExport = (e01) rememberedValue5;
            // Only one dialog is shown per pass, chosen in this order: export, import, error,
            // info. If several flags in BackupUiState are set, only the first in that order is
            // shown.
            if (((BackupUiState) collectAsState2.getValue()).showExport) {
                // Each branch opens with its own X key and closes with p(false). The empty else
                // branch keeps that pairing, so every path passes through exactly one pair.
                composerImpl.X(-1756323821);
                boolean changed6 = composerImpl.h(viewModel2);
                Object rememberedValue6 = composerImpl.L();
                if (changed6 || rememberedValue6 == empty) {
                    rememberedValue6 = new InitAction(0, viewModel2, BackupViewModel.class, "dismiss", "dismiss()V", 0,
                            (byte) 7);
                    composerImpl.h0(rememberedValue6);
                }
                // Both ExportContent lambdas take viewModel2; one adds onBack and the other
                // launchExport.
                d31.a((e01) (e11) rememberedValue6,
                        d31.A(141134223, new ExportContent(viewModel2, onBack, (byte) 0), composerImpl), null,
                        d31.A(1587715089, new ExportContent(viewModel2, launchExport, (byte) 1), composerImpl), o52.o,
                        o52.p, null, 0L, 0L, 0L, 0L, null, composerImpl, 1772592, 0, 16276);
                composerImpl.p(false);
            } else if (((BackupUiState) collectAsState2.getValue()).showImport) {
                composerImpl.X(-1755585153);
                // A new dialogProperties is created on every pass, and only the import branch
                // passes one.
                si0 dialogProperties = new si0(4);
                Object rememberedValue7 = composerImpl.L();
                // NoOpAction has no inputs to check, so it is built once and then reused.
                if (rememberedValue7 == empty) {
                    rememberedValue7 = new NoOpAction((byte) 7);
                    composerImpl.h0(rememberedValue7);
                }
                d31.a((e01) rememberedValue7, o52.q, null,
                        d31.A(1715341832, new BackupLambda(viewModel2, (byte) 1), composerImpl), o52.s,
                        d31.A(-392445685, new StateLambda(collectAsState2, (byte) 0), composerImpl), null, 0L, 0L, 0L,
                        0L, dialogProperties, composerImpl, 1772598, 3072, 8084);
                composerImpl.p(false);
            } else if (((BackupUiState) collectAsState2.getValue()).error != null) {
                composerImpl.X(-1753903527);
                // The error is read from the state again instead of reusing the value from the
                // condition, so it is checked again. On null, j71.n is called and p returns null.
                ErrorInfo errorInfo = ((BackupUiState) collectAsState2.getValue()).error;
                if (errorInfo == null) {
                    j71.n("Required value was null.");
                    return null;
                }
                boolean changed7 = composerImpl.h(viewModel2);
                Object rememberedValue8 = composerImpl.L();
                if (changed7 || rememberedValue8 == empty) {
                    InitAction dismissAction = new InitAction(0, viewModel2, BackupViewModel.class, "dismiss",
                            "dismiss()V", 0, (byte) 11);
                    composerImpl.h0(dismissAction);
                    rememberedValue8 = dismissAction;
                }
                d31.a((e01) (e11) rememberedValue8,
                        d31.A(755797063, new BackupLambda(viewModel2, (byte) 2), composerImpl), null, null, o52.u,
                        d31.A(1537785164, new ErrorContent(errorInfo, (byte) 15), composerImpl), null, 0L, 0L, 0L, 0L,
                        null, composerImpl, 1769520, 0, 16284);
                composerImpl.p(false);
            } else if (((BackupUiState) collectAsState2.getValue()).info != null) {
                composerImpl.X(-1752436793);
                boolean changed8 = composerImpl.h(viewModel2);
                Object rememberedValue9 = composerImpl.L();
                if (changed8 || rememberedValue9 == empty) {
                    InitAction dismissAction = new InitAction(0, viewModel2, BackupViewModel.class, "dismiss",
                            "dismiss()V", 0, (byte) 8);
                    composerImpl.h0(dismissAction);
                    rememberedValue9 = dismissAction;
                }
                d31.a((e01) (e11) rememberedValue9,
                        d31.A(-1608939384, new BackupLambda(viewModel2, (byte) 0), composerImpl), null, null, o52.w,
                        d31.A(-826951283, new StateLambda(collectAsState2, (byte) 8), composerImpl), null, 0L, 0L, 0L,
                        0L, null, composerImpl, 1769520, 0, 16284);
                composerImpl.p(false);
            } else {
                composerImpl.X(-1752096413);
                composerImpl.p(false);
            }
            // Rebuilt when viewModel2 or launchExport changes, so exportToFolder never keeps an
            // older launcher wrapper.
            boolean changed9 = composerImpl.h(viewModel2) | composerImpl.f(launchExport);
            Object rememberedValue10 = composerImpl.L();
            if (changed9 || rememberedValue10 == empty) {
                rememberedValue10 = new ExportHandler(viewModel2, launchExport, (byte) 2);
                composerImpl.h0(rememberedValue10);
            }
            e01 exportToFolder = (e01) rememberedValue10;
            vw3 current2 = qp1.a(composerImpl);
            if (current2 != null) {
                pc0 extras3 = d31.i(current2);
                hy2 koinScope3 = ei1.a(composerImpl);
                d10 kClass = pr2.a(ProviderSettingsViewModel.class);
                uw3 store = current2.f();
                e01 pendingAction = null;
                ProviderSettingsViewModel viewModel3 = (ProviderSettingsViewModel) ut0.I(kClass, store, extras3,
                        koinScope3, null);
                gd3 collectAsState3 = qv0.t(viewModel3.providers, composerImpl);
                boolean changed10 = composerImpl.h(viewModel3);
                Object rememberedValue11 = composerImpl.L();
                if (changed10 || rememberedValue11 == empty) {
                    rememberedValue11 = new UpdateAction(viewModel3, null, (byte) 0);
                    composerImpl.h0(rememberedValue11);
                }
                t01 updateEffect = (t01) rememberedValue11;
                jt3 unit = jt3.a;
                // The key is the constant jt3.a and never changes between passes. Only a new
                // viewModel3 rebuilds UpdateAction.
                he1.i(updateEffect, composerImpl, unit);
                gd3 sessionLoadState = this.sessionLoadState;
                // message is read before the loading check and passed on whether or not isLoading
                // is true.
                String message = ((UiState) sessionLoadState.getValue()).message;
                // pendingAction stays null unless isLoading is true, and showSettings then
                // receives null for it.
                if (((UiState) sessionLoadState.getValue()).isLoading) {
                    composerImpl.X(-295247094);
                    boolean changed11 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                    Object rememberedValue12 = composerImpl.L();
                    if (changed11 || rememberedValue12 == empty) {
                        rememberedValue12 = new SettingsAction(viewModelStoreOwner, navController, (byte) 2);
                        composerImpl.h0(rememberedValue12);
                    }
                    pendingAction = (e01) rememberedValue12;
                    composerImpl.p(false);
                } else {
                    composerImpl.X(-295143678);
                    composerImpl.p(false);
                }
                // A snapshot of viewModel3.providers taken for this pass.
                ProviderState providerState = (ProviderState) collectAsState3.getValue();
                boolean changed12 = composerImpl.h(viewModel3);
                Object rememberedValue13 = composerImpl.L();
                if (changed12 || rememberedValue13 == empty) {
                    ClearCacheRef clearCacheRef = new ClearCacheRef(0, viewModel3, ProviderSettingsViewModel.class,
                            "clearCache", "clearCache()V", 0, (byte) 27);
                    composerImpl.h0(clearCacheRef);
                    rememberedValue13 = clearCacheRef;
                }
                e11 clearCache = (e11) rememberedValue13;
                ModelSummary modelSummary = ((SessionUiState) collectAsState.getValue()).defaultModel;
                List providers = ((SessionUiState) collectAsState.getValue()).providers;
                boolean changed13 = composerImpl.h(viewModel);
                Object rememberedValue14 = composerImpl.L();
                if (changed13 || rememberedValue14 == empty) {
                    // The name and descriptor strings are plain data. Renaming or retyping the
                    // target method does not update them, and the same holds for every bound
                    // reference below.
                    ActionDispatcher defaultModelSetter = new ActionDispatcher(1, viewModel,
                            SessionListViewModel.class, "setDefaultModel",
                            "setDefaultModel(Ldev/opencode/android/model/ModelSummary;)V", 0, (byte) 27);
                    composerImpl.h0(defaultModelSetter);
                    rememberedValue14 = defaultModelSetter;
                }
                e11 setDefaultModel = (e11) rememberedValue14;
                TextSize textSize = (TextSize) this.chatTextSizeState.getValue();
                UiPreferences uiPreferences = this.uiPreferences;
                // The four display-preference setters all key on uiPreferences, so replacing it
                // rebuilds all four.
                boolean changed14 = composerImpl.h(uiPreferences);
                Object rememberedValue15 = composerImpl.L();
                if (changed14 || rememberedValue15 == empty) {
                    rememberedValue15 = new ActionDispatcher(1, uiPreferences, UiPreferences.class, "setChatTextSize",
                            "setChatTextSize(Ldev/opencode/android/ui/theme/ChatTextSize;)V", 0, (byte) 28);
                    composerImpl.h0(rememberedValue15);
                }
                e11 onChatTextSize = (e11) rememberedValue15;
                // Unboxing throws NullPointerException if the state holds null. The same applies
                // to the other Boolean reads and to minutes below.
                boolean pureBlack = (Boolean) this.pureBlackState.getValue();
                boolean changed15 = composerImpl.h(uiPreferences);
                Object rememberedValue16 = composerImpl.L();
                if (changed15 || rememberedValue16 == empty) {
                    ActionDispatcher pureBlackSetter = new ActionDispatcher(1, uiPreferences, UiPreferences.class,
                            "setPureBlack", "setPureBlack(Z)V", 0, (byte) 29);
                    composerImpl.h0(pureBlackSetter);
                    rememberedValue16 = pureBlackSetter;
                }
                e11 onPureBlack = (e11) rememberedValue16;
                boolean keepScreenOn = (Boolean) this.keepScreenOnState.getValue();
                boolean changed16 = composerImpl.h(uiPreferences);
                Object rememberedValue17 = composerImpl.L();
                if (changed16 || rememberedValue17 == empty) {
                    ActionHandler keepScreenOnSetter = new ActionHandler(1, uiPreferences, UiPreferences.class,
                            "setKeepScreenOn", "setKeepScreenOn(Z)V", 0, (byte) 0);
                    composerImpl.h0(keepScreenOnSetter);
                    rememberedValue17 = keepScreenOnSetter;
                }
                e11 onKeepScreenOn = (e11) rememberedValue17;
                boolean messageTimes = (Boolean) this.messageTimesState.getValue();
                boolean changed17 = composerImpl.h(uiPreferences);
                Object rememberedValue18 = composerImpl.L();
                if (changed17 || rememberedValue18 == empty) {
                    ActionHandler messageTimesSetter = new ActionHandler(1, uiPreferences, UiPreferences.class,
                            "setMessageTimes", "setMessageTimes(Z)V", 0, (byte) 1);
                    composerImpl.h0(messageTimesSetter);
                    rememberedValue18 = messageTimesSetter;
                }
                e11 onMessageTimes = (e11) rememberedValue18;
                boolean toggleEnabled = (Boolean) this.toggleState.getValue();
                BooleanSetting toggleSetting = this.toggleSetting;
                boolean changed18 = composerImpl.h(toggleSetting);
                Object rememberedValue19 = composerImpl.L();
                if (changed18 || rememberedValue19 == empty) {
                    rememberedValue19 = new ActionDispatcher(1, toggleSetting, BooleanSetting.class, "set", "set(Z)V",
                            0, (byte) 23);
                    composerImpl.h0(rememberedValue19);
                }
                e11 onToggleSetting = (e11) rememberedValue19;
                // Read through Number.intValue, so any Number the state holds is accepted and
                // narrowed to int.
                int minutes = ((Number) this.minutesState.getValue()).intValue();
                MinutesSetting minutesSetting = this.minutesSetting;
                boolean changed19 = composerImpl.h(minutesSetting);
                Object rememberedValue20 = composerImpl.L();
                if (changed19 || rememberedValue20 == empty) {
                    rememberedValue20 = new ActionDispatcher(1, minutesSetting, MinutesSetting.class, "setMinutes",
                            "setMinutes(I)V", 0, (byte) 24);
                    composerImpl.h0(rememberedValue20);
                }
                e11 onMinutes = (e11) rememberedValue20;
                gd3 toolSettingsState = this.toolSettingsState;
                // webSearch and toolApprovals come from two separate reads of toolSettingsState,
                // and both setters key on toolSettings.
                boolean webSearch = ((ToolState) toolSettingsState.getValue()).webSearch;
                ToolSettings toolSettings = this.toolSettings;
                boolean changed20 = composerImpl.h(toolSettings);
                Object rememberedValue21 = composerImpl.L();
                if (changed20 || rememberedValue21 == empty) {
                    rememberedValue21 = new ActionDispatcher(1, toolSettings, ToolSettings.class, "setWebSearch",
                            "setWebSearch(Z)V", 0, (byte) 25);
                    composerImpl.h0(rememberedValue21);
                }
                e11 onWebSearch = (e11) rememberedValue21;
                boolean toolApprovals = ((ToolState) toolSettingsState.getValue()).toolApprovals;
                boolean changed21 = composerImpl.h(toolSettings);
                Object rememberedValue22 = composerImpl.L();
                if (changed21 || rememberedValue22 == empty) {
                    rememberedValue22 = new ActionDispatcher(1, toolSettings, ToolSettings.class, "setToolApprovals",
                            "setToolApprovals(Z)V", 0, (byte) 26);
                    composerImpl.h0(rememberedValue22);
                }
                e11 onToolApprovals = (e11) rememberedValue22;
                // Every SettingsAction depends on viewModelStoreOwner and navController. Only the
                // byte argument (2 to 12) differs between them.
                boolean changed22 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                Object rememberedValue23 = composerImpl.L();
                if (changed22 || rememberedValue23 == empty) {
                    rememberedValue23 = new SettingsAction(viewModelStoreOwner, navController, (byte) 4);
                    composerImpl.h0(rememberedValue23);
                }
                e01 onToolTimeout = (e01) rememberedValue23;
                boolean changed23 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                Object rememberedValue24 = composerImpl.L();
                if (changed23 || rememberedValue24 == empty) {
                    rememberedValue24 = new SettingsAction(viewModelStoreOwner, navController, (byte) 5);
                    composerImpl.h0(rememberedValue24);
                }
                e01 onSearchTool = (e01) rememberedValue24;
                boolean changed24 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                Object rememberedValue25 = composerImpl.L();
                if (changed24 || rememberedValue25 == empty) {
                    rememberedValue25 = new SettingsAction(viewModelStoreOwner, navController, (byte) 6);
                    composerImpl.h0(rememberedValue25);
                }
                e01 onInfo = (e01) rememberedValue25;
                boolean changed25 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                Object rememberedValue26 = composerImpl.L();
                if (changed25 || rememberedValue26 == empty) {
                    rememberedValue26 = new SettingsAction(viewModelStoreOwner, navController, (byte) 7);
                    composerImpl.h0(rememberedValue26);
                }
                e01 onDeleteBrowserStorage = (e01) rememberedValue26;
                // This cast throws ClassCastException unless the dispatcher also implements p01.
                // The same holds for the casts to p01 and e01 further down.
                p01 onDefaultModel = (p01) setDefaultModel;
                boolean changed26 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                Object rememberedValue27 = composerImpl.L();
                if (changed26 || rememberedValue27 == empty) {
                    rememberedValue27 = new SettingsAction(viewModelStoreOwner, navController, (byte) 8);
                    composerImpl.h0(rememberedValue27);
                }
                e01 onPrivacyPolicy = (e01) rememberedValue27;
                boolean changed27 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                Object rememberedValue28 = composerImpl.L();
                if (changed27 || rememberedValue28 == empty) {
                    rememberedValue28 = new SettingsAction(viewModelStoreOwner, navController, (byte) 9);
                    composerImpl.h0(rememberedValue28);
                }
                e01 onBugReport = (e01) rememberedValue28;
                boolean changed28 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                Object rememberedValue29 = composerImpl.L();
                if (changed28 || rememberedValue29 == empty) {
                    rememberedValue29 = new SettingsAction(viewModelStoreOwner, navController, (byte) 10);
                    composerImpl.h0(rememberedValue29);
                }
                e01 onDiagnostics = (e01) rememberedValue29;
                boolean changed29 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                Object rememberedValue30 = composerImpl.L();
                if (changed29 || rememberedValue30 == empty) {
                    rememberedValue30 = new SettingsAction(viewModelStoreOwner, navController, (byte) 11);
                    composerImpl.h0(rememberedValue30);
                }
                e01 onOpenAbout = (e01) rememberedValue30;
                p01 onChatTextSizeChange = (p01) onChatTextSize;
                p01 onPureBlackChange = (p01) onPureBlack;
                p01 onKeepScreenOnChange = (p01) onKeepScreenOn;
                p01 onMessageTimesChange = (p01) onMessageTimes;
                p01 onToggleSettingChange = (p01) onToggleSetting;
                p01 onMinutesChange = (p01) onMinutes;
                p01 onWebSearchChange = (p01) onWebSearch;
                p01 onToolApprovalsChange = (p01) onToolApprovals;
                boolean changed30 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                Object rememberedValue31 = composerImpl.L();
                if (changed30 || rememberedValue31 == empty) {
                    rememberedValue31 = new SettingsAction(viewModelStoreOwner, navController, (byte) 12);
                    composerImpl.h0(rememberedValue31);
                }
                e01 onOpenLicenses = (e01) rememberedValue31;
                boolean changed31 = composerImpl.h(viewModelStoreOwner) | composerImpl.h(navController);
                Object rememberedValue32 = composerImpl.L();
                if (changed31 || rememberedValue32 == empty) {
                    rememberedValue32 = new SettingsAction(viewModelStoreOwner, navController, (byte) 3);
                    composerImpl.h0(rememberedValue32);
                }
                e01 onOpenFeedback = (e01) rememberedValue32;
                e01 onClearCache = (e01) clearCache;
                // Arguments are positional and many share the types e01 or p01, so swapping two of
                // them still compiles. Keep this order in step with the parameters of
                // showSettings.
                GithubReleaseApiKt.showSettings(navigator, items, this.theme, this.isCompact, onToolTimeout, onBack,
                        onRetry, onCancel, onAction, this.onReset, onSearchTool, onInfo, onDeleteBrowserStorage,
                        contentSlot, onLoad, this.onSave, this.onToggle, onOpen, this.onClose, modelSummary, providers,
                        onDefaultModel, onPrivacyPolicy, onBugReport, onDiagnostics, onOpenAbout, textSize,
                        onChatTextSizeChange, pureBlack, onPureBlackChange, keepScreenOn, onKeepScreenOnChange,
                        messageTimes, onMessageTimesChange, toggleEnabled, onToggleSettingChange, minutes,
                        onMinutesChange, webSearch, onWebSearchChange, toolApprovals, onToolApprovalsChange,
                        onOpenLicenses, onOpenFeedback, message, pendingAction, exportToFolder, providerState,
                        onClearCache, composerImpl, 0);
                return unit;
            }
            // Reached when the second qp1.a lookup returns null. j71.p receives the message and p
            // returns null.
            j71.p("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            return null;
        }
        j71.p("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        return null;
    }
}
