package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** listOf(vararg) of the Kotlin standard library. */
public final class ListHelpers {
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
