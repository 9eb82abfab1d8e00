/*
 * Fills a lazy list for the session screen in a fixed order: status banners, the filter bar, a
 * project header, then exactly one of an empty, loading or per-header session section. Each entry
 * goes to LazyListScope.a with a string key and its content wrapped in SettingsOptions; session
 * rows go through scope.items with key and type lambdas over each header's sessions. All inputs
 * are captured in the constructor and only read here, so invoking it again with the same state
 * adds the same entries.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import dev.opencode.android.sessions.ChatProject;
import dev.opencode.android.sessions.SessionFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Map;

public final class SessionListContent implements Function1 {
    public final SessionListState state;
    public final List groups;
    public final boolean hasMoreSessions;
    public final ChatProject project;
    public final List headers;
    public final Function0 onServerAction;
    public final Function0 onErrorAction;
    public final Function0 onMessageAction;
    public final Function0 onModelClick;
    public final MutableState temporaryState;
    public final Function1 onSearchChange;
    public final Function1 searchField;
    public final MutableState searchQuery;
    public final Function0 onEmptyAction;
    public final Map filterStates;
    public final Function2 rowContent;
    public final Function1 onSessionClick;
    public final Function1 onSessionLongClick;
    public final ListScrollState lazyListState;
    public final Map expandedHeaders;
    public final MutableState previewState;
    public final MutableState sessionStates;
    public final MutableState sessionTitles;

    /**
     * Stores every argument as given; the lists and maps are not copied, so later changes to them
     * show in the next invoke.
     */
    public SessionListContent(SessionListState state, List groups, boolean hasMoreSessions, ChatProject chatProject, List headers, Function0 onServerAction, Function0 onErrorAction, Function0 onMessageAction, Function0 onModelClick, MutableState temporaryState, Function1 onSearchChange, Function1 searchField, MutableState searchQuery, Function0 onEmptyAction, Map filterStates, Function2 rowContent, Function1 onSessionClick, Function1 onSessionLongClick, ListScrollState lazyListState, Map expandedHeaders, MutableState previewState, MutableState sessionStates, MutableState sessionTitles) {
        this.state = state;
        this.groups = groups;
        this.hasMoreSessions = hasMoreSessions;
        this.project = chatProject;
        this.headers = headers;
        this.onServerAction = onServerAction;
        this.onErrorAction = onErrorAction;
        this.onMessageAction = onMessageAction;
        this.onModelClick = onModelClick;
        this.temporaryState = temporaryState;
        this.onSearchChange = onSearchChange;
        this.searchField = searchField;
        this.searchQuery = searchQuery;
        this.onEmptyAction = onEmptyAction;
        this.filterStates = filterStates;
        this.rowContent = rowContent;
        this.onSessionClick = onSessionClick;
        this.onSessionLongClick = onSessionLongClick;
        this.lazyListState = lazyListState;
        this.expandedHeaders = expandedHeaders;
        this.previewState = previewState;
        this.sessionStates = sessionStates;
        this.sessionTitles = sessionTitles;
    }

    @Override
    public final Object invoke(Object arg) {
        LazyListScope scope = (LazyListScope) arg;
        scope.getClass();
        SessionListState sessionListState = this.state;
        boolean notReady = sessionListState.status != LoadStatus.Ready;
        SessionFilter sessionFilter = sessionListState.filter;
        List groups = this.groups;
        Function0 onServerAction = this.onServerAction;
        // With no groups the server status is shown by the "empty-server" entry below instead, so
        // "banner-server" and that placeholder never appear together.
        if (notReady && !groups.isEmpty()) {
            LazyListScope.a(scope, "banner-server", new SettingsOptions(1308392311, true, new SessionBannerContent((byte) 0, onServerAction, sessionListState)), 2);
        }
        if (sessionListState.error != null) {
            LazyListScope.a(scope, "banner-error", new SettingsOptions(1730355424, true, new SessionBannerContent((byte) 4, this.onErrorAction, sessionListState)), 2);
        }
        if (sessionListState.message != null) {
            LazyListScope.a(scope, "banner-message", new SettingsOptions(-2052533761, true, new SessionBannerContent((byte) 5, this.onMessageAction, sessionListState)), 2);
        }
        // The model banner needs Ready, so it never sits beside the server banner, which needs a
        // status other than Ready.
        if (sessionListState.modelMissing && sessionListState.status == LoadStatus.Ready) {
            LazyListScope.a(scope, "banner-model", new SettingsOptions(-1540455650, true, new ModelBannerContent(this.onModelClick, (byte) 9)), 2);
        }
        if (sessionListState.temporary) {
            State temporaryState = this.temporaryState;
            // The temporary banner shows only while temporaryState holds false; the LambdaHolder
            // receives that same state.
            if (!((Boolean) temporaryState.getValue()).booleanValue()) {
                LazyListScope.a(scope, "banner-temporary", new SettingsOptions(-1028377539, true, new LambdaHolder(temporaryState, (byte) 17)), 2);
            }
        }
        // showPinned stays true under the PINNED filter even with no pinned ids; showTemporary
        // stays true under the TEMPORARY filter even when hasMoreSessions is false.
        boolean showPinned = !sessionListState.pinnedIds.isEmpty() || sessionFilter == SessionFilter.PINNED;
        boolean showTemporary = this.hasMoreSessions || sessionFilter == SessionFilter.TEMPORARY;
        boolean noGroups = groups.isEmpty();
        ChatProject chatProject = this.project;
        Function1 onSearchChange = this.onSearchChange;
        // The filter bar is left out only when there are no groups, no pinned ids and the filter
        // is ALL; empty groups under PINNED still show it.
        if (!noGroups || !sessionListState.pinnedIds.isEmpty() || sessionFilter != SessionFilter.ALL) {
            LazyListScope.a(scope, "filters", new SettingsOptions(-516299428, true, new FilterBar(sessionListState, showPinned, showTemporary, onSearchChange, chatProject, this.searchField, this.searchQuery)), 2);
        }
        if (chatProject != null) {
            // The key includes projectId, so each project's header gets its own key.
            LazyListScope.a(scope, ArcPaths.concat("project-", chatProject.projectId), new SettingsOptions(-4221317, true, new ProjectHeaderContent(chatProject, groups, this.searchQuery, (byte) 6)), 2);
        }
        LoadStatus loadStatus = LoadStatus.Ready;
        // Exactly one branch below runs. Empty groups pick, in order: "empty-server" when not
        // Ready, "loading" while loading (so only when Ready), "empty" unless the filter is
        // ARCHIVED. Non-empty groups, or empty groups under ARCHIVED, reach the header branch; for
        // example Ready, not loading, ARCHIVED and no groups lands there and, with no headers,
        // shows one of the empty-project or empty-filter entries.
        if (groups.isEmpty() && sessionListState.status != loadStatus) {
            LazyListScope.a(scope, "empty-server", new SettingsOptions(1896628602, true, new SessionBannerContent((byte) 1, onServerAction, sessionListState)), 2);
        } else if (sessionListState.loading && groups.isEmpty()) {
            LazyListScope.a(scope, "loading", RuntimeSupport.loadingContent, 2);
        } else if (groups.isEmpty() && sessionFilter != SessionFilter.ARCHIVED) {
            LazyListScope.a(scope, "empty", new SettingsOptions(-1732296078, true, new SessionBannerContent((byte) 2, this.onEmptyAction, sessionListState)), 2);
        } else {
            List headers = this.headers;
            // With empty headers, a project and a blank searchQuery gives "empty-project". A
            // project with a non-blank filter gives "empty-project-search". No project gives
            // "empty-filter".
            if (headers.isEmpty() && chatProject != null && StringUtils2.isBlank(sessionListState.searchQuery)) {
                LazyListScope.a(scope, "empty-project", new SettingsOptions(67529907, true, new SessionBannerContent(this.onEmptyAction, sessionListState)), 2);
            } else if (headers.isEmpty() && chatProject != null) {
                LazyListScope.a(scope, "empty-project-search", new SettingsOptions(1867355892, true, new LambdaHolder(this.searchField, (byte) 15)), 2);
            } else if (headers.isEmpty()) {
                LazyListScope.a(scope, "empty-filter", new SettingsOptions(-627785419, true, new EmptyFilterContent(sessionListState, onSearchChange, (byte) 10)), 2);
            } else {
                // Per header: one entry keyed "header-" plus its label, then its sessions as
                // items; two headers with the same label would share a key.
                for (SessionHeader sessionHeader : (List<SessionHeader>) headers) {
                    LazyListScope.a(scope, ArcPaths.concat("header-", sessionHeader.label), new SettingsOptions(-535298875, true, new LambdaHolder(sessionHeader, (byte) 16)), 2);
                    List sessions = sessionHeader.sessions;
                    // scope.items gets the session count with key and type lambdas over the same
                    // list; every row's content gets the shared state, callbacks, filterStates,
                    // expandedHeaders and the three state holders.
                    scope.items(sessions.size(), new ItemKeyLambda(new ToolCallOptions((byte) 15), sessions, (byte) 23), new ItemTypeLambda(sessions, (byte) 11), new SettingsOptions(802480018, true, new SessionHeaderItem(sessions, sessionListState, sessionHeader, this.filterStates, this.rowContent, this.onSessionClick, this.onSessionLongClick, this.lazyListState, this.expandedHeaders, chatProject, this.previewState, this.sessionStates, this.sessionTitles)));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
