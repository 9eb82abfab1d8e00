/*
 * Holds ready-made composable lambdas for the onboarding screen: short text labels, one icon and a
 * few list items, each reading its text from string resources. Because they are properties of a
 * single object, each lambda is built once, and every read returns that same instance. The
 * receiver type shows where each one fits: RowScope lambdas suit Row-based slots such as button
 * content, LazyItemScope lambdas suit lazy list items, and plain lambdas suit label or placeholder
 * slots. The header item reuses the terminal icon as its badge content.
 */
package dev.opencode.android.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Terminal
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dev.opencode.android.R

/**
 * The object is created on first access, and each property lambda is built once at that point, so
 * callers always get the same instance.
 */
internal object ComposableSingletons_OnboardingScreenKt {
    /**
     * Text comes from stringResource at composition time, so it follows the current locale and
     * configuration rather than being fixed when the lambda is built.
     */
    val backLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_back)) }
    /**
     * Padding is applied before size, so the icon takes 14 + 28 + 14 = 56dp across inside the
     * circle. A null contentDescription marks it as decorative for accessibility services.
     */
    val terminalIcon: @Composable (() -> Unit) = {
        Icon(
            Icons.Outlined.Terminal,
            modifier = Modifier.padding(14.dp).size(28.dp),
            contentDescription = null
        )
    }
    // Intro header: round terminal badge, title and subtitle
    val headerItem: @Composable (LazyItemScope.() -> Unit) = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // CircleShape clips the container colour to a circle. contentColor becomes the local
            // content colour, which the Icon uses as its default tint, so the glyph is drawn in
            // onPrimaryContainer.
            Surface(
                shape = CircleShape,
                color = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                content = terminalIcon
            )
            // spacedBy already puts 8dp between children, so the gap from badge to title is 8 + 6
            // + 8 = 22dp, while title to subtitle stays 8dp.
            Spacer(Modifier.height(6.dp))
            Text(
                stringResource(R.string.onboarding_title),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.headlineMedium
            )
            // onSurfaceVariant gives the subtitle a muted colour next to the default-coloured
            // title.
            Text(
                stringResource(R.string.onboarding_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
    val manageLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_manage)) }
    val skipLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_skip)) }
    /**
     * The plain no-receiver lambdas from here on take no layout scope, so they fit label and
     * placeholder slots.
     */
    val searchLabel: @Composable (() -> Unit) = { Text(stringResource(R.string.onboarding_search)) }
    val apiKeyLabel: @Composable (() -> Unit) = { Text(stringResource(R.string.onboarding_api_key)) }
    /**
     * Typed as a LazyItemScope lambda, so it can be passed directly as the content of a lazy list
     * item.
     */
    val oauthBodyItem: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            stringResource(R.string.onboarding_oauth_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
    val openBrowserLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_open_browser)) }
    val oauthCodeLabel: @Composable (() -> Unit) = { Text(stringResource(R.string.onboarding_oauth_code)) }
    val submitCodeLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_submit_code)) }
    val goOpenAuthLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_go_open_auth)) }
    val pasteKeyLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_paste_key)) }
    val goKeyLabel: @Composable (() -> Unit) = { Text(stringResource(R.string.onboarding_go_key)) }
    val connectLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_connect)) }
    /**
     * Uses headlineSmall, one step below the intro title's headlineMedium.
     */
    val customTitleItem: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            stringResource(R.string.onboarding_custom_title),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall
        )
    }
    val customNameLabel: @Composable (() -> Unit) = { Text(stringResource(R.string.onboarding_custom_name)) }
    val customBaseUrlLabel: @Composable (() -> Unit) = { Text(stringResource(R.string.onboarding_custom_base_url)) }
    /**
     * Reads the same onboarding_api_key string as apiKeyLabel, so changing that resource changes
     * both labels.
     */
    val customApiKeyLabel: @Composable (() -> Unit) = { Text(stringResource(R.string.onboarding_api_key)) }
    val customModelsLabel: @Composable (() -> Unit) = { Text(stringResource(R.string.onboarding_custom_models)) }
    val customSaveLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_custom_save)) }
    val modelsSearchLabel: @Composable (() -> Unit) = { Text(stringResource(R.string.onboarding_models_search)) }
    val addKeyLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_add_key)) }
    val removeLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_remove)) }
    val retryLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(R.string.onboarding_retry)) }
}
