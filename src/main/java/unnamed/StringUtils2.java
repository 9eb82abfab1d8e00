/*
 * Forwards kotlin.text extension functions so Java can call them as static methods, and adds
 * trimChar, a hand-written trim of one character. Some members are aliases of others: isUnusable
 * and isBlank, truncate and take, and trim(String, char) and trimChar.
 */
package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text extension functions called from Java. */
public final class StringUtils2 {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimEnd(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }
    public static boolean isUnusable(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static CharSequence trimStart(CharSequence text) {
        return StringsKt.trimStart(text);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
    /** trim(char): drops the character from both ends. */
    public static String trimChar(String text, char c) {
        // Two indices move inward from the ends. The second loop stops at start, so a string made
        // only of c, such as "---", ends with start equal to end and yields "". Example: "--a-b--"
        // with '-' gives start 2 and end 5, so the result is "a-b".
        int start = 0, end = text.length();
        while (start < end && text.charAt(start) == c) start++;
        while (end > start && text.charAt(end - 1) == c) end--;
        return text.substring(start, end);
    }

    public static boolean isNullOrBlank(String text) {
        // The null check comes first, so null returns true without reaching isBlank.
        return text == null || StringsKt.isBlank(text);
    }

    public static String trim(String text, char c) {
        return trimChar(text, c);
    }

    public static String removeSuffix(String text, String suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    public static java.util.List split(String text, char[] delimiters) {
        // ignoreCase false and limit 0 split at every occurrence of any delimiter.
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** indexOf(char): mask 6 leaves startIndex and ignoreCase at their defaults. */
    public static int indexOf(String text, char c, int startIndex, int mask) {
        // Only bit 2 of mask is read. When it is set the search starts at 0; mask 4 or 0 keeps the
        // given startIndex. ignoreCase is always false.
        return StringsKt.indexOf((CharSequence) text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** trim(first, second): drops both characters from both ends. */
    public static String replaceChars(String text, char first, char second) {
        return StringsKt.trim(text, new char[]{first, second});
    }

    /** lines() */
    public static java.util.List lines(CharSequence text) {
        return StringsKt.lines(text);
    }

    /** split(delimiters) */
    public static java.util.List split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
