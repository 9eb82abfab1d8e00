package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text's parsing and prefix functions as the merged task bodies call them; each hands on to kotlin.text. */
public final class TextParsing {
    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
