package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Compose's stringResource under the obfuscated name the decompiled bodies call. */
public final class tv0 {
    public static String x(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String y(int id, Object[] args, l11 composer) {
        return y(id, args, composer.composer);
    }

    /** stringResource(id, args) */
    public static String y(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    /** The cached RestartAlt icon (SettingsContent). */
    public static d81 l;

    /** stringResource(id) with the composer under its merged name. */
    public static String x(int id, l11 composer) {
        return x(id, composer.composer);
    }

    /** The icons library's Outlined.Terminal (the shell row). */
    public static androidx.compose.ui.graphics.vector.ImageVector q() {
        return androidx.compose.material.icons.outlined.TerminalKt.getTerminal(androidx.compose.material.icons.Icons.Outlined.INSTANCE);
    }
}
