package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * The order of pinned chats: kind 0 by the time each was pinned (a Map of id to time), newest
 * first; kind 1 delegates to another SessionComparator and breaks ties by updatedAt, newest first.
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
            // Kind 1: delegates first and only breaks ties, using updatedAt with newest first, again
            // by comparing p1 before p0.
            default: {
                int iCompare = ((SessionComparator) context).compare(p0, p1);
                if (iCompare != 0) {
                    return iCompare;
                }
                Long lValueOf = Long.valueOf(TimeUtils.toEpochMillis(((SessionSummary) p1).updatedAt));
                Long lValueOf2 = Long.valueOf(TimeUtils.toEpochMillis(((SessionSummary) p0).updatedAt));
                int iCompareTo2 = lValueOf.compareTo(lValueOf2);
                return iCompareTo2;
            }
        }
    }
}
