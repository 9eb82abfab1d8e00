/*
 * Acts on page elements in an agent WebView by snapshot ref. Each action injects a self-invoking
 * script that finds the element, acts on it and returns the string 'true', or 'false' when nothing
 * matches. Any other result than 'true' becomes a BrowserElementException that asks for a fresh
 * snapshot. Click and hover then pause for a fixed time, and click also waits for the page to
 * settle. Autofill needs a visible browser screen and an enabled system autofill service.
 */
package unnamed

import android.view.autofill.AutofillManager
import android.webkit.WebView
import kotlinx.coroutines.delay

// Finds the element by its snapshot ref (also inside iframes and shadow roots) and clicks it.
public suspend fun BrowserElementClick(browser: AgentBrowser, ref: String, webView: WebView) {
    // The lookup tries the window.__opencodeBrowserRefs map first. If the entry is missing or
    // detached, it searches breadth-first for a data-oc-ref match, appending each iframe document
    // and shadow root to the roots list during the loop so nested ones are reached. Frames whose
    // document is null or throws are skipped, and a selector that fails to parse counts as no
    // match. Links with target _blank lose that attribute so the click stays in this WebView. A
    // click() that throws is replaced by a dispatched bubbling click event.
    val script = ("\n        (function () {\n          " + ("\n        var ref = " + BrowserSnapshotFormatter.escapeScriptEnd(ref) + ";\n        var refs = window.__opencodeBrowserRefs || {};\n        var el = refs[ref];\n        if (!el || !el.isConnected) {\n          el = null;\n          var roots = [document];\n          for (var r = 0; r < roots.length && !el; r++) {\n            var root = roots[r];\n            try { el = root.querySelector('[data-oc-ref=\"' + ref + '\"]'); } catch (e) { el = null; }\n            if (el) break;\n            var frames = root.querySelectorAll('iframe');\n            for (var f = 0; f < frames.length; f++) {\n              try {\n                var doc = frames[f].contentDocument;\n                if (doc) roots.push(doc);\n              } catch (e) {}\n            }\n            var allNodes = root.querySelectorAll('*');\n            for (var k = 0; k < allNodes.length; k++) {\n              if (allNodes[k].shadowRoot) roots.push(allNodes[k].shadowRoot);\n            }\n          }\n        }\n    ").trimIndent() + "\n          if (!el) return 'false';\n          if ((el.tagName || '').toLowerCase() === 'a' && el.target === '_blank') el.removeAttribute('target');\n          el.scrollIntoView({block: 'center', inline: 'center'});\n          try { el.click(); } catch (e) {\n            el.dispatchEvent(new MouseEvent('click', {bubbles: true, cancelable: true, view: window}));\n          }\n          return 'true';\n        })()\n    ").trimIndent()
    val result = browser.evaluateJs(webView, script)
    // Only the exact string "true" means success; the script's 'false' for an unmatched ref leads
    // to the exception below.
    if ((result as String) != "true") {
        throw BrowserElementException("There is no element [" + ref + "] on the current page. Call browser_snapshot first.", 0)
    }
    // The 700 ms pause gives the click time to start any navigation or page reaction before
    // awaitPageSettled is called.
    delay(700L)
    browser.awaitPageSettled(webView, null, null)
}

