package unnamed;

import kotlin.collections.EmptyList;

/** Holder of kotlin.collections.EmptyList. */
public final class EmptyItems {
    public static final EmptyList INSTANCE = EmptyList.INSTANCE;
}
