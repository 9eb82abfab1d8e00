/*
 * Builds the sessions screen on each call. invoke resolves a ViewModelStoreOwner, obtains
 * SessionListViewModel through ut0.I and reads its uiState. It then hands status fields to
 * MainScreensKt.SessionsRefresh, and the full state with many callbacks to
 * ScopeUtils.SessionsScreen. Each callback and the route effect follow one caching pattern on the
 * l11 wrapper: composer.h on the key objects, composer.L for the cached object, and composer.h0 to
 * store a newly built one. scopeArg and changedArg are never read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

/**
 * The `sessions` destination (MainScaffold). It gets SessionListViewModel from the current store
 * owner, caches one callback per view model action in the composer, and passes them with the UI
 * state to the sessions screen. The routes ($pendingFromNotification) carry the new chat a share or
 * shortcut asks for; $initialIndex opens an existing chat.
 */
public final class SessionListContent2 implements Function4 {
    /**
     * Passed into SessionsRefresh, and captured with $initialIndex in the navigate callback, where
     * it is also one of that callback's keys.
     */
    public final NavHostController $host;
    /**
     * Captured only by the navigate callback, as one of the three objects passed to composer.h
     * before that callback is reused.
     */
    public final Function2 $initialIndex;
    /**
     * Passed unchanged to SessionsScreen, as $selectedIndex is.
     */
    public final Function0 $onPageSelected;
    /**
     * Used twice per call: its events give pendingKey, and the instance itself goes into
     * SessionRouteEffect.
     */
    public final ChatEventState $pendingFromNotification;
    public final Function0 $selectedIndex;
    /**
     * Used only by the back callback, which is keyed on it and on the back stack entry.
     */
    public final Function0 $onOpenSetup;

