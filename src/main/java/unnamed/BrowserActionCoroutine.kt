/*
 * Types text into a page element named by a snapshot ref and can then submit it, by running two
 * generated JavaScript snippets through BrowserController.evaluateJs. Each snippet first looks the
 * element up in window.__opencodeBrowserRefs and, when that entry is missing or detached, searches
 * the document, readable iframe documents and shadow roots breadth-first for a matching
 * data-oc-ref attribute. Submission runs only after typing succeeds and falls back to a native
 * Enter key press.
 */
package unnamed

import android.view.KeyEvent
import android.webkit.WebView
import kotlinx.coroutines.delay

class BrowserActionCoroutine {
    /**
     * Throws BrowserElementException when the ref resolves to no element; with submit false it
     * returns after a short pause without waiting for the page to settle.
     */
    suspend fun typeIntoRef(controller: BrowserController, webView: WebView, ref: String, text: String, replace: Boolean, submit: Boolean) {
        // With replace false the text is appended to the current value or textContent, so 'ab'
        // plus 'c' gives 'abc'. For input and textarea the value goes through the prototype
        // setter, which bypasses any setter defined on the element itself, and then bubbling input
        // and change events are dispatched.
        val focusText = ("\n        (function () {\n          " + ("\n        var ref = " + BrowserSnapshotFormatter.escapeScriptEnd(ref) + ";\n        var refs = window.__opencodeBrowserRefs || {};\n        var el = refs[ref];\n        if (!el || !el.isConnected) {\n          el = null;\n          var roots = [document];\n          for (var r = 0; r < roots.length && !el; r++) {\n            var root = roots[r];\n            try { el = root.querySelector('[data-oc-ref=\"' + ref + '\"]'); } catch (e) { el = null; }\n            if (el) break;\n            var frames = root.querySelectorAll('iframe');\n            for (var f = 0; f < frames.length; f++) {\n              try {\n                var doc = frames[f].contentDocument;\n                if (doc) roots.push(doc);\n              } catch (e) {}\n            }\n            var allNodes = root.querySelectorAll('*');\n            for (var k = 0; k < allNodes.length; k++) {\n              if (allNodes[k].shadowRoot) roots.push(allNodes[k].shadowRoot);\n            }\n          }\n        }\n    ").trimIndent() + "\n          if (!el) return 'false';\n          el.scrollIntoView({block: 'center', inline: 'center'});\n          el.focus();\n          var tag = (el.tagName || '').toLowerCase();\n          var next = " + BrowserSnapshotFormatter.escapeScriptEnd(text) + ";\n          if (!$replace) {\n            next = (tag === 'input' || tag === 'textarea' || tag === 'select')\n              ? String(el.value || '') + next\n              : String(el.textContent || '') + next;\n          }\n          if (tag === 'input' || tag === 'textarea') {\n            var proto = tag === 'textarea' ? HTMLTextAreaElement.prototype : HTMLInputElement.prototype;\n            var setter = Object.getOwnPropertyDescriptor(proto, 'value').set;\n            setter.call(el, next);\n          } else if (el.isContentEditable) {\n            el.textContent = next;\n          } else {\n            el.value = next;\n          }\n          el.dispatchEvent(new Event('input', {bubbles: true}));\n          el.dispatchEvent(new Event('change', {bubbles: true}));\n          return 'true';\n        })()\n    ").trimIndent()
        val focused = controller.evaluateJs(webView, focusText)
        // The script returns only the strings 'true' or 'false', so any other result, including
        // null, counts as not found.
        if (focused != "true") {
            throw BrowserElementException("There is no element [" + ref + "] on the current page. Call browser_snapshot first.", 0)
        }
        // Gives page handlers that react to the input and change events time to run before any
        // submit.
        delay(150L)
        if (!submit) {
            return
        }
        // Uses requestSubmit before falling back to submit, and returns 'false' when the element
        // has no form.
        val submitText = ("\n        (function () {\n          " + ("\n        var ref = " + BrowserSnapshotFormatter.escapeScriptEnd(ref) + ";\n        var refs = window.__opencodeBrowserRefs || {};\n        var el = refs[ref];\n        if (!el || !el.isConnected) {\n          el = null;\n          var roots = [document];\n          for (var r = 0; r < roots.length && !el; r++) {\n            var root = roots[r];\n            try { el = root.querySelector('[data-oc-ref=\"' + ref + '\"]'); } catch (e) { el = null; }\n            if (el) break;\n            var frames = root.querySelectorAll('iframe');\n            for (var f = 0; f < frames.length; f++) {\n              try {\n                var doc = frames[f].contentDocument;\n                if (doc) roots.push(doc);\n              } catch (e) {}\n            }\n            var allNodes = root.querySelectorAll('*');\n            for (var k = 0; k < allNodes.length; k++) {\n              if (allNodes[k].shadowRoot) roots.push(allNodes[k].shadowRoot);\n            }\n          }\n        }\n    ").trimIndent() + "\n          if (!el) return 'false';\n          if (el.form && el.form.requestSubmit) { el.form.requestSubmit(); return 'true'; }\n          if (el.form && el.form.submit) { el.form.submit(); return 'true'; }\n          return 'false';\n        })()\n    ").trimIndent()
        val submitted = controller.evaluateJs(webView, submitText)
        if (submitted != "true") {
            // No form could be submitted: press Enter on the web view instead
            webView.requestFocus()
            // Key code 66 is Enter, sent as a down event (action 0) and then an up event (action
            // 1).
            webView.dispatchKeyEvent(KeyEvent(0, 66))
            webView.dispatchKeyEvent(KeyEvent(1, 66))
        }
        // Pauses before asking the controller to wait for the page to settle.
        delay(500L)
        controller.awaitPageSettled(webView, null, null)
    }
}
