/*
 * Reads size only from a Collection; any other Iterable gets defaultSize without being walked,
 * e.g. default 10 gives 10.
 */
package unnamed;

import java.util.Collection;

/** kotlin.collections' collectionSizeOrDefault. */
public final class CollectionSizes {
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
