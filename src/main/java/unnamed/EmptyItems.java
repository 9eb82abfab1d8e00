package unnamed;

import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;

/** Holder of kotlin.collections.EmptyList (and of kotlin's empty set, EMPTY). */
public final class EmptyItems {
    public static final EmptyList INSTANCE = EmptyList.INSTANCE;
    public static final Set EMPTY = SetsKt.emptySet();
}
