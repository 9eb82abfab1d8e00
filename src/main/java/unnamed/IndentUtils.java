/*
 * Static Java entry to Kotlin's removal of the common indent from multi-line strings.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's trimIndent (R8-merged StringsKt__IndentKt). */
public final class IndentUtils {
    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}
