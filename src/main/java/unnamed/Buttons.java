/*
 * Routes material3-style text-button calls to ContentComposables.textButton, passing only the
 * click action, the enabled flag and the content. The overload taking a UiComposer unwraps its
 * composer and calls the Composer one.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** material3's TextButton as the decompiled bodies call it; bit 2 of defaults leaves enabled at true. */
public final class Buttons {
    public static void textButton(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object border, Function3 content,
            Composer composer, int changed, int defaults) {
        // With defaults 4, enabled=false still yields an enabled button.
        ContentComposables.textButton(onClick, (defaults & 4) != 0 || enabled, content, composer, 0);
    }

    public static void textButton(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object border, Function3 content,
            UiComposer composer, int changed, int defaults) {
        textButton(onClick, modifier, enabled, shape, colors, border, content, composer.composer, changed, defaults);
    }
}
