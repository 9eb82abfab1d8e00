package unnamed;

import androidx.compose.ui.Modifier;

/** Compose's Modifier.size(dp) under the obfuscated name the decompiled bodies call. */
public final class y93 {
    public static Modifier i(Modifier modifier, float size) {
        return ChatCompose.size(modifier, size);
    }
}
