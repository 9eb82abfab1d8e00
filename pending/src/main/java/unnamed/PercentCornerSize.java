/*
 * A corner size given as a percent, turned into a float by scaling a value that w93.b reads from
 * the shape size.
 */
package unnamed;

public final class PercentCornerSize implements ub0 {
    public final float percent;

    public PercentCornerSize(float f) {
        this.percent = f;
        if (f < 0.0f || f > 100.0f) {
            x91.a("The percent should be in the range of [0, 100]");
        }
    }

    @Override // unnamed.ub0
    public final float a(long shapeSize, vh0 density) {
        // Example: percent 25 with w93.b(shapeSize) of 200 gives 0.25 * 200 = 50.
        return (this.percent / 100.0f) * w93.b(shapeSize);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(this.percent, ((PercentCornerSize) obj).percent) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
