package unnamed

import android.net.Uri
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/** The agent browser (BrowserElementAction's name for it) is the app's BrowserController. */
typealias AgentBrowser = BrowserController

/** What CoroutineTask kind 0 captures the page from: the agent browser's session. */
typealias PageCapturer = BrowserSession

/** A page capture: the page's snapshot and its screenshot as base64 PNG. */
data class PageCapture(val details: PageSnapshot, val png: String)

/**
 * The agent browser's operations as the browser_* tools call them (BrowserToolHandler): each runs on the main
 * thread against the controller's one WebView, which the first navigation creates.
 */
class BrowserSession(@JvmField val controller: BrowserController) {
    private val actions = BrowserActionCoroutine()

    /** Lets one page capture run at a time. */
    @JvmField val mutex = Mutex()

    /** The controller's WebView, created with JavaScript and DOM storage on first use and lent to the activity's container. */
    fun webView(): WebView {
        controller.webView?.let { return it }
        val view = WebView(controller.context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // Links open in this WebView rather than in another app.
        view.webViewClient = WebViewClient()
        controller.webView = view
        controller.attachToContainer(view)
        return view
    }

    suspend fun navigate(url: String) = withContext(Dispatchers.Main.immediate) {
        BackupCoroutine(url, controller, 4.toByte())(webView())
    }

    /** An empty snapshot (blank URL) while nothing has been loaded. */
    suspend fun takeSnapshot(): PageSnapshot = withContext(Dispatchers.Main.immediate) {
        val view = controller.webView
        if (view == null || view.url.isNullOrBlank()) PageSnapshot() else controller.snapshot(view)
    }

    /** The page's PNG (scaled to fit 1280x1600) and its snapshot (CoroutineTask kind 0). */
    suspend fun takeScreenshot(): PageCapture = withContext(Dispatchers.Main.immediate) {
        CoroutineTask(this@BrowserSession)(null) as PageCapture
    }

    /**
     * A WebView outside the activity's container has no size yet: it is laid out at the screen's size. Its bounds are
     * set as such: a WebView's layout() hands its frame to the WebView provider to set (the test host's sets none).
     */
    fun layoutForCapture(view: WebView) {
        if (view.width == 0 || view.height == 0) {
            val metrics = view.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
            )
            view.left = 0
            view.top = 0
            view.right = metrics.widthPixels
            view.bottom = metrics.heightPixels
        }
    }

    /** The captured page's snapshot; an empty one (blank URL) while nothing has been loaded. */
    suspend fun describe(view: WebView): PageSnapshot =
        if (view.url.isNullOrBlank()) PageSnapshot() else controller.snapshot(view)

    suspend fun clickRef(ref: String) = withContext(Dispatchers.Main.immediate) {
        BrowserElementClick(controller, ref, webView())
    }

    suspend fun hoverRef(ref: String) = withContext(Dispatchers.Main.immediate) {
        BrowserElementHover(controller, ref, webView())
    }

    suspend fun focusRef(ref: String) = withContext(Dispatchers.Main.immediate) {
        BrowserElementAction(controller, ref, webView())
    }

    suspend fun typeText(ref: String, text: String, clear: Boolean, submit: Boolean) = withContext(Dispatchers.Main.immediate) {
        actions.typeIntoRef(controller, webView(), ref, text, clear, submit)
    }

