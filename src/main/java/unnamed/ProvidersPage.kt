package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import dev.opencode.android.R
import dev.opencode.android.providers.ComposableSingletonsProvidersScreen
import dev.opencode.android.providers.ProviderSource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The Providers page (settings → Providers): the program's pieces in a scaffold. ChatOnboardingContent's slots give the
 * intro, the section titles and the labels; MultiScreenLambda kind 6 draws the provider rows (a connected row's
 * Disconnect is ContentLambda4 kind 18, a row that can connect gets ContentLambda kind 29). Disconnect asks first: kind
 * 18 puts the row's id and name into the two states the dialog below reads. Add a provider opens the wizard's providers,
 * the custom endpoints' Add provider its custom endpoint form, Connect the wizard at that provider (OpenCode Go: its Go step).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProvidersPage(
    viewModel: ProviderSettingsViewModel, onConnect: (String) -> Unit, onAddProvider: () -> Unit, onAddCustom: () -> Unit, onBack: () -> Unit,
) {
    val state by viewModel.providers.collectAsState()
    val singletons = ComposableSingletonsProvidersScreen
    val pendingId = remember { mutableStateOf<String?>(null) }
    val pendingName = remember { mutableStateOf<String?>(null) }
    // The wizard is a sheet over this page: what it connected shows once it closes (its state turns ready).
    val setupDone = koinViewModel<ProviderSetupViewModel>(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner).uiState.collectAsState().value.ready
    LaunchedEffect(viewModel, setupDone) { viewModel.load() }
    Scaffold(
        topBar = {
            TopAppBar(title = singletons.topBarTitle, navigationIcon = { IconButton(onClick = onBack, content = singletons.backIcon) })
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            if (state.loading) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
            (state.message ?: state.error)?.let { text ->
                item {
                    TextComponents.StatusBanner(text, null, if (state.error != null) Severity.Error else Severity.Info, null)
                    TextButton(onClick = viewModel::clearMessage, content = singletons.closeLabel)
                }
            }
            item { Box(Modifier.padding(horizontal = 16.dp)) { Section(21) } }
            item { Section(22) }
            item { Row(stringResource(R.string.chat_model_free), state.freeCount.toString(), null) }
            item { Section(23) }
            item {
                Row("OpenCode Go", if (state.goConnected) "Connected" else stringResource(R.string.providers_not_connected)) {
                    if (state.goConnected) {
                        TextButton(onClick = { pendingId.value = "opencode-go"; pendingName.value = "OpenCode Go" }) { Slot(24) }
                    } else {
                        TextButton(onClick = { onConnect("opencode-go") }) { Slot(25) }
                    }
                }
            }
            item { Section(26) }
            item {
                val onConnectSource: (Any?) -> Unit = { source -> onConnect((source as ProviderSource).id) }
                MultiScreenLambda(state, onAddProvider, pendingId, pendingName, onConnectSource).invoke(currentComposer, 0)
            }
            @Suppress("UNCHECKED_CAST")
            val custom = state.customSources as List<ProviderSource>
            item { Section(19) }
            items(custom, key = { it.kind + ":" + it.id }) { source ->
                Row(source.name, "Custom endpoint") {
                    TextButton(onClick = { pendingId.value = source.id; pendingName.value = source.name }) { Slot(17) }
                }
            }
            item { TextButton(onClick = onAddCustom, modifier = Modifier.padding(horizontal = 8.dp)) { Slot(16) } }
            item { Section(20) }
        }
    }
    pendingId.value?.let { id -> DisconnectDialog(id, pendingName, pendingId) { viewModel.disconnect(id) } }
}

/** Asks before a provider's stored key is removed. */
@Composable
private fun DisconnectDialog(id: String, name: MutableState<String?>, pendingId: MutableState<String?>, onDisconnect: () -> Unit) {
    val close = { pendingId.value = null; name.value = null }
    AlertDialog(
        onDismissRequest = close,
        title = { Text(name.value ?: id) },
        confirmButton = { TextButton(onClick = { close(); onDisconnect() }) { Slot(17) } },
        dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.prompts_cancel)) } },
    )
}

/** ChatOnboardingContent's slot [id] as a section piece (intro, section title, the credentials note). */
@Composable
private fun Section(id: Int) {
    ChatOnboardingContent(id.toByte()).invoke(SectionScope(Unit), Composer(currentComposer), 0)
}

/** ChatOnboardingContent's slot [id] as a button's label. */
@Composable
private fun androidx.compose.foundation.layout.RowScope.Slot(id: Int) {
    ChatOnboardingContent(id.toByte()).invoke(SettingsScope(this), Composer(currentComposer), 0)
}

/** A row of the page drawn like the provider rows (TextComponents.settingRow), with its trailing button. */
@Composable
private fun Row(title: String, subtitle: String?, trailing: (@Composable () -> Unit)?) {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    TextComponents.settingRow(title, null, subtitle, null, null, null, false, trailing as Function2<*, *, *>?, currentComposer, 0, 0)
}
