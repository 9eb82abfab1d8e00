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
}
