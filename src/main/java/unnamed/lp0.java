package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Holder of kotlin's empty map (MapsKt.emptyMap()). */
public final class lp0 {
    public static final Map f = MapsKt.emptyMap();
}
