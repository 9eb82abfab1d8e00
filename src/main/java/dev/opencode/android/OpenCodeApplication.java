/*
 * Starts the app's dependency container once per process at launch. It then pulls shared services
 * from the container's root scope and wires up startup work in a fixed order: memory directories,
 * memory settings, launcher shortcuts, the chat bridge's process-lifecycle observer, the agent
 * notification channel and its watchers, a tool-registry task, the browser tools, and a
 * server-event task. Background work is launched on `applicationScope`, which the application
 * object owns. Failures while preparing directories and publishing shortcuts are swallowed. A
 * failed browser start is only logged. Any other throwable escapes `onCreate` unchanged through
 * `sneakyThrow`.
 */
package dev.opencode.android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import dev.opencode.android.memory.MemorySettings;
import dev.opencode.android.repository.EventRepository;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.error.KoinApplicationAlreadyStartedException;

import unnamed.AgentBrowserService;
import unnamed.AgentToolRegistry;
import unnamed.AppDirectories;
import unnamed.AppDispatchers;
import unnamed.AppStartup;
import unnamed.ChannelObserver;
import unnamed.ChatBridge;
import unnamed.ContinuationTask;
import unnamed.CoroutineUtils;
import unnamed.ErrorReporter;
import unnamed.Failure;
import unnamed.KoinSetup;
import unnamed.MapOfEntries;
import unnamed.MutableStateFlowFactory;
import unnamed.NotifierWatcher;
import unnamed.OpencodeConfigStore;
import unnamed.PermissionNotifier;
import unnamed.ResultHelper;
import unnamed.RuntimeSupport;
import unnamed.ServerEventSink;
import unnamed.ShortcutUtils;
import unnamed.Types;

