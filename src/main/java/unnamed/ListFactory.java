package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** listOf(vararg) of the Kotlin standard library. */
public final class ListFactory {
    public static List of(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
