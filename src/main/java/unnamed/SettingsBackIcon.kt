package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The settings screens' back arrow: DefinitionFactory's default body (ArrowBack tinted onSurfaceVariant). */
@Composable
fun SettingsBackIcon() {
    DefinitionFactory((-1).toByte()).invoke(l11(currentComposer), 0)
}
