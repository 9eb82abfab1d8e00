package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.ContentPasteKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/** The icons library's Outlined.ContentPaste under its merged name. */
public final class vf0 {
    public static ImageVector l() {
        return ContentPasteKt.getContentPaste(Icons.Outlined.INSTANCE);
    }
}
