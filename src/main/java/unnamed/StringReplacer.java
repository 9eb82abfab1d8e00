package unnamed;

import kotlin.text.StringsKt;

/** Kotlin string functions (R8-merged StringsKt); each member hands on to kotlin.text. */
public final class StringReplacer {
    /** toIntOrNull() */
    public static Integer parseInt(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