public final class OpenCodeApplication extends Application {
    public static final int $stable;
    /**
     * Scope shared by every coroutine launched in `onCreate`. It is built from the job returned by
     * `AppStartup.createJob` and the `AppDispatchers.MAIN` dispatcher, and lives as long as this
     * application object.
     */
    public final CoroutineScope applicationScope = CoroutineUtils.styleCompact(MapOfEntries.createScope(AppStartup.createJob(), AppDispatchers.MAIN));

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate() {
        // Everything below runs inside one try so that any throwable, checked or not, leaves
        // through `sneakyThrow` without being wrapped.
        try {
            super.onCreate();
            // Holds the container configuration that is applied to the builder inside the lock
            // below.
            KoinSetup setup = new KoinSetup(this, (byte) 17);
            // The dependency container may only be started once per process.
            synchronized (GlobalContext.INSTANCE) {
                // The builder is created inside the lock, so the null check and `startKoin` cannot
                // interleave with another thread's start.
                KoinApplication builder = KoinApplication.Companion.init();
                if (GlobalContext.INSTANCE.getOrNull() != null) {
                    throw new KoinApplicationAlreadyStartedException("A Koin Application has already been started");
                }
                // The builder is registered globally first; only then does `setup.apply` add
                // definitions and `createEagerInstances` build the eager ones, all while the lock
                // is still held.
                GlobalContext.INSTANCE.startKoin(builder);
                setup.apply(builder);
                builder.createEagerInstances();
            }
            try {
                Koin container = GlobalContext.INSTANCE.getOrNull();
                if (container == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                ((AppDirectories) container.getScopeRegistry().getRootScope().get(Types.typeOf(AppDirectories.class), null, null)).prepareMemoryDirs();
            } catch (Throwable ignored) {
            }
            // Every later lookup re-reads the global container. If it has gone,
            // `ErrorReporter.throwIllegalState` is called and the method returns without doing the
            // remaining steps.
            Koin container = GlobalContext.INSTANCE.getOrNull();
            if (container == null) {
                ErrorReporter.throwIllegalState("KoinApplication has not been started");
                return;
            }
            EventRepository connectionManager = (EventRepository) container.getScopeRegistry().getRootScope().get(Types.typeOf(EventRepository.class), null, null);
            container = GlobalContext.INSTANCE.getOrNull();
            if (container == null) {
                ErrorReporter.throwIllegalState("KoinApplication has not been started");
                return;
            }
            ServerEventSink serverEventSink = (ServerEventSink) container.getScopeRegistry().getRootScope().get(Types.typeOf(ServerEventSink.class), null, null);
            container = GlobalContext.INSTANCE.getOrNull();
            if (container == null) {
                ErrorReporter.throwIllegalState("KoinApplication has not been started");
                return;
            }
            // Memory settings are installed before the shortcuts and observers, so later steps run
            // with them in place.
            AppStartup.install(this, (MemorySettings) container.getScopeRegistry().getRootScope().get(Types.typeOf(MemorySettings.class), null, null));
            try {
                // Publishes two launcher shortcuts, new chat and temporary chat, with ranks 0 and
                // 1. Any failure here is swallowed and does not stop startup.
                ShortcutUtils.setShortcuts(this, ShortcutUtils.listOf(new ShortcutInfoCompat[]{MutableStateFlowFactory.createShortcut(this, "new_chat", "new_chat", R.string.system_shortcut_new_chat, R.string.system_shortcut_new_chat_long, R.drawable.ic_shortcut_new_chat, 0), MutableStateFlowFactory.createShortcut(this, "temporary_chat", "temporary_chat", R.string.system_shortcut_temporary_chat, R.string.system_shortcut_temporary_chat_long, R.drawable.ic_shortcut_temporary_chat, 1)}));
            } catch (Throwable ignored) {
            }
            container = GlobalContext.INSTANCE.getOrNull();
            if (container == null) {
                ErrorReporter.throwIllegalState("KoinApplication has not been started");
                return;
            }
            ChatBridge chatBridge = (ChatBridge) container.getScopeRegistry().getRootScope().get(Types.typeOf(ChatBridge.class), null, null);
            // Observing the process lifecycle gives the chat bridge app-wide foreground and
            // background transitions rather than those of a single activity.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(chatBridge);
            container = GlobalContext.INSTANCE.getOrNull();
            if (container == null) {
                ErrorReporter.throwIllegalState("KoinApplication has not been started");
                return;
            }
            PermissionNotifier activeNotifier = (PermissionNotifier) container.getScopeRegistry().getRootScope().get(Types.typeOf(PermissionNotifier.class), null, null);
            CoroutineScope scope = this.applicationScope;
            // `muted` acts as a one-time guard. The first pass sets it, creates the channel and
            // launches both watchers; if it is already true, all three are skipped.
            if (!activeNotifier.muted) {
                activeNotifier.muted = true;
                Context context = activeNotifier.notifier.context;
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                if (manager != null) {
                    // Channel "agent-activity" is created with importance 4, the platform's high
                    // level. It is skipped when the notification service is unavailable.
                    NotificationChannel channel = new NotificationChannel("agent-activity", context.getString(R.string.system_channel_agent_name), 4);
                    channel.setDescription(context.getString(R.string.system_channel_agent_description));
                    manager.createNotificationChannel(channel);
                }
                RuntimeSupport.launch(scope, null, null, new ChannelObserver(activeNotifier, null, (byte) 0), 3);
                RuntimeSupport.launch(scope, null, null, new NotifierWatcher(activeNotifier, null, (byte) 0), 3);
            }
            container = GlobalContext.INSTANCE.getOrNull();
            if (container == null) {
                ErrorReporter.throwIllegalState("KoinApplication has not been started");
                return;
            }
            OpencodeConfigStore optionsStore = (OpencodeConfigStore) container.getScopeRegistry().getRootScope().get(Types.typeOf(OpencodeConfigStore.class), null, null);
            container = GlobalContext.INSTANCE.getOrNull();
            if (container == null) {
                ErrorReporter.throwIllegalState("KoinApplication has not been started");
                return;
            }
            AgentToolRegistry toolRegistry = (AgentToolRegistry) container.getScopeRegistry().getRootScope().get(Types.typeOf(AgentToolRegistry.class), null, null);
            // Runs a task over the tool registry and the config store on the application scope.
            // `onCreate` does not wait for it.
            RuntimeSupport.launch(this.applicationScope, null, null, new ContinuationTask(toolRegistry, optionsStore, null, (byte) 3), 3);
            Object result;
            // Any throwable from looking up or starting the browser service becomes a `Failure`,
            // so both paths reach the same error check below.
            try {
                container = GlobalContext.INSTANCE.getOrNull();
                if (container == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                result = ((AgentBrowserService) container.getScopeRegistry().getRootScope().get(Types.typeOf(AgentBrowserService.class), null, null)).start();
            } catch (Throwable e) {
                result = new Failure(e);
            }
            // A null error means `start()` returned normally. Otherwise the throwable is logged as
            // a warning and startup goes on.
            Throwable error = ResultHelper.exceptionOrNull(result);
            if (error != null) {
                Log.w("OpenCodeApp", "could not start the agent browser tools", error);
            }
            // The last task gets the event sink, the connection manager and this application; it
            // is launched after all the synchronous setup above.
            RuntimeSupport.launch(this.applicationScope, null, null, new ContinuationTask(serverEventSink, connectionManager, this, null, (byte) 4), 3);
        } catch (Throwable thrown) {
            // The original throwable is rethrown as is; `sneakyThrow` only exists so this line
            // compiles as a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to `T` does nothing at runtime, so checked exceptions pass
        // through undeclared. The return type lets callers write `throw`.
        throw (T) thrown;
    }
}
