/*
 * Wraps a short as an unsigned 16-bit value. Comparison and toString use value & 0xffff, while
 * equals and hashCode use the raw bits.
 */
package unnamed;

public final class UShort implements Comparable {

    public static final UShortCompanion COMPANION = new UShortCompanion();
    public final short value;

    public UShort(short value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        // Masking lifts negative shorts into 0..65535. A raw -1 therefore compares as 65535 and
        // sorts above 1.
        return Objects2.compare(this.value & 0xffff, ((UShort) other).value & 0xffff);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof UShort) {
            if (this.value == ((UShort) other).value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // A raw value of -1 prints as "65535", not "-1".
        return String.valueOf(this.value & 0xffff);
    }
}