    /**
     * Parameter order differs from field order: selectedIndex comes before
     * pendingFromNotification.
     */
    public SessionListContent2(NavHostController host, Function2 initialIndex, Function0 onPageSelected, Function0 selectedIndex, ChatEventState pendingFromNotification, Function0 onOpenSetup) {
        this.$host = host;
        this.$initialIndex = initialIndex;
        this.$onPageSelected = onPageSelected;
        this.$selectedIndex = selectedIndex;
        this.$pendingFromNotification = pendingFromNotification;
        this.$onOpenSetup = onOpenSetup;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer realComposer = (Composer) composerArg;
        // The l11 wrapper carries all cache calls and the lookups below; the raw Composer goes to
        // collectAsState, SessionsRefresh and UiComposer.
        l11 composer = new l11(realComposer);
        ViewModelStoreOwner viewModelStoreOwner = qp1.a(composer);
        // With no owner, j71.p gets the message and invoke returns null instead of Unit.INSTANCE,
        // so nothing below runs.
        if (viewModelStoreOwner == null) {
            j71.p("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            return null;
        }
        CreationExtras extras = CloneIcons.creationExtras(viewModelStoreOwner);
        DiScope scope = ei1.a(composer);
        // The view model is looked up with the owner's store, its creation extras and the DiScope
        // from ei1.a, with null as the last argument.
        SessionListViewModel sessionListViewModel = (SessionListViewModel) ut0.I(Reflection.getOrCreateKotlinClass(SessionListViewModel.class), viewModelStoreOwner.getViewModelStore(), extras, scope, null);
        State uiState = qv0.t(sessionListViewModel.uiState, composer);
        Object pendingKey = TextBoundaryFinder.collectAsState(this.$pendingFromNotification.events, realComposer).getValue();
        boolean effectChanged = composer.h(sessionListViewModel);
        Object effect = composer.L();
        Object empty = ComposerSentinels.EMPTY;
        // This is the pattern for every cached object here. A new object is built and stored with
        // h0 when h returns true for its keys, or when L gives back ComposerSentinels.EMPTY;
        // otherwise the object from L is reused. The effect's only key is the view model.
        if (effectChanged || effect == empty) {
            effect = new SessionRouteEffect(sessionListViewModel, this.$pendingFromNotification);
            composer.h0(effect);
        }
        // The effect object is keyed only on the view model. pendingKey, the routes' current event, is
        // passed to launchedEffect separately on every call.
        he1.i((Function2) effect, composer, pendingKey);
        // isReady is true only for LoadStatus.Ready, and any other status gives false; refreshing
        // and error are passed on as read.
        boolean isReady = ((SessionListState) uiState.getValue()).status == LoadStatus.Ready;
        boolean statusFlag = ((SessionListState) uiState.getValue()).refreshing;
        String statusText = ((SessionListState) uiState.getValue()).error;
        boolean callbackChanged = composer.h(sessionListViewModel);
        Object cachedCallback = composer.L();
        // Keyed on the view model; this SessionListAction, byte 12, is the Function1 given to
        // SessionsRefresh.
        if (callbackChanged || cachedCallback == empty) {
            cachedCallback = new SessionListAction(sessionListViewModel, null, (byte) 12);
            composer.h0(cachedCallback);
        }
        Function1 statusCallback = (Function1) cachedCallback;
        NavHostController host = this.$host;
        MainScreensKt.SessionsRefresh(host, isReady, statusFlag, statusText, statusCallback, realComposer, 8);
        // A fresh read of uiState after SessionsRefresh; this full SessionListState is what
        // SessionsScreen receives.
        SessionListState state = (SessionListState) uiState.getValue();
        boolean hostChanged = composer.h(host);
        Function2 initialIndex = this.$initialIndex;
        // The non-short-circuit | makes all three h calls run on every call, even when an earlier
        // one is already true; || would skip the later ones.
        boolean navigateChanged = hostChanged | composer.h(initialIndex) | composer.h(backStackEntry);
        Object cachedNavigate = composer.L();
        if (navigateChanged || cachedNavigate == empty) {
            // SessionListAction is used in several roles here, each with its own byte: Function1
            // with 12, Function2 with 3, and Function0 with 16 and 6.
            cachedNavigate = new SessionListAction(host, initialIndex, (byte) 3);
            composer.h0(cachedNavigate);
        }
        Function2 onNavigate = (Function2) cachedNavigate;
        // The back callback captures only $onOpenSetup, yet backStackEntry is also one of its
        // keys.
        boolean backChanged = composer.h(backStackEntry) | composer.h(this.$onOpenSetup);
        Object cachedBack = composer.L();
        if (backChanged || cachedBack == empty) {
            cachedBack = new SessionListAction(this.$onOpenSetup, null, (byte) 16);
            composer.h0(cachedBack);
        }
        Function0 onNavigateBack = (Function0) cachedBack;
        boolean updateSearchChanged = composer.h(sessionListViewModel);
        Object cachedUpdateSearch = composer.L();
        if (updateSearchChanged || cachedUpdateSearch == empty) {
            // The descriptor says updateSearch takes a String and returns void, matching the
            // single argument and the Function1 cast.
            ActionDispatcher updateSearch = new ActionDispatcher(1, sessionListViewModel, SessionListViewModel.class, "updateSearch", "updateSearch(Ljava/lang/String;)V", 0, (byte) 6);
            composer.h0(updateSearch);
            cachedUpdateSearch = updateSearch;
        }
        Function1 onUpdateSearch = (Function1) cachedUpdateSearch;
        boolean actionChanged = composer.h(sessionListViewModel);
        Object cachedAction = composer.L();
        if (actionChanged || cachedAction == empty) {
            // This Function0 SessionListAction, byte 6, is the argument that follows
            // onUpdateSearch in SessionsScreen.
            cachedAction = new SessionListAction(sessionListViewModel, null, (byte) 6);
            composer.h0(cachedAction);
        }
        Function0 viewModelAction = (Function0) cachedAction;
        boolean temporaryModeChanged = composer.h(sessionListViewModel);
        Object cachedTemporaryMode = composer.L();
        if (temporaryModeChanged || cachedTemporaryMode == empty) {
            // setTemporaryMode takes a boolean, per the Z in its descriptor.
            cachedTemporaryMode = new ActionDispatcher(1, sessionListViewModel, SessionListViewModel.class, "setTemporaryMode", "setTemporaryMode(Z)V", 0, (byte) 7);
            composer.h0(cachedTemporaryMode);
        }
        Function1 onSetTemporaryMode = (Function1) cachedTemporaryMode;
        boolean renameChanged = composer.h(sessionListViewModel);
        Object cachedRename = composer.L();
        if (renameChanged || cachedRename == empty) {
            // rename takes a SessionSummary and then a String, so the Function2 must be called
            // with the arguments in that order.
            TwoArgReference rename = new TwoArgReference(2, sessionListViewModel, SessionListViewModel.class, "rename",
                    "rename(Ldev/opencode/android/model/SessionSummary;Ljava/lang/String;)V", 0, (byte) 3);
            composer.h0(rename);
            cachedRename = rename;
        }
        Function2 onRename = (Function2) cachedRename;
        boolean deleteChanged = composer.h(sessionListViewModel);
        Object cachedDelete = composer.L();
        if (deleteChanged || cachedDelete == empty) {
            // Within this method each class uses each byte once: ActionDispatcher uses 1 to 8,
            // NoArgReference 1 to 3, and TwoArgReference 0 to 3.
            ActionDispatcher delete = new ActionDispatcher(1, sessionListViewModel, SessionListViewModel.class, "delete", "delete(Ldev/opencode/android/model/SessionSummary;)V", 0,
                    (byte) 8);
            composer.h0(delete);
            cachedDelete = delete;
        }
        Function1 onDelete = (Function1) cachedDelete;
        boolean loadChanged = composer.h(sessionListViewModel);
        Object cachedLoad = composer.L();
        if (loadChanged || cachedLoad == empty) {
            // NoArgReference takes 0 for no-argument methods and is cast to Function0. ActionDispatcher
            // takes 1 and is cast to Function1, and TwoArgReference takes 2 and is cast to Function2.
            // Keep the count, descriptor and cast in step.
            NoArgReference load = new NoArgReference(0, sessionListViewModel, SessionListViewModel.class, "load", "load()V", 0, (byte) 1);
            composer.h0(load);
            cachedLoad = load;
        }
        Function0 onLoad = (Function0) cachedLoad;
        boolean clearMessageChanged = composer.h(sessionListViewModel);
        Object cachedClearMessage = composer.L();
        if (clearMessageChanged || cachedClearMessage == empty) {
            // clearMessage and consumeNavigation, like load, take nothing and return void.
            NoArgReference clearMessage = new NoArgReference(0, sessionListViewModel, SessionListViewModel.class, "clearMessage", "clearMessage()V", 0, (byte) 2);
            composer.h0(clearMessage);
            cachedClearMessage = clearMessage;
        }
        Function0 onClearMessage = (Function0) cachedClearMessage;
        boolean consumeNavigationChanged = composer.h(sessionListViewModel);
        Object cachedConsumeNavigation = composer.L();
        if (consumeNavigationChanged || cachedConsumeNavigation == empty) {
            NoArgReference consumeNavigation = new NoArgReference(0, sessionListViewModel, SessionListViewModel.class, "consumeNavigation", "consumeNavigation()V", 0, (byte) 3);
            composer.h0(consumeNavigation);
            cachedConsumeNavigation = consumeNavigation;
        }
        Function0 onConsumeNavigation = (Function0) cachedConsumeNavigation;
        boolean togglePinChanged = composer.h(sessionListViewModel);
        Object cachedTogglePin = composer.L();
        if (togglePinChanged || cachedTogglePin == empty) {
            ActionDispatcher togglePin = new ActionDispatcher(1, sessionListViewModel, SessionListViewModel.class, "togglePin", "togglePin(Ldev/opencode/android/model/SessionSummary;)V", 0,
                    (byte) 1);
            composer.h0(togglePin);
            cachedTogglePin = togglePin;
        }
        Function1 onTogglePin = (Function1) cachedTogglePin;
        boolean setFilterChanged = composer.h(sessionListViewModel);
        Object cachedSetFilter = composer.L();
        if (setFilterChanged || cachedSetFilter == empty) {
            ActionDispatcher setFilter = new ActionDispatcher(1, sessionListViewModel, SessionListViewModel.class, "setFilter", "setFilter(Ldev/opencode/android/sessions/SessionFilter;)V",
                    0, (byte) 2);
            composer.h0(setFilter);
            cachedSetFilter = setFilter;
        }
        Function1 onSetFilter = (Function1) cachedSetFilter;
        boolean selectProjectChanged = composer.h(sessionListViewModel);
        Object cachedSelectProject = composer.L();
        if (selectProjectChanged || cachedSelectProject == empty) {
            ActionDispatcher selectProject = new ActionDispatcher(1, sessionListViewModel, SessionListViewModel.class, "selectProject", "selectProject(Ljava/lang/String;)V", 0, (byte) 3);
            composer.h0(selectProject);
            cachedSelectProject = selectProject;
        }
        Function1 onSelectProject = (Function1) cachedSelectProject;
        boolean createProjectChanged = composer.h(sessionListViewModel);
        Object cachedCreateProject = composer.L();
        if (createProjectChanged || cachedCreateProject == empty) {
            // createProject takes a String and then a SessionSummary, the reverse of
            // moveToProject's order below.
            TwoArgReference createProject = new TwoArgReference(2, sessionListViewModel, SessionListViewModel.class, "createProject",
                    "createProject(Ljava/lang/String;Ldev/opencode/android/model/SessionSummary;)V", 0, (byte) 0);
            composer.h0(createProject);
            cachedCreateProject = createProject;
        }
        Function2 onCreateProject = (Function2) cachedCreateProject;
        boolean renameProjectChanged = composer.h(sessionListViewModel);
        Object cachedRenameProject = composer.L();
        if (renameProjectChanged || cachedRenameProject == empty) {
            TwoArgReference renameProject = new TwoArgReference(2, sessionListViewModel, SessionListViewModel.class, "renameProject",
                    "renameProject(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 1);
            composer.h0(renameProject);
            cachedRenameProject = renameProject;
        }
        Function2 onRenameProject = (Function2) cachedRenameProject;
        boolean deleteProjectChanged = composer.h(sessionListViewModel);
        Object cachedDeleteProject = composer.L();
        if (deleteProjectChanged || cachedDeleteProject == empty) {
            ActionDispatcher deleteProject = new ActionDispatcher(1, sessionListViewModel, SessionListViewModel.class, "deleteProject", "deleteProject(Ljava/lang/String;)V", 0, (byte) 4);
            composer.h0(deleteProject);
            cachedDeleteProject = deleteProject;
        }
        Function1 onDeleteProject = (Function1) cachedDeleteProject;
        boolean moveToProjectChanged = composer.h(sessionListViewModel);
        Object cachedMoveToProject = composer.L();
        if (moveToProjectChanged || cachedMoveToProject == empty) {
            TwoArgReference moveToProject = new TwoArgReference(2, sessionListViewModel, SessionListViewModel.class, "moveToProject",
                    "moveToProject(Ldev/opencode/android/model/SessionSummary;Ljava/lang/String;)V", 0, (byte) 2);
            composer.h0(moveToProject);
            cachedMoveToProject = moveToProject;
        }
        Function2 onMoveToProject = (Function2) cachedMoveToProject;
        boolean toggleArchiveChanged = composer.h(sessionListViewModel);
        Object cachedToggleArchive = composer.L();
        if (toggleArchiveChanged || cachedToggleArchive == empty) {
            ActionDispatcher toggleArchive = new ActionDispatcher(1, sessionListViewModel, SessionListViewModel.class, "toggleArchive",
                    "toggleArchive(Ldev/opencode/android/model/SessionSummary;)V", 0, (byte) 5);
            composer.h0(toggleArchive);
            cachedToggleArchive = toggleArchive;
        }
        Function1 onToggleArchive = (Function1) cachedToggleArchive;
        // Arguments come in this order: state, onNavigate, onNavigateBack, $onPageSelected,
        // $selectedIndex, then the view model callbacks in the order they were built above. The
        // list ends with the UiComposer over realComposer and a trailing 0.
        ScopeUtils.SessionsScreen(state, onNavigate, onNavigateBack, this.$onPageSelected, this.$selectedIndex, onUpdateSearch, viewModelAction, onSetTemporaryMode, onRename, onDelete, onLoad, onClearMessage, onConsumeNavigation, onTogglePin, onSetFilter, onSelectProject, onCreateProject, onRenameProject, onDeleteProject, onMoveToProject, onToggleArchive, new UiComposer(realComposer), 0);
        return Unit.INSTANCE;
    }
}
