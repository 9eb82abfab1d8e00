/*
 * Wraps another insets value, passing two of its four measurements straight through from the
 * delegate and reporting zero for the two that also take a layout direction.
 */
package unnamed;

// Keeps only the top and bottom sides (mask 0x30) of the delegate insets.
public final class ExcludedSidesInsets implements zx3 {

    public final zx3 delegate;

    public ExcludedSidesInsets(zx3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int a(vh0 density) {
        return delegate.a(density);
    }

    @Override
    public final int b(vh0 density) {
        return delegate.b(density);
    }

    /**
     * Always zero whatever the density or direction, so the delegate is never consulted for this
     * measurement (nor for d below).
     */
    @Override
    public final int c(vh0 density, yi1 layoutDirection) {
        return 0;
    }

    @Override
    public final int d(vh0 density, yi1 layoutDirection) {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExcludedSidesInsets)) return false;
        return Objects2.equal(delegate, ((ExcludedSidesInsets) o).delegate);
    }

    /**
     * Mixes the delegate hash with the constant mask 48 (0x30), consistent with equals, which
     * compares only the delegate; a delegate hash of 1 gives 31 + 48 = 79.
     */
    @Override
    public final int hashCode() {
        int result = delegate.hashCode();
        result = 31 * result + Integer.hashCode(48);
        return result;
    }

    @Override
    public final String toString() {
        // A side name is added only if every bit of its flag lies inside 0x30, while Top and
        // Bottom are appended unconditionally; the result reads "(<delegate> only
        // WindowInsetsSides(...))".
        StringBuilder sides = new StringBuilder();
        int start = tv0.o;
        if ((0x30 & start) == start) {
            tv0.A(sides, "Start");
        }
        int left = tv0.q;
        if ((0x30 & left) == left) {
            tv0.A(sides, "Left");
        }
        tv0.A(sides, "Top");
        int end = tv0.p;
        if ((0x30 & end) == end) {
            tv0.A(sides, "End");
        }
        int right = tv0.r;
        if ((0x30 & right) == right) {
            tv0.A(sides, "Right");
        }
        tv0.A(sides, "Bottom");
        String label = "WindowInsetsSides(" + sides.toString() + ")";
        return "(" + delegate + " only " + label + ")";
    }
}