// Finds the element by its snapshot ref and sends hover mouse events to its center.
public suspend fun BrowserElementHover(browser: AgentBrowser, ref: String, webView: WebView) {
    // The lookup is the same as in the click script. After scrolling, the center of the bounding
    // rectangle, in viewport coordinates, is passed as clientX/clientY to mouseover, mouseenter
    // and mousemove, fired in that order. Each dispatch has its own try, so one failing event does
    // not stop the rest. For a 100x40 rect at left 20, top 300, the point is (70, 320).
    val script = ("\n        (function () {\n          " + ("\n        var ref = " + BrowserSnapshotFormatter.escapeScriptEnd(ref) + ";\n        var refs = window.__opencodeBrowserRefs || {};\n        var el = refs[ref];\n        if (!el || !el.isConnected) {\n          el = null;\n          var roots = [document];\n          for (var r = 0; r < roots.length && !el; r++) {\n            var root = roots[r];\n            try { el = root.querySelector('[data-oc-ref=\"' + ref + '\"]'); } catch (e) { el = null; }\n            if (el) break;\n            var frames = root.querySelectorAll('iframe');\n            for (var f = 0; f < frames.length; f++) {\n              try {\n                var doc = frames[f].contentDocument;\n                if (doc) roots.push(doc);\n              } catch (e) {}\n            }\n            var allNodes = root.querySelectorAll('*');\n            for (var k = 0; k < allNodes.length; k++) {\n              if (allNodes[k].shadowRoot) roots.push(allNodes[k].shadowRoot);\n            }\n          }\n        }\n    ").trimIndent() + "\n          if (!el) return 'false';\n          el.scrollIntoView({block: 'center', inline: 'center'});\n          var rect = el.getBoundingClientRect();\n          var x = rect.left + rect.width / 2;\n          var y = rect.top + rect.height / 2;\n          ['mouseover', 'mouseenter', 'mousemove'].forEach(function (type) {\n            try {\n              el.dispatchEvent(new MouseEvent(type, {\n                bubbles: true, cancelable: true, view: window, clientX: x, clientY: y\n              }));\n            } catch (e) {}\n          });\n          return 'true';\n        })()\n    ").trimIndent()
    val result = browser.evaluateJs(webView, script)
    if ((result as String) != "true") {
        throw BrowserElementException("There is no element [" + ref + "] on the current page. Call browser_snapshot first.", 0)
    }
    // Unlike click, hover only pauses 500 ms and does not wait for the page to settle.
    delay(500L)
}

// Focuses the element by its snapshot ref and asks the system autofill service to fill it.
public suspend fun BrowserElementAction(browser: AgentBrowser, ref: String, webView: WebView) {
    // Checked before any script runs, so a hidden browser screen fails without scrolling or
    // focusing anything in the page.
    if (!(browser.state.visible.value as Boolean)) {
        throw BrowserElementException("Open the Agent browser screen before requesting autofill; the system password picker needs a visible field.", 0)
    }
    val script = ("\n        (function () {\n          " + ("\n        var ref = " + BrowserSnapshotFormatter.escapeScriptEnd(ref) + ";\n        var refs = window.__opencodeBrowserRefs || {};\n        var el = refs[ref];\n        if (!el || !el.isConnected) {\n          el = null;\n          var roots = [document];\n          for (var r = 0; r < roots.length && !el; r++) {\n            var root = roots[r];\n            try { el = root.querySelector('[data-oc-ref=\"' + ref + '\"]'); } catch (e) { el = null; }\n            if (el) break;\n            var frames = root.querySelectorAll('iframe');\n            for (var f = 0; f < frames.length; f++) {\n              try {\n                var doc = frames[f].contentDocument;\n                if (doc) roots.push(doc);\n              } catch (e) {}\n            }\n            var allNodes = root.querySelectorAll('*');\n            for (var k = 0; k < allNodes.length; k++) {\n              if (allNodes[k].shadowRoot) roots.push(allNodes[k].shadowRoot);\n            }\n          }\n        }\n    ").trimIndent() + "\n          if (!el) return 'false';\n          el.scrollIntoView({block: 'center', inline: 'center'});\n          el.focus();\n          return 'true';\n        })()\n    ").trimIndent()
    val result = browser.evaluateJs(webView, script)
    if ((result as String) != "true") {
        throw BrowserElementException("There is no element [" + ref + "] on the current page. Call browser_snapshot first.", 0)
    }
    // The script focused the element inside the page; this also gives the WebView itself Android
    // view focus before requestAutofill is called on it.
    webView.requestFocus()
    delay(150L)
    // The manager comes from the root view's context; a null manager and a manager with no enabled
    // service both produce the same exception.
    val autofillManager = webView.rootView.context.getSystemService(AutofillManager::class.java)
    if (autofillManager == null || !autofillManager.hasEnabledAutofillServices()) {
        throw BrowserElementException("No autofill service is enabled. Choose a password manager in Android Settings \u2192 System \u2192 Languages & input \u2192 Autofill.", 0)
    }
    // Asks the framework to start an autofill request for the WebView; the call does not wait for
    // the user's choice.
    autofillManager.requestAutofill(webView)
}
