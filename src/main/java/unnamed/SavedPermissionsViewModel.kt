/*
 * Holds the saved-permissions screen state in one MutableStateFlow: load fetches the list through
 * RemoteQueries, clearMessage drops the shown notice, and RevokeTask deletes one grant and fetches
 * the list again. Each write goes through state.update on a copy of the current state, so
 * concurrent writers keep each other's fields.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.delete
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The saved permissions screen: the grants the user saved with "Always allow", listed and revoked.

/** Lists the saved permissions (RemoteQueries) and revokes one on the server (the screen's revoke is ActionDispatcher case 19). */
class SavedPermissionsViewModel(@JvmField val queries: RemoteQueries, @JvmField val api: OpenCodeApiClient) : ViewModel() {
    @JvmField val state = MutableStateFlow(SavedPermissionsUiState(true, emptyList<SavedPermission>(), emptySet<String>(), null, null))

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            // The set bits of the last argument keep those fields: 22 sets bits 1, 2 and 4, so
            // permissions, revoking and message stay, loading turns true and error clears.
            state.update { SavedPermissionsUiState.copy(it, true, null, null, null, null, 22) }
            try {
                val permissions = queries.listSavedPermissions()
                state.update { SavedPermissionsUiState.copy(it, false, permissions, null, null, null, 20) }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the coroutine instead of showing the
                // cancellation as an error.
                throw e
            } catch (e: Throwable) {
                state.update { SavedPermissionsUiState.copy(it, false, null, null, ProviderSetupViewModel.describeError(e), null, 22) }
            }
        }
    }

    fun clearMessage() {
        state.update { SavedPermissionsUiState.copy(it, false, null, null, null, null, 15) }
    }
}

/** Revokes one saved permission (DELETE /api/permission/saved/{id}), then lists them again; the id leaves revoking either way. */
class RevokeTask(private val model: SavedPermissionsViewModel, private val permission: SavedPermission) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = model.state
        val id = permission.id
        try {
            // URLEncoder turns a space into +, which a path would read literally, so it becomes
            // %20; a literal + was already encoded as %2B. The id "a b" ends the path in a%20b.
            model.api.delete("/api/permission/saved/" + URLEncoder.encode(id, "UTF-8").replace("+", "%20"))
            val permissions = model.queries.listSavedPermissions()
            state.update { SavedPermissionsUiState.copy(it, false, permissions, LinkedHashSet(it.revoking - id), null, "Revoked " + permission.action + " " + permission.resource, 1) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Mask 19 keeps loading, the old list and message; only revoking drops the id, and
            // error is set.
            state.update { SavedPermissionsUiState.copy(it, false, null, LinkedHashSet(it.revoking - id), ProviderSetupViewModel.describeError(e), null, 19) }
        }
    }
}
