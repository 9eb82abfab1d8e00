package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * One comparator class serves several orderings. The kind picks the ordering, and the type of
 * context depends on it: a Map for 0, another SessionComparator for 1 and default, an IndexLookup
 * for 2, and any Comparator for 3.
 */
public final class SessionComparator implements Comparator {
    // Selects which ordering this instance applies.
    public final byte kind;

    public final Object context;

    public SessionComparator(Object p0, byte p1) {
        this.kind = p1;
        this.context = p0;
    }

    @Override
    public final int compare(Object p0, Object p1) {
        byte b = this.kind;
        Object context = this.context;
        switch (b) {
            case 0: {
                // Most recently touched first; missing entries count as 0.
                Long l = 0L;
                Long l2 = (Long) ((Map) context).get(((SessionSummary) p1).id);
                if (l2 != null) {
                    l = l2;
                }
                Long l3 = (Long) ((Map) context).get(((SessionSummary) p0).id);
                // The arguments are reversed (p1 before p0), so larger times sort first. For
                // example, p0 at 5 and p1 at 9 puts p1 first.
                int iCompareTo = l.compareTo(l3 != null ? l3 : 0L);
                return iCompareTo;
            }
            // Delegates first and only breaks ties, using updatedAt with newest first, again by
            // comparing p1 before p0.
            case 1: {
                int iCompare = ((SessionComparator) context).compare(p0, p1);
                if (iCompare != 0) {
                    return iCompare;
                }
                Long lValueOf = Long.valueOf(TimeUtils.toMillis(((SessionSummary) p1).updatedAt));
                Long lValueOf2 = Long.valueOf(TimeUtils.toMillis(((SessionSummary) p0).updatedAt));
                int iCompareTo2 = lValueOf.compareTo(lValueOf2);
                return iCompareTo2;
            }
            // Orders numbers by the index the lookup reports for each, in ascending order.
            case 2: {
                IndexLookup x;
                int start;
                int start2;
                long j = ((Number) p0).longValue();
                x = (IndexLookup) context;
                start = x.indexOf(j);
                Integer integerValueOf = Integer.valueOf(start);
                start2 = x.indexOf(((Number) p1).longValue());
                int iCompareTo3 = integerValueOf.compareTo(Integer.valueOf(start2));
                return iCompareTo3;
            }
            // Ties from the delegate fall to the key. Primary values are compared with
            // Float.compare, and equal primaries fall through to the secondary values.
            case 3: {
                int iCompare2 = ((Comparator) context).compare(p0, p1);
                if (iCompare2 != 0) {
                    return iCompare2;
                }
                EntryKey key = ((RankedEntry) p0).key;
                EntryKey key2 = ((RankedEntry) p1).key;
                if (key.primary() != key2.primary()) {
                    iCompare2 = Float.compare(key.primary(), key2.primary());
                } else {
                    iCompare2 = ValueUtils.compareValues(key.secondary(), key2.secondary());
                }
                return iCompare2;
            }
            // Ties from the delegate are broken by ascending position.
            default: {
                int iCompare3 = ((SessionComparator) context).compare(p0, p1);
                if (iCompare3 != 0) {
                    return iCompare3;
                }
                Integer numValueOf = Integer.valueOf(((RankedEntry) p0).position);
                Integer numValueOf2 = Integer.valueOf(((RankedEntry) p1).position);
                int iCompareTo4 = numValueOf.compareTo(numValueOf2);
                return iCompareTo4;
            }
        }
    }
}
