/*
 * Immutable value for a run of text from start to end, with a flag for right-to-left direction.
 * equals needs all three fields to match. hashCode folds the start, end and flag together.
 * toString prints them as BidiRun(start=…, end=…, isRtl=…).
 */
package unnamed;

public final class BidiRun {
    public final int start;

    public final int end;

    public final boolean isRtl;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BidiRun)) {
            return false;
        }
        BidiRun bidiRun = (BidiRun) other;
        return this.start == bidiRun.start && this.end == bidiRun.end && this.isRtl == bidiRun.isRtl;
    }

    @Override
    public final int hashCode() {
        // The hash of start is multiplied by 31 and mixed with end through HashUtils.mixInt, and
        // the hash of the flag is then added to that result.
        return Boolean.hashCode(this.isRtl) + HashUtils.mixInt(this.end, Integer.hashCode(this.start) * 31, 31);
    }

    @Override
    public final String toString() {
        int i = this.start;
        int i2 = this.end;
        boolean z = this.isRtl;
        // labeledPair starts the builder with both numbers and their labels, and the flag and the
        // closing parenthesis are appended after it.
        StringBuilder sbK = ArcPaths.labeledPair(i, i2, "BidiRun(start=", ", end=", ", isRtl=");
        sbK.append(z);
        sbK.append(")");
        return sbK.toString();
    }
}
