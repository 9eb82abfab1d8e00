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
}