    /** Taps CSS-pixel coordinates: they are scaled to the screen's pixels and sent as a touch down and up. */
    suspend fun tapAt(x: Float, y: Float) = withContext(Dispatchers.Main.immediate) {
        val view = webView()
        val density = view.resources.displayMetrics.density
        val time = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x * density, y * density, 0)
        val up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x * density, y * density, 0)
        view.dispatchTouchEvent(down)
        view.dispatchTouchEvent(up)
        down.recycle()
        up.recycle()
        delay(700L)
        controller.awaitPageSettled(view, null, null)
    }

    /** Presses a named key (Enter, Tab, Escape, ...) or types a single character into the focused element. */
    suspend fun pressKey(key: String) = withContext(Dispatchers.Main.immediate) {
        val view = webView()
        val code = KEY_CODES[key.lowercase()]
        if (code != null) {
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        } else {
            val events = if (key.length == 1) KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(key.toCharArray()) else null
            if (events == null) {
                throw BrowserElementException("Unknown key \"$key\". Use a key name such as Enter, Tab, Escape or ArrowDown, or a single character.")
            }
            events.forEach { view.dispatchKeyEvent(it) }
        }
        delay(300L)
        controller.awaitPageSettled(view, null, null)
    }

    /** Scrolls down (or up) by amount pixels, or by three quarters of the view. */
    suspend fun scroll(down: Boolean, amount: Int?) = withContext(Dispatchers.Main.immediate) {
        scrollWebView(webView(), amount, down)
    }

    suspend fun goBack() = withContext(Dispatchers.Main.immediate) {
        val view = webView()
        if (!view.canGoBack()) throw BrowserElementException("There is no previous page in the browser history.")
        view.goBack()
        controller.awaitPageSettled(view, null, null)
    }

    suspend fun goForward() = withContext(Dispatchers.Main.immediate) {
        val view = webView()
        if (!view.canGoForward()) throw BrowserElementException("There is no next page in the browser history.")
        view.goForward()
        controller.awaitPageSettled(view, null, null)
    }

    suspend fun reload() = withContext(Dispatchers.Main.immediate) {
        val view = webView()
        view.reload()
        controller.awaitPageSettled(view, null, null)
    }

    suspend fun waitForText(selector: String?, text: String?, timeoutMs: Long?) = withContext(Dispatchers.Main.immediate) {
        WebViewWaiter(selector.orEmpty(), text.orEmpty(), timeoutMs, controller).waitFor(webView())
    }

    /** Chooses a <select> option by value or by visible label, and fires input and change. */
    suspend fun selectOption(ref: String, value: String?, label: String?) = withContext(Dispatchers.Main.immediate) {
        if (value == null && label == null) throw BrowserElementException("Give the option's value or label.")
        val view = webView()
        val result = controller.evaluateJs(
            view,
            "(function () {\n" + findRefScript(ref) +
                "\n  if (!el) return 'missing';\n" +
                "  if ((el.tagName || '').toLowerCase() !== 'select') return 'notselect';\n" +
                "  var value = " + BrowserSnapshotFormatter.escapeScriptEnd(value ?: "") + ", useValue = " + (value != null) + ";\n" +
                "  var label = " + BrowserSnapshotFormatter.escapeScriptEnd(label ?: "") + ";\n" +
                "  for (var i = 0; i < el.options.length; i++) {\n" +
                "    var o = el.options[i];\n" +
                "    if (useValue ? o.value === value : (o.text || '').trim() === label.trim()) {\n" +
                "      el.selectedIndex = i;\n" +
                "      el.dispatchEvent(new Event('input', {bubbles: true}));\n" +
                "      el.dispatchEvent(new Event('change', {bubbles: true}));\n" +
                "      return 'true';\n" +
                "    }\n" +
                "  }\n" +
                "  return 'nooption';\n" +
                "})()",
        )
        when (result) {
            "true" -> Unit
            "notselect" -> throw BrowserElementException("[$ref] is not a <select> element.")
            "nooption" -> throw BrowserElementException("[$ref] has no option " + (if (value != null) "with value \"$value\"" else "labelled \"$label\"") + ".")
            else -> throw BrowserElementException("There is no element [$ref] on the current page. Call browser_snapshot first.")
        }
        delay(300L)
        controller.awaitPageSettled(view, null, null)
    }

    /**
     * Clicks consent buttons in the page, its readable frames and shadow roots. The first of the pair is false when
     * the scan gave no finished answer; the second lists the buttons clicked.
     */
    suspend fun acceptCookies(): Pair<Boolean, List<ClickRecord>> = withContext(Dispatchers.Main.immediate) {
        val view = webView()
        val clicks = BrowserSnapshotFormatter.parseClicks(controller.evaluateJs(view, ACCEPT_COOKIES_SCRIPT) ?: "")
        @Suppress("UNCHECKED_CAST")
        val clicked = (clicks ?: emptyList<ClickRecord>()) as List<ClickRecord>
        if (clicked.isNotEmpty()) {
            delay(700L)
            controller.awaitPageSettled(view, null, null)
        }
        (clicks != null) to clicked
    }

    /** Clears cookies, web storage, cache and history, and leaves the WebView on a blank page. */
    fun clearSession() {
        CookieManager.getInstance().removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
        controller.webView?.let { view ->
            view.clearCache(true)
            view.clearFormData()
            view.loadUrl("about:blank")
            view.clearHistory()
        }
        controller.state.host = null
    }

    companion object {
        private val KEY_CODES = mapOf(
            "enter" to KeyEvent.KEYCODE_ENTER,
            "return" to KeyEvent.KEYCODE_ENTER,
            "tab" to KeyEvent.KEYCODE_TAB,
            "escape" to KeyEvent.KEYCODE_ESCAPE,
            "esc" to KeyEvent.KEYCODE_ESCAPE,
            "backspace" to KeyEvent.KEYCODE_DEL,
            "delete" to KeyEvent.KEYCODE_FORWARD_DEL,
            "space" to KeyEvent.KEYCODE_SPACE,
            "arrowup" to KeyEvent.KEYCODE_DPAD_UP,
            "arrowdown" to KeyEvent.KEYCODE_DPAD_DOWN,
            "arrowleft" to KeyEvent.KEYCODE_DPAD_LEFT,
            "arrowright" to KeyEvent.KEYCODE_DPAD_RIGHT,
            "pageup" to KeyEvent.KEYCODE_PAGE_UP,
            "pagedown" to KeyEvent.KEYCODE_PAGE_DOWN,
            "home" to KeyEvent.KEYCODE_MOVE_HOME,
            "end" to KeyEvent.KEYCODE_MOVE_END,
        )
    }
}

