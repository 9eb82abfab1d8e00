package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3's Icon as the decompiled bodies call it (a tint of 0 is the default content colour). */
public final class IconComposables {
    public static void a(ImageVector icon, String description, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        ChatCompose.icon(icon, description, modifier, tint, composer, 0);
    }

    public static void Icon(ImageVector icon, String description, Modifier modifier, long tint, UiComposer composer, int changed, int defaults) {
        a(icon, description, modifier, tint, composer.composer, changed, defaults);
    }
}
