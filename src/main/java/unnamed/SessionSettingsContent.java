/*
 * Builds the body of a settings navigation destination. Each invoke resolves a
 * SessionListViewModel from the "sessions" back stack entry, and a BackupViewModel and
 * ProviderSettingsViewModel from the owner qp1.a returns. It runs at most one d31.a call, chosen
 * by the backup state, then hands state values, setter references and navigation actions to
 * GithubReleaseApiKt.showSettings. The constructor fields carry States and callbacks from the
 * enclosing screen, and every pass reads those States afresh. Callback objects are kept in
 * composer slots and rebuilt only when the objects they are keyed on change, so their identity
 * stays stable across passes.
 */
package unnamed;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.window.DialogProperties;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import dev.opencode.android.model.ModelSummary;
import dev.opencode.android.ui.theme.ChatTextSize;
import dev.opencode.android.ui.theme.ThemeMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

/**
 * The four invoke arguments arrive as Object and are cast in order to AnimatedContentScope,
 * NavBackStackEntry, Composer and Integer, so a caller passing another order gets a
 * ClassCastException.
 */
public final class SessionSettingsContent implements Function4 {
    /**
     * Feeds t04.F twice in invoke: the first-pass result becomes the fixed initialRefresh, and
     * each pass's result becomes the he1.i key for the page effect.
     */
    public final State refreshState;
    public final Function0 onBack;
    public final NavHostController navController;
    /**
     * Target of four setter references built in invoke; a different object here rebuilds all four
     * on the next pass.
     */
    public final ThemeStateHolder uiPreferences;
    /**
     * Receives setStartOnBoot calls while minutesSetting receives setIdleStopMinutes; both are
     * LifecycleSettings, so one object may be passed for both.
     */
    public final LifecycleSettings toggleSetting;
    public final LifecycleSettings minutesSetting;
    public final ToolSettings toolSettings;
    /**
     * Only forwarded as the first showSettings argument; invoke itself navigates nothing through
     * it.
     */
    public final ServerState navigator;
    /**
     * Forwarded unchanged as the second showSettings argument, followed by theme and isCompact.
     */
    public final List items;
    public final ThemeMode theme;
    public final boolean isCompact;
    public final Function0 onRetry;
    public final Function0 onCancel;
    public final Function0 onAction;
    public final Function0 onReset;
    public final Function2 contentSlot;
    public final Function1 onLoad;
    public final Function0 onSave;
    public final Function0 onToggle;
    public final Function0 onOpen;
    public final Function0 onClose;
    /**
     * Supplies message and loading, whereas defaultModel and availableModels come from the view
     * model's uiState collected in invoke, though both are read as SessionListState.
     */
    public final State sessionLoadState;
    /**
     * These States are read each pass and cast to ChatTextSize, Boolean, Number or ToolApprovals;
     * a value of another type throws ClassCastException, and a null Boolean throws
     * NullPointerException on unboxing.
     */
    public final State chatTextSizeState;
    public final State pureBlackState;
    public final State keepScreenOnState;
    public final State messageTimesState;
    public final State toggleState;
    public final State minutesState;
    public final State toolSettingsState;

