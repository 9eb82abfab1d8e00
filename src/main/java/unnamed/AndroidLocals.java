/*
 * Exposes Compose's Android composition locals for the current Context and View as static fields,
 * each read once at class load.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** LocalContext and LocalView. */
public final class AndroidLocals {
    public static final ProvidableCompositionLocal context = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final ProvidableCompositionLocal view = AndroidCompositionLocals_androidKt.getLocalView();
}
