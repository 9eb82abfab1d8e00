/*
 * Both fields name the same shared empty-list singleton, so identity comparisons between them
 * hold.
 */
package unnamed;

import kotlin.collections.EmptyList;

/** Holder of kotlin.collections.EmptyList. */
public final class EmptyLists {
    public static final EmptyList EMPTY = EmptyList.INSTANCE;
    public static final EmptyList INSTANCE = EmptyList.INSTANCE;
}
