package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AutoAwesomeKt;
import androidx.compose.material.icons.outlined.CodeKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Icons of the icons library under their merged names: the default model's (J) and the slash command's (K). */
public final class yq {
    public static ImageVector J() {
        return AutoAwesomeKt.getAutoAwesome(Icons.Outlined.INSTANCE);
    }

    public static ImageVector K() {
        return CodeKt.getCode(Icons.Outlined.INSTANCE);
    }
}
