/*
 * Renders the provider setup flow from one ProviderSetupState: onboardingScreen draws the shared
 * header (back, error, status) and then the widgets of state.step, wiring each control to one of
 * its callbacks. All content sits in a single item of a LazyColumn, so the page scrolls as a whole
 * and nothing inside is loaded lazily. The provider list and the model rows are split into helpers
 * that read the same state, while slot and section draw numbered pieces of ChatOnboardingContent
 * inside buttons or the list item. The state is only read here; changes go back out through the
 * callbacks.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.model.CredentialSummary
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.onboarding.ComposableSingletons_OnboardingScreenKt

/**
 * The setup wizard's screens, which ContentLambda4 kind 11 fills with the view model's actions (kinds 16 and 17 are the
 * restart lambdas of the providers and models lists). The steps: choose, providers, connect method, API key, form, OAuth,
 * custom provider, models, connections and OpenCode Go; the fixed labels are ChatOnboardingContent's slots, the rest
 * ComposableSingletons_OnboardingScreenKt's.
 */
object AppScreens {
    /**
     * The unchecked casts are those of removeCredential and of the AccountSignInContent row in the
     * CONNECTIONS step.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun onboardingScreen(
        state: ProviderSetupState,
        chooseAccount: () -> Unit,
        openProviders: () -> Unit,
        openCustom: () -> Unit,
        openGo: () -> Unit,
        openConnections: () -> Unit,
        skip: () -> Unit,
        skipAlt: () -> Unit,
        back: () -> Unit,
        updateSearch: (String) -> Unit,
        selectIntegration: (Integration) -> Unit,
        selectMethod: (ConnectMethod) -> Unit,
        updateKey: (String) -> Unit,
        updateFormField: (String, String) -> Unit,
        continueForm: () -> Unit,
        connectKey: () -> Unit,
        openUrl: (String) -> Unit,
        openAuthPage: () -> Unit,
        pasteKey: () -> Unit,
        disconnect: (String) -> Unit,
        showGoModels: () -> Unit,
        updateOAuthCode: (String) -> Unit,
        submitOAuthCode: () -> Unit,
        updateCustomName: (String) -> Unit,
        updateCustomBaseUrl: (String) -> Unit,
        updateCustomKey: (String) -> Unit,
        updateCustomModels: (String) -> Unit,
        saveCustomProvider: () -> Unit,
        selectModel: (ModelSummary) -> Unit,
        toggleFavorite: (ModelSummary) -> Unit,
        done: () -> Unit,
        removeCredential: (CredentialSummary) -> Unit,
        retry: () -> Unit,
        dismissError: () -> Unit,
    ) {
        // Supplies the fixed label lambdas that the buttons and text fields below take as content
        // or label.
        val singletons = ComposableSingletons_OnboardingScreenKt
        // safeDrawingPadding keeps the content clear of system bars and cutouts, then 24dp sides
        // and 16dp top and bottom are added inside it.
        LazyColumn(Modifier.fillMaxSize().safeDrawingPadding().padding(horizontal = 24.dp, vertical = 16.dp)) { item { Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Captures the LazyItemScope so section, oauthBodyItem, customTitleItem and the
            // credential rows can draw into it from inside the Column's scope.
            val item = this@item
            // Shown on any step whenever state.canGoBack is true.
            if (state.canGoBack) TextButton(onClick = back, content = singletons.backLabel)
            // An error and a status can show together; the error comes first with a dismiss button
            // calling dismissError, and neither hides the step's controls below.
            state.error?.let { error ->
                Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                TextButton(onClick = dismissError, content = slot(4))
            }
            state.status?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            // Each step draws only its own widgets under the shared header; KEY and GO share one
            // branch.
            when (state.step) {
                // The start step: slot 7's button calls skip, slot 2's opens the provider list,
                // and the bottom row offers connections and a second skip callback, skipAlt.
                SetupScreen.CHOOSE -> {
                    section(6, item)
                    Button(onClick = skip, modifier = Modifier.fillMaxWidth(), content = slot(7))
                    section(8, item)
                    OutlinedButton(onClick = chooseAccount, modifier = Modifier.fillMaxWidth()) { Text("OpenCode account") }
                    OutlinedButton(onClick = openGo, modifier = Modifier.fillMaxWidth()) { Text("OpenCode Go") }
                    OutlinedButton(onClick = openProviders, modifier = Modifier.fillMaxWidth(), content = slot(2))
                    OutlinedButton(onClick = openCustom, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.onboarding_custom_title)) }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = openConnections, content = slot(11))
                        TextButton(onClick = skipAlt, content = singletons.skipLabel)
                    }
                }
                // The custom-provider button appears under the list as well as on the start step,
                // both calling openCustom.
                SetupScreen.PROVIDERS -> {
                    onboardingProviders(state, updateSearch, selectIntegration)
                    TextButton(onClick = openCustom) { Text(stringResource(R.string.onboarding_custom_title)) }
                }
                // One button per connect method of the selected provider; with no provider
                // selected, orEmpty gives no buttons.
                SetupScreen.METHOD -> {
                    for (method in state.selectedProvider?.methods.orEmpty()) {
                        // An ApiKey method falls back to the localized API key label when it has
                        // no field label; Env lists its variable names joined with ", ";
                        // Unsupported shows its raw type.
                        val label = when (method) {
                            is ConnectMethod.ApiKey -> method.fieldLabel ?: stringResource(R.string.onboarding_api_key)
                            is ConnectMethod.OAuth -> method.buttonText
                            is ConnectMethod.Env -> method.names.joinToString()
                            is ConnectMethod.Unsupported -> method.type
                        }
                        // The tap hands the method object back through selectMethod; this screen
                        // never changes the step itself.
                        OutlinedButton(onClick = { selectMethod(method) }, modifier = Modifier.fillMaxWidth()) { Text(label) }
                    }
                }
                // KEY and GO share the key form; GO differs only in the key field's label, an
                // extra auth-page button and, when the provider already has connections, a button
                // to its models.
                SetupScreen.KEY, SetupScreen.GO -> {
                    Text(state.selectedProvider?.name.orEmpty(), style = MaterialTheme.typography.headlineSmall)
                    // The key is masked with PasswordVisualTransformation and kept to one line.
                    OutlinedTextField(
                        state.apiKey, updateKey, Modifier.fillMaxWidth(),
                        label = if (state.step == SetupScreen.GO) singletons.goKeyLabel else singletons.apiKeyLabel,
                        singleLine = true, visualTransformation = PasswordVisualTransformation(),
                    )
                    // Extra fields come only from an ApiKey method; hidden ones and those whose
                    // matches() is false for the current fieldValues are left out, and since this
                    // filter reruns on each recomposition, the shown fields can change as values
                    // are typed.
                    for (field in (state.selectedMethod as? ConnectMethod.ApiKey)?.fields.orEmpty().filter { !it.hidden && it.matches(state.fieldValues) }) {
                        // A missing value shows as empty; edits go out as (field key, new text)
                        // through updateFormField, and the label falls back to the key when the
                        // field has no title.
                        OutlinedTextField(state.fieldValues[field.key].orEmpty(), { updateFormField(field.key, it) }, Modifier.fillMaxWidth(),
                            label = { Text(field.title ?: field.key) }, singleLine = true)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Connect is disabled while state.busy, as are continue, submit and save
                        // in the other steps.
                        Button(onClick = connectKey, enabled = !state.busy, content = singletons.connectLabel)
                        OutlinedButton(onClick = pasteKey, content = singletons.pasteKeyLabel)
                        if (state.step == SetupScreen.GO) TextButton(onClick = openAuthPage, content = slot(15))
                    }
                    // Comparing with true treats a missing provider or null connections as having
                    // none.
                    if (state.step == SetupScreen.GO && state.selectedProvider?.connections?.isNotEmpty() == true) {
                        TextButton(onClick = showGoModels, content = slot(13))
                    }
                }
                // Lists the OAuth method's params, filtered like the API key fields; with a
                // non-OAuth method no fields show, but the connect button remains.
                SetupScreen.FORM -> {
                    val method = state.selectedMethod as? ConnectMethod.OAuth
                    for (field in method?.params.orEmpty().filter { !it.hidden && it.matches(state.fieldValues) }) {
                        OutlinedTextField(state.fieldValues[field.key].orEmpty(), { updateFormField(field.key, it) }, Modifier.fillMaxWidth(),
                            label = { Text(field.title ?: field.key) }, singleLine = true)
                    }
                    Button(onClick = continueForm, enabled = !state.busy, content = singletons.connectLabel)
                }
                // Only the body text shows until pendingAuthorization is set; then a button opens
                // its URL, and only mode "code" adds a field for the returned code and a submit
                // button.
                SetupScreen.OAUTH -> {
                    // Draws into the lazy item scope captured at the top, as customTitleItem does
                    // in the CUSTOM step.
                    singletons.oauthBodyItem(item)
                    state.pendingAuthorization?.let { attempt ->
                        if (attempt.instructions.isNotBlank()) Text(attempt.instructions, style = MaterialTheme.typography.bodyMedium)
                        Button(onClick = { openUrl(attempt.url) }, content = slot(12))
                        if (attempt.mode == "code") {
                            OutlinedTextField(state.authCode, updateOAuthCode, Modifier.fillMaxWidth(), label = singletons.oauthCodeLabel, singleLine = true)
                            Button(onClick = submitOAuthCode, enabled = !state.busy, content = slot(9))
                        }
                    }
                }
                // Name, base URL, key and models are separate state fields; only the key is
                // masked, and the models field is not single-line, so it can take several lines.
                SetupScreen.CUSTOM -> {
                    singletons.customTitleItem(item)
                    OutlinedTextField(state.customName, updateCustomName, Modifier.fillMaxWidth(), label = singletons.customNameLabel, singleLine = true)
                    OutlinedTextField(state.customBaseUrl, updateCustomBaseUrl, Modifier.fillMaxWidth(), label = singletons.customBaseUrlLabel, singleLine = true)
                    OutlinedTextField(state.customKey, updateCustomKey, Modifier.fillMaxWidth(), label = singletons.customApiKeyLabel,
                        singleLine = true, visualTransformation = PasswordVisualTransformation())
                    OutlinedTextField(state.customModels, updateCustomModels, Modifier.fillMaxWidth(), label = singletons.customModelsLabel)
                    Button(onClick = saveCustomProvider, enabled = !state.busy, content = singletons.customSaveLabel)
                }
                // The full model rows with favourite stars; onboardingModels reuses the same rows
                // without them.
                SetupScreen.MODELS -> modelRows(state, selectModel, toggleFavorite, done)
                SetupScreen.CONNECTIONS -> {
                    // Maps provider id to name for the credential rows; if two providers share an
                    // id, associate keeps the last one's name.
                    val names = LinkedHashMap(state.providers.associate { it.id to it.name })
                    // key(credential.id) ties each row's composition state to its credential, so
                    // removing one does not shift the others' state.
                    for (credential in state.credentials) {
                        // "API key · work · active", as the stored-credential rows show it.
                        key(credential.id) {
                            (AccountSignInContent(credential, names, removeCredential as (Any?) -> Any?) as (LazyItemScope, Composer, Int) -> Unit)
                                .invoke(item, currentComposer, 0)
                        }
                    }
                    // Only providers with at least one connection get a disconnect row, and
                    // disconnect receives the provider id, not the name.
                    for (provider in state.providers.filter { it.connections.isNotEmpty() }) {
                        ListItem(
                            headlineContent = { Text(provider.name) },
                            trailingContent = { TextButton(onClick = { disconnect(provider.id) }, content = slot(14)) },
                        )
                    }
                    // Retry shows only after a failed load.
                    if (state.loadFailed) TextButton(onClick = retry, content = slot(5))
                }
            }
        } } }
    }

    /** The PROVIDERS step: the search field and the providers that match it (the free OpenCode one has its own button). */
    @JvmStatic
    @Composable
    fun onboardingProviders(state: ProviderSetupState, updateSearch: (String) -> Unit, selectIntegration: (Integration) -> Unit) {
        val singletons = ComposableSingletons_OnboardingScreenKt
        // The field's value and edits go straight through state.search and updateSearch.
        OutlinedTextField(state.search, updateSearch, Modifier.fillMaxWidth(), label = singletons.searchLabel, singleLine = true)
        Column(Modifier.fillMaxWidth()) {
            // Matching is a case-insensitive substring test on the trimmed search, e.g. " cloud "
            // matches a provider named "My Cloud"; the provider with id "opencode" is left out
            // whatever the search.
            for (provider in state.providers.filter { it.name.contains(state.search.trim(), ignoreCase = true) && it.id != "opencode" }) {
                // Connected providers list their connection names, using a connection's type when
                // it has no name.
                ListItem(
                    headlineContent = { Text(provider.name) },
                    supportingContent = if (provider.connections.isEmpty()) null else ({ Text(provider.connections.joinToString { it.name ?: it.type }) }),
                    modifier = Modifier.clickable { selectIntegration(provider) },
                )
            }
        }
    }

