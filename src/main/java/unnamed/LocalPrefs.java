package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** The composition local of the theme's colours (MaterialTheme.colorScheme). */
public final class LocalPrefs {
    public static final ProvidableCompositionLocal<ColorScheme> KEY = ColorSchemeKt.getLocalColorScheme();
    /** The handle ChatOnboardingContent consumes (UiComposer.consume hands back the colours as a LocalConfig). */
    public static final LocalPrefs INSTANCE = new LocalPrefs();
}
