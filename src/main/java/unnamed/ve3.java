package unnamed;

import kotlin.text.StringsKt;

/** Kotlin string functions (R8-merged StringsKt); each member hands on to kotlin.text. */
public final class ve3 {
    /** isBlank() */
    public static boolean k0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim() */
    public static CharSequence D0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** take(n) */
    public static String C0(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** contains(other, ignoreCase) */
    public static boolean a0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** trimEnd() */
    public static CharSequence F0(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    /** substringAfterLast(delimiter) */
    public static String y0(String text, char delimiter) {
        return StringsKt.substringAfterLast(text, delimiter, text);
    }
}
