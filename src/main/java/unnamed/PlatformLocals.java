/*
 * Holds the Compose composition local for the software keyboard controller, fetched once when the
 * class loads.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;

/** LocalSoftwareKeyboardController. */
public final class PlatformLocals {
    public static final ProvidableCompositionLocal keyboardController = CompositionLocalsKt.getLocalSoftwareKeyboardController();
}
