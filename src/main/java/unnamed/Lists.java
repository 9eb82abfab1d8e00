package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

/** kotlin's Set.plus(element) (a new LinkedHashSet keeping the order, the element last). */
public final class Lists {
    public static LinkedHashSet plus(Set set, Object element) {
        return (LinkedHashSet) SetsKt.plus(set, element);
    }
}
