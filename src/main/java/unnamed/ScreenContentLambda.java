/*
 * Renders one navigation destination per instance: the screenId fixed at construction picks which
 * branch of invoke runs when it is called with the animated scope, back stack entry, composer and
 * flags. Every branch follows the same path: obtain a repository or view model, collect its state
 * flow as Compose State, build callbacks, then pass state and callbacks to one screen composable.
 * Callbacks are cached in the composer's remember slots and rebuilt only when their keys change.
 * The navigator is used by the back actions of all branches and, in the chat branch, to locate the
 * chat route's entry.
 */
package unnamed;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import dev.opencode.android.R;
import dev.opencode.android.memory.MemoryUiState;
import dev.opencode.android.memory.MemoryViewModel;
import dev.opencode.android.model.ToolStatus;
import dev.opencode.android.repository.PromptRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Reflection;

public final class ScreenContentLambda implements Function4 {
    /**
     * Branch selector: 0 prompt list, 1 agent usage, 2 chat links, 3 memory settings, 4 workspace,
     * 5 saved permissions, 6 MCP servers; any other value falls to the model list.
     */
    public final byte screenId;
    /**
     * Captured into every back-action callback and, for screen 2, used to find the chat
     * destination's back stack entry.
     */
    public final NavHostController navigator;
    /**
     * The navigator comes first and the screen id second, the reverse of the field order.
     */
    public ScreenContentLambda(NavHostController navigator, byte screenId) { this.screenId = screenId; this.navigator = navigator; }
    @Override
    public final Object invoke(Object scope, Object entry, Object c, Object flags) {
        switch (screenId) {
            case 0: {
                // The casts followed by getClass() act as null checks: a null scope, entry or
                // flags value throws NullPointerException here instead of deeper inside the
                // screen.
                AnimatedContentScope sc = (AnimatedContentScope) scope; NavBackStackEntry e = (NavBackStackEntry) entry; Composer cc = (Composer) c; ((Integer) flags).getClass();
                sc.getClass();
                e.getClass();
                // Screen 0 takes PromptRepository straight from the current DI scope, so unlike
                // the other branches it needs no ViewModelStoreOwner.
                DiScope rememberedScope = KoinScopes.current(cc);
                boolean invalidVm = cc.changed(null) | cc.changed(rememberedScope);
                // rememberedValue reads the composer's next slot by position, so within a branch
                // the remember blocks must run in the same order on every composition; inserting,
                // removing or reordering one shifts every later slot.
                Object vmSlot = cc.rememberedValue();
                // EMPTY marks a slot that has never been written, so the first composition always
                // performs the lookup and stores it.
                if (invalidVm || vmSlot == ComposerSentinels.EMPTY) { vmSlot = rememberedScope.get(Reflection.getOrCreateKotlinClass(PromptRepository.class), null); cc.updateRememberedValue(vmSlot); }
                final PromptRepository viewModel0 = (PromptRepository) vmSlot;
                // collectAsState subscribes to the items flow, so each emission recomposes this
                // branch and PromptList receives the new list.
                List item = (List) TextBoundaryFinder.collectAsState(viewModel0.items, cc).getValue();
                // changedInstance compares by identity: a different entry or navigator object
                // rebuilds the back action, even if it is equal to the old one.
                boolean invalidKey0 = cc.changedInstance(e) | cc.changedInstance(navigator);
                Object cachedKey0 = cc.rememberedValue();
                if (invalidKey0 || cachedKey0 == ComposerSentinels.EMPTY) { cachedKey0 = new EntryAction(e, navigator, (byte) 14); cc.updateRememberedValue(cachedKey0); }
                Function0 action = (Function0) cachedKey0;
                // Both repository callbacks are keyed only on the repository instance, so they
                // survive recompositions caused by new items.
                boolean invalidKey1 = cc.changedInstance(viewModel0);
                Object cachedKey1 = cc.rememberedValue();
                if (invalidKey1 || cachedKey1 == ComposerSentinels.EMPTY) { cachedKey1 = new RepositoryAction(viewModel0, (byte) 2); cc.updateRememberedValue(cachedKey1); }
                Function3 action0 = (Function3) cachedKey1;
                boolean invalidKey2 = cc.changedInstance(viewModel0);
                Object cachedKey2 = cc.rememberedValue();
                // A bound reference to delete, whose descriptor shows it takes one String and
                // returns void; it is exposed as a one-argument function.
                if (invalidKey2 || cachedKey2 == ComposerSentinels.EMPTY) { cachedKey2 = new ActionDispatcher(1, viewModel0, PromptRepository.class, "delete", "delete(Ljava/lang/String;)V", 0, (byte) 22); cc.updateRememberedValue(cachedKey2); }
                PromptScreens.PromptList(item, action, action0, (Function1) (FunctionReferenceBase) cachedKey2, cc, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope sc = (AnimatedContentScope) scope; NavBackStackEntry e = (NavBackStackEntry) entry; Composer cc = (Composer) c; ((Integer) flags).getClass();
                sc.getClass();
                e.getClass();
                // From here on every branch except screen 2 resolves its view model from the
                // current ViewModelStoreOwner's store.
                ViewModelStoreOwner value0 = ViewModelStores.current(cc);
                // Without an owner there is no store to hold the view model; the problem is
                // reported and, if report returns, invoke returns null with nothing composed.
                if (value0 == null) { ErrorReporter.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"); return null; }
                CreationExtras creationExtras = CloneIcons.creationExtras(value0);
                DiScope rememberedScope0 = KoinScopes.current(cc);
                // The call receives the view model class, the owner's store, its creation extras
                // and the current DI scope.
                final AgentUsageViewModel viewModel4 = (AgentUsageViewModel) ut0.I(Reflection.getOrCreateKotlinClass(AgentUsageViewModel.class), value0.getViewModelStore(), creationExtras, rememberedScope0, null);
                AgentUsageState item0 = (AgentUsageState) TextBoundaryFinder.collectAsState(viewModel4.state, cc).getValue();
                boolean invalidKey5 = cc.changedInstance(e) | cc.changedInstance(navigator);
                Object cachedKey5 = cc.rememberedValue();
                if (invalidKey5 || cachedKey5 == ComposerSentinels.EMPTY) { cachedKey5 = new EntryAction(e, navigator, (byte) 1); cc.updateRememberedValue(cachedKey5); }
                Function0 action4 = (Function0) cachedKey5;
                boolean invalidKey6 = cc.changedInstance(viewModel4);
                Object cachedKey6 = cc.rememberedValue();
                // load is wrapped as a no-argument reference, so AgentUsageCard calls it as a
                // plain Function0.
                if (invalidKey6 || cachedKey6 == ComposerSentinels.EMPTY) { cachedKey6 = new NoArgReference(0, viewModel4, AgentUsageViewModel.class, "load", "load()V", 0, (byte) 26); cc.updateRememberedValue(cachedKey6); }
                Function0 action5 = (Function0) (FunctionReferenceBase) cachedKey6;
                ChatUtils.AgentUsageCard(item0, action4, action5, cc, 8);
                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedContentScope sc = (AnimatedContentScope) scope; NavBackStackEntry e = (NavBackStackEntry) entry; Composer cc = (Composer) c; ((Integer) flags).getClass();
                sc.getClass();
                e.getClass();
                // sessionId falls back to "" when the entry has no arguments or no sessionID
                // string, so the remember key and the parameters supplier below never see null.
                BaseBundle arguments = e.getArguments();
                String sessionId;
                if (arguments != null) { sessionId = arguments.getString("sessionID"); } else { sessionId = null; }
                if (sessionId == null) { sessionId = ""; }
                // originUrl stays null unless a url argument exists and contains a non-whitespace
                // character; a url of three spaces therefore yields null.
                String originUrl = null;
                BaseBundle arguments0 = e.getArguments();
                if (arguments0 != null) {
                    String url = arguments0.getString("url");
                    if (url != null && !StringsKt.isBlank(url)) { originUrl = url; }
                }
                // The chat destination's entry is found by its route pattern and cached until this
                // entry changes; NavController throws IllegalArgumentException if no entry with
                // that route is on the back stack, so this screen requires a chat entry beneath
                // it.
                boolean originUrl0 = cc.changed(e);
                Object originUrl1 = cc.rememberedValue();
                if (originUrl0 || originUrl1 == ComposerSentinels.EMPTY) { originUrl1 = navigator.getBackStackEntry("chat/{sessionID}?fresh={fresh}"); cc.updateRememberedValue(originUrl1); }
                NavBackStackEntry route = (NavBackStackEntry) originUrl1;
                // changed compares sessionId by equality, so the supplier is rebuilt only when the
                // id text actually differs.
                boolean route0 = cc.changed(sessionId);
                Object route1 = cc.rememberedValue();
                if (route0 || route1 == ComposerSentinels.EMPTY) { route1 = new ValueSupplier(sessionId, (byte) 2); cc.updateRememberedValue(route1); }
                Function0 parameters = (Function0) route1;
                CreationExtras creationExtras0 = CloneIcons.creationExtras(route);
                DiScope rememberedScope1 = KoinScopes.current(cc);
                // ChatViewModel is looked up in the chat entry's store with that entry's extras
                // rather than this entry's, and sessionId is passed through the parameters
                // supplier.
                final ChatViewModel viewModel1 = (ChatViewModel) ut0.I(Reflection.getOrCreateKotlinClass(ChatViewModel.class), route.getViewModelStore(), creationExtras0, rememberedScope1, null, parameters);
                State collectAsState = TextBoundaryFinder.collectAsState(viewModel1.getStateFlow(), cc);
                // The link list is recomputed only when messages differs by equals from the value
                // seen at the last composition; other state changes reuse the cached list.
                boolean key = cc.changed(((ChatState) collectAsState.getValue()).messages);
                Object cachedKey3 = cc.rememberedValue();
                if (key || cachedKey3 == ComposerSentinels.EMPTY) {
                    Iterable messages = ((ChatState) collectAsState.getValue()).messages;
                    ToolLinkRule rule = ToolLinks.RULE;
                    messages.getClass();
                    // One entry per link: a later tool part replaces an earlier one and moves to the end.
                    LinkedHashMap links = new LinkedHashMap<>();
                    // Example: message 1 has tool parts A (link x) and B (link y), message 2 has C
                    // (link x); after message 1 the map is x to A, y to B, and C turns it into y
                    // to B, x to C.
                    for (ChatMessage message : (Iterable<ChatMessage>) messages) {
                        Iterable parts = message.parts;
                        ArrayList toolParts = new ArrayList<>();
                        // Only ToolCallPart entries are collected, in message order. Every other part
                        // type is ignored.
                        for (Object part : parts) {
                            if (part instanceof ToolCallPart) {
                                toolParts.add(part);
                            }
                        }
                        int size = toolParts.size();
                        int i = 0;
                        while (i < size) {
                            Object part = toolParts.get(i);
                            i++;
                            ToolCallPart toolPart = (ToolCallPart) part;
                            // Parts with ERROR status are skipped entirely: they neither add a
                            // link nor drop one an earlier part already recorded.
                            if (toolPart.status != ToolStatus.ERROR) {
                                String link = ToolLinks.keyOf(toolPart);
                                // A null key means the tool part produces no link, so it is left
                                // out.
                                if (link == null) {
                                    continue;
                                }
                                // LinkedHashMap.put on an existing key keeps that key's original
                                // position, so the remove is what moves a repeated link to the
                                // end.
                                links.remove(link);
                                // The stored entry keeps the link and the id of the latest
                                // non-error tool part that produced it.
                                links.put(link, new ToolLink(link, toolPart.id));
                            }
                        }
                    }
                    Collection collection = links.values();
                    collection.getClass();
                    // toList copies the values in insertion order into a new List, so the
                    // remembered result does not depend on the local map.
                    cachedKey3 = CollectionsKt.toList((Iterable) collection);
                    cc.updateRememberedValue(cachedKey3);
                }
                List item1 = (List) cachedKey3;
                // Formatting with the literal "%s" leaves a %s placeholder in askPrefix wherever
                // the resource puts its format argument.
                String askPrefix = StringResources_androidKt.stringResource(R.string.browser_ask_prefix, new Object[] {"%s"}, cc, 0);
                boolean keyedPair1 = cc.changedInstance(e) | cc.changedInstance(navigator);
                Object keyedPair2 = cc.rememberedValue();
                if (keyedPair1 || keyedPair2 == ComposerSentinels.EMPTY) { keyedPair2 = new EntryAction(e, navigator, (byte) 13); cc.updateRememberedValue(keyedPair2); }
                Function0 action2 = (Function0) keyedPair2;
                // ChatLinkAction captures the prefix, view model, entry and navigator, so a change
                // to any of them rebuilds it; the prefix is compared by equality, the others by
                // identity.
                boolean invalidKey3 = cc.changed(askPrefix) | cc.changedInstance(viewModel1) | cc.changedInstance(e) | cc.changedInstance(navigator);
                Object cachedKey4 = cc.rememberedValue();
                if (invalidKey3 || cachedKey4 == ComposerSentinels.EMPTY) { cachedKey4 = new ChatLinkAction(askPrefix, viewModel1, e, navigator, (byte) 0); cc.updateRememberedValue(cachedKey4); }
                Function1 action3 = (Function1) cachedKey4;
                // originUrl is passed through as null when the url argument was missing or blank.
                MutableStateFlowFactory.ChatContent(item1, originUrl, action2, action3, cc, 0);
                return Unit.INSTANCE;
            }
            case 3: {
                AnimatedContentScope sc = (AnimatedContentScope) scope; NavBackStackEntry e = (NavBackStackEntry) entry; Composer cc = (Composer) c; ((Integer) flags).getClass();
                sc.getClass();
                e.getClass();
                ViewModelStoreOwner value1 = ViewModelStores.current(cc);
                if (value1 == null) { ErrorReporter.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"); return null; }
                CreationExtras creationExtras1 = CloneIcons.creationExtras(value1);
                DiScope rememberedScope2 = KoinScopes.current(cc);
                final MemoryViewModel viewModel2 = (MemoryViewModel) ut0.I(Reflection.getOrCreateKotlinClass(MemoryViewModel.class), value1.getViewModelStore(), creationExtras1, rememberedScope2, null);
                // The memory state is read once per composition and passed whole to SettingsPanel.
                MemoryUiState item2 = (MemoryUiState) TextBoundaryFinder.collectAsState(viewModel2.getState(), cc).getValue();
                boolean invalidKey7 = cc.changedInstance(e) | cc.changedInstance(navigator);
                Object cachedKey7 = cc.rememberedValue();
                if (invalidKey7 || cachedKey7 == ComposerSentinels.EMPTY) { cachedKey7 = new EntryAction(e, navigator, (byte) 20); cc.updateRememberedValue(cachedKey7); }
                Function0 action6 = (Function0) cachedKey7;
                // Each of the ten view-model callbacks below is keyed only on viewModel2, so a new
                // view model instance rebuilds them one by one while state emissions rebuild none.
                boolean invalidKey8 = cc.changedInstance(viewModel2);
                Object cachedKey8 = cc.rememberedValue();
                // The descriptor ZZ shows setEnabled takes two booleans, hence a two-argument
                // reference typed as Function2.
                if (invalidKey8 || cachedKey8 == ComposerSentinels.EMPTY) { cachedKey8 = new TwoArgReference(2, viewModel2, MemoryViewModel.class, "setEnabled", "setEnabled(ZZ)V", 0, (byte) 4); cc.updateRememberedValue(cachedKey8); }
                Function2 action7 = (Function2) (FunctionReferenceBase) cachedKey8;
                boolean invalidKey9 = cc.changedInstance(viewModel2);
                Object cachedKey9 = cc.rememberedValue();
                if (invalidKey9 || cachedKey9 == ComposerSentinels.EMPTY) { cachedKey9 = new ActionDispatcher(1, viewModel2, MemoryViewModel.class, "setWifiOnly", "setWifiOnly(Z)V", 0, (byte) 11); cc.updateRememberedValue(cachedKey9); }
                Function1 action8 = (Function1) (FunctionReferenceBase) cachedKey9;
                boolean invalidKey10 = cc.changedInstance(viewModel2);
                Object cachedKey10 = cc.rememberedValue();
                if (invalidKey10 || cachedKey10 == ComposerSentinels.EMPTY) { cachedKey10 = new ActionDispatcher(1, viewModel2, MemoryViewModel.class, "setChargingOnly", "setChargingOnly(Z)V", 0, (byte) 12); cc.updateRememberedValue(cachedKey10); }
                Function1 action9 = (Function1) (FunctionReferenceBase) cachedKey10;
                boolean invalidKey11 = cc.changedInstance(viewModel2);
                Object cachedKey11 = cc.rememberedValue();
                // setCuratorModel takes a ModelSummary, so this Function1 expects that type at
                // call time even though it is untyped here.
                if (invalidKey11 || cachedKey11 == ComposerSentinels.EMPTY) { cachedKey11 = new ActionDispatcher(1, viewModel2, MemoryViewModel.class, "setCuratorModel", "setCuratorModel(Ldev/opencode/android/model/ModelSummary;)V", 0, (byte) 13); cc.updateRememberedValue(cachedKey11); }
                Function1 action10 = (Function1) (FunctionReferenceBase) cachedKey11;
                boolean invalidKey12 = cc.changedInstance(viewModel2);
                Object cachedKey12 = cc.rememberedValue();
                if (invalidKey12 || cachedKey12 == ComposerSentinels.EMPTY) { cachedKey12 = new TwoArgReference(2, viewModel2, MemoryViewModel.class, "addFact", "addFact(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 5); cc.updateRememberedValue(cachedKey12); }
                Function2 action11 = (Function2) (FunctionReferenceBase) cachedKey12;
                boolean invalidKey13 = cc.changedInstance(viewModel2);
                Object cachedKey13 = cc.rememberedValue();
                if (invalidKey13 || cachedKey13 == ComposerSentinels.EMPTY) { cachedKey13 = new TwoArgReference(2, viewModel2, MemoryViewModel.class, "updateFact", "updateFact(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 6); cc.updateRememberedValue(cachedKey13); }
                Function2 action12 = (Function2) (FunctionReferenceBase) cachedKey13;
                boolean invalidKey14 = cc.changedInstance(viewModel2);
                Object cachedKey14 = cc.rememberedValue();
                if (invalidKey14 || cachedKey14 == ComposerSentinels.EMPTY) { cachedKey14 = new ActionDispatcher(1, viewModel2, MemoryViewModel.class, "deleteFact", "deleteFact(Ljava/lang/String;)V", 0, (byte) 14); cc.updateRememberedValue(cachedKey14); }
                Function1 action13 = (Function1) (FunctionReferenceBase) cachedKey14;
                boolean invalidKey15 = cc.changedInstance(viewModel2);
                Object cachedKey15 = cc.rememberedValue();
                if (invalidKey15 || cachedKey15 == ComposerSentinels.EMPTY) { cachedKey15 = new NoArgReference(0, viewModel2, MemoryViewModel.class, "deleteAll", "deleteAll()V", 0, (byte) 13); cc.updateRememberedValue(cachedKey15); }
                Function0 action14 = (Function0) (FunctionReferenceBase) cachedKey15;
                boolean invalidKey16 = cc.changedInstance(viewModel2);
                Object cachedKey16 = cc.rememberedValue();
                // The descriptor shows export returns a String, so invoking this Function0 hands
                // that string back to the caller.
                if (invalidKey16 || cachedKey16 == ComposerSentinels.EMPTY) { cachedKey16 = new NoArgReference(0, viewModel2, MemoryViewModel.class, "export", "export()Ljava/lang/String;", 0, (byte) 11); cc.updateRememberedValue(cachedKey16); }
                Function0 action15 = (Function0) (FunctionReferenceBase) cachedKey16;
                boolean invalidKey17 = cc.changedInstance(viewModel2);
                Object cachedKey17 = cc.rememberedValue();
                if (invalidKey17 || cachedKey17 == ComposerSentinels.EMPTY) { cachedKey17 = new NoArgReference(0, viewModel2, MemoryViewModel.class, "clearMessage", "clearMessage()V", 0, (byte) 12); cc.updateRememberedValue(cachedKey17); }
                // Many callbacks share a function type, so swapping two in this argument list
                // would still compile; the order is back action, setEnabled, setWifiOnly,
                // setChargingOnly, setCuratorModel, addFact, updateFact, deleteFact, deleteAll,
                // export, clearMessage.
                PromptScreens.SettingsPanel(item2, action6, action7, action8, action9, action10, action11, action12, action13, action14, action15, (Function0) (FunctionReferenceBase) cachedKey17, cc, 0, 0);
                return Unit.INSTANCE;
            }
            case 4: {
                AnimatedContentScope sc = (AnimatedContentScope) scope; NavBackStackEntry e = (NavBackStackEntry) entry; Composer cc = (Composer) c; ((Integer) flags).getClass();
                sc.getClass();
                e.getClass();
                ViewModelStoreOwner value2 = ViewModelStores.current(cc);
                if (value2 == null) { ErrorReporter.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"); return null; }
                CreationExtras creationExtras2 = CloneIcons.creationExtras(value2);
                DiScope rememberedScope3 = KoinScopes.current(cc);
                final WorkspaceViewModel viewModel3 = (WorkspaceViewModel) ut0.I(Reflection.getOrCreateKotlinClass(WorkspaceViewModel.class), value2.getViewModelStore(), creationExtras2, rememberedScope3, null);
                // The workspace state drives WorkspaceScreen; every callback below only calls into
                // viewModel3.
                WorkspaceState item3 = (WorkspaceState) TextBoundaryFinder.collectAsState(viewModel3.state, cc).getValue();
                boolean invalidKey18 = cc.changedInstance(e) | cc.changedInstance(navigator);
                Object cachedKey18 = cc.rememberedValue();
                if (invalidKey18 || cachedKey18 == ComposerSentinels.EMPTY) { cachedKey18 = new EntryAction(e, navigator, (byte) 22); cc.updateRememberedValue(cachedKey18); }
                Function0 action16 = (Function0) cachedKey18;
                // The ten workspace callbacks are each keyed only on viewModel3, so new state
                // never rebuilds them.
                boolean invalidKey19 = cc.changedInstance(viewModel3);
                Object cachedKey19 = cc.rememberedValue();
                if (invalidKey19 || cachedKey19 == ComposerSentinels.EMPTY) { cachedKey19 = new ActionDispatcher(1, viewModel3, WorkspaceViewModel.class, "import", "import(Ljava/util/List;)V", 0, (byte) 16); cc.updateRememberedValue(cachedKey19); }
                Function1 action17 = (Function1) (FunctionReferenceBase) cachedKey19;
                boolean invalidKey20 = cc.changedInstance(viewModel3);
                Object cachedKey20 = cc.rememberedValue();
                if (invalidKey20 || cachedKey20 == ComposerSentinels.EMPTY) { cachedKey20 = new ActionDispatcher(1, viewModel3, WorkspaceViewModel.class, "delete", "delete(Ldev/opencode/android/workspace/WorkspaceEntry;)V", 0, (byte) 17); cc.updateRememberedValue(cachedKey20); }
                Function1 action18 = (Function1) (FunctionReferenceBase) cachedKey20;
                boolean invalidKey21 = cc.changedInstance(viewModel3);
                Object cachedKey21 = cc.rememberedValue();
                if (invalidKey21 || cachedKey21 == ComposerSentinels.EMPTY) { cachedKey21 = new NoArgReference(0, viewModel3, WorkspaceViewModel.class, "load", "load()V", 0, (byte) 18); cc.updateRememberedValue(cachedKey21); }
                Function0 action19 = (Function0) (FunctionReferenceBase) cachedKey21;
                boolean invalidKey22 = cc.changedInstance(viewModel3);
                Object cachedKey22 = cc.rememberedValue();
                if (invalidKey22 || cachedKey22 == ComposerSentinels.EMPTY) { cachedKey22 = new NoArgReference(0, viewModel3, WorkspaceViewModel.class, "clearMessage", "clearMessage()V", 0, (byte) 19); cc.updateRememberedValue(cachedKey22); }
                Function0 action20 = (Function0) (FunctionReferenceBase) cachedKey22;
                boolean invalidKey23 = cc.changedInstance(viewModel3);
                Object cachedKey23 = cc.rememberedValue();
                // The trailing Continuation parameter and Object return in the descriptor mark
                // readText as a suspend function, so the Function2 takes the entry plus a
                // continuation and must be called from a coroutine.
                if (invalidKey23 || cachedKey23 == ComposerSentinels.EMPTY) { cachedKey23 = new TwoArgReference(2, viewModel3, WorkspaceViewModel.class, "readText", "readText(Ldev/opencode/android/workspace/WorkspaceEntry;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 7); cc.updateRememberedValue(cachedKey23); }
                Function2 action21 = (Function2) (FunctionReferenceBase) cachedKey23;
                boolean invalidKey24 = cc.changedInstance(viewModel3);
                Object cachedKey24 = cc.rememberedValue();
                if (invalidKey24 || cachedKey24 == ComposerSentinels.EMPTY) { cachedKey24 = new ActionDispatcher(1, viewModel3, WorkspaceViewModel.class, "openFolder", "openFolder(Ljava/lang/String;)V", 0, (byte) 18); cc.updateRememberedValue(cachedKey24); }
                Function1 action22 = (Function1) (FunctionReferenceBase) cachedKey24;
                boolean invalidKey25 = cc.changedInstance(viewModel3);
                Object cachedKey25 = cc.rememberedValue();
                // The descriptor shows up returns a boolean, which the Function0 returns boxed to
                // its caller.
                if (invalidKey25 || cachedKey25 == ComposerSentinels.EMPTY) { cachedKey25 = new NoArgReference(0, viewModel3, WorkspaceViewModel.class, "up", "up()Z", 0, (byte) 20); cc.updateRememberedValue(cachedKey25); }
                Function0 action23 = (Function0) (FunctionReferenceBase) cachedKey25;
                boolean invalidKey26 = cc.changedInstance(viewModel3);
                Object cachedKey26 = cc.rememberedValue();
                // clone takes two strings, matching the two-argument reference.
                if (invalidKey26 || cachedKey26 == ComposerSentinels.EMPTY) { cachedKey26 = new TwoArgReference(2, viewModel3, WorkspaceViewModel.class, "clone", "clone(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 8); cc.updateRememberedValue(cachedKey26); }
                Function2 action24 = (Function2) (FunctionReferenceBase) cachedKey26;
                boolean invalidKey27 = cc.changedInstance(viewModel3);
                Object cachedKey27 = cc.rememberedValue();
                if (invalidKey27 || cachedKey27 == ComposerSentinels.EMPTY) { cachedKey27 = new NoArgReference(0, viewModel3, WorkspaceViewModel.class, "stopClone", "stopClone()V", 0, (byte) 16); cc.updateRememberedValue(cachedKey27); }
                Function0 action25 = (Function0) (FunctionReferenceBase) cachedKey27;
                boolean invalidKey28 = cc.changedInstance(viewModel3);
                Object cachedKey28 = cc.rememberedValue();
                if (invalidKey28 || cachedKey28 == ComposerSentinels.EMPTY) { cachedKey28 = new NoArgReference(0, viewModel3, WorkspaceViewModel.class, "dismissClone", "dismissClone()V", 0, (byte) 17); cc.updateRememberedValue(cachedKey28); }
                // As with the settings panel, same-typed callbacks here would compile if swapped,
                // so the argument order must match WorkspaceScreen's parameters.
                Objects2.WorkspaceScreen(item3, action16, action17, action18, action19, action20, action21, action22, action23, action24, action25, (Function0) (FunctionReferenceBase) cachedKey28, cc, 0);
                return Unit.INSTANCE;
            }
            case 5: {
                AnimatedContentScope sc = (AnimatedContentScope) scope; NavBackStackEntry e = (NavBackStackEntry) entry; Composer cc = (Composer) c; ((Integer) flags).getClass();
                sc.getClass();
                e.getClass();
                ViewModelStoreOwner value3 = ViewModelStores.current(cc);
                if (value3 == null) { ErrorReporter.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"); return null; }
                CreationExtras creationExtras3 = CloneIcons.creationExtras(value3);
                DiScope rememberedScope4 = KoinScopes.current(cc);
                final SavedPermissionsViewModel viewModel5 = (SavedPermissionsViewModel) ut0.I(Reflection.getOrCreateKotlinClass(SavedPermissionsViewModel.class), value3.getViewModelStore(), creationExtras3, rememberedScope4, null);
                SavedPermissionsUiState item4 = (SavedPermissionsUiState) TextBoundaryFinder.collectAsState(viewModel5.state, cc).getValue();
                boolean invalidKey29 = cc.changedInstance(e) | cc.changedInstance(navigator);
                Object cachedKey29 = cc.rememberedValue();
                if (invalidKey29 || cachedKey29 == ComposerSentinels.EMPTY) { cachedKey29 = new EntryAction(e, navigator, (byte) 15); cc.updateRememberedValue(cachedKey29); }
                Function0 action26 = (Function0) cachedKey29;
                // The three view-model callbacks are keyed only on viewModel5.
                boolean invalidKey30 = cc.changedInstance(viewModel5);
                Object cachedKey30 = cc.rememberedValue();
                if (invalidKey30 || cachedKey30 == ComposerSentinels.EMPTY) { cachedKey30 = new NoArgReference(0, viewModel5, SavedPermissionsViewModel.class, "load", "load()V", 0, (byte) 21); cc.updateRememberedValue(cachedKey30); }
                Function0 action27 = (Function0) (FunctionReferenceBase) cachedKey30;
                boolean invalidKey31 = cc.changedInstance(viewModel5);
                Object cachedKey31 = cc.rememberedValue();
                // revoke takes a SavedPermission, so the screen passes the item to remove.
                if (invalidKey31 || cachedKey31 == ComposerSentinels.EMPTY) { cachedKey31 = new ActionDispatcher(1, viewModel5, SavedPermissionsViewModel.class, "revoke", "revoke(Ldev/opencode/android/repository/SavedPermission;)V", 0, (byte) 19); cc.updateRememberedValue(cachedKey31); }
                Function1 action28 = (Function1) (FunctionReferenceBase) cachedKey31;
                boolean invalidKey32 = cc.changedInstance(viewModel5);
                Object cachedKey32 = cc.rememberedValue();
                if (invalidKey32 || cachedKey32 == ComposerSentinels.EMPTY) { cachedKey32 = new NoArgReference(0, viewModel5, SavedPermissionsViewModel.class, "clearMessage", "clearMessage()V", 0, (byte) 22); cc.updateRememberedValue(cachedKey32); }
                ScreenBindings.SavedPermissionsScreen(item4, action26, action27, action28, (Function0) (FunctionReferenceBase) cachedKey32, cc, 0);
                return Unit.INSTANCE;
            }
            case 6: {
                AnimatedContentScope sc = (AnimatedContentScope) scope; NavBackStackEntry e = (NavBackStackEntry) entry; Composer cc = (Composer) c; ((Integer) flags).getClass();
                sc.getClass();
                e.getClass();
                ViewModelStoreOwner value4 = ViewModelStores.current(cc);
                if (value4 == null) { ErrorReporter.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"); return null; }
                CreationExtras creationExtras4 = CloneIcons.creationExtras(value4);
                DiScope rememberedScope5 = KoinScopes.current(cc);
                // This view model exposes an McpServersState, which the MCP servers screen
                // renders.
                final ChatViewModel2 viewModel6 = (ChatViewModel2) ut0.I(Reflection.getOrCreateKotlinClass(ChatViewModel2.class), value4.getViewModelStore(), creationExtras4, rememberedScope5, null);
                McpServersState item5 = (McpServersState) TextBoundaryFinder.collectAsState(viewModel6.state, cc).getValue();
                boolean invalidKey33 = cc.changedInstance(e) | cc.changedInstance(navigator);
                Object cachedKey33 = cc.rememberedValue();
                if (invalidKey33 || cachedKey33 == ComposerSentinels.EMPTY) { cachedKey33 = new EntryAction(e, navigator, (byte) 23); cc.updateRememberedValue(cachedKey33); }
                Function0 action29 = (Function0) cachedKey33;
                boolean invalidKey34 = cc.changedInstance(viewModel6);
                Object cachedKey34 = cc.rememberedValue();
                if (invalidKey34 || cachedKey34 == ComposerSentinels.EMPTY) { cachedKey34 = new NoArgReference(0, viewModel6, ChatViewModel2.class, "load", "load()V", 0, (byte) 23); cc.updateRememberedValue(cachedKey34); }
                Function0 action30 = (Function0) (FunctionReferenceBase) cachedKey34;
                boolean invalidKey35 = cc.changedInstance(viewModel6);
                Object cachedKey35 = cc.rememberedValue();
                if (invalidKey35 || cachedKey35 == ComposerSentinels.EMPTY) { cachedKey35 = new ActionDispatcher(1, viewModel6, ChatViewModel2.class, "toggle", "toggle(Ldev/opencode/android/repository/McpServer;)V", 0, (byte) 20); cc.updateRememberedValue(cachedKey35); }
                Function1 action31 = (Function1) (FunctionReferenceBase) cachedKey35;
                boolean invalidKey36 = cc.changedInstance(viewModel6);
                Object cachedKey36 = cc.rememberedValue();
                if (invalidKey36 || cachedKey36 == ComposerSentinels.EMPTY) { cachedKey36 = new NoArgReference(0, viewModel6, ChatViewModel2.class, "clearMessage", "clearMessage()V", 0, (byte) 24); cc.updateRememberedValue(cachedKey36); }
                Function0 action32 = (Function0) (FunctionReferenceBase) cachedKey36;
                boolean invalidKey37 = cc.changedInstance(viewModel6);
                Object cachedKey37 = cc.rememberedValue();
                // add takes three strings, so it needs the three-argument reference and is exposed
                // as Function3.
                if (invalidKey37 || cachedKey37 == ComposerSentinels.EMPTY) { cachedKey37 = new ThreeArgReference(3, viewModel6, ChatViewModel2.class, "add", "add(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 0); cc.updateRememberedValue(cachedKey37); }
                Function3 action33 = (Function3) (FunctionReferenceBase) cachedKey37;
                boolean invalidKey38 = cc.changedInstance(viewModel6);
                Object cachedKey38 = cc.rememberedValue();
                // remove takes an McpServer, like toggle above, so both callbacks share the
                // Function1 shape and must not be swapped.
                if (invalidKey38 || cachedKey38 == ComposerSentinels.EMPTY) { cachedKey38 = new ActionDispatcher(1, viewModel6, ChatViewModel2.class, "remove", "remove(Ldev/opencode/android/repository/McpServer;)V", 0, (byte) 21); cc.updateRememberedValue(cachedKey38); }
                AndroidContexts.McpServersScreen(item5, action29, action30, action31, action32, action33, (Function1) (FunctionReferenceBase) cachedKey38, cc, 0);
                return Unit.INSTANCE;
            }
            default: {
                // Any screenId outside 0 to 6 reaches this branch and shows the model list.
                AnimatedContentScope sc = (AnimatedContentScope) scope; NavBackStackEntry e = (NavBackStackEntry) entry; Composer cc = (Composer) c; ((Integer) flags).getClass();
                sc.getClass();
                e.getClass();
                ViewModelStoreOwner value5 = ViewModelStores.current(cc);
                if (value5 == null) { ErrorReporter.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"); return null; }
                CreationExtras creationExtras5 = CloneIcons.creationExtras(value5);
                DiScope rememberedScope6 = KoinScopes.current(cc);
                final ModelListViewModel viewModel7 = (ModelListViewModel) ut0.I(Reflection.getOrCreateKotlinClass(ModelListViewModel.class), value5.getViewModelStore(), creationExtras5, rememberedScope6, null);
                ModelListState item6 = (ModelListState) TextBoundaryFinder.collectAsState(viewModel7.state, cc).getValue();
                boolean invalidKey39 = cc.changedInstance(e) | cc.changedInstance(navigator);
                Object cachedKey39 = cc.rememberedValue();
                if (invalidKey39 || cachedKey39 == ComposerSentinels.EMPTY) { cachedKey39 = new EntryAction(e, navigator, (byte) 21); cc.updateRememberedValue(cachedKey39); }
                Function0 action34 = (Function0) cachedKey39;
                boolean invalidKey40 = cc.changedInstance(viewModel7);
                Object cachedKey40 = cc.rememberedValue();
                // load is the only view-model callback here, keyed on viewModel7 alone.
                if (invalidKey40 || cachedKey40 == ComposerSentinels.EMPTY) { cachedKey40 = new NoArgReference(0, viewModel7, ModelListViewModel.class, "load", "load()V", 0, (byte) 25); cc.updateRememberedValue(cachedKey40); }
                ScreenBindings.ModelListScreen(item6, action34, (Function0) (FunctionReferenceBase) cachedKey40, cc, 8);
                return Unit.INSTANCE;
            }
        }
    }
}
