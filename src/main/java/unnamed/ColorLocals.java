package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.CompositionLocal;

/** material3's LocalColorScheme (what MaterialTheme.colorScheme reads), as the decompiled bodies consume it. */
public final class ColorLocals {
    public static final CompositionLocal LOCAL_COLORS = ColorSchemeKt.getLocalColorScheme();
    public static final CompositionLocal localColorScheme = LOCAL_COLORS;
}
