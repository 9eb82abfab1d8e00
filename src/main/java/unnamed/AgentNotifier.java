/*
 * Builds and posts the app's agent notifications, using a Context and a NotificationSender created
 * from it. Each notify method gets a shared base builder from buildActivityNotification, fills in
 * text and style, and passes it to postNotification, which first checks canPostNotifications. The
 * key string, such as "run:<session>" or "permission:<request>", is used both as the post key and,
 * hashed with an "open:" prefix, as the tap intent's request code. buildQuickReplyAction and
 * buildPermissionReplyIntent make the broadcast intents behind buttons on these notifications.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import dev.opencode.android.MainActivity;
import dev.opencode.android.R;
import dev.opencode.android.model.PermissionDecision;
import dev.opencode.android.model.PermissionRequest;
import dev.opencode.android.system.PermissionReplyReceiver;
import dev.opencode.android.system.QuickReplyReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class AgentNotifier {
    public static final NotifierCompanion Companion = new NotifierCompanion();
    public final Context context;
    public final NotificationSender notifier;

    public AgentNotifier(Context context) {
        this.context = context;
        NotificationSender safeMgr = new NotificationSender(context);
        this.notifier = safeMgr;
    }

    /**
     * The channel is always "agent-activity"; channelId only seeds the tap intent's request code.
     * Example: channelId "run:s1" gives the key "open:run:s1", whose hashCode is the request code,
     * so each key keeps its own PendingIntent while repeated posts for a key reuse it.
     */
    public final NotificationCompat.Builder buildActivityNotification(String channelId, String sessionId) {
        Context ctx = this.context;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "agent-activity");
        builder.setSmallIcon(R.drawable.ic_notification);
        NotifierCompanion companion = Companion;
        companion.getClass();
        // Opens MainActivity with the session id; NEW_TASK and SINGLE_TOP let it start from a
        // notification and reuse a MainActivity already on top.
        Intent intent = new Intent(ctx, MainActivity.class)
            .putExtra("session_id", sessionId)
            .addFlags(0x10000000 | 0x20000000);
        intent.getClass();
        String key = "open:".concat(channelId);
        int requestCode = key.hashCode();
        // Immutable and update-current: a repeat for the same request code replaces the stored
        // extras, so the latest session id is the one opened.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, requestCode, intent, 0x04000000 | 0x08000000);
        pendingIntent.getClass();
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        // Updates to a notification already shown do not alert again.
        builder.setOnlyAlertOnce(true);
        // Priority 1 is PRIORITY_HIGH.
        builder.setPriority(1);
        builder.setGroup("dev.opencode.android.AGENT_ACTIVITY");
        return builder;
    }

    public final boolean canPostNotifications() {
        // On API 33 and later the runtime POST_NOTIFICATIONS grant is required (0 means granted);
        // on every level the manager must also report notifications enabled.
        int n = Build.VERSION.SDK_INT;
        if (n >= 33) {
            Context ctx = this.context;
            int checkResult = ContextCompat.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS");
            if (checkResult != 0) {
                return false;
            }
        }
        NotificationSender helper = this.notifier;
        NotificationManager mgr = helper.manager;
        return mgr.areNotificationsEnabled();
    }

    /**
     * Posting is skipped silently when not allowed, and any Throwable from build or post is
     * swallowed, so callers get no sign of failure.
     */
    public final void postNotification(String channelId, NotificationCompat.Builder builder) {
        boolean allowed = canPostNotifications();
        if (!allowed) {
            return;
        }
        try {
            NotificationSender helper = this.notifier;
            Notification notification = builder.build();
            helper.post(channelId, notification);
        } catch (Throwable unused) {
        }
    }

    public final NotificationCompat.Action buildQuickReplyAction(String sessionId) {
        Context ctx = this.context;
        Intent intent = new Intent(ctx, QuickReplyReceiver.class)
            .setAction("dev.opencode.android.action.QUICK_REPLY")
            .putExtra("session_id", sessionId);
        intent.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        int flags = 0;
        // From API 31 a PendingIntent must state its mutability; mutable is chosen so the system
        // can add the typed reply to the intent.
        if (sdkInt >= 31) {
            flags |= 0x02000000;
        }
        // The request code comes from "quick-reply:<session>", so each session has one reply
        // intent that update-current refreshes.
        int hashKey = "quick-reply:".concat(sessionId).hashCode();
        int updateFlags = flags | 0x08000000;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, hashKey, intent, updateFlags);
        HashSet emptySet = new HashSet();
        Bundle extras = new Bundle();
        String quickReplyHint = ctx.getString(R.string.system_notification_quick_reply_hint);
        boolean showLabel = false;
        // The receiver must read the typed text under the result key "quick_reply_text".
        RemoteInput remoteInput = new RemoteInput.Builder("quick_reply_text").setLabel(quickReplyHint).addExtras(extras).build();
        String quickReplyText = ctx.getString(R.string.system_notification_quick_reply);
        Bundle actionExtras = new Bundle();
        CharSequence tag = quickReplyText;
        ArrayList parallelRemoteInputs = new ArrayList();
        parallelRemoteInputs.add(remoteInput);
        ArrayList freeformRemoteInputs = new ArrayList();
        ArrayList allowedDataTypes = new ArrayList();
        Iterator it = parallelRemoteInputs.iterator();
        while (it.hasNext()) {
            RemoteInput ri = (RemoteInput) it.next();
            ri.getClass();
            allowedDataTypes.add(ri);
        }
        if (!freeformRemoteInputs.isEmpty()) {
            int count = freeformRemoteInputs.size();
            RemoteInput[] array = new RemoteInput[count];
            freeformRemoteInputs.toArray(array);
        }
        // The one remote input added above ends up here, so the action carries exactly that input.
        RemoteInput[] allowedArray = allowedDataTypes.isEmpty() ? null : (RemoteInput[]) allowedDataTypes.toArray(new RemoteInput[allowedDataTypes.size()]);
        // No icon is set, and the action is marked as not showing any user interface when used.
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder((IconCompat) null, tag, pendingIntent).addExtras(actionExtras).setShowsUserInterface(showLabel);
        for (RemoteInput allowed : allowedArray) {
            actionBuilder.addRemoteInput(allowed);
        }
        NotificationCompat.Action action = actionBuilder.build();
        return action;
    }

    /**
     * Builds the broadcast for one button on a permission request, carrying the session id, the
     * request id and the decision's wire value.
     */
    public final PendingIntent buildPermissionReplyIntent(PermissionRequest notification, PermissionDecision decision) {
        Context ctx = this.context;
        Intent intent = new Intent(ctx, PermissionReplyReceiver.class)
            .setAction("dev.opencode.android.action.PERMISSION_REPLY")
            .putExtra("session_id", notification.getSessionID())
            .putExtra("request_id", notification.getId())
            .putExtra("decision", decision.getWire());
        intent.getClass();
        NotifierCompanion companion = Companion;
        String requestId = notification.getId();
        companion.getClass();
        requestId.getClass();
        String firstPart = "permission:".concat(requestId);
        StringBuilder builder = new StringBuilder(firstPart);
        builder.append(':').append(decision.getWire());
        // The key includes the decision, so each decision for the same request gets its own
        // request code: for request r1, "permission:r1:" plus each wire value differs, and
        // update-current cannot overwrite one button's intent with another's.
        String fullKey = builder.toString();
        int hashCode = fullKey.hashCode();
        int flags = 0x04000000 | 0x08000000;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, hashCode, intent, flags);
        pendingIntent.getClass();
        return pendingIntent;
    }

    public final void notifyPermissionFailed(String requestId, String sessionId) {
        Context ctx = this.context;
        NotifierCompanion companion = Companion;
        companion.getClass();
        // The key "permission:<request>" names the notification and, prefixed with "open:", seeds
        // its tap intent.
        String firstPart = "permission:".concat(requestId);
        String errorMsg = ctx.getString(R.string.system_notification_reply_failed);
        errorMsg.getClass();
        NotificationCompat.Builder builder = this.buildActivityNotification(firstPart, sessionId);
        String title = ctx.getString(R.string.system_notification_permission_title);
        CharSequence titleSpan = title;
        builder.setContentTitle(titleSpan);
        CharSequence bodySpan = errorMsg;
        builder.setContentText(bodySpan);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        CharSequence bigBodySpan = errorMsg;
        style.bigText(bigBodySpan);
        builder.setStyle(style);
        // "err" is the error category; notifyQuickReplySent uses "msg".
        builder.setCategory("err");
        this.postNotification(firstPart, builder);
    }

    public final void notifyQuickReplyFailed(String sessionId, String errorMessage) {
        Context ctx = this.context;
        NotifierCompanion companion = Companion;
        companion.getClass();
        // Shares the "run:<session>" key with notifyQuickReplySent.
        String firstPart = "run:".concat(sessionId);
        String title = ctx.getString(R.string.system_notification_quick_reply_failed);
        title.getClass();
        NotificationCompat.Builder builder = this.buildActivityNotification(firstPart, sessionId);
        CharSequence titleSpan = title;
        builder.setContentTitle(titleSpan);
        CharSequence errorSpan = errorMessage;
        builder.setContentText(errorSpan);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        // Expanded text is the title, a blank line, then the error message.
        StringBuilder bigTextBuilder = new StringBuilder(title).append("\n\n").append(errorMessage);
        String bigText = bigTextBuilder.toString();
        CharSequence bigSpan = bigText;
        style.bigText(bigSpan);
        builder.setStyle(style);
        builder.setCategory("err");
        // A fresh reply action is attached so the user can try again from the failure
        // notification.
        NotificationCompat.Action replyAction = this.buildQuickReplyAction(sessionId);
        builder.addAction(replyAction);
        this.postNotification(firstPart, builder);
    }

    public final void notifyQuickReplySent(String sessionId, String messageText) {
        Context ctx = this.context;
        NotifierCompanion companion = Companion;
        companion.getClass();
        // Same "run:<session>" key as the failure notice, but no reply action is added.
        String firstPart = "run:".concat(sessionId);
        NotificationCompat.Builder builder = this.buildActivityNotification(firstPart, sessionId);
        String title = ctx.getString(R.string.system_notification_quick_reply_sent);
        CharSequence titleSpan = title;
        builder.setContentTitle(titleSpan);
        CharSequence bodySpan = messageText;
        builder.setContentText(bodySpan);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        CharSequence bigTextSpan = messageText;
        style.bigText(bigTextSpan);
        builder.setStyle(style);
        builder.setCategory("msg");
        this.postNotification(firstPart, builder);
    }
}
