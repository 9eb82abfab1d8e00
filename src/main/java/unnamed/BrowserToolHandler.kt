/*
 * Dispatches named browser tool calls to a BrowserSession and turns each outcome into a
 * ToolResult. callTool reads the arguments from the JSON object and runs the matching session
 * action. Actions that fall out of the when block answer with a fresh page snapshot from
 * snapshotResult. The snapshot, screenshot, cookie, autofill, reset and unknown-name branches
 * return their own results early. Failures become Error results, except cancellation, which is
 * rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import unnamed.BrowserTools.optionalInt
import unnamed.BrowserTools.optionalString
import unnamed.BrowserTools.requireString

/**
 * Every tool call goes through the one session passed in here, and the handler keeps no state of
 * its own.
 */
class BrowserToolHandler(val session: BrowserSession) {
    /**
     * A branch that uses return exits with its own result. The other branches fall through to the
     * snapshot after the when block, so any new action that changes the page only needs to call
     * the session.
     */
    suspend fun callTool(name: String, arguments: JsonObject): ToolResult {
        return try {
            when (name) {
                "browser_navigate" -> {
                    session.navigate(requireString("url", arguments))
                }
                "browser_snapshot" -> {
                    return snapshotResult()
                }
                "browser_screenshot" -> {
                    val (page, bitmap) = session.takeScreenshot()
                    return ToolResult(
                        source = ResourceSource.UserVisible,
                        result = buildString {
                            append("Screenshot of ")
                            // If the URL is blank, the text reads "Screenshot of the current
                            // page".
                            append(page.url.ifBlank { "the current page" })
                            append("\n\n")
                            append(BrowserSnapshotFormatter.formatSnapshot(page))
                        },
                        image = bitmap,
                    )
                }
                "browser_click" -> {
                    session.clickRef(requireString("ref", arguments))
                }
                "browser_tap" -> {
                    // The coordinates are parsed from the primitive's content, so a JSON number
                    // 12.5 and a string "12.5" both give 12.5f. A missing or non-numeric value
                    // throws BrowserElementException, which the catch below turns into an Error
                    // result.
                    session.tapAt(
                        x = (arguments["x"] as? JsonPrimitive)?.content?.toFloatOrNull()
                            ?: throw BrowserElementException("Missing required argument \"x\"."),
                        y = (arguments["y"] as? JsonPrimitive)?.content?.toFloatOrNull()
                            ?: throw BrowserElementException("Missing required argument \"y\"."),
                    )
                }
                "browser_type" -> {
                    // If the optional flags are absent, clear defaults to true and submit to
                    // false. A missing text argument types the empty string.
                    session.typeText(
                        ref = requireString("ref", arguments),
                        text = optionalString("text", arguments).orEmpty(),
                        clear = (arguments["clear"] as? JsonPrimitive)?.booleanOrNull ?: true,
                        submit = (arguments["submit"] as? JsonPrimitive)?.booleanOrNull ?: false,
                    )
                }
                "browser_press" -> {
                    session.pressKey(requireString("key", arguments))
                }
                "browser_scroll" -> {
                    // Matching ignores case, so "UP" becomes "up", and a missing direction means
                    // down. Any other value is rejected before the session is touched.
                    val direction = optionalString("direction", arguments)?.lowercase() ?: "down"
                    if (direction != "up" && direction != "down") {
                        throw BrowserElementException("direction must be \"up\" or \"down\".")
                    }
                    // amount may be null and is passed on as is.
                    session.scroll(down = direction == "down", amount = optionalInt("amount", arguments))
                }
                "browser_back" -> {
                    session.goBack()
                }
                "browser_forward" -> {
                    session.goForward()
                }
                "browser_reload" -> {
                    session.reload()
                }
                "browser_wait" -> {
                    // Blank selector or text values become null rather than empty strings. The ms
                    // argument is widened to Long.
                    session.waitForText(
                        selector = optionalString("selector", arguments)?.takeIf { it.isNotBlank() },
                        text = optionalString("text", arguments)?.takeIf { it.isNotBlank() },
                        timeoutMs = optionalInt("ms", arguments)?.toLong(),
                    )
                }
                "browser_hover" -> {
                    session.hoverRef(requireString("ref", arguments))
                }
                "browser_accept_cookies" -> {
                    return acceptCookies()
                }
                "browser_select" -> {
                    session.selectOption(
                        ref = requireString("ref", arguments),
                        value = optionalString("value", arguments),
                        label = optionalString("label", arguments),
                    )
                }
                "browser_request_autofill" -> {
                    // Only focus is moved to the field. The user picks the login, so the result
                    // tells the agent what to do next instead of returning a snapshot.
                    session.focusRef(requireString("ref", arguments))
                    return ToolResult(
                        source = ResourceSource.UserVisible,
                        result = "Autofill requested. Ask the user to choose a saved login in the system password picker, then click the sign-in button yourself.",
                    )
                }
                "browser_reset" -> {
                    // clearSession runs on the main dispatcher. This branch returns a fixed
                    // message rather than a snapshot.
                    withContext(Dispatchers.Main.immediate) { session.clearSession() }
                    return ToolResult(
                        source = ResourceSource.UserVisible,
                        result = "Browser cookies, storage and history cleared.",
                    )
                }
                else -> {
                    return ToolResult(
                        source = ResourceSource.Error,
                        result = "Unknown browser tool: $name",
                    )
                }
            }

            // Page-changing actions answer with a fresh snapshot of the page.
            snapshotResult()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: BrowserElementException) {
            // The exception's message goes to the agent unchanged, with a generic fallback when it
            // is null.
            ToolResult(
                source = ResourceSource.Error,
                result = exception.message ?: "The browser action failed.",
            )
        } catch (throwable: Throwable) {
            ToolResult(
                source = ResourceSource.Error,
                result = "The browser action failed: ${throwable.message ?: throwable.javaClass.simpleName}",
            )
        }
    }