    /**
     * Stores every argument unchecked; a null onBack or navController only fails later inside
     * invoke, which calls methods on both.
     */
    public SessionSettingsContent(
            State refreshState,
            Function0 onBack,
            NavHostController navController,
            ThemeStateHolder uiPreferences,
            LifecycleSettings toggleSetting,
            LifecycleSettings minutesSetting,
            ToolSettings toolSettings,
            ServerState navigator,
            List items,
            ThemeMode theme,
            boolean isCompact,
            Function0 onRetry,
            Function0 onCancel,
            Function0 onAction,
            Function0 onReset,
            Function2 contentSlot,
            Function1 onLoad,
            Function0 onSave,
            Function0 onToggle,
            Function0 onOpen,
            Function0 onClose,
            State sessionLoadState,
            State chatTextSizeState,
            State pureBlackState,
            State keepScreenOnState,
            State messageTimesState,
            State toggleState,
            State minutesState,
            State toolSettingsState) {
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
     * Returns Unit.INSTANCE when both qp1.a lookups give an owner. It returns null on every other path:
     * either lookup returning null, or the error re-read coming back null.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        AnimatedContentScope contentScope = (AnimatedContentScope) p1;
        // This is the entry of the destination being shown, used as a key and captured by each
        // SettingsAction; it is not the "sessions" entry looked up below.
        NavBackStackEntry viewModelStoreOwner = (NavBackStackEntry) p2;
        l11 composerImpl = new l11((Composer) p3);
        ((Integer) p4).getClass();
        contentScope.getClass();
        viewModelStoreOwner.getClass();
        // The "sessions" entry is looked up again only when the entry argument changes or the slot
        // read gives EMPTY. getBackStackEntry throws IllegalArgumentException when no such
        // destination is on the back stack, so this screen must be opened above it.
        boolean changed = composerImpl.f(viewModelStoreOwner);
        Object rememberedValue = composerImpl.L();
        NavHostController navController = this.navController;
        // Every slot below is filled when its read equals this sentinel, even if none of its keys
        // changed.
        Object empty = ComposerSentinels.EMPTY;
        if (changed || rememberedValue == empty) {
            rememberedValue = navController.getBackStackEntry("sessions");
            composerImpl.h0(rememberedValue);
        }
        NavBackStackEntry owner = (NavBackStackEntry) rememberedValue;
        // The session view model is resolved against the store of the "sessions" entry, not the
        // store of the entry passed in.
        CreationExtras extras = d31.i(owner);
        DiScope koinScope = ei1.a(composerImpl);
        SessionListViewModel viewModel = (SessionListViewModel) ut0.I(Reflection.getOrCreateKotlinClass(SessionListViewModel.class), owner.getViewModelStore(),
                extras, koinScope, null);
        // Only defaultModel and availableModels are read from this State, far below.
        State collectAsState = qv0.t(viewModel.uiState, composerImpl);
        // initialRefresh fills its slot only when empty and has no key, so it keeps the first
        // pass's value: if t04.F gives 3 first and 5 later, initialRefresh stays 3 while
        // refreshKey becomes 5.
        Object rememberedValue2 = composerImpl.L();
        State refreshState = this.refreshState;
        if (rememberedValue2 == empty) {
            rememberedValue2 = t04.F(refreshState);
            composerImpl.h0(rememberedValue2);
        }
        int initialRefresh = ((Number) rememberedValue2).intValue();
        Integer refreshKey = t04.F(refreshState);
        // The page effect is rebuilt when refreshState or the view model changes, and it receives
        // both the frozen first value and the live State.
        boolean changed2 = composerImpl.f(refreshState) | composerImpl.h(viewModel);
        Object rememberedValue3 = composerImpl.L();
        if (changed2 || rememberedValue3 == empty) {
            // PageEffect receives the view model itself rather than its collected state, with a
            // null fourth argument.
            PageEffect pageEffect = new PageEffect(initialRefresh, viewModel, refreshState, null, (byte) 1);
            composerImpl.h0(pageEffect);
            rememberedValue3 = pageEffect;
        }
        // refreshKey is the only key passed along with the effect.
        he1.i((Function2) rememberedValue3, composerImpl, refreshKey);
        // A null owner here returns before the backup and provider view models exist, but after
        // the session view model and page effect have been set up this pass.
        ViewModelStoreOwner current = qp1.a(composerImpl);
        if (current != null) {
            // Each view model lookup builds its own CreationExtras and DiScope from the owner in
            // hand.
            CreationExtras extras2 = d31.i(current);
            DiScope koinScope2 = ei1.a(composerImpl);
            BackupViewModel viewModel2 = (BackupViewModel) ut0.I(Reflection.getOrCreateKotlinClass(BackupViewModel.class), current.getViewModelStore(), extras2,
                    koinScope2, null);
            Function0 onBack = this.onBack;
            // onBack is checked for null before the export content lambda captures it and before
            // showSettings receives it.
            onBack.getClass();
            // This State decides which backup branch runs and is also handed to two StateLambda
            // instances.
            State collectAsState2 = qv0.t(viewModel2.uiState, composerImpl);
            // CreateDocument with application/zip asks for a new document of that MIME type; the
            // contract object is new each pass, while ExportAction, the Function1 passed alongside
            // it, is rebuilt only when viewModel2 changes.
            ActivityResultContracts.CreateDocument contentType = new ActivityResultContracts.CreateDocument("application/zip");
            boolean changed4 = composerImpl.h(viewModel2);
            Object rememberedValue4 = composerImpl.L();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new ExportAction(viewModel2, (byte) 0);
                composerImpl.h0(rememberedValue4);
            }
            // launchExport is rebuilt whenever gr3.N0 returns a different launcher object; both
            // the export branch and exportToFolder use it.
            ManagedActivityResultLauncher launcher = gr3.N0(contentType, (Function1) rememberedValue4, composerImpl);
            boolean changed5 = composerImpl.h(launcher);
            Object rememberedValue5 = composerImpl.L();
            if (changed5 || rememberedValue5 == empty) {
                rememberedValue5 = new LauncherAction(launcher, (byte) 0);
                composerImpl.h0(rememberedValue5);
            }
            e01 launchExport = (e01) rememberedValue5;
            // At most one branch runs per pass, tested in the order showExport, showImport, error,
            // info; a state with showExport true and a non-null error takes only the export
            // branch. Each test calls getValue again. Every branch, the empty else included, pairs
            // an X call carrying its own key with a p(false) at its end, so keep that pairing when
            // adding a branch.
            if (((BackupUiState) collectAsState2.getValue()).showExport) {
                composerImpl.X(-1756323821);
                boolean changed6 = composerImpl.h(viewModel2);
                Object rememberedValue6 = composerImpl.L();
                if (changed6 || rememberedValue6 == empty) {
                    // Bound to BackupViewModel.dismiss through viewModel2; the error and info
                    // branches build their own such reference with trailing bytes 11 and 8 instead
                    // of 7.
                    rememberedValue6 = new InitAction(0, viewModel2, BackupViewModel.class, "dismiss", "dismiss()V", 0,
                            (byte) 7);
                    composerImpl.h0(rememberedValue6);
                }
                // The first d31.A lambda captures onBack and the second captures launchExport,
                // both through ExportContent with bytes 0 and 1.
                d31.a((Function0) (FunctionReferenceBase) rememberedValue6,
                        d31.A(141134223, new ExportContent(viewModel2, onBack, (byte) 0), composerImpl), null,
                        d31.A(1587715089, new ExportContent(viewModel2, launchExport, (byte) 1), composerImpl), o52.o,
                        o52.p, null, 0L, 0L, 0L, 0L, null, composerImpl, 1772592, 0, 16276);
                composerImpl.p(false);
            } else if (((BackupUiState) collectAsState2.getValue()).showImport) {
                composerImpl.X(-1755585153);
                // The first two flags turn off dismissal by back press and by outside tap.
                DialogProperties dialogProperties = new DialogProperties(false, false, false);
                Object rememberedValue7 = composerImpl.L();
                // NoOpAction is stored once and has no key, unlike the viewModel2-keyed dismiss
                // references the other branches pass in the same first position.
                if (rememberedValue7 == empty) {
                    rememberedValue7 = new NoOpAction((byte) 7);
                    composerImpl.h0(rememberedValue7);
                }
                // Only this branch passes dialogProperties, in the twelfth position; the other
                // three branches pass null there.
                d31.a((Function0) rememberedValue7, o52.q, null,
                        d31.A(1715341832, new BackupLambda(viewModel2, (byte) 1), composerImpl), o52.s,
                        d31.A(-392445685, new StateLambda(collectAsState2, (byte) 0), composerImpl), null, 0L, 0L, 0L,
                        0L, dialogProperties, composerImpl, 1772598, 3072, 8084);
                composerImpl.p(false);
            } else if (((BackupUiState) collectAsState2.getValue()).error != null) {
                composerImpl.X(-1753903527);
                // errorInfo comes from a separate getValue read than the one in the branch test,
                // so the null check guards this second read.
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
                // The error branch hands ErrorContent the ErrorInfo value itself, whereas the info
                // branch below passes the whole State.
                d31.a((Function0) (FunctionReferenceBase) rememberedValue8,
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
                // StateLambda gets collectAsState2 rather than the info value, as the import
                // branch also does with byte 0.
                d31.a((Function0) (FunctionReferenceBase) rememberedValue9,
                        d31.A(-1608939384, new BackupLambda(viewModel2, (byte) 0), composerImpl), null, null, o52.w,
                        d31.A(-826951283, new StateLambda(collectAsState2, (byte) 8), composerImpl), null, 0L, 0L, 0L,
                        0L, null, composerImpl, 1769520, 0, 16284);
                composerImpl.p(false);
            } else {
                // No backup state is active, yet this path still makes an X and p(false) pair like
                // the others.
                composerImpl.X(-1752096413);
                composerImpl.p(false);
            }
            // exportToFolder is built on every pass, whichever branch ran, keyed on viewModel2 and
            // launchExport, and goes to showSettings.
            boolean changed9 = composerImpl.h(viewModel2) | composerImpl.f(launchExport);
            Object rememberedValue10 = composerImpl.L();
            if (changed9 || rememberedValue10 == empty) {
                rememberedValue10 = new ExportHandler(viewModel2, launchExport, (byte) 2);
                composerImpl.h0(rememberedValue10);
            }
            e01 exportToFolder = (e01) rememberedValue10;
            // qp1.a is called again rather than reusing current, so ProviderSettingsViewModel
            // comes from whatever owner it returns at this point.
            ViewModelStoreOwner current2 = qp1.a(composerImpl);
            if (current2 != null) {
                CreationExtras extras3 = d31.i(current2);
                DiScope koinScope3 = ei1.a(composerImpl);
                KClass kClass = Reflection.getOrCreateKotlinClass(ProviderSettingsViewModel.class);
                ViewModelStore store = current2.getViewModelStore();
                // pendingAction stays null unless sessionLoadState reports loading, and
                // showSettings receives that null as is.
                e01 pendingAction = null;
                ProviderSettingsViewModel viewModel3 = (ProviderSettingsViewModel) ut0.I(kClass, store, extras3,
                        koinScope3, null);
                State collectAsState3 = qv0.t(viewModel3.providers, composerImpl);
                boolean changed10 = composerImpl.h(viewModel3);
                Object rememberedValue11 = composerImpl.L();
                if (changed10 || rememberedValue11 == empty) {
                    rememberedValue11 = new UpdateAction(viewModel3, null, (byte) 0);
                    composerImpl.h0(rememberedValue11);
                }
                Function2 updateEffect = (Function2) rememberedValue11;
                Unit unit = Unit.INSTANCE;
                // The key is the constant Unit.INSTANCE and never changes between passes. Only a new
                // viewModel3 rebuilds UpdateAction.
                he1.i(updateEffect, composerImpl, unit);
                State sessionLoadState = this.sessionLoadState;
                String message = ((SessionListState) sessionLoadState.getValue()).message;
                if (((SessionListState) sessionLoadState.getValue()).loading) {
                    composerImpl.X(-295247094);
                    // The loading action is keyed on the entry and navController like the other
                    // SettingsAction slots, but uses byte 2.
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
                ProvidersUiState providerState = (ProvidersUiState) collectAsState3.getValue();
                boolean changed12 = composerImpl.h(viewModel3);
                Object rememberedValue13 = composerImpl.L();
                if (changed12 || rememberedValue13 == empty) {
                    // clearCache is bound to viewModel3 and later cast to e01, so the InitAction
                    // must implement e01.
                    InitAction clearCacheRef = new InitAction(0, viewModel3, ProviderSettingsViewModel.class,
                            "clearCache", "clearCache()V", 0, (byte) 27);
                    composerImpl.h0(clearCacheRef);
                    rememberedValue13 = clearCacheRef;
                }
                FunctionReferenceBase clearCache = (FunctionReferenceBase) rememberedValue13;
                // defaultModel and availableModels come from the session view model's uiState, and
                // their setter below is bound to that same view model, not viewModel3.
                ModelSummary modelSummary = ((SessionListState) collectAsState.getValue()).defaultModel;
                List providers = ((SessionListState) collectAsState.getValue()).availableModels;
                boolean changed13 = composerImpl.h(viewModel);
                Object rememberedValue14 = composerImpl.L();
                if (changed13 || rememberedValue14 == empty) {
                    ActionDispatcher defaultModelSetter = new ActionDispatcher(1, viewModel,
                            SessionListViewModel.class, "setDefaultModel",
                            "setDefaultModel(Ldev/opencode/android/model/ModelSummary;)V", 0, (byte) 27);
                    composerImpl.h0(defaultModelSetter);
                    rememberedValue14 = defaultModelSetter;
                }
                FunctionReferenceBase setDefaultModel = (FunctionReferenceBase) rememberedValue14;
                // Values and setters are interleaved, one value read then one keyed setter, and
                // showSettings receives them in that same value-then-setter order.
                ChatTextSize textSize = (ChatTextSize) this.chatTextSizeState.getValue();
                ThemeStateHolder uiPreferences = this.uiPreferences;
                // Four setters are keyed on uiPreferences: setChatTextSize and setPureBlack as
                // ActionDispatcher with bytes 28 and 29, setKeepScreenOn and setMessageTimes as
                // ActionHandler with bytes 0 and 1; all four rebuild together when uiPreferences
                // changes.
                boolean changed14 = composerImpl.h(uiPreferences);
                Object rememberedValue15 = composerImpl.L();
                if (changed14 || rememberedValue15 == empty) {
                    rememberedValue15 = new ActionDispatcher(1, uiPreferences, ThemeStateHolder.class, "setChatTextSize",
                            "setChatTextSize(Ldev/opencode/android/ui/theme/ChatTextSize;)V", 0, (byte) 28);
                    composerImpl.h0(rememberedValue15);
                }
                FunctionReferenceBase onChatTextSize = (FunctionReferenceBase) rememberedValue15;
                boolean pureBlack = (Boolean) this.pureBlackState.getValue();
                boolean changed15 = composerImpl.h(uiPreferences);
                Object rememberedValue16 = composerImpl.L();
                if (changed15 || rememberedValue16 == empty) {
                    ActionDispatcher pureBlackSetter = new ActionDispatcher(1, uiPreferences, ThemeStateHolder.class,
                            "setPureBlack", "setPureBlack(Z)V", 0, (byte) 29);
                    composerImpl.h0(pureBlackSetter);
                    rememberedValue16 = pureBlackSetter;
                }
                FunctionReferenceBase onPureBlack = (FunctionReferenceBase) rememberedValue16;
                boolean keepScreenOn = (Boolean) this.keepScreenOnState.getValue();
                boolean changed16 = composerImpl.h(uiPreferences);
                Object rememberedValue17 = composerImpl.L();
                if (changed16 || rememberedValue17 == empty) {
                    ActionHandler keepScreenOnSetter = new ActionHandler(1, uiPreferences, ThemeStateHolder.class,
                            "setKeepScreenOn", "setKeepScreenOn(Z)V", 0, (byte) 0);
                    composerImpl.h0(keepScreenOnSetter);
                    rememberedValue17 = keepScreenOnSetter;
                }
                FunctionReferenceBase onKeepScreenOn = (FunctionReferenceBase) rememberedValue17;
                boolean messageTimes = (Boolean) this.messageTimesState.getValue();
                boolean changed17 = composerImpl.h(uiPreferences);
                Object rememberedValue18 = composerImpl.L();
                if (changed17 || rememberedValue18 == empty) {
                    ActionHandler messageTimesSetter = new ActionHandler(1, uiPreferences, ThemeStateHolder.class,
                            "setMessageTimes", "setMessageTimes(Z)V", 0, (byte) 1);
                    composerImpl.h0(messageTimesSetter);
                    rememberedValue18 = messageTimesSetter;
                }
                FunctionReferenceBase onMessageTimes = (FunctionReferenceBase) rememberedValue18;
                boolean toggleEnabled = (Boolean) this.toggleState.getValue();
                LifecycleSettings toggleSetting = this.toggleSetting;
                // toggleSetting and minutesSetting are keyed separately, so replacing only one
                // rebuilds only its setter.
                boolean changed18 = composerImpl.h(toggleSetting);
                Object rememberedValue19 = composerImpl.L();
                if (changed18 || rememberedValue19 == empty) {
                    rememberedValue19 = new ActionDispatcher(1, toggleSetting, LifecycleSettings.class, "setStartOnBoot", "setStartOnBoot(Z)V",
                            0, (byte) 23);
                    composerImpl.h0(rememberedValue19);
                }
                FunctionReferenceBase onToggleSetting = (FunctionReferenceBase) rememberedValue19;
                // intValue accepts any Number; a Long 30 gives 30, and a Long above
                // Integer.MAX_VALUE is cut to its low 32 bits by Java narrowing.
                int minutes = ((Number) this.minutesState.getValue()).intValue();
                LifecycleSettings minutesSetting = this.minutesSetting;
                boolean changed19 = composerImpl.h(minutesSetting);
                Object rememberedValue20 = composerImpl.L();
                if (changed19 || rememberedValue20 == empty) {
                    rememberedValue20 = new ActionDispatcher(1, minutesSetting, LifecycleSettings.class, "setIdleStopMinutes",
                            "setIdleStopMinutes(I)V", 0, (byte) 24);
                    composerImpl.h0(rememberedValue20);
                }
                FunctionReferenceBase onMinutes = (FunctionReferenceBase) rememberedValue20;
                State toolSettingsState = this.toolSettingsState;
                // webSearch and toolApprovals are two fields of one ToolApprovals value, each read
                // with its own getValue, and both setters rebuild when toolSettings changes.
                boolean webSearch = ((ToolApprovals) toolSettingsState.getValue()).webSearch;
                ToolSettings toolSettings = this.toolSettings;
                boolean changed20 = composerImpl.h(toolSettings);
                Object rememberedValue21 = composerImpl.L();
                if (changed20 || rememberedValue21 == empty) {
                    rememberedValue21 = new ActionDispatcher(1, toolSettings, ToolSettings.class, "setWebSearch",
                            "setWebSearch(Z)V", 0, (byte) 25);
                    composerImpl.h0(rememberedValue21);
                }
                FunctionReferenceBase onWebSearch = (FunctionReferenceBase) rememberedValue21;
                boolean toolApprovals = ((ToolApprovals) toolSettingsState.getValue()).toolApprovals;
                boolean changed21 = composerImpl.h(toolSettings);
                Object rememberedValue22 = composerImpl.L();
                if (changed21 || rememberedValue22 == empty) {
                    rememberedValue22 = new ActionDispatcher(1, toolSettings, ToolSettings.class, "setToolApprovals",
                            "setToolApprovals(Z)V", 0, (byte) 26);
                    composerImpl.h0(rememberedValue22);
                }
                FunctionReferenceBase onToolApprovals = (FunctionReferenceBase) rememberedValue22;
                // Every SettingsAction here is keyed on the entry and navController and built from
                // those same two objects. The trailing byte, 4 to 12 and then 3, is the only
                // constructor argument that differs, so each byte must stay with the showSettings
                // parameter it feeds.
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
                // The same holds for the casts to Function1 and Function0 further down.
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
                // onClearCache is the same InitAction as clearCache above, now typed as e01 for
                // showSettings.
                e01 onClearCache = (e01) clearCache;
                // Arguments are positional and many share the types Function0 or p01, so swapping two of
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
                // This is the only return of Unit.INSTANCE, the same object used as the he1.i key
                // above.
                return unit;
            }
            // Reached when the third lookup, for ProviderSettingsViewModel, gives null; the backup
            // content above has already run this pass.
            j71.p("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            return null;
        }
        // Reached when the second lookup gives null, before any BackupViewModel exists.
        j71.p("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        return null;
    }
}
