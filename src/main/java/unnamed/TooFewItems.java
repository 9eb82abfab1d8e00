/*
 * Count violation for a lower bound. Equality and hash code depend only on min, and toString
 * builds its text through ArcPaths.format.
 */
package unnamed;

/**
 * Fewer items than expected.
 *
 * @property min the minimum amount of items expected.
 */
public final class TooFewItems implements CountViolation {
    public final int min;

    public TooFewItems(final int min) {
        this.min = min;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        // The instanceof check also rejects null, so equals(null) returns false.
        if (!(other instanceof TooFewItems)) return false;

        TooFewItems that = (TooFewItems) other;
        if (min != that.min) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(min);
    }

    @Override
    public final String toString() {
        return ArcPaths.format(min, "TooFew(min=", ")");
    }
}
