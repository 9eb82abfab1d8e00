/*
 * Immutable value made of eight longs, with equality and hash both built from all eight fields.
 * Two instances created from the same arguments compare equal and produce the same hash, so they
 * can serve as map keys.
 */
package unnamed;

public final class LongOctet {
    public final long eighth;
    public final long fifth;
    public final long first;
    public final long fourth;
    public final long second;
    public final long seventh;
    public final long sixth;
    public final long third;

    public LongOctet(long first, long second, long third, long fourth, long fifth, long sixth, long seventh, long eighth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Null or any other type fails the instanceof test and yields false.
        boolean objectEquals = o instanceof LongOctet;
        if (objectEquals) {
            LongOctet other = (LongOctet) o;
            long otherFirst = other.first;
            int marker = BlackColor.value;
            // Fields are compared through Equality.areEqual in order from first to eighth, and the
            // chain stops at the first mismatch.
            if (!Equality.areEqual(this.first, otherFirst) || !Equality.areEqual(this.second, other.second) || !Equality.areEqual(this.third, other.third) || !Equality.areEqual(this.fourth, other.fourth) || !Equality.areEqual(this.fifth, other.fifth) || !Equality.areEqual(this.sixth, other.sixth) || !Equality.areEqual(this.seventh, other.seventh) || !Equality.areEqual(this.eighth, other.eighth)) {
                objectEquals = false;
            } else {
                objectEquals = true;
            }
            return objectEquals;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int marker = BlackColor.value;
        // Starts from first's hash times 31, folds second through seventh in with
        // ArcPaths.hashStep and multiplier 31, then adds eighth's hash.
        return Long.hashCode(this.eighth) + ArcPaths.hashStep(ArcPaths.hashStep(ArcPaths.hashStep(ArcPaths.hashStep(ArcPaths.hashStep(ArcPaths.hashStep(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third), 31, this.fourth), 31, this.fifth), 31, this.sixth), 31, this.seventh);
    }
}
