package unnamed;

/**
 * A CountViolation holding a max count. equals and hashCode use only max, so two TooMany(5) are
 * equal. toString passes max, with the TooMany(max= and ) pieces, to ArcPaths.format.
 */
public final class TooMany implements CountViolation {
    public final int max;

    public TooMany(int max) {
        this.max = max;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TooMany)) {
            return false;
        }
        return this.max == ((TooMany) obj).max;
    }

    public final int hashCode() {
        return Integer.hashCode(this.max);
    }

    public final String toString() {
        return ArcPaths.format(this.max, "TooMany(max=", ")");
    }
}
