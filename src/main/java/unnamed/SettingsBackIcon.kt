package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R

/** The settings screens' back arrow (DefinitionFactory's composable body): ArrowBack tinted onSurfaceVariant. */
@Composable
fun SettingsBackIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.settings_back), tint = MaterialTheme.colorScheme.onSurfaceVariant)
}
