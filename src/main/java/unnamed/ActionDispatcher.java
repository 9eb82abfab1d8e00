/*
 * Routes one argument to an action on a receiver object, choosing the action by an id byte fixed
 * at construction. The actions cover session pins, filters, search and deletion, artifact
 * versions, memory, workspace and permission actions, server operations, saved prompts, and
 * lifecycle, tool and theme preferences. Many state changes run a compareAndSet retry loop on a
 * MutableStateFlow that replaces its value with a copy. Slow work goes to a coroutine launched in
 * the receiver's view-model scope. Preference actions write SharedPreferences with apply and then
 * set the matching flow, so observers see the value at once.
 */
package unnamed;

import android.content.SharedPreferences;

import dev.opencode.android.repository.PromptRepository;
import dev.opencode.android.repository.SavedPrompt;
import dev.opencode.android.memory.MemoryViewModel;
import dev.opencode.android.sessions.ChatProject;
import dev.opencode.android.sessions.ProjectStore;
import dev.opencode.android.sessions.SessionFilter;
import dev.opencode.android.ui.theme.ChatTextSize;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActionDispatcher extends FunctionReferenceBase implements p01 {
    /**
     * Picks the branch in invoke; the receiver is cast to the type that branch expects, so a
     * mismatched receiver fails with ClassCastException.
     */
    public final byte $id;

    /**
     * Hands the reference details to the base class and keeps the id for dispatch.
     */
    public ActionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, byte id) {
        super(arity, receiver, owner, name, signature, flags);
        $id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.$id;
        // Each branch breaks out of the switch to return this value.
        Unit p1 = Unit.INSTANCE;
        Object f$receiver = receiver;
        // Ids 1 to 28 have their own branch. Any other id falls through to default, which sets the
        // pure-black preference.
        switch (b) {
            case 1: {
                // Toggles a pin and does nothing without a pin store. A pinned session is
                // unpinned; otherwise the current time is saved in preferences under the session
                // id and added to the pinned map.
                SessionSummary p12 = (SessionSummary) obj;
                p12.getClass();
                SessionListViewModel viewModel = (SessionListViewModel) f$receiver;
                viewModel.getClass();
                PinStore pinStore = viewModel.navigator;
                if (pinStore != null) {
                    String sessionId = p12.id;
                    sessionId.getClass();
                    MutableStateFlow pinnedAt = pinStore.pinnedAt;
                    if (((Map) pinnedAt.getValue()).containsKey(sessionId)) {
                        pinStore.unpin(sessionId);
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        pinStore.prefs.edit().putLong(sessionId, currentTimeMillis).apply();
                        Object expected;
                        Map updated;
                        // Builds a new map instead of changing the current one and retries if
                        // another writer replaced the value between read and set; an empty map
                        // becomes a single-entry map, a non-empty one a LinkedHashMap copy that
                        // keeps insertion order.
                        do {
                            Object value;
                            expected = value = pinnedAt.getValue();
                            Map current = (Map) value;
                            Long timestamp = currentTimeMillis;
                            current.getClass();
                            if (current.isEmpty()) {
                                updated = Collections.singletonMap(sessionId, timestamp);
                                updated.getClass();
                            } else {
                                AbstractMap copy = new LinkedHashMap<>(current);
                                copy.put(sessionId, timestamp);
                                updated = copy;
                            }
                        } while (!pinnedAt.compareAndSet(expected, updated));
                    }
                }
                break;
            }
            case 2: {
                SessionFilter p13 = (SessionFilter) obj;
                p13.getClass();
                SessionListViewModel f$this$update$iv = (SessionListViewModel) f$receiver;
                f$this$update$iv.getClass();
                MutableStateFlow state = f$this$update$iv.mutableState;
                // Read before the update so the check below can compare the old filter with the
                // new one.
                SessionFilter previous = ((SessionListState) state.getValue()).filter;
                Object expected;
                SessionListState updated;
                do {
                    Object value;
                    expected = value = state.getValue();
                    updated = SessionListState.copy((SessionListState) value, false, null, null, null, null, null, false, null, null, null, false,
                            null, null, p13, false, null, null, 57343);
                } while (!state.compareAndSet(expected, updated));
                SessionFilter p14 = SessionFilter.ARCHIVED;
                // Sessions reload only when the change moves into or out of ARCHIVED; moving
                // between two other filters, or picking ARCHIVED again, keeps the loaded list.
                if ((p13 == p14) != (previous == p14)) {
                    f$this$update$iv.loadSessions();
                }
                break;
            }
            case 3: {
                String p15 = (String) obj;
                ((SessionListViewModel) f$receiver).selectProject(p15);
                break;
            }
            case 4: {
                String projectId = (String) obj;
                projectId.getClass();
                SessionListViewModel f$this$update$iv2 = (SessionListViewModel) f$receiver;
                f$this$update$iv2.getClass();
                ProjectStore projectStore = f$this$update$iv2.sessionManager;
                if (projectStore != null) {
                    // Deletes by saving every project whose id differs; an unknown id saves the
                    // list unchanged, and a null store skips the step.
                    Iterable projects = (List) projectStore.projectsFlow.getValue();
                    projects.getClass();
                    ArrayList collection = new ArrayList<>();
                    for (Object project : projects) {
                        if (!Objects2.areEqual(((ChatProject) project).projectId, projectId)) {
                            collection.add(project);
                        }
                    }
                    projectStore.saveProjects(collection);
                }
                break;
            }
            case 5: {
                SessionSummary p16 = (SessionSummary) obj;
                p16.getClass();
                SessionListViewModel f$this$update$iv3 = (SessionListViewModel) f$receiver;
                f$this$update$iv3.getClass();
                // The work for this session runs in a coroutine tied to the view model's scope;
                // the call returns right after the launch.
                Coroutines.launch(ViewModelScopes.scopeOf(f$this$update$iv3), null, null, new SessionListTask(f$this$update$iv3, p16, null, (byte) 4), 3);
                break;
            }
            case 6: {
                String p0 = (String) obj;
                p0.getClass();
                SessionListViewModel f$this$view$iv = (SessionListViewModel) f$receiver;
                f$this$view$iv.getClass();
                MutableStateFlow state = f$this$view$iv.mutableState;
                Object value;
                // Puts the new query text into a copied state, retrying until no concurrent update
                // slips in between.
                while (!state.compareAndSet(value = state.getValue(),
                        SessionListState.copy((SessionListState) value, false, null, p0, null, null, null, false, null, null, null, false, null,
                        null, null, false, null, null, 131067))) {}
                // The previous job is cancelled before the new one is launched, so sendJob only
                // ever refers to the task for the newest query.
                Job sendJob = f$this$view$iv.sendJob;
                if (sendJob != null) {
                    sendJob.cancel(null);
                }
                f$this$view$iv.sendJob = Coroutines.launch(ViewModelScopes.scopeOf(f$this$view$iv), null, null, new SessionListTask(f$this$view$iv, null, (byte) 3), 3);
                break;
            }
            case 7: {
                boolean enabled = (Boolean) obj;
                MutableStateFlow state = ((SessionListViewModel) f$receiver).mutableState;
                Object value;
                // Writes the flag into a copied session list state through the same retry loop.
                while (!state.compareAndSet(value = state.getValue(),
                        SessionListState.copy((SessionListState) value, false, null, null, null, null, null, false, null, null, null,
                        enabled, null, null, null, false, null, null, 130047))) {}
                break;
            }
            case 8: {
                SessionSummary p17 = (SessionSummary) obj;
                p17.getClass();
                SessionListViewModel f$this$update$iv4 = (SessionListViewModel) f$receiver;
                f$this$update$iv4.getClass();
                // Hands the session to a coroutine task in the view model's scope, passing 11 as
                // its last argument.
                Coroutines.launch(ViewModelScopes.scopeOf(f$this$update$iv4), null, null, new SuspendTaskRunner(f$this$update$iv4, p17, null, (byte) 11), 3);
                break;
            }
            case 9: {
                Artifact artifact = (Artifact) obj;
                ((ArtifactViewModel) f$receiver).selectArtifact(artifact);
                break;
            }
            // A version is ignored when no artifact is selected. Choosing the version the artifact
            // already has stores null, its current file. For example, with version 4, tapping 4
            // stores null and tapping 2 stores 2.
            case 10: {
                int rating = ((Number) obj).intValue();
                ArtifactViewModel f$this$view$iv2 = (ArtifactViewModel) f$receiver;
                MutableStateFlow state = f$this$view$iv2.state;
                // The artifact is captured once before the loop, and that same artifact is passed
                // to the version task.
                Artifact current$iv2 = ((ArtifactViewState) state.getValue()).selectedArtifact;
                if (current$iv2 != null) {
                    Object expected;
                    ArtifactViewState current;
                    Integer boxedRating;
                    do {
                        Object value;
                        expected = value = state.getValue();
                        current = (ArtifactViewState) value;
                        boxedRating = rating;
                    } while (!state.compareAndSet(expected,
                            ArtifactViewState.copy(current, null, null, null, rating != current$iv2.version ? boxedRating : null, null, 23)));
                    // A pending load is cancelled so only the newest version is shown.
                    Job rateJob = f$this$view$iv2.versionJob;
                    if (rateJob != null) {
                        rateJob.cancel(null);
                    }
                    f$this$view$iv2.versionJob = Coroutines.launch(ViewModelScopes.scopeOf(f$this$view$iv2), null, null, new ArtifactVersionTask(f$this$view$iv2, current$iv2, null, (byte) 0), 3);
                }
                break;
            }
            case 11: {
                boolean enabled = (Boolean) obj;
                MemoryViewModel f$this$update$iv5 = (MemoryViewModel) f$receiver;
                // Branches 11 to 15 pass the argument straight to one method on the receiver, with
                // no further logic here.
                f$this$update$iv5.setWifiOnly(enabled);
                break;
            }
            case 12: {
                boolean enabled = (Boolean) obj;
                MemoryViewModel f$this$update$iv6 = (MemoryViewModel) f$receiver;
                f$this$update$iv6.setChargingOnly(enabled);
                break;
            }
            case 13: {
                dev.opencode.android.model.ModelSummary p18 = (dev.opencode.android.model.ModelSummary) obj;
                p18.getClass();
                MemoryViewModel f$this$update$iv7 = (MemoryViewModel) f$receiver;
                f$this$update$iv7.getClass();
                f$this$update$iv7.setCuratorModel(p18);
                break;
            }
            case 14: {
                String p19 = (String) obj;
                p19.getClass();
                MemoryViewModel f$this$update$iv8 = (MemoryViewModel) f$receiver;
                f$this$update$iv8.getClass();
                f$this$update$iv8.deleteFact(p19);
                break;
            }
            case 15: {
                String p110 = (String) obj;
                p110.getClass();
                ProviderSettingsViewModel providerViewModel = (ProviderSettingsViewModel) f$receiver;
                providerViewModel.getClass();
                providerViewModel.disconnect(p110);
                break;
            }
            case 16: {
                List p111 = (List) obj;
                p111.getClass();
                WorkspaceViewModel f$this$update$iv9 = (WorkspaceViewModel) f$receiver;
                f$this$update$iv9.getClass();
                // An empty list launches nothing; otherwise the current workspace path is read now
                // and passed to the task together with the list.
                if (!p111.isEmpty()) {
                    String currentName = ((WorkspaceState) f$this$update$iv9.state.getValue()).path;
                    Coroutines.launch(ViewModelScopes.scopeOf(f$this$update$iv9), null, null, new ContinuationTask(f$this$update$iv9, currentName, p111, null, (byte) 19), 3);
                }
                break;
            }
            case 17: {
                WorkspaceFileEntry p112 = (WorkspaceFileEntry) obj;
                p112.getClass();
                WorkspaceViewModel f$this$update$iv10 = (WorkspaceViewModel) f$receiver;
                f$this$update$iv10.getClass();
                f$this$update$iv10.delete(p112);
                break;
            }
            case 18: {
                String message = (String) obj;
                message.getClass();
                ((WorkspaceViewModel) f$receiver).openFolder(message);
                break;
            }
            case 19: {
                SavedPermission p113 = (SavedPermission) obj;
                p113.getClass();
                SavedPermissionsViewModel f$this$update$iv12 = (SavedPermissionsViewModel) f$receiver;
                f$this$update$iv12.getClass();
                MutableStateFlow state = f$this$update$iv12.state;
                // An id already in the revoking set is ignored, so repeated taps start one revoke;
                // the id joins the set before the task is launched.
                Set revoking = ((SavedPermissionsUiState) state.getValue()).revoking;
                String key = p113.id;
                if (!revoking.contains(key)) {
                    Object expected;
                    SavedPermissionsUiState it4;
                    do {
                        Object value;
                        expected = value = state.getValue();
                        it4 = (SavedPermissionsUiState) value;
                    } while (!state.compareAndSet(expected, SavedPermissionsUiState.copy(it4, false, null, Lists.plus(it4.revoking, key), null, null, 19)));
                    Coroutines.launch(ViewModelScopes.scopeOf(f$this$update$iv12), null, null, new RevokeTask(f$this$update$iv12, p113), 3);
                }
                break;
            }
            case 20: {
                McpServerInfo p114 = (McpServerInfo) obj;
                p114.getClass();
                ChatViewModel2 f$this$update$iv13 = (ChatViewModel2) f$receiver;
                f$this$update$iv13.getClass();
                MutableStateFlow state = f$this$update$iv13._state;
                Set expanded = ((McpServersState) state.getValue()).busy;
                String refId = p114.name;
                // Only a name not yet busy is added and toggled. A second call for the same name
                // does nothing until the name leaves the set.
                if (!expanded.contains(refId)) {
                    Object expected;
                    McpServersState it6;
                    do {
                        Object value;
                        expected = value = state.getValue();
                        it6 = (McpServersState) value;
                    } while (!state.compareAndSet(expected, McpServersState.copy(it6, false, null, Lists.plus(it6.busy, refId), null, null, null, false, 115)));
                    // The task here receives the server first and the view model second.
                    Coroutines.launch(ViewModelScopes.scopeOf(f$this$update$iv13), null, null, new SuspendTaskRunner(p114, f$this$update$iv13, null, (byte) 9), 3);
                }
                break;
            }
            case 21: {
                McpServerInfo p115 = (McpServerInfo) obj;
                p115.getClass();
                ChatViewModel2 f$this$update$iv14 = (ChatViewModel2) f$receiver;
                f$this$update$iv14.getClass();
                MutableStateFlow state = f$this$update$iv14._state;
                Set expanded = ((McpServersState) state.getValue()).busy;
                String refId = p115.name;
                // Same guard as the branch above, but this one launches the removal task.
                if (!expanded.contains(refId)) {
                    Object expected;
                    McpServersState it8;
                    do {
                        Object value;
                        expected = value = state.getValue();
                        it8 = (McpServersState) value;
                    } while (!state.compareAndSet(expected, McpServersState.copy(it8, false, null, Lists.plus(it8.busy, refId), null, null, null, false, 115)));
                    Coroutines.launch(ViewModelScopes.scopeOf(f$this$update$iv14), null, null, new ViewModelTask(f$this$update$iv14, p115, (byte) 8), 3);
                }
                break;
            }
            case 22: {
                String p116 = (String) obj;
                p116.getClass();
                PromptRepository f$this$update$iv15 = (PromptRepository) f$receiver;
                f$this$update$iv15.getClass();
                MutableStateFlow items = f$this$update$iv15.items;
                // Keeps every saved prompt whose id differs, writes the rest as JSON under items,
                // then sets the flow directly instead of through a compareAndSet loop.
                Iterable current = (Iterable) items.getValue();
                ArrayList updated = new ArrayList<>();
                for (Object item : current) {
                    if (!Objects2.areEqual(((SavedPrompt) item).id, p116)) {
                        updated.add(item);
                    }
                }
                f$this$update$iv15.prefs.edit()
                        .putString("items", PromptRepository.json.encodeToString(PromptRepository.itemsSerializer, updated)).apply();
                items.getClass();
                items.setValue(updated);
                break;
            }
            case 23: {
                Boolean startOnBoot = (Boolean) obj;
                boolean enabled = startOnBoot;
                LifecycleSettings bootSettings = (LifecycleSettings) f$receiver;
                // The preference is written in the background by apply, while the flow takes the
                // new value immediately.
                bootSettings.prefs.edit().putBoolean("start_on_boot", enabled).apply();
                bootSettings.startOnBoot.setValue(startOnBoot);
                break;
            }
            case 24: {
                int minutes = ((Number) obj).intValue();
                LifecycleSettings idleSettings = (LifecycleSettings) f$receiver;
                // Stores the idle stop delay in minutes in the same way.
                idleSettings.prefs.edit().putInt("idle_stop_minutes", minutes).apply();
                idleSettings.idleStopMinutes.setValue(minutes);
                break;
            }
            case 25: {
                boolean enabled = (Boolean) obj;
                ToolSettings toolSettings = (ToolSettings) f$receiver;
                toolSettings.prefs.edit().putBoolean("web_search", enabled).apply();
                MutableStateFlow flags = toolSettings.flags;
                // The flags object is rebuilt: the new web search flag is paired with the current
                // approvals flag, so toggling one keeps the other.
                ToolApprovals toolApprovals = (ToolApprovals) flags.getValue();
                boolean approvals = toolApprovals.toolApprovals;
                toolApprovals.getClass();
                flags.setValue(new ToolApprovals(enabled, approvals));
                break;
            }
            case 26: {
                boolean enabled = (Boolean) obj;
                ToolSettings toolSettings2 = (ToolSettings) f$receiver;
                toolSettings2.prefs.edit().putBoolean("tool_approvals", enabled).apply();
                MutableStateFlow flags = toolSettings2.flags;
                ToolApprovals toolApprovals2 = (ToolApprovals) flags.getValue();
                // Mirrors the branch above by keeping web search and replacing the approvals flag.
                boolean webSearch = toolApprovals2.webSearch;
                toolApprovals2.getClass();
                flags.setValue(new ToolApprovals(webSearch, enabled));
                break;
            }
            case 27: {
                dev.opencode.android.model.ModelSummary p117 = (dev.opencode.android.model.ModelSummary) obj;
                p117.getClass();
                SessionListViewModel viewModel = (SessionListViewModel) f$receiver;
                viewModel.getClass();
                // Hands the chosen model to the session task, passing 5 as its last argument.
                Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null, null, new SessionListTask(viewModel, p117, null, (byte) 5), 3);
                break;
            }
            case 28: {
                ChatTextSize p118 = (ChatTextSize) obj;
                p118.getClass();
                ThemeStateHolder f$this$update$iv16 = (ThemeStateHolder) f$receiver;
                f$this$update$iv16.getClass();
                SharedPreferences.Editor editor = f$this$update$iv16.prefs.edit();
                // The constant's name is lowercased with Locale.ROOT, so the saved string does not
                // change with the device language.
                String name = p118.name().toLowerCase(Locale.ROOT);
                name.getClass();
                editor.putString("chat_text_size", name).apply();
                f$this$update$iv16.textSize.setValue(p118);
                break;
            }
            default: {
                Boolean pureBlack = (Boolean) obj;
                // Unboxing for the preference means a null argument throws before the flow is set.
                boolean enabled = pureBlack;
                ThemeStateHolder appearanceSettings = (ThemeStateHolder) f$receiver;
                appearanceSettings.prefs.edit().putBoolean("pure_black", enabled).apply();
                appearanceSettings.pureBlack.setValue(pureBlack);
                break;
            }
        }
        return p1;
    }
}
