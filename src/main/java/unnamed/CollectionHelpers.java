/*
 * Static Java entry points to kotlin.collections for building lists, reading the first or last
 * element and joining to a string, each passing straight to CollectionsKt.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin's listOf. */
public final class CollectionHelpers {
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * An empty list gives null rather than an exception, so a list whose last element is null
     * looks the same to the caller.
     */
    public static Object lastOrNull(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** joinToString(separator, prefix, postfix, transform) with the defaults the mask leaves (limit -1, "..."). */
    public static String joinToString(Iterable items, String separator, String prefix, String postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        // A null prefix or postfix becomes an empty string; mask is never read.
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
}
