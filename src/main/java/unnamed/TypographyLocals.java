package unnamed;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocal;

/** material3's LocalTypography (what MaterialTheme.typography reads), as the decompiled bodies consume it. */
public final class TypographyLocals {
    public static final CompositionLocal LOCAL_TYPOGRAPHY = TypographyKt.getLocalTypography();
    public static final CompositionLocal localTypography = LOCAL_TYPOGRAPHY;
}
