package unnamed;

import kotlin.collections.EmptyList;

/** Holder of kotlin.collections.EmptyList. */
public final class kp0 {
    public static final EmptyList f = EmptyList.INSTANCE;
}