/** The element lookup the element scripts share: the cached ref first, then data-oc-ref in the page, readable frames and shadow roots. */
private fun findRefScript(ref: String): String =
    "  var ref = " + BrowserSnapshotFormatter.escapeScriptEnd(ref) + ";\n" +
        "  var refs = window.__opencodeBrowserRefs || {};\n" +
        "  var el = refs[ref];\n" +
        "  if (!el || !el.isConnected) {\n" +
        "    el = null;\n" +
        "    var roots = [document];\n" +
        "    for (var r = 0; r < roots.length && !el; r++) {\n" +
        "      var root = roots[r];\n" +
        "      try { el = root.querySelector('[data-oc-ref=\"' + ref + '\"]'); } catch (e) { el = null; }\n" +
        "      if (el) break;\n" +
        "      var frames = root.querySelectorAll('iframe');\n" +
        "      for (var f = 0; f < frames.length; f++) {\n" +
        "        try { var doc = frames[f].contentDocument; if (doc) roots.push(doc); } catch (e) {}\n" +
        "      }\n" +
        "      var allNodes = root.querySelectorAll('*');\n" +
        "      for (var k = 0; k < allNodes.length; k++) {\n" +
        "        if (allNodes[k].shadowRoot) roots.push(allNodes[k].shadowRoot);\n" +
        "      }\n" +
        "    }\n" +
        "  }"

/** Runs a script in the page and answers its result: a string result as it is, null for null or undefined. */
suspend fun BrowserController.evaluateJs(webView: WebView, script: String): String? = withContext(Dispatchers.Main.immediate) {
    val raw = BackupCoroutine(webView, script, 3.toByte())(null) as String?
    if (raw == null) {
        null
    } else {
        when (val element = runCatching { Json.parseToJsonElement(raw) }.getOrNull()) {
            null -> raw
            is JsonNull -> null
            is JsonPrimitive -> element.content
            else -> element.toString()
        }
    }
}

/** Hands evaluateJavascript's result to the waiting coroutine (BackupCoroutine kind 3). */
class ScriptResultCallback(private val continuation: CancellableContinuation<String?>) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        continuation.resume(value)
    }
}

/** After a navigation (BackupCoroutine kind 4): waits until the new page has settled. */
suspend fun BrowserController.awaitLoad(webView: WebView, url: String, previousUrl: String?) = awaitPageSettled(webView, null, null)