    /** The MODELS step: the models of the provider just connected, else of the selected provider, else all; a tap picks the default. */
    @JvmStatic
    @Composable
    fun onboardingModels(state: ProviderSetupState, selectModel: (ModelSummary) -> Unit, done: () -> Unit) = modelRows(state, selectModel, null, done)

    /** The MODELS step's rows; with [toggleFavorite] each row has its favourite star. */
    @Composable
    private fun modelRows(state: ProviderSetupState, selectModel: (ModelSummary) -> Unit, toggleFavorite: ((ModelSummary) -> Unit)?, done: () -> Unit) {
        // providerModels wins whenever set; otherwise all models show when no provider is
        // selected, or only those whose providerID equals the selected provider's id.
        val providerId = state.selectedProvider?.id
        val models = state.providerModels ?: if (providerId == null) state.models else state.models.filter { it.providerID == providerId }
        Column(Modifier.fillMaxWidth()) {
            for (model in models) {
                // A model counts as a favourite when its reference's string form is in
                // state.favorites, which picks the filled or outlined star.
                val favorite = model.toRef().toString() in state.favorites
                ListItem(
                    headlineContent = { Text(model.name) },
                    supportingContent = { Text(model.providerID + if (model.isFree) " \u00b7 free" else "") },
                    trailingContent = toggleFavorite?.let { toggle ->
                        {
                            // Without a toggle callback trailingContent is null, so the rows from
                            // onboardingModels have no star.
                            IconButton(onClick = { toggle(model) }) {
                                // Both star states share the onboarding_favorite string as content
                                // description.
                                Icon(if (favorite) Icons.Filled.Star else Icons.Outlined.StarBorder, stringResource(R.string.onboarding_favorite))
                            }
                        }
                    },
                    modifier = Modifier.clickable { selectModel(model) },
                )
            }
        }
        // The close button follows the rows and calls done.
        TextButton(onClick = done) { Text(stringResource(R.string.chat_close)) }
    }

