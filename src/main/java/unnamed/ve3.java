package unnamed;

import kotlin.text.StringsKt;

/** Kotlin string functions (R8-merged StringsKt); each member hands on to kotlin.text. */
public final class ve3 {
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
}
