/*
 * Turns a Modifier into its materialized form for the current composition using Compose's
 * materializeModifier. The UiComposer overload takes its composer field and calls the Composer
 * overload.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** materializeModifier of a layout node. */
public final class ModifierMaterializer {
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier materialize(UiComposer composer, Modifier modifier) {
        return materialize(composer.composer, modifier);
    }
}
