package unnamed;

import dev.opencode.android.repository.ChatRepository;
import dev.opencode.android.sessions.ProjectStore;

/**
 * Keeps state in mutableState and exposes it read-only as uiState. The constructor launches five
 * collectors in the view-model scope.
 */
public final class SessionListViewModel extends BaseViewModel {
    private static final SessionListCompanion Companion = new SessionListCompanion();
    public final SessionRepository repository;
    public final ChatRepository sessionRepository;
    public final UserPreferences preferences;
    public final Navigator navigator;
    public final ServerEventSink settings;
    public final SessionPreviewStore dataSource;
    public final EventSource eventSource;
    public final ProjectStore sessionManager;
    public final MutableStateFlowImpl mutableState;
    public final StateFlowAdapter uiState;
    public CancellableJob loadJob;
    public CancellableJob sendJob;

    public SessionListViewModel(SessionRepository repository, ChatRepository chatRepository, UserPreferences userPreferences, Navigator navigator, ServerEventSink serverEventSink, SessionPreviewStore sessionPreviewStore, EventSource eventSource, ProjectStore projectStore) {
        this.repository = repository;
        this.sessionRepository = chatRepository;
        this.preferences = userPreferences;
        this.navigator = navigator;
        this.settings = serverEventSink;
        this.dataSource = sessionPreviewStore;
        this.eventSource = eventSource;
        this.sessionManager = projectStore;
        LoadStatus loadStatus = MapUtils.toLoadStatus((ServerEvent) serverEventSink.connection.status.getValue());
        SessionFilter sessionFilter = SessionFilter.ALL;
        EmptyList emptyList = EmptyList.INSTANCE;
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        // The initial status comes from the current connection status, so the first state already
        // reflects it.
        MutableStateFlowImpl initialState = MutableStateFlowFactory.create(new SessionListState(true, emptyList, "", null, emptyList, loadStatus, false, null, null, null, false, emptyMap, emptyMap, sessionFilter, false, emptyList, null));
        this.mutableState = initialState;
        this.uiState = CoroutineScopeExt.asStateFlow(initialState);
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionLoadLambda(this, null, (byte) 0), 3);
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionLoadLambda(this, null, (byte) 1), 3);
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SourceCollector(eventSource, this, null, (byte) 18), 3);
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SourceCollector(projectStore, this, null, (byte) 19), 3);
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionLoadLambda(this, null, (byte) 2), 3);
    }

    /**
     * Returns the message when it is non-blank, otherwise the simple class name. For example, an
     * IOException with message " " yields "IOException".
     */
    public static String errorMessage(Throwable th) {
        String message = th.getMessage();
        if (message != null) {
            if (StringUtils2.isBlank(message)) {
                message = null;
            }
            if (message != null) {
                return message;
            }
        }
        return th.getClass().getSimpleName();
    }

    public final void refresh(boolean force) {
        MutableStateFlowImpl stateFlow = this.mutableState;
        // A refresh already in progress makes this call do nothing.
        if (((SessionListState) stateFlow.getValue()).refreshing) {
            return;
        }
        Object value;
        // Compare-and-set loop that retries until the update lands without overwriting a
        // concurrent change.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, SessionListState.copy$default((SessionListState) value, false, null, null, null, null, null, true, null, null, null, false, null, null, null, false, null, null, 130879)));
        // The query is read after the update, so the refresh uses the query current at launch.
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new RefreshSessionsLambda(this, force, ((SessionListState) stateFlow.getValue()).searchQuery, null), 3);
    }

    public final void loadSessions() {
        // Cancels the previous load, so only the latest launched load keeps running.
        JobHandle job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionReloadLambda(this, null), 3);
    }

    public final void setSearchQuery(String q) {
        MutableStateFlowImpl stateFlow = this.mutableState;
        // Read before the update, because the update resets the filter to ALL. Leaving ARCHIVED
        // triggers a reload.
        boolean wasArchived = ((SessionListState) stateFlow.getValue()).filter == SessionFilter.ARCHIVED;
        Object value;
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, SessionListState.copy$default((SessionListState) value, false, null, null, null, null, null, false, null, null, null, false, null, null, SessionFilter.ALL, false, null, q, 57343)));
        if (wasArchived) {
            loadSessions();
        }
    }
}