    /** ChatOnboardingContent's slot [id] as a button's content. */
    private fun slot(id: Int): @Composable RowScope.() -> Unit = { ChatOnboardingContent(id.toByte()).invoke(SettingsScope(this), unnamed.Composer(currentComposer), 0) }

    /** ChatOnboardingContent's slot [id] as a piece of the list item [scope] (header, section title). */
    @Composable
    private fun section(id: Int, scope: Any) {
        // Wraps the list item scope in SectionScope and the current composer in the app's
        // Composer, then invokes slot id with a changed flag of 0.
        ChatOnboardingContent(id.toByte()).invoke(SectionScope(scope), unnamed.Composer(currentComposer), 0)
    }

    /** A surface of the given shape around the content (ContentLambda4 kind 10 is its restart lambda). */
    @JvmStatic
    @Composable
    fun styledSurface(modifier: Modifier, shape: SurfaceShape, content: ComposableContent) {
        // The content is cast to a composable function of (Composer, Int) and called with the
        // current composer and 0 inside a material3 Surface of shape.shape.
        androidx.compose.material3.Surface(modifier, shape = shape.shape) { (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(androidx.compose.runtime.currentComposer, 0) }
    }

    /** kotlin's listOf and the index overflow error, which R8 merged into this holder. */
    @JvmStatic
    fun listOf(items: Array<out Any?>): List<Any?> = items.asList()

    /**
     * Always throws ArithmeticException; the Nothing return type lets callers use the call as an
     * expression.
     */
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