    /**
     * The snapshot is taken on the main dispatcher. A blank URL is treated as an empty browser,
     * and the result points the agent to browser_navigate.
     */
    suspend fun snapshotResult(): ToolResult {
        val snapshot = withContext(Dispatchers.Main.immediate) { session.takeSnapshot() }
        if (snapshot.url.isBlank()) {
            return ToolResult(
                source = ResourceSource.Error,
                result = "The browser is empty. Call browser_navigate with a URL first.",
            )
        }
        return ToolResult(
            source = ResourceSource.UserVisible,
            result = BrowserSnapshotFormatter.formatSnapshot(snapshot),
        )
    }

    /**
     * The first flag says whether embedded frames could be scanned, and the list holds the consent
     * buttons that were found. Duplicates are removed by label and frame together, so two "Accept"
     * entries in frame "main" give a single line, "Accept (main)".
     */
    private suspend fun acceptCookies(): ToolResult {
        val (containers, buttons) = session.acceptCookies()
        if (!containers) {
            return ToolResult(
                source = ResourceSource.UserVisible,
                result = "This WebView cannot scan embedded consent frames. Open the Agent browser screen and dismiss the banner manually, or take a screenshot and use browser_tap on its Accept button.",
            )
        }
        if (buttons.isEmpty()) {
            return ToolResult(
                source = ResourceSource.UserVisible,
                result = "No consent button found in the page or its frames. If a banner is still covering the page, take a screenshot and use browser_tap.",
            )
        }
        val clicked = buttons.distinctBy { it.label to it.frame }
        return ToolResult(
            source = ResourceSource.UserVisible,
            result = "Accepted cookies:\n" +
                clicked.joinToString(separator = "\n") { accepted ->
                    "${accepted.label} (${accepted.frame})"
                },
        )
    }
}
