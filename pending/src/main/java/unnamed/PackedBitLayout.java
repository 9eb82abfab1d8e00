/*
 * Holds a zero base index and a mask with the low 50 bits set, because Math.min(0, 1023) shifted
 * left by 50 adds no bits.
 */
package unnamed;

public abstract class PackedBitLayout {

    public static final int BASE_INDEX;
    public static final long LOW_BITS_MASK;

    static {
        BASE_INDEX = 0;
        LOW_BITS_MASK = (long) Math.min(0, 1023) << 50 | 0x3ffffffffffffL;
    }
}
