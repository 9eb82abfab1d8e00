/*
 * Looks up string resources during composition with Compose's stringResource, either plain or
 * formatted with arguments. The UiComposer overloads take its composer field and forward to the
 * Composer ones.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Compose's stringResource as the chat calls it. */
public final class StringResourcesKt {
    /**
     * The trailing 0 passes no changed flags. Which overload runs is decided at compile time by
     * whether the caller holds a Composer or a UiComposer.
     */
    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String stringResourceArgs(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    /** The chat body's names, with its composer wrapper. */
    public static String stringResource(int id, UiComposer composer) {
        return stringResource(id, composer.composer);
    }

    public static String formattedString(int id, Object[] args, UiComposer composer) {
        return stringResourceArgs(id, args, composer.composer);
    }
}
