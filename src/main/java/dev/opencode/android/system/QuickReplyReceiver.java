/*
 * Handles the QUICK_REPLY broadcast from a notification's inline reply. It checks the session id
 * against SessionIdValidator's pattern and reads the text typed under the quick_reply_text key. It
 * then trims that text and, when anything is left, hands the session id and text to
 * SuspendActionTask on a shared background scope. Any failed check ends the call silently, and
 * goAsync keeps the broadcast open for the task.
 */
package dev.opencode.android.system;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import unnamed.ComponentLookup;
import unnamed.CoroutineUtils;
import unnamed.DefaultsKt;
import unnamed.DispatcherHolder;
import unnamed.IODispatcher;
import unnamed.LaunchSupport;
import unnamed.LazyMode;
import unnamed.MapOfEntries;
import unnamed.MapUtils;
import unnamed.Objects2;
import unnamed.QuickReplyCompanion;
import unnamed.SessionIdValidator;
import unnamed.StringUtils2;
import unnamed.SuspendActionTask;

public final class QuickReplyReceiver extends BroadcastReceiver implements KoinComponent {
    public static final QuickReplyCompanion Companion = new QuickReplyCompanion();
    /**
     * Static, so launched work is not tied to one receiver instance; with a supervisor job, one
     * failed send does not cancel the others.
     */
    public static final CoroutineScope receiverScope;
    public final Lazy sessionRepository;
    public final Lazy notificationHelper;

    static {
        CompletableJob job = DefaultsKt.supervisorJob();
        CoroutineDispatcher dispatcher = DispatcherHolder.DEFAULT;
        receiverScope = CoroutineUtils.scope(MapOfEntries.plus(job, IODispatcher.INSTANCE));
    }

    public QuickReplyReceiver() {
        ComponentLookup lookup = new ComponentLookup(this, (byte) 25);
        LazyThreadSafetyMode mode = LazyMode.SYNCHRONIZED;
        // Both components are resolved through Koin on the first getValue, with synchronized
        // initialization.
        sessionRepository = MapUtils.lazy(mode, lookup);
        notificationHelper = MapUtils.lazy(mode, new ComponentLookup(this, (byte) 26));
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        if (Objects2.areEqual(intent.getAction(), "dev.opencode.android.action.QUICK_REPLY")) {
            String stringExtra = intent.getStringExtra("session_id");
            if (stringExtra != null) {
                if (!SessionIdValidator.pattern.matches(stringExtra)) {
                    stringExtra = null;
                }
                if (stringExtra != null) {
                    // RemoteInput.getResultsFromIntent returns null when the intent carries no
                    // inline-reply results, and then nothing is sent.
                    Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
                    if (remoteInput != null) {
                        // A missing quick_reply_text key yields null here, which also ends the
                        // call.
                        CharSequence charSequence = remoteInput.getCharSequence("quick_reply_text");
                        if (charSequence != null) {
                            String text = charSequence.toString();
                            if (text != null) {
                                String reply = StringUtils2.trim(text).toString();
                                if (reply != null) {
                                    // Blank replies are dropped
                                    if (reply.length() <= 0) {
                                        reply = null;
                                    }
                                    if (reply != null) {
                                        // goAsync keeps the broadcast alive after onReceive
                                        // returns; the pending result is passed to the task along
                                        // with the session id and reply.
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
