package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import dev.opencode.android.MainActivity

/** MainActivity's root content (the block of its setContent): the app theme around the root screen. */
class MainActivityContent(private val activity: MainActivity, private val tag: Byte) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = { MainActivityRoot(activity) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

@Composable
private fun MainActivityRoot(activity: MainActivity) {
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
        }
    }
}
