package unnamed;

import androidx.compose.ui.Modifier;

/** The empty Modifier (Modifier.Companion) under the obfuscated name the decompiled bodies read. */
public final class vy1 {
    public static final Modifier.Companion f = Modifier.Companion;
}
