package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import dev.opencode.android.MainActivity;
import dev.opencode.android.runtime.InstallUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The activity's effects that R8 merged into MultiTaskCoroutine (same kinds, same bodies; they stand here until that
 * class builds): 8 opens the chat a route names, 10 starts the server once a runtime is installed, 11 closes the
 * finished setup sheet. None of them suspends.
 */
public final class ActivityEffects implements Function2 {
    public final byte taskId;
    public final Object scope;
    public final Object subject;
    public final Object input;

    public ActivityEffects(Object scope, Object subject, Object input, Object completion, byte taskId) {
        this.taskId = taskId;
        this.scope = scope;
        this.subject = subject;
        this.input = input;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        switch (taskId) {
            case 8: {
                NavHostController sessionNavigator = (NavHostController) this.subject;
                ChatGuard guard = (ChatGuard) this.scope;
                ChatEvent chatState = (ChatEvent) ((State) this.input).getValue();
                if (chatState != null) {
                    long requestId = chatState.requestId;
                    IntentRoute action = chatState.action;
                    if (action instanceof SessionRoute) {
                        // tryConsume lets each requestId open a chat only once, even if this runs again
                        // with the same state.
                        if (guard.tryConsume(requestId)) {
                            String sessionId = ((SessionRoute) action).sessionId;
                            NavBackStackEntry current = (NavBackStackEntry) CollectionsKt.lastOrNull((List) sessionNavigator.getCurrentBackStack().getValue());
                            String currentRoute = current != null ? current.getDestination().getRoute() : null;
                            if (currentRoute != null && currentRoute.startsWith("chat/")) {
                                Bundle baseBundle = current.getArguments();
                                String currentId = baseBundle != null ? baseBundle.getString("sessionID") : null;
                                // If the top of the stack is already this session's chat, nothing
                                // changes. Otherwise the current screen is replaced by chat/<sessionId>.
                                if (!Intrinsics.areEqual(currentId, sessionId)) {
                                    sessionNavigator.popBackStack("sessions", false);
                                    sessionNavigator.navigate("chat/".concat(sessionId), null, null);
                                }
                            } else {
                                sessionNavigator.popBackStack("sessions", false);
                                sessionNavigator.navigate("chat/".concat(sessionId), null, null);
                            }
                        }
                    } else if (action instanceof ChatRequest) {
                        // A new chat is made by the sessions list, so the stack goes back to it. Pops only
                        // when the request is not yet handled and no other target is pending.
                        if (!chatState.handled && chatState.pendingTarget == null) {
                            sessionNavigator.popBackStack("sessions", false);
                        }
                    } else {
                        // ServerStartRoute only consumes the request id.
                        guard.tryConsume(requestId);
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Unit unit = Unit.INSTANCE;
                State installState = (State) this.input;
                if (((InstallUiState) installState.getValue()).getInstalled() != null) {
                    if (!MainActivity.isHeadlessRunning) {
                        // The static flag is set before the other checks, so this block runs at most
                        // once while the flag stays true.
                        MainActivity.isHeadlessRunning = true;
                        MainActivity activity = (MainActivity) this.subject;
                        // The server starts only if the user did not stop it and it is currently
                        // stopped.
                        if (!((SharedPreferences) this.scope).getBoolean("user_stopped", false)
                                && ((ServerEventSink) activity.serverStateHolder.getValue()).state.getValue() instanceof ServerStopped) {
                            activity.startServerWithPermissionCheck();
                        }
                    }
                }
                return unit;
            }
            default: {
                MutableState visible = (MutableState) this.subject;
                State onboarding = (State) this.scope;
                if (((ProviderSetupState) onboarding.getValue()).ready && (Boolean) visible.getValue()) {
                    SharedPreferences sharedPreferences = (SharedPreferences) this.input;
                    // The in-memory flag is cleared before the preference write. apply() saves
                    // asynchronously.
                    visible.setValue(Boolean.FALSE);
                    sharedPreferences.edit().putBoolean("onboarding_seen", true).apply();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
