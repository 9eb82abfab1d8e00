/*
 * Keeps the session list screen's state in one MutableStateFlow and exposes it read-only as
 * uiState. The constructor seeds that state from the server state, then starts five coroutines in
 * the ViewModel scope: three SessionLoadLambda kinds and collectors over the event source and the
 * project store. State edits go through compare-and-set loops on mutableState; rename, delete and
 * the other session actions launch coroutines; createProject and renameProject rebuild the project
 * list and save it through ProjectStore. loadJob lets a new load cancel the one before it.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import dev.opencode.android.repository.ChatRepository;
import dev.opencode.android.repository.EventRepository;
import dev.opencode.android.repository.ModelSelectionRepository;
import dev.opencode.android.sessions.ProjectStore;
import dev.opencode.android.sessions.SessionFilter;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SessionListViewModel extends ViewModel {
    private static final SessionListCompanion Companion = new SessionListCompanion();
    public final SessionRepository repository;
    public final ChatRepository sessionRepository;
    public final ModelSelectionRepository preferences;
    public final PinStore navigator;
    public final ServerEventSink settings;
    public final SessionPreviewStore dataSource;
    public final EventRepository eventSource;
    public final ProjectStore sessionManager;
    public final MutableStateFlow mutableState;
    public final StateFlow uiState;
    public Job loadJob;
    public Job sendJob;

    public SessionListViewModel(SessionRepository repository, ChatRepository chatRepository, ModelSelectionRepository userPreferences, PinStore navigator, ServerEventSink serverEventSink, SessionPreviewStore sessionPreviewStore, EventRepository eventSource, ProjectStore projectStore) {
        this.repository = repository;
        this.sessionRepository = chatRepository;
        this.preferences = userPreferences;
        this.navigator = navigator;
        this.settings = serverEventSink;
        this.dataSource = sessionPreviewStore;
        this.eventSource = eventSource;
        this.sessionManager = projectStore;
        // The initial load status is mapped from the server state's current value, so the first
        // state already reflects the connection.
        LoadStatus loadStatus = MapUtils.toLoadStatus((ServerState) serverEventSink.state.getValue());
        SessionFilter sessionFilter = SessionFilter.ALL;
        EmptyList emptyList = EmptyList.INSTANCE;
        java.util.Map emptyMap = EmptyMap.INSTANCE;
        // Starts with filter ALL, an empty search string and empty lists and maps.
        MutableStateFlow initialState = MutableStateFlowFactory.create(new SessionListState(true, emptyList, "", null, emptyList, loadStatus, false, null, null, null, false, emptyMap, emptyMap, sessionFilter, false, emptyList, null));
        this.mutableState = initialState;
        this.uiState = CoroutineScopeExt.asStateFlow(initialState);
        // Launched only after mutableState and uiState are assigned, since these coroutines may
        // read or update them as soon as they run.
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionLoadLambda(this, null, (byte) 0), 3);
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionLoadLambda(this, null, (byte) 1), 3);
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SourceCollector(eventSource, this, null, (byte) 18), 3);
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SourceCollector(projectStore, this, null, (byte) 19), 3);
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionLoadLambda(this, null, (byte) 2), 3);
    }

    /**
     * Falls back to the simple class name when the message is null or blank: an IOException with
     * message "  " yields "IOException"; with "timeout" it yields "timeout".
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
        MutableStateFlow stateFlow = this.mutableState;
        // A refresh already in progress makes this call return at once, before touching state or
        // launching anything.
        if (((SessionListState) stateFlow.getValue()).refreshing) {
            return;
        }
        Object value;
        // The loop retries when another writer changed the state between getValue and
        // compareAndSet, so no concurrent update is lost.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, SessionListState.copy$default((SessionListState) value, false, null, null, null, null, null, true, null, null, null, false, null, null, null, false, null, null, 130879)));
        // The search query is read after the update, so the refresh coroutine gets the query
        // current at launch along with force.
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new RefreshSessionsLambda(this, force, ((SessionListState) stateFlow.getValue()).searchQuery, null), 3);
    }

    public final void loadSessions() {
        Job job = this.loadJob;
        // The previous load is asked to cancel, with no cause, before the new one is launched, so
        // loadJob always refers to the latest launch.
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionReloadLambda(this, null), 3);
    }

    /** Shows the chats of one project (null: every chat), with the filter back on ALL. */
    public final void selectProject(String q) {
        MutableStateFlow stateFlow = this.mutableState;
        // Read before the loop because the update puts the filter back on ALL; leaving ARCHIVED
        // calls for a fresh load, so loadSessions runs after the update.
        boolean wasArchived = ((SessionListState) stateFlow.getValue()).filter == SessionFilter.ARCHIVED;
        Object value;
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, SessionListState.copy$default((SessionListState) value, false, null, null, null, null, null, false, null, null, null, false, null, null, SessionFilter.ALL, false, null, q, 57343)));
        if (wasArchived) {
            loadSessions();
        }
    }

    /**
     * Same as loadSessions: any earlier load is cancelled first.
     */
    public final void load() {
        loadSessions();
    }

    /**
     * rename, delete, createChat, toggleArchive and setDefaultModel each launch a SessionListTask
     * with its own kind (0, 1, 2, 4, 5) and return at once; the work and any state change happen
     * in that task.
     */
    public final void rename(SessionSummary session, String title) {
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionListTask(this, session, title, (byte) 0), 3);
    }

    public final void delete(SessionSummary session) {
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionListTask(this, session, null, (byte) 1), 3);
    }

    /** Starts a new chat (a temporary one while temporary mode is on); navigateTo then names it. */
    public final void createChat() {
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionListTask(this, null, null, (byte) 2), 3);
    }

    public final void toggleArchive(SessionSummary session) {
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionListTask(this, session, null, (byte) 4), 3);
    }

    public final void setDefaultModel(dev.opencode.android.model.ModelSummary model) {
        RuntimeSupport.launch$default(ViewModelScopes.of(this), null, null, new SessionListTask(this, model, null, (byte) 5), 3);
    }

    /** In temporary mode new chats are temporary ones. */
    public final void setTemporaryMode(boolean enabled) {
        // Same retry loop as refresh, carrying enabled into the copy.
        Object value;
        do {
            value = mutableState.getValue();
        } while (!mutableState.compareAndSet(value, SessionListState.copy$default((SessionListState) value, false, null, null, null, null, null, false, null, null, null, enabled, null, null, null, false, null, null, 130047)));
    }

    /** navigateTo is a one-shot signal: the screen clears it once it has opened the chat. */
    public final void consumeNavigation() {
        Object value;
        do {
            value = mutableState.getValue();
        } while (!mutableState.compareAndSet(value, SessionListState.copy$default((SessionListState) value, false, null, null, null, null, null, false, null, null, null, false, null, null, null, false, null, null, 130559)));
    }

    public final void clearMessage() {
        Object value;
        do {
            value = mutableState.getValue();
        } while (!mutableState.compareAndSet(value, SessionListState.copy$default((SessionListState) value, false, null, null, null, null, null, false, null, null, null, false, null, null, null, false, null, null, 130687)));
    }

    /** A new project, holding the given chat when there is one. */
    public final void createProject(String name, SessionSummary session) {
        // A mutable copy of the current projects, so the flow's list is not changed in place; the
        // new project goes at the end.
        java.util.ArrayList projects = new java.util.ArrayList((java.util.List) sessionManager.projectsFlow.getValue());
        // The id comes from a random UUID and the creation time from System.currentTimeMillis; the
        // chat list holds session.id when a session is given and is empty otherwise.
        projects.add(new dev.opencode.android.sessions.ChatProject(java.util.UUID.randomUUID().toString(), name, System.currentTimeMillis(), session == null ? EmptyList.INSTANCE : java.util.Collections.singletonList(session.id)));
        sessionManager.saveProjects(projects);
        if (session != null) {
            // Runs after saveProjects, using the id of the project just appended as the last
            // element.
            sessionManager.assignSession(session.id, ((dev.opencode.android.sessions.ChatProject) projects.get(projects.size() - 1)).projectId);
        }
    }

    public final void renameProject(String projectId, String name) {
        java.util.ArrayList projects = new java.util.ArrayList();
        // Rebuilds the list in order, swapping in a copy made with the new name for each project
        // whose id matches; with no match the same projects are saved again.
        for (Object project : (java.util.List) sessionManager.projectsFlow.getValue()) {
            dev.opencode.android.sessions.ChatProject chatProject = (dev.opencode.android.sessions.ChatProject) project;
            projects.add(chatProject.projectId.equals(projectId) ? dev.opencode.android.sessions.ChatProject.copy$default(chatProject, name, null, 8) : chatProject);
        }
        sessionManager.saveProjects(projects);
    }

    /** Moves the chat into the project (out of every other one); a null project takes it out of all. */
    public final void moveToProject(SessionSummary session, String projectId) {
        sessionManager.assignSession(session.id, projectId);
    }
}
