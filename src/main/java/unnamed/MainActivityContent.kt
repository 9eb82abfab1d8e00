/*
 * Wraps the activity's root content as a (Composer, Int) function and draws it inside a Material
 * theme. The theme holder's mode and pure-black flows are collected as state. DARK and LIGHT force
 * a scheme, any other mode follows the system setting, and pure black replaces only the dark
 * scheme's background and surface. The remembered ServerScreenContent body then runs inside a
 * full-size Surface.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dev.opencode.android.MainActivity
import dev.opencode.android.ui.theme.ThemeMode

/** MainActivity's composable lambda, tag 0: the root content of its setContent (the app theme around ServerScreenContent). */
class MainActivityContent(
    private val activity: MainActivity,
    private val tag: Byte,
) : (Composer, Int) -> Unit {
    /**
     * A Kotlin composable lambda compiles to a function of (Composer, Int), and the cast in invoke
     * relies on that shape.
     */
    private val content: @Composable () -> Unit = { MainActivityRoot(activity) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** The app theme (ThemeStateHolder's mode and pure black) around the root screen. */
@Composable
private fun MainActivityRoot(activity: MainActivity) {
    val theme = activity.themeStateHolder.value as ThemeStateHolder
    @Suppress("UNCHECKED_CAST")
    val mode = (theme.mode as kotlinx.coroutines.flow.StateFlow<ThemeMode>).collectAsState()
    @Suppress("UNCHECKED_CAST")
    val pureBlack by (theme.pureBlack as kotlinx.coroutines.flow.StateFlow<Boolean>).collectAsState()
    val dark = when (mode.value) {
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
        else -> isSystemInDarkTheme()
    }
    val colors = if (!dark) lightColorScheme() else if (pureBlack) darkColorScheme(background = Color.Black, surface = Color.Black) else darkColorScheme()
    MaterialTheme(colorScheme = colors) {
        Surface(Modifier.fillMaxSize()) {
            // Rebuilt only when the activity or the mode state object changes. collectAsState
            // returns the same remembered state object across recompositions, so a new mode value
            // alone keeps this body.
            val body = remember(activity, mode) { ServerScreenContent(activity, mode, 0) }
            rememberComposableLambda(-1193592562, true, body).invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }
}