/**
 * Waits until the page has loaded (progress 100, at most timeoutMs, 15 s by default), then settleMs more (300 ms by
 * default) for scripts to draw; notes the page's host in the browser state.
 */
suspend fun BrowserController.awaitPageSettled(webView: WebView, timeoutMs: Long?, settleMs: Long?) = withContext(Dispatchers.Main.immediate) {
    withTimeoutOrNull(timeoutMs ?: 15000L) {
        while (webView.progress < 100) {
            delay(100L)
        }
    }
    delay(settleMs ?: 300L)
    state.host = webView.url?.let { Uri.parse(it).host }
}

/** Polls the page every 250 ms until the selector matches and the text shows, whichever are asked for. */
suspend fun BrowserController.checkReady(webView: WebView, hasSelector: Boolean, selector: String, hasText: Boolean, text: String): Boolean {
    val script = "(function () {\n" +
        "  if (" + hasSelector + ") { try { if (!document.querySelector(" + BrowserSnapshotFormatter.escapeScriptEnd(selector) + ")) return 'false'; } catch (e) { return 'false'; } }\n" +
        "  if (" + hasText + " && ((document.body && document.body.innerText) || '').indexOf(" + BrowserSnapshotFormatter.escapeScriptEnd(text) + ") < 0) return 'false';\n" +
        "  return 'true';\n" +
        "})()"
    while (evaluateJs(webView, script) != "true") {
        delay(250L)
    }
    return true
}

/** Reads the page: the snapshot script numbers the interactive elements e1, e2, ... and answers the page as JSON. */
suspend fun BrowserController.snapshot(webView: WebView): PageSnapshot {
    val result = evaluateJs(webView, SNAPSHOT_SCRIPT) ?: throw BrowserElementException("The page could not be read.")
    return BrowserSnapshotFormatter.json.decodeFromString(PageSnapshot.serializer(), result)
}

