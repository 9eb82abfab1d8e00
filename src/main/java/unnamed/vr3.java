package unnamed;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocal;

/** material3's LocalTypography under its merged name; l11.j hands its value on as tr3. */
public final class vr3 {
    public static final un0 a = new un0(TypographyKt.getLocalTypography());
}
