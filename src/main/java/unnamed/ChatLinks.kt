package unnamed

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import dev.opencode.android.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// The chat's browser page (ScreenContentLambda case 2): the pages the agent's browser opened in the chat.

/** Which tool calls carry a link: calls of tool, by their argument of that name. */
class ToolLinkRule(@JvmField val tool: String, @JvmField val argument: String)

/** One page of the chat: its URL and the tool call that opened it last. */
data class ToolLink(@JvmField val url: String, @JvmField val partId: String)

object ToolLinks {
    /** The browser tools' browser_navigate(url). */
    @JvmField
    val RULE = ToolLinkRule("browser_navigate", "url")

    /** The link of a tool call under RULE, or null. The server names MCP tools <server>_<tool>, so the name ends in the tool. */
    @JvmStatic
    fun keyOf(part: ToolCallPart): String? {
        if (!part.toolName.endsWith(RULE.tool)) return null
        val value = (part.input as? JsonObject)?.get(RULE.argument) as? JsonPrimitive ?: return null
        return value.content.takeIf { value.isString && it.isNotBlank() }
    }
}

/**
 * The browser page of a chat: the chat's links (oldest first) and the page shown, originUrl or else the latest link.
 * onAsk(url) gets the shown page's URL (the chat asks about it).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatLinksScreen(links: List<ToolLink>, originUrl: String?, onBack: () -> Unit, onAsk: (String) -> Unit) {
    var shown by remember(originUrl) { mutableStateOf(originUrl ?: links.lastOrNull()?.url) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.chat_browser)) },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
                actions = { shown?.let { url -> TextButton(onClick = { onAsk(url) }) { Text(stringResource(R.string.browser_ask)) } } },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            if (links.isNotEmpty()) {
                LazyRow(Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 8.dp)) {
                    items(links, key = { it.url }) { link ->
                        FilterChip(
                            selected = link.url == shown,
                            onClick = { shown = link.url },
                            label = { Text(link.url, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                            modifier = Modifier.padding(end = 8.dp),
                        )
                    }
                }
            }
            val url = shown
            if (url == null) {
                Text(stringResource(R.string.browser_no_pages), Modifier.padding(16.dp))
            } else {
                key(url) {
                    AndroidView(
                        factory = { context ->
                            WebView(context).apply {
                                settings.javaScriptEnabled = true
                                webViewClient = WebViewClient()
                                loadUrl(url)
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}
