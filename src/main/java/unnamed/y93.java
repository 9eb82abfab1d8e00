package unnamed;

import androidx.compose.ui.Modifier;

/** Compose's Modifier.size(dp) under the obfuscated name the decompiled bodies call. */
public final class y93 {
    /** The empty Modifier. */
    public static final Modifier a = Modifier.Companion;

    public static Modifier i(Modifier modifier, float size) {
        return ChatCompose.size(modifier, size);
    }

    /** Modifier.widthIn(min, max); bits of mask mark the bounds left at their defaults. */
    public static Modifier n(Modifier modifier, float min, float max, int mask) {
        return SizeModifiers.widthIn(modifier, min, max, mask);
    }
}
