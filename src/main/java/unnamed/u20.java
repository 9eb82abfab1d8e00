package unnamed;

import androidx.compose.runtime.CompositionLocal;

/** material3's LocalColorScheme under its merged name; l11.j hands its value on as s20. */
public final class u20 {
    public static final un0 a = new un0(ColorLocals.LOCAL_COLORS);
}
