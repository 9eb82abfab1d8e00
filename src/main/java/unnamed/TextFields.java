/*
 * Shows an outlined text field by forwarding value, the change callback, modifier, enabled, label,
 * visual transformation, keyboard options and singleLine to LayoutShims.outlinedTextField. The
 * other arguments are not forwarded.
 */
package unnamed;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** material3's OutlinedTextField as the decompiled bodies call it; bit 3 of defaults leaves enabled at true. */
public final class TextFields {
    public static void outlinedTextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, Object textStyle,
            Function2 label, Object placeholder, Object leadingIcon, Object trailingIcon, Object prefix, boolean isError,
            VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines,
            int minLines, Object interactionSource, Object colors, Composer composer, int changed, int changed1, int defaults) {
        // Example: with defaults 8, true is passed even if enabled is false. With defaults 0, the
        // caller's enabled value is passed unchanged.
        LayoutShims.outlinedTextField(value, onValueChange, modifier, (defaults & 8) != 0 || enabled, label, visualTransformation, keyboardOptions,
                singleLine, composer);
    }
}
