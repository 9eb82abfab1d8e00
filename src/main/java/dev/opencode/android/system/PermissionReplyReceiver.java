/*
 * Handles the PERMISSION_REPLY broadcast by checking its extras, cancelling the permission
 * notification and handing the decision to a background task. The session id must match
 * SessionIdValidator's pattern, the request id must be non-blank, and the decision extra must
 * equal the wire value of a PermissionDecision. If any check fails, it returns without doing
 * anything. The reply work runs in DecisionTask on a scope shared by all instances, with goAsync
 * keeping the broadcast open, and the two lazy components are looked up through Koin on first use.
 */
package dev.opencode.android.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dev.opencode.android.model.PermissionDecision;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import unnamed.AgentNotifier;
import unnamed.ComponentLookup;
import unnamed.CoroutineUtils;
import unnamed.DecisionTask;
import unnamed.DefaultsKt;
import unnamed.DispatcherHolder;
import unnamed.IODispatcher;
import unnamed.LaunchSupport;
import unnamed.LazyMode;
import unnamed.MapOfEntries;
import unnamed.MapUtils;
import unnamed.NotificationSender;
import unnamed.Objects2;
import unnamed.PermissionReplyCompanion;
import unnamed.SessionIdValidator;
import unnamed.StringUtils2;

public final class PermissionReplyReceiver extends BroadcastReceiver implements KoinComponent {
    public static final PermissionReplyCompanion Companion = new PermissionReplyCompanion();
    /**
     * Static, so tasks outlive the receiver instance. The supervisor job keeps one failed task
     * from cancelling the others.
     */
    public static final CoroutineScope receiverScope;
    public final Lazy sessionRepository;
    public final Lazy notificationHelper;

    static {
        CompletableJob job = DefaultsKt.supervisorJob();
        CoroutineDispatcher dispatcher = DispatcherHolder.DEFAULT;
        receiverScope = CoroutineUtils.scope(MapOfEntries.plus(job, IODispatcher.INSTANCE));
    }

    public PermissionReplyReceiver() {
        ComponentLookup lookup = new ComponentLookup(this, (byte) 23);
        LazyThreadSafetyMode mode = LazyMode.SYNCHRONIZED;
        // Each lookup runs once, on the first getValue, and is synchronized across threads.
        sessionRepository = MapUtils.lazy(mode, lookup);
        notificationHelper = MapUtils.lazy(mode, new ComponentLookup(this, (byte) 24));
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        if (Objects2.areEqual(intent.getAction(), "dev.opencode.android.action.PERMISSION_REPLY")) {
            String stringExtra = intent.getStringExtra("session_id");
            if (stringExtra != null) {
                if (!SessionIdValidator.pattern.matches(stringExtra)) {
                    stringExtra = null;
                }
                if (stringExtra != null) {
                    String requestId = intent.getStringExtra("request_id");
                    if (requestId != null) {
                        boolean isBlank = StringUtils2.isBlank(requestId);
                        if (!isBlank) {
                            EnumEntries entries = PermissionDecision.getEntries();
                            Iterator iterator = entries.iterator();
                            Object match;
                            // Find the decision whose value equals the "decision" extra
                            do {
                                if (!iterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = iterator.next();
                            } while (!((PermissionDecision) match).getWire().equals(intent.getStringExtra("decision")));
                            PermissionDecision decision = (PermissionDecision) match;
                            if (decision == null) {
                                return;
                            }
                            NotificationSender sender = ((AgentNotifier) this.notificationHelper.getValue()).notifier;
                            AgentNotifier.Companion.getClass();
                            String tag = "permission:".concat(requestId);
                            // Cancelling by tag and id removes only the notification posted with
                            // the tag permission:<requestId> and id 4100.
                            sender.manager.cancel(tag, 4100);
                            // goAsync lets the broadcast stay active after onReceive returns; its
                            // pending result goes to the task along with the checked ids and the
                            // decision.
                            BroadcastReceiver.PendingResult pendingResult = goAsync();
                            DecisionTask task = new DecisionTask(this, requestId, stringExtra, pendingResult, decision, null, (byte) 5);
                            LaunchSupport.launch(receiverScope, null, null, task, 3);
                        }
                    }
                }
            }
        }
    }
}
