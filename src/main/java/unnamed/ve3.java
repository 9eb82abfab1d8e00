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

    /** trimEnd(chars) */
    public static String G0(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    /** lines() */
    public static java.util.List o0(CharSequence text) {
        return StringsKt.lines(text);
    }

    /** substringBefore(delimiter) */
    public static String z0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** indexOf(string, startIndex, ignoreCase); bits of mask mark the arguments left at their defaults. */
    public static int i0(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    /** indexOf(char, startIndex); bits of mask mark the arguments left at their defaults. */
    public static int h0(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    /** contains(char) */
    public static boolean b0(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
