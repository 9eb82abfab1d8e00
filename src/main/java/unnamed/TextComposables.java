/*
 * Draws a text label during composition through three entries, each of which forwards only a few
 * of its many arguments: b goes to ChatCompose.plainText, while text and Text go to
 * LayoutShims.text.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

/** material3's Text as the decompiled bodies call it; the arguments left at their defaults are not handed on. */
public final class TextComposables {
    public static void b(String text, Modifier modifier, long color, long fontSize, Object fontStyle, Object fontWeight, long letterSpacing,
            Object decoration, long lineHeight, int align, boolean softWrap, int overflow, int maxLines, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        // Only text and color reach plainText, with 0 as its last argument. modifier, fontWeight,
        // style and the changed and defaults flags are never read.
        ChatCompose.plainText(text, color, composer, 0);
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, Object fontFamily, long letterSpacing,
            Object decoration, long lineHeight, int align, boolean softWrap, int overflow, int maxLines, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        // modifier, color, fontWeight and style are forwarded; the changed and defaults flags are
        // dropped.
        LayoutShims.text(text, modifier, color, fontWeight, style, composer);
    }

    /** The same Text under ChatOnboardingContent's name. */
    public static void Text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, Object fontFamily, long letterSpacing,
            Object decoration, long lineHeight, int align, boolean softWrap, int overflow, int maxLines, TextStyle style, UiComposer composer,
            int changed, int changed1, int defaults) {
        // Same as text, except that the composer comes from the UiComposer wrapper's composer
        // field.
        LayoutShims.text(text, modifier, color, fontWeight, style, composer.composer);
    }
}
