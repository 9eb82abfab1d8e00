/*
 * Holds the state for a screen of MCP servers in a MutableStateFlow and exposes it read-only as
 * state. Each action first writes a copy of the current state and then launches a ViewModelTask on
 * the view model's scope: kind 7 for loading, and kind 0 with a name, url and token Triple for
 * adding.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import kotlin.Triple;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.collections.EmptyList;

public final class ChatViewModel2 extends ViewModel {
    public final StateFlow state;
    public final MutableStateFlow _state;
    public final OpencodeConfigStore settings;
    public final RemoteQueries repository;

    public ChatViewModel2(RemoteQueries repository, OpencodeConfigStore settings) {
        this.repository = repository;
        this.settings = settings;
        // The initial state is built from a true flag, empty collections and nulls, before any
        // task has run.
        MutableStateFlow mutStateFlow = MutableStateFlowFactory.create(new McpServersState(true, EmptyList.INSTANCE, EmptyItems.EMPTY, null, null, EmptyItems.EMPTY, false));
        this._state = mutStateFlow;
        this.state = CoroutineScopeExt.asStateFlow(mutStateFlow);
        // The constructor starts the same kind 7 task as load, so the work runs once on creation
        // and again on every load call.
        Coroutines.launch(ViewModelScopes.scopeOf(this), null, null, new ViewModelTask(this, null, (byte) 7), 3);
    }

    // The screen's actions (ScreenContentLambda case 6 binds them by name; toggle and remove are
    // ActionDispatcher cases 20 and 21).
    public final void load() {
        Coroutines.launch(ViewModelScopes.scopeOf(this), null, null, new ViewModelTask(this, null, (byte) 7), 3);
    }

    public final void add(String name, String url, String token) {
        McpServersState it = (McpServersState) _state.getValue();
        // The state is updated before the task is launched, so observers see the change before the
        // add work begins.
        _state.setValue(McpServersState.copy(it, false, null, null, null, null, null, true, 55));
        // The name, url and token travel to the task together as a single Triple.
        Coroutines.launch(ViewModelScopes.scopeOf(this), null, null, new ViewModelTask(this, new Triple(name, url, token), (byte) 0), 3);
    }

    public final void clearMessage() {
        McpServersState it = (McpServersState) _state.getValue();
        // Writes a copy of the current state with mask 111. Unlike add, it launches no work.
        _state.setValue(McpServersState.copy(it, false, null, null, null, null, null, false, 111));
    }

    private static final Object Companion = new Object();
}
