package unnamed;

/**
 * Content for one back stack entry. It gets SessionListViewModel from the current store owner,
 * caches one callback per view model action in the composer, and passes them with the UI state to
 * ar.k.
 */
public final class SessionListContent2 implements v01 {
    public final bh2 $host;
    public final o32 $initialIndex;
    public final e01 $onPageSelected;
    public final gd3 $pendingFromNotification;
    public final e01 $selectedIndex;

    public SessionListContent2(bh2 host, o32 initialIndex, e01 onPageSelected, e01 selectedIndex, gd3 pendingFromNotification) {
        this.$host = host;
        this.$initialIndex = initialIndex;
        this.$onPageSelected = onPageSelected;
        this.$selectedIndex = selectedIndex;
        this.$pendingFromNotification = pendingFromNotification;
    }

    @Override
    public final Object p(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        t22 backStackEntry = (t22) entryArg;
        l11 composer = (l11) composerArg;
        vw3 viewModelStoreOwner = qp1.a(composer);
        // Without a store owner the view model cannot be obtained, so the method returns null
        // before any cached value is read from or stored in the composer.
        if (viewModelStoreOwner == null) {
            j71.p("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            return null;
        }
        pc0 extras = d31.i(viewModelStoreOwner);
        hy2 scope = ei1.a(composer);
        SessionListViewModel sessionListViewModel = (SessionListViewModel) ut0.I(pr2.a(SessionListViewModel.class), viewModelStoreOwner.f(), extras, scope, null);
        gd3 uiState = qv0.t(sessionListViewModel.k, composer);
        Integer pendingKey = t04.F(this.$pendingFromNotification);
        // Every cached value below has the same shape. When a key check is true or L() returned
        // `empty`, the value is rebuilt and stored with h0; otherwise the stored object is reused.
        // Keep each L() read directly followed by its own check and store.
        boolean effectChanged = composer.h(sessionListViewModel);
        Object effect = composer.L();
        ya empty = s60.a;
        if (effectChanged || effect == empty) {
            effect = new vj(sessionListViewModel, null, (byte) 0);
            composer.h0(effect);
        }
        // The effect object is keyed only on the view model. pendingKey, taken from
        // $pendingFromNotification, is passed to he1.i separately on every call.
        he1.i((t01) effect, composer, pendingKey);
        // This is true only when the state's f is l43.Ready; any other value, including null,
        // gives false.
        boolean isReady = ((e73) uiState.getValue()).f == l43.Ready;
        boolean statusFlag = ((e73) uiState.getValue()).g;
        String statusText = ((e73) uiState.getValue()).h;
        boolean callbackChanged = composer.h(sessionListViewModel);
        Object cachedCallback = composer.L();
        if (callbackChanged || cachedCallback == empty) {
            cachedCallback = new o(sessionListViewModel, (byte) 12);
            composer.h0(cachedCallback);
        }
        p01 statusCallback = (p01) cachedCallback;
        bh2 host = this.$host;
        qv0.p(host, isReady, statusFlag, statusText, statusCallback, composer, 8);
        e73 state = (e73) uiState.getValue();
        boolean hostChanged = composer.h(host);
        o32 initialIndex = this.$initialIndex;
        // The single | evaluates all three checks every time. With ||, a true host check would
        // skip the two later calls to h.
        boolean navigateChanged = hostChanged | composer.h(initialIndex) | composer.h(backStackEntry);
        Object cachedNavigate = composer.L();
        if (navigateChanged || cachedNavigate == empty) {
            // This is rebuilt when any of the three checks is true, so it is built from the
            // current host, initialIndex and backStackEntry.
            cachedNavigate = new w70(host, initialIndex, backStackEntry, (byte) 3);
            composer.h0(cachedNavigate);
        }
        t01 onNavigate = (t01) cachedNavigate;
        // This uses the same non-short-circuit | as above, keyed on backStackEntry and
        // initialIndex but not on host.
        boolean backChanged = composer.h(backStackEntry) | composer.h(initialIndex);
        Object cachedBack = composer.L();
        if (backChanged || cachedBack == empty) {
            cachedBack = new oj(backStackEntry, initialIndex, (byte) 16);
            composer.h0(cachedBack);
        }
        e01 onNavigateBack = (e01) cachedBack;
        boolean updateSearchChanged = composer.h(sessionListViewModel);
        Object cachedUpdateSearch = composer.L();
        if (updateSearchChanged || cachedUpdateSearch == empty) {
            // The leading 1 matches the single String parameter in the descriptor. Keep the name
            // and descriptor in step with updateSearch on SessionListViewModel if that method
            // changes.
            g updateSearch = new g(1, sessionListViewModel, SessionListViewModel.class, "updateSearch", "updateSearch(Ljava/lang/String;)V", 0, (byte) 6);
            composer.h0(updateSearch);
            cachedUpdateSearch = updateSearch;
        }
        p01 onUpdateSearch = (p01) cachedUpdateSearch;
        boolean actionChanged = composer.h(sessionListViewModel);
        Object cachedAction = composer.L();
        if (actionChanged || cachedAction == empty) {
            cachedAction = new l4(sessionListViewModel, (byte) 6);
            composer.h0(cachedAction);
        }
        e01 viewModelAction = (e01) cachedAction;
        boolean temporaryModeChanged = composer.h(sessionListViewModel);
        Object cachedTemporaryMode = composer.L();
        if (temporaryModeChanged || cachedTemporaryMode == empty) {
            cachedTemporaryMode = new g(1, sessionListViewModel, SessionListViewModel.class, "setTemporaryMode", "setTemporaryMode(Z)V", 0, (byte) 7);
            composer.h0(cachedTemporaryMode);
        }
        p01 onSetTemporaryMode = (p01) cachedTemporaryMode;
        boolean renameChanged = composer.h(sessionListViewModel);
        Object cachedRename = composer.L();
        if (renameChanged || cachedRename == empty) {
            // The descriptor takes a SessionSummary first and a String second, and the leading 2
            // matches that count.
            wj rename = new wj(2, sessionListViewModel, SessionListViewModel.class, "rename",
                    "rename(Ldev/opencode/android/model/SessionSummary;Ljava/lang/String;)V", 0, (byte) 3);
            composer.h0(rename);
            cachedRename = rename;
        }
        t01 onRename = (t01) cachedRename;
        boolean deleteChanged = composer.h(sessionListViewModel);
        Object cachedDelete = composer.L();
        if (deleteChanged || cachedDelete == empty) {
            g delete = new g(1, sessionListViewModel, SessionListViewModel.class, "delete", "delete(Ldev/opencode/android/model/SessionSummary;)V", 0,
                    (byte) 8);
            composer.h0(delete);
            cachedDelete = delete;
        }
        p01 onDelete = (p01) cachedDelete;
        boolean loadChanged = composer.h(sessionListViewModel);
        Object cachedLoad = composer.L();
        if (loadChanged || cachedLoad == empty) {
            // w8 takes 0 for no-argument methods and is cast to e01. g takes 1 and is cast to p01,
            // and wj takes 2 and is cast to t01. Keep the count, descriptor and cast in step.
            w8 load = new w8(0, sessionListViewModel, SessionListViewModel.class, "load", "load()V", 0, (byte) 1);
            composer.h0(load);
            cachedLoad = load;
        }
        e01 onLoad = (e01) cachedLoad;
        boolean clearMessageChanged = composer.h(sessionListViewModel);
        Object cachedClearMessage = composer.L();
        if (clearMessageChanged || cachedClearMessage == empty) {
            w8 clearMessage = new w8(0, sessionListViewModel, SessionListViewModel.class, "clearMessage", "clearMessage()V", 0, (byte) 2);
            composer.h0(clearMessage);
            cachedClearMessage = clearMessage;
        }
        e01 onClearMessage = (e01) cachedClearMessage;
        boolean consumeNavigationChanged = composer.h(sessionListViewModel);
        Object cachedConsumeNavigation = composer.L();
        if (consumeNavigationChanged || cachedConsumeNavigation == empty) {
            w8 consumeNavigation = new w8(0, sessionListViewModel, SessionListViewModel.class, "consumeNavigation", "consumeNavigation()V", 0, (byte) 3);
            composer.h0(consumeNavigation);
            cachedConsumeNavigation = consumeNavigation;
        }
        e01 onConsumeNavigation = (e01) cachedConsumeNavigation;
        boolean togglePinChanged = composer.h(sessionListViewModel);
        Object cachedTogglePin = composer.L();
        if (togglePinChanged || cachedTogglePin == empty) {
            g togglePin = new g(1, sessionListViewModel, SessionListViewModel.class, "togglePin", "togglePin(Ldev/opencode/android/model/SessionSummary;)V", 0,
                    (byte) 1);
            composer.h0(togglePin);
            cachedTogglePin = togglePin;
        }
        p01 onTogglePin = (p01) cachedTogglePin;
        boolean setFilterChanged = composer.h(sessionListViewModel);
        Object cachedSetFilter = composer.L();
        if (setFilterChanged || cachedSetFilter == empty) {
            g setFilter = new g(1, sessionListViewModel, SessionListViewModel.class, "setFilter", "setFilter(Ldev/opencode/android/sessions/SessionFilter;)V",
                    0, (byte) 2);
            composer.h0(setFilter);
            cachedSetFilter = setFilter;
        }
        p01 onSetFilter = (p01) cachedSetFilter;
        boolean selectProjectChanged = composer.h(sessionListViewModel);
        Object cachedSelectProject = composer.L();
        if (selectProjectChanged || cachedSelectProject == empty) {
            g selectProject = new g(1, sessionListViewModel, SessionListViewModel.class, "selectProject", "selectProject(Ljava/lang/String;)V", 0, (byte) 3);
            composer.h0(selectProject);
            cachedSelectProject = selectProject;
        }
        p01 onSelectProject = (p01) cachedSelectProject;
        boolean createProjectChanged = composer.h(sessionListViewModel);
        Object cachedCreateProject = composer.L();
        if (createProjectChanged || cachedCreateProject == empty) {
            // Unlike rename and moveToProject, the descriptor puts the String first and the
            // SessionSummary second.
            wj createProject = new wj(2, sessionListViewModel, SessionListViewModel.class, "createProject",
                    "createProject(Ljava/lang/String;Ldev/opencode/android/model/SessionSummary;)V", 0, (byte) 0);
            composer.h0(createProject);
            cachedCreateProject = createProject;
        }
        t01 onCreateProject = (t01) cachedCreateProject;
        boolean renameProjectChanged = composer.h(sessionListViewModel);
        Object cachedRenameProject = composer.L();
        if (renameProjectChanged || cachedRenameProject == empty) {
            wj renameProject = new wj(2, sessionListViewModel, SessionListViewModel.class, "renameProject",
                    "renameProject(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 1);
            composer.h0(renameProject);
            cachedRenameProject = renameProject;
        }
        t01 onRenameProject = (t01) cachedRenameProject;
        boolean deleteProjectChanged = composer.h(sessionListViewModel);
        Object cachedDeleteProject = composer.L();
        if (deleteProjectChanged || cachedDeleteProject == empty) {
            g deleteProject = new g(1, sessionListViewModel, SessionListViewModel.class, "deleteProject", "deleteProject(Ljava/lang/String;)V", 0, (byte) 4);
            composer.h0(deleteProject);
            cachedDeleteProject = deleteProject;
        }
        p01 onDeleteProject = (p01) cachedDeleteProject;
        boolean moveToProjectChanged = composer.h(sessionListViewModel);
        Object cachedMoveToProject = composer.L();
        if (moveToProjectChanged || cachedMoveToProject == empty) {
            wj moveToProject = new wj(2, sessionListViewModel, SessionListViewModel.class, "moveToProject",
                    "moveToProject(Ldev/opencode/android/model/SessionSummary;Ljava/lang/String;)V", 0, (byte) 2);
            composer.h0(moveToProject);
            cachedMoveToProject = moveToProject;
        }
        t01 onMoveToProject = (t01) cachedMoveToProject;
        boolean toggleArchiveChanged = composer.h(sessionListViewModel);
        Object cachedToggleArchive = composer.L();
        if (toggleArchiveChanged || cachedToggleArchive == empty) {
            g toggleArchive = new g(1, sessionListViewModel, SessionListViewModel.class, "toggleArchive",
                    "toggleArchive(Ldev/opencode/android/model/SessionSummary;)V", 0, (byte) 5);
            composer.h0(toggleArchive);
            cachedToggleArchive = toggleArchive;
        }
        p01 onToggleArchive = (p01) cachedToggleArchive;
        // These arguments are positional: 20 callbacks follow state. Several share a type, so a
        // swap would still compile. $onPageSelected and $selectedIndex pass through from the
        // constructor without caching.
        ar.k(state, onNavigate, onNavigateBack, this.$onPageSelected, this.$selectedIndex, onUpdateSearch, viewModelAction, onSetTemporaryMode, onRename, onDelete, onLoad, onClearMessage, onConsumeNavigation, onTogglePin, onSetFilter, onSelectProject, onCreateProject, onRenameProject, onDeleteProject, onMoveToProject, onToggleArchive, composer, 0);
        return jt3.a;
    }
}
