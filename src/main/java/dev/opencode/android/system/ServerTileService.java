/*
 * Runs a Quick Settings tile that shows the server's state and toggles it on tap. The state comes
 * from the state flow of the ServerEventSink resolved through Koin; applyState turns one state
 * into the tile state, label, subtitle and content description. onStartListening keeps one job
 * running in a scope on the main immediate dispatcher, replacing any earlier job; onStopListening
 * cancels that job and onDestroy cancels the whole scope. onClick sends a stop request when the
 * server is starting, launching or running. Otherwise it tries a foreground start and, if that
 * throws, opens the app instead.
 */
package dev.opencode.android.system;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import dev.opencode.android.MainActivity;
import dev.opencode.android.R;
import dev.opencode.android.service.OpenCodeService;

import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import unnamed.ComponentLookup;
import unnamed.CoroutineUtils;
import unnamed.DefaultsKt;
import unnamed.DispatcherHolder;
import unnamed.ErrorReporter;
import unnamed.Failure;
import unnamed.LaunchSupport;
import unnamed.LazyMode;
import unnamed.MapOfEntries;
import unnamed.MapUtils;
import unnamed.ServerCrashed;
import unnamed.ServerLaunching;
import unnamed.ServerRunning;
import unnamed.ServerStarting;
import unnamed.ServerState;
import unnamed.ServerStopped;
import unnamed.ServerTileCompanion;
import unnamed.ServerEventSink;
import unnamed.TileSuspendBlocks;

public final class ServerTileService extends TileService implements KoinComponent {
    public static final int $stable;
    private static final ServerTileCompanion Companion;
    /**
     * Created on the first onStartListening and reused until onDestroy, which sets it back to
     * null.
     */
    public CoroutineScope scope;
    /**
     * At most one listening job exists at a time; onStopListening sets this back to null.
     */
    public Job listenJob;
    public final Lazy serviceModel;

    static {
        $stable = 0;
        Companion = new ServerTileCompanion();
    }

    public ServerTileService() {
        ComponentLookup lookup = new ComponentLookup(this, (byte) 27);
        serviceModel = MapUtils.lazy(LazyMode.SYNCHRONIZED, lookup);
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void applyState(ServerState state) {
        Tile tile = getQsTile();
        // getQsTile can return null when the tile is not bound, and then nothing is updated.
        if (tile == null) {
            return;
        }
        ServerStopped stopped = ServerStopped.INSTANCE;
        boolean isStopped = state.equals(stopped);
        ServerStarting starting = ServerStarting.INSTANCE;
        int tileState;
        // Stopped and crashed share one tile state, and starting, launching and running share the
        // other. Any other state goes to noWhenBranch and leaves the tile unchanged.
        if (!isStopped && !(state instanceof ServerCrashed)) {
            if (!state.equals(starting) && !(state instanceof ServerRunning) && !(state instanceof ServerLaunching)) {
                ErrorReporter.noWhenBranch();
                return;
            }
            tileState = 2;
        } else {
            tileState = 1;
        }
        tile.setState(tileState);
        tile.setLabel(getString(R.string.system_tile_label));
        int labelRes;
        if (state.equals(stopped)) {
            labelRes = R.string.system_tile_stopped;
        } else if (state instanceof ServerCrashed) {
            labelRes = R.string.system_tile_crashed;
        } else if (state.equals(starting) || state instanceof ServerLaunching) {
            labelRes = R.string.system_tile_starting;
        } else {
            if (!(state instanceof ServerRunning)) {
                ErrorReporter.noWhenBranch();
                return;
            }
            labelRes = R.string.system_tile_running;
        }
        String status = getString(labelRes);
        status.getClass();
        // Tile.setSubtitle exists only from API 29, so older devices show the status only in the
        // content description.
        if (Build.VERSION.SDK_INT >= 29) {
            tile.setSubtitle(status);
        }
        // The description reads as the tile label, a colon and a space, then the status text.
        tile.setContentDescription(tile.getLabel() + ": " + status);
        tile.updateTile();
    }

    @Override
    public final void onClick() {
        super.onClick();
        Lazy model = this.serviceModel;
        // The state is read once to choose between stop and start; the tile is refreshed from a
        // second read at the end.
        ServerState value = (ServerState) ((ServerEventSink) model.getValue()).state.getValue();
        if (!value.equals(ServerStopped.INSTANCE) && !(value instanceof ServerCrashed)) {
            if (!value.equals(ServerStarting.INSTANCE) && !(value instanceof ServerRunning) && !(value instanceof ServerLaunching)) {
                ErrorReporter.noWhenBranch();
                return;
            }
            try {
                // Stopping uses a plain startService call; any exception is swallowed and the tile
                // is still refreshed.
                startService(new Intent(this, OpenCodeService.class).setAction("dev.opencode.android.action.STOP_SERVER"));
            } catch (Throwable ignored) {
            }
        } else {
            Object startResult;
            try {
                startForegroundService(new Intent(this, OpenCodeService.class).setAction("dev.opencode.android.action.START_SERVER"));
                startResult = Unit.INSTANCE;
            } catch (Throwable th) {
                startResult = new Failure(th);
            }
            // When the service cannot be started directly, open the app and ask it to start the server
            if (startResult instanceof Failure) {
                // commit stores user_stopped as false synchronously, before the activity is
                // launched with the start-server extra.
                getSharedPreferences("lifecycle", 0).edit().putBoolean("user_stopped", false).commit();
                Intent launchApp = new Intent(this, MainActivity.class).putExtra("dev.opencode.android.extra.START_SERVER", true).addFlags(268435456);
                try {
                    // From API 34 the PendingIntent form of startActivityAndCollapse is used, with
                    // request code 7; older versions pass the intent directly.
                    if (Build.VERSION.SDK_INT >= 34) {
                        startActivityAndCollapse(PendingIntent.getActivity(this, 7, launchApp, 201326592));
                    } else {
                        startActivityAndCollapse(launchApp);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        applyState((ServerState) ((ServerEventSink) model.getValue()).state.getValue());
    }

    @Override
    public final void onDestroy() {
        CoroutineScope current = this.scope;
        if (current != null) {
            // Cancelling the scope also stops listenJob, since that job was launched in this
            // scope.
            CoroutineUtils.cancel(current, null);
        }
        this.scope = null;
        super.onDestroy();
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        CoroutineScope current = this.scope;
        // Reuses the scope across listening cycles and makes a fresh one only on first use or
        // after onDestroy.
        if (current == null) {
            CompletableJob job = DefaultsKt.supervisorJob();
            CoroutineDispatcher dispatcher = DispatcherHolder.DEFAULT;
            current = CoroutineUtils.scope(MapOfEntries.plus(job, Dispatchers.getMain().getImmediate()));
            this.scope = current;
        }
        Job previous = this.listenJob;
        // Cancelling the previous job first keeps a repeated onStartListening from leaving two
        // listening jobs running.
        if (previous != null) {
            previous.cancel(null);
        }
        this.listenJob = LaunchSupport.launch(current, null, null, new TileSuspendBlocks(this, null, (byte) 18), 3);
    }

    @Override
    public final void onStopListening() {
        Job previous = this.listenJob;
        if (previous != null) {
            previous.cancel(null);
        }
        this.listenJob = null;
        super.onStopListening();
    }
}
