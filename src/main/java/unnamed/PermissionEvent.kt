package unnamed

import dev.opencode.android.model.PermissionRequest

/** What PermissionNotifier turns into notifications, taken by NotifierWatcher from the server's events. */
sealed interface PermissionEvent

/** The agent asks for a permission: a notification with Allow once and Deny. */
class PermissionRequested(val request: PermissionRequest) : PermissionEvent

/** A permission request was answered: its notification goes. */
class PermissionResolved(val permissionId: String) : PermissionEvent

/** A run ended, failed or not: the reply-ready or run-failed notification. */
class RunCheck(val sessionId: String, val failed: Boolean, val errorMessage: String?) : PermissionEvent

/** A session went away: its run notification goes. */
class RunCancelled(val sessionId: String) : PermissionEvent
