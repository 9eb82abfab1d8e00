package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

// The workspace folder an entry of the file browser shows, refreshed after a pause by SuspendTaskRunner kind 5.

/** Which folder (key, its workspace path) at which position of the browser is asked for. */
data class ListingRequest(@JvmField val key: String, @JvmField val index: Int)

/** The folder's entries as last listed; loading while a refresh runs. */
data class LoadedListing(
    @JvmField val key: String,
    @JvmField val index: Int,
    @JvmField val items: List<WorkspaceFileEntry>,
    @JvmField val loading: Boolean,
)

data class ListingState(@JvmField val detail: LoadedListing? = null)

internal class ListingModel(private val remote: WorkspaceRemoteSource) {
    val state = MutableStateFlow(ListingState())

    /** The folder's entries, or null when the listing fails. */
    suspend fun load(request: ListingRequest): List<WorkspaceFileEntry>? =
        try {
            remote.listFiles(request.key).entries
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
}
