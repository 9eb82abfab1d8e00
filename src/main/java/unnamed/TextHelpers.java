/*
 * Forwards kotlin.text functions for character search, splitting, prefix removal, trimming and
 * blank checks so Java can call them as static methods.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** kotlin.text extension functions called from Java. */
public final class TextHelpers {
    public static boolean contains(CharSequence text, char c) {
        // Case-sensitive, because ignoreCase is passed as false.
        return StringsKt.contains(text, c, false);
    }

    public static List split(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String trimStart(String text, char c) {
        // Drops every leading c, not just one: "//a" with '/' gives "a". removePrefix, by
        // contrast, drops its prefix once, and only when it is present.
        return StringsKt.trimStart(text, new char[] {c});
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
