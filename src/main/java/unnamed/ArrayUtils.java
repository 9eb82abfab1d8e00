/*
 * Passes a Java array to Kotlin's listOfNotNull, which returns the non-null elements in order.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections listOfNotNull(vararg) called from Java. */
public final class ArrayUtils {
    public static List listOfNotNull(Object[] elements) {
        return CollectionsKt.listOfNotNull(elements);
    }
}
