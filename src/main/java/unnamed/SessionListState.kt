/*
 * LoadStatus.of folds the server's five ServerState cases into the four statuses the sessions list
 * shows, and SessionListState holds everything the list draws. Its companion gives Java callers a
 * bit-masked copy: they name which fields to keep from an existing state and pass new values for
 * the rest.
 */
package unnamed

import dev.opencode.android.model.ModelSummary
import dev.opencode.android.sessions.ChatProject
import dev.opencode.android.sessions.SessionFilter

/** Whether the sessions list can reach the local server (from the server's state). */
enum class LoadStatus {
    Stopped,
    Starting,
    Ready,
    Failed;

    companion object {
        @JvmStatic
        fun of(state: ServerState): LoadStatus = when (state) {
            is ServerRunning -> Ready
            // A backoff wait after a failed attempt (ServerLaunching) reads to the list the same
            // as a start in progress. ServerStarting is an object, so it is matched by equality
            // rather than by is.
            ServerStarting, is ServerLaunching -> Starting
            is ServerCrashed -> Failed
            // The when has no else branch and is exhaustive over the sealed ServerState, so adding
            // a new state subtype stops this from compiling until the new state is mapped.
            ServerStopped -> Stopped
        }
    }
}

/** What the sessions list shows: the chats, search, filter, pins, previews, projects, banners and the chat to open. */
data class SessionListState(
    @JvmField val loading: Boolean,
    @JvmField val sessions: List<SessionSummary>,
    @JvmField val searchQuery: String,
    @JvmField val defaultModel: ModelSummary?,
    @JvmField val availableModels: List<ModelSummary>,
    @JvmField val status: LoadStatus,
    @JvmField val refreshing: Boolean,
    @JvmField val error: String?,
    @JvmField val message: String?,
    @JvmField val navigateTo: String?,
    @JvmField val temporary: Boolean,
    @JvmField val previews: Map<String, String>,
    @JvmField val pinnedIds: Map<String, Long>,
    @JvmField val filter: SessionFilter,
    @JvmField val modelMissing: Boolean,
    @JvmField val projects: List<ChatProject>,
    @JvmField val selectedProjectId: String?,
) {
    /**
     * copy only forwards to copy$default with the same arguments, so the two names always give the
     * same result.
     */
    companion object {
        /** The same as copy$default (the name ActionDispatcher calls). */
        @JvmStatic
        fun copy(
            s: SessionListState, loading: Boolean, sessions: List<SessionSummary>?, searchQuery: String?, defaultModel: ModelSummary?,
            availableModels: List<ModelSummary>?, status: LoadStatus?, refreshing: Boolean, error: String?, message: String?,
            navigateTo: String?, temporary: Boolean, previews: Map<String, String>?, pinnedIds: Map<String, Long>?, filter: SessionFilter?,
            modelMissing: Boolean, projects: List<ChatProject>?, selectedProjectId: String?, mask: Int,
        ): SessionListState = `copy$default`(s, loading, sessions, searchQuery, defaultModel, availableModels, status, refreshing, error, message,
            navigateTo, temporary, previews, pinnedIds, filter, modelMissing, projects, selectedProjectId, mask)

        /** Kotlin's copy with defaults, for the Java callers: a set bit i of mask keeps field i. */
        @JvmStatic
        fun `copy$default`(
            s: SessionListState, loading: Boolean, sessions: List<SessionSummary>?, searchQuery: String?, defaultModel: ModelSummary?,
            availableModels: List<ModelSummary>?, status: LoadStatus?, refreshing: Boolean, error: String?, message: String?,
            navigateTo: String?, temporary: Boolean, previews: Map<String, String>?, pinnedIds: Map<String, Long>?, filter: SessionFilter?,
            modelMissing: Boolean, projects: List<ChatProject>?, selectedProjectId: String?, mask: Int,
        ): SessionListState {
            // keep(i) tests bit i of mask, with bits numbered in constructor order from loading
            // (0) to selectedProjectId (16). For example, mask 2 keeps only sessions from s and
            // takes every other field from the arguments, while mask 131071 ((1 shl 17) - 1) keeps
            // all 17 fields and yields a state equal to s.
            fun keep(i: Int) = mask and (1 shl i) != 0
            // A field whose bit is clear takes its argument. For the non-null fields (sessions,
            // searchQuery, availableModels, status, previews, pinnedIds, filter, projects), the
            // argument is unwrapped with !!, so a null there with the bit clear throws
            // NullPointerException. The nullable fields take a null argument as it is.
            return SessionListState(
                if (keep(0)) s.loading else loading,
                if (keep(1)) s.sessions else sessions!!,
                if (keep(2)) s.searchQuery else searchQuery!!,
                if (keep(3)) s.defaultModel else defaultModel,
                if (keep(4)) s.availableModels else availableModels!!,
                if (keep(5)) s.status else status!!,
                if (keep(6)) s.refreshing else refreshing,
                if (keep(7)) s.error else error,
                if (keep(8)) s.message else message,
                if (keep(9)) s.navigateTo else navigateTo,
                if (keep(10)) s.temporary else temporary,
                if (keep(11)) s.previews else previews!!,
                if (keep(12)) s.pinnedIds else pinnedIds!!,
                if (keep(13)) s.filter else filter!!,
                if (keep(14)) s.modelMissing else modelMissing,
                if (keep(15)) s.projects else projects!!,
                if (keep(16)) s.selectedProjectId else selectedProjectId,
            )
        }
    }
}
