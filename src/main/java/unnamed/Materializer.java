/*
 * Expands the composed elements of a modifier chain within the current composition, handing on to
 * Compose UI's materializeModifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Compose UI's materializeModifier. */
public final class Materializer {
    /**
     * Call only during composition, since each composed factory runs with this composer.
     */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
