/*
 * The Providers settings screen: free models, OpenCode Go, the providers and custom endpoints with their
 * connection state, connect (opens the setup wizard at that provider) and disconnect. Its fixed pieces are in
 * ComposableSingletonsProvidersScreen.
 */
package dev.opencode.android.providers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R
import unnamed.ProviderSettingsViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProvidersScreen(viewModel: ProviderSettingsViewModel, onConnect: (String) -> Unit, onAddProvider: () -> Unit, onBack: () -> Unit) {
    val state by viewModel.providers.collectAsState()
    val singletons = ComposableSingletonsProvidersScreen
    LaunchedEffect(viewModel) { viewModel.load() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = singletons.lambda_39674105,
                navigationIcon = { IconButton(onClick = onBack, content = singletons.lambda_496650329) },
                actions = { TextButton(onClick = onAddProvider, content = singletons.lambda_2013249195) },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            (state.message ?: state.error)?.let { text ->
                item {
                    ListItem(
                        headlineContent = { Text(text, color = if (state.error != null) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface) },
                        trailingContent = { TextButton(onClick = viewModel::clearMessage, content = singletons.lambda_1098163355) },
                    )
                }
            }
            item { ListItem(headlineContent = { Text("Free models") }, supportingContent = { Text(state.freeCount.toString()) }) }
            item {
                ListItem(
                    headlineContent = { Text("OpenCode Go") },
                    supportingContent = if (state.goConnected) null else ({ Text(stringResource(R.string.providers_not_connected)) }),
                    trailingContent = {
                        if (state.goConnected) TextButton(onClick = { viewModel.disconnect("opencode-go") }, content = singletons.lambda_971149629)
                        else TextButton(onClick = { onConnect("opencode-go") }, content = singletons.lambda_195091854)
                    },
                )
            }
            items((state.sources + state.customSources) as List<ProviderSource>, key = { it.kind + ":" + it.id }) { source ->
                ListItem(
                    headlineContent = { Text(source.name) },
                    supportingContent = { Text(if (source.kind == "custom") "Custom endpoint" else if (source.connected) "Connected" else stringResource(R.string.providers_not_connected)) },
                    trailingContent = {
                        if (source.connected) TextButton(onClick = { viewModel.disconnect(source.id) }, content = singletons.lambda_1493760850)
                        else TextButton(onClick = { onConnect(source.id) }, content = singletons.lambda_195091854)
                    },
                )
            }
            item { ListItem(headlineContent = { Text("Credentials stay on this phone") }, supportingContent = { Text(state.credentials.size.toString()) }) }
        }
    }
}
