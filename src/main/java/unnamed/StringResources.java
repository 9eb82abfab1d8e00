package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Compose's stringResource as the decompiled bodies call it (the composer last, no flags); hands on to StringResources_androidKt. */
public final class StringResources {
    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String stringResourceWithArgs(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    /** The same, under the install panel's names: get(id), format(id, args). */
    public static String get(int id, UiComposer composer) {
        return stringResource(id, composer.composer);
    }

    public static String format(int id, Object[] args, UiComposer composer) {
        return stringResourceWithArgs(id, args, composer.composer);
    }
}
