package dev.opencode.android.system;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ComponentAware;
import unnamed.ComponentLookup;
import unnamed.CoroutineUtils;
import unnamed.DefaultsKt;
import unnamed.DispatcherHolder;
import unnamed.IODispatcher;
import unnamed.LaunchSupport;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.MapOfEntries;
import unnamed.MapUtils;
import unnamed.Objects2;
import unnamed.QuickReplyCompanion;
import unnamed.SchedulerDispatcher;
import unnamed.SessionIdFormat;
import unnamed.StringUtils2;
import unnamed.SupervisedJob;
import unnamed.SuspendActionTask;
import unnamed.TaskScope;

/**
 * Sends inline reply text from a notification to a session. It needs a session_id in the expected
 * format and non-blank "quick_reply_text" input.
 */
public final class QuickReplyReceiver extends BroadcastReceiver implements ComponentAware {
    public static final QuickReplyCompanion Companion = new QuickReplyCompanion();
    public static final TaskScope receiverScope;
    public final LazyValue sessionRepository;
    public final LazyValue notificationHelper;

    static {
        SupervisedJob job = DefaultsKt.supervisorJob();
        SchedulerDispatcher dispatcher = DispatcherHolder.DEFAULT;
        receiverScope = CoroutineUtils.scope(MapOfEntries.plus(job, IODispatcher.INSTANCE));
    }

    public QuickReplyReceiver() {
        ComponentLookup lookup = new ComponentLookup(this, (byte) 25);
        LazyMode mode = LazyMode.SYNCHRONIZED;
        sessionRepository = MapUtils.lazy(mode, lookup);
        notificationHelper = MapUtils.lazy(mode, new ComponentLookup(this, (byte) 26));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        if (Objects2.areEqual(intent.getAction(), "dev.opencode.android.action.QUICK_REPLY")) {
            String stringExtra = intent.getStringExtra("session_id");
            if (stringExtra != null) {
                // An id in the wrong format is handled as if it were absent.
                if (!SessionIdFormat.INSTANCE.matches(stringExtra)) {
                    stringExtra = null;
                }
                if (stringExtra != null) {
                    // This is null when the intent carries no RemoteInput results, and then the
                    // broadcast is ignored.
                    Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
                    if (remoteInput != null) {
                        CharSequence charSequence = remoteInput.getCharSequence("quick_reply_text");
                        if (charSequence != null) {
                            String text = charSequence.toString();
                            if (text != null) {
                                // Trimming comes first, so whitespace-only input counts as blank
                                // below, and the trimmed text is what gets sent.
                                String reply = StringUtils2.trim(text).toString();
                                if (reply != null) {
                                    // Blank replies are dropped
                                    if (reply.length() <= 0) {
                                        reply = null;
                                    }
                                    if (reply != null) {
                                        // goAsync keeps the broadcast alive while the reply is
                                        // sent on the IO scope. The task receives pendingResult to
                                        // finish it.
                                        BroadcastReceiver.PendingResult pendingResult = goAsync();
                                        SuspendActionTask task = new SuspendActionTask(this, stringExtra, reply, pendingResult, null, (byte) 14);
                                        LaunchSupport.launch(receiverScope, null, null, task, 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
