/*
 * Thin wrappers that keep a wide call signature but pass only a few arguments on to
 * ContentComposables and TopBars, always with a changed flag of 0.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The list row, top bar, icon button and divider as the decompiled bodies call them (R8 merged them into one holder). */
public final class AppComposables {
    /**
     * Overline, leading, selected, changed and defaults are accepted but not passed on; only
     * headline, supporting, icon, onClick and trailing reach the row.
     */
    public static void listItem(String headline, Object overline, String supporting, Object leading, ImageVector icon, Function0 onClick, boolean selected,
            Function2 trailing, Composer composer, int changed, int defaults) {
        ContentComposables.listItem(headline, supporting, icon, onClick, trailing, composer, 0);
    }

    /**
     * Subtitle, navigationIcon and both flag ints are dropped; title, onBack, actions and busy go
     * through.
     */
    public static void topBar(String title, Object subtitle, Object navigationIcon, Function0 onBack, Function2 actions, boolean busy, Composer composer,
            int changed, int defaults) {
        TopBars.topBar(title, onBack, actions, busy, composer, 0);
    }

    /**
     * Enabled, colors and interactionSource are not forwarded, nor are the flag ints.
     */
    public static void iconButton(Function0 onClick, Modifier modifier, boolean enabled, Object colors, Object interactionSource, Object content,
            Composer composer, int changed, int defaults) {
        ContentComposables.iconButton(onClick, modifier, content, composer, 0);
    }

    public static void divider(int changed, Composer composer) {
        ContentComposables.divider(composer, 0);
    }
}
