/*
 * Turns permission and run events into Android notifications and removes them again. handleEvent
 * branches on the event type. A permission request posts a notification with allow-once and deny
 * actions, and a finished run posts a reply-ready or run-failed notification built from the last
 * assistant reply. A resolved permission or a cancelled run cancels the notification that carries
 * the same tag. Each session or message lookup is limited to 3000 ms, and a timeout yields null,
 * so the notification still posts with fallback text.
 */
package unnamed

import android.content.Context
import androidx.core.app.NotificationCompat
import dev.opencode.android.R
import dev.opencode.android.model.MessageRole
import dev.opencode.android.model.PermissionDecision
import dev.opencode.android.repository.EventRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

class PermissionNotifier(
    val store: EventRepository,
    val client: SessionRepository,
    @JvmField val notifier: AgentNotifier,
    val config: PermissionConfig,
) {
    @JvmField var muted = false

    val cache = MessageCache()

    /**
     * Unlimited capacity means a send never suspends or fails for lack of room.
     */
    val events = Channel<PermissionEvent>(Channel.UNLIMITED)

    suspend fun handleEvent(event: PermissionEvent) {
        when (event) {
            is PermissionRequested -> {
                // The check comes before any lookup, so no request is made when notifications
                // cannot be shown.
                if (!notifier.canPostNotifications()) return
                val request = event.request
                // A timeout leaves session null, and isHidden then returns false, so the request
                // is still notified.
                val session = withTimeoutOrNull(3000L) { client.getSession(request.sessionID) }
                if (isHidden(session, event)) return

                // A child session is reported under its parent session.
                var sessionId = request.sessionID
                // A blank parent id counts as no parent.
                val parentId = session?.parentId?.takeUnless { it.isBlank() }
                if (parentId != null) sessionId = parentId

                // The title already fetched is reused when there is no parent. Otherwise the
                // parent needs a second lookup, which has its own 3000 ms limit.
                var sessionTitle = if (sessionId == request.sessionID) {
                    session?.title
                } else {
                    withTimeoutOrNull(3000L) { client.getSession(sessionId) }?.title
                }
                // A blank title becomes null, so the generic permission title is used instead.
                if (sessionTitle != null && sessionTitle.isBlank()) sessionTitle = null

                val context: Context = notifier.context
                // PermissionResolved cancels the notification by this same tag.
                val tag = "permission:" + request.id
                // A blank message falls back to the action plus at most three non-blank resources.
                // For example, the action edit with the resources a, b, blank, c and d gives
                // "edit: a, b, c (+1)".
                val text = request.message?.trim()?.takeIf { it.isNotEmpty() } ?: run {
                    val patterns = request.resources.filter { !it.isBlank() }
                    if (patterns.isEmpty()) {
                        request.action
                    } else {
                        request.action + ": " + patterns.take(3).joinToString(", ") +
                            (if (patterns.size > 3) " (+" + (patterns.size - 3) + ")" else "")
                    }
                }

                val builder = notifier.buildActivityNotification(tag, sessionId)
                val title = if (sessionTitle != null) {
                    context.getString(R.string.system_notification_permission_in, sessionTitle)
                } else {
                    context.getString(R.string.system_notification_permission_title)
                }
                builder.setContentTitle(title)
                builder.setContentText(text)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                builder.addAction(
                    0,
                    context.getString(R.string.system_notification_allow_once),
                    notifier.buildPermissionReplyIntent(request, PermissionDecision.ONCE),
                )
                builder.addAction(
                    0,
                    context.getString(R.string.system_notification_deny),
                    notifier.buildPermissionReplyIntent(request, PermissionDecision.REJECT),
                )
                notifier.postNotification(tag, builder)
            }
            is RunCheck -> {
                if (!notifier.canPostNotifications()) return
                // For this event type, isHidden also hides child sessions, not just archived ones.
                val session = withTimeoutOrNull(3000L) { client.getSession(event.sessionId) }
                if (isHidden(session, event)) return

                var text: String?
                if (event.failed) {
                    text = event.errorMessage
                } else {
                    val messages = withTimeoutOrNull(3000L) { client.getRecentMessages(event.sessionId, 20) }
                    val lastAssistant = messages?.lastOrNull { it.role == MessageRole.ASSISTANT }
                    if (lastAssistant != null) {
                        // Only text parts are joined. If they are blank, bodyText is used instead,
                        // and null is treated as empty.
                        var body = lastAssistant.parts.filterIsInstance<TextPart>().joinToString("\n") { it.text }
                        if (body.isBlank()) body = lastAssistant.bodyText ?: ""
                        body = body.trim()
                        text = when {
                            body.isEmpty() -> null
                            // The text is capped at 400 characters. For example, a 500-character
                            // body keeps its first 399 characters, trims their trailing spaces and
                            // adds an ellipsis.
                            body.length > 400 -> body.take(399).trimEnd() + "\u2026"
                            else -> body
                        }
                    } else {
                        text = null
                    }
                }

                // This flag suppresses only run notifications. Permission requests still post.
                if (!config.muteRunNotifications) {
                    var sessionTitle: String? = null
                    if (session != null && !session.title.isBlank()) sessionTitle = session.title
                    val failed = event.failed
                    val tag = "run:" + event.sessionId
                    val context: Context = notifier.context
                    val heading = if (failed) {
                        context.getString(R.string.system_notification_run_failed)
                    } else {
                        context.getString(R.string.system_notification_reply_ready)
                    }
                    // The body falls back from the reply text to the session title, and then to
                    // the open-chat string.
                    val body = text ?: sessionTitle ?: context.getString(R.string.system_notification_open_chat)

                    val builder = notifier.buildActivityNotification(tag, event.sessionId)
                    // When the session has a non-blank title, it is joined to the heading with a
                    // middle dot.
                    builder.setContentTitle(if (sessionTitle != null) heading + " \u00b7 " + sessionTitle else heading)
                    builder.setContentText(body)
                    builder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    builder.setCategory(if (failed) NotificationCompat.CATEGORY_ERROR else NotificationCompat.CATEGORY_MESSAGE)
                    // Only successful runs get the quick-reply action.
                    if (!failed) {
                        builder.addAction(notifier.buildQuickReplyAction(event.sessionId))
                    }
                    notifier.postNotification(tag, builder)
                }
            }
            is PermissionResolved -> notifier.notifier.manager.cancel("permission:" + event.permissionId, 4100)
            is RunCancelled -> notifier.notifier.manager.cancel("run:" + event.sessionId, 4100)
        }
    }

    // No notification for archived sessions, nor run results of child sessions.
    private fun isHidden(session: SessionSummary?, event: PermissionEvent): Boolean =
        session != null && (session.isArchived() || event is RunCheck && session.parentId != null)

    private companion object
}
