/*
 * A key that pairs a base uv0 value with an integer index. Two keys are equal only when both the
 * bases are equal and the indices match.
 */
package unnamed;

public final class IndexedKey extends uv0 {

    public final uv0 base;
    public final int index;

    public IndexedKey(uv0 base, int index) {
        this.base = base;
        this.index = index;
    }

    @Override public final boolean equals(Object o) {
        if (!(o instanceof IndexedKey)) return false;
        IndexedKey other = (IndexedKey) o;
        return other.base.equals(base) && other.index == index;
    }

    @Override public final int hashCode() {
        // The index is scaled by 31 so the same base at different indices usually hashes apart;
        // for example, base hash 100 with index 2 gives 162.
        return base.hashCode() + index * 31;
    }
}