private const val SNAPSHOT_SCRIPT = """
(function () {
  var MAX_TEXT = 12000, MAX_ELEMENTS = 150;
  var SELECTOR = 'a[href], button, input:not([type=hidden]), select, textarea, summary, [contenteditable=""], ' +
    '[contenteditable=true], [role=button], [role=link], [role=checkbox], [role=radio], [role=tab], ' +
    '[role=menuitem], [role=option], [role=switch], [role=textbox], [role=combobox], [onclick]';
  var refs = {};
  window.__opencodeBrowserRefs = refs;
  var elements = [], frames = [], more = false;
  function clean(s, max) {
    s = String(s || '').replace(/\s+/g, ' ').trim();
    return s.length > max ? s.slice(0, max) + '…' : s;
  }
  function visible(el) {
    var rect = el.getBoundingClientRect();
    if (rect.width <= 0 || rect.height <= 0) return false;
    var style = (el.ownerDocument.defaultView || window).getComputedStyle(el);
    return style.visibility !== 'hidden' && style.display !== 'none';
  }
  function roleOf(el, tag, type) {
    var role = el.getAttribute('role');
    if (role) return role;
    if (tag === 'a') return 'link';
    if (tag === 'select') return 'combobox';
    if (tag === 'textarea') return 'textbox';
    if (tag === 'input') {
      if (type === 'checkbox' || type === 'radio') return type;
      if (type === 'submit' || type === 'button' || type === 'reset' || type === 'image') return 'button';
      return 'textbox';
    }
    if (el.isContentEditable) return 'textbox';
    return 'button';
  }
  function nameOf(el, tag) {
    var name = el.getAttribute('aria-label') || '';
    if (!name && el.labels && el.labels.length) name = el.labels[0].innerText;
    if (!name && tag !== 'input' && tag !== 'select' && tag !== 'textarea') name = el.innerText;
    if (!name) name = el.getAttribute('placeholder') || el.getAttribute('title') || el.getAttribute('alt') || '';
    if (!name) { var img = el.querySelector && el.querySelector('img[alt]'); if (img) name = img.getAttribute('alt'); }
    if (!name && tag === 'input' && (el.type === 'submit' || el.type === 'button')) name = el.value;
    if (!name) name = el.getAttribute('name') || '';
    return clean(name, 100);
  }
  function add(el) {
    if (elements.length >= MAX_ELEMENTS) { more = true; return; }
    var tag = (el.tagName || '').toLowerCase();
    var type = tag === 'input' ? String(el.type || 'text').toLowerCase() : null;
    var ref = 'e' + (elements.length + 1);
    refs[ref] = el;
    try { el.setAttribute('data-oc-ref', ref); } catch (e) {}
    var item = {ref: ref, role: roleOf(el, tag, type), name: nameOf(el, tag)};
    if (type) item.type = type;
    if ((tag === 'input' && type !== 'password' && type !== 'checkbox' && type !== 'radio') || tag === 'textarea') item.value = clean(el.value, 200);
    if (tag === 'select') {
      item.value = el.selectedIndex >= 0 ? clean(el.options[el.selectedIndex].text, 100) : '';
      item.options = [];
      for (var i = 0; i < el.options.length; i++) item.options.push(clean(el.options[i].text, 80));
    }
    if (type === 'checkbox' || type === 'radio') item.checked = !!el.checked;
    if (tag === 'a' && el.href) item.href = el.href;
    elements.push(item);
  }
  var roots = [document];
  for (var r = 0; r < roots.length; r++) {
    var root = roots[r];
    var old = root.querySelectorAll('[data-oc-ref]');
    for (var o = 0; o < old.length; o++) old[o].removeAttribute('data-oc-ref');
    var found = root.querySelectorAll(SELECTOR);
    for (var n = 0; n < found.length; n++) if (visible(found[n])) add(found[n]);
    var iframes = root.querySelectorAll('iframe');
    for (var f = 0; f < iframes.length; f++) {
      var doc = null;
      try { doc = iframes[f].contentDocument; } catch (e) {}
      if (doc) roots.push(doc); else frames.push(iframes[f].src || '(no source)');
    }
    var all = root.querySelectorAll('*');
    for (var k = 0; k < all.length; k++) if (all[k].shadowRoot) roots.push(all[k].shadowRoot);
  }
  var text = document.body ? String(document.body.innerText || '') : '';
  text = text.replace(/[ \t]+\n/g, '\n').replace(/\n{3,}/g, '\n\n');
  return JSON.stringify({
    url: location.href,
    title: document.title,
    viewport: {width: window.innerWidth, height: window.innerHeight},
    frames: frames,
    text: text.slice(0, MAX_TEXT),
    textTruncated: text.length > MAX_TEXT,
    elements: elements,
    hasMoreElements: more
  });
})()
"""

private const val ACCEPT_COOKIES_SCRIPT = """
(function () {
  var WORDS = /^(accept|accept all|accept all cookies|accept cookies|allow all|allow all cookies|allow cookies|agree|i agree|agree and continue|accept and continue|ok|got it|consent|alle akzeptieren|akzeptieren|alle zulassen|tout accepter|accepter|aceptar|aceptar todo|accetta|accetta tutto|aceitar|alles accepteren)$/i;
  var clicks = [];
  var roots = [{root: document, frame: 'main'}];
  for (var r = 0; r < roots.length; r++) {
    var root = roots[r].root, frame = roots[r].frame;
    var candidates = root.querySelectorAll('button, a, [role=button], input[type=button], input[type=submit]');
    for (var i = 0; i < candidates.length; i++) {
      var el = candidates[i];
      var label = String(el.innerText || el.value || el.getAttribute('aria-label') || '').replace(/\s+/g, ' ').trim();
      if (label && WORDS.test(label)) {
        try { el.click(); clicks.push({label: label, url: frame}); } catch (e) {}
        break;
      }
    }
    var iframes = root.querySelectorAll('iframe');
    for (var f = 0; f < iframes.length; f++) {
      try {
        var doc = iframes[f].contentDocument;
        if (doc) roots.push({root: doc, frame: iframes[f].src || frame});
      } catch (e) {}
    }
    var all = root.querySelectorAll('*');
    for (var k = 0; k < all.length; k++) if (all[k].shadowRoot) roots.push({root: all[k].shadowRoot, frame: frame});
  }
  return JSON.stringify({done: true, clicks: clicks});
})()
"""
