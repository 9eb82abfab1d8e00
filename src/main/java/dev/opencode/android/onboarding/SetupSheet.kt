/*
 * The first-run setup wizard (the decompiled AppScreens.onboardingScreen, which ContentLambda4 kind 11 fills
 * with the view model's actions): choose, providers, connect method, API key, form, OAuth, custom provider,
 * models, connections and OpenCode Go. Its fixed pieces are in ComposableSingletons_OnboardingScreenKt.
 */
package dev.opencode.android.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.model.ModelSummary
import unnamed.ConnectMethod
import unnamed.ProviderSetupState
import unnamed.ProviderSetupViewModel
import unnamed.SetupScreen

@Composable
fun SetupSheet(viewModel: ProviderSetupViewModel, openUrl: (String) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val singletons = ComposableSingletons_OnboardingScreenKt
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (state.canGoBack) {
            item { TextButton(onClick = viewModel::back, content = singletons.backLabel) }
        }
        state.error?.let { error ->
            item {
                Column {
                    Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                    TextButton(onClick = viewModel::dismissError) { Text(stringResource(R.string.onboarding_dismiss)) }
                }
            }
        }
        state.status?.let { status -> item { Text(status, style = MaterialTheme.typography.bodyMedium) } }
        when (state.step) {
            SetupScreen.CHOOSE -> {
                item(content = singletons.headerItem)
                item { Button(onClick = viewModel::skip, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.onboarding_start_free)) } }
                item { Text(stringResource(R.string.onboarding_or_connect), color = MaterialTheme.colorScheme.onSurfaceVariant) }
                item { OutlinedButton(onClick = viewModel::chooseOpenCodeAccount, modifier = Modifier.fillMaxWidth()) { Text("OpenCode account") } }
                item { OutlinedButton(onClick = viewModel::openGo, modifier = Modifier.fillMaxWidth()) { Text("OpenCode Go") } }
                item { OutlinedButton(onClick = viewModel::openProviders, modifier = Modifier.fillMaxWidth(), content = singletons.addKeyLabel) }
                item { OutlinedButton(onClick = viewModel::openCustom, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.onboarding_custom_title)) } }
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = viewModel::openConnections, content = singletons.manageLabel)
                        TextButton(onClick = viewModel::skip, content = singletons.skipLabel)
                    }
                }
            }
            SetupScreen.PROVIDERS -> {
                item { OutlinedTextField(state.search, viewModel::updateSearch, Modifier.fillMaxWidth(), label = singletons.searchLabel, singleLine = true) }
                items(state.providers.filter { it.name.contains(state.search.trim(), ignoreCase = true) && it.id != "opencode" }, key = { it.id }) { provider ->
                    ListItem(
                        headlineContent = { Text(provider.name) },
                        supportingContent = if (provider.connections.isEmpty()) null else ({ Text(provider.connections.joinToString { it.name ?: it.type }) }),
                        modifier = Modifier.clickable { viewModel.selectIntegration(provider) },
                    )
                }
                item { TextButton(onClick = viewModel::openCustom) { Text(stringResource(R.string.onboarding_custom_title)) } }
            }
            SetupScreen.METHOD -> {
                items(state.selectedProvider?.methods.orEmpty()) { method ->
                    val label = when (method) {
                        is ConnectMethod.ApiKey -> method.fieldLabel ?: stringResource(R.string.onboarding_api_key)
                        is ConnectMethod.OAuth -> method.buttonText
                        is ConnectMethod.Env -> method.names.joinToString()
                        is ConnectMethod.Unsupported -> method.type
                    }
                    OutlinedButton(onClick = { viewModel.selectMethod(method) }, modifier = Modifier.fillMaxWidth()) { Text(label) }
                }
            }
            SetupScreen.KEY, SetupScreen.GO -> {
                item { Text(state.selectedProvider?.name.orEmpty(), style = MaterialTheme.typography.headlineSmall) }
                item {
                    OutlinedTextField(
                        state.apiKey, viewModel::updateKey, Modifier.fillMaxWidth(),
                        label = if (state.step == SetupScreen.GO) singletons.goKeyLabel else singletons.apiKeyLabel,
                        singleLine = true, visualTransformation = PasswordVisualTransformation(),
                    )
                }
                items((state.selectedMethod as? ConnectMethod.ApiKey)?.fields.orEmpty().filter { !it.hidden && it.matches(state.fieldValues) }) { field ->
                    OutlinedTextField(state.fieldValues[field.key].orEmpty(), { viewModel.updateFormField(field.key, it) }, Modifier.fillMaxWidth(),
                        label = { Text(field.title ?: field.key) }, singleLine = true)
                }
                item { KeyActions(viewModel, state, openUrl) }
            }
            SetupScreen.FORM -> {
                val method = state.selectedMethod as? ConnectMethod.OAuth
                items(method?.params.orEmpty().filter { !it.hidden && it.matches(state.fieldValues) }) { field ->
                    OutlinedTextField(state.fieldValues[field.key].orEmpty(), { viewModel.updateFormField(field.key, it) }, Modifier.fillMaxWidth(),
                        label = { Text(field.title ?: field.key) }, singleLine = true)
                }
                item { Button(onClick = viewModel::continueForm, enabled = !state.busy, content = singletons.connectLabel) }
            }
            SetupScreen.OAUTH -> {
                item(content = singletons.oauthBodyItem)
                state.pendingAuthorization?.let { attempt ->
                    if (attempt.instructions.isNotBlank()) item { Text(attempt.instructions, style = MaterialTheme.typography.bodyMedium) }
                    item { Button(onClick = { openUrl(attempt.url) }, content = singletons.openBrowserLabel) }
                    if (attempt.mode == "code") {
                        item { OutlinedTextField(state.authCode, viewModel::updateOAuthCode, Modifier.fillMaxWidth(), label = singletons.oauthCodeLabel, singleLine = true) }
                        item { Button(onClick = viewModel::submitOAuthCode, enabled = !state.busy, content = singletons.submitCodeLabel) }
                    }
                }
            }
            SetupScreen.CUSTOM -> {
                item(content = singletons.customTitleItem)
                item { OutlinedTextField(state.customName, viewModel::updateCustomName, Modifier.fillMaxWidth(), label = singletons.customNameLabel, singleLine = true) }
                item { OutlinedTextField(state.customBaseUrl, viewModel::updateCustomBaseUrl, Modifier.fillMaxWidth(), label = singletons.customBaseUrlLabel, singleLine = true) }
                item {
                    OutlinedTextField(state.customKey, viewModel::updateCustomKey, Modifier.fillMaxWidth(), label = singletons.customApiKeyLabel,
                        singleLine = true, visualTransformation = PasswordVisualTransformation())
                }
                item { OutlinedTextField(state.customModels, viewModel::updateCustomModels, Modifier.fillMaxWidth(), label = singletons.customModelsLabel) }
                item { Button(onClick = viewModel::saveCustomProvider, enabled = !state.busy, content = singletons.customSaveLabel) }
            }
            SetupScreen.MODELS -> {
                item { OutlinedTextField(state.search, viewModel::updateSearch, Modifier.fillMaxWidth(), label = singletons.modelsSearchLabel, singleLine = true) }
                items(viewModel.modelsForSelection().filter { it.name.contains(state.search.trim(), ignoreCase = true) }, key = { it.providerID + "/" + it.id }) { model ->
                    ModelRow(model, state, viewModel)
                }
                item { TextButton(onClick = viewModel::done) { Text(stringResource(R.string.chat_close)) } }
            }
            SetupScreen.CONNECTIONS -> {
                val names = state.providers.associate { it.id to it.name }
                items(state.credentials, key = { it.id }) { credential ->
                    // "API key · work · active", as the stored-credential rows show it.
                    val kind = when (credential.type) {
                        "oauth" -> "Account sign-in"
                        "key", "api" -> "API key"
                        "external" -> "External credentials"
                        else -> credential.type
                    }
                    ListItem(
                        headlineContent = { Text(names[credential.integrationID] ?: credential.integrationID) },
                        supportingContent = { Text(listOfNotNull(kind, credential.label.takeIf { it.isNotBlank() }, "active".takeIf { credential.active }).joinToString(" \u00b7 ")) },
                        trailingContent = { TextButton(onClick = { viewModel.removeCredential(credential) }, content = singletons.removeLabel) },
                    )
                }
                items(state.providers.filter { it.connections.isNotEmpty() }, key = { "disconnect:" + it.id }) { provider ->
                    ListItem(
                        headlineContent = { Text(provider.name) },
                        trailingContent = { TextButton(onClick = { viewModel.disconnect(provider.id) }) { Text(stringResource(R.string.onboarding_disconnect)) } },
                    )
                }
                if (state.loadFailed) item { TextButton(onClick = { viewModel.loadProviders() }, content = singletons.retryLabel) }
            }
        }
    }
}

