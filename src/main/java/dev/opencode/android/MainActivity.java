/*
 * Routes incoming intents into the app's single Compose screen and controls the background server.
 * parseShareIntent turns share intents, launcher shortcuts, session links and a start-server flag
 * into an IntentRoute. handleIntent then either starts the server or posts the route as a numbered
 * ChatEvent on a shared holder. Server starts, stops and credential rotation are sent to
 * OpenCodeService as intents; starts are gated on the notification permission from API 33 up, and
 * a user_stopped preference in the private "lifecycle" file keeps automatic starts from overriding
 * a user's stop. Lifecycle callbacks keep a hidden container for a browser WebView, restart the
 * server after an idle stop when the app returns, and queue one replaceable memory work request
 * when it leaves the foreground.
 */
package dev.opencode.android;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.utils.NetworkRequestCompat;

import dev.opencode.android.memory.MemorySettings;
import dev.opencode.android.memory.MemoryWorker;
import dev.opencode.android.service.OpenCodeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import unnamed.ActivityResultCallbackAdapter;
import unnamed.BrowserController;
import unnamed.BrowserState;
import unnamed.ChatEvent;
import unnamed.ChatEventState;
import unnamed.ChatRequest;
import unnamed.ErrorReporter;
import unnamed.Failure;
import unnamed.HashUtils;
import unnamed.Integration;
import unnamed.IntentRoute;
import unnamed.LifecycleSettings;
import unnamed.MainActivityCompanion;
import unnamed.MainActivityContent;
import unnamed.ProviderSetupState;
import unnamed.ProviderSetupViewModel;
import unnamed.ServerEventSink;
import unnamed.ServerStartRoute;
import unnamed.ServerStopped;
import unnamed.SessionIdValidator;
import unnamed.SessionRoute;
import unnamed.SetupScreen;
import unnamed.SetupStep;
import unnamed.SetupStepConnections;
import unnamed.SetupStepCustom;
import unnamed.SetupStepError;
import unnamed.SetupStepGo;
import unnamed.SetupStepProviders;
import unnamed.ContinuationTask;
import unnamed.SetupStepWelcome;
import unnamed.StateHolderInitializer;
import unnamed.SuspendTaskRunner;
import unnamed.dq2;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Implementing KoinComponent gives the activity access to the Koin container through getKoin.
 */
public final class MainActivity extends ComponentActivity implements KoinComponent {
    public static final MainActivityCompanion Companion = new MainActivityCompanion();
    /**
     * Volatile, so a write made on one thread is seen by readers on any other thread without
     * locking.
     */
    public static volatile boolean isHeadlessRunning = false;
    /**
     * Each Lazy field is filled on its first getValue call by the StateHolderInitializer given in
     * the constructor, so nothing is built until a method needs it, and later calls return the
     * same object.
     */
    public final Lazy appStateHolder;
    public final Lazy chatStateHolder;
    public final Lazy connectionStateHolder;
    public final Lazy intentChannelHolder;
    /**
     * Launched by startServerWithPermissionCheck when notifications are not yet granted; the
     * user's answer goes to the ActivityResultCallbackAdapter built in the constructor.
     */
    public final ActivityResultLauncher notificationPermissionLauncher;
    public final Lazy onboardingStateHolder;
    public final Lazy preferencesHolder;
    public final Lazy providerStateHolder;
    public final Lazy serverStateHolder;
    public final Lazy sessionStateHolder;
    public final Lazy settingsHolder;
    public final Lazy themeStateHolder;
    public final Lazy updateStateHolder;
    public final Lazy webViewHolder;

