/*
 * Exposes material3's typography composition local so Java code can read the current type scale.
 */
package unnamed;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalTypography. */
public final class LocalTypeScale {
    public static final ProvidableCompositionLocal current = TypographyKt.getLocalTypography();
}
