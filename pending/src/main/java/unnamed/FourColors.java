/*
 * Holds four packed long color values and supports copy, equality and hashing over all four.
 */
package unnamed;

public final class FourColors {

    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public FourColors(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // An argument of 16 keeps the current value.
    public final FourColors copy(long first, long second, long third, long fourth) {
        return new FourColors(first != 16L ? first : this.first, second != 16L ? second : this.second, third != 16L ? third : this.third, fourth != 16L ? fourth : this.fourth);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || !(other instanceof FourColors)) {
            return false;
        }
        FourColors colors = (FourColors) other;
        if (!ColorUtils.equal(this.first, colors.first)) {
            return false;
        } else if (!ColorUtils.equal(this.second, colors.second)) {
            return false;
        } else if (!ColorUtils.equal(this.third, colors.third)) {
            return false;
        }
        return ColorUtils.equal(this.fourth, colors.fourth);
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.first) * 31;
        result = ArcPaths.combine(result, 31, this.second);
        result = ArcPaths.combine(result, 31, this.third);
        return Long.hashCode(this.fourth) + result;
    }
}
