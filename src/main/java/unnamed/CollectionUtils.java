package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections extension functions called from Java. */
public final class CollectionUtils {
    public static List plus(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }
}