    public MainActivity() {
        // SYNCHRONIZED means that if two threads read a holder at the same moment, its initializer
        // still runs once and both threads get the same instance.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Each holder gets its own byte argument to StateHolderInitializer; the getters below cast
        // the lazily made value to a fixed type, so a holder whose initializer yields another type
        // fails with a ClassCastException at first use.
        this.appStateHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 6));
        this.serverStateHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 7));
        this.chatStateHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 8));
        this.settingsHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 9));
        this.connectionStateHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 10));
        this.onboardingStateHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 11));
        this.providerStateHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 12));
        this.sessionStateHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 13));
        this.intentChannelHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 14));
        this.themeStateHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 2));
        this.updateStateHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 3));
        this.preferencesHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 4));
        this.webViewHolder = ss1Lazy(mode, new StateHolderInitializer(this, (byte) 5));

        // Registers the notification permission request before the activity is started.
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        ActivityResultCallbackAdapter callback = new ActivityResultCallbackAdapter(this, (byte) 1);
        ActivityResultRegistry registry = getActivityResultRegistry();
        // The launcher is stored because launching later must go through this same registered
        // instance.
        this.notificationPermissionLauncher = registerForActivityResult(contract, registry, callback);
    }

    @Override
    public final Koin getKoin() {
        // Java classes don't inherit a Kotlin interface's default bodies, so the call is forwarded
        // to the interface's DefaultImpls.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Wraps kotlin.LazyKt.lazy so every holder in the constructor is created with the same
     * thread-safety mode.
     */
    private static Lazy ss1Lazy(LazyThreadSafetyMode mode, StateHolderInitializer initializer) {
        return kotlin.LazyKt.lazy(mode, initializer);
    }

    /**
     * Resets the provider setup flow to the screen for a step: it cancels the view model's jobs,
     * empties its back stack, writes a fresh state by compare-and-set, sets isLocked, starts
     * loading providers, keeps a follow-up job in pollJob and finally marks completed true. A step
     * outside the known set is reported and returns early, after the jobs are cancelled and the
     * back stack is cleared but before any state is written.
     */
    public static final void applySetupStep(ProviderSetupViewModel viewModel, MutableState completed, SetupStep step) {
        viewModel.cancelAllJobs();
        viewModel.backStack.clear();
        // Welcome maps to CHOOSE and an error step falls back to PROVIDERS; for example
        // SetupStepGo gives GO, and any other step gives null.
        SetupScreen targetScreen = step.equals(SetupStepWelcome.INSTANCE) ? SetupScreen.CHOOSE
                : step.equals(SetupStepConnections.INSTANCE) ? SetupScreen.CONNECTIONS
                : step.equals(SetupStepProviders.INSTANCE) ? SetupScreen.PROVIDERS
                : step.equals(SetupStepGo.INSTANCE) ? SetupScreen.GO
                : step.equals(SetupStepCustom.INSTANCE) ? SetupScreen.CUSTOM
                : step instanceof SetupStepError ? SetupScreen.PROVIDERS : null;
        // On an unknown step nothing below runs, so the state and completed keep their old values.
        if (targetScreen == null) {
            ErrorReporter.report();
            return;
        }

        MutableStateFlow stateFlow = viewModel.stateFlow;
        Object current;
        ProviderSetupState state;
        boolean clearServer;
        Integration preselectConnection;
        // Retry loop: the current state is read, a copy is built from it, and compareAndSet
        // succeeds only if no other writer replaced the value in between; otherwise the copy is
        // rebuilt from the newer state, so a concurrent update is not lost.
        do {
            current = stateFlow.getValue();
            state = (ProviderSetupState) current;
            // Passed into the new state; it is false only when the target is CHOOSE, which happens
            // just for the welcome step.
            clearServer = targetScreen != SetupScreen.CHOOSE;
            preselectConnection = null;
            // Only the Go step preselects a connection: the first connection whose id equals the
            // fixed Go id, or null when none matches.
            if (step.equals(SetupStepGo.INSTANCE)) {
                Iterator iterator = state.connections.iterator();
                while (iterator.hasNext()) {
                    Integration connection = (Integration) iterator.next();
                    if (Intrinsics.areEqual(connection.id, "opencode-go")) {
                        preselectConnection = connection;
                        break;
                    }
                }
            }
        } while (!stateFlow.compareAndSet(current, ProviderSetupState.copy$default(state, targetScreen, false, false, null, null, null, null, null, "", preselectConnection, null, "", null, null, null, null, null, null, "", MapsKt.emptyMap(), null, false, null, null, null, false, clearServer, false, false, 33616122)));
        // Set after the state write succeeds, so the flag and loadProviders run once, outside the
        // retry loop.
        viewModel.isLocked = true;
        Job loadingTask = viewModel.loadProviders();
        // The follow-up task gets the loading job, the step and the view model; running in the
        // view model's scope, it ends when the view model is cleared.
        viewModel.pollJob = dq2.x(ViewModelKt.getViewModelScope(viewModel), null, null, new ContinuationTask(loadingTask, step, viewModel, null, (byte) 1), 3);
        // Signals the caller's Compose state only after the new state and the jobs are in place.
        completed.setValue(Boolean.TRUE);
    }

    /**
     * The first call builds the settings holder; later calls return the same instance.
     */
    public final MemorySettings getSettingsHolder() {
        return (MemorySettings) this.settingsHolder.getValue();
    }

    /**
     * Acts on the parsed route: a server-start route goes through the permission check, and any
     * other route is posted as a ChatEvent whose id comes from an incrementing counter, so two
     * identical routes still give events with distinct ids.
     */
    public final void handleIntent(Intent intent) {
        // Ignore intents replayed when the activity is launched from recents.
        if (intent == null || (intent.getFlags() & 0x100000) != 0) {
            return;
        }
        Object result;
        // Any Throwable from parsing becomes a Failure and is then handled like a null route, so a
        // malformed intent is dropped instead of crashing the activity.
        try {
            result = parseShareIntent(intent);
        } catch (Throwable e) {
            result = new Failure(e);
        }
        IntentRoute route = (IntentRoute) (result instanceof Failure ? null : result);
        if (route == null) {
            return;
        }
        if (route.equals(ServerStartRoute.INSTANCE)) {
            startServerWithPermissionCheck();
            return;
        }
        // Usage is reported only for the two known shortcut types, and a failing report is ignored
        // so it cannot stop the route from being posted.
        String shortcutType = intent.getStringExtra("dev.opencode.android.extra.SHORTCUT");
        if (shortcutType != null && (shortcutType.equals("new_chat") || shortcutType.equals("temporary_chat"))) {
            try {
                // Notify shortcut usage listeners.
                ShortcutManagerCompat.reportShortcutUsed(this, shortcutType);
            } catch (Throwable ignored) {
            }
        }
        ChatEventState holder = (ChatEventState) this.intentChannelHolder.getValue();
        // incrementAndGet gives each event an id one above the counter's previous value.
        long eventId = holder.counter.incrementAndGet();
        holder.events.setValue(new ChatEvent(eventId, route, false, null));
    }

    /**
     * Opens a link in a Custom Tab with the page title shown; if that launch throws, it retries
     * with a plain VIEW intent, and only if that also throws does it show a short toast with the
     * onboarding error text.
     */
    public final void openUrl(String url) {
        // success starts as Unit and is reused as the fallback's result, becoming a Failure only
        // when the VIEW intent also throws.
        Object success = Unit.INSTANCE;
        Uri uri = Uri.parse(url);
        Object result;
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            CustomTabsIntent customTabs = builder.build();
            Intent tabIntent = customTabs.intent;
            tabIntent.setData(uri);
            // The start animation bundle goes with the intent so the tab opens with the builder's
            // animations.
            startActivity(tabIntent, customTabs.startAnimationBundle);
            result = success;
        } catch (Throwable e) {
            result = new Failure(e);
        }
        if (result instanceof Failure) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Throwable e) {
                success = new Failure(e);
            }
            if (success instanceof Failure) {
                Toast.makeText(this, R.string.onboarding_error, 0).show();
            }
        }
    }

    /**
     * Turns an intent into a route, checked in order: SEND or SEND_MULTIPLE gives a chat request
     * with text and content attachments; otherwise, with no session_id extra, a known shortcut
     * gives a chat request and the start-server flag gives ServerStartRoute; otherwise a session
     * id that passes SessionIdValidator gives a SessionRoute. Returns null when nothing usable is
     * found.
     */
    public final IntentRoute parseShareIntent(Intent intent) {
        String action = intent.getAction();
        boolean isShareIntent = false;
        if (Intrinsics.areEqual(action, "android.intent.action.SEND") || Intrinsics.areEqual(action, "android.intent.action.SEND_MULTIPLE")) {
            isShareIntent = true;
        }
        Iterable attachmentStrings;
        if (!isShareIntent) {
            attachmentStrings = EmptyList.INSTANCE;
        } else {
            List collected = CollectionsKt.createListBuilder();
            if (Intrinsics.areEqual(action, "android.intent.action.SEND")) {
                Object stream;
                // From API 34 the typed extra getter is used; below it the untyped result is kept
                // only if it is a Uri, so a wrong extra type yields no attachment rather than a
                // cast error.
                if (Build.VERSION.SDK_INT >= 34) {
                    stream = IntentCompat.getParcelableExtra(intent, "android.intent.extra.STREAM", Uri.class);
                } else {
                    stream = intent.getParcelableExtra("android.intent.extra.STREAM");
                    if (!Uri.class.isInstance(stream)) {
                        stream = null;
                    }
                }
                Uri streamUri = (Uri) stream;
                if (streamUri != null) {
                    collected.add(streamUri.toString());
                }
            } else {
                ArrayList parcelableList;
                // Below API 34 the list is read untyped, so each item is cast to Uri while
                // copying; a non-Uri item throws, and handleIntent then treats the intent as
                // having no route.
                if (Build.VERSION.SDK_INT >= 34) {
                    parcelableList = IntentCompat.getParcelableArrayListExtra(intent, "android.intent.extra.STREAM", Uri.class);
                } else {
                    parcelableList = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                }
                if (parcelableList != null) {
                    int size = parcelableList.size();
                    for (int idx = 0; idx < size; idx++) {
                        collected.add(((Uri) parcelableList.get(idx)).toString());
                    }
                }
            }
            // ClipData is read only when the STREAM extra gave nothing; clip items without a Uri,
            // such as text-only items, are skipped.
            if (collected.isEmpty()) {
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    int itemCount = clipData.getItemCount();
                    for (int idx = 0; idx < itemCount; idx++) {
                        Uri clipItemUri = clipData.getItemAt(idx).getUri();
                        if (clipItemUri != null) {
                            collected.add(clipItemUri.toString());
                        }
                    }
                }
            }
            attachmentStrings = CollectionsKt.build(collected);
        }
        String sharedText = null;
        if (isShareIntent) {
            // A SEND_MULTIPLE text list is joined one entry per line with no length limit; a
            // single text extra is used only when no list is present.
            if (Intrinsics.areEqual(action, "android.intent.action.SEND_MULTIPLE")) {
                ArrayList<CharSequence> charSequenceArrayListExtra = intent.getCharSequenceArrayListExtra("android.intent.extra.TEXT");
                if (charSequenceArrayListExtra != null) {
                    sharedText = CollectionsKt.joinToString(charSequenceArrayListExtra, "\n", "", "", -1, "...", null);
                } else {
                    CharSequence charSequenceExtra = intent.getCharSequenceExtra("android.intent.extra.TEXT");
                    if (charSequenceExtra != null) {
                        sharedText = charSequenceExtra.toString();
                    }
                }
            } else {
                CharSequence charSequenceExtra = intent.getCharSequenceExtra("android.intent.extra.TEXT");
                if (charSequenceExtra != null) {
                    sharedText = charSequenceExtra.toString();
                }
            }
        }
        String sharedSubject = isShareIntent ? intent.getStringExtra("android.intent.extra.SUBJECT") : null;
        String sessionId = intent.getStringExtra("session_id");
        String shortcutType = intent.getStringExtra("dev.opencode.android.extra.SHORTCUT");
        // True only when the extra is set and user_stopped is false in the private lifecycle
        // preferences.
        boolean startServer = intent.getBooleanExtra("dev.opencode.android.extra.START_SERVER", false) && !this.getSharedPreferences("lifecycle", 0).getBoolean("user_stopped", false);
        if (Intrinsics.areEqual(action, "android.intent.action.SEND") || Intrinsics.areEqual(action, "android.intent.action.SEND_MULTIPLE")) {
            ArrayList trimmedAttachments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attachmentStrings, 10));
            for (Object item : attachmentStrings) {
                trimmedAttachments.add(StringsKt.trim((String) item).toString());
            }

            ArrayList contentUris = new ArrayList<>();
            for (Object element : trimmedAttachments) {
                if (StringsKt.startsWith((String) element, "content://", true) && ((String) element).length() > "content://".length()) {
                    contentUris.add(element);
                }
            }

            // toMutableSet keeps first-seen order, so duplicates are dropped and take keeps the
            // first ten; for example twelve distinct content URIs give the first ten.
            List contentAttachments = CollectionsKt.take(CollectionsKt.toList(CollectionsKt.toMutableSet(contentUris)), 10);
            String trimmedText = sharedText != null ? StringsKt.trim(sharedText).toString() : null;
            if (trimmedText == null) {
                trimmedText = "";
            }
            String trimmedSubject = sharedSubject != null ? StringsKt.trim(sharedSubject).toString() : null;
            if (trimmedSubject == null) {
                trimmedSubject = "";
            }
            // A non-empty subject fills in for empty text. Otherwise it is joined in front of the
            // text with a newline, unless the text contains the subject.
            if (trimmedSubject.length() != 0) {
                if (trimmedText.length() == 0) {
                    trimmedText = trimmedSubject;
                } else if (!StringsKt.contains(trimmedText, trimmedSubject, false)) {
                    // For example, subject Notes and text buy milk give Notes, a newline, then buy
                    // milk; the containment check is case-sensitive.
                    trimmedText = HashUtils.joinWith(trimmedSubject, "\n", trimmedText);
                }
            }
            // The cap of 100000 characters applies after the subject merge, and an empty result
            // becomes null.
            String initialText = StringsKt.take(trimmedText, 100000);
            if (initialText.length() <= 0) {
                initialText = null;
            }
            // A share with neither text nor a content attachment yields no route, so handleIntent
            // posts nothing.
            if (initialText == null && contentAttachments.isEmpty()) {
                return null;
            }
            return new ChatRequest(initialText, contentAttachments, 1);
        } else if (sessionId == null) {
            if (Intrinsics.areEqual(shortcutType, "new_chat")) {
                return new ChatRequest(null, null, 7);
            }
            if (Intrinsics.areEqual(shortcutType, "temporary_chat")) {
                return new ChatRequest(null, null, 6);
            }
            return startServer ? ServerStartRoute.INSTANCE : null;
        } else {
            // The id is trimmed before validation; an id that fails the pattern gives null, so no
            // session is opened.
            String trimmedId = StringsKt.trim(sessionId).toString();
            if (!SessionIdValidator.pattern.matches(trimmedId)) {
                trimmedId = null;
            }
            return trimmedId != null ? new SessionRoute(trimmedId) : null;
        }
    }

    /**
     * From API 33 posting notifications needs a runtime grant; without it the launcher asks the
     * user and the method returns without starting the service here. Below 33, or once granted,
     * the service starts at once.
     */
    public final void startServerWithPermissionCheck() {
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            return;
        }
        startServerService();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Edge-to-edge with transparent status bar and scrimmed navigation bar.
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0);
        int lightScrim = EdgeToEdge.getDefaultLightScrim();
        int darkScrim = EdgeToEdge.getDefaultDarkScrim();
        SystemBarStyle navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim);
        EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);
        // Intents are handled only on a fresh create; after recreation from saved state, handling
        // the launch intent again would post a duplicate event or start the server again.
        if (bundle == null) {
            handleIntent(getIntent());
        }
        Function2 content = ComposableLambdaKt.composableLambdaInstance(-260521583, true, new MainActivityContent(this, (byte) 0));
        // A ComposeView already at the content root is reused and only its content replaced, so a
        // second one is not stacked on top.
        View firstChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingComposeView = firstChild instanceof ComposeView ? (ComposeView) firstChild : null;
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null);
            existingComposeView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View parent = getWindow().getDecorView();
            // The decor view gets the activity as lifecycle, view model store and saved state
            // owner only where none is set yet, so composition inside the new ComposeView can find
            // them by walking up the view tree.
            if (ViewTreeLifecycleOwner.get(parent) == null) {
                parent.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewTreeViewModelStoreOwner.get(parent) == null) {
                parent.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(parent) == null) {
                parent.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            // -2 is WRAP_CONTENT in both dimensions.
            setContentView(composeView, new ViewGroup.LayoutParams(-2, -2));
        }
        // Hidden container that hosts the in-app browser WebView.
        FrameLayout container = new FrameLayout(this);
        // INVISIBLE keeps the container laid out but not drawn, and importance 4 hides it and all
        // its descendants from accessibility services.
        container.setVisibility(4);
        container.setImportantForAccessibility(4);
        addContentView(container, new ViewGroup.LayoutParams(-1, -1));
        // The controller outlives this view tree; a WebView it still holds, as kept by onDestroy
        // across a configuration change, is re-attached to the new container.
        BrowserController browser = (BrowserController) this.webViewHolder.getValue();
        browser.container = container;
        WebView webView = browser.webView;
        if (webView != null) {
            browser.attachToContainer(webView);
        }
    }

    /**
     * Detaches the WebView from the old view tree every time but destroys it only when the
     * activity is not being recreated for a configuration change, so a rotation keeps the loaded
     * page.
     */
    @Override
    public final void onDestroy() {
        BrowserController browser = (BrowserController) this.webViewHolder.getValue();
        boolean isChangingConfigurations = isChangingConfigurations();
        browser.container = null;
        BrowserState state = browser.state;
        state.visible.setValue(Boolean.FALSE);
        WebView webView = browser.webView;
        ViewParent parent = webView != null ? webView.getParent() : null;
        ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (parentGroup != null) {
            // A view that still has a parent cannot be added to another one, so removal is needed
            // before the next instance's onCreate re-attaches it.
            parentGroup.removeView(webView);
        }
        if (!isChangingConfigurations) {
            state.host = null;
            browser.webView = null;
            if (webView != null) {
                try {
                    // Exceptions from destroy are ignored so super.onDestroy still runs.
                    webView.destroy();
                } catch (Throwable ignored) {
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent; it is then handled just as on a
        // fresh create.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * The idle_stopped mark is consumed once: the first start that sees it removes it, and the
     * server restarts only if its state is ServerStopped and user_stopped is not set.
     */
    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences prefs = ((LifecycleSettings) this.preferencesHolder.getValue()).prefs;
        boolean wasIdleStopped = prefs.getBoolean("idle_stopped", false);
        if (wasIdleStopped) {
            prefs.edit().remove("idle_stopped").apply();
        }
        if (wasIdleStopped) {
            if (((ServerEventSink) this.serverStateHolder.getValue()).state.getValue() instanceof ServerStopped) {
                if (!this.getSharedPreferences("lifecycle", 0).getBoolean("user_stopped", false)) {
                    this.startServerWithPermissionCheck();
                }
            }
        }
    }

    /**
     * If the memory settings allow scheduling, each stop queues one memory work request under a
     * fixed unique name with REPLACE, so repeated stops keep only the newest request and restart
     * its delay.
     */
    @Override
    public final void onStop() {
        super.onStop();
        MemorySettings settings = getSettingsHolder();
        SharedPreferences prefs = settings.getPreferences();
        if (!settings.shouldSchedule()) {
            return;
        }
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MemoryWorker.class);
        // Initial delay of five minutes.
        builder.setInitialDelay(300000L, TimeUnit.MILLISECONDS);
        // The request is built only while the current time plus the delay fits in a long;
        // otherwise the method throws.
        if (Long.MAX_VALUE - System.currentTimeMillis() > 300000L) {
            LinkedHashSet triggers = new LinkedHashSet<>();
            // wifi_only asks for an unmetered network, otherwise any connected network;
            // charging_only adds a charging requirement.
            NetworkType networkType = prefs.getBoolean("wifi_only", false) ? NetworkType.UNMETERED : NetworkType.CONNECTED;
            NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
            boolean requiresCharging = prefs.getBoolean("charging_only", false);
            Set contentUriTriggers = CollectionsKt.toSet(triggers);
            // No idle, battery or storage requirements are set, and the content URI trigger set is
            // empty.
            Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, false, false, false, -1L, -1L, contentUriTriggers);
            builder.setConstraints(constraints);
            OneTimeWorkRequest request = builder.build();
            WorkManager workManager = WorkManager.getInstance(this);
            List requests = CollectionsKt.listOf(request);
            workManager.enqueueUniqueWork("memory-curator-idle", ExistingWorkPolicy.REPLACE, requests);
            return;
        }
        throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
    }

    public final void startServerService() {
        // Clearing user_stopped first lets later START_SERVER extras and idle restarts work again.
        getSharedPreferences("lifecycle", 0).edit().putBoolean("user_stopped", false).apply();
        Intent intent = new Intent(this, OpenCodeService.class).setAction("dev.opencode.android.action.START_SERVER");
        startForegroundService(intent);
    }

    // The server card's actions (ServerScreenContent): start, stop, restart, new credentials.
    public final void stopServerService() {
        // The service records user_stopped itself, so neither a START_SERVER extra nor an idle
        // restart brings the server back.
        startService(new Intent(this, OpenCodeService.class).setAction("dev.opencode.android.action.STOP_SERVER"));
    }

    public final void restartServerService() {
        // The stop intent is sent before the start intent, and the start clears user_stopped
        // again.
        stopServerService();
        startServerService();
    }

    public final void rotateServerCredentials() {
        // Sent with startForegroundService, like a server start, rather than startService as used
        // for stopping.
        startForegroundService(new Intent(this, OpenCodeService.class).setAction("dev.opencode.android.action.ROTATE_CREDENTIALS"));
    }

    // Battery guidance: the system's battery optimisation list, else this app's settings page.
    public final void openBatterySettings() {
        // Falls back to this app's details page when starting the battery optimisation screen
        // throws, for example when no activity handles it.
        try {
            startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
        } catch (Throwable e) {
            startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null)));
        }
    }

    /**
     * Goes through openUrl, so the Custom Tab, VIEW intent and toast fallbacks all apply.
     */
    public final void openDontKillMyApp() {
        openUrl("https://dontkillmyapp.com/");
    }

    // Delete all data (settings' danger zone): stops the server and the memory work, wipes the app's files and
    // preferences, then ends the process.
    public final void deleteAllData() {
        // The work runs in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed before it finishes.
        dq2.x(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SuspendTaskRunner(this, null, (byte) 8), 3);
    }
}
