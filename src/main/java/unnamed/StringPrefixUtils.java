package unnamed;

import kotlin.text.StringsKt;

/** Kotlin string functions (R8-merged StringsKt); each member hands on to kotlin.text. */
public final class StringPrefixUtils {
    /** replace(oldValue, newValue) */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
