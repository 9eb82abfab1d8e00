/*
 * Static wrappers that let Java call kotlin.collections operations: adding or removing one
 * element, copying, removing duplicates, sorting, dropping and joining. The list operations return
 * their result as a new list and leave the receiver as it is.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections extension functions called from Java. */
public final class CollectionUtils {
    public static List plus(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    /**
     * Only the first equal element goes: minus of [a, b, a] and a gives [b, a].
     */
    public static List minus(Iterable iterable, Object element) {
        return CollectionsKt.minus(iterable, element);
    }
    public static List copy(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }
    /**
     * Keeps the first occurrence of each element in order: [b, a, b] becomes [b, a].
     */
    public static List distinct(Iterable iterable) {
        return kotlin.collections.CollectionsKt.distinct(iterable);
    }
    public static List listOfAll(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
    public static List listOfOne(Object element) {
        return CollectionsKt.listOf(element);
    }
    /** joinToString(separator, prefix, postfix, transform); the mask of the default arguments is ignored. */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
    /**
     * The sort is stable, so elements the comparator ranks equal keep their input order.
     */
    public static List sortedWith(Iterable iterable, java.util.Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** drop(n) */
    public static List drop(int n, Iterable iterable) {
        // Arguments are in the reverse of Kotlin's order; n past the size gives an empty list, and
        // a negative n throws IllegalArgumentException.
        return CollectionsKt.drop(iterable, n);
    }
}
