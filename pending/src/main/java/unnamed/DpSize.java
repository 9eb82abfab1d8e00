/*
 * Wraps one long that packs two floats, the width in the high 32 bits and the height in the low
 * 32; equality and hashing use that long alone.
 */
package unnamed;

public final class DpSize {
    public final long packedValue;

    public DpSize(long j) {
        this.packedValue = j;
    }

    public static final float unpackHeight(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final float unpackWidth(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public final boolean equals(Object obj) {
        return (obj instanceof DpSize) && this.packedValue == ((DpSize) obj).packedValue;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        long j = this.packedValue;
        // Only the sentinel long prints as DpSize.Unspecified; any other value prints as width " x
        // " height, each formatted by yk0.c.
        return j != 9205357640488583168L ? HashUtils.concat(yk0.c(unpackWidth(j)), " x ", yk0.c(unpackHeight(j))) : "DpSize.Unspecified";
    }
}