@Composable
private fun KeyActions(viewModel: ProviderSetupViewModel, state: ProviderSetupState, openUrl: (String) -> Unit) {
    val clipboard = LocalClipboardManager.current
    val singletons = ComposableSingletons_OnboardingScreenKt
    Column {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = viewModel::connectKey, enabled = !state.busy, content = singletons.connectLabel)
            OutlinedButton(onClick = { viewModel.updateKey(clipboard.getText()?.text.orEmpty()) }, content = singletons.pasteKeyLabel)
            if (state.step == SetupScreen.GO) {
                TextButton(onClick = { openUrl("https://opencode.ai/auth") }, content = singletons.goOpenAuthLabel)
            }
        }
        if (state.step == SetupScreen.GO && state.selectedProvider?.connections?.isNotEmpty() == true) {
            TextButton(onClick = viewModel::showGoModels) { Text(stringResource(R.string.onboarding_go_choose_model)) }
        }
    }
}

@Composable
private fun ModelRow(model: ModelSummary, state: ProviderSetupState, viewModel: ProviderSetupViewModel) {
    val favorite = model.ref().toString() in state.favorites
    ListItem(
        headlineContent = { Text(model.name) },
        supportingContent = { Text(model.providerID + if (model.isFree) " \u00b7 free" else "") },
        trailingContent = {
            IconButton(onClick = { viewModel.toggleFavorite(model) }) {
                Icon(if (favorite) Icons.Filled.Star else Icons.Outlined.StarOutline, contentDescription = null)
            }
        },
        modifier = Modifier.clickable { viewModel.selectModel(model) },
    )
}
