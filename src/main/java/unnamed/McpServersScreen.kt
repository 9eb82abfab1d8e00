/*
 * Draws the MCP servers list from one McpServersState and reports back, add, retry, toggle and
 * remove through the callbacks. Of its own it holds only the dialog's open flag, the dialog's
 * three fields and the snackbar host. State decides what shows: a progress bar while loading or
 * adding, an error row with retry, a line when there are no servers, then one row per server. A
 * row's switch and remove button give way to a spinner while its name is in busy. Each message
 * shows once as a snackbar and is then cleared through onClearMessage.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import dev.opencode.android.R

/**
 * The MCP servers screen (AndroidContexts.McpServersScreen): each server with its status and an on/off switch, a remove
 * button for those opencode.json configures, and the add dialog (name, URL, token).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun McpServersScreen(
    state: McpServersState,
    onBack: () -> Unit,
    onLoad: () -> Unit,
    onToggle: (McpServerInfo) -> Unit,
    onClearMessage: () -> Unit,
    onAdd: (String, String, String) -> Unit,
    onRemove: (McpServerInfo) -> Unit,
) {
    // This only says whether the dialog shows. The add button is disabled while state.adding is
    // true, so a second add cannot start while one runs.
    var adding by remember { mutableStateOf(false) }
    val snackbar = remember { SnackbarHostState() }
    // Keyed on the message text, so a new message restarts the effect and cancels a snackbar still
    // showing. showSnackbar suspends until the snackbar is dismissed or times out, and only then
    // does onClearMessage run.
    LaunchedEffect(state.message) {
        state.message?.let {
            snackbar.showSnackbar(it)
            onClearMessage()
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.mcp_title)) },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
                actions = { IconButton(onClick = { adding = true }, enabled = !state.adding) { Icon(Icons.Outlined.Add, contentDescription = stringResource(R.string.mcp_add)) } },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // state.adding covers the time an add runs after the dialog has closed.
            if (state.loading || state.adding) item { LinearProgressIndicator() }
            // The error row does not hide the list, so servers from the last load still show below
            // it.
            state.error?.let { error ->
                item { LoadErrorRow(error, onLoad) }
            }
            // For example, with loading false, error null and no servers, the empty line shows.
            // During a first load the progress bar shows instead.
            if (!state.loading && state.error == null && state.servers.isEmpty()) {
                item { ListItem(headlineContent = { Text(stringResource(R.string.mcp_empty)) }) }
            }
            // Names serve as keys, so they must be unique in the list, because LazyColumn rejects
            // duplicate keys.
            items(state.servers, key = { it.name }) { server ->
                ListItem(
                    headlineContent = { Text(server.name) },
                    supportingContent = { Text(listOfNotNull(server.status.name, server.error).joinToString(" \u00b7 ")) },
                    trailingContent = {
                        if (server.name in state.busy) {
                            // While a server is busy, neither its switch nor its remove button is
                            // shown, so no second toggle or removal can be sent for it.
                            CircularProgressIndicator()
                        } else {
                            Column {
                                // The switch is on for Connected and Pending and off for every
                                // other status. It never moves itself: it only calls onToggle, and
                                // the next state sets its position.
                                Switch(checked = server.status == McpStatus.Connected || server.status == McpStatus.Pending, onCheckedChange = { onToggle(server) })
                                // Only servers in configured get a remove button. Every other
                                // server keeps just the switch.
                                if (server.name in state.configured) {
                                    IconButton(onClick = { onRemove(server) }) { Icon(Icons.Outlined.Delete, contentDescription = stringResource(R.string.onboarding_remove)) }
                                }
                            }
                        }
                    },
                )
            }
        }
    }
    // The fields are remembered inside this branch, so closing the dialog drops them and each
    // opening starts empty.
    if (adding) {
        var name by remember { mutableStateOf("") }
        var url by remember { mutableStateOf("") }
        var token by remember { mutableStateOf("") }
        // Dismissing or pressing Cancel only closes the dialog. Confirm closes it and then calls
        // onAdd with the fields untrimmed: a name of " x " passes the blank check and goes on as
        // typed. Confirm stays disabled until name and URL are non-blank, while the token may stay
        // empty.
        AlertDialog(
            onDismissRequest = { adding = false },
            title = { Text(stringResource(R.string.mcp_add)) },
            text = {
                Column {
                    Text(stringResource(R.string.mcp_add_body))
                    OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.mcp_name)) }, singleLine = true)
                    OutlinedTextField(url, { url = it }, label = { Text(stringResource(R.string.mcp_url)) }, singleLine = true)
                    // The masking changes only what is displayed. token still holds the typed text
                    // that onAdd receives.
                    OutlinedTextField(token, { token = it }, label = { Text(stringResource(R.string.mcp_token)) }, singleLine = true,
                        visualTransformation = PasswordVisualTransformation())
                }
            },
            confirmButton = {
                TextButton(onClick = { adding = false; onAdd(name, url, token) }, enabled = name.isNotBlank() && url.isNotBlank()) {
                    Text(stringResource(R.string.mcp_add))
                }
            },
            dismissButton = { TextButton(onClick = { adding = false }) { Text(stringResource(R.string.prompts_cancel)) } },
        )
    }
}
