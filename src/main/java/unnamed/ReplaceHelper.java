/*
 * Replaces every occurrence of oldValue in text with newValue, matching case exactly because
 * ignoreCase is false.
 */
package unnamed;

import kotlin.text.StringsKt;

/** kotlin's String.replace(old, new). */
public final class ReplaceHelper {
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
