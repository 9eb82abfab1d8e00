package unnamed;

import kotlin.text.StringsKt;

/** Kotlin string functions (R8-merged StringsKt__StringsJVMKt); each member hands on to kotlin.text. */
public final class cf3 {
    /** startsWith(prefix, ignoreCase) */
    public static boolean X(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
    /** startsWith(prefix, startIndex, ignoreCase) */
    public static boolean W(int startIndex, String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }
    /** replace(text, old, new) */
    public static String V(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
