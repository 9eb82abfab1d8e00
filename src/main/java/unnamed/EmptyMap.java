package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Holder of kotlin's empty map (MapsKt.emptyMap()). */
public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();

    /** The same empty map under the name some bodies read. */
    public static final Map EMPTY = INSTANCE;
}
