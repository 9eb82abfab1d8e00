/*
 * Runs the app's small background jobs as one Function2 whose stateIndex picks the body, so one
 * class stands in for many coroutine lambdas. A caller builds an instance with its captured
 * values. invoke then asks create for a fresh instance bound to the continuation, and for some
 * cases to the CoroutineScope passed in as firstArg, and runs invokeSuspend on it with Unit. The
 * bodies write the opencode config and prompt files, look up artifacts, act on memory and chat
 * state, run a one-shot HTTP callback listener, wipe app data, read a workspace file over the API,
 * and list, size and delete local workspace files. Any Throwable a body raises, checked or not,
 * leaves unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;

import dev.opencode.android.MainActivity;
import dev.opencode.android.api.ApiFailure;
import dev.opencode.android.api.OpenCodeApiClient;
import dev.opencode.android.memory.MemoryRepository;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonObject;

public final class AppTaskLambda implements Function2 {
    /**
     * Holds either a value captured at construction or, for cases 8, 9, 12, 14 and 15, the
     * CoroutineScope that create stores after building the copy. That later assignment is why the
     * field is not final.
     */
    public Object firstArg;
    /**
     * The second captured value, which each case casts to the type it needs, such as an update
     * function, a state flow, a repository or a path string.
     */
    public final Object secondArg;
    /**
     * Selects the case in invoke, create and invokeSuspend, so the three switches must stay in
     * step. Any value not listed runs the workspace-listing default, and create rebuilds that
     * default as 19.
     */
    public final byte stateIndex;

    /**
     * Case-8 constructor for the callback listener. firstArg stays null until create assigns the
     * scope.
     */
    public AppTaskLambda(CallbackServer callbackServer, Continuation continuation) {
        this.stateIndex = 8;
        ResponseRenderer responseRenderer = ResponseRenderer.INSTANCE;
        this.secondArg = callbackServer;
    }

    /**
     * Used by the cases that receive the scope later through create.
     */
    public AppTaskLambda(Object secondArg, Continuation continuation, byte stateIndex) {
        this.stateIndex = stateIndex;
        this.secondArg = secondArg;
    }

    /**
     * Used by cases whose body needs two captured values and ignores the scope.
     */
    public AppTaskLambda(Object firstArg, Object secondArg, Continuation continuation, byte stateIndex) {
        this.stateIndex = stateIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Never runs a body on this instance. Each call builds a fresh copy through create, so one
     * captured lambda can run many times without sharing firstArg, and then starts that copy with
     * Unit as the resume value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.stateIndex) {
            case 0:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
            case 14:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
            case 16:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            // The default branch serves case 19, the workspace listing.
            default:
                Object invokeSuspend = ((AppTaskLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return invokeSuspend;
        }
    }

    /**
     * Copies the captured values into a new instance tagged with the same case. The obj argument
     * is kept only by the cases that read the scope; the rest ignore it.
     */
    public final AppTaskLambda create(Continuation continuation, Object obj) {
        switch (this.stateIndex) {
            case 0:
                return new AppTaskLambda((OpencodeConfigStore) this.firstArg, (Function1) this.secondArg, continuation, (byte) 0);
            case 1:
                return new AppTaskLambda((Job) this.firstArg, (MutableStateFlow) this.secondArg, continuation, (byte) 1);
            case 2:
                return new AppTaskLambda((List) this.firstArg, (ArtifactHistory) this.secondArg, continuation, (byte) 2);
            case 3:
                return new AppTaskLambda((ArtifactHistory) this.firstArg, (String) this.secondArg, continuation, (byte) 3);
            case 4:
                return new AppTaskLambda((ChatViewModel) this.firstArg, (SessionSummary) this.secondArg, continuation, (byte) 4);
            case 8:
                CallbackServer callbackServer = (CallbackServer) this.secondArg;
                ResponseRenderer responseRenderer = ResponseRenderer.INSTANCE;
                AppTaskLambda appTaskLambda4 = new AppTaskLambda(callbackServer, continuation);
                appTaskLambda4.firstArg = obj;
                return appTaskLambda4;
            case 9:
                AppTaskLambda appTaskLambda5 = new AppTaskLambda((MainActivity) this.secondArg, continuation, (byte) 9);
                appTaskLambda5.firstArg = obj;
                return appTaskLambda5;
            case 10:
                return new AppTaskLambda((ChatViewModel) this.firstArg, (String) this.secondArg, continuation, (byte) 10);
            case 11:
                return new AppTaskLambda((MemoryRepository) this.firstArg, (String) this.secondArg, continuation, (byte) 11);
            case 12:
                AppTaskLambda appTaskLambda6 = new AppTaskLambda((MemoryRepository) this.secondArg, continuation, (byte) 12);
                appTaskLambda6.firstArg = obj;
                return appTaskLambda6;
            case 14:
                AppTaskLambda appTaskLambda8 = new AppTaskLambda((SessionListViewModel) this.secondArg, continuation, (byte) 14);
                appTaskLambda8.firstArg = obj;
                return appTaskLambda8;
            case 15:
                AppTaskLambda appTaskLambda9 = new AppTaskLambda((Context) this.secondArg, continuation, (byte) 15);
                appTaskLambda9.firstArg = obj;
                return appTaskLambda9;
            case 16:
                return new AppTaskLambda((OpenCodeApiClient) this.firstArg, (String) this.secondArg, continuation, (byte) 16);
            case 17:
                return new AppTaskLambda((WorkspaceViewModel) this.firstArg, (WorkspaceFileEntry) this.secondArg, continuation, (byte) 17);
            case 18:
                return new AppTaskLambda((WorkspaceViewModel) this.firstArg, (WorkspaceFileListing) this.secondArg, continuation, (byte) 18);
            default:
                return new AppTaskLambda((WorkspaceViewModel) this.firstArg, (String) this.secondArg, continuation, (byte) 19);
        }
    }

    /**
     * Every case first passes obj to throwOnFailure, which rethrows when the resume value is a
     * failure result. result starts as null so a case can return null when it produces nothing.
     */
    public final Object invokeSuspend(Object obj) {
        try {
            Object result = null;
            switch (this.stateIndex) {
                case 0:
                    ResultKt.throwOnFailure(obj);
                    // The target path is configFile/opencode/opencode.json, so configFile is used
                    // as a directory. Parent directories are created before the two Markdown
                    // prompt files are placed beside the config.
                    File file = new File(new File(((OpencodeConfigStore) this.firstArg).configFile, "opencode"), "opencode.json");
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    File file2 = new File(file.getParentFile(), "artifacts.md");
                    // Rewrites artifacts.md only when it is missing, is not a regular file, or
                    // holds text that differs from the system prompt. A repeated run therefore
                    // leaves an up-to-date file untouched.
                    if (!file2.isFile() || !FileUtils.readText(file2).equals(ArtifactUtils.SYSTEM_PROMPT)) {
                        OpencodeConfigStore.writeFileAtomically(file2, ArtifactUtils.SYSTEM_PROMPT);
                    }
                    File file3 = new File(file.getParentFile(), "browser.md");
                    // Applies the same check to browser.md against the fixed guide text. Both
                    // copies of the literal must change together, or the file is rewritten on
                    // every run.
                    if (!file3.isFile() || !FileUtils.readText(file3).equals("# The in-app browser\n\nThis app runs on Android and already contains a real browser: the app's\nWebView. Users call it the **Agent browser**. Every agent can drive it\nthrough the `opencode-browser` MCP server.\n\nopencode exposes the server's tools with an `opencode-browser_` prefix,\nfor example `opencode-browser_browser_navigate`. The actions are\n`browser_navigate`, `browser_snapshot`, `browser_click`, `browser_type`,\n`browser_press`, `browser_select`, `browser_hover`, `browser_tap`,\n`browser_scroll`, `browser_back`, `browser_forward`, `browser_reload`,\n`browser_wait`, `browser_accept_cookies`, `browser_request_autofill`,\n`browser_screenshot` and `browser_reset`. Use whichever prefixed name the\ntool list shows; do not try to call the unprefixed name directly.\n\nUse this browser whenever a task needs a real, interactive website:\ncreating or signing in to an account, filling in a form, clicking through\na flow, accepting a cookie banner, or reading a page that webfetch cannot\nrender. `webfetch` stays the right tool for plain static pages.\n\n## How to use it\n\n1. `browser_navigate` opens a URL and returns the page text plus a numbered\n   list of interactive elements such as `[e3] button \"Create account\"`.\n   It also lists embedded frame URLs and the CSS-pixel viewport.\n2. Pass those refs to `browser_click` and `browser_type`. Refs belong to the\n   latest snapshot: call `browser_snapshot` again after anything that\n   changes the page.\n3. For a normal form, fill the fields, then click the submit button (or call\n   `browser_type` with `submit: true`). Use `browser_select` for a `<select>`\n   dropdown instead of typing into it.\n4. Use `browser_hover` to open menus that appear on hover.\n5. Use `browser_wait` with a CSS selector, visible `text` or `ms` when a page\n   loads content asynchronously, and `browser_screenshot` when the text\n   snapshot is not enough to understand the page.\n6. `browser_back`, `browser_forward` and `browser_reload` move through\n   history. New-window and `target=\"_blank\"` links open in the same WebView,\n   so use `browser_back` to return.\n7. `browser_reset` clears cookies, storage and the current page: only use it\n   when the user asks to start over or to sign out.\n\n## Cookie and consent banners\n\nCall `browser_accept_cookies` as soon as a banner blocks the page. It finds\nand clicks Accept/Agree/Allow-all buttons in the page and in embedded\nconsent frames, including cross-origin iframes that a snapshot cannot see.\nIt deliberately avoids Reject, Manage, Settings, Learn more and Close\nbuttons. If it finds nothing but a banner still covers the page, take a\nscreenshot and use `browser_tap` with the Accept button's CSS-pixel\ncoordinates. Do not click Accept on the user's behalf when the banner also\nasks for a privacy choice the user did not give; ask instead.\n\n## Frames, canvas and hard pages\n\nA snapshot includes same-origin iframes but not cross-origin frame content.\nThe snapshot lists embedded frame URLs. For a canvas, a map, a cross-origin\nlogin widget or any content without refs, use `browser_screenshot` and then\n`browser_tap` with coordinates from the viewport (`Viewport: <w>x<h> CSS\npx`). Use `browser_press` with a single character to type into whatever has\nfocus when a ref is unavailable.\n\n## Logins and saved credentials\n\nAndroid WebView has its own cookie jar; Chrome's cookies and passwords\ncannot be imported into it. Log in once in the Agent browser and its\ncookies persist for the app session.\n\nIf the site has a login, focus the username field and call\n`browser_request_autofill`. The system password picker (Google Password\nManager or another autofill service) can offer logins the user saved on\nthis phone; the user chooses one. Passkeys work where the WebView supports\nthem. Never ask for a password, one-time code or recovery code in the chat,\nand never try to read a password from the page.\n\n## Rules\n\n- Never install or launch Chromium, Chrome, Firefox, Playwright, Puppeteer,\n  Selenium or any other browser or automation runtime in the shell. This\n  phone does not need one and the runtime cannot run it; the app's WebView\n  is the browser.\n- Never call a website's API directly with curl to work around a browser\n  step the user asked you to perform in the browser.\n- Stop and ask the user when a step needs a human: CAPTCHA, passkey, SMS or\n  e-mail verification, device confirmation, payment details, or anything\n  irreversible such as deleting an account or making a purchase. The user\n  can watch and take over in the app's **Agent browser** screen.\n- Do not create accounts, accept terms or submit personal data on the\n  user's behalf unless the user explicitly asked for that exact action.\n- Summarise what happened in the chat, including the final URL and anything\n  the user still has to do.")) {
                        OpencodeConfigStore.writeFileAtomically(file3, "# The in-app browser\n\nThis app runs on Android and already contains a real browser: the app's\nWebView. Users call it the **Agent browser**. Every agent can drive it\nthrough the `opencode-browser` MCP server.\n\nopencode exposes the server's tools with an `opencode-browser_` prefix,\nfor example `opencode-browser_browser_navigate`. The actions are\n`browser_navigate`, `browser_snapshot`, `browser_click`, `browser_type`,\n`browser_press`, `browser_select`, `browser_hover`, `browser_tap`,\n`browser_scroll`, `browser_back`, `browser_forward`, `browser_reload`,\n`browser_wait`, `browser_accept_cookies`, `browser_request_autofill`,\n`browser_screenshot` and `browser_reset`. Use whichever prefixed name the\ntool list shows; do not try to call the unprefixed name directly.\n\nUse this browser whenever a task needs a real, interactive website:\ncreating or signing in to an account, filling in a form, clicking through\na flow, accepting a cookie banner, or reading a page that webfetch cannot\nrender. `webfetch` stays the right tool for plain static pages.\n\n## How to use it\n\n1. `browser_navigate` opens a URL and returns the page text plus a numbered\n   list of interactive elements such as `[e3] button \"Create account\"`.\n   It also lists embedded frame URLs and the CSS-pixel viewport.\n2. Pass those refs to `browser_click` and `browser_type`. Refs belong to the\n   latest snapshot: call `browser_snapshot` again after anything that\n   changes the page.\n3. For a normal form, fill the fields, then click the submit button (or call\n   `browser_type` with `submit: true`). Use `browser_select` for a `<select>`\n   dropdown instead of typing into it.\n4. Use `browser_hover` to open menus that appear on hover.\n5. Use `browser_wait` with a CSS selector, visible `text` or `ms` when a page\n   loads content asynchronously, and `browser_screenshot` when the text\n   snapshot is not enough to understand the page.\n6. `browser_back`, `browser_forward` and `browser_reload` move through\n   history. New-window and `target=\"_blank\"` links open in the same WebView,\n   so use `browser_back` to return.\n7. `browser_reset` clears cookies, storage and the current page: only use it\n   when the user asks to start over or to sign out.\n\n## Cookie and consent banners\n\nCall `browser_accept_cookies` as soon as a banner blocks the page. It finds\nand clicks Accept/Agree/Allow-all buttons in the page and in embedded\nconsent frames, including cross-origin iframes that a snapshot cannot see.\nIt deliberately avoids Reject, Manage, Settings, Learn more and Close\nbuttons. If it finds nothing but a banner still covers the page, take a\nscreenshot and use `browser_tap` with the Accept button's CSS-pixel\ncoordinates. Do not click Accept on the user's behalf when the banner also\nasks for a privacy choice the user did not give; ask instead.\n\n## Frames, canvas and hard pages\n\nA snapshot includes same-origin iframes but not cross-origin frame content.\nThe snapshot lists embedded frame URLs. For a canvas, a map, a cross-origin\nlogin widget or any content without refs, use `browser_screenshot` and then\n`browser_tap` with coordinates from the viewport (`Viewport: <w>x<h> CSS\npx`). Use `browser_press` with a single character to type into whatever has\nfocus when a ref is unavailable.\n\n## Logins and saved credentials\n\nAndroid WebView has its own cookie jar; Chrome's cookies and passwords\ncannot be imported into it. Log in once in the Agent browser and its\ncookies persist for the app session.\n\nIf the site has a login, focus the username field and call\n`browser_request_autofill`. The system password picker (Google Password\nManager or another autofill service) can offer logins the user saved on\nthis phone; the user chooses one. Passkeys work where the WebView supports\nthem. Never ask for a password, one-time code or recovery code in the chat,\nand never try to read a password from the page.\n\n## Rules\n\n- Never install or launch Chromium, Chrome, Firefox, Playwright, Puppeteer,\n  Selenium or any other browser or automation runtime in the shell. This\n  phone does not need one and the runtime cannot run it; the app's WebView\n  is the browser.\n- Never call a website's API directly with curl to work around a browser\n  step the user asked you to perform in the browser.\n- Stop and ask the user when a step needs a human: CAPTCHA, passkey, SMS or\n  e-mail verification, device confirmation, payment details, or anything\n  irreversible such as deleting an account or making a purchase. The user\n  can watch and take over in the app's **Agent browser** screen.\n- Do not create accounts, accept terms or submit personal data on the\n  user's behalf unless the user explicitly asked for that exact action.\n- Summarise what happened in the chat, including the final URL and anything\n  the user still has to do.");
                    }
                    // The shared lock makes the read, update and write of opencode.json one step,
                    // so two updaters running at once cannot overwrite each other's changes.
                    Object configLock = CloneIcons.LOCK;
                    synchronized (configLock) {
                        JsonObject patch = ((OpencodeConfigStore) this.firstArg).readConfig(file);
                        // secondArg is the update function: it receives the parsed config and
                        // returns the config to store.
                        JsonObject mergeConfig = (JsonObject) ((Function1) this.secondArg).invoke(patch);
                        // Writes only when the updated object differs from what was read, so an
                        // updater that returns its input unchanged causes no disk write.
                        if (!Objects2.equal(mergeConfig, patch)) {
                            OpencodeConfigStore.writeFileAtomically(file, ((OpencodeConfigStore) this.firstArg).json.encodeToString((KSerializer) JsonObject.Companion.serializer(), mergeConfig));
                        }
                    }
                    return Unit.INSTANCE;
                case 1:
                    ResultKt.throwOnFailure(obj);
                    // Cancels the captured job once the chat state is no longer connecting and
                    // already holds at least one message. While connecting, or while the message
                    // list is empty, the job keeps running.
                    if (!((ChatState) ((MutableStateFlow) this.secondArg).getValue()).connecting && !((ChatState) ((MutableStateFlow) this.secondArg).getValue()).messages.isEmpty()) {
                        ((Job) this.firstArg).cancel(null);
                    }
                    return Unit.INSTANCE;
                case 2:
                    ResultKt.throwOnFailure(obj);
                    // Duplicates are removed from a copy of the input list, so each reference
                    // string is parsed and resolved only once.
                    Iterable distinct = CollectionUtils.distinct(CollectionUtils.copy((List) this.firstArg));
                    ArtifactHistory artifactRepository = (ArtifactHistory) this.secondArg;
                    ArrayList arrayList = new ArrayList();
                    for (Object obj3 : distinct) {
                        Regex regex = ArtifactHistory.pattern;
                        ArtifactRef parseRef = artifactRepository.parseRef((String) obj3);
                        Artifact artifact = null;
                        // A string that does not parse as a reference, or a reference with no
                        // artifact, is dropped. The output can therefore be shorter than the
                        // input, down to empty.
                        if (parseRef != null) {
                            artifact = artifactRepository.toArtifact(parseRef);
                        }
                        if (artifact != null) {
                            arrayList.add(artifact);
                        }
                    }
                    return arrayList;
                case 3:
                    ResultKt.throwOnFailure(obj);
                    ArtifactHistory artifactRepository2 = (ArtifactHistory) this.firstArg;
                    String str = (String) this.secondArg;
                    Regex regex2 = ArtifactHistory.pattern;
                    // Each entry pairs a version number with its stored file, and becomes a
                    // FileStat holding version, last-modified time and length.
                    List<kotlin.Pair<Integer, File>> listEntries = artifactRepository2.listEntries(str);
                    ArrayList arrayList2 = new ArrayList(listEntries.size());
                    for (kotlin.Pair archiveEntry : listEntries) {
                        arrayList2.add(new FileStat(((Number) archiveEntry.getFirst()).intValue(), ((File) archiveEntry.getSecond()).lastModified(), ((File) archiveEntry.getSecond()).length()));
                    }
                    // Sorted by version ascending, so versions 3, 1, 2 come back as 1, 2, 3.
                    // Timestamps and sizes do not affect the order.
                    return CollectionUtils.sortedWith(arrayList2, (java.util.Comparator<FileStat>) (a, b) -> Integer.compare(a.version, b.version));
                case 4:
                    ResultKt.throwOnFailure(obj);
                    ChatViewModel chatViewModel = (ChatViewModel) this.firstArg;
                    MemoryRepository settings = chatViewModel.getSettings();
                    String sessionId = chatViewModel.getSessionId();
                    boolean isTemporary = ((SessionSummary) this.secondArg).isTemporary();
                    // Notes are injected only when enabled, the notice was shown, the session is not temporary
                    // and nothing was injected into this session yet.
                    if (settings.isEnabled() && settings.noticeShown() && !isTemporary) {
                        // The memory repository checks the session's injected flag and wraps a non-blank memory
                        // file in the notes text; the result is null when it adds nothing.
                        result = settings.promptPrefix(sessionId, isTemporary);
                    }
                    return result;
                case 8:
                    CallbackServer callbackServer = (CallbackServer) this.secondArg;
                    CoroutineScope coroutineScope3 = (CoroutineScope) this.firstArg;
                    ResultKt.throwOnFailure(obj);
                    // Accepts connections until a request line matches one of the routes.
                    while (true) {
                        // Checked before each accept, so a cancelled scope ends the loop with a
                        // CancellationException. A timeout from accept loops back here, which lets
                        // cancellation be noticed while no client connects.
                        JobKt.ensureActive(coroutineScope3.getCoroutineContext());
                        Socket accept;
                        try {
                            // Blocks until a client connects or the server socket's own timeout
                            // fires.
                            accept = callbackServer.serverSocket.accept();
                        } catch (SocketTimeoutException unused) {
                            continue;
                        }
                        ResponseRenderer responseRenderer = ResponseRenderer.INSTANCE;
                        RouteMatch match;
                        try {
                            // A client that connects but sends nothing blocks the read for at most
                            // 5 seconds.
                            accept.setSoTimeout(5000);
                            Object line;
                            try {
                                InputStream inputStream = accept.getInputStream();
                                inputStream.getClass();
                                // Only the request line is read, a line of the form "GET <path>
                                // HTTP/1.1". Headers and body are ignored.
                                line = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192).readLine();
                            } catch (Throwable th) {
                                line = new Failure(th);
                            }
                            // A failed or timed-out read, or a stream that ends at once, becomes
                            // an empty string, which is then matched like any other line.
                            if (line instanceof Failure) {
                                line = null;
                            }
                            String str2 = (String) line;
                            if (str2 == null) {
                                str2 = "";
                            }
                            // matchRoute checks the request line against the server's routes; null
                            // means none matched.
                            match = DriveSignInKt.matchRoute(str2, callbackServer.routes);
                            // A match answers with a 302 redirect to redirectUrl and the rendered
                            // page as its body. No match answers 404 with an empty body.
                            String str3 = match == null ? "404 Not Found" : "302 Found\r\nLocation: " + callbackServer.redirectUrl;
                            String str4 = match == null ? "" : (String) responseRenderer.render(match);
                            Charset charset = Charsets.UTF_8;
                            // Content-Length counts UTF-8 bytes, not characters, so a body with
                            // multi-byte text still gets the exact length.
                            byte[] bytes = str4.getBytes(charset);
                            bytes.getClass();
                            OutputStream outputStream = accept.getOutputStream();
                            // Connection: close and no-store tell the client not to reuse the
                            // socket or cache the page, in line with the close that follows each
                            // reply.
                            outputStream.write(("HTTP/1.1 " + str3 + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + bytes.length + "\r\nCache-Control: no-store\r\nConnection: close\r\n\r\n").getBytes(charset));
                            outputStream.write(bytes);
                            outputStream.flush();
                        } catch (Throwable th2) {
                            // On a read or write error the socket is closed and the error leaves
                            // the loop, which ends the listener.
                            try {
                                throw th2;
                            } finally {
                                CloseableKt.closeFinally(accept, th2);
                            }
                        }
                        // The first matching request ends the listener and becomes the result. A
                        // non-matching request only closes its socket, and the loop waits for the
                        // next connection.
                        if (match != null) {
                            accept.close();
                            return match;
                        }
                        accept.close();
                    }
                case 9:
                    ResultKt.throwOnFailure(obj);
                    MainActivity mainActivity = (MainActivity) this.secondArg;
                    // Each wipe step has its own catch, so one failing step does not stop the
                    // rest. Only the token clear at the end can report a failure in the returned
                    // box.
                    try {
                        File filesDir = mainActivity.getFilesDir();
                        filesDir.getClass();
                        // Deletes the whole files directory, then the cache directory, each with
                        // its contents.
                        MapUtils.deleteRecursively(filesDir);
                    } catch (Throwable unused1) {
                    }
                    try {
                        File cacheDir = mainActivity.getCacheDir();
                        cacheDir.getClass();
                        MapUtils.deleteRecursively(cacheDir);
                    } catch (Throwable unused2) {
                    }
                    // Clears these named preference files one by one with commit, which writes
                    // synchronously. A store whose name is not in this list is left intact.
                    for (String str5 : (List<String>) ArraysKt.asList(new String[]{"settings", "memory_settings", "memory_state", "appearance", "server_secret", "model_preferences", "model_selection", "session_previews", "chat_projects", "model_catalog_cache", "lifecycle", "saved_prompts", "agent_settings", "pinned_sessions", "agent_preferences"})) {
                        try {
                            mainActivity.getSharedPreferences(str5, 0).edit().clear().commit();
                        } catch (Throwable unused3) {
                        }
                    }
                    Object createFailure;
                    // The token store is cleared last. Success yields a box holding Unit, and a
                    // throw yields a box holding the failure.
                    try {
                        Object companion = MainActivity.Companion;
                        ((DriveTokenStore) mainActivity.updateStateHolder.getValue()).clearAll();
                        createFailure = Unit.INSTANCE;
                    } catch (Throwable th3) {
                        createFailure = new Failure(th3);
                    }
                    return ResultBox.of(createFailure);
                case 10:
                    ResultKt.throwOnFailure(obj);
                    ((ChatViewModel) this.firstArg).applyComposerText((String) this.secondArg);
                    return Unit.INSTANCE;
                case 11:
                    ResultKt.throwOnFailure(obj);
                    MemoryRepository connection = (MemoryRepository) this.firstArg;
                    String str6 = (String) this.secondArg;
                    Boolean consumed = connection.deleteFact(str6);
                    return consumed;
                case 12:
                    CoroutineScope coroutineScope4 = (CoroutineScope) this.firstArg;
                    ResultKt.throwOnFailure(obj);
                    MemoryRepository sessionViewModel = (MemoryRepository) this.secondArg;
                    Object createFailure2;
                    try {
                        // Any exception from taking the memory snapshot is captured in the box
                        // instead of propagating.
                        createFailure2 = sessionViewModel.snapshot();
                    } catch (Throwable th4) {
                        createFailure2 = new Failure(th4);
                    }
                    return ResultBox.of(createFailure2);
                case 14:
                    // Falls back to the empty list when the state or its sessions are null, and
                    // also when reading the state throws.
                    Object emptyList = kotlin.collections.EmptyList.INSTANCE;
                    CoroutineScope coroutineScope5 = (CoroutineScope) this.firstArg;
                    ResultKt.throwOnFailure(obj);
                    SessionListViewModel sessionListViewModel = (SessionListViewModel) this.secondArg;
                    try {
                        SessionListState snapshot = (SessionListState) sessionListViewModel.mutableState.getValue();
                        if (snapshot != null) {
                            result = snapshot.sessions;
                        }
                        if (result == null) {
                            result = emptyList;
                        }
                    } catch (Throwable th5) {
                        result = new Failure(th5);
                    }
                    return !(result instanceof Failure) ? result : emptyList;
                case 15:
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope coroutineScope6 = (CoroutineScope) this.firstArg;
                    Context cacheCleaner = (Context) this.secondArg;
                    Object createFailure3 = null;
                    try {
                        // Deletes each child of the cache directory but keeps the directory
                        // itself. listFiles returns null when the directory cannot be read, and
                        // then nothing is deleted.
                        File[] listFiles = cacheCleaner.getCacheDir().listFiles();
                        if (listFiles != null) {
                            int length = listFiles.length;
                            int i2 = 0;
                            while (i2 < length) {
                                File file5 = listFiles[i2];
                                i2++;
                                file5.getClass();
                                MapUtils.deleteRecursively(file5);
                            }
                            createFailure3 = Unit.INSTANCE;
                        }
                    } catch (Throwable th6) {
                        createFailure3 = new Failure(th6);
                    }
                    return ResultBox.of(createFailure3);
                case 16:
                    OpenCodeApiClient workspaceRemoteSource = (OpenCodeApiClient) this.firstArg;
                    ResultKt.throwOnFailure(obj);
                    Call pendingCall;
                    // Building the request can throw IllegalStateException. It leaves wrapped as
                    // LocalServerException, which keeps it apart from network errors.
                    try {
                        OpenCodeApiClient client = workspaceRemoteSource;
                        // The path is normalised first. A null result means it leaves the
                        // workspace, an empty one means no file was named, and both are reported
                        // instead of building a URL.
                        String normalized = AppFunctions.normalizeWorkspacePath((String) this.secondArg);
                        String requestPath;
                        if (normalized != null) {
                            if (normalized.length() > 0) {
                                // Each segment is URI-encoded on its own and rejoined with "/".
                                // For example, docs/my file.md becomes
                                // /api/fs/read/docs/my%20file.md while the slashes stay literal.
                                requestPath = "/api/fs/read/"
                                        .concat(CollectionUtils.joinToString(StringsKt.split(normalized, new char[]{'/'}, false, 0), "/", null, null,
                                        (Function1<String, String>) segment -> android.net.Uri.encode(segment), 30));
                            } else {
                                ErrorReporter.report("A file path is required");
                                requestPath = null;
                            }
                        } else {
                            ErrorReporter.report("Path leaves the workspace");
                            requestPath = null;
                        }
                        pendingCall = client.request("GET", requestPath, null);
                    } catch (IllegalStateException e) {
                        throw new LocalServerException(e, (byte) 3);
                    }
                    Response response;
                    // Cancellation passes through unchanged so coroutine cancellation keeps
                    // working. Every other error from the call is converted to an ApiFailure.
                    try {
                        response = pendingCall.execute();
                    } catch (CancellationException e) {
                        throw e;
                    } catch (Throwable e) {
                        throw ApiFailure.Companion.fromThrowable(e);
                    }
                    // The status code is read first so the error message below can fall back to
                    // it.
                    int code = response.code();
                    ResponseBody body = response.body();
                    // Reads at most 256 KiB; larger or binary files yield null.
                    try {
                        if (!response.isSuccessful()) {
                            // An error reply uses the first 300 characters of its body as the
                            // message, or "HTTP <code>" when that text is blank. A 404 with an
                            // empty body therefore gives "HTTP 404".
                            String snippet = StringsKt.take(body.string(), 300);
                            String message = StringsKt.isBlank(snippet) ? "HTTP " + code : snippet;
                            throw ApiFailure.Companion.fromHttp(code, null, message);
                        }
                        // OkHttp reports -1 when the server sends no length, so a body of unknown
                        // length still reaches the bounded read below.
                        if (body.contentLength() <= 262144L) {
                            InputStream stream = body.source().inputStream();
                            byte[] bytes;
                            try {
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                byte[] chunk = new byte[8192];
                                // Reads at most 262145 bytes, one past the limit, so the check
                                // below can tell a file of exactly 262144 bytes, which is kept,
                                // from a longer one. A 300000-byte body stops at 262145 bytes and
                                // is rejected.
                                while (buffer.size() < 262145) {
                                    int read = stream.read(chunk, 0, Math.min(8192, 262145 - buffer.size()));
                                    if (read < 0) {
                                        break;
                                    }
                                    buffer.write(chunk, 0, read);
                                }
                                bytes = buffer.toByteArray();
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    CloseableKt.closeFinally(stream, e);
                                }
                            }
                            stream.close();
                            if (bytes.length <= 262144) {
                                // Content that isBinary flags also yields null; other text is
                                // decoded as UTF-8.
                                if (!WorkspaceViewModel.isBinary(bytes)) {
                                    result = new String(bytes, Charsets.UTF_8);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(response, e);
                        }
                    }
                    // The response is closed on every path. The catch above also closes it when
                    // the error reply is thrown.
                    response.close();
                    return result;
                case 17:
                    ResultKt.throwOnFailure(obj);
                    // When resolve returns null for the path, nothing is deleted and the result is
                    // null.
                    Path resolve = ((WorkspaceViewModel) this.firstArg).resolve(((WorkspaceFileEntry) this.secondArg).path);
                    if (resolve != null) {
                        File file6 = resolve.toFile();
                        // NOFOLLOW_LINKS makes a symbolic link to a directory count as a file, so
                        // deleteIfExists removes the link and not its target. A real directory is
                        // deleted with its contents and yields Unit; a file yields whether it
                        // existed.
                        if (Files.isDirectory(resolve, LinkOption.NOFOLLOW_LINKS)) {
                            file6.getClass();
                            MapUtils.deleteRecursively(file6);
                            return Unit.INSTANCE;
                        }
                        return Boolean.valueOf(Files.deleteIfExists(resolve));
                    }
                    return null;
                case 18:
                    ResultKt.throwOnFailure(obj);
                    WorkspaceViewModel workspaceLocalSource = (WorkspaceViewModel) this.firstArg;
                    Iterable<WorkspaceFileEntry> iterable = ((WorkspaceFileListing) this.secondArg).entries;
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (WorkspaceFileEntry workspaceFileEntry : iterable) {
                        // Folders pass through unchanged. Each file entry is rebuilt with its
                        // local size in bytes.
                        if (!workspaceFileEntry.isFolder) {
                            Path resolve2 = workspaceLocalSource.resolve(workspaceFileEntry.path);
                            Long size;
                            if (resolve2 != null) {
                                // Links and other non-regular files are treated like a missing
                                // path, so their size becomes 0 rather than the size of a link
                                // target.
                                if (!Files.isRegularFile(resolve2, LinkOption.NOFOLLOW_LINKS)) {
                                    resolve2 = null;
                                }
                                if (resolve2 != null) {
                                    Object sizeResult;
                                    try {
                                        sizeResult = Files.size(resolve2);
                                    } catch (Throwable th7) {
                                        sizeResult = new Failure(th7);
                                    }
                                    // A size that cannot be read also falls back to 0 instead of
                                    // failing the whole listing.
                                    if (sizeResult instanceof Failure) {
                                        sizeResult = null;
                                    }
                                    size = (Long) sizeResult;
                                } else {
                                    size = null;
                                }
                            } else {
                                size = null;
                            }
                            workspaceFileEntry = new WorkspaceFileEntry(workspaceFileEntry.path, workspaceFileEntry.isFolder, size != null ? size.longValue() : 0L);
                        }
                        arrayList3.add(workspaceFileEntry);
                    }
                    return arrayList3;
                default:
                    // Starts as the empty list, which is returned unchanged when the target is not
                    // a listable directory.
                    List list = kotlin.collections.EmptyList.INSTANCE;
                    ResultKt.throwOnFailure(obj);
                    WorkspaceViewModel workspaceLocalSource2 = (WorkspaceViewModel) this.firstArg;
                    String str7 = (String) this.secondArg;
                    File directory = workspaceLocalSource2.directory;
                    // Creates the workspace root on first use, so an empty workspace lists as
                    // empty instead of failing.
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    Path resolve3 = workspaceLocalSource2.resolve(str7);
                    // A target that does not resolve to a real directory, including a link to a
                    // directory, yields the empty list.
                    if (resolve3 != null && Files.isDirectory(resolve3, LinkOption.NOFOLLOW_LINKS)) {
                        Path absoluteNormalize = directory.toPath().toAbsolutePath().normalize();
                        // The directory stream holds an open handle, and it is closed on both the
                        // success and the failure path.
                        Stream<Path> list2 = Files.list(resolve3);
                        Iterable entries;
                        try {
                            Stream<Path> filter = list2.filter(WorkspaceViewModel::isListed);
                            // Entries are built against the absolute, normalised root, so a
                            // relative or dotted root path still gives consistent entry paths.
                            entries = (List) filter.map(path -> workspaceLocalSource2.entryOf(absoluteNormalize, path)).collect(Collectors.toList());
                        } catch (Throwable th8) {
                            try {
                                throw th8;
                            } finally {
                                AutoCloseableKt.closeFinally(list2, th8);
                            }
                        }
                        AutoCloseableKt.closeFinally(list2, null);
                        // Keeps the first entry for each path.
                        HashSet seenPaths = new HashSet();
                        ArrayList uniqueEntries = new ArrayList();
                        for (Object next : entries) {
                            if (seenPaths.add(((WorkspaceFileEntry) next).path)) {
                                uniqueEntries.add(next);
                            }
                        }
                        // The final order comes from WorkspaceViewModel.ORDER and is applied after
                        // duplicates are removed.
                        list = CollectionUtils.sortedWith(uniqueEntries, WorkspaceViewModel.ORDER);
                    }
                    return list;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original Throwable is thrown as itself. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns.
        throw (T) thrown;
    }
}
